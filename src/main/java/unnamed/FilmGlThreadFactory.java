/*
 * Creates each thread with the fixed name film-gl, leaving every other setting at the Thread
 * defaults.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FilmGlThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "film-gl");
    }
}
