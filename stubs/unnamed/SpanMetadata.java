package unnamed;

/**
 * Stand-in for emoji2's emoji span metadata.
 */
public interface SpanMetadata {
}
