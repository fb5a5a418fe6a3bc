package unnamed;

/**
 * Stand-in for Kotlin's Function3.
 */
public interface TriFunction {
    Object invoke(Object p1, Object p2, Object p3);
}
