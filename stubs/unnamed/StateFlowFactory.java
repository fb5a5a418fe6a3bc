package unnamed;

/**
 * Stand-in for kotlinx.coroutines MutableStateFlow factory and the androidx view-model-store-owner look-up, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class StateFlowFactory {
    /** The view-model-store owner tagged on view or its nearest parent, else null. */
    public static Object findViewModelStoreOwner(android.view.View view) {
        return ViewTreeHelpers.findTag(view, tw.zenvifen.graincam.R.id.view_tree_view_model_store_owner);
    }

    // kotlinx.coroutines' MutableStateFlow(value).
    public static MutableStateFlow create(Object value) {
        return new MutableStateFlow(value);
    }

}
