/*
 * Drives an insets animation frame by frame. Each update stores the animator's fraction in the
 * shared progress and reads back the interpolated value. It then builds a new insets set from the
 * start insets, moving only the types in typeMask toward the end insets by that value. Finally it
 * dispatches the set to the view along with the animation state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationState animationState;

    public final InsetsSet startInsets;

    public final InsetsSet endInsets;

    public final int typeMask;

    public final View view;

    public InsetsAnimationUpdater(AnimationState animationState, InsetsSet startInsets, InsetsSet endInsets, int typeMask, View view) {
        this.animationState = animationState;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        float fraction = anim.getAnimatedFraction();
        AnimationState state = this.animationState;
        Progress progress = state.progress;
        progress.setFraction(fraction);
        float interpolated = progress.getInterpolatedFraction();
        PathInterpolator interpolator = InsetsAnimations.interpolator;
        InsetsBuilder builder;
        // The builder class follows the SDK level, and each one is seeded with the start insets.
        if (Build.VERSION.SDK_INT >= 36) {
            builder = new InsetsBuilder36(this.startInsets);
        } else if (Build.VERSION.SDK_INT >= 35) {
            builder = new InsetsBuilder35(this.startInsets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            builder = new InsetsBuilder34(this.startInsets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            builder = new InsetsBuilder31(this.startInsets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            builder = new InsetsBuilder30(this.startInsets);
        } else {
            builder = new InsetsBuilder(this.startInsets);
        }

        // Type bits 1, 2, 4 and so on up to 512 cover ten inset types, one per loop pass.
        int type = 1;

        // Types in the mask are interpolated towards the end insets, the rest keep the start insets
        while (type <= 512) {
            if ((this.typeMask & type) == 0) {
                builder.setInsets(type, this.startInsets.impl.getInsets(type));
            } else {
                InsetValues start = this.startInsets.impl.getInsets(type);
                InsetValues end = this.endInsets.impl.getInsets(type);
                float deltaLeft = (float) (start.left - end.left);
                // Each side's offset is the start-to-end difference times the fraction still
                // remaining, rounded by adding 0.5 before truncating. Example: start left 100, end
                // left 0 and interpolated 0.25 give 100 × 0.75 + 0.5 = 75.5, passed as 75.
                float remaining = 1.0F - interpolated;

                InsetValues current = InsetsSet.inset(start, (int) (deltaLeft * remaining + 0.5), (int) ((float) (start.top - end.top) * remaining + 0.5), (int) ((float) (start.right - end.right) * remaining + 0.5), (int) ((float) (start.bottom - end.bottom) * remaining + 0.5));
                builder.setInsets(type, current);
            }

            type <<= 1;
        }

        InsetsSet insets = builder.build();
        // The state is sent as a one-element list, so listeners see only this animation.
        InsetsAnimations.dispatchProgress(this.view, insets, Collections.singletonList(state));
    }
}
