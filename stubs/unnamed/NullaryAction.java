package unnamed;

/**
 * Stand-in for Kotlin's Function0, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public interface NullaryAction {
    Object invoke();
}
