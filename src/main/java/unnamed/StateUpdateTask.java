/*
 * Task that pushes a new registry, key and parameters into a StateHolder. It cancels and restarts
 * the holder's registration when the registry or the key differs from what the holder had.
 */
package unnamed;

public final class StateUpdateTask implements Task {
    public final String key;
    public final SettingsSpec settings;
    public final StateHolder state;
    public final Object[] args;
    public final Object value;

    public final StateRegistry registry;

    public StateUpdateTask(StateHolder state, SettingsSpec settings, StateRegistry registry, String key, Object value, Object[] args) {
        this.state = state;
        this.settings = settings;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.args = args;
    }

    @Override
    public final Object call() {
        StateHolder state = this.state;
        StateRegistry newRegistry = this.registry;

        boolean registryOrKeyChanged = false;
        // The registry is compared by identity and the key with Preconditions.equal.
        if (state.registry != newRegistry) {
            state.registry = newRegistry;
            registryOrKeyChanged = true;
        }

        String newKey = this.key;
        if (!Preconditions.equal(state.key, newKey)) {
            state.key = newKey;
            registryOrKeyChanged = true;
        }

        // Update parameters
        state.settings = this.settings;
        // The parameters are written before any restart, so the restart sees the new values.
        state.value = this.value;
        state.args = this.args;

        // Re-register if the registry or the key changed and a handle exists
        Handle handle = state.handle;
        if (handle != null && registryOrKeyChanged) {
            // The old handle is cancelled and cleared before the restart; with no handle yet,
            // nothing restarts even when the registry or key changed.
            handle.cancel();
            state.handle = null;
            state.restart();
        }

        return UnitValue.INSTANCE;
    }
}
