/*
 * Runs as a two-argument suspend lambda. invokeSuspend only sets savingFlow and queues save on the
 * dispatcher, then returns at once, so the caller never waits for the file. save reads the
 * settings and the renderer when it runs, not when it was queued. It follows the same decode,
 * upload, render and recycle steps as InitTask.develop, but at the renderer's maxTextureSize and
 * always with the film.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a photo on the film-gl thread: decodes uri, else the photo on screen, at the renderer's
 * maxTextureSize, develops it at that size with the current settings, adds date stamp and border
 * as they say (unless skipWatermark), and writes a JPEG into the app's Pictures folder. savingFlow
 * is true meanwhile; noticeFlow then tells where the file went, or errorFlow why it failed.
 */
public final class SaveShotTask extends SuspendLambda {
    public final CameraViewModel vm;
    public final boolean skipWatermark;
    public final Uri uri;

    public SaveShotTask(CameraViewModel vm, boolean skipWatermark, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.vm = vm;
        this.skipWatermark = skipWatermark;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        return new SaveShotTask(vm, skipWatermark, uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        vm.savingFlow.setValue(Boolean.TRUE);
        vm.dispatcher.dispatch(this::save);
        return UnitValue.INSTANCE;
    }

    private void save() {
        try {
            Settings settings = vm.getSettings();
            LutRenderer renderer = vm.renderer;
            // A given uri takes priority over the photo on screen.
            Uri source = uri != null ? uri : InitTask.photoOnScreen(vm);
            ResultHolder shot = (ResultHolder) new ExifBitmapLoader(vm, source, renderer.maxTextureSize, null)
                    .invokeSuspend(UnitValue.INSTANCE);
            renderer.uploadImage(shot.bitmap);
            // The fourth argument false renders with the film whatever the press state, unlike
            // develop's preview call.
            Bitmap photo = renderer.render(shot.bitmap.getWidth(), shot.bitmap.getHeight(), settings, false, false);
            shot.bitmap.recycle();
            // drawWatermark's result replaces photo, and that result is what gets compressed and
            // recycled.
            photo = WatermarkRenderer.drawWatermark(photo, settings, skipWatermark, shot.date);
            // A new unique name, as two saves may share a clock tick.
            File file = File.createTempFile("graincam_", ".jpg",
                    vm.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG quality 95 out of 100.
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            photo.recycle();
            // The notice is set only after the stream has closed, so the path names a complete
            // file.
            vm.noticeFlow.setValue("已存檔：" + file.getAbsolutePath());
        } catch (Throwable error) {
            vm.setErrorMessage("存檔失敗：" + error);
        } finally {
            // savingFlow is reset on every path, success or failure.
            vm.savingFlow.setValue(Boolean.FALSE);
        }
    }
}
