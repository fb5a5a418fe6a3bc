package unnamed;

/**
 * Stand-in for Compose's changed-flag update of a restart (a helper under a shrunk name).
 */
public final class StringReader {
    public static int updateChangedFlags(int changed) {
        return Constants.code(changed);
    }
}
