/*
 * Builds an immutable colour grade from passed values and a mask of defaults. For each field the
 * constructor chooses either the argument or a fixed neutral value, so a caller passes
 * placeholders for every bit it sets. Passed lists are stored as given, not copied. The default
 * triples come from FilmPresets.listOf3.
 */
package unnamed;

import java.util.List;

/**
 * A film's colour grade. Bit i of the mask set means value i takes its default (the neutral look
 * of "數位原色"), in this order: 0 lift, 1 gamma, 2 gain, 3 saturation, 4 contrast, 5 fade,
 * 6 shadowTint, 7 highlightTint, 8 blackAndWhite, 9 mixWeights, 10 grain, 11 grainSize,
 * 12 halation, 13 haloColor, 14 vignette, 15 lightLeak, 16 shiftBoost. Bits 8 and 16 have no
 * value in the call, so a clear bit means true; lightLeak always keeps its default.
 */
public final class ColorGradeParams {
    public final List lift;
    public final List gamma;
    public final List gain;
    public final double saturation;
    public final double contrast;
    public final double fade;
    public final List shadowTint;
    public final List highlightTint;
    public final boolean blackAndWhite;
    public final List mixWeights;
    public final double grain;
    public final double grainSize;
    public final double halation;
    public final List haloColor;
    public final double vignette;
    public final double lightLeak;
    public final boolean shiftBoost;

    public ColorGradeParams(List lift, List gamma, List gain, double saturation, double contrast, double fade,
                            List shadowTint, List highlightTint, List mixWeights, double grain, double grainSize,
                            double halation, List haloColor, double vignette, int mask) {
        // One zero triple and one unit triple are made per construction. Every field that defaults
        // shares them, so lift, shadowTint and highlightTint may be the very same list.
        List none = FilmPresets.listOf3(0.0, 0.0, 0.0);
        List unit = FilmPresets.listOf3(1.0, 1.0, 1.0);
        this.lift = (mask & 1) != 0 ? none : lift;
        this.gamma = (mask & 2) != 0 ? unit : gamma;
        this.gain = (mask & 4) != 0 ? unit : gain;
        this.saturation = (mask & 8) != 0 ? 1.0 : saturation;
        // The neutral contrast and fade are 0, while saturation and grainSize default to 1.
        this.contrast = (mask & 16) != 0 ? 0.0 : contrast;
        this.fade = (mask & 32) != 0 ? 0.0 : fade;
        this.shadowTint = (mask & 64) != 0 ? none : shadowTint;
        this.highlightTint = (mask & 128) != 0 ? none : highlightTint;
        // The sense is inverted: mask 256 set gives false and a clear bit gives true, so with mask
        // 0 the grade is black and white.
        this.blackAndWhite = (mask & 256) == 0;
        // Luma weights, the same as the shader's lum()
        this.mixWeights = (mask & 512) != 0 ? FilmPresets.listOf3(0.299, 0.587, 0.114) : mixWeights;
        this.grain = (mask & 1024) != 0 ? 0.0 : grain;
        this.grainSize = (mask & 2048) != 0 ? 1.0 : grainSize;
        this.halation = (mask & 4096) != 0 ? 0.0 : halation;
        // The first leakColors colour, written out: FilmPresets builds the presets before leakColors.
        this.haloColor = (mask & 8192) != 0 ? FilmPresets.listOf3(1.0, 0.45, 0.15) : haloColor;
        this.vignette = (mask & 16384) != 0 ? 0.0 : vignette;
        this.lightLeak = 0.0;
        // Same inverted sense as blackAndWhite: mask 65536 set turns shiftBoost off. For example,
        // mask 0x1FFFF gives every neutral value with both flags false.
        this.shiftBoost = (mask & 65536) == 0;
    }
}
