package unnamed;

/**
 * Stand-in for the Compose runtime's error context that adds the writer's position to the outer one.
 */
public final class ErrorContextWrapper implements RenderOptions {
    public final RenderOptions outer;
    public final Painter painter;
    public final byte type;

    public ErrorContextWrapper(RenderOptions outer, Painter painter, byte type) {
        this.outer = outer;
        this.painter = painter;
        this.type = type;
    }
}
