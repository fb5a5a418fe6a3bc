package unnamed;

/**
 * 把 (Frame, Integer) 兩個參數的動作包一層, 依 id 分派到 FrameProcessor.
 */
public final class FrameActionAdapter implements BinaryAction {
    public final byte $id;
    public final CameraViewModel viewModel;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Id 0 routes to FrameProcessor.process; every other id, not just 1, routes to
        // processOther.
        byte b = this.$id;
        UnitValue unit = UnitValue.INSTANCE;
        CameraViewModel cameraViewModel = this.viewModel;
        // p1 must be a Frame and p2 a non-null Integer, or these casts throw before any dispatch.
        Frame frame = (Frame) p1;
        ((Integer) p2).intValue();
        switch (b) {
            case 0: {
                int immContstCode = Constants.code(9);
                FrameProcessor.process(cameraViewModel, frame, immContstCode);
                return unit;
            }
            default: {
                int immContstCode = Constants.code(1);
                FrameProcessor.processOther(cameraViewModel, frame, immContstCode);
                return unit;
            }
        }
    }

    public FrameActionAdapter(CameraViewModel viewModel, int arg_code, byte arg_code1) {
        super();
        this.$id = arg_code1;
        this.viewModel = viewModel;
    }
}
