/*
 * Turns raw MotionEvents into two model actions: it holds originalFlow true while a finger is
 * down, and it calls shiftPreset at most once per gesture. downX and shifted are per-gesture state
 * reset on ACTION_DOWN, so one instance must see each gesture from its start.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The viewfinder's touch handler: pressing shows the original photo until release; a horizontal
 * drag past the threshold shows the next film (drag left) or the previous one (drag right), once
 * per gesture.
 */
public final class PreviewPointerHandler implements PointerInputEventHandler {
    public final CameraViewModel model;
    private float downX;
    private boolean shifted;

    // id picks the handler; the viewfinder's, 0, is the only one.
    public PreviewPointerHandler(CameraViewModel model, byte id) {
        this.model = model;
    }

    @Override
    public final void invoke(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                shifted = false;
                model.originalFlow.setValue(Boolean.TRUE);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, not from the previous move, so a slow
                // drag still adds up.
                float dx = event.getX() - downX;
                // 40 dp of travel make a swipe.
                if (!shifted && Math.abs(dx) > 40.0F * Resources.getSystem().getDisplayMetrics().density) {
                    shifted = true;
                    // A swipe ends the original view even while the finger stays down, so the new
                    // film is shown.
                    model.originalFlow.setValue(Boolean.FALSE);
                    // A negative dx, a leftward drag, steps forward by one.
                    model.shiftPreset(dx < 0 ? 1 : -1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the flag too, so an interrupted press never leaves the original
                // showing.
                model.originalFlow.setValue(Boolean.FALSE);
                break;
            default:
                break;
        }
    }
}
