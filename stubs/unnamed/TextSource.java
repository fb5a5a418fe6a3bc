package unnamed;

/**
 * Stand-in for emoji2's text source that EmojiSegmentState walks.
 */
public interface TextSource {
}
