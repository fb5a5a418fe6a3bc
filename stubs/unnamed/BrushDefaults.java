package unnamed;

/**
 * Stand-in for Compose's TextForegroundStyle.Unspecified: no colour, no brush, alpha NaN.
 */
public final class BrushDefaults {
    public static final ForegroundStyle Unspecified = new ForegroundStyle() {
        @Override
        public long color() {
            // 16L is the packed unspecified color
            return 16L;
        }

        @Override
        public Brush brush() {
            return null;
        }

        @Override
        public float alpha() {
            return Float.NaN;
        }
    };
}
