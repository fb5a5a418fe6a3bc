package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Stand-in for Compose's pointerInput and clickable modifiers.
 */
public final class PointerInputModifiers {
    public static UiModifier pointerInput(UiModifier modifier, PointerInputEventHandler handler) {
        return ComposeUtils.then(modifier, new UiModifier.PointerInput(handler));
    }

    // button: the clickable has the button role (shown as a button).
    public static UiModifier clickable(UiModifier modifier, NullaryAction action, boolean button) {
        return ComposeUtils.then(modifier, new UiModifier.Clickable(action, button));
    }
}
