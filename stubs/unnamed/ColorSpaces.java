package unnamed;

/**
 * Stand-in for Compose's ColorSpaces and ColorSpace: a colour space by its packed id and name. Only
 * sRGB, id 0, is used.
 */
public final class ColorSpaces {
    public static final ColorSpaces SRGB = new ColorSpaces(0, "sRGB IEC61966-2.1");

    public final int id;
    public final String name;

    public ColorSpaces(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
