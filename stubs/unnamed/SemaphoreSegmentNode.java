package unnamed;

/**
 * Stand-in for kotlinx.coroutines' SemaphoreSegment: its id, the segment before it and its pointer
 * count.
 */
public final class SemaphoreSegmentNode {
    public final long id;
    public final SemaphoreSegmentNode prev;
    public final int pointers;

    public SemaphoreSegmentNode(long id, SemaphoreSegmentNode prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
