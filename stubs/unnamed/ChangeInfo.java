package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for a Compose lazy-layout measured item: its key, main-axis size and spacing, the effects
 * running on it and its placed offset (x in the upper 32 bits, y in the lower).
 */
public final class ChangeInfo {
    public final Object key;
    public final int size;
    public final int spacing;
    public final ArrayList effects = new ArrayList();
    long offset;

    public ChangeInfo(Object key, int size, int spacing) {
        this.key = key;
        this.size = size;
        this.spacing = spacing;
    }

    // The item has one placeable, so every index gives its offset.
    public long getOffset(int index) {
        return offset;
    }

    // Places the item at mainAxisOffset; start and end bound the layout, which needs no clipping here.
    public void position(int mainAxisOffset, int start, int end) {
        offset = (long) mainAxisOffset << 32;
    }
}
