package unnamed;

/**
 * Kept by CameraViewModel since its first commit; nothing reads it.
 */
public final class FramePool {
    public FramePool(int capacity) {
    }
}
