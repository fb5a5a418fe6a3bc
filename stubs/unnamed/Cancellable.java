package unnamed;

/**
 * Stand-in for kotlinx.coroutines' DisposableHandle: a registration that can be cancelled.
 */
public interface Cancellable {
    void cancel();
}
