package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for androidx ContextCompat.startActivity.
 */
public final class ActivityStarter {
    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
