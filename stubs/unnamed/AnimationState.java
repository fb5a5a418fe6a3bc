package unnamed;

/**
 * Stand-in for androidx.core's WindowInsetsAnimationCompat: one running insets animation.
 */
public final class AnimationState {
    public final Progress progress;

    public AnimationState(Progress progress) {
        this.progress = progress;
    }
}
