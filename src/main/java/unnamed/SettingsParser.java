/*
 * Turns cam_state text into values. readClamped reads one bounded number from a parsed key map,
 * and parse is a hand-written suspend state machine that reads lines and emits key/value pairs.
 * The frame stores scope, callback and input, so a resumed call continues with the same reader.
 */
package unnamed;

import java.util.Map;

/**
 * Reading settings: the defaults, one clamped number of a cam_state map, and parse, the
 * suspending form that hands each cam_state line on as a key/value Pair.
 */
public final class SettingsParser {

    public static Settings defaults() {
        return new Settings();
    }

    // The number under key kept within min..max; a missing or non-numeric value gives fallback.
    public static double readClamped(Map map, String key, double min, double max, double fallback) {
        Object text = map.get(key);
        if (text == null) {
            return fallback;
        }
        try {
            // Out-of-range numbers are pulled to the nearer bound: with range 0..1, "2.5" gives 1
            // and "-3" gives 0.
            return Math.max(min, Math.min(max, Double.parseDouble((String) text)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // Reads the lines of scope's input until it ends (null) and emits each line that has a '=' to
    // callback as Pair(key, value), split at the first '='. Label 1 waits on a read, label 2 on an
    // emit; a resumed frame (sign bit set) goes on from there with its result.
    public static Object parse(ParserScope scope, ParserCallback callback, Continuation continuation) {
        SuspendingContinuation frame;
        Object value;
        if (continuation instanceof SuspendingContinuation
                && (((SuspendingContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
            value = frame.result;
            Results.throwOnFailure(value);
        } else {
            frame = new SuspendingContinuation(continuation);
            frame.scope = scope;
            frame.callback = callback;
            frame.input = scope.input();
            value = null;
        }
        while (true) {
            // After a resume in state 1, value already holds the line that was read, so no new
            // read is made.
            if (frame.label != 1) {
                frame.label = 1;
                value = frame.input.next(frame);
            }
            if (value == null) {
                return UnitValue.INSTANCE;
            }
            String line = (String) value;
            int end = line.indexOf('=');
            // Setting label 2 before the emit means that a resume after the emit takes the read
            // branch, since 2 is not 1.
            frame.label = 2;
            // Lines without '=' are dropped, and "a=b=c" gives key a and value b=c.
            if (end >= 0) {
                frame.callback.emit(new Pair(line.substring(0, end), line.substring(end + 1)), frame);
            }
        }
    }
}
