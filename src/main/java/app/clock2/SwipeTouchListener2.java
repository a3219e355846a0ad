/*
 * Stores the down position on the clock view and clears its tapped and longPressed flags, then on
 * release asks LauncherUtils.isTapGesture whether the gesture was a tap and, if so, opens alarms
 * or the calendar according to the region. onLongPressed and refresh set the two flags that the
 * next release hands to isTapGesture.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Routes taps on AnalogClockView15 by where the finger went down (downX, downY).
 */
public final class SwipeTouchListener2 extends GestureTouchListener {
    public final AnalogClockView15 state;
    public final int width;
    public final int height;

    public SwipeTouchListener2(AnalogClockView15 state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.state.downX = event.getX();
                this.state.downY = event.getY();
                this.state.tapped = false;
                this.state.longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                if (LauncherUtils.isTapGesture(this.state.downX, x, this.state.downY, y, this.state.tapped, this.state.longPressed)) {
                    // The left half (0 < x < width / 2, 0 < y < height) opens alarms; otherwise
                    // only the right half's middle band, height / 4 to 3 * height / 4, does. With
                    // width 1000 and height 400, downs at (200, 300) and (700, 200) open alarms,
                    // while (700, 350) and any x of exactly 500 match neither.
                    if (this.state.downX <= 0.0F || this.state.downX >= ((float) this.width) / 2.0F || this.state.downY <= 0.0F || this.state.downY >= ((float) this.height)) {
                        if (this.state.downX > ((float) this.width) / 2.0F && this.state.downX < ((float) this.width) && this.state.downY > ((float) this.height) / 4.0F && this.state.downY < ((float) (3 * this.height)) / 4.0F) {
                            LauncherUtils.openAlarms(this.state.context);
                        }
                    } else {
                        LauncherUtils.openAlarms(this.state.context);
                    }
                    // This is the right half, top quarter. With width 1000 and height 400, a down
                    // at (700, 50) opens the calendar.
                    if (this.state.downX > ((float) this.width) / 2.0F && this.state.downX < ((float) this.width) && this.state.downY > 0.0F && this.state.downY < ((float) this.height) / 4.0F) {
                        LauncherUtils.openCalendar(this.state.context, this.state.hostActivity);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onLongPressed() {
        // A long press marks the view tapped and shows the launcher overlay.
        this.state.tapped = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.longPressed = true;
    }
}
