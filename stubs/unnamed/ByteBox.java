package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Stand-in for the Kotlin lambda (Resources) -> Boolean that a SystemBarStyle keeps to detect dark
 * mode; the id picks the lambda and is not kept (the app makes only 9, night mode).
 */
public final class ByteBox {
    public ByteBox(byte id) {
    }

    /** True when the resources are in night mode. */
    public boolean detectDarkMode(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
