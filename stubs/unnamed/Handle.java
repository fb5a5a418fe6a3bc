package unnamed;

/**
 * Stand-in for Compose's SaveableStateRegistry.Entry: cancel unregisters the provider.
 */
public interface Handle {
    void cancel();
}
