package unnamed;

/**
 * Stand-in for a plain store-side model with no state of its own (what ProviderFactory makes).
 */
public final class ProviderImpl extends Provider {
}
