/*
 * Handles touches for an AnalogClockView14 and keeps the gesture state in that view's fields. A
 * down event records the position and clears touchDown and touchMoved. A long press sets touchDown
 * and shows the launcher overlay, and refresh sets touchMoved. On release,
 * LauncherUtils.isTapGesture judges both positions and both flags, and a tap that began strictly
 * inside maxX by maxY opens the alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TouchGestureHandler extends GestureTouchListener {

    public final AnalogClockView14 owner;
    public final int maxX;
    public final int maxY;

    public TouchGestureHandler(AnalogClockView14 analogClockView14, Context context, int maxX, int maxY) {
        super(context);
        this.owner = analogClockView14;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public void onLongPressed() {
        this.owner.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        this.owner.touchMoved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Case 0 is MotionEvent.ACTION_DOWN and case 1 is ACTION_UP; every other action
            // returns without change.
            case 0:
                this.owner.downX = motionEvent.getX();
                this.owner.downY = motionEvent.getY();
                this.owner.touchDown = false;
                this.owner.touchMoved = false;
                return;
            case 1:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (LauncherUtils.isTapGesture(this.owner.downX, x, this.owner.downY, y, this.owner.touchDown, this.owner.touchMoved)) {
                    // The bounds are strict, so a tap that began at x 0 or exactly at maxX opens
                    // nothing.
                    if (this.owner.downX > 0.0f && this.owner.downX < ((float) this.maxX) && this.owner.downY > 0.0f && this.owner.downY < ((float) this.maxY)) {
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
