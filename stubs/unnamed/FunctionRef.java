package unnamed;

/**
 * Stand-in for Kotlin's FunctionReferenceImpl: made with a function reference's arity, owner,
 * name, JVM signature and flags, none of which is kept.
 */
public abstract class FunctionRef {
    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
    }
}
