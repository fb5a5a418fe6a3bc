package unnamed;

import java.util.List;

/**
 * Stand-in for Kotlin's joinTo with a line break between lines, as trimIndent joins its lines.
 */
public final class Lists {
    public static void appendAll(List lines, StringBuilder builder) {
        for (int i = 0; i < lines.size(); i++) {
            if (i != 0) {
                builder.append('\n');
            }
            builder.append((CharSequence) lines.get(i));
        }
    }
}
