package unnamed;

/**
 * Stand-in for kotlinx.coroutines' SemaphoreSegment: its id and the segment before it (its pointer
 * count is not kept).
 */
public final class SemaphoreSegmentNode {
    public final long id;
    public final SemaphoreSegmentNode prev;

    public SemaphoreSegmentNode(long id, SemaphoreSegmentNode prev, int pointers) {
        this.id = id;
        this.prev = prev;
    }
}
