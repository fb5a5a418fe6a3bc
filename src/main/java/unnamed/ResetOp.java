/*
 * Stage that empties a Painter and resets its counters and positions, and refuses to run while an
 * insert is in progress.
 */
package unnamed;

public final class ResetOp extends Stage {
    /**
     * Shared instance using no int or object slots, with flags 3.
     */
    public static final ResetOp INSTANCE = new ResetOp(0, 0, 3);

    public ResetOp(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override
    public final void execute(Scene scene, Pipeline pipeline, Painter writer, Layer layer, RenderOptions options) {
        if (writer.inserting != 0) {
            Errors.fail("Cannot reset when inserting");
        }
        writer.clear();
        writer.count = 0;
        // The limit becomes the capacity left after the writer's offset.
        writer.limit = writer.capacity() - writer.offset;
        writer.head = 0;
        writer.tail = 0;
        writer.pending = 0;
    }
}
