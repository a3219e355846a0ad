/*
 * Handles touches on an AnalogClockView21 and splits a tap into bands by the vertical position of
 * its down point, using the view's line1Y and line2Y. A down event records the position and clears
 * pressed and released, onLongPressed sets pressed and shows the launcher overlay, and refresh
 * sets released. An up event accepted by LauncherUtils.isTapGesture is tested against each band in
 * turn: alarms above line1Y, the calendar between 18% of height and line2Y, and alarms again below
 * line2Y.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class MultiZoneTapListener extends GestureTouchListener {
    public final AnalogClockView21 touchState;
    public final int width;
    public final int height;

    public MultiZoneTapListener(AnalogClockView21 clockView, Context context, int width, int height) {
        super(context);
        this.touchState = clockView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        touchState.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.released = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                AnalogClockView21 clock = touchState;
                boolean tapped = LauncherUtils.isTapGesture(clock.downX, x, clock.downY, y, clock.pressed, clock.released);
                if (tapped) {
                    AnalogClockView21 clock2 = touchState;
                    float rightEdge = (float) width;
                    float ty = clock2.downX > 0.0f && clock2.downX < rightEdge ? 1 : 0;
                    // Each band is tested independently, so a down point inside two overlapping
                    // bands opens both screens.
                    if (ty != 0 && clock2.downY > 0.0f && clock2.downY < clock2.line1Y) {
                        LauncherUtils.openAlarms(clock2.context);
                    }
                    AnalogClockView21 clock3 = touchState;
                    float rightEdge2 = (float) width;
                    float tx = clock3.downX > 0.0f && clock3.downX < rightEdge2 ? 1 : 0;
                    // The calendar band starts at a fixed 18% of height. Height 500 gives 90, so
                    // with line2Y at 300 a down at y 200 opens the calendar.
                    float lowerY = (height * 18) / 100.0f;
                    if (tx != 0 && clock3.downY > lowerY && clock3.downY < clock3.line2Y) {
                        LauncherUtils.openCalendar(clock3.context, clock3.activity);
                    }
                    AnalogClockView21 clock4 = touchState;
                    float rightEdge3 = (float) width;
                    float ux = clock4.downX > 0.0f && clock4.downX < rightEdge3 ? 1 : 0;
                    if (ux != 0) {
                        float line2 = (float) height;
                        // Bounds are strict, so a down exactly on line2Y falls in neither the
                        // calendar band nor this one.
                        if (clock4.downY > clock4.line2Y && clock4.downY < line2) {
                            LauncherUtils.openAlarms(clock4.context);
                        }
                    }
                }
            }
        } else {
            touchState.downX = event.getX();
            touchState.downY = event.getY();
            touchState.pressed = false;
            touchState.released = false;
        }
    }
}
