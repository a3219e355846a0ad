/*
 * Touch handler for the side index that stores the touch coordinates on the fragment and jumps the
 * list to the section under the finger. It returns false, so it does not consume the event.
 */
package app.allapps2;

import android.view.MotionEvent;
import android.view.View;

public final class SideIndexTouchListener implements View.OnTouchListener {
    public final AllAppsFragment owner;

    public SideIndexTouchListener(AllAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.touchX = event.getX();
        owner.touchY = event.getY();
        AllAppsFragment.scrollToSection(owner);
        return false;
    }
}
