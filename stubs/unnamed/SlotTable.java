package unnamed;

/**
 * Stand-in for the Compose runtime's SlotTable: a fixed number of slots, written by one Painter at a
 * time.
 */
public final class SlotTable {
    public final Object[] slots;
    public boolean writing;

    public SlotTable(int capacity) {
        this.slots = new Object[capacity];
    }

    public Painter openWriter() {
        if (writing) {
            throw new IllegalStateException("Cannot start a writer when another writer is pending");
        }
        writing = true;
        return new Painter(this);
    }

    public int anchorIndex(GroupAnchor anchor) {
        // Compose first checks that no writer is open and that the anchor is valid; this stub does
        // not.
        return anchor.location;
    }
}
