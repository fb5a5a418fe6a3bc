package unnamed;

import java.util.List;

/**
 * Stand-in for Compose's empty Modifier: a chain with no elements.
 */
public final class EmptyModifier extends UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    void collect(List<UiModifier> out) {
    }
}
