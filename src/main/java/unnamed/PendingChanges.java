/*
 * Reorders a list of ChangeInfo entries in place, using scratch state kept between calls.
 * applyChanges cancels each change's effects and copies the keys in scopeSet into valueSet, minus
 * the incoming keys. It sorts the moved and deactivated lists with ChangeComparator, then puts
 * moved entries reversed at the front and deactivated ones at the end. A call that runs to the end
 * clears its work lists and valueSet, and previousKeyMap keeps the applier for the next call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PendingChanges {
	public final ScopeSet scopeSet;
	public final ValueSet valueSet;
	public final ArrayList removedList, insertedList, movedList, deactivatedList, pendingList;
	
	/**
	 * Holds the applier from the previous applyChanges call, which orders the removed and inserted
	 * lists.
	 */
	public LayoutApplier previousKeyMap;
	
	public PendingChanges() {
		long[] emptyMetadata = ScopeSetDefaults.EMPTY_METADATA;
		scopeSet = new ScopeSet();
		ValueSet emptySet = ValueSetDefaults.EMPTY;
		valueSet = new ValueSet();
		removedList = new ArrayList();
		insertedList = new ArrayList();
		movedList = new ArrayList();
		deactivatedList = new ArrayList();
		pendingList = new ArrayList();
	}
	
	/**
	 * Adds size plus spacing to the running total in total[0] and returns it clamped at zero. The
	 * stored total is not clamped. Example: -10 with size 4 and spacing 2 stores -4 and returns 0.
	 */
	public static int accumulateOffset(int[] total, ChangeInfo change) {
		total[0] += change.size + change.spacing;
		return Math.max(0, total[0]);
	}
	
	/**
	 * Returns 0 when nothing is pending.
	 */
	public final long pendingOffset() {
		if (pendingList.size() > 0) {
			Formats.consume(pendingList.get(0));
			throw null;
		}
		return 0L;
	}
	
	public final void applyChanges(int start, int end, ArrayList changes, LayoutApplier applier, LayoutState slots, boolean transaction, boolean fromParent, int from, int to, boolean incomplete) {
		LayoutApplier previousApplier = previousKeyMap;
		// After this swap, the previous applier orders removed and inserted entries, while this
		// call's applier orders moved and deactivated entries and is kept for the next call.
		previousKeyMap = applier;
		for (int i = 0; i < changes.size(); ++i) {
			ChangeInfo change = (ChangeInfo) changes.get(i);
			for (int j = 0; j < change.effects.size(); ++j) {
				((Effect) change.effects.get(j)).cancel();
			}
		}
		
		// With no tracked scopes, the list comes back as given: effects are already cancelled and
		// the work lists are untouched.
		if (scopeSet.isEmpty()) {
			flushScopes();
			return;
		}
		ChangeInfo last = (ChangeInfo) AbstractUtils.last(changes);
		boolean slotAnchors = transaction || !fromParent;
		Object[] keys = scopeSet.keys;
		long[] metadata = scopeSet.metadata;
		// The scan treats metadata.length - 2 as the last group index; a negative value means
		// there are no groups to visit.
		int lastGroup = metadata.length - 2;
		// Walks the occupied slots of the hash set's metadata groups
		if (lastGroup >= 0) {
			for (int j = 0; ; j++) {
				long group = metadata[j];
				// A metadata byte below 128 marks an occupied slot. This test matches only when
				// every byte in the group is empty or deleted, so such groups are skipped whole.
				if ((((~group << 7) & group) & -9187201950435737472L) != -9187201950435737472L) {
					// Groups hold eight slots. Every group before the last is scanned fully, and
					// the last group (j == lastGroup) only seven: ~(j - lastGroup) >>> 31 is 0 while
					// j < lastGroup and 1 at j == lastGroup.
					int limit = 8 - (~(j - lastGroup) >>> 31);
					for (int index = 0; index < limit; index++) {
						if ((255 & group) < 128) {
							valueSet.add(keys[(j << 3) + index]);
						}
						group >>= 8;
					}
					if (limit != 8) {
						break;
					}
				}
				if (j == lastGroup) {
					break;
				}
			}
		}
		// After this loop valueSet holds only the scopeSet keys that no incoming change carries,
		// and each incoming key is also removed from scopeSet.
		for(int k = 0; k < changes.size(); ++k) {
			ChangeInfo change = (ChangeInfo) changes.get(k);
			Object key = change.key;
			List effects = change.effects;
			valueSet.remove(key); 
			for (int j = 0; j < effects.size(); ++j) {
				((Effect) effects.get(j)).cancel();
			}			
			Formats.consume(scopeSet.remove(change.key));
		}
		
		int[] offset = new int[1];
		// Removed and inserted entries are ordered against the previous applier only in a
		// slot-anchored pass that follows an earlier call and is marked incomplete.
		if (slotAnchors && previousApplier != null && incomplete) {
			if (!removedList.isEmpty()) {
				if (removedList.size() > 1) {
					SortUtils.sortWith(removedList, new ChangeComparator(previousApplier, (byte) 2));
				}
				if (removedList.size() > 0) {
					ChangeInfo change = (ChangeInfo) removedList.get(0);
					accumulateOffset(offset, change);
					Formats.consume(scopeSet.get(change.key));
					change.getOffset(0);
					throw null;
				} else {
					Arrays.fill(offset, 0, 1, 0);
				}
			}
			if (!insertedList.isEmpty()) {
				if (insertedList.size() > 1) {
					SortUtils.sortWith(insertedList, new ChangeComparator(previousApplier, (byte) 0));
				}
				if (insertedList.size() > 0) {
					ChangeInfo change = (ChangeInfo) insertedList.get(0);
					accumulateOffset(offset, change);
					Formats.consume(scopeSet.get(change.key));
					change.getOffset(0);
					throw null;
				} else {
					Arrays.fill(offset, 0, 1, 0);
				}
			}
		}
		
		Object[] elements = valueSet.elements;
		long[] valueMetadata = valueSet.metadata;
		lastGroup = valueMetadata.length - 2;
		if (lastGroup >= 0) {
			for (int j = 0; ; j++) {
				long group = valueMetadata[j];
				if (((~group << 7) & group & -9187201950435737472L) != -9187201950435737472L) {
					int limit = 8 - (~(j - lastGroup) >>> 31);
					for (int index = 0; index < limit; index++) {
						if ((255 & group) < 128) {
							Formats.consume(scopeSet.get(elements[(j << 3) + index]));
						}
						group >>= 8;
					}
					if (limit != 8) {
						break;
					}
				}
				if (j == lastGroup) {
					break;
				}
			}
		}
		
		if (!movedList.isEmpty()) {
			if (movedList.size() > 1) {
				SortUtils.sortWith(movedList, new ChangeComparator(applier, (byte) 3));
			}
			
			for(int m = 0; m < movedList.size(); m++){
				ChangeInfo change = (ChangeInfo) movedList.get(m);
				Formats.consume(scopeSet.get(change.key));
				int clampedOffset = accumulateOffset(offset, change);
				if (!transaction) {
					throw null;
				}
				// The first change's packed offset keeps its position in the high 32 bits, and the
				// clamped running offset is subtracted from it. Example: a high half of 120 and a
				// clamped offset of 30 give 90.
				change.position((int) (((ChangeInfo) AbstractUtils.first(changes)).getOffset(0) >> 32) - clampedOffset, start, end);
				if (slotAnchors) {
					Formats.consume(scopeSet.get(change.key));
					throw null;
				}
			}
			// The offset is reset so the deactivated pass starts from zero.
			Arrays.fill(offset, 0, 1, 0);
		}
		
		if (!deactivatedList.isEmpty()) {
			if (deactivatedList.size() > 1) {
				SortUtils.sortWith(deactivatedList, new ChangeComparator(applier, (byte) 1));
			}
			
			if (deactivatedList.size() > 0) {
				ChangeInfo change = (ChangeInfo) deactivatedList.get(0);
				Formats.consume(scopeSet.get(change.key));
				accumulateOffset(offset, change);
				throw null;
			}
		}
		// Example: changes [A, B], moved [M1, M2] and deactivated [D] become [M2, M1, A, B, D].
		Collections.reverse(movedList);
		changes.addAll(0, movedList);
		changes.addAll(deactivatedList);
		// Clearing here leaves the scratch lists and valueSet empty for the next call, while the
		// caller's list keeps the merged entries.
		removedList.clear();
		insertedList.clear();
		movedList.clear();
		deactivatedList.clear();
		valueSet.clear();
		
	}

	/**
	 * Does nothing when the set's size is zero.
	 */
	public final void flushScopes() {
		ScopeSet set = this.scopeSet;
		if (set.size != 0) {
			Object[] values = set.values;
			long[] metadata = set.metadata;
			int last = metadata.length - 2;
			if (last >= 0) {
				for (int j = 0; ; j++) {
					long group = metadata[j];
					if (((~group << 7) & group & -9187201950435737472L) != -9187201950435737472L) {
						int limit = 8 - (~(j - last) >>> 31);
						for (int index = 0; index < limit; index++) {
							if ((255 & group) < 128) {
								Formats.consume(values[(j << 3) + index]);
								throw null;
							}
							group >>= 8;
						}
						if (limit != 8) {
							break;
						}
					}
					if (j == last) {
						break;
					}
				}
			}

			set.clear();
		}
	}
}
