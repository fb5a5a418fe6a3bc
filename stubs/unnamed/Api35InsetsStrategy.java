package unnamed;

/**
 * Stand-in for androidx.activity's edge-to-edge set-up from API 35, which sets the window up as the
 * API 30 one does.
 */
public class Api35InsetsStrategy extends Api30InsetsStrategy {
}
