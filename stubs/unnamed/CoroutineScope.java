package unnamed;

/**
 * Stand-in for kotlinx.coroutines' CoroutineScope: the context that launch uses when given none.
 */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
