package unnamed;

/**
 * Stand-in for Kotlin stdlib and androidx collection/lifecycle helpers, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class CollectionUtils {
    /** The edge-to-edge strategy, chosen once per process (androidx.activity's cached impl). */
    public static InsetsStrategy insetsStrategy;

    // Kotlin's Intrinsics.areEqual: null-safe equals.
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static MutableListBuilder createListBuilder() {
        return new MutableListBuilder();
    }

    // Kotlin's ListBuilder.build: the filled builder is the list.
    public static MutableListBuilder build(MutableListBuilder builder) {
        return builder;
    }
    // Kotlin's listOf(element): a one-element list.
    public static java.util.List of(Object element) {
        return java.util.Collections.singletonList(element);
    }
    // androidx viewModelScope on Dispatchers.Main.immediate: a block starts at once on the calling
    // thread, never through the main looper; the app's blocks hand heavy work to their dispatcher.
    public static CoroutineScope viewModelScope(Provider model) {
        return () -> Runnable::run;
    }

    // A fresh layout-node key, equal only to itself.
    public static NodeKey newKey() {
        return new NodeKey();
    }
}
