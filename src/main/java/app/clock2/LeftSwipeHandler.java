/*
 * Turns touches on an AnalogClockView8 into actions. ACTION_DOWN records the position and clears
 * the clock's touchDown and touchUp flags. onLongPressed sets touchDown and shows the Launcher
 * overlay, and refresh sets touchUp. On ACTION_UP, LauncherUtils.isTapGesture judges the positions
 * and both flags before any region is opened.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handler for AnalogClockView8. A tap on the left half opens alarms; a tap on the
 * bottom-right quarter opens the calendar.
 */
public final class LeftSwipeHandler extends GestureTouchListener {
    public final AnalogClockView8 clock;
    public final int width;
    public final int height;

    public LeftSwipeHandler(AnalogClockView8 clock, Context context, int width, int height) {
        super(context);
        this.clock = clock;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        clock.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        clock.touchUp = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        // 0 is ACTION_DOWN and 1 is ACTION_UP.
        switch (motionEvent.getAction()) {
            case 0:
                clock.downX = motionEvent.getX();
                clock.downY = motionEvent.getY();
                // Both flags are cleared on every press, so a long press in an earlier gesture
                // cannot block the next tap.
                clock.touchDown = false;
                clock.touchUp = false;
                return;
            case 1:
                // Regions are tested against the down position with strict bounds. For a 400 by
                // 300 view, a press at (250, 200) opens the calendar, one at (250, 100) opens
                // nothing, and one at x exactly 200 falls in neither region.
                if (LauncherUtils.isTapGesture(clock.downX, motionEvent.getX(), clock.downY, motionEvent.getY(), clock.touchDown, clock.touchUp)) {
                    // Left half: alarms
                    if (clock.downX > 0.0f && clock.downX < this.width / 2.0f) {
                        if (clock.downY > 0.0f && clock.downY < ((float) this.height)) {
                            LauncherUtils.openAlarms(clock.context);
                        }
                    }
                    // Bottom-right quarter: calendar
                    if (clock.downX > this.width / 2.0f && clock.downX < ((float) this.width) && clock.downY > this.height / 2.0f && clock.downY < ((float) this.height)) {
                        LauncherUtils.openCalendar(clock.context, clock.activity);
                    }
                }
                return;
            default:
                return;
        }
    }
}
