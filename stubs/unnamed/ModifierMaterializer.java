package unnamed;

/**
 * Stand-in for Compose's materializeModifier: these modifiers have no composed parts, so a chain
 * is already material.
 */
public final class ModifierMaterializer {
    public static UiModifier materialize(ComposeContext composer, UiModifier modifier) {
        return modifier;
    }
}
