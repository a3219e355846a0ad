/*
 * Gesture listener that writes its down position and its long-press and scroll flags into fields
 * of a CurvedDateView, and opens the calendar through that view's context and activity.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handler that keeps its gesture flags in the shared CurvedDateView. Only a tap in the middle
 * half of the width opens the calendar.
 */
public final class DayTouchListener2 extends GestureTouchListener {
    public final CurvedDateView state;
    public final int width;
    public final int height;

    public DayTouchListener2(CurvedDateView state, Context context, int width, int height) {
        super(context);
        this.state=state;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Each new gesture records where it began and clears both flags, so flags from an
            // earlier gesture are not passed to isTapGesture.
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                state.touchY = event.getY();

                state.longPressed = false;
                state.scrolled = false;
                break;
            case MotionEvent.ACTION_UP:

                float currentX = event.getX();
                float currentY = event.getY();
                boolean clicked = LauncherUtils.isTapGesture(state.touchX,currentX, state.touchY,currentY, state.longPressed, state.scrolled);
                if (clicked) {

                    // Uses the down position. With width 400, only x between 100 and 300 (with y
                    // inside the height) opens the calendar.
                    if (state.touchX > width / 4f && state.touchX < (3 * width) / 4f && state.touchY > 0 && state.touchY < height) {

                        LauncherUtils.openCalendar(state.context, state.activity);
                    }
                }
                break;
        }

    }

    @Override
    public void onLongPressed() {
        // Set during the gesture and passed to isTapGesture on release.
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.scrolled = true;
    }
}
