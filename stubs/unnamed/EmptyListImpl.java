package unnamed;

import java.util.AbstractList;

/**
 * Stand-in for Kotlin's EmptyList: the one empty read-only list.
 */
public final class EmptyListImpl extends AbstractList {
    public static final EmptyListImpl INSTANCE = new EmptyListImpl();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
