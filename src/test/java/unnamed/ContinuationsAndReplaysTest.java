/*
 * Checks that continuation frames call back into their owner with the resumed value and a label
 * whose top bit is set, and that a parsing frame carries on from the label where it stopped. The
 * parse test drives the frame by hand: it sets label, then calls invokeSuspend with the resumed
 * value, feeding lines from an iterator and collecting emitted pairs. The replay tests compose a
 * Frame once, then compose it again to fetch the kept restart scope's updateBlock. They then
 * compare that block's fields with the arguments the original job was built with.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class ContinuationsAndReplaysTest {

    @Test
    public void continuationsReenterTheirOwnerOnceWithResultAndResumedBit() {
        // Each owner entry is recorded as a list, so one final assertEquals checks both the order
        // of the calls and what each one saw.
        List<Object> calls = new ArrayList<>();
        OwnedContinuation owned = new OwnedContinuation((v, c) -> {
            calls.add(Arrays.asList(v, c.value, c.state));
            return "owned";
        }, null);
        // State 2 comes back as Integer.MIN_VALUE | 2, so the owner sees the stored state with
        // only the top bit added.
        owned.state = 2;
        assertEquals("owned", owned.invokeSuspend("a"));

        SuspendImpl impl = new SuspendImpl(c -> {
            calls.add(Arrays.asList(c.result, c.label));
            return "impl";
        }, null);
        impl.label = 3;
        assertEquals("impl", impl.invokeSuspend("b"));
        // In the owned entry the owner lambda receives 0L as v, while the resumed "a" is found in
        // c.value.
        assertEquals(Arrays.asList(Arrays.asList(0L, "a", Integer.MIN_VALUE | 2), Arrays.asList("b", Integer.MIN_VALUE | 3)), calls);

        // SuspendEngine.suspend clears the resumed bit again and hands back the result.
        ResumeState state = new ResumeState(new SuspendEngine(null, null, null), null);
        state.label = 5;
        assertEquals("c", state.invokeSuspend("c"));
        assertEquals(5, state.label);
    }

    @Test
    public void suspendingContinuationCarriesParseOnWhereItStopped() {
        // "no pair" has no '=' and yields nothing, "c=d=e" splits only at its first '=', and each
        // null is where a call to invokeSuspend ends with the label back at 1.
        Iterator<String> lines = Arrays.asList("no pair", "c=d=e", null, "f=g", null).iterator();
        List<Object> seen = new ArrayList<>();
        SuspendingContinuation frame = new SuspendingContinuation(null);
        // Both lambdas assert that they are handed the frame itself as their continuation.
        frame.input = c -> {
            assertSame(frame, c);
            return lines.next();
        };
        frame.callback = (value, c) -> {
            assertSame(frame, c);
            seen.add(value);
            return UnitValue.INSTANCE;
        };
        // Stopped on a read (label 1): the resumed value is that line.
        frame.label = 1;
        assertSame(UnitValue.INSTANCE, frame.invokeSuspend("b=2"));
        assertEquals(Arrays.asList(new Pair("b", "2"), new Pair("c", "d=e")), seen);
        // Label 1 again means the frame stopped on the read that returned null.
        assertEquals(1, frame.label);

        // Stopped on an emit (label 2): it reads on.
        frame.label = 2;
        frame.invokeSuspend(UnitValue.INSTANCE);
        assertEquals(new Pair("f", "g"), seen.get(2));

        IllegalStateException failure = new IllegalStateException();
        frame.label = 1;
        // An ErrorResult is rethrown as the very same exception before any line is read or any
        // pair is emitted, so seen keeps its three entries.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> frame.invokeSuspend(new ErrorResult(failure))));
        assertEquals(3, seen.size());
    }

    // A second pass whose first restart group has key: the restart scope kept from the pass before.
    static RecomposeScope keptScope(Frame frame, int key) {
        // A one-element array lets the lambda hand the scope out, because a lambda can only
        // capture effectively final locals.
        RecomposeScope[] scope = new RecomposeScope[1];
        frame.compose((c, changed) -> {
            ((ComposeContext) c).startRestartGroup(key);
            scope[0] = ((ComposeContext) c).endRestartGroup();
            return UnitValue.INSTANCE;
        });
        return scope[0];
    }

    @Test
    public void renderJobReplaysRenderWithItsArguments() {
        Tone tone = new Tone() { };
        LengthUnit unit = new LengthUnit() { };
        // The last arguments come back narrowed: 200 becomes (byte) 200, which is -56, and 90
        // becomes (short) 90.
        RenderJob job = new RenderJob("p1", 1.5, -2.5, 0.01, unit, tone, 1234L, 200, 0, 90);
        Frame frame = new Frame(null);
        List<UiNode> nodes = frame.compose((c, changed) -> job.invoke(c, changed));
        assertEquals(1, nodes.size());
        assertSame(EmptyModifier.INSTANCE, nodes.get(0).modifier);
        // Handing the Frame in place of the composer the lambda receives fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> job.invoke(frame, 0L));

        RenderJob again = (RenderJob) keptScope(frame, -1512484420).updateBlock;
        assertEquals(Arrays.asList("p1", 1.5, -2.5, 0.01, unit, tone, 1234L, (byte) 200, (short) 90),
                Arrays.asList(again.photoId, again.latitude, again.longitude, again.exposureTime, again.exposureUnit,
                        again.settings, again.dateTakenMs, again.iso, again.orientation));
    }

    @Test
    public void contentUpdaterReplaysLaunchWithBitZeroAndDifferentAsSame() {
        Node node = new Node();
        Slot slot = new Slot() { };
        Key key = new Key() { };
        Options options = new Options();
        DrawStyle painter = new DrawStyle();
        CallbackState callback = new CallbackState() { };
        // Parameter 1 "different" (0b100); the frame's changed argument (99) is ignored.
        ContentUpdater updater = new ContentUpdater(node, slot, key, options, painter, callback, 0b100);
        Frame frame = new Frame(null);
        List<UiNode> nodes = frame.compose((c, changed) -> updater.invoke(c, 99));
        assertEquals(1, nodes.size());
        assertSame(EmptyModifier.INSTANCE, nodes.get(0).modifier);

        ContentUpdater again = (ContentUpdater) keptScope(frame, 1853398361).updateBlock;
        // The replay keeps 0b011: bit zero is set and the parameter's "different" value 0b100 is
        // turned into "same" 0b010, which together make 0b011.
        assertEquals(Arrays.asList(node, slot, key, options, painter, callback, 0b011),
                Arrays.asList(again.node, again.slot, again.key, again.options, again.painter, again.callbackState, again.changedBits));
    }
}
