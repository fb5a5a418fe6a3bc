package unnamed;

/**
 * Stand-in for Compose's shadow modifier element. None of its values is kept: the plain views
 * draw no shadow, since an Android elevation would also change the drawing order.
 */
public final class ShadowElement extends UiModifier {
    public ShadowElement(float elevation, boolean clip, long ambientColor, long spotColor, boolean flag) {
    }
}
