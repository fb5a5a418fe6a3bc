package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for Kotlin's CloseableKt.closeFinally (what use {} ends with).
 */
public final class Closeables {
    /**
     * Closes the stream; when a failure is already on its way, a failure of close is added to it as
     * suppressed instead of replacing it.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
