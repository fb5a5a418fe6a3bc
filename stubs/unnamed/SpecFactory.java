package unnamed;

/**
 * Stand-in for a Compose provider of an animation spec per item index.
 */
public interface SpecFactory {
    SpecBase get(int index);
}
