package unnamed;

import android.view.View;
import android.view.Window;

import tw.zenvifen.graincam.MainActivity;

/**
 * Checks both system bar styles against the view's resources, then hands both to the owner along
 * with the window.
 */
public final class WindowUpdateTask implements Runnable {
    public final WindowController owner;
    public final ThemeHolder statusBarStyle;
    public final ThemeHolder navigationBarStyle;
    public final View view;
    public final MainActivity activity;

    public WindowUpdateTask(WindowController owner, ThemeHolder statusBarStyle, ThemeHolder navigationBarStyle, MainActivity activity, View view) {
        this.owner = owner;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        // The window is fetched when the task runs, not when it is created.
        Window window = this.activity.getWindow();

        // Both styles read the view's resources for dark mode; owner.apply then sets both bars up
        // as dark.
        this.statusBarStyle.spec.detectDarkMode(this.view.getResources());
        this.navigationBarStyle.spec.detectDarkMode(this.view.getResources());

        this.owner.apply(
            this.statusBarStyle,
            this.navigationBarStyle,
            window,
            this.view,
            true,
            true
        );
    }
}
