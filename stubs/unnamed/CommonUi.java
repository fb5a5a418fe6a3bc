package unnamed;

/**
 * Stand-in for Compose UI helpers (text, background) and shared empty arrays, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class CommonUi {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    // Compose's Text: a node with the text; a set bit of defaults gives that parameter (0 text,
    // 1 modifier, 2 color, 3 fontSize, ...) its default. Parameters 4 to 7 are not shown here.
    public static void text(String text, UiModifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight, boolean softWrap, int maxLines, ComposeContext composer, int changed, int defaults) {
        UiNode node = BoxKit.open(composer, (defaults & 2) != 0 ? EmptyModifier.INSTANCE : modifier, null);
        node.text = text;
        node.color = (defaults & 4) != 0 ? 0L : color;
        node.fontSize = (defaults & 8) != 0 ? 0L : fontSize;
        composer.endGroup(true);
    }

    // Compose's background(color, shape): the colour (a packed colour long) behind a rounded
    // rectangle of the given corner radius in dp.
    public static UiModifier background(UiModifier modifier, long color, long unused, boolean unusedFlag, float radius, int defaults) {
        return ComposeUtils.then(modifier, new UiModifier.Background(color, radius));
    }

}
