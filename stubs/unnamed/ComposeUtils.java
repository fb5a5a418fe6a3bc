package unnamed;

/**
 * Stand-in for Compose modifier and image helpers, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class ComposeUtils {
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    // Compose's Modifier.then: first's elements, then second's.
    public static UiModifier then(UiModifier first, UiModifier second) {
        return new UiModifier(first, second);
    }

    // Compose's padding(all) and padding(horizontal, vertical), in dp.
    public static UiModifier padding(UiModifier modifier, float all) {
        return then(modifier, new UiModifier.Padding(all, all));
    }

    public static UiModifier paddingSymmetric(UiModifier modifier, float horizontal, float vertical) {
        return then(modifier, new UiModifier.Padding(horizontal, vertical));
    }

    public static UiModifier withSpec(UiModifier modifier, OverlaySpec spec) {
        return then(modifier, spec);
    }

    // Compose's Image: a node with the bitmap, its description and scale; filterMode 0 draws
    // the pixels unfiltered.
    public static void image(BitmapImage image, String description, android.widget.ImageView.ScaleType scale, ImageDefaults defaults, int filterMode, ComposeContext composer, int changed, int defaultsMask) {
        UiNode node = BoxKit.open(composer, EmptyModifier.INSTANCE, null);
        node.image = image.bitmap;
        node.description = description;
        node.scale = scale;
        node.filter = filterMode != 0;
        composer.endGroup(true);
    }

}
