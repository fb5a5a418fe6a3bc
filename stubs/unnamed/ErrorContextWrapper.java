package unnamed;

/**
 * Stand-in for the Compose runtime's error context that adds the writer's position to the outer one; it
 * keeps none of them.
 */
public final class ErrorContextWrapper implements RenderOptions {
    public ErrorContextWrapper(RenderOptions outer, Painter painter, byte type) {
    }
}
