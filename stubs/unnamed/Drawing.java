package unnamed;

import android.graphics.Canvas;

/**
 * Stand-in for Compose's Canvas composable and DrawScope: a node whose view calls the draw action
 * with a DrawScope of its own size.
 */
public final class Drawing {
    public static void canvas(UiModifier modifier, UnaryAction draw, ComposeContext composer, int changed) {
        BoxKit.open(composer, modifier, null).draw = draw;
        composer.endGroup(true);
    }

    public static final class DrawScope {
        public final Canvas canvas;
        public final float width;
        public final float height;

        public DrawScope(Canvas canvas, float width, float height) {
            this.canvas = canvas;
            this.width = width;
            this.height = height;
        }
    }
}
