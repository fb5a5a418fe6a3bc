package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for androidx.activity's edge-to-edge set-up below API 30: the window draws behind the
 * system bars through the layout flags. Also the tag that marks the helper view.
 */
public class InsetsStrategy implements WindowController, InitMarker {
    @Override
    public void apply(ThemeHolder statusBarStyle, ThemeHolder navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // A light bar gets dark icons.
        if (!statusBarDark)
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (!navigationBarDark)
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(flags);
        // The style arguments are ignored and both bars go transparent; androidx.activity paints
        // each bar with its style's scrim for dark or light.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** Lets the content reach into the cutout on the short edges. */
    public void apply(Window window) {
        this.setCutoutMode(window, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }

    final void setCutoutMode(Window window, int mode) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = mode;
        window.setAttributes(attributes);
    }
}
