package unnamed;

import java.util.List;

/**
 * Stand-in for Kotlin's String.lines and CharSequence.isBlank.
 */
public final class StringExtensions {
    public static List lines(String text) {
        return StringUtils.lines(text);
    }

    public static boolean isBlank(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!FrameProcessor.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
