/*
 * Keeps a hash set of objects in insertion order using open addressing. Each slot has a control
 * byte, an element and a packed pair of links, and the links chain entries from tail (oldest) to
 * head (newest). Lookups hash the element, probe eight control bytes at a time, and confirm each
 * tag hit with CollectionUtils.areEqual. add and plusAssign call findInsertSlot, which claims a
 * slot and writes its tag; they then store the element and links themselves. Removal leaves
 * deleted markers that only clear, allocate or a rehash inside findInsertSlot turn back into free
 * space, and every rehash rewrites links, head and tail through a map of old to new positions.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public final class ObjectLinkedSet {

    // Most recently added entry.
    public int head = Integer.MAX_VALUE;

    // Oldest entry; iteration starts here.
    public int tail = Integer.MAX_VALUE;

    /**
     * Count of live elements. findInsertSlot raises it for a new slot and removeAt lowers it, and
     * callers detect a new insert by comparing it before and after.
     */
    public int size;

    // One control byte per slot: 0x80 empty, 0xFE deleted, 0xFF sentinel, otherwise the 7-bit hash tag.
    public long[] control = HashCapacity.EMPTY_GROUP;

    /**
     * Indexed like the control bytes. A slot only means something while its control byte is below
     * 128, and removeAt and clear null it out.
     */
    public Object[] slots = CommonUi.EMPTY_OBJECTS;

    // Per slot: the previous entry in the low 31 bits and the next entry in the 31 bits above.
    public long[] links = ComposeUtils.EMPTY_LONG_ARRAY;

    /**
     * How many more empty slots may be filled before findInsertSlot must rehash or grow. Taking an
     * empty slot costs one, reusing a deleted slot costs nothing, and removal never gives any
     * back.
     */
    public int growthLeft;

    /**
     * Slot count, also used as the bit mask for every index wrap-around (index & capacity).
     * allocate makes it 0 or at least 7.
     */
    public int capacity;

    /**
     * Rejects a negative request, then sizes the table through HashCapacity.unloadedCapacity and
     * allocate. With size still 0, growthLeft starts at the full loaded capacity.
     */
    public ObjectLinkedSet(int capacity) {
        if (capacity < 0) {
            Preconditions.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        allocate(HashCapacity.unloadedCapacity(capacity));
    }

    /**
     * Returns true only when the element was not present, because findInsertSlot raises size only
     * for a new slot. A new entry becomes head: its previous link is the old head and it has no next
     * entry. An element already present keeps its place.
     */
    public final boolean add(Object element) {
        // findInsertSlot reports a new slot only by raising size, so comparing size before and
        // after tells an insert from a duplicate.
        int previousSize = this.size;
        int index = findInsertSlot(element);
        if (this.size == previousSize) {
            return false;
        }
        // findInsertSlot has already written the tag, so the slot would hold a tag with no element
        // until the element and links are stored here.
        slots[index] = element;
        long[] links = this.links;
        int head = this.head;
        // The previous field gets the old head and the next field gets the none marker. For an
        // empty set, head is Integer.MAX_VALUE, so the previous field holds that marker too.
        links[index] = head & 0x7fffffffL | 0x3fffffff80000000L;
        if (head != Integer.MAX_VALUE) {
            // Clears the old head's next field and writes the new index into it, keeping its
            // previous field and its top two bits.
            links[head] = links[head] & 0xc00000007fffffffL | (index & 0x7fffffffL) << 31;
        }
        this.head = index;
        // Only the first entry into an empty set also becomes the tail.
        if (tail == Integer.MAX_VALUE) {
            tail = index;
        }
        return this.size != previousSize;
    }

    /**
     * Empties the table in place, keeping the arrays and the capacity.
     */
    public final void clear() {
        size = 0;
        long[] control = this.control;
        if (control != HashCapacity.EMPTY_GROUP) {
            // Mark every slot empty, then write the sentinel byte after the last slot.
            ArrayUtils.fillLongs(control, -9187201950435737472L);
            int capacity = this.capacity;
            // The sentinel byte sits at slot index capacity. For example, capacity 15 puts it in
            // word 1, bits 56 to 63.
            int sentinelWord = capacity >> 3;
            long bits = control[sentinelWord];
            long mask = 255L << ((capacity & 7) << 3);
            control[sentinelWord] = bits & ~mask | mask;
        }
        // Nulls out the elements so the set stops holding references to them.
        ArrayUtils.fillObjects(0, this.capacity, null, this.slots);
        ArrayUtils.fillLongs(links, 4611686018427387903L);
        head = Integer.MAX_VALUE;
        tail = Integer.MAX_VALUE;
        // size is 0 here, so growthLeft becomes the full loaded capacity.
        growthLeft = HashCapacity.loadedCapacity(this.capacity) - size;
    }

    /**
     * Probes from the hash's home group and returns true on the first tag hit whose element
     * areEqual the argument. null hashes as 0 and is stored and found like any other element.
     */
    public final boolean contains(Object element) {
        // The same hash, mix, tag and probe start are computed in findInsertSlot, remove and each
        // rehash. Changing one without the others makes stored entries unreachable.
        int hash = (element != null ? element.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        // The low seven bits become the tag, so a stored tag is 0 to 127 and never looks like a
        // special byte. The bits above pick the start slot.
        int tag = mixed & 0x7f;
        int capacity = this.capacity;
        int index = mixed >>> 7 & capacity;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = index >> 3;
            // shift is the bit offset of index within its word. For example, index 10 reads word 1
            // from bit 16 and takes the missing high bytes from word 2. The trailing mask zeroes
            // word 2's part when shift is 0, because Java treats a long shift by 64 as a shift by
            // 0 and would otherwise OR the whole next word in.
            int shift = (index & 7) << 3;
            // Load the 8 control bytes starting at index.
            long group = control[wordIndex] >>> shift | control[wordIndex + 1] << 64 - shift & -(long) shift >> 63;
            long matches = tag * 72340172838076673L ^ group;
            // candidates gets a high bit in each byte that may equal the tag. Every hit is checked
            // with areEqual, so a false hit only costs one comparison.
            long candidates = matches - 72340172838076673L & ~matches & 0x8080808080808080L;
            while (true) {
                int found;
                if (candidates != 0L) {
                    // The lowest set bit gives the byte offset in the group. Adding index and
                    // masking with capacity turns that offset into a slot, wrapping past the end.
                    found = (Long.numberOfTrailingZeros(candidates) >> 3) + index & capacity;
                    if (!CollectionUtils.areEqual(slots[found], element)) {
                        // Drops the lowest hit and tries the next one.
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    // Stop probing once the group holds an empty slot.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        // Deleted slots do not end the search, because an entry may have been
                        // placed beyond them. The offset grows by 8, 16, 24, so from home index h
                        // the groups tried start at h, h+8, h+24, h+48, each wrapped by capacity.
                        probeOffset += 8;
                        index = index + probeOffset & capacity;
                        break;
                    }
                    found = -1;
                }
                return found >= 0;
            }
        }
    }

    /**
     * Returns the slot of an equal element already present and changes nothing; otherwise it
     * claims a slot for a new element. For a new element it may rehash or grow first, then raises
     * size, charges growthLeft and writes the tag. The element and links are left for the caller
     * to store.
     */
    public final int findInsertSlot(Object element) {
        int hash = (element != null ? element.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int probeHash = mixed >>> 7;
        int tag = mixed & 0x7f;
        int capacity = this.capacity;
        int index = probeHash & capacity;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long group = control[wordIndex] >>> shift | control[wordIndex + 1] << 64 - shift & -(long) shift >> 63;
            long tagBits = tag;
            long matches = group ^ tagBits * 72340172838076673L;
            // Uses the same tag scan as contains. An existing equal element is returned before any
            // slot is claimed, so a duplicate never gets a second slot.
            for (long candidates = matches - 72340172838076673L & ~matches & 0x8080808080808080L; candidates != 0L; candidates &= candidates - 1L) {
                int slot = (Long.numberOfTrailingZeros(candidates) >> 3) + index & capacity;
                if (CollectionUtils.areEqual(this.slots[slot], element)) {
                    return slot;
                }
            }
            // A group with an empty slot proves the element is absent. The new entry goes in the
            // first empty or deleted slot of its probe sequence, which may come before this group.
            if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
                int target = findEmptySlot(probeHash);
                int deletedCost;
                // Rehashes only when the budget is spent and the chosen slot is not a deleted one,
                // since reusing a deleted slot costs no growth.
                if (this.growthLeft == 0 && (this.control[target >> 3] >> ((target & 7) << 3) & 0xffL) != 254L) {
                    int currentCapacity = this.capacity;
                    // Rehashes in place when capacity exceeds 8 and size * 32 <= capacity * 25.
                    // For example, capacity 15 with 11 entries gives 352 <= 375 and rehashes in
                    // place, while 12 entries give 384 and the table grows instead.
                    if (currentCapacity > 8 && Long.compareUnsigned((long) size << 5, currentCapacity * 25L) <= 0) {
                        // Few live entries: drop the deleted slots by rehashing in place.
                        long[] metadata = this.control;
                        if (metadata == null) {
                            deletedCost = 0;
                        } else {
                            int slotCount = this.capacity;
                            Object[] elements = this.slots;
                            long[] entryLinks = this.links;
                            // The low 32 bits hold the slot each original slot ended up in.
                            long[] moves = new long[slotCount];
                            // Every slot starts at the same marker. The keep-in-place step writes
                            // a slot only while it still holds that marker, and the high 32 bits,
                            // read as an origin, are compared with Integer.MAX_VALUE to tell
                            // whether an entry arrived there by a swap.
                            Arrays.fill(moves, 0, slotCount, 9223372034707292159L);
                            deletedCost = 0;
                            int groupCount = slotCount + 7 >> 3;
                            // Turn full slots into deleted ones and all special slots into empty ones.
                            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                                long special = metadata[groupIndex] & 0x8080808080808080L;
                                // Per byte, a full byte such as 0x2A becomes 0xFE, and an 0x80,
                                // 0xFE or 0xFF byte becomes 0x80. The addition never carries
                                // between bytes, because each special byte turns into 0x7F + 1.
                                metadata[groupIndex] = ~special + (special >>> 7) & 0xfefefefefefefefeL;
                            }
                            int metadataLength = metadata.length;
                            int sentinelGroup = metadataLength - 2;
                            // The pass above wiped the sentinel, so it is restored as the top byte
                            // of the second-to-last word, and then the mirror word is refreshed
                            // from word 0.
                            metadata[sentinelGroup] = metadata[sentinelGroup] & 0xffffffffffffffL | 0xff00000000000000L;
                            metadata[metadataLength - 1] = metadata[0];
                            int position = 0;
                            // Each 0xFE byte now marks an entry not yet placed. A placed entry
                            // gets its tag back, or its old slot becomes 0x80, so the scan comes
                            // back to a position until it settles.
                            while (position != slotCount) {
                                int positionWord = position >> 3;
                                long positionBits = metadata[positionWord];
                                int positionShift = (position & 7) << 3;
                                long status = positionBits >> positionShift & 0xffL;
                                if (status != 128L && status == 254L) {
                                    Object current = elements[position];
                                    int currentHash = (current != null ? current.hashCode() : 0) * -862048943;
                                    int currentMixed = currentHash ^ currentHash << 16;
                                    int currentProbe = currentMixed >>> 7;
                                    int destination = findEmptySlot(currentProbe);
                                    int probeStart = currentProbe & slotCount;
                                    // Dividing each slot's distance from the probe start by 8
                                    // gives its probe group. For example, start 3, destination 5
                                    // and position 9 give 2/8 and 6/8, both group 0, so the entry
                                    // stays where it is.
                                    if ((destination - probeStart & slotCount) / 8 == (position - probeStart & slotCount) / 8) {
                                        // Already in the right group: only restore its tag.
                                        metadata[positionWord] = metadata[positionWord] & ~(255L << positionShift) | (long) (currentMixed & 0x7f) << positionShift;
                                        if (moves[position] == 9223372034707292159L) {
                                            long self = position;
                                            moves[position] = self << 32 | self;
                                        }
                                        // Each control write during the pass is followed by a
                                        // mirror refresh, so findEmptySlot reads current bytes
                                        // near the end of the table.
                                        metadata[metadata.length - 1] = metadata[0];
                                        position++;
                                    } else {
                                        int destinationWord = destination >> 3;
                                        long destinationBits = metadata[destinationWord];
                                        int destinationShift = (destination & 7) << 3;
                                        // findEmptySlot returns only empty or deleted slots, and
                                        // during this pass every deleted slot holds an unplaced
                                        // entry. So the else branch always swaps with one of those
                                        // entries.
                                        if ((destinationBits >> destinationShift & 0xffL) == 128L) {
                                            // Move the entry into an empty slot.
                                            metadata[destinationWord] = destinationBits & ~(255L << destinationShift) | (long) (currentMixed & 0x7f) << destinationShift;
                                            metadata[positionWord] = metadata[positionWord] & ~(255L << positionShift) | 128L << positionShift;
                                            elements[destination] = elements[position];
                                            elements[position] = null;
                                            entryLinks[destination] = entryLinks[position];
                                            entryLinks[position] = 4611686018427387903L;
                                            // The low 32 bits of moves[x] hold where original slot
                                            // x's entry now lives. A non-marker origin here names
                                            // the original slot of the entry parked at position,
                                            // and that slot's forward entry is redirected to
                                            // destination.
                                            int origin = (int) (moves[position] >> 32 & 0xffffffffL);
                                            if (origin != Integer.MAX_VALUE) {
                                                moves[origin] = moves[origin] & ~0xffffffffL | destination;
                                                moves[position] = moves[position] & 0xffffffffL | 0xffffffff00000000L;
                                            } else {
                                                moves[position] = 0x7fffffff00000000L | destination;
                                            }
                                            moves[destination] = (long) position << 32 | moves[destination] & 0xffffffffL;
                                        } else {
                                            // Swap with the deleted slot and handle the swapped-in entry next.
                                            metadata[destinationWord] = destinationBits & ~(255L << destinationShift) | (long) (currentMixed & 0x7f) << destinationShift;
                                            Object swapped = elements[destination];
                                            elements[destination] = elements[position];
                                            elements[position] = swapped;
                                            long swappedLink = entryLinks[destination];
                                            entryLinks[destination] = entryLinks[position];
                                            entryLinks[position] = swappedLink;
                                            int origin = (int) (moves[position] >> 32 & 0xffffffffL);
                                            if (origin != Integer.MAX_VALUE) {
                                                long originBits = moves[origin] & ~0xffffffffL;
                                                long destinationIndex = destination;
                                                moves[origin] = originBits | destinationIndex;
                                                moves[position] = destinationIndex << 32 | moves[position] & 0xffffffffL;
                                            } else {
                                                long destinationIndex = destination;
                                                moves[position] = destinationIndex << 32 | destinationIndex;
                                                origin = position;
                                            }
                                            moves[destination] = (long) origin << 32 | position;
                                            // destination now holds the entry that came from
                                            // origin. The decrement cancels the coming increment,
                                            // so the entry just swapped into position is rehashed
                                            // next.
                                            position--;
                                        }
                                        metadata[metadata.length - 1] = metadata[0];
                                        position++;
                                    }
                                    continue;
                                }
                                position++;
                            }
                            // No deleted markers remain after the pass, so growthLeft is rebuilt
                            // from the live count.
                            this.growthLeft = HashCapacity.loadedCapacity(this.capacity) - size;
                            // Point the links at the new slot positions.
                            long[] updatedLinks = this.links;
                            int linkCount = updatedLinks.length;
                            for (int linkIndex = 0; linkIndex < linkCount; linkIndex++) {
                                long link = updatedLinks[linkIndex];
                                int next = (int) (link >> 31 & 0x7fffffffL);
                                int previous = (int) (link & 0x7fffffffL);
                                // The top two bits are kept. Each link field is an original slot
                                // index, looked up in the low half of moves, and the none marker
                                // passes through unchanged.
                                updatedLinks[linkIndex] = (link & 0xc000000000000000L
                                        | (next == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (moves[next] & 0xffffffffL)))
                                        << 31
                                        | (previous == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (moves[previous] & 0xffffffffL));
                            }
                            // head and tail also name original slots, so they go through the same
                            // map.
                            int currentHead = this.head;
                            if (currentHead != Integer.MAX_VALUE) {
                                this.head = (int) (moves[currentHead] & 0xffffffffL);
                            }
                            int currentTail = this.tail;
                            if (currentTail != Integer.MAX_VALUE) {
                                this.tail = (int) (moves[currentTail] & 0xffffffffL);
                            }
                        }
                    } else {
                        // Grow the table and reinsert every live entry.
                        deletedCost = 0;
                        // The old arrays are held in locals because allocate replaces the fields.
                        int grownCapacity = HashCapacity.nextCapacity(this.capacity);
                        long[] oldControl = this.control;
                        Object[] oldSlots = this.slots;
                        long[] oldLinks = this.links;
                        int oldCapacity = this.capacity;
                        int[] newPositions = new int[oldCapacity];
                        // allocate computes growthLeft from the current size, which already counts
                        // every live entry reinserted below, so the loop does not charge
                        // growthLeft itself.
                        allocate(grownCapacity);
                        long[] newControl = this.control;
                        Object[] newSlots = this.slots;
                        long[] newLinks = this.links;
                        int newCapacity = this.capacity;
                        for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                            // Only bytes below 128 are live. Deleted and empty slots are dropped,
                            // so growing also clears every deleted marker.
                            if ((oldControl[oldIndex >> 3] >> ((oldIndex & 7) << 3) & 0xffL) < 128L) {
                                Object moved = oldSlots[oldIndex];
                                int movedHash = (moved != null ? moved.hashCode() : 0) * -862048943;
                                int movedMixed = movedHash ^ movedHash << 16;
                                // findEmptySlot now reads the new control array, which has no
                                // deleted slots yet, so it returns the first empty slot on the
                                // probe sequence.
                                int destination = findEmptySlot(movedMixed >>> 7);
                                int destinationWord = destination >> 3;
                                int destinationShift = (destination & 7) << 3;
                                newControl[(destination - 7 & newCapacity) + (newCapacity & 7) >> 3] = newControl[destinationWord] = newControl[destinationWord] & ~(255L << destinationShift)
                                        | (long) (movedMixed & 0x7f) << destinationShift;
                                newSlots[destination] = moved;
                                newLinks[destination] = oldLinks[oldIndex];
                                // Maps each old index to its new one for the link, head and tail
                                // rewrite below.
                                newPositions[oldIndex] = destination;
                            }
                        }
                        long[] remappedLinks = this.links;
                        int linkCount = remappedLinks.length;
                        for (int linkIndex = 0; linkIndex < linkCount; linkIndex++) {
                            long link = remappedLinks[linkIndex];
                            int next = (int) (link >> 31 & 0x7fffffffL);
                            int previous = (int) (link & 0x7fffffffL);
                            remappedLinks[linkIndex] = (link & 0xc000000000000000L
                                    | (next == Integer.MAX_VALUE ? Integer.MAX_VALUE : newPositions[next])) << 31
                                    | (previous == Integer.MAX_VALUE ? Integer.MAX_VALUE : newPositions[previous]);
                        }
                        int currentHead = this.head;
                        if (currentHead != Integer.MAX_VALUE) {
                            this.head = newPositions[currentHead];
                        }
                        int currentTail = this.tail;
                        if (currentTail != Integer.MAX_VALUE) {
                            this.tail = newPositions[currentTail];
                        }
                    }
                    // The table changed under the earlier search, so the slot is found again in
                    // the new layout.
                    target = findEmptySlot(probeHash);
                } else {
                    deletedCost = 0;
                }
                // The claim happens here. A caller that sees size rise must store the element and
                // links at the returned slot.
                size++;
                int remainingGrowth = this.growthLeft;
                long[] finalControl = this.control;
                int targetWord = target >> 3;
                long targetBits = finalControl[targetWord];
                int targetShift = (target & 7) << 3;
                // An empty slot costs one unit of growth. A deleted slot costs deletedCost, which
                // every path sets to 0.
                this.growthLeft = remainingGrowth - ((targetBits >> targetShift & 0xffL) == 128L ? 1 : deletedCost);
                // Mirror index example: with capacity 15, target 3 gives (3 - 7 & 15) + 7 = 19, so
                // word 2, the copy of word 0. Target 9 gives 9, so word 1, its own word, and the
                // second store only repeats the first.
                int finalCapacity = this.capacity;
                // Write the tag and its mirrored copy after the sentinel.
                finalControl[(target - 7 & finalCapacity) + (finalCapacity & 7) >> 3] = finalControl[targetWord] = targetBits & ~(255L << targetShift) | tagBits << targetShift;
                return target;
            }
            // No empty slot in this group, so the search moves on to the next probe group.
            probeOffset += 8;
            index = index + probeOffset & capacity;
        }
    }

    /**
     * Returns the first empty or deleted slot on probeHash's probe sequence, without checking for
     * equal elements or changing state. The sentinel byte never qualifies. Callers pass the mixed
     * hash shifted right by 7, and the loop only ends when such a slot exists.
     */
    public final int findEmptySlot(int probeHash) {
        int capacity = this.capacity;
        int index = probeHash & capacity;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long group = control[wordIndex] >>> shift | control[wordIndex + 1] << 64 - shift & -(long) shift >> 63;
            // Empty or deleted slots in the group.
            long available = group & ~group << 7 & 0x8080808080808080L;
            if (available != 0L) {
                // As with tag hits, the lowest flagged byte wins and the slot wraps through
                // capacity.
                return index + (Long.numberOfTrailingZeros(available) >> 3) & capacity;
            }
            probeOffset += 8;
            index = index + probeOffset & capacity;
        }
    }

    /**
     * Equal when other is an ObjectLinkedSet of the same size that contains every live element of
     * this set. Order is not compared.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ObjectLinkedSet)) {
            return false;
        }
        ObjectLinkedSet set = (ObjectLinkedSet) other;
        if (set.size != size) {
            return false;
        }
        Object[] slots = this.slots;
        long[] control = this.control;
        // Groups 0 to control.length - 2 cover the slots, and the last of them holds seven slots
        // plus the sentinel. For capacity 15 that is group 0 with 8 slots and group 1 with 7.
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = control[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 for every earlier group and 7 for the last. (group - lastGroup) is
                    // negative until the last group, where it is 0, its complement is -1 and the
                    // unsigned shift yields 1.
                    int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        // A low byte below 128 is a full slot. Shifting the word right by 8 brings
                        // up the next slot's byte.
                        if ((0xffL & word) < 128L && !set.contains(slots[(group << 3) + offset])) {
                            return false;
                        }
                        word >>= 8;
                    }
                    if (slotsInGroup != 8) {
                        return true;
                    }
                }
                if (group == lastGroup) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }

    /**
     * Replaces every array with fresh empty ones for the normalized capacity. It does not move
     * entries, so findInsertSlot keeps the old arrays when it grows through it.
     */
    public final void allocate(int capacity) {
        int normalized;
        if (capacity > 0) {
            normalized = Math.max(7, HashCapacity.normalizeCapacity(capacity));
        } else {
            normalized = 0;
        }
        this.capacity = normalized;
        long[] control;
        if (normalized == 0) {
            control = HashCapacity.EMPTY_GROUP;
        } else {
            // One byte per slot plus the sentinel, rounded up to whole words, plus the mirror
            // word. For example, 7 slots give 2 words and 15 give 3.
            int groupCount = (normalized + 15 & ~7) >> 3;
            control = new long[groupCount];
            Arrays.fill(control, 0, groupCount, -9187201950435737472L);
        }
        this.control = control;
        // Mark the slot after the last one as the sentinel.
        int sentinelWord = normalized >> 3;
        long bits = control[sentinelWord];
        long mask = 255L << ((normalized & 7) << 3);
        control[sentinelWord] = bits & ~mask | mask;
        // The current size is charged against the new budget, which is why the grow path can
        // reinsert entries without touching growthLeft.
        growthLeft = HashCapacity.loadedCapacity(this.capacity) - size;
        // Capacity 0 uses the shared empty arrays instead of allocating.
        slots = normalized == 0 ? CommonUi.EMPTY_OBJECTS : new Object[normalized];
        long[] links;
        if (normalized == 0) {
            links = ComposeUtils.EMPTY_LONG_ARRAY;
        } else {
            links = new long[normalized];
            Arrays.fill(links, 0, normalized, 4611686018427387903L);
        }
        this.links = links;
    }

    /**
     * Same insert as add but without a result. An element already present keeps its slot and its
     * place in the order.
     */
    public final void plusAssign(Object element) {
        int previousSize = this.size;
        int index = findInsertSlot(element);
        if (this.size == previousSize) {
            return;
        }
        slots[index] = element;
        long[] links = this.links;
        int head = this.head;
        links[index] = head & 0x7fffffffL | 0x3fffffff80000000L;
        if (head != Integer.MAX_VALUE) {
            links[head] = links[head] & 0xc00000007fffffffL | (index & 0x7fffffffL) << 31;
        }
        this.head = index;
        if (tail == Integer.MAX_VALUE) {
            tail = index;
        }
    }

    /**
     * Uses the same probe as contains and hands a found slot to removeAt. When the element is
     * absent it returns false and changes nothing.
     */
    public final boolean remove(Object element) {
        boolean removed = false;
        int hash = (element != null ? element.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int tag = mixed & 0x7f;
        int capacity = this.capacity;
        int index = mixed >>> 7 & capacity;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long group = control[wordIndex] >>> shift | control[wordIndex + 1] << 64 - shift & -(long) shift >> 63;
            long matches = tag * 72340172838076673L ^ group;
            long candidates = matches - 72340172838076673L & ~matches & 0x8080808080808080L;
            while (true) {
                int found;
                if (candidates != 0L) {
                    found = (Long.numberOfTrailingZeros(candidates) >> 3) + index & capacity;
                    if (!CollectionUtils.areEqual(slots[found], element)) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeOffset += 8;
                        index = index + probeOffset & capacity;
                        break;
                    }
                    found = -1;
                }
                if (found >= 0) {
                    removed = true;
                }
                if (removed) {
                    removeAt(found);
                }
                return removed;
            }
        }
    }

    /**
     * Sum of element hash codes plus size, with null adding 0. The sum does not depend on order,
     * which matches equals.
     */
    @Override
    public final int hashCode() {
        int hash = size;
        Object[] slots = this.slots;
        long[] control = this.control;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = control[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        if ((0xffL & word) < 128L) {
                            Object element = slots[(group << 3) + offset];
                            // Skipping an element equal to the set keeps a set that contains
                            // itself from recursing into its own hashCode.
                            if (!CollectionUtils.areEqual(element, this)) {
                                hash += element != null ? element.hashCode() : 0;
                            }
                        }
                        word >>= 8;
                    }
                    if (slotsInGroup != 8) {
                        return hash;
                    }
                }
                if (group == lastGroup) {
                    return hash;
                }
                group++;
            }
        }
        return hash;
    }

    /**
     * Frees a live slot. It marks the slot deleted rather than empty, so probes for other entries
     * keep going past it, then splices it out of the order chain. index must be a full slot, and
     * growthLeft is not given back.
     */
    public final void removeAt(int index) {
        size--;
        long[] control = this.control;
        int capacity = this.capacity;
        int wordIndex = index >> 3;
        int shift = (index & 7) << 3;
        // Mark the slot deleted, together with its mirrored copy.
        control[(index - 7 & capacity) + (capacity & 7) >> 3] = control[wordIndex] = control[wordIndex] & ~(255L << shift) | 254L << shift;
        slots[index] = null;
        long[] links = this.links;
        long link = links[index];
        int next = (int) (link >> 31 & 0x7fffffffL);
        int previous = (int) (link & 0x7fffffffL);
        // A missing next means index was the head, so head moves back to its previous entry. A
        // missing previous means index was the tail.
        if (next != Integer.MAX_VALUE) {
            // Rewrites only the neighbor's previous field.
            links[next] = links[next] & ~0x7fffffffL | previous & 0x7fffffffL;
        } else {
            head = previous;
        }
        if (previous != Integer.MAX_VALUE) {
            links[previous] = links[previous] & 0xc00000007fffffffL | (next & 0x7fffffffL) << 31;
        } else {
            tail = next;
        }
        links[index] = 4611686018427387903L;
    }

    /**
     * Removes every live element that IterableUtils.contains does not find in elements, and
     * returns whether anything was removed.
     */
    public final boolean retainAll(Collection elements) {
        Object[] slots = this.slots;
        int previousSize = this.size;
        long[] control = this.control;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                // word is a copy taken before this group's removals. removeAt only marks slots
                // deleted and never moves other entries, so the scan still visits each original
                // slot once.
                long word = control[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        if ((0xffL & word) < 128L) {
                            int slot = (group << 3) + offset;
                            if (!IterableUtils.contains(elements, slots[slot])) {
                                removeAt(slot);
                            }
                        }
                        word >>= 8;
                    }
                    if (slotsInGroup != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return previousSize != this.size;
    }

    /**
     * Lists elements from tail to head, oldest first, separated by ", ". An element that is the
     * set itself prints as (this).
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Object[] slots = this.slots;
        long[] links = this.links;
        int current = this.tail;
        int count = 0;
        int next;
        for (; current != Integer.MAX_VALUE; current = next) {
            // next is read before appending, and the walk ends at the none marker after the head.
            next = (int) (links[current] >> 31 & 0x7fffffffL);
            Object element = slots[current];
            if (count != 0) {
                builder.append(", ");
            }
            if (count == -1) {
                builder.append("...");
                break;
            }
            builder.append(element == this ? "(this)" : String.valueOf(element));
            count++;
        }
        return builder.append("]").toString();
    }
}
