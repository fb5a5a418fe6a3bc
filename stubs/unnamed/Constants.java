package unnamed;

/**
 * Stand-in for shared androidx helpers (changed-flag codes, saved-state owner look-up), which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class Constants {
    /** The saved-state registry owner tagged on view or its nearest parent, else null. */
    public static Object findSavedStateRegistryOwner(android.view.View view) {
        return ViewTreeHelpers.findTag(view, tw.zenvifen.graincam.R.id.view_tree_saved_state_registry_owner);
    }

    // Compose's changed flags for a restart (code, mask): it passes the same arguments again, so
    // each parameter marked "different" (10 in its 3-bit group from bit 1) becomes "same" (01).
    public static int code(int changed) {
        int different = changed & 0x24924924 & ~((changed & 0x12492492) << 1);
        return changed & ~different | different >>> 1;
    }

    public static int mask(int changed) {
        return code(changed);
    }

}
