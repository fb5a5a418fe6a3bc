package unnamed;

/**
 * Stand-in for the coroutine runtime's saved call frame that OwnedContinuation keeps; the first commit
 * only stores it.
 */
public interface SuspendFrame {
}
