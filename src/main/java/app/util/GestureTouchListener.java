package app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards long presses and vertical swipes
 * to hooks that subclasses override: onLongPressed() on a long press,
 * refresh() on a downward swipe and scheduleRefresh() on an upward swipe.
 */
public class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Runs on every touch event before gesture detection.
     */
    public void onPreTouch(View v, MotionEvent e) {
        // base implementation is empty. Extend this class and override these methods as required
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        onPreTouch(v, e);
        // On ACTION_DOWN this returns true because onDown does. That keeps the rest of the gesture
        // coming to this listener.
        if (gestureDetector.onTouchEvent(e)) {
            return true;
        }
        int action = e.getAction();
        if (action == MotionEvent.ACTION_UP) {
            return false;
        }
        return false;
    }

    //implement this to do something onLongPress
    public void onLongPressed() {
    }

    public void refresh() {
    }

    public void scheduleRefresh() {
    }


    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            onLongPressed();
            // The subclass hook runs before the default handling.
            super.onLongPress(e);
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return true;
        }


        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A fling counts only on its dominant axis, and only if both distance and speed are
            // over 100. Screen y grows downward, so a positive diffY is a downward swipe.
            boolean result = false;
            try {
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (!(Math.abs(diffX) > 100) || !(Math.abs(velocityX) > 100)) {
                        return result;
                    }
                    // horizontal swipes are consumed without an action
                } else {
                    if (!(Math.abs(diffY) > 100) || !(Math.abs(velocityY) > 100)) {
                        return result;
                    }
                    if (diffY > 0) {

                        refresh();
                    } else {

                        scheduleRefresh();
                    }
                }
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }
}
