/*
 * Thread factory that gives every thread it makes the same configured name and the highest thread
 * priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }

    public final String name;

    public PriorityThreadFactory(String name) {
        this.name = name;
    }
}
