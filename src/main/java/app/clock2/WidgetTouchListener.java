/*
 * Routes touches on an AnalogClockView9 through the shared gesture base class. Touch down stores
 * the start point on the owner and clears its tapped and moved flags. Long press sets tapped and
 * shows the launcher overlay, and refresh sets moved. On touch up, isTapGesture judges the
 * gesture, and a tap that started strictly inside the view bounds opens alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class WidgetTouchListener extends GestureTouchListener {
    public final AnalogClockView9 owner;
    public final int width;
    public final int height;

    public WidgetTouchListener(AnalogClockView9 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Marking tapped lets the following touch up be rejected by isTapGesture, so a long press
        // does not also open alarms.
        this.owner.tapped = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.owner.downX = event.getX();
                this.owner.downY = event.getY();
                // Flags are cleared at the start of each gesture so state from an earlier press
                // cannot carry over.
                this.owner.tapped = false;
                this.owner.moved = false;
                return;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                if (LauncherUtils.isTapGesture(this.owner.downX, x, this.owner.downY, y, this.owner.tapped, this.owner.moved)) {
                    // The bounds use the start point, not the release point, and are strict, so a
                    // touch starting at exactly 0 or at the width or height does nothing.
                    if (this.owner.downX > 0.0f && this.owner.downX < ((float) this.width) && this.owner.downY > 0.0f && this.owner.downY < ((float) this.height)) {
                        LauncherUtils.openAlarms(this.owner.context);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
