package unnamed;

/**
 * Stand-in for Kotlin's Function1, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public interface UnaryAction {
    Object invoke(Object p1);
}
