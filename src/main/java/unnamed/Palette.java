/*
 * Each shown constant carries either a parsed colour list or a level count, never both. ENTRIES
 * exposes values() in declaration order as a fixed-size list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The colour reductions a user can pick by name (cam_state "pal", debug extra "pal"): a fixed
 * palette of up to 16 RGB colours, or a number of levels per channel. NONE reduces nothing.
 */
public enum Palette {
    NONE(0),
    GAMEBOY(0, "#0F380F", "#306230", "#8BAC0F", "#9BBC0F"),
    CGA(0, "#000000", "#55FFFF", "#FF55FF", "#FFFFFF"),
    PICO8(0, "#000000", "#1D2B53", "#7E2553", "#008751", "#AB5236", "#5F574F", "#C2C3C7", "#FFF1E8",
            "#FF004D", "#FFA300", "#FFEC27", "#00E436", "#29ADFF", "#83769C", "#FF77A8", "#FFCCAA"),
    POSTER(4);

    public static final List ENTRIES = Arrays.asList(values());

    // RGB triples in 0..1, or null when the palette is given by levels
    public final ArrayList colors;
    public final int levels;

    /**
     * With no hex strings, colors stays null, so readers must check it before iterating; NONE has
     * neither colours nor levels.
     */
    Palette(int levels, String... hexColors) {
        this.levels = levels;
        if (hexColors.length == 0) {
            this.colors = null;
        } else {
            this.colors = new ArrayList(hexColors.length);
            for (String hex : hexColors) {
                // Parsed once per constant when the enum is initialised, so
                // FilmPresets.parseHexColor must already be usable then.
                colors.add(FilmPresets.parseHexColor(hex));
            }
        }
    }
}
