package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Compose's SaveableStateRegistry: the values restored by key and the providers
 * registered to save them.
 */
public class BaseStore implements StateRegistry {
    public final Map<String, Object> restored = new HashMap<>();
    final Map<String, Task> providers = new LinkedHashMap<>();

    @Override
    public Handle create(String key, Task task) {
        providers.put(key, task);
        return () -> providers.remove(key, task);
    }

    @Override
    public boolean containsKey(Object key) {
        return restored.containsKey(key) || providers.containsKey(key);
    }

    // The restored values, overwritten by what each provider gives now.
    @Override
    public Map getAll() {
        Map<String, Object> all = new LinkedHashMap<>(restored);
        providers.forEach((key, task) -> all.put(key, task.call()));
        return all;
    }

    @Override
    public Object getValue(String key) {
        return restored.get(key);
    }
}
