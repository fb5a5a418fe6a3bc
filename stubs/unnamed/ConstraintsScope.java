package unnamed;

/**
 * Stand-in for Compose's BoxWithConstraintsScope: the largest size, in dp, a box's content may take.
 */
public record ConstraintsScope(float maxWidth, float maxHeight) {
}
