package unnamed;

import android.view.View;
import android.view.Window;

import tw.zenvifen.graincam.MainActivity;

/**
 * Applies two theme specs to the view's resources, then hands both to the owner along with the
 * window.
 */
public final class WindowUpdateTask implements Runnable {
    public final WindowController owner;
    public final ThemeHolder first;
    public final ThemeHolder second;
    public final View view;
    public final MainActivity activity;

    public WindowUpdateTask(WindowController owner, ThemeHolder first, ThemeHolder second, MainActivity activity, View view) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        // The window is fetched when the task runs, not when it is created.
        Window window = this.activity.getWindow();

        // Both specs are applied before owner.apply so that it sees the updated resources.
        this.first.spec.applyTo(this.view.getResources());
        this.second.spec.applyTo(this.view.getResources());

        this.owner.apply(
            this.first,
            this.second,
            window,
            this.view,
            true,
            true
        );
    }
}
