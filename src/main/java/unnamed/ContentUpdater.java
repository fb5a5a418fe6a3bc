/*
 * Adapts a two-argument callback. It casts the first argument to Frame and unboxes the second,
 * which serves only as an Integer cast check. It then passes the six stored objects, the frame and
 * a mask built from changedBits to CoroutineLauncher.launch, and returns the unit value.
 */
package unnamed;

public final class ContentUpdater implements BinaryAction {
    public final Node node;
    public final Slot slot;
    public final Key key;
    public final Options options;
    public final DrawStyle painter;
    public final CallbackState callbackState;
    public final int changedBits;

    public ContentUpdater(Node node, Slot slot, Key key, Options options,
                   DrawStyle painter, CallbackState callbackState, int changedBits) {
        this.node = node;
        this.slot = slot;
        this.key = key;
        this.options = options;
        this.painter = painter;
        this.callbackState = callbackState;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Frame frame = (Frame) composer;
        ((Integer) changed).intValue();
        // Bit 0 is always set before masking; for example, changedBits 6 becomes 7.
        int mask = Constants.mask(changedBits | 1);
        CoroutineLauncher.launch(node, slot, key, options, painter, callbackState, frame, mask);
        return UnitValue.INSTANCE;
    }
}
