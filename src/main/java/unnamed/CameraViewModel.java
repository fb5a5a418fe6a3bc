/*
 * Holds the camera screen's state in observable flows and runs background work on one dedicated
 * worker thread. The constructor looks up the saved cam_state text, parses its key=value lines
 * into Settings or falls back to defaults, and creates every flow. Only then does it launch three
 * InitTask coroutines in viewModelScope. The setters write single flows. shiftPreset cycles
 * through the presets of the selected category, and saveShot launches a SaveShotTask. onCleared
 * queues a final ShutdownTask and then stops the executor.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 保存目前 Settings 與各 UI 狀態, 啟動時從 cam_state 讀回上次的設定.
 */
public final class CameraViewModel extends ViewModel {
    public Calendar cutoffDate;
    /**
     * Built from newSingleThreadExecutor, so work submitted here or through the dispatcher
     * wrapping it runs one task at a time, in submission order.
     */
    public final ExecutorService executor;
    public LutRenderer renderer;
    public final SharedPreferences prefs;
    public final File shotFile;
    public final FramePool framePool;
    public final MutableStateFlow busyFlow;
    public final MutableStateFlow savingFlow;
    public final MutableStateFlow settingsFlow;
    public final MutableStateFlow presetFlow;
    public final MutableStateFlow lastShotFlow;
    public final MutableStateFlow pendingUriFlow;
    public final MutableStateFlow gridEnabledFlow;
    public final MutableStateFlow errorFlow;
    public final MutableStateFlow noticeFlow;
    public final MutableStateFlow originalFlow;
    public final ExecutorDispatcher dispatcher;
    public final short maxSize;

    /**
     * 目前是否忙碌.
     */
    public final boolean isBusy()
    {
        return ( Boolean ) this.busyFlow
                         .getValue();
    }

    /**
     * 取景窗按住時為 true: 預覽略過底片效果, 顯示原圖.
     */
    public final boolean showsOriginal()
    {
        return ( Boolean ) this.originalFlow.getValue();
    }

    /**
     * 目前 Settings 快照.
     */
    public final Settings getSettings()
    {
        return ( Settings ) this.settingsFlow.getValue();
    }

    @Override
    public final void onCleared() {
        // ShutdownTask is queued before shutdown(). shutdown() still runs tasks already queued but
        // rejects new ones, so ShutdownTask runs on the worker thread after all earlier work.
        this.executor.execute(
                        new ShutdownTask( this, ( byte ) 5 )
             );
        this.executor.shutdown();
    }

    public final KeyValueStore sink;

    public CameraViewModel( Application application,
                             KeyValueStore sink )
    {
        super( application );
        this.sink = sink;
          this.executor = Executors.newSingleThreadExecutor(
                        new FilmGlThreadFactory()
          );
        this.executor.getClass();
        dispatcher = new ExecutorDispatcher( this.executor );
        savingFlow =
               StateFlowFactory.create( Boolean.FALSE );
        prefs = application
                .getSharedPreferences("graincam", Context.MODE_PRIVATE );

        // The sink is checked first. The SharedPreferences value under the same key is read only
        // when the sink returns null, not when it returns an empty string.
        String storedState = ( String ) this.sink.get("cam_state");
        if( storedState == null ) {
            storedState = prefs.getString("cam_state", null);
        }

        // Null or empty state gives defaults. Non-empty state can still end up as defaults when
        // its preset id is unknown.
        Settings parsed = (storedState == null || StringUtils.isEmpty(storedState) ?
                      SettingsParser.defaults()
                      : settingsFromStoredState(storedState));

        settingsFlow = StateFlowFactory.create( parsed );

        presetFlow =
              StateFlowFactory.create( null );

        // 讀取一次以確保 WatermarkRenderer 已初始化
        Map patterns =
                 WatermarkRenderer.DIGIT_PATTERNS;

        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, so the following set() leaves only year, month and
        // day, with no current time of day.
        calendar.clear();
        calendar.set( 2026, 6, 25 );
        this.cutoffDate = calendar;
        busyFlow = StateFlowFactory.create( Boolean.FALSE );
        lastShotFlow =
             StateFlowFactory.create( null );
        noticeFlow = StateFlowFactory.create( "目前是示範照片（主理人拍的龜山島），換成你自己的照片效果更準。在取景窗左右滑可以快速換底片；「換一卷」模擬同款底片不同批號的細微色差，並重新產生顆粒與漏光位置。" );
        gridEnabledFlow = StateFlowFactory.create( Boolean.FALSE );
        pendingUriFlow = StateFlowFactory.create( null );
        errorFlow = StateFlowFactory.create( null );
        originalFlow = StateFlowFactory.create( Boolean.FALSE );
        framePool = new FramePool( 0 );
        this.maxSize = 1280;
        File file = new File(application.getCacheDir(), "shots/shot.jpg");
        this.shotFile = file;

        // The tasks are launched last, after every flow and field is assigned, since each InitTask
        // is handed this view model.
        launchTask( (byte) 0 );
        launchTask( (byte) 1 );
        launchTask( (byte) 2 );

    }

