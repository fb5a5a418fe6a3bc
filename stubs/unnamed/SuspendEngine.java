package unnamed;

import java.util.Map;

/**
 * Stand-in for androidx ViewModelProvider: get returns the model stored under the key, else has the
 * factory create it and stores it there.
 */
public final class SuspendEngine {
    public final Map<String, Provider> store;
    public final Factory factory;
    public final Options extras;

    public SuspendEngine(Map<String, Provider> store, Factory factory, Options extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public final Provider get(ClassKey modelClass, String key) {
        Provider model = store.get(key);
        // ViewModelProvider also replaces a stored model that is not a modelClass instance; this
        // stub returns whatever the key holds.
        if (model == null) {
            model = factory.create(modelClass, extras);
            store.put(key, model);
        }
        return model;
    }

    /**
     * Re-entry of a suspended call whose state ResumeState keeps: clears its resumed flag and hands
     * back the result it was resumed with.
     */
    public final Object suspend(long first, long second, ResumeState state) {
        state.label &= Integer.MAX_VALUE;
        Results.throwOnFailure(state.result);
        return state.result;
    }
}
