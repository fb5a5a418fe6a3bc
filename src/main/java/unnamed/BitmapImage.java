/*
 * Wraps one rendered Bitmap so it can be held as a single flow value.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A developed preview, as lastShotFlow holds it.
 */
public final class BitmapImage {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
