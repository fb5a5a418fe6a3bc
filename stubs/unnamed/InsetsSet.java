package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Stand-in for androidx.core's WindowInsetsCompat over the platform WindowInsets.
 */
public final class InsetsSet {
    public final Impl impl;

    public InsetsSet(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    /** The insets shrunk by the given amounts on each side, never below 0. */
    public static InsetValues inset(InsetValues insets, int left, int top, int right, int bottom) {
        return new InsetValues(Math.max(0, insets.left - left), Math.max(0, insets.top - top), Math.max(0, insets.right - right), Math.max(0, insets.bottom - bottom));
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the types in typeMask (WindowInsets.Type bits). */
        public InsetValues getInsets(int typeMask) {
            Insets insets = this.insets.getInsets(typeMask);
            return new InsetValues(insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}
