package unnamed;

/**
 * Stand-in for Kotlin's Reflection.getOrCreateKotlinClass.
 */
public final class ClassKeys {
    public static ClassKey of(Class jClass) {
        return new ClassKey(jClass);
    }
}
