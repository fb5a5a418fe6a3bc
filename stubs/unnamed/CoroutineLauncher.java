package unnamed;

/**
 * Stand-in for kotlinx.coroutines launch and the Compose launch/render composables, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class CoroutineLauncher {
    // kotlinx.coroutines launch(scope, context, start, block) with its defaults mask: bit 0 set means
    // no context was given, so the scope's is used. The block starts on that context's dispatcher; a
    // failure it ends with is thrown there.
    public static void launch(CoroutineScope scope, CoroutineContext context, SuspendLambda block, int defaults) {
        // Kotlin adds a given context to the scope's own; here a given context replaces the
        // scope's.
        CoroutineContext used = (defaults & 1) != 0 ? scope.getCoroutineContext() : context;
        Continuation job = new Continuation() {
            @Override
            public void resumeWith(Object result) {
                Results.throwOnFailure(result);
            }

            @Override
            public CoroutineContext getContext() {
                return used;
            }
        };
        Continuation started = block.create(job, scope);
        used.dispatch(() -> started.resumeWith(UnitValue.INSTANCE));
    }

    // The render and launch composables: each emits an empty node, and its restart block
    // (RenderJob, ContentUpdater) runs it again with the same arguments.
    public static void render(String photoId, double latitude, double longitude, double exposureTime, LengthUnit unit, Tone tone, long dateTakenMs, int iso, Frame frame, int changed, int orientation) {
        frame.startRestartGroup(-1512484420);
        BoxKit.open(frame, EmptyModifier.INSTANCE, null);
        frame.endGroup(true);
        frame.endRestartGroup().updateBlock = new RenderJob(photoId, latitude, longitude, exposureTime, unit, tone, dateTakenMs, iso, changed, orientation);
    }

    public static void launch(Node node, Slot slot, Key key, Options options, DrawStyle painter, CallbackState callbackState, Frame frame, int changed) {
        frame.startRestartGroup(1853398361);
        BoxKit.open(frame, EmptyModifier.INSTANCE, null);
        frame.endGroup(true);
        frame.endRestartGroup().updateBlock = new ContentUpdater(node, slot, key, options, painter, callbackState, changed);
    }

}
