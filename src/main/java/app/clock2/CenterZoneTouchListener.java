/*
 * Handles touch for a CircleClockView2. On press it records the down point and clears the
 * long-press and cancelled flags. On release it opens the alarms screen if
 * LauncherUtils.isTapGesture accepts the gesture and the down point lies strictly inside the
 * width-by-height box. A long press marks the view and shows the launcher overlay. refresh marks
 * the gesture cancelled, and that flag is passed to isTapGesture on release.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class CenterZoneTouchListener extends GestureTouchListener {

    public CenterZoneTouchListener(CircleClockView2 view, Context context, int width, int height) {
        super(context);
        this.state = view;
        this.width5 = width;
        this.height6 = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent er) {
        // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; every other action is ignored.
        switch (er.getAction()) {
            case 0: {
                this.state.touchX = er.getX();
                this.state.touchY = er.getY();
                this.state.longPressed = false;
                this.state.cancelled = false;
                return;
            }
            case 1: {
                float x = er.getX();
                float y = er.getY();
                CircleClockView2 s = this.state;
                // The bounds test uses the point where the finger went down, not where it lifted.
                // The tap test receives both points.
                if (LauncherUtils.isTapGesture(s.touchX, x, s.touchY, y, this.state.longPressed, this.state.cancelled) && this.state.touchX > 0f
                        && this.state.touchX
                        < (float) this.width5 && this.state.touchY > 0f && this.state.touchY
                        < (float) this.height6) {
                    LauncherUtils.openAlarms(this.state.context);
                }
                return;
            }
            default:
                break;
        }
    }

    public final CircleClockView2 state;
    public final int width5, height6;
}
