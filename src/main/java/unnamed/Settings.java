/*
 * Immutable: every change builds a new Settings, through withPreset or copy. The no-argument
 * constructor reads FilmPresets.presets, so that list must be filled, with at least one film,
 * before defaults are made. withPreset resets the film's effects but keeps strength and the user's
 * other choices.
 */
package unnamed;

/**
 * What a photo is developed with: the film (index into FilmPresets.presets) and the user's
 * adjustments. columns is the pixel column count ("cols"), 0 for none.
 */
public final class Settings {
    public final int preset;
    public final double strength;
    public final double grain;
    public final double grainSize;
    public final double halation;
    public final double vignette;
    public final double lightLeak;
    public final int columns;
    public final Palette palette;
    public final double dither;
    public final boolean showDate;
    public final boolean showBorder;
    public final double seed;
    public final int rollNo;

    public Settings(int preset, double strength, double grain, double grainSize, double halation, double vignette,
                    double lightLeak, int columns, Palette palette, double dither, boolean showDate,
                    boolean showBorder, double seed, int rollNo) {
        this.preset = preset;
        this.strength = strength;
        this.grain = grain;
        this.grainSize = grainSize;
        this.halation = halation;
        this.vignette = vignette;
        this.lightLeak = lightLeak;
        this.columns = columns;
        this.palette = palette;
        this.dither = dither;
        this.showDate = showDate;
        this.showBorder = showBorder;
        this.seed = seed;
        this.rollNo = rollNo;
    }

    // The first film's look at full strength, no columns, palette, date or border, roll 1.
    public Settings() {
        // Reads film 0's grade five times; dither 0.5 and seed 1.0 are fixed starting values.
        this(0, 1.0, grade(0).grain, grade(0).grainSize, grade(0).halation, grade(0).vignette, grade(0).lightLeak,
                0, Palette.NONE, 0.5, false, false, 1.0, 1);
    }

    private static ColorGradeParams grade(int index) {
        return ((FilmPreset) FilmPresets.presets.get(index)).grade;
    }

    // Film index switched; grain, grain size, halation, vignette and light leak come from that film.
    public final Settings withPreset(int index) {
        // index must be valid for presets. Any grain, halation, vignette or leak the user set
        // earlier is replaced by the film's values.
        ColorGradeParams g = grade(index);
        return new Settings(index, strength, g.grain, g.grainSize, g.halation, g.vignette, g.lightLeak,
                columns, palette, dither, showDate, showBorder, seed, rollNo);
    }

    // Bit i of mask set keeps value i of s, in the order of the parameters.
    public static Settings copy(Settings s, int preset, double strength, double grain, double grainSize,
                                double halation, double vignette, double lightLeak, int columns, Palette palette,
                                double dither, boolean showDate, boolean showBorder, double seed, int rollNo,
                                int mask) {
        // For example, mask 4095 keeps preset through showBorder from s and takes seed and rollNo
        // from the arguments. Mask 0 takes every argument, and 16383 returns an equal copy of s.
        return new Settings(
                (mask & 1) != 0 ? s.preset : preset,
                (mask & 2) != 0 ? s.strength : strength,
                (mask & 4) != 0 ? s.grain : grain,
                (mask & 8) != 0 ? s.grainSize : grainSize,
                (mask & 16) != 0 ? s.halation : halation,
                (mask & 32) != 0 ? s.vignette : vignette,
                (mask & 64) != 0 ? s.lightLeak : lightLeak,
                (mask & 128) != 0 ? s.columns : columns,
                (mask & 256) != 0 ? s.palette : palette,
                (mask & 512) != 0 ? s.dither : dither,
                (mask & 1024) != 0 ? s.showDate : showDate,
                (mask & 2048) != 0 ? s.showBorder : showBorder,
                (mask & 4096) != 0 ? s.seed : seed,
                (mask & 8192) != 0 ? s.rollNo : rollNo);
    }
}
