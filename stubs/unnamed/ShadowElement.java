package unnamed;

/**
 * Stand-in for Compose's shadow modifier element. Only the elevation (dp) is kept; the plain views
 * draw no shadow, since an Android elevation would also change the drawing order.
 */
public final class ShadowElement extends UiModifier {
    public final float elevation;

    public ShadowElement(float elevation, boolean clip, long ambientColor, long spotColor, boolean flag) {
        this.elevation = elevation;
    }
}
