package unnamed;

/**
 * Stand-in for kotlinx.coroutines' semaphore constants: the slots in a segment.
 */
public final class SemaphoreUtils {
    /**
     * Fixed here; kotlinx.coroutines reads it from a system property, with 16 as the default.
     */
    public static final int SEGMENT_SIZE = 16;
}
