package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Stand-in for androidx.core's WindowInsetsCompat.Builder: starts as a copy of the given insets and
 * takes insets per type.
 */
public class InsetsBuilder {
    public final WindowInsets.Builder builder;

    public InsetsBuilder(InsetsSet insets) {
        this.builder = new WindowInsets.Builder(insets.impl.insets);
    }

    public void setInsets(int typeMask, InsetValues insets) {
        this.builder.setInsets(typeMask, Insets.of(insets.left, insets.top, insets.right, insets.bottom));
    }

    public InsetsSet build() {
        return new InsetsSet(this.builder.build());
    }
}
