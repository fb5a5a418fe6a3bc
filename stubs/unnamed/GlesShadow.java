package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the GPU (a Robolectric shadow of GLES20, named in robolectric.properties). It reports
 * a maximum texture size and reads back the bitmap GlUtilsShadow last kept on this thread, scaled to
 * the frame. It does not compute the film look; Robolectric's own GL and EGL answers are kept.
 */
@Implements(GLES20.class)
public class GlesShadow extends ShadowGLES20 {
    @Implementation
    protected static void glGetIntegerv(int name, int[] values, int offset) {
        // Other names leave values unchanged.
        if (name == GLES20.GL_MAX_TEXTURE_SIZE) {
            values[offset] = 4096;
        }
    }

    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Bitmap source = GlUtilsShadow.UPLOADED.get();
        if (source == null) {
            return;
        }
        // x, y, format and type are ignored; the whole kept bitmap is scaled to the area.
        Bitmap frame = Bitmap.createScaledBitmap(source, width, height, true);
        frame.copyPixelsToBuffer(pixels);
        if (frame != source) {
            frame.recycle();
        }
    }
}
