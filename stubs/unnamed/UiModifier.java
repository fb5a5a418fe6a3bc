package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

/**
 * Stand-in for Compose's Modifier: a chain of recorded elements (size, padding, background,
 * alignment, shadow, overlay, pointerInput, clickable), outermost first.
 */
public class UiModifier {
    private final UiModifier outer;
    private final UiModifier inner;

    protected UiModifier() {
        this(null, null);
    }

    UiModifier(UiModifier outer, UiModifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    // Adds the chain's elements to out, outermost first.
    void collect(List<UiModifier> out) {
        if (outer == null) {
            out.add(this);
        } else {
            outer.collect(out);
            inner.collect(out);
        }
    }

    /**
     * These elements keep Object's identity equality, unlike Compose's size, padding, background,
     * pointerInput and clickable elements, which compare their values.
     */
    public static final class Size extends UiModifier {
        public final float width;
        public final float height;

        Size(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    public static final class Padding extends UiModifier {
        public final float horizontal;
        public final float vertical;

        Padding(float horizontal, float vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }
    }

    public static final class Background extends UiModifier {
        public final long color;
        public final float radius;

        Background(long color, float radius) {
            this.color = color;
            this.radius = radius;
        }
    }

    public static final class PointerInput extends UiModifier {
        public final PointerInputEventHandler handler;

        PointerInput(PointerInputEventHandler handler) {
            this.handler = handler;
        }
    }

    public static final class Clickable extends UiModifier {
        public final NullaryAction action;
        public final boolean button;

        Clickable(NullaryAction action, boolean button) {
            this.action = action;
            this.button = button;
        }
    }
}
