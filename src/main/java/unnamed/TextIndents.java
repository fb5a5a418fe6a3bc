/*
 * Removes the indentation that all non-blank lines of a string share, drops a blank first or last
 * line, and joins the rest back together. It first measures each non-blank line's leading
 * whitespace and takes the smallest value, then cuts that many characters from every kept line, so
 * relative indentation survives.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextIndents extends TextUnitFactory {
    public static String trimIndent(String str) {
        List lines = StringExtensions.lines(str);
        ArrayList nonBlankLines = new ArrayList();
        for (Object item : lines) {
            if (!StringExtensions.isBlank((String) item)) {
                nonBlankLines.add(item);
            }
        }
        ArrayList lineIndents = new ArrayList(CollectionHelper.sizeOrDefault(nonBlankLines));
        for (Object item : nonBlankLines) {
            String line = (String) item;
            int len = line.length();
            int indent = 0;
            // Finds the index of the first non-whitespace character; if there is none, the indent
            // falls back to the line's length.
            for(;;) {
                if (indent >= len) {
                    indent = -1;
                    break;
                }
                if (!FrameProcessor.isWhitespace(line.charAt(indent)))
                    break;
                indent++;
            }
            if (indent == -1) {
                indent = line.length();
            }
            lineIndents.add(Integer.valueOf(indent));
        }
        // Smallest indent among the non-blank lines
        Iterator iter = lineIndents.iterator();
        Comparable smallest = null;
        if (iter.hasNext()) {
            smallest = (Comparable) iter.next();
            while (iter.hasNext()) {
                Comparable next = (Comparable) iter.next();
                if (smallest.compareTo(next) > 0) {
                    smallest = next;
                }
            }
        }
        Integer smallestIndent = (Integer) smallest;
        // When no line is non-blank there is no smallest indent, so 0 is used and nothing is cut.
        int minCommonIndent = smallestIndent != null ? smallestIndent : 0;
        int length = str.length();
        int lastIndex = lines.size() - 1;
        ArrayList resultLines = new ArrayList();
        int idx = 0;
        for (Object item : lines) {
            int index = idx++;
            // This check guards the line counter against int overflow.
            if (index < 0) {
                Preconditions.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            String trimmed;
            // Blank first and last lines are dropped
            if ((index != 0 && index != lastIndex) || !StringExtensions.isBlank(line)) {
                // A negative cut count logs a warning and makes the whole method return null.
                if (minCommonIndent < 0) {
                    Log.warn(StringUtils.concat("Requested character count ", minCommonIndent, " is less than zero."));
                    return null;
                }
                // Lines shorter than the cut become empty instead of overrunning; with an indent
                // of 4, "      b" becomes "  b" and "  " becomes "".
                trimmed = line.substring(Math.min(minCommonIndent, line.length()));
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                resultLines.add(trimmed);
            }
        }
        StringBuilder builder = new StringBuilder(length);
        Lists.appendAll(resultLines, builder);
        return builder.toString();
    }
}
