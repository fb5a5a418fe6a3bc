/*
 * A stage that applies deferred insert fixups to a separate slot table, then moves the result into
 * the painter. It reads its object arguments from the scene: anchor at 0, table at 1 and fixups at
 * 2. The writer on the table is closed with false if anything throws. It is closed with true on
 * success, and only then is the anchored group moved into the painter.
 */
package unnamed;

public final class NodeInsertFixupOp extends Stage {
    /**
     * Shared instance declaring no int arguments and three object arguments.
     */
    public static final NodeInsertFixupOp INSTANCE = new NodeInsertFixupOp(0, 3, 1);

    public NodeInsertFixupOp(int intArgCount, int objectArgCount, int flags) {
        super(intArgCount, objectArgCount, flags);
    }

    @Override
    public final void execute(Scene scene, Pipeline pipeline, Painter painter, Layer layer, RenderOptions options) {
        SlotTable table = (SlotTable) scene.getArgument(1);
        GroupAnchor anchor = (GroupAnchor) scene.getArgument(0);
        PendingFixups fixups = (PendingFixups) scene.getArgument(2);
        Painter writer = table.openWriter();

        try {
            // An error context is built only when options are given; otherwise null is passed on.
            ErrorContextWrapper context = options != null ? new ErrorContextWrapper(options, painter, (byte) 15) : null;
            // Operations still pending mean insert calls were unbalanced. This is reported before
            // the recorded operations run.
            if (fixups.pendingOperations.size != 0) {
                RuntimeChecks.reportError("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }

            fixups.operations.executeAndClear(pipeline, writer, layer, context);
        } catch (Throwable e) {
            writer.close(false);
            throw e;
        }

        writer.close(true);
        painter.beginInsert();
        painter.moveFrom(table, table.anchorIndex(anchor));
        painter.endInsert();
    }
}
