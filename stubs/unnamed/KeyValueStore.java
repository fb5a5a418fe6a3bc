package unnamed;

import java.util.HashMap;

/**
 * Stand-in for androidx SavedStateHandle: values a model keeps across process death. BaseActivity
 * saves them into its instance state and restores them from it.
 */
public final class KeyValueStore {
    public final HashMap<String, Object> values = new HashMap<>();

    public final Object get(String key) {
        return values.get(key);
    }

    public final void set(String key, Object value) {
        values.put(key, value);
    }
}
