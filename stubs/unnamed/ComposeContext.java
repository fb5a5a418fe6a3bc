package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the Compose runtime's Composer (this code also names it Frame): runs the
 * composable code, remembers values by their position in a tree of groups kept between passes,
 * keeps restart scopes and records the tree of UiNodes the code emits. A group is reused when the
 * next group at its place has its key, else made anew (inserting). No layout or drawing here.
 */
public abstract class ComposeContext {
    private static final int NODE_KEY = 125;

    public long compoundKeyHash;
    public boolean inserting;
    private final LocalValueMap locals;
    private final Group root = new Group(0, null);
    private Group current = root;

    ComposeContext(LocalValueMap locals) {
        this.locals = locals;
    }

    // One pass of content from the root; returns the nodes emitted at the top.
    final List<UiNode> compose(BinaryAction content) {
        current = root;
        root.begin();
        inserting = root.fresh;
        content.invoke(this, 0);
        root.fresh = false;
        return root.nodes;
    }

    // The node of the innermost open node group.
    final UiNode node() {
        return current.node;
    }

    public final LocalValueMap currentLocalMap() {
        return locals;
    }

    public final boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public final boolean changedInstance(Object value) {
        if (rememberedValue() == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    // The body runs when forced, when its inputs may have changed, or when its group is new.
    public final boolean shouldExecute(int force, boolean changed) {
        return force != 0 || changed || inserting;
    }

    public final Object rememberedValue() {
        Group group = current;
        if (group.slot == group.slots.size()) {
            group.slots.add(EmptyMarker.INSTANCE);
        }
        return group.slots.get(group.slot++);
    }

    public final void updateRememberedValue(Object value) {
        current.slots.set(current.slot - 1, value);
    }

    public final void startReplaceGroup(int key) {
        start(key);
    }

    public final void startRestartGroup(int key) {
        start(key);
        if (current.scope == null) {
            current.scope = new RecomposeScope();
        }
    }

    public final RecomposeScope endRestartGroup() {
        RecomposeScope scope = current.scope;
        endGroup(false);
        return scope;
    }

    public final void startReusableNode() {
        start(NODE_KEY);
    }

    public final void createNode(NodeFactory factory) {
        current.node = factory.create();
    }

    // A kept group keeps its node, so there is nothing to fetch.
    public final void useNode() {
    }

    // Ends the innermost group; a node group's node takes the nodes emitted inside it as children.
    public final void endGroup(boolean node) {
        Group group = current;
        while (group.slots.size() > group.slot) {
            group.slots.remove(group.slots.size() - 1);
        }
        current = group.parent;
        if (group.node != null) {
            group.node.children = group.nodes;
            current.nodes.add(group.node);
        } else {
            current.nodes.addAll(group.nodes);
        }
        compoundKeyHash = group.parentHash;
        inserting = current.fresh;
    }

    // Keeps what the current group remembered and emitted in the last pass.
    public final void skipToGroupEnd() {
        Group group = current;
        group.children = group.old;
        group.nodes = group.oldNodes;
        group.slot = group.slots.size();
    }

    private void start(int key) {
        Group parent = current;
        Group old = parent.next < parent.old.size() ? parent.old.get(parent.next) : null;
        parent.next++;
        Group group = old != null && old.key == key ? old : new Group(key, parent);
        group.fresh = group != old;
        parent.children.add(group);
        group.parentHash = compoundKeyHash;
        compoundKeyHash = Long.rotateLeft(compoundKeyHash, 3) ^ key;
        group.begin();
        current = group;
        inserting = group.fresh;
    }

    static final class Group {
        final int key;
        final Group parent;
        final ArrayList<Object> slots = new ArrayList<>();
        int slot;
        // Child groups of the last pass (old), matched in order (next), and of this pass.
        List<Group> old = new ArrayList<>();
        List<Group> children = new ArrayList<>();
        int next;
        List<UiNode> oldNodes;
        List<UiNode> nodes = new ArrayList<>();
        boolean fresh = true;
        long parentHash;
        UiNode node;
        RecomposeScope scope;

        Group(int key, Group parent) {
            this.key = key;
            this.parent = parent;
        }

        void begin() {
            old = children;
            children = new ArrayList<>();
            next = 0;
            oldNodes = nodes;
            nodes = new ArrayList<>();
            slot = 0;
        }
    }
}
