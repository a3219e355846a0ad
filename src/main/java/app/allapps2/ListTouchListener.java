/*
 * Touch handler for the sliding layout: shows the letter hint while a finger is down and hides it
 * when it lifts, then passes every event to the fragment's gesture detector.
 */
package app.allapps2;

import android.view.MotionEvent;
import android.view.View;

public final class ListTouchListener implements View.OnTouchListener {
    public final AllAppsFragment owner;

    public ListTouchListener(AllAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            if (owner.alphabetHint != null) {
                owner.alphabetHint.setVisibility(View.INVISIBLE);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (owner.alphabetHint != null) {
                owner.alphabetHint.setVisibility(View.VISIBLE);
            }
        }
        if(MotionEvent.ACTION_POINTER_UP==event.getAction()){
            if (owner.alphabetHint != null) {
                owner.alphabetHint.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true claims the whole gesture, so the detector keeps getting the move events
        // it needs for onScroll.
        owner.gestureDetector.onTouchEvent(event);
        return true;
    }
}
