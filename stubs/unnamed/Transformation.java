package unnamed;

/**
 * Stand-in for a Compose item animation: something running on an item that can be cancelled.
 */
public interface Transformation {
    void cancel();
}
