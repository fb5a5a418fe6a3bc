/*
 * An input handler variant that takes a KeyEvent and returns a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler extends InputHandler {
    boolean onKeyEvent(KeyEvent keyEvent);
}