    /**
     * 解析 cam_state 的「key=value」逐行格式; 找不到 preset 時回預設 Settings.
     */
    private Settings settingsFromStoredState(
                              String storedValue
                                                     )
    {
        // Collects one Pair per line that splits into exactly a key and a value.
        ArrayList result =
                          new ArrayList();
        Iterator lines = StringUtils.lines( storedValue ).iterator();

        while (lines.hasNext()) {
            String line = (String) lines.next();
            String delimiter = "=";
            int end = StringUtils.index( line, delimiter, 0, false );
            List pairs;
            if (end != -1) {
                ArrayList pairList = new ArrayList(2);
                pairs = pairList;
                int prevEnd = 0;
                // 最多切成兩段: key 與其餘部分
                while (true) {
                    pairList.add(line.subSequence(prevEnd, end).toString());
                    prevEnd = delimiter.length() + end;
                    // After the first piece the size is 1, so the second search is skipped and the
                    // rest of the line is taken whole: "k=a=b" gives ["k", "a=b"], and "k=" gives
                    // ["k", ""].
                    if (pairList.size() != 1) {
                        end = StringUtils.index( line, delimiter, prevEnd, false );
                        if (end != -1) {
                            continue;
                        }
                    }
                    pairList.add(line.subSequence(prevEnd, line.length()).toString());
                    break;
                }
            } else {
                pairs = CollectionUtils.of(line);
            }
            // A line with no "=" yields a single piece and is dropped here; a blank line or
            // "grain" adds nothing.
            if (pairs.size() != 2) {
                pairs = null;
            }

            Pair pair = pairs != null ? new Pair(pairs.get(0), pairs.get(1)) : null;
            if (pair != null) {
                result.add(pair);
            }
        }

        Map map = MapUtils.toMap( result );
        int presetIndex = -1;
        int position = 0;
        // Presets match by id, and the index found is the preset's position in FilmPresets.presets.
        for (FilmPreset preset : (List<FilmPreset>) FilmPresets.presets) {
            if (CollectionUtils.areEqual(preset.id, map.get("preset"))) {
                presetIndex = position;
                break;
            }
            position++;
        }
        // A missing or unmatched preset id discards every other key, even valid ones, and returns
        // defaults.
        if (presetIndex < 0) {
            return SettingsParser.defaults();
        }

        Settings base = new Settings().withPreset(presetIndex);
        // Each numeric key is read with a lower bound, an upper bound and a fallback. Strength,
        // dither and seed use fixed fallbacks (1.0, 0.5, 1.0), while grain, grain size, halation,
        // vignette and leak fall back to the chosen preset's own values in base.
        double strength = SettingsParser.readClamped(map, "strength", 0.0, 1.0, 1.0);
        double grain = SettingsParser.readClamped(map, "grain", 0.0, 0.3, base.grain);
        double grainSize = SettingsParser.readClamped(map, "gs", 0.5, 3.0, base.grainSize);
        double halation = SettingsParser.readClamped(map, "hal", 0.0, 1.0, base.halation);
        double vignette = SettingsParser.readClamped(map, "vig", 0.0, 1.0, base.vignette);
        double lightLeak = SettingsParser.readClamped(map, "leak", 0.0, 1.0, base.lightLeak);

        // 只接受 qualityOptions 裡有的欄數, 其他一律 0
        int columns = 0;
        String columnsText = (String) map.get("cols");
        if (columnsText != null) {
            Integer parsedColumns = StringNumbers.toIntOrNull(columnsText);
            if (parsedColumns != null) {
                int value = parsedColumns.intValue();
                for (Object option : FilmPresets.qualityOptions) {
                    // The parsed count is compared with the first element of each option pair;
                    // "cols=abc" fails parsing and leaves 0.
                    if (((Number) ((Pair) option).first).intValue() == value) {
                        columns = parsedColumns;
                        break;
                    }
                }
            }
        }

        Palette palette = null;
        Iterator entries = Palette.ENTRIES.iterator();
        while (entries.hasNext()) {
            Palette entry = (Palette) entries.next();
            // Matching uses name() exactly, so case matters; a missing or unmatched pal ends as
            // Palette.NONE.
            if (CollectionUtils.areEqual(entry.name(), map.get("pal"))) {
                palette = entry;
                break;
            }
        }
        if (palette == null) {
            palette = Palette.NONE;
        }

        double dither = SettingsParser.readClamped(map, "dither", 0.0, 1.0, 0.5);
        // Only the exact text "true" turns these on; "TRUE", "1" or a missing key leave them off.
        boolean showDate = CollectionUtils.areEqual(map.get("date"), "true");
        boolean showBorder = CollectionUtils.areEqual(map.get("border"), "true");
        double seed = SettingsParser.readClamped(map, "seed", 0.0, 1.0, 1.0);
        String rollText = (String) map.get("rollNo");
        Integer parsedRoll;
        int rollNo;
        // A missing or unparsable rollNo becomes 1, and coerceIn below bounds it to 1..99, so
        // rollNo=150 ends as 99 and rollNo=0 as 1.
        if (rollText != null && (parsedRoll = StringNumbers.toIntOrNull(rollText)) != null) {
            rollNo = parsedRoll;
        } else {
            rollNo = 1;
        }

        return Settings.copy(base, 0, strength, grain, grainSize, halation, vignette, lightLeak,
                columns, palette, dither, showDate, showBorder, seed,
                RangeUtils.coerceIn(rollNo, 1, 99), 1);
    }

