package unnamed;

/**
 * Stand-in for Compose's ComposableLambda: a composable body (composer, changed flags) run in its
 * own restart group, whose scope reruns it.
 */
public final class ComposeContent implements BinaryAction {
    public final int key;
    public final BinaryAction block;

    public ComposeContent(int key, BinaryAction block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext frame = (ComposeContext) composer;
        frame.startRestartGroup(key);
        block.invoke(frame, changed);
        frame.endRestartGroup().updateBlock = this;
        return UnitValue.INSTANCE;
    }
}
