package unnamed;

/**
 * Stand-in for androidx.core's WindowInsetsCompat builder from API 30, which builds as InsetsBuilder
 * does on the platform WindowInsets.
 */
public final class InsetsBuilder30 extends InsetsBuilder {
    public InsetsBuilder30(InsetsSet insets) {
        super(insets);
    }
}
