package unnamed;

import java.util.Comparator;

/**
 * Stand-in for the Compose comparators that order ChangeInfos by their key's index in applier: types 0
 * and 1 ascending, types 2 and 3 (the lists that run toward the start) descending.
 */
public final class ChangeComparator implements Comparator {
    public final LayoutApplier applier;
    public final byte type;

    public ChangeComparator(LayoutApplier applier, byte type) {
        this.applier = applier;
        this.type = type;
    }

    @Override
    public int compare(Object a, Object b) {
        int order = Integer.compare(applier.indexOf(((ChangeInfo) a).key), applier.indexOf(((ChangeInfo) b).key));
        return type >= 2 ? -order : order;
    }
}
