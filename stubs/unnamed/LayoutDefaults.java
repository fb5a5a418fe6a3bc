package unnamed;

import android.view.ViewGroup;

/**
 * Stand-in for androidx.activity.compose's default layout params of the content view: it fills the
 * content container.
 */
public final class LayoutDefaults {
    /**
     * Fills both ways here; activity-compose's setContent uses WRAP_CONTENT for both.
     */
    public static final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
}
