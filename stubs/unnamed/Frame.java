package unnamed;

/**
 * Stand-in for the Compose runtime's Composer under the first commit's other name for it; every
 * composer is a Frame.
 */
public final class Frame extends ComposeContext {
    public Frame(LocalValueMap locals) {
        super(locals);
    }
}
