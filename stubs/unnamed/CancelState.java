package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for an atomicfu AtomicInt: the state a CancelHandle checks.
 */
public final class CancelState extends AtomicInteger {
    public static final int DEFAULT = 0;

    public CancelState(int initial) {
        super(initial);
    }
}