    public final void setGridEnabled(boolean enabled) {
        gridEnabledFlow.setValue(enabled);
    }

    /**
     * 設定顯示問題（null 清除）.
     */
    public final void setErrorMessage(String msg)
    {
        this.errorFlow.setValue(msg);
    }

    /**
     * 手動存檔: 在 ViewModel 的協程範圍內啟動 SaveShotTask.
     */
    public final void saveShot( boolean skipWatermark,
                                 Uri uri  )
    {
        CoroutineLauncher.launch(
                CollectionUtils.viewModelScope(this),
                null,
                new SaveShotTask(this, skipWatermark, uri, null),
                3
        );
    }

    /**
     * 在 ViewModel 的協程範圍內啟動第 id 個 InitTask.
     */
    private void launchTask( byte id ) {
        CoroutineLauncher.launch(
                CollectionUtils.viewModelScope(this),
                null,
                new InitTask(this, null, id),
                3
        );
    }

    /**
     * Settings 狀態來源, setSettings 單一入口寫入
     */
    public final void setSettings( Settings settings ) {
        // getClass() throws NullPointerException on a null argument before the flow is written, so
        // settingsFlow never receives null from here.
        settings.getClass();
        settingsFlow.setValue( settings );
    }

    public final void shiftPreset( int delta )
    {
        // presetFlow holds the selected FilmCategory and starts as null; the list holds preset
        // indices for that category.
        ArrayList keys = FilmPresets.indicesByCategory(
                              ( FilmCategory ) presetFlow.getValue()
                    );
        int index =
          keys.indexOf( getSettings().preset );

        // If the current preset is not in the list, the first entry is used. Otherwise floorMod
        // wraps in both directions: with 5 keys, index 4 and delta 1 give 0, and index 0 and delta
        // -1 give 4.
        int presetIndex = ( ( Number ) ( index < 0 ?
                 CollectionExtensions.first( keys )
              : keys.get(
                 Math.floorMod( index+delta, keys.size() )
                     ) ) ).intValue();
        setSettings(
                getSettings().withPreset( presetIndex )
              );
    }
}
