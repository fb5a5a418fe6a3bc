package unnamed;

/**
 * Stand-in for Compose's input modifier node marker.
 */
public interface InputHandler {
}
