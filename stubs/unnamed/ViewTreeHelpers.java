package unnamed;

import android.view.View;

import tw.zenvifen.graincam.R;

/**
 * Stand-in for androidx's view-tree owner look-ups: an owner is the tag under its id on the view or
 * the nearest parent that has one.
 */
public final class ViewTreeHelpers {
    public static Object findLifecycleOwner(View view) {
        return findTag(view, R.id.view_tree_lifecycle_owner);
    }

    /** The tag under key on view or its nearest parent view that has one, else null. */
    public static Object findTag(View view, int key) {
        for (Object current = view; current instanceof View; current = ((View) current).getParent()) {
            Object tag = ((View) current).getTag(key);
            if (tag != null)
                return tag;
        }
        return null;
    }
}
