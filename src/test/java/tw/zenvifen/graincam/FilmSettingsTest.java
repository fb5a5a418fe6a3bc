package tw.zenvifen.graincam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CameraViewModel;
import unnamed.ClassKey;
import unnamed.ClassKeys;
import unnamed.ColorGradeParams;
import unnamed.FilmCategory;
import unnamed.FilmPreset;
import unnamed.FilmPresets;
import unnamed.KeyValueStore;
import unnamed.Owners;
import unnamed.Palette;
import unnamed.Settings;
import unnamed.SuspendEngine;
import unnamed.WatermarkRenderer;

@RunWith(RobolectricTestRunner.class)
public class FilmSettingsTest {

    // The model the activity holds, looked up as MainActivity does.
    private static CameraViewModel model(MainActivity activity) {
        ClassKey key = ClassKeys.of(CameraViewModel.class);
        return (CameraViewModel) new SuspendEngine(activity.getModelStore(), Owners.defaultFactory(activity),
                Owners.defaultExtras(activity)).get(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key.qualifiedName());
    }

    // The film-gl work a test leaves would post into the next test's looper: let it finish here.
    private static void drain(MainActivity activity) throws Exception {
        model(activity).executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static ColorGradeParams grade(int index) {
        return ((FilmPreset) FilmPresets.presets.get(index)).grade;
    }

    private static Intent extras() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("preset", 3).putExtra("cols", 64).putExtra("pal", "GAMEBOY")
                .putExtra("border", true).putExtra("date", true).putExtra("leak", 0.4f);
    }

