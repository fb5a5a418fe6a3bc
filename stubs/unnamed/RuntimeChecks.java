package unnamed;

import java.util.logging.Logger;

/**
 * Stand-in for the Compose runtime's non-fatal runtime checks: the error is logged and work goes on.
 */
public final class RuntimeChecks {
    public static void reportError(String message) {
        Logger.getLogger("ComposeRuntime").severe(message);
    }
}
