package unnamed;

/**
 * Stand-in for Compose's TextForegroundStyle: a packed colour, or a brush with an alpha.
 */
public interface ForegroundStyle {
    long color();

    Brush brush();

    float alpha();
}
