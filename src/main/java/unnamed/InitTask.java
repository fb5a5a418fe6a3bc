/*
 * Runs one of three start-up jobs, chosen by id, as a two-argument suspend lambda whose create
 * makes a fresh copy for each launch. Job 0 creates the renderer on the dispatcher, and develop
 * uses it there, so develop succeeds only once job 0's task has run before it on that thread.
 * writeState keeps the string form that SettingsParser reads back. photoOnScreen is shared with
 * SaveShotTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import tw.zenvifen.graincam.R;

/**
 * The model's start-up work, one job per id: 0 creates the LutRenderer on the film-gl thread; 1
 * writes cam_state to prefs and the sink on every settings change; 2 develops the photo on screen
 * into lastShotFlow now and again whenever the settings, the photo or the press for the original
 * change.
 */
public final class InitTask extends SuspendLambda {
    public final CameraViewModel vm;
    public final byte id;

    public InitTask(CameraViewModel vm, Continuation continuation, byte id) {
        super(2, continuation);
        this.vm = vm;
        this.id = id;
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        return new InitTask(vm, completion, id);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any work starts.
        Results.throwOnFailure(result);
        if (id == 0) {
            // The renderer is created on the dispatcher, and ShutdownTask later releases it on the
            // same thread, where its context is current.
            vm.dispatcher.dispatch(() -> vm.renderer = new LutRenderer());
        } else if (id == 1) {
            vm.settingsFlow.subscribe((settings, continuation) -> {
                writeState((Settings) settings);
                return UnitValue.INSTANCE;
            });
        } else {
            // One callback serves all three flows and ignores the emitted value, so any change
            // triggers a full develop from the current state.
            Callback develop = (value, continuation) -> {
                vm.dispatcher.dispatch(this::develop);
                return UnitValue.INSTANCE;
            };
            vm.settingsFlow.subscribe(develop);
            vm.pendingUriFlow.subscribe(develop);
            vm.originalFlow.subscribe(develop);
            // Develops once directly, without waiting for any flow to change.
            develop.invoke(null, null);
        }
        return UnitValue.INSTANCE;
    }

    // The keys and forms SettingsParser reads back; preset is the film's id.
    private void writeState(Settings s) {
        // Values use Java's default string forms, such as 1.0 for strength and false for showDate.
        // Each line is key=value, which SettingsParser.parse splits at the first '='.
        String state = "preset=" + ((FilmPreset) FilmPresets.presets.get(s.preset)).id
                + "\nstrength=" + s.strength + "\ngrain=" + s.grain + "\ngs=" + s.grainSize
                + "\nhal=" + s.halation + "\nvig=" + s.vignette + "\nleak=" + s.lightLeak
                + "\ncols=" + s.columns + "\npal=" + s.palette.name() + "\ndither=" + s.dither
                + "\ndate=" + s.showDate + "\nborder=" + s.showBorder + "\nseed=" + s.seed
                + "\nrollNo=" + s.rollNo;
        // apply saves to prefs in the background, while the sink receives the same string at once.
        vm.prefs.edit().putString("cam_state", state).apply();
        vm.sink.set("cam_state", state);
    }

    // Runs on the film-gl thread: the photo at most maxSize, with the film unless the original is
    // asked for; lastShotFlow is null meanwhile.
    private void develop() {
        // Clearing first means no stale photo is shown while the new one develops.
        vm.lastShotFlow.setValue(null);
        vm.busyFlow.setValue(Boolean.TRUE);
        try {
            // The loader runs on this thread, because invokeSuspend is called directly.
            ResultHolder shot = (ResultHolder) new ExifBitmapLoader(vm, photoOnScreen(vm), vm.maxSize, null)
                    .invokeSuspend(UnitValue.INSTANCE);
            vm.renderer.uploadImage(shot.bitmap);
            // The decoded bitmap's size, already capped at maxSize by the loader, becomes the
            // render size. showsOriginal selects the photo without the film while the viewfinder
            // is pressed.
            Bitmap frame = vm.renderer.render(shot.bitmap.getWidth(), shot.bitmap.getHeight(), vm.getSettings(),
                    vm.showsOriginal(), true);
            // The decoded bitmap is not needed after rendering and is recycled to free its memory.
            shot.bitmap.recycle();
            vm.lastShotFlow.setValue(new BitmapImage(frame));
        } catch (Throwable error) {
            vm.setErrorMessage("顯影失敗：" + error);
        } finally {
            // busyFlow is reset on every path, success or failure.
            vm.busyFlow.setValue(Boolean.FALSE);
        }
    }

    /**
     * pendingUriFlow, else the demo photo. The demo is read from a cache copy, as ImageDecoder cannot
     * read a resource Uri on every host.
     */
    static Uri photoOnScreen(CameraViewModel vm) throws IOException {
        Uri uri = (Uri) vm.pendingUriFlow.getValue();
        if (uri != null) {
            return uri;
        }
        // The copy is made only when the cache file is missing, so it is recreated after the cache
        // is cleared.
        File demo = new File(vm.context.getCacheDir(), "demo_photo.jpg");
        if (!demo.exists()) {
            try (InputStream in = vm.context.getResources().openRawResource(R.drawable.demo_photo)) {
                Files.copy(in, demo.toPath());
            }
        }
        return Uri.fromFile(demo);
    }
}
