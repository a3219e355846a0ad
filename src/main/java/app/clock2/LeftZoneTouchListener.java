/*
 * Handles touch for a PathClockView4. On press it records the down point and clears the long-press
 * and cancelled flags. On release it opens the alarms screen only if isTapGesture accepts the
 * gesture and the down point lies in the middle half of the width and strictly inside the height.
 * A long press shows the launcher overlay, and refresh marks the gesture cancelled.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class LeftZoneTouchListener extends GestureTouchListener {

    public LeftZoneTouchListener(PathClockView4 view, Context context, int width, int height) {
        super(context);
        this.state = view;
        this.width3 = width;
        this.height4 = height;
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
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action is ignored.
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
                PathClockView4 s = this.state;
                if (LauncherUtils.isTapGesture(s.touchX, x, s.touchY, y, this.state.longPressed, this.state.cancelled)) {
                    float tx = this.state.touchX;
                    float w = (float) this.width3;
                    // Width 400 accepts down points with 100 < x < 300. A press near either side
                    // edge does not open alarms even when it is a tap. The check uses the down
                    // point, not the release point.
                    if (tx > w / 4f && tx < w - w / 4f && this.state.touchY > 0f && this.state.touchY
                            < (float) this.height4) {
                        LauncherUtils.openAlarms(this.state.context);
                    }
                }
                return;
            }
            default:
                break;
        }
    }

    public final PathClockView4 state;
    public final int width3, height4;
}
