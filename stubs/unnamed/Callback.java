package unnamed;

/**
 * Stand-in for kotlinx.coroutines' FlowCollector: receives each value (emit) with a continuation,
 * which MutableStateFlow passes as null.
 */
public interface Callback {
    Object invoke(Object value, Continuation continuation);
}
