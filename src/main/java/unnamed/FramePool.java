/*
 * Takes a capacity and stores nothing; an instance carries no state.
 */
package unnamed;

/**
 * CameraViewModel keeps one; nothing reads it.
 */
public final class FramePool {
    public FramePool(int capacity) {
    }
}
