package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for androidx.activity's edge-to-edge implementation: sets a window up to draw behind the
 * system bars, with each bar's style and whether that bar is dark.
 */
public interface WindowController {
    void apply(ThemeHolder statusBarStyle, ThemeHolder navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark);
}
