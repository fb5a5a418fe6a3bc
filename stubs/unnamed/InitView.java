package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Stand-in for androidx.activity's hidden edge-to-edge helper view: a child of the decor view that
 * reruns its task whenever the configuration changes.
 */
public final class InitView extends View {
    public final Runnable task;

    public InitView(Runnable task, Context context) {
        super(context);
        this.task = task;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.task.run();
    }
}
