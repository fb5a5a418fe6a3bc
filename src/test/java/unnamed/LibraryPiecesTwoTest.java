/*
 * Checks runtime pieces that change shared mutable state passed in by the test, and the small
 * helpers around them. The snapshot test follows the per-snapshot refCount together with the
 * global Snapshots.pinned counter and the Snapshots.open set. The slot-table tests move groups
 * between SlotTables through a Painter writer and check its counters after each op. Registry,
 * pending-change and animator tests swap one collaborator for another and check what the old one
 * is left holding. The last two tests cover segment creation, thread factories, exception messages
 * and list helpers against their expected values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import org.junit.Test;

public class LibraryPiecesTwoTest {

    @Test
    public void readOnlySnapshotCountsReferencesAndRejectsWrites() {
        List<Object> reads = new ArrayList<>();
        // 41 is this snapshot's id, which is later looked up in Snapshots.open.
        ReadOnlySnapshot snapshot = new ReadOnlySnapshot(41, SnapshotIdSet.EMPTY, v -> reads.add("outer " + v));
        // Snapshots.pinned is global, so the test compares it with the count read here rather than
        // with a fixed number.
        int pins = Snapshots.pinned;
        assertThrows(IllegalStateException.class, () -> snapshot.recordModified(null));

        // The nested snapshot's observer runs first, then the outer one, as the reads list shows.
        StateSnapshot nested = snapshot.takeNestedSnapshot(v -> reads.add("inner " + v));
        nested.getReadObserver().invoke("x");
        assertEquals(Arrays.asList("inner x", "outer x"), reads);
        assertThrows(IllegalStateException.class, () -> nested.recordModified(null));

        // A second dispose drops no reference and releases no pin; the nested one keeps it open.
        snapshot.dispose();
        snapshot.dispose();
        // The first dispose drops the snapshot's own reference, and the second drops nothing,
        // leaving the nested snapshot's reference.
        assertEquals(1, snapshot.refCount);
        assertTrue(Snapshots.open.get(41));
        nested.dispose();
        nested.dispose();
        assertEquals(0, snapshot.refCount);
        // Disposing the nested snapshot drops the last reference, which closes id 41 and releases
        // exactly one pin.
        assertFalse(Snapshots.open.get(41));
        assertEquals(pins - 1, Snapshots.pinned);
        // A snapshot with no references left refuses to nest.
        assertThrows(IllegalStateException.class, () -> snapshot.takeNestedSnapshot(null));
    }

    /**
     * Each stage adds one to painter.pending before running its body, so pending counts how many
     * stages ran.
     */
    static Stage stage(Runnable body) {
        return new Stage(0, 0, 0) {
            @Override
            public void execute(Scene scene, Pipeline pipeline, Painter painter, Layer layer, RenderOptions options) {
                painter.pending++;
                body.run();
            }
        };
    }

    @Test
    public void nodeInsertFixupRunsFixupsThenMovesTheGroup() {
        SlotTable main = new SlotTable(4);
        Painter painter = main.openWriter();
        SlotTable inserted = new SlotTable(2);
        // Slot 1 of the inserted table holds the group that anchor 1 points to.
        inserted.slots[1] = "group";
        PendingFixups fixups = new PendingFixups();
        List<Boolean> writing = new ArrayList<>();
        // The fixup records inserted.writing when it runs, which shows that fixups run while the
        // inserted table is open for writing.
        fixups.operations.push(stage(() -> writing.add(inserted.writing)), new Scene());
        // A pending fixup is only reported; the rest still runs.
        fixups.pendingOperations.push(stage(() -> writing.add(null)), new Scene());
        Scene scene = new Scene(new GroupAnchor(1), inserted, fixups);

        NodeInsertFixupOp.INSTANCE.execute(scene, null, painter, null, null);
        // Only the queued operation ran; the pending fixup's body never added its null.
        assertEquals(Collections.singletonList(true), writing);
        assertEquals(0, fixups.operations.size);
        assertFalse(inserted.writing);
        // The group moves from slot 1 of inserted to slot 0 of main, and its source slot is
        // cleared.
        assertEquals("group", main.slots[0]);
        assertNull(inserted.slots[1]);
        assertEquals(0, painter.inserting);
        assertEquals(1, painter.pending);

        // DefaultStage.DEFAULT moves the one pending stage into count: pending goes from 1 to 0,
        // and count from 0 to 1.
        DefaultStage.DEFAULT.execute(null, null, painter, null, null);
        assertEquals(1, painter.count);
        assertEquals(0, painter.pending);

        // A failing fixup closes the writer and moves nothing.
        inserted.slots[1] = "other";
        fixups.operations.push(stage(() -> { throw new IllegalArgumentException(); }), new Scene());
        assertThrows(IllegalArgumentException.class, () -> NodeInsertFixupOp.INSTANCE.execute(scene, null, painter, null, null));
        assertFalse(inserted.writing);
        // After the failure the source slot still holds "other" and main's slot 1 stays empty.
        assertEquals("other", inserted.slots[1]);
        assertNull(main.slots[1]);
    }

    @Test
    public void resetOpRefusesInsertsAndEmptiesTheWriter() {
        SlotTable table = new SlotTable(5);
        table.slots[0] = "group";
        Painter painter = table.openWriter();
        // While an insert is open, ResetOp throws with this message and leaves the slots
        // untouched.
        painter.beginInsert();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> ResetOp.INSTANCE.execute(null, null, painter, null, null));
        assertEquals("Cannot reset when inserting", e.getMessage());
        assertEquals("group", table.slots[0]);

        painter.endInsert();
        painter.offset = 2;
        // The counters are set to non-zero values so that the reset visibly zeroes them.
        painter.head = painter.tail = painter.count = painter.pending = 3;
        ResetOp.INSTANCE.execute(null, null, painter, null, null);
        assertNull(table.slots[0]);
        // For this five-slot table with offset 2, the reset leaves limit at 3.
        assertEquals(3, painter.limit);
        assertEquals(0, painter.head + painter.tail + painter.count + painter.pending);
    }

    @Test
    public void stateUpdateTaskReregistersOnlyOnNewRegistryOrKey() {
        BaseStore first = new BaseStore();
        BaseStore secondBase = new BaseStore();
        StateRegistry second = new DelegatingStore(secondBase, null);
        StateHolder holder = new StateHolder();
        // The saver adds the prefix "saved ", which shows which value was saved.
        SettingsSpec saver = v -> "saved " + v;

        // Without a handle nothing is registered.
        assertSame(UnitValue.INSTANCE, new StateUpdateTask(holder, saver, first, "k", 1, null).call());
        assertFalse(first.containsKey("k"));
        holder.restart();
        Handle handle = holder.handle;
        // new String("k") is equal to "k" but not the same object; the handle is kept and the
        // saved value becomes 2.
        new StateUpdateTask(holder, saver, first, new String("k"), 2, null).call();
        assertSame(handle, holder.handle);
        assertEquals(Collections.singletonMap("k", "saved 2"), first.getAll());

        // A new registry takes the key over, and the old one loses it.
        new StateUpdateTask(holder, saver, second, "k", 3, null).call();
        assertFalse(first.containsKey("k"));
        assertEquals(Collections.singletonMap("k", "saved 3"), second.getAll());
        // Changing the key reaches secondBase through DelegatingStore, and the old "k" entry is
        // gone.
        new StateUpdateTask(holder, saver, second, "j", 4, null).call();
        assertEquals(Collections.singletonMap("j", "saved 4"), secondBase.getAll());
        secondBase.restored.put("r", 5);
        // getValue on the delegating store reads the restored values of its base.
        assertEquals(5, second.getValue("r"));
    }

    @Test
    public void cancelHandleRunsCallbackOnce() {
        int[] runs = {0};
        // A second cancel does not run the callback again.
        CancelHandle handle = new CancelHandle(() -> runs[0]++);
        handle.cancel();
        handle.cancel();
        assertEquals(1, runs[0]);
    }

    @Test
    public void pendingChangesDropScopesOfChangedKeys() {
        int[] total = {-10};
        // total goes from -10 to -4, a rise of 6 that equals 4 + 2, while the call itself returns
        // 0.
        assertEquals(0, PendingChanges.accumulateOffset(total, new ChangeInfo("x", 4, 2)));
        assertEquals(-4, total[0]);

        PendingChanges changes = new PendingChanges();
        List<String> cancelled = new ArrayList<>();
        ChangeInfo a = new ChangeInfo("a", 1, 0);
        a.effects.add((Effect) () -> cancelled.add("a"));
        ArrayList list = new ArrayList(Collections.singletonList(a));
        LayoutApplier applier = key -> 0;
        // Even with an empty scope set, a's effect is cancelled once and the applier is kept as
        // previousKeyMap.
        changes.applyChanges(0, 100, list, applier, null, false, false, 0, 0, false);
        assertEquals(1, cancelled.size());
        assertSame(applier, changes.previousKeyMap);

        // Twenty unrelated scopes must all survive the removal of a.
        for (int i = 0; i < 20; i++) {
            changes.scopeSet.set("k" + i, i);
        }
        changes.scopeSet.set("a", "scope");
        changes.applyChanges(0, 100, list, applier, null, false, false, 0, 0, false);
        assertEquals(3, cancelled.size());
        // Only the changed key a loses its scope; k0 to k19 keep theirs.
        assertNull(changes.scopeSet.get("a"));
        assertEquals(20, changes.scopeSet.size);
        assertEquals(7, changes.scopeSet.get("k7"));
        assertEquals(Collections.singletonList(a), list);
        assertTrue(changes.valueSet.map.isEmpty());
        assertEquals(0L, changes.pendingOffset());
        // An empty change list throws NoSuchElementException.
        assertThrows(NoSuchElementException.class, () -> changes.applyChanges(0, 100, new ArrayList(), applier, null, false, false, 0, 0, false));
    }

    /**
     * Animator counts flushScopes calls so a test can see when an animator is flushed.
     */
    static final class Animator extends ItemAnimator {
        int flushes;

        @Override
        public void flushScopes() {
            flushes++;
        }
    }

    @Test
    public void disappearingItemsElementSwapsAnimatorOfAttachedNode() {
        Animator first = new Animator();
        Animator second = new Animator();
        first.previousKeyMap = key -> 0;
        DisappearingItemsElement element = new DisappearingItemsElement(first);
        DisappearingItemsElement next = new DisappearingItemsElement(second);
        DisappearingItemsNode node = (DisappearingItemsNode) element.create();
        next.update(node);
        // An update to a node that is not attached leaves its animator alone.
        assertSame(first, node.animator);

        node.isAttached = true;
        // Updating with the same animator flushes nothing.
        element.update(node);
        assertEquals(0, first.flushes);
        // A swap on an attached node flushes the old animator once and clears its previousKeyMap.
        next.update(node);
        assertSame(second, node.animator);
        assertEquals(1, first.flushes);
        assertNull(first.previousKeyMap);
        assertEquals(element, new DisappearingItemsElement(first));
        assertNotEquals(element, next);
    }

    @Test
    public void segmentsThreadsAndExceptions() {
        // The id may be given as a Long or an Integer, while a String throws ClassCastException.
        SemaphoreSegmentNode head = (SemaphoreSegmentNode) CreateSegmentFunction.CREATE_SEGMENT.invoke(0L, null);
        SemaphoreSegmentNode next = (SemaphoreSegmentNode) CreateSegmentFunction.CREATE_SEGMENT.invoke(1, head);
        assertEquals(1, next.id);
        assertSame(head, next.prev);
        assertThrows(ClassCastException.class, () -> CreateSegmentFunction.CREATE_SEGMENT.invoke("2", head));

        Thread gl = new FilmGlThreadFactory().newThread(() -> { });
        assertEquals("film-gl", gl.getName());
        Thread fast = new PriorityThreadFactory("decode").newThread(() -> { });
        assertEquals("decode", fast.getName());
        assertEquals(Thread.MAX_PRIORITY, fast.getPriority());

        CancellationException timeout = new TimeoutCancellationException(500);
        assertEquals("Timed out waiting for 500 ms", timeout.getMessage());
        // Both exceptions are created without a stack trace.
        assertEquals(0, timeout.getStackTrace().length);
        FlowAbortException abort = new FlowAbortException(null);
        assertEquals("Flow was aborted, no more elements needed", abort.getMessage());
        assertEquals(0, abort.getStackTrace().length);
        assertTrue(new CameraFault("lens") instanceof Error);

        HandledFailure failure = new HandledFailure(new RuntimeException("x"), true);
        assertEquals("HandledFailure[java.lang.RuntimeException: x]", failure.toString());
        // The handled flag is read as an int at HANDLED_OFFSET, where true reads as 1.
        assertEquals(1, UnsafeAccess.UNSAFE.getInt(failure, HandledFailure.HANDLED_OFFSET));
    }

    @Test
    public void smallPiecesFollowTheirCallers() {
        ArrayList<Object> result = new ArrayList<>(Collections.singletonList(0));
        ListUtils.addAll(result, Arrays.asList(1, 2));
        // addAll also takes a plain Iterable given as a lambda that returns an iterator.
        ListUtils.addAll(result, () -> Arrays.<Object>asList(3).iterator());
        assertEquals(Arrays.asList(0, 1, 2, 3), result);
        assertThrows(NullPointerException.class, () -> ListUtils.addAll(result, null));
        // The removed last element comes back, and an empty list yields null.
        assertEquals(3, ListUtils.removeLastOrNull(result));
        assertNull(ListUtils.removeLastOrNull(new ArrayList<>()));

        assertTrue(Arrays.equals(new int[] {0, 0, 1}, KindSwitchMap.CASE_BY_ORDINAL));

        TreeNode tree = new TreeNode();
        assertEquals("LayoutNode should be attached to an owner", assertThrows(IllegalStateException.class, () -> LayoutNodeUtils.requireOwner(tree)).getMessage());
        tree.owner = new NodeOwner() { };
        assertSame(tree.owner, LayoutNodeUtils.requireOwner(tree));

        DelegatingCounter counter = new DelegatingCounter((context, value) -> value * 2);
        // Both values go through the same lambda, which doubles them.
        assertEquals(6, counter.primaryValue(null, 3));
        assertEquals(8, counter.secondaryValue(null, 4));
        assertTrue(counter.isEnabled());

        SizeSource sizes = new SizeSource(new SizeSource.Size(() -> 320, () -> 240));
        // Mode 0 returns the width and mode 1 the height, each as a float.
        assertEquals(320f, new SizeProvider(sizes, (byte) 0).call());
        assertEquals(240f, new SizeProvider(sizes, (byte) 1).call());
    }
}
