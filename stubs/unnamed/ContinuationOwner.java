package unnamed;

/**
 * Stand-in for a suspend function of the coroutine runtime that OwnedContinuation re-enters with
 * itself when resumed.
 */
public interface ContinuationOwner {
    Object run(long value, OwnedContinuation continuation);
}
