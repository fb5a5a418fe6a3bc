package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the Compose runtime's SlotWriter: writes its table's slots at head. limit is the end of
 * the usable slots, offset the slots kept free after them; pending counts slots written since the last
 * flush, count those flushed; inserting is the depth of open inserts; tail is the current slot end.
 */
public final class Painter {
    public final SlotTable table;
    public int inserting, count, limit, offset, head, tail, pending;

    public Painter(SlotTable table) {
        this.table = table;
        this.limit = table.slots.length;
    }

    public int capacity() {
        return table.slots.length;
    }

    public void clear() {
        Arrays.fill(table.slots, null);
    }

    public void beginInsert() {
        inserting++;
    }

    public void endInsert() {
        inserting--;
    }

    // Moves the group in slot index of from into the slot at head.
    public void moveFrom(SlotTable from, int index) {
        table.slots[head++] = from.slots[index];
        from.slots[index] = null;
        pending++;
    }

    public void flush() {
        count += pending;
        pending = 0;
    }

    // A normal close flushes first; either way the table can be written again.
    public void close(boolean normal) {
        if (normal) {
            flush();
        }
        table.writing = false;
    }
}
