package unnamed;

/**
 * Stand-in for the Compose runtime's operation argument container: a stage's object arguments.
 */
public final class Scene {
    public final Object[] arguments;

    public Scene(Object... arguments) {
        this.arguments = arguments;
    }

    public Object getArgument(int index) {
        return arguments[index];
    }
}
