/*
 * Handles touches for a GreetingView4 and keeps all gesture state in that view's public fields. A
 * down event records the start point and clears the dragging and moved flags. onLongPressed sets
 * dragging and shows the launcher overlay, and refresh sets moved. On up,
 * LauncherUtils.isTapGesture judges the start point, end point and both flags. A tap that started
 * in the top half of the view opens alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class BottomZoneTouchListener extends GestureTouchListener {
    public final GreetingView4 state;
    public final int width;
    public final int height;

    public BottomZoneTouchListener(GreetingView4 clockView, Context context, int width, int height) {
        super(context);
        this.state = clockView;
        this.width = width;
        this.height = height;
    }

    public void onLongPressed() {
        this.state.dragging = true;
        Launcher.showOverlay();
    }

    public void refresh() {
        this.state.moved = true;
    }

    public void onPreTouch(View view0, MotionEvent motionEvent0) {
        switch (motionEvent0.getAction()) {
            // Action 0 is ACTION_DOWN. Clearing both flags keeps a long press or move from an
            // earlier gesture from blocking this one.
            case 0: {
                this.state.downX = motionEvent0.getX();
                this.state.downY = motionEvent0.getY();
                this.state.dragging = false;
                this.state.moved = false;
                return;
            }
            // Action 1 is ACTION_UP. Move, cancel and other actions fall through with no effect.
            case 1: {
                float f = motionEvent0.getX();
                float f1 = motionEvent0.getY();
                if (!LauncherUtils.isTapGesture(this.state.downX, f, this.state.downY, f1, this.state.dragging, this.state.moved)) {
                } else if (this.state.downX > 0.0f && this.state.downX < ((float) this.width)) {
                    // The zone test uses the down point and strict bounds. For a height of 200, a
                    // start at y = 99 opens alarms, while a start at y = 100 or below does
                    // nothing.
                    if (this.state.downY > 0.0f && this.state.downY < ((float) this.height) / 2.0f) {
                        LauncherUtils.openAlarms(this.state.context);
                    }

                }
            }
        }
    }
}
