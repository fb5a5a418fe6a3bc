package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Kotlin's AbstractList.SubList: a view of list from fromIndex (inclusive) to
 * toIndex (exclusive).
 */
public final class SubListView extends AbstractList {
    private final List list;
    private final int fromIndex;
    private final int toIndex;

    public SubListView(List list, int fromIndex, int toIndex) {
        // No range check here; Kotlin's SubList throws for indices outside the list.
        this.list = list;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size());
        }
        return list.get(fromIndex + index);
    }

    @Override
    public int size() {
        return toIndex - fromIndex;
    }
}
