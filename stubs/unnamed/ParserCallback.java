package unnamed;

/**
 * Stand-in for a kotlinx.coroutines FlowCollector: emit takes one value and may suspend.
 */
public interface ParserCallback {
    Object emit(Object value, Continuation continuation);
}
