/*
 * Gesture listener that shifts the controller's stored touch coordinates by each scroll step and
 * scrolls to touchY while both stay non-negative.
 */
package app.allapps;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final AllAppsController owner;

    public ScrollGestureListener(AllAppsController allAppsController) { owner = allAppsController; }

    @Override
    public boolean onDown(MotionEvent e) {
        // don't return false here or else none of the other
        // gestures will work
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //adjust finger start points
        owner.swipeStartY = owner.swipeStartY - distanceX;
        // Scroll distances are the previous position minus the current one, so subtracting follows
        // the finger; e.g. touchY 100 with distanceY 30 becomes 70.
        owner.touchY = owner.touchY - distanceY;
        if (owner.swipeStartY >= 0 && owner.touchY >= 0) {
            AllAppsController.scrollToTouchY(owner);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
