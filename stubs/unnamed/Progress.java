package unnamed;

import android.view.WindowInsetsAnimation;

/**
 * Stand-in for androidx.core's WindowInsetsAnimationCompat impl: the progress of one platform insets
 * animation.
 */
public final class Progress {
    public final WindowInsetsAnimation animation;

    public Progress(WindowInsetsAnimation animation) {
        this.animation = animation;
    }

    public void setFraction(float fraction) {
        this.animation.setFraction(fraction);
    }

    public float getInterpolatedFraction() {
        return this.animation.getInterpolatedFraction();
    }
}
