/*
 * Drives the side index from drags on the sliding layout by moving the stored touch position along
 * with the finger.
 */
package app.allapps2;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AllAppsFragment owner;

    public SwipeGestureListener(AllAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down makes the detector go on to report scroll events for the gesture.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The distances are the previous position minus the current one, so subtracting moves the
        // point with the finger, e.g. touchY 100 with distanceY 20 becomes 80; jumps happen only
        // while both coordinates stay non-negative.
        owner.touchX -= distanceX;
        owner.touchY -= distanceY;
        if (owner.touchX >= 0 && owner.touchY >= 0) {
            AllAppsFragment.scrollToSection(owner);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
