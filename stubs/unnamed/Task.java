package unnamed;

/**
 * Stand-in for Kotlin's Function0 as a callable task, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public interface Task {
    Object call();
}
