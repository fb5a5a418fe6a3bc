package unnamed;

/**
 * Stand-in for Kotlin's Function2, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public interface BinaryAction {
    Object invoke(Object p1, Object p2);
}
