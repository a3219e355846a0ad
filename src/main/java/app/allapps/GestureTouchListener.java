/*
 * Touch listener that passes each event to the controller's gesture detector and consumes the
 * event only when the detector handled it.
 */
package app.allapps;

import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements android.view.View.OnTouchListener {

    public final AllAppsController owner;

    public GestureTouchListener(AllAppsController allAppsController) { owner = allAppsController; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return false;
    }
}
