/*
 * Makes a touched view focusable, also in touch mode, and returns false so the touch still reaches
 * other handlers.
 */
package app.exit;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }
}
