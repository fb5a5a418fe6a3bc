package androidx.compose.ui.input.pointer;

import android.view.MotionEvent;

/**
 * Stand-in for Compose's PointerInputEventHandler: receives each touch event of a gesture that
 * starts on its node (coordinates in the ContentView).
 */
public interface PointerInputEventHandler {
    void invoke(MotionEvent event);
}
