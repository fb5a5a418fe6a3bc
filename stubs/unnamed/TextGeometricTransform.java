package unnamed;

/**
 * Stand-in for Compose's TextGeometricTransform (scale and skew of glyphs); the app only compares it, so identity is its equality.
 */
public final class TextGeometricTransform {
}
