package unnamed;

/**
 * Stand-in for androidx.core's WindowInsetsCompat builder from API 35, which builds as InsetsBuilder
 * does on the platform WindowInsets.
 */
public final class InsetsBuilder35 extends InsetsBuilder {
    public InsetsBuilder35(InsetsSet insets) {
        super(insets);
    }
}
