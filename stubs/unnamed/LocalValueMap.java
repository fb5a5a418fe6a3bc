package unnamed;

import android.content.Context;

/**
 * Stand-in for Compose's CompositionLocalMap: the values a composition provides; here the context
 * of its ContentView.
 */
public final class LocalValueMap {
    public final Context context;

    public LocalValueMap(Context context) {
        this.context = context;
    }
}
