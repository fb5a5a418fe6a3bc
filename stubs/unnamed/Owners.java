package unnamed;

import android.app.Application;

/**
 * Stand-in for androidx's default view-model factory and creation extras of an activity
 * (SavedStateViewModelFactory): a model is built by its (Application, KeyValueStore) constructor,
 * with the activity's saved-state sink.
 */
public final class Owners {
    public static Factory defaultFactory(BaseActivity owner) {
        return (modelClass, extras) -> {
            try {
                // Only the (Application, KeyValueStore) constructor is tried;
                // SavedStateViewModelFactory also falls back to other constructors.
                return (Provider) ((ClassKey) modelClass).jClass.getConstructor(Application.class, KeyValueStore.class)
                        .newInstance(owner.getApplication(), owner.sink);
            } catch (ReflectiveOperationException error) {
                throw new RuntimeException("Cannot create an instance of " + ((ClassKey) modelClass).jClass, error);
            }
        };
    }

    /**
     * No extras: the default factory already holds its owner.
     */
    public static Options defaultExtras(BaseActivity owner) {
        return new Options();
    }
}
