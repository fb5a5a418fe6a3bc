package unnamed;

/**
 * Stand-in for the Compose runtime's Composer under this code's other name for it; every
 * composer is a Frame.
 */
public final class Frame extends ComposeContext {
    public Frame(LocalValueMap locals) {
        super(locals);
    }
}
