package unnamed;

/**
 * Stand-in for androidx.lifecycle.ViewModel: a model kept in a store; clear (by the store, when its
 * owner goes for good) runs onCleared.
 */
public abstract class Provider {
    public final void clear() {
        onCleared();
    }

    protected void onCleared() {
    }
}
