package unnamed;

/**
 * Stand-in for Compose's default image settings (full alpha, no colour filter); a plain
 * ImageView needs nothing from them.
 */
public final class ImageDefaults {
    public static final ImageDefaults DEFAULT = new ImageDefaults();

    private ImageDefaults() {
    }
}
