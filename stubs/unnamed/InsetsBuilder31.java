package unnamed;

/**
 * Stand-in for androidx.core's WindowInsetsCompat builder from API 31, which builds as InsetsBuilder
 * does on the platform WindowInsets.
 */
public final class InsetsBuilder31 extends InsetsBuilder {
    public InsetsBuilder31(InsetsSet insets) {
        super(insets);
    }
}
