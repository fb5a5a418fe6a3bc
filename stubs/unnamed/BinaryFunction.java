package unnamed;

/**
 * Stand-in for Kotlin's Function2 as a suspending block's invoke(scope, continuation).
 */
public interface BinaryFunction {
    Object invoke(Object p1, Object p2);
}
