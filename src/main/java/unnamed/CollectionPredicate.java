/*
 * Wraps a collection as a one-argument function whose mode byte picks between a membership test
 * and a retainAll on the argument list.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionPredicate implements UnaryFunction {
    public final byte mode;

    public final Collection collection;

    @Override
    public final Object invoke(Object element) {
        boolean result;
        switch (this.mode) {
            case 0:
                result = this.collection.contains(element);
                break;
            case 1:
                result = this.collection.contains(element);
                break;
            case 2:
            // Mode 2 and any unknown mode cast the element to List and keep only the items found
            // in the collection, mutating that list; the result says whether the list changed.
            default:
                result = ((List) element).retainAll(this.collection);
        }

        return result;
    }

    public CollectionPredicate(Collection collection, byte mode) {
        this.mode = mode;
        this.collection = collection;
    }
}
