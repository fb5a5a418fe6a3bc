package tw.zenvifen.graincam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import unnamed.BitmapImage;
import unnamed.CameraViewModel;
import unnamed.ClassKeys;
import unnamed.ExifBitmapLoader;
import unnamed.FilmPreset;
import unnamed.FilmPresets;
import unnamed.KeyValueStore;
import unnamed.Owners;
import unnamed.ResultHolder;
import unnamed.SuspendEngine;
import unnamed.UnitValue;

/** The view model developing, saving, keeping settings and shutting down. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelJobsTest {
    private static Intent intent(String action) {
        return new Intent(action).setClassName("tw.zenvifen.graincam", MainActivity.class.getName());
    }

    private static CameraViewModel model(MainActivity activity) {
        return (CameraViewModel) new SuspendEngine(activity.getModelStore(), Owners.defaultFactory(activity), Owners.defaultExtras(activity))
                .get(ClassKeys.of(CameraViewModel.class), "androidx.lifecycle.ViewModelProvider.DefaultKey:" + CameraViewModel.class.getName());
    }

    // Waits for the work queued on the film-gl thread so far, then runs the main looper.
    private static void settle(CameraViewModel model) throws Exception {
        model.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static File[] saved(Context context) {
        File[] files = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }

    private static File photo(String name, int width, int height, String exifDate) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 160));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (exifDate != null) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, exifDate);
            exif.saveAttributes();
        }
        return file;
    }

    @Test
    public void previewIsDevelopedAfterLaunchAndAgainForAnotherFilm() throws Exception {
        CameraViewModel model = model(Robolectric.buildActivity(MainActivity.class, intent(Intent.ACTION_MAIN)).setup().get());
        settle(model);
        BitmapImage first = (BitmapImage) model.lastShotFlow.getValue();
        assertNotNull(first);
        assertEquals(640, first.bitmap.getWidth());
        assertFalse(model.isBusy());

        model.shiftPreset(1);
        settle(model);
        assertNotSame(first, model.lastShotFlow.getValue());
        assertNull(model.errorFlow.getValue());
    }

    @Test
    public void sharedPhotoIsSavedLargerByTheBorder() throws Exception {
        Intent launch = intent(Intent.ACTION_MAIN).putExtra("border", true).putExtra("date", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        Uri shared = Uri.fromFile(photo("shared.jpg", 400, 300, "2021:03:04 10:11:12"));
        controller.newIntent(intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared));
        CameraViewModel model = model(controller.get());
        settle(model);

        File[] files = saved(controller.get());
        assertEquals(1, files.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), bounds);
        // 3 % of the width on each side, 11 % of the height above and below.
        assertEquals(400 + 2 * 12, bounds.outWidth);
        assertEquals(300 + 2 * 33, bounds.outHeight);
        assertTrue(((String) model.noticeFlow.getValue()).contains(files[0].getAbsolutePath()));
        assertEquals(Boolean.FALSE, model.savingFlow.getValue());
    }

    @Test
    public void shareOfAnotherTypeOrActionOrWithoutStreamSavesNothing() throws Exception {
        Uri stream = Uri.fromFile(photo("other.jpg", 40, 30, null));
        Intent[] shares = {
                intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, stream),
                intent(Intent.ACTION_SEND).setType("image/jpeg"),
                intent(Intent.ACTION_VIEW).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, stream),
        };
        for (Intent share : shares) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();
            CameraViewModel model = model(activity);
            settle(model);
            assertEquals(0, saved(activity).length);
            assertEquals(Boolean.FALSE, model.savingFlow.getValue());
        }
    }

    @Test
    public void settingsAreWrittenAsCamStateAndReadBackAfterProcessDeath() throws Exception {
        Intent launch = intent(Intent.ACTION_MAIN).putExtra("preset", 3).putExtra("border", true);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, launch).setup();
        CameraViewModel model = model(first.get());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("graincam", 0);
        String state = prefs.getString("cam_state", "");
        assertTrue(state, state.startsWith("preset=" + ((FilmPreset) FilmPresets.presets.get(3)).id + "\n"));
        assertTrue(state, state.contains("\nborder=true\n"));

        // A configuration change keeps the model.
        first.recreate();
        assertSame(model, model(first.get()));

        // After process death only the saved instance state is left.
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        prefs.edit().clear().commit();
        CameraViewModel restored = model(Robolectric.buildActivity(MainActivity.class, intent(Intent.ACTION_MAIN)).setup(saved).get());
        assertNotSame(model, restored);
        assertEquals(3, restored.getSettings().preset);
        assertTrue(restored.getSettings().showBorder);
        settle(model);
        settle(restored);
    }

    @Test
    public void leavingForGoodShutsDownAfterTheQueuedSave() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent(Intent.ACTION_MAIN)).setup();
        CameraViewModel model = model(controller.get());
        model.saveShot(false, null);
        controller.get().finish();
        controller.pause().stop().destroy();

        assertTrue(model.executor.awaitTermination(60, TimeUnit.SECONDS));
        assertEquals(1, saved(controller.get()).length);
        assertNull(model.renderer);
        assertTrue(controller.get().getModelStore().isEmpty());
    }

    @Test
    public void loaderScalesDownToItsLimitAndReadsTheExifDate() throws Exception {
        CameraViewModel model = new CameraViewModel(RuntimeEnvironment.getApplication(), new KeyValueStore());
        Uri dated = Uri.fromFile(photo("dated.jpg", 400, 300, "2021:03:04 10:11:12"));
        ResultHolder shot = (ResultHolder) new ExifBitmapLoader(model, dated, 200, null).invokeSuspend(UnitValue.INSTANCE);
        assertEquals(200, shot.bitmap.getWidth());
        assertEquals(150, shot.bitmap.getHeight());
        assertEquals("400×300", shot.sizeLabel);
        assertEquals(2021, shot.date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, shot.date.get(Calendar.MONTH));
        assertEquals(4, shot.date.get(Calendar.DAY_OF_MONTH));

        Uri undated = Uri.fromFile(photo("undated.jpg", 400, 300, null));
        shot = (ResultHolder) new ExifBitmapLoader(model, undated, 1280, null).invokeSuspend(UnitValue.INSTANCE);
        assertEquals(400, shot.bitmap.getWidth());
        assertNull(shot.date);
        settle(model);
    }
}
