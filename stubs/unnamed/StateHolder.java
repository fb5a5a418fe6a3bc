package unnamed;

/**
 * Stand-in for Compose's SaveableHolder: what rememberSaveable keeps, and its entry in the registry
 * (registry) under key. As a Task it gives the value to save.
 */
public final class StateHolder implements Task {
    public StateRegistry registry;
    public String key;
    public SettingsSpec settings;
    public Object value;
    public Object[] args;
    public Handle handle;

    // Registers this holder under key; with no registry there is nothing to register with.
    public void restart() {
        if (registry != null) {
            // Compose first requires that the value can be saved; this stub registers without that
            // check.
            handle = registry.create(key, this);
        }
    }

    @Override
    public Object call() {
        return settings.save(value);
    }
}
