package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for androidx IntentCompat.getParcelableExtra on API 33+: the typed EXTRA_STREAM read.
 */
public final class IntentExtras {
    public static Uri streamUri(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
