package unnamed;

/**
 * Stand-in for a listener interface whose callbacks all have defaults; none is called here.
 */
public interface Listener {
}
