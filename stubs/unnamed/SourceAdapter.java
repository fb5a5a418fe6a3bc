package unnamed;

/**
 * Stand-in for Compose's adapter from a ValueSource to a DimensionSource: both sizes come from the
 * source and it is always enabled.
 */
public final class SourceAdapter implements DimensionSource {
    public final ValueSource source;

    public SourceAdapter(ValueSource source, byte type) {
        this.source = source;
    }

    @Override
    public int primaryValue(DensityContext context, int value) {
        return source.valueAt(context, value);
    }

    @Override
    public int secondaryValue(DensityContext context, int value) {
        return source.valueAt(context, value);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
