/*
 * Suspend lambda of arity two whose invokeSuspend does the decode and EXIF reads with no
 * suspension point, so it finishes in one call. Its inputs are the view model's context, the uri
 * and the maximum dimension handed to the header listener. invoke builds a fresh copy for each
 * call and runs it at once.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Map;

/**
 * Decodes the image at uri into an ARGB_8888 bitmap and reads its EXIF date. The result is a
 * ResultHolder of the bitmap, a size label and the date or null.
 */
public final class ExifBitmapLoader extends SuspendLambda implements BinaryFunction {
    public final CameraViewModel vm;
    public final Uri uri;
    public final int maxDimension;

    public ExifBitmapLoader(CameraViewModel vm, Uri uri, int maxDimension, Continuation continuation) {
        // 2 is the lambda's parameter count, matching invoke's two arguments.
        super(2, continuation);
        this.vm = vm;
        this.uri = uri;
        this.maxDimension = maxDimension;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores the scope; only the completion continuation is carried into the new
        // instance.
        return ((ExifBitmapLoader) create((Continuation) completion, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        return new ExifBitmapLoader(this.vm, this.uri, this.maxDimension, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failure result passed in is rethrown before any work starts.
            Results.throwOnFailure(result);
            // Makes sure the glyph table is initialized
            Map map = WatermarkRenderer.DIGIT_PATTERNS;
            ContentResolver contentResolver = this.vm.context.getContentResolver();
            IntRef widthRef = new IntRef();
            IntRef heightRef = new IntRef();
            ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, this.uri);
            // The listener receives both refs and maxDimension; the size label below is built from
            // whatever values it leaves in them.
            Bitmap bitmap = ImageDecoder.decodeBitmap(source,
                    new DownscaleHeaderListener(widthRef, heightRef, this.maxDimension));
            // Any other config is copied into ARGB_8888 and the original is recycled, so only the
            // copy stays in use.
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                bitmap.recycle();
                bitmap = bitmapCopy;
            }
            // For example, widths and heights of 4000 and 3000 left by the listener give the label
            // 4000×3000.
            String sizeLabel = widthRef.value + "\u00d7" + heightRef.value;
            // Any failure while reading or parsing the EXIF date leaves the date empty
            Object dateResult;
            try {
                String attribute;
                InputStream stream = contentResolver.openInputStream(this.uri);
                if (stream == null) {
                    attribute = null;
                } else {
                    // DateTimeOriginal is preferred; DateTime is read only when it is absent.
                    try {
                        ExifInterface exifInterface = new ExifInterface(stream);
                        attribute = exifInterface.getAttribute("DateTimeOriginal");
                        if (attribute == null) {
                            attribute = exifInterface.getAttribute("DateTime");
                        }
                    } catch (Throwable e) {
                        // On a read failure the stream is closed with the error attached, and the
                        // error goes on to the outer catch.
                        Closeables.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                }
                // A null stream gives a null attribute, which parseExifDate turns into a null
                // date.
                dateResult = WatermarkRenderer.parseExifDate(attribute);
            } catch (Throwable e) {
                dateResult = new ErrorResult(e);
            }
            // An ErrorResult from either the read or the parse becomes a null date, so EXIF
            // problems never fail the load.
            Calendar date = (Calendar) (!(dateResult instanceof ErrorResult) ? dateResult : null);
            return new ResultHolder(bitmap, sizeLabel, date);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping; the RuntimeException return
     * type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
