/*
 * Holds a modifier and the changed flags so a restart group can call drawPattern again; the id is
 * not kept.
 */
package unnamed;

/**
 * Restart blocks by id; id 1, the only one, runs PatternTable.drawPattern again with its modifier
 * and changed flags.
 */
public final class RestartLambdas implements BinaryAction {
    public final UiModifier modifier;
    public final int changed;

    public RestartLambdas(UiModifier modifier, int changed, byte id) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object frame, Object changed) {
        // Bit 0 is set before Constants.code, which is the bit that FrameProcessor's parts test
        // with changed & 1.
        PatternTable.drawPattern(this.modifier, (Frame) frame, Constants.code(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
