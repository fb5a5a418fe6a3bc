/*
 * Holds a navigation history made of the entries before the current one, an optional current entry
 * and the entries after it, plus the current index. The merged list is built on first use and
 * cached in mergedHistory. equals, hashCode and toString all go through that list, so two
 * histories compare by merged entries and index, not by how the entries are split.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
    public final List previousEntries;
    public final Constants currentEntry;
    public final List nextEntries;
    public final int currentIndex;
    public MutableListBuilder mergedHistory;

    public NavigationEventHistory(Constants currentEntry, List previousEntries, int currentIndex) {
        this.previousEntries = previousEntries;
        this.currentEntry = currentEntry;
        // Both constructors leave next entries empty, so the merged list is the previous entries
        // plus any current entry.
        this.nextEntries = EmptyListImpl.INSTANCE;
        this.currentIndex = currentIndex;
    }

    public NavigationEventHistory() {
        // Empty history: no current entry, no previous entries and index -1.
        this(null, EmptyListImpl.INSTANCE, -1);
    }

    // Lazily builds and caches previous entries, the current entry and next entries as one list.
    public final List getMergedHistory() {
        MutableListBuilder history = this.mergedHistory;
        if (history == null) {
            MutableListBuilder builder = CollectionUtils.createListBuilder();
            builder.addAll(this.previousEntries);
            Constants current = this.currentEntry;
            // A null current entry adds nothing, so the merged size then equals the previous
            // count.
            if (current != null) {
                builder.add(current);
            }

            builder.addAll(this.nextEntries);
            history = CollectionUtils.build(builder);
            // Once set, the cache is returned on every later call. Changes made to the source
            // lists after first use therefore do not show up in it.
            this.mergedHistory = history;
        }

        return history;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && NavigationEventHistory.class == other.getClass()) {
            NavigationEventHistory that = (NavigationEventHistory) other;
            if (this.currentIndex != that.currentIndex) {
                return false;
            } else {
                return this.getMergedHistory().equals(that.getMergedHistory());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: a merged-list hash of 100 at index 2 gives 162.
        return this.getMergedHistory().hashCode() + this.currentIndex * 31;
    }

    @Override
    public String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.getMergedHistory() + ')';
    }
}
