package unnamed;

/**
 * Stand-in for the coroutine runtime's saved call frame that OwnedContinuation keeps; this code
 * only stores it.
 */
public interface SuspendFrame {
}
