package unnamed;

import android.widget.ImageView;

/**
 * Stand-in for Compose's size modifier and ContentScale.Fit.
 */
public final class LayoutHelpers {
    public static final ImageView.ScaleType fitScale = ImageView.ScaleType.FIT_CENTER;

    public static UiModifier size(UiModifier modifier, float width, float height) {
        return ComposeUtils.then(modifier, new UiModifier.Size(width, height));
    }
}
