package unnamed;

/**
 * Stand-in for Compose's Box, Row and Column: layout nodes with their policies.
 */
public final class BoxKit {
    public static final LayoutPolicy column = new LayoutPolicy(1, LayoutNodes.centerAlignment);
    public static final LayoutPolicy row = new LayoutPolicy(0, LayoutNodes.centerAlignment);

    public static LayoutPolicy measurePolicy(BoxAlignment alignment) {
        return new LayoutPolicy(-1, alignment);
    }

    public static void emptyBox(UiModifier modifier, ComposeContext composer, int changed) {
        open(composer, modifier, measurePolicy(LayoutNodes.defaultAlignment));
        composer.endGroup(true);
    }

    public static void layout(ComposeContext composer, UiModifier modifier, LayoutPolicy policy, Runnable content) {
        open(composer, modifier, policy);
        content.run();
        composer.endGroup(true);
    }

    // Starts a node group whose node is made when inserting and kept otherwise; end it with endGroup(true).
    static UiNode open(ComposeContext composer, UiModifier modifier, LayoutPolicy policy) {
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(NodeConstructors.layoutNode);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(LayoutNodes.setMeasurePolicy, composer, policy);
        NodeUpdater.set(LayoutNodes.setModifier, composer, ModifierMaterializer.materialize(composer, modifier));
        return composer.node();
    }
}
