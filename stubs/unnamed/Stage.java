package unnamed;

/**
 * Stand-in for the Compose runtime's Operation: one change step, with how many int and object
 * arguments its Scene holds.
 */
public abstract class Stage {
    public final int ints;
    public final int objects;
    public final int flags;

    public Stage(int ints, int objects, int flags) {
        this.ints = ints;
        this.objects = objects;
        this.flags = flags;
    }

    public abstract void execute(Scene scene, Pipeline pipeline, Painter painter, Layer layer, RenderOptions options);
}
