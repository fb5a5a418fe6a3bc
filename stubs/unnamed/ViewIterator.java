package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in for Kotlin's AbstractList iterator: walks a list view from its start. Kind 0 is the
 * only kind.
 */
public final class ViewIterator implements Iterator {
    private final List list;
    private int index;

    public ViewIterator(List list, byte kind) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
