package unnamed;

/**
 * Stand-in for a suspend function of the coroutine runtime that SuspendImpl re-enters with itself when
 * resumed.
 */
public interface SuspendOwner {
    Object resume(SuspendImpl continuation);
}
