package unnamed;

/**
 * Stand-in for androidx.core's WindowInsetsCompat builder from API 36, which builds as InsetsBuilder
 * does on the platform WindowInsets.
 */
public final class InsetsBuilder36 extends InsetsBuilder {
    public InsetsBuilder36(InsetsSet insets) {
        super(insets);
    }
}
