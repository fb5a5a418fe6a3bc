package unnamed;

/**
 * Stand-in for the value type a ValueHolder holds.
 */
public abstract class HeldValue {
}
