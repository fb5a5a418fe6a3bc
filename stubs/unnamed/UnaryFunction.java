package unnamed;

/**
 * Stand-in for Kotlin's Function1 as a predicate or transform.
 */
public interface UnaryFunction {
    Object invoke(Object element);
}
