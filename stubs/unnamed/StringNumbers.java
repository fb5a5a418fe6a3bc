package unnamed;

/**
 * Stand-in for Kotlin's String.toIntOrNull: a decimal int, or null when the text is not one.
 */
public final class StringNumbers {
    public static Integer toIntOrNull(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
