package unnamed;

/**
 * Stand-in for the Compose runtime's Operation: one change step on the arguments its Scene
 * holds (their counts are not kept).
 */
public abstract class Stage {
    public Stage(int ints, int objects, int flags) {
    }

    public abstract void execute(Scene scene, Pipeline pipeline, Painter painter, Layer layer, RenderOptions options);
}
