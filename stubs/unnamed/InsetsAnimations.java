package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.core's insets animation helpers: the insets curve, and the dispatch of one
 * frame's insets to the animation callbacks of a view and its children.
 */
public final class InsetsAnimations {
    public static final PathInterpolator interpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    public static void dispatchProgress(View view, InsetsSet insets, List<AnimationState> states) {
        List<WindowInsetsAnimation> animations = new ArrayList<>(states.size());
        for (AnimationState state : states)
            animations.add(state.progress.animation);
        view.dispatchWindowInsetsAnimationProgress(insets.impl.insets, animations);
    }
}
