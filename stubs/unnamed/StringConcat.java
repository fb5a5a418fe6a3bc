package unnamed;

/**
 * Stand-in for the string concatenation Kotlin templates compile to.
 */
public final class StringConcat {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
