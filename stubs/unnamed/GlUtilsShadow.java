package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the GPU's texture upload (a Robolectric shadow of GLUtils, named in
 * robolectric.properties): keeps a copy of the uploaded bitmap for the uploading thread, as a GL
 * context belongs to one thread. GlesShadow hands it back from glReadPixels.
 */
@Implements(GLUtils.class)
public class GlUtilsShadow {
    public static final ThreadLocal<Bitmap> UPLOADED = new ThreadLocal<>();

    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        Bitmap old = UPLOADED.get();
        // Target, level and border are ignored, so any upload replaces the one kept copy.
        UPLOADED.set(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        if (old != null) {
            old.recycle();
        }
    }
}
