package unnamed;

/**
 * Stand-in for a Compose overlay modifier element; its two values are not kept, as the plain
 * views draw nothing for it.
 */
public final class OverlaySpec extends UiModifier {
    public OverlaySpec(int first, int second) {
    }
}
