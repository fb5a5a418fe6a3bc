package unnamed;

/**
 * Stand-in for androidx.core's WindowInsetsCompat builder from API 34, which builds as InsetsBuilder
 * does on the platform WindowInsets.
 */
public final class InsetsBuilder34 extends InsetsBuilder {
    public InsetsBuilder34(InsetsSet insets) {
        super(insets);
    }
}
