package unnamed;

/**
 * Stand-in for androidx.collection's MutableScatterSet: a ScopeSet whose keys are the elements, so
 * elements and metadata follow the same slot layout.
 */
public final class ValueSet {
    final ScopeSet map = new ScopeSet();
    /**
     * These mirror ScopeSet's arrays and are reassigned after changes, whereas androidx's
     * ScatterSet stores these arrays itself.
     */
    public Object[] elements = map.keys;
    public long[] metadata = map.metadata;

    public void add(Object element) {
        map.set(element, element);
        elements = map.keys;
        metadata = map.metadata;
    }

    public void remove(Object element) {
        map.remove(element);
        metadata = map.metadata;
    }

    public void clear() {
        map.clear();
        metadata = map.metadata;
    }
}
