/*
 * Pins down small library types by comparing them with JDK equivalents or with hand-traced
 * expected values. The set test runs a seeded random sequence against LinkedHashSet and compares
 * the printed form after every step, so order, growth and compaction are all observed. The map
 * test keeps each older map beside the newer ones to show that put never changes a map already
 * made. Most other tests check that equals, hashCode and toString agree on value classes built
 * from equal arguments, along with the edge cases each class treats specially: NaN, empty ranges,
 * negative sizes, nulls and colliding hashes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class LibraryPiecesOneTest {
    /**
     * K chooses its hash apart from its identity: two K with the same hash but different ids
     * collide in the map, yet stay unequal because the record's equals still compares id.
     */
    record K(int id, int hash) implements Key {
        @Override
        public int hashCode() {
            return hash;
        }
    }

    /**
     * V values are only checked by identity through assertSame.
     */
    record V(String name) implements Value {
    }

    @Test
    public void objectLinkedSetKeepsInsertionOrderAcrossGrowthAndRemoval() {
        // Enough adds and removes to grow the table and to compact it in place.
        ObjectLinkedSet set = new ObjectLinkedSet(0);
        LinkedHashSet expected = new LinkedHashSet();
        // Seed 3 makes the 2000 steps the same on every run, and values drawn from 0 to 299 repeat
        // often enough that duplicate adds and removals of absent values both happen.
        Random random = new Random(3);
        for (int step = 0; step < 2000; step++) {
            Integer value = random.nextInt(300);
            // About one step in three removes.
            if (random.nextInt(3) == 0) {
                assertEquals(expected.remove(value), set.remove(value));
            } else {
                assertEquals(expected.add(value), set.add(value));
            }
            // LinkedHashSet prints in insertion order, so comparing the strings after each step
            // checks order as well as content.
            assertEquals(expected.toString(), set.toString());
        }
        assertEquals(expected.size(), set.size);

        ObjectLinkedSet letters = new ObjectLinkedSet(3);
        for (String letter : new String[]{"a", "b", "c", "b", "c"}) {
            // A repeated letter keeps its first position, so "b" and "c" stay where they were
            // first added.
            letters.plusAssign(letter);
        }
        assertFalse(letters.add("b"));
        assertEquals("[a, b, c]", letters.toString());
    }

    @Test
    public void objectLinkedSetEqualityRetainAndErrors() {
        ObjectLinkedSet first = new ObjectLinkedSet(4);
        ObjectLinkedSet second = new ObjectLinkedSet(40);
        // Both sets hold the same elements, null among them, but in different orders and in tables
        // of different starting capacity.
        for (Object element : new Object[]{"x", null, 7}) {
            first.add(element);
        }
        for (Object element : new Object[]{7, "x", null}) {
            second.add(element);
        }
        assertTrue(first.contains(null));
        // The sets are equal and hash alike although their orders differ, so equality ignores
        // insertion order.
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // The first call removes null and returns true; the second has nothing left to remove and
        // returns false.
        assertTrue(first.retainAll(Arrays.asList("x", 7)));
        assertFalse(first.retainAll(Arrays.asList("x", 7)));
        assertEquals("[x, 7]", first.toString());
        // second still holds null, so the two are no longer equal.
        assertNotEquals(first, second);
        first.clear();
        assertEquals("[]", first.toString());
        assertFalse(first.contains("x"));
        assertThrows(IllegalArgumentException.class, () -> new ObjectLinkedSet(-1));
    }

    @Test
    public void persistentMapPutReturnsNewMapAndLeavesOldUnchanged() {
        K key = new K(1, 5);
        V one = new V("one");
        V two = new V("two");
        PersistentMap empty = PersistentMap.EMPTY;
        // put hands back a new map, and empty keeps size 0 as the asserts below show.
        PersistentMap first = empty.put(key, one);
        PersistentMap replaced = first.put(key, two);
        // Lookups go through the Map calls, as any caller of the map makes them.
        Map emptyView = empty;
        Map firstView = first;
        Map replacedView = replaced;
        assertEquals(0, emptyView.size());
        assertNull(emptyView.get(key));
        assertEquals(1, firstView.size());
        assertSame(one, firstView.get(key));
        assertEquals(1, replacedView.size());
        assertSame(two, replacedView.get(key));
        // Putting the value already stored under a key returns the same map instance.
        assertSame(first, first.put(key, one));

        // Same full hash, then hashes that part only in their top bits.
        K twin = new K(2, 5);
        // 5 + (1 << 30) is 1073741829, which has the same low 30 bits as 5.
        K far = new K(3, 5 + (1 << 30));
        Map three = first.put(twin, two).put(far, one);
        assertEquals(3, three.size());
        assertSame(two, three.get(twin));
        assertSame(one, three.get(far));
        assertSame(one, three.get(key));
        assertTrue(three.containsKey(far));
        // K(4, 5) shares hash 5 but has a different id, so a matching hash alone does not count as
        // containing the key.
        assertFalse(three.containsKey(new K(4, 5)));
        // A key of another type yields false rather than an exception.
        assertFalse(three.containsKey("not a key"));
        assertTrue(three.containsValue(two));
        // twin is absent from first, so the default two comes back.
        assertSame(two, firstView.getOrDefault(twin, two));
        assertEquals("x", three.getOrDefault("not a key", "x"));
    }

    @Test
    public void trimIndentFollowsItsExample() {
        // The blank first and last lines are dropped and the smallest indent of 2 is removed from
        // every line, so "    b" keeps two spaces.
        assertEquals("a\n  b", TextIndents.trimIndent("\n  a\n    b\n"));
        // The blank middle line does not count toward the smallest indent, which stays 2 from "
        // a", so "   b" loses two spaces and keeps one.
        assertEquals("a\n\n b", TextIndents.trimIndent("  a\n\n   b"));
        // With only blank lines the result is empty.
        assertEquals("", TextIndents.trimIndent("  \n  "));
    }

    @Test
    public void textCharacterIteratorWalksTheFirstCharacters() {
        // The count 2 limits the iterator to "ab", so 'c' is never returned.
        TextCharacterIterator iterator = new TextCharacterIterator("abc", 2);
        assertEquals('a', iterator.first());
        assertEquals('b', iterator.next());
        // Moving past the end returns DONE, and it keeps returning DONE there.
        assertEquals(CharacterIterator.DONE, iterator.next());
        assertEquals(CharacterIterator.DONE, iterator.next());
        assertEquals('b', iterator.last());
        assertEquals('a', iterator.previous());
        // previous at index 0 returns DONE and leaves the index at 0.
        assertEquals(CharacterIterator.DONE, iterator.previous());
        assertEquals(0, iterator.getIndex());
        // The end index 2 is accepted and reads as DONE; 3 lies beyond it and throws.
        assertEquals(CharacterIterator.DONE, iterator.setIndex(2));
        assertThrows(IllegalArgumentException.class, () -> iterator.setIndex(3));
        assertEquals(CharacterIterator.DONE, new TextCharacterIterator("", 0).last());
    }

    /**
     * Every field except fontSize and weight is fixed, so a test changes only those two.
     */
    private static SpanStyle style(long fontSize, FontWeight weight) {
        return new SpanStyle(FrameProcessor.colorOf(1.0f, 0.0f, 0.0f, 1.0f, ColorSpaces.SRGB), fontSize, weight,
                new FontStyle(1), null, null, "smcp", TextUnitFactory.create(0x100000000L, 0.5f), new BaselineShift(0.5f),
                null, new LocaleList(List.of("zh-TW")), 16L, new TextDecoration(1), null);
    }

    @Test
    public void spanStyleEqualStylesHashAlike() {
        long size = TextUnitFactory.create(0x100000000L, 14.0f);
        SpanStyle first = style(size, new FontWeight(700));
        SpanStyle second = style(size, new FontWeight(700));
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, style(size, new FontWeight(400)));
        // Only the first argument to create differs here, with the same 14.0f, and that alone
        // makes the styles unequal.
        assertNotEquals(first, style(TextUnitFactory.create(0x200000000L, 14.0f), new FontWeight(700)));
        assertTrue(first.toString().contains("color=Color(1.0, 0.0, 0.0, 1.0, sRGB IEC61966-2.1)"));
        assertTrue(first.toString().contains("fontSize=14.0.sp"));

        // Mask 6 defaults fontSize and fontWeight; 16L is the unspecified colour.
        SpanStyle defaulted = new SpanStyle(16L, size, new FontWeight(700), null, null, null, null, 0L, null, null,
                null, 0L, null, null, 6);
        // plain spells out what mask 6 gives: fontSize is create(0L, Float.NaN) and fontWeight is
        // null.
        SpanStyle plain = new SpanStyle(16L, TextUnitFactory.create(0L, Float.NaN), null, null, null, null, null, 0L,
                null, null, null, 0L, null, null);
        assertEquals(plain, defaulted);
        assertEquals(plain.hashCode(), defaulted.hashCode());
        // The unspecified colour prints its alpha as NaN, and the defaulted size prints as
        // Unspecified.
        assertTrue(defaulted.toString().contains("alpha=NaN, fontSize=Unspecified"));
    }

    @Test
    public void constantPaddingRejectsNegativeInsetsAndAcceptsNaN() {
        // Negative insets throw, and so does negative infinity, but NaN is accepted on the next
        // line.
        assertThrows(IllegalArgumentException.class, () -> new ConstantPadding(0.0f, -1.0f, 0.0f, 0.0f));
        assertThrows(IllegalArgumentException.class, () -> new ConstantPadding(0.0f, 0.0f, 0.0f, Float.NEGATIVE_INFINITY));
        ConstantPadding padding = new ConstantPadding(Float.NaN, 2.0f, 3.0f, 4.0f);
        // Two paddings with NaN fields compare equal, so the fields are not compared with plain
        // float ==, where NaN never equals NaN.
        assertEquals(padding, new ConstantPadding(Float.NaN, 2.0f, 3.0f, 4.0f));
        assertEquals(padding.hashCode(), new ConstantPadding(Float.NaN, 2.0f, 3.0f, 4.0f).hashCode());
        assertNotEquals(padding, new ConstantPadding(1.0f, 2.0f, 3.0f, 4.0f));
        // createNode copies the insets into a PaddingNode that is marked as needing layout.
        PaddingNode node = (PaddingNode) padding.createNode();
        assertEquals(4.0f, node.bottom, 0.0f);
        assertTrue(node.needsLayout);
        node.needsLayout = false;
        // updateNode rewrites the insets and sets needsLayout again after the test has cleared it.
        new ConstantPadding(5.0f, 6.0f, 7.0f, 8.0f).updateNode(node);
        assertEquals(5.0f, node.left, 0.0f);
        assertTrue(node.needsLayout);

        OverscrollConfiguration configuration = new OverscrollConfiguration();
        assertEquals(configuration, new OverscrollConfiguration());
        assertEquals(configuration.hashCode(), new OverscrollConfiguration().hashCode());
        assertTrue(configuration.toString().startsWith("OverscrollConfiguration(glowColor=Color("));
    }

    @Test
    public void floatRangeEmptyRangesEqual() {
        // 2 to 1 is empty and so is a range ending in NaN, and any two empty ranges are equal.
        assertEquals(new FloatRange(2.0f, 1.0f), new FloatRange(5.0f, Float.NaN));
        // Every empty range hashes to -1.
        assertEquals(-1, new FloatRange(Float.NaN, 0.0f).hashCode());
        assertNotEquals(new FloatRange(1.0f, 2.0f), new FloatRange(1.0f, 3.0f));
        // The non-empty range 1 to 2 differs from the empty range 2 to 1.
        assertNotEquals(new FloatRange(2.0f, 1.0f), new FloatRange(1.0f, 2.0f));
    }

    @Test
    public void navigationEventHistoryComparesTheMergedList() {
        Constants home = new Constants();
        Constants detail = new Constants();
        // The current entry detail is appended after the history [home], giving [home, detail];
        // noCurrent lists the same merged entries, so the two compare equal.
        NavigationEventHistory atDetail = new NavigationEventHistory(detail, List.of(home), 1);
        NavigationEventHistory noCurrent = new NavigationEventHistory(null, List.of(home, detail), 1);
        assertEquals(List.of(home, detail), atDetail.getMergedHistory());
        assertEquals(atDetail, noCurrent);
        assertEquals(atDetail.hashCode(), noCurrent.hashCode());
        // Only the index differs, and that is enough to make them unequal.
        assertNotEquals(atDetail, new NavigationEventHistory(detail, List.of(home), 0));
        // The no-argument constructor matches a null current entry, an empty list and index -1.
        assertEquals(new NavigationEventHistory(), new NavigationEventHistory(null, new ArrayList(), -1));
        assertEquals("NavigationEventHistory(currentIndex=-1, mergedHistory=[])", new NavigationEventHistory().toString());
    }

    @Test
    public void keysFramesAndEntriesCompareByContent() {
        assertEquals(new OpaqueKey("a"), new OpaqueKey("a"));
        assertNotEquals(new OpaqueKey("a"), new OpaqueKey("b"));
        assertEquals("OpaqueKey(key=a)", new OpaqueKey("a").toString());

        BaseKey base = new BaseKey();
        assertEquals(new IndexedKey(base, 2), new IndexedKey(base, 2));
        assertNotEquals(new IndexedKey(base, 2), new IndexedKey(base, 3));
        // 62 is 31 * 2, so the index adds 31 times its value to the base key's hash.
        assertEquals(base.hashCode() + 62, new IndexedKey(base, 2).hashCode());

        // 4805 is 5 * 31 * 31, so the first argument is weighted twice by 31 and each null adds 0.
        assertEquals(4805, new ComposeStackTraceFrame(5, null, null).hashCode());
        // The third argument takes part in equality.
        assertNotEquals(new ComposeStackTraceFrame(5, null, 3), new ComposeStackTraceFrame(5, null, null));

        EntryKey key = new EntryKey() {
        };
        EntryValue value = new EntryValue() {
        };
        ReadOnlyEntry entry = new ReadOnlyEntry(key, value);
        assertEquals(entry, new ReadOnlyEntry(key, value));
        assertNotEquals(entry, new ReadOnlyEntry(key, new EntryValue() {
        }));
        // The entry is read-only, so setValue always throws.
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue(value));
    }

    @Test
    public void collectionPredicateAndEmojiSegmentState() {
        List allowed = List.of("a", "b");
        // The byte selects the operation: modes 0 and 1 test a single element, while mode 2
        // changes a list in place.
        assertEquals(true, new CollectionPredicate(allowed, (byte) 0).invoke("a"));
        assertEquals(false, new CollectionPredicate(allowed, (byte) 1).invoke("c"));
        List list = new ArrayList(List.of("a", "c"));
        // Mode 2 drops "c", the element not in allowed, and returns true; a second call finds
        // nothing to drop and returns false.
        assertEquals(true, new CollectionPredicate(allowed, (byte) 2).invoke(list));
        assertEquals(List.of("a"), list);
        assertEquals(false, new CollectionPredicate(allowed, (byte) 2).invoke(list));

        EmojiSegmentState state = new EmojiSegmentState(null);
        assertFalse(state.isEmojiSequence());
        // Flag bit 16 alone is not enough; it counts once lastCodePoint is 0xFE0F, while bit 48
        // counts on its own even when lastCodePoint is 0.
        state.flags = 1L << 16;
        assertFalse(state.isEmojiSequence());
        state.lastCodePoint = 0xFE0F;
        assertTrue(state.isEmojiSequence());
        state.lastCodePoint = 0;
        state.flags |= 1L << 48;
        assertTrue(state.isEmojiSequence());
        // reset drops the candidate, sets phase back to 1 and sets breakIndex to -1.
        state.reset();
        assertFalse(state.hasCandidate());
        assertEquals(1, state.phase);
        assertEquals(-1, state.breakIndex);
    }
}
