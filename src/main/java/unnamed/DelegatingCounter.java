/*
 * Adapts a ValueSource into a DimensionSource. It wraps the source in a SourceAdapter built with
 * mode byte 12 and forwards all three queries to it unchanged.
 */
package unnamed;

public final class DelegatingCounter implements DimensionSource {
    /**
     * Set once in the constructor, so every answer comes from this adapter.
     */
    public final DimensionSource delegate;

    public DelegatingCounter(ValueSource source) {
        this.delegate = new SourceAdapter(source, (byte) 12);
    }

    @Override
    public int primaryValue(DensityContext context, int value) {
        return this.delegate.primaryValue(context, value);
    }

    @Override
    public int secondaryValue(DensityContext context, int value) {
        return this.delegate.secondaryValue(context, value);
    }

    @Override
    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }
}
