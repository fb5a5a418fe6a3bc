package tw.zenvifen.graincam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.CameraViewModel;
import unnamed.ClassKeys;
import unnamed.ContentView;
import unnamed.FilmPreset;
import unnamed.FilmPresets;
import unnamed.Owners;
import unnamed.Settings;
import unnamed.SuspendEngine;

/**
 * The screen's jobs through MainActivity: launch, swipe, press for the original, save, new roll,
 * grid, status and contact.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    private MainActivity activity;
    private CameraViewModel model;
    private float[] lastPoint;

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        model = (CameraViewModel) new SuspendEngine(activity.getModelStore(), Owners.defaultFactory(activity), Owners.defaultExtras(activity))
                .get(ClassKeys.of(CameraViewModel.class), "androidx.lifecycle.ViewModelProvider.DefaultKey:" + CameraViewModel.class.getName());
        waitFor(() -> find(ImageView.class, null) != null);
    }

    // The film-gl work a test leaves would post into the next test's looper: let it finish here.
    @After
    public void drain() throws Exception {
        model.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
        idle();
    }

    private ContentView root() {
        return (ContentView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // The first visible view of the kind (with the text, when given) in the ContentView.
    private <T extends View> T find(Class<T> kind, String text) {
        return find(root(), kind, text);
    }

    private static <T extends View> T find(View view, Class<T> kind, String text) {
        if (kind.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return kind.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), kind, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            SystemClock.sleep(10);
            idle();
        }
    }

    private String filmName() {
        return ((FilmPreset) FilmPresets.presets.get(model.getSettings().preset)).name;
    }

    // Sends a gesture to the ContentView: down at the viewfinder's centre, a move by dx, up.
    private void gesture(float dx, boolean release) {
        waitFor(() -> find(ImageView.class, null) != null);
        View viewfinder = (View) find(ImageView.class, null).getParent();
        Rect bounds = new Rect(0, 0, viewfinder.getWidth(), viewfinder.getHeight());
        root().offsetDescendantRectToMyCoords(viewfinder, bounds);
        long now = SystemClock.uptimeMillis();
        int[] actions = release ? new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}
                : new int[] {MotionEvent.ACTION_DOWN};
        for (int i = 0; i < actions.length; i++) {
            root().dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], bounds.exactCenterX() + (i > 0 ? dx : 0), bounds.exactCenterY(), 0));
            idle();
        }
        this.lastPoint = new float[] {bounds.exactCenterX(), bounds.exactCenterY()};
    }

    @Test
    public void launchShowsThePreviewAndThePlaceholderWhileDeveloping() {
        launch();
        assertEquals("濾鏡預覽：" + filmName(), find(ImageView.class, null).getContentDescription());
        assertNotNull(find(TextView.class, filmName()));
        for (String label : new String[] {"存檔", "換一卷", "格線", "聯絡"}) {
            assertNotNull(label, find(TextView.class, label));
        }
        model.lastShotFlow.setValue(null);
        idle();
        assertNotNull(find(TextView.class, "顯影中…"));
        assertNull(find(ImageView.class, null));
    }

    @Test
    public void swipesChangeTheFilmAndAShortDragDoesNot() {
        launch();
        String first = filmName();
        gesture(-10, true);
        assertEquals(first, filmName());
        gesture(-150, true);
        String next = filmName();
        assertNotEquals(first, next);
        assertNotNull(find(TextView.class, next));
        waitFor(() -> ("濾鏡預覽：" + next).equals(find(ImageView.class, null).getContentDescription()));
        gesture(150, true);
        assertEquals(first, filmName());
        assertNotNull(find(TextView.class, first));
    }

    @Test
    public void pressShowsTheOriginalUntilRelease() {
        launch();
        gesture(0, false);
        assertTrue(model.showsOriginal());
        assertNotNull(find(TextView.class, "原圖"));
        long now = SystemClock.uptimeMillis();
        root().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, lastPoint[0], lastPoint[1], 0));
        idle();
        assertFalse(model.showsOriginal());
        assertNull(find(TextView.class, "原圖"));
    }

    @Test
    public void saveButtonSavesThePhoto() {
        launch();
        find(TextView.class, "存檔").performClick();
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        waitFor(() -> pictures.listFiles() != null && pictures.listFiles().length > 0);
    }

    @Test
    public void newRollTakesANewSeedAndTheNextRollNumber() {
        launch();
        Settings before = model.getSettings();
        find(TextView.class, "換一卷").performClick();
        assertNotEquals(before.seed, model.getSettings().seed, 0.0);
        assertEquals(before.rollNo + 1, model.getSettings().rollNo);
        // After roll 99 comes roll 1.
        model.setSettings(Settings.copy(before, 0, 0d, 0d, 0d, 0d, 0d, 0d, 0, null, 0d, false, false, 0d, 99, 8191));
        find(TextView.class, "換一卷").performClick();
        assertEquals(1, model.getSettings().rollNo);
    }

    @Test
    public void gridButtonTogglesTheGridOverTheViewfinder() {
        launch();
        ViewGroup box = (ViewGroup) find(ImageView.class, null).getParent().getParent();
        assertEquals(1, box.getChildCount());
        find(TextView.class, "格線").performClick();
        waitFor(() -> find(ImageView.class, null) != null);
        box = (ViewGroup) find(ImageView.class, null).getParent().getParent();
        assertEquals(2, box.getChildCount());
        find(TextView.class, "格線").performClick();
        idle();
        assertEquals(Boolean.FALSE, model.gridEnabledFlow.getValue());
        assertEquals(1, ((ViewGroup) find(ImageView.class, null).getParent().getParent()).getChildCount());
    }

    @Test
    public void errorShowsInsteadOfTheNoticeAndATapClearsIt() {
        launch();
        String notice = (String) model.noticeFlow.getValue();
        assertNotNull(find(TextView.class, notice));
        model.setErrorMessage("讀不到照片");
        idle();
        assertNull(find(TextView.class, notice));
        find(TextView.class, "讀不到照片").performClick();
        idle();
        assertNull(model.errorFlow.getValue());
        assertNull(find(TextView.class, "讀不到照片"));
        assertNotNull(find(TextView.class, notice));
    }

    @Test
    public void contactStartsAMail() {
        launch();
        find(TextView.class, "聯絡").performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals("mailto", started.getData().getScheme());
        assertEquals(activity.getString(R.string.app_name) + " 聯絡", started.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
