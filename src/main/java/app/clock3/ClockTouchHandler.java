/*
 * Turns touches on the clock view into actions, keeping all gesture state on the view itself. A
 * down records the start point and clears both flags, and the long-press and refresh callbacks set
 * them. An up that isTapGesture accepts opens the alarms screen, but only if the press began
 * strictly inside the view.
 */
package app.clock3;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ClockTouchHandler extends GestureTouchListener {
    public final ColorDotView clock;
    public final int width;
    public final int height;

    public ClockTouchHandler(ColorDotView clock, Context context, int width, int height) {
        super(context);
        this.clock = clock;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // clicked is passed to isTapGesture on the next up and is cleared only by the next down.
        this.clock.clicked = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        ColorDotView clock = this.clock;
        // Makes the current gesture's up pass longPressed as true to isTapGesture.
        clock.longPressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int a = motionEvent.getAction();
        if (a != MotionEvent.ACTION_DOWN) {
            if (a == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Only the down point is checked against the bounds, and the edges are excluded,
                // so a press starting at x = 0 never opens alarms.
                if (LauncherUtils.isTapGesture(this.clock.touchX, x, this.clock.touchY, y, this.clock.clicked, this.clock.longPressed) && this.clock.touchX > 0.0f && this.clock.touchX < ((float) this.width) && this.clock.touchY > 0.0f && this.clock.touchY < ((float) this.height)) {
                    LauncherUtils.openAlarms(this.clock.context);
                }
            }
        } else {
            // Each new press resets the start point and both flags, so nothing carries over from
            // the previous gesture.
            this.clock.touchX = motionEvent.getX();
            this.clock.touchY = motionEvent.getY();
            this.clock.clicked = false;
            this.clock.longPressed = false;
        }
    }
}
