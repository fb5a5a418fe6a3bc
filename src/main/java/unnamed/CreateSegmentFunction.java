/*
 * Exposes segment creation as a two-argument function reference. The shared CREATE_SEGMENT
 * instance takes a numeric id and the previous node, and returns a new SemaphoreSegmentNode built
 * from them.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionRef implements BinaryAction {
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, SemaphoreUtils.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object id, Object previous) {
        // Any Number is accepted and narrowed with longValue. The third constructor argument is
        // always 0 here.
        long segmentId = ((Number) id).longValue();
        SemaphoreSegmentNode previousSegment = (SemaphoreSegmentNode) previous;
        return new SemaphoreSegmentNode(segmentId, previousSegment, 0);
    }
}
