package unnamed;

/**
 * Stand-in for the Compose runtime's OperationErrorContext, which stages pass on.
 */
public interface RenderOptions {
}
