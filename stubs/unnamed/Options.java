package unnamed;

/**
 * Stand-in for an options holder of the androidx runtime, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public class Options {
}
