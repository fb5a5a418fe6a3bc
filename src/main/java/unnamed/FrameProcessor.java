package unnamed;

/**
 * The app's screen (content, process, processOther) and the small Kotlin text and math helpers
 * that the first commit calls under this name.
 */
public final class FrameProcessor {
    // (members above this line)
}
