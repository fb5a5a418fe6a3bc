/*
 * Immutable result of ExifBitmapLoader: develop uses the bitmap, and save uses the bitmap and the
 * date.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Calendar;

/**
 * A decoded photo: the bitmap, its source size as "w×h" and its EXIF date or null.
 */
public final class ResultHolder {
    public final Bitmap bitmap;
    public final String sizeLabel;
    public final Calendar date;

    public ResultHolder(Bitmap bitmap, String sizeLabel, Calendar date) {
        this.bitmap = bitmap;
        this.sizeLabel = sizeLabel;
        this.date = date;
    }
}