    @Test
    public void debugExtrasChangeSettings() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, extras()).setup();
        Settings s = model(controller.get()).getSettings();
        assertEquals(3, s.preset);
        assertEquals(grade(3).vignette, s.vignette, 0);
        assertEquals(64, s.columns);
        assertSame(Palette.GAMEBOY, s.palette);
        assertTrue(s.showBorder && s.showDate);
        // leak is applied after preset, which brought the film's own leak
        assertEquals(0.4, s.lightLeak, 1e-6);

        controller.newIntent(new Intent().putExtra("pal", "NO_SUCH_PALETTE"));
        s = model(controller.get()).getSettings();
        assertSame(Palette.NONE, s.palette);
        assertEquals(64, s.columns);
        drain(controller.get());
    }

    @Test
    public void debugExtrasIgnoredWhenNotDebuggable() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, extras()).setup().get();
        assertEquals(0, activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        Settings s = model(activity).getSettings();
        assertEquals(0, s.preset);
        assertEquals(0, s.columns);
        assertSame(Palette.NONE, s.palette);
        assertFalse(s.showBorder || s.showDate);
        drain(activity);
    }

    @Test
    public void camStateIsReadClampedFromSinkElsePrefs() {
        Application app = RuntimeEnvironment.getApplication();
        String film = ((FilmPreset) FilmPresets.presets.get(4)).id;

        // An empty sink: prefs are read. cols from qualityOptions is kept; rollNo 0 becomes 1.
        app.getSharedPreferences("graincam", 0).edit()
                .putString("cam_state", "preset=" + film + "\ncols=64\nrollNo=0\npal=bogus").commit();
        Settings s = new CameraViewModel(app, new KeyValueStore()).getSettings();
        assertEquals(4, s.preset);
        assertEquals(64, s.columns);
        assertEquals(1, s.rollNo);
        assertSame(Palette.NONE, s.palette);

        KeyValueStore sink = new KeyValueStore();
        sink.set("cam_state", "preset=" + film + "\ngrain=0.5\r\ngs=9\nhal=-1\nvig=abc\ncols=65\npal=GAMEBOY"
                + "\ndate=true\nborder=TRUE\nseed=0.25=1\nrollNo=150");
        s = new CameraViewModel(app, sink).getSettings();
        assertEquals(4, s.preset);
        assertEquals(1.0, s.strength, 0);
        assertEquals(0.3, s.grain, 0);
        assertEquals(3.0, s.grainSize, 0);
        assertEquals(0.0, s.halation, 0);
        assertEquals(grade(4).vignette, s.vignette, 0);
        assertEquals(0, s.columns);
        assertSame(Palette.GAMEBOY, s.palette);
        assertTrue(s.showDate);
        assertFalse(s.showBorder);
        // Split at the first '=' only: "0.25=1" is not a number
        assertEquals(1.0, s.seed, 0);
        assertEquals(99, s.rollNo);

        // An unknown film gives the defaults; the sink is read before prefs.
        sink = new KeyValueStore();
        sink.set("cam_state", "preset=nope\ngrain=0.2\ncols=64");
        s = new CameraViewModel(app, sink).getSettings();
        assertEquals(0, s.preset);
        assertEquals(grade(0).grain, s.grain, 0);
        assertEquals(0, s.columns);
        assertEquals(0.5, s.dither, 0);
        assertEquals(1, s.rollNo);
    }

    @Test
    public void gradeMaskCategoriesAndHexColours() {
        List presets = FilmPresets.presets;
        for (Object item : presets) {
            FilmPreset film = (FilmPreset) item;
            ColorGradeParams g = film.grade;
            assertEquals(film.name, film.category == FilmCategory.BW, g.blackAndWhite);
            assertEquals(film.name, film.name.equals("過期底片"), g.shiftBoost);
            for (List triple : Arrays.asList(g.lift, g.gamma, g.gain, g.shadowTint, g.highlightTint, g.mixWeights, g.haloColor)) {
                assertEquals(film.name, 3, triple.size());
            }
        }
        // A set bit ignores the value given, a clear one keeps it.
        assertEquals(1.0, grade(0).grainSize, 0);
        assertEquals(1.1, grade(1).grainSize, 0);
        assertEquals(1.0, grade(31).saturation, 0);
        assertEquals(Arrays.asList(0.04, 0.04, 0.05), grade(31).lift);

        ColorGradeParams none = grade(presets.size() - 1);
        assertEquals(Arrays.asList(0.0, 0.0, 0.0), none.lift);
        assertEquals(Arrays.asList(1.0, 1.0, 1.0), none.gamma);
        assertEquals(Arrays.asList(1.0, 1.0, 1.0), none.gain);
        assertEquals(Arrays.asList(0.299, 0.587, 0.114), none.mixWeights);
        assertEquals(FilmPresets.leakColors.get(0), none.haloColor);
        assertEquals(1.0, none.saturation, 0);
        assertEquals(1.0, none.grainSize, 0);
        assertEquals(0.0, none.contrast + none.fade + none.grain + none.halation + none.vignette + none.lightLeak, 0);
        assertEquals(32, FilmPresets.categorizedCount);

        assertEquals(Arrays.asList(16, 17, 18, 19, 31, 32), FilmPresets.indicesByCategory(FilmCategory.BW));
        assertEquals(33, FilmPresets.indicesByCategory(null).size());

        assertEquals(Arrays.asList(1.0, 128 / 255.0, 0.0), FilmPresets.parseHexColor("#FF8000"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> FilmPresets.parseHexColor("#FF80"));
        assertThrows(NumberFormatException.class, () -> FilmPresets.parseHexColor("#GG0000"));
    }

    @Test
    public void exifDatesParsedWithinRange() {
        Calendar date = WatermarkRenderer.parseExifDate("  2021:03:04 10:20:30 ");
        assertEquals(2021, date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals(4, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, date.get(Calendar.HOUR_OF_DAY));
        assertNull(WatermarkRenderer.parseExifDate("1899:03:04 10:20:30"));
        assertNull(WatermarkRenderer.parseExifDate("2021:13:04"));
        assertNull(WatermarkRenderer.parseExifDate("x2021:03:04"));
        assertNull(WatermarkRenderer.parseExifDate(null));
    }
}
