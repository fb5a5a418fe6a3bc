package unnamed;

/**
 * 把 (Frame, Integer) 兩個參數的動作包一層, 依 id 分派到 FrameProcessor.
 */
public final class FrameActionAdapter implements BinaryAction {
    public final byte id;
    public final CameraViewModel viewModel;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Id 0 routes to FrameProcessor.process; every other id, not just 1, routes to
        // processOther.
        // composer must be a Frame and changed a non-null Integer, or these casts throw before
        // any dispatch.
        Frame frame = (Frame) composer;
        ((Integer) changed).intValue();
        switch (this.id) {
            case 0: {
                FrameProcessor.process(this.viewModel, frame, Constants.code(9));
                return UnitValue.INSTANCE;
            }
            default: {
                FrameProcessor.processOther(this.viewModel, frame, Constants.code(1));
                return UnitValue.INSTANCE;
            }
        }
    }

    public FrameActionAdapter(CameraViewModel viewModel, int changed, byte id) {
        super();
        this.id = id;
        this.viewModel = viewModel;
    }
}
