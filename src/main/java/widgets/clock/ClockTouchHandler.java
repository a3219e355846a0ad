/*
 * Handles touches on the analog clock. On press it records the start point in the clock and clears
 * its long-press and cancel flags. A long press sets the flag and shows the launcher overlay, and
 * refresh marks the gesture cancelled. On release, LauncherUtils.isTapGesture decides from the
 * start and end points and both flags whether the gesture was a tap.
 */
package widgets.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ClockTouchHandler extends GestureTouchListener {
    public final AnalogClockView clock;
    public final int height;
    public final int width;

    public ClockTouchHandler(AnalogClockView clock, Context context, int width, int height) {
        super(context);
        this.clock = clock;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Passed to the tap check on release; it stays set until the next ACTION_DOWN clears it.
        this.clock.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Also passed to LauncherUtils.isTapGesture on release and cleared only by the next press.
        this.clock.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        // Flags are reset only here, so each gesture starts with both cleared.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.clock.touchX = motionEvent.getX();
            this.clock.touchY = motionEvent.getY();
            this.clock.longPressed = false;
            this.clock.cancelled = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (LauncherUtils.isTapGesture(this.clock.touchX, x, this.clock.touchY, y, this.clock.longPressed, this.clock.cancelled)) {
                // Only taps inside the clock face, away from its edges, open the alarms
                int i = this.clock.tickSize;
                float f = (float) i;
                // The bounds test uses the press point, not the release point: with width 600 and
                // tickSize 20, touchX must lie strictly between 20 and 580.
                if (this.clock.touchX > f) {
                    if (this.clock.touchX < ((float) (this.width - i))) {
                        if (this.clock.touchY > f && this.clock.touchY < ((float) (this.height - i))) {
                            LauncherUtils.openAlarms(this.clock.context);
                        }
                    }
                }
            }
        }
    }
}
