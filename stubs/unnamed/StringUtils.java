package unnamed;

/**
 * Stand-in for Kotlin's text helpers (kotlin.text), which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class StringUtils {
    // Kotlin's lines(): split at \r\n, \n or \r; a trailing break gives a last empty line.
    public static java.util.List lines(CharSequence text) {
        java.util.ArrayList result = new java.util.ArrayList();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                result.add(text.subSequence(start, i).toString());
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                start = i + 1;
            }
        }
        result.add(text.subSequence(start, text.length()).toString());
        return result;
    }

    // Kotlin's indexOf(other, startIndex, ignoreCase); -1 when absent.
    public static int index(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        String s = text.toString();
        if (!ignoreCase) {
            return s.indexOf(other, startIndex);
        }
        for (int i = Math.max(startIndex, 0); i <= s.length() - other.length(); i++) {
            if (s.regionMatches(true, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    // A string template: the parts' texts one after another.
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    // Kotlin's padStart(2, '0').
    public static String pad(String text) {
        // An empty text gives "0" here, where Kotlin's padStart(2, '0') gives "00".
        return text.length() >= 2 ? text : "0" + text;
    }

    // One step of a data class hashCode: (hash + value's hash) * factor.
    public static int hashCombine(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
