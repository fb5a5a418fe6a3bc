package unnamed;

/**
 * Stand-in for a Compose overlay modifier element; its two values are recorded as given and the
 * plain views draw nothing for it.
 */
public final class OverlaySpec extends UiModifier {
    public final int first;
    public final int second;

    public OverlaySpec(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
