package unnamed;

/**
 * Stand-in for the Kotlin () -> Unit run on cancellation.
 */
public interface CancelCallback {
    void invoke();
}
