/*
 * Opens alarms when a TextClockView is tapped in its left half. ACTION_DOWN stores the press point
 * on the view and clears touchCanceled and touchMoved; a long press sets touchCanceled and shows
 * the overlay, and refresh sets touchMoved. On release, both flags go with the start and end
 * points to LauncherUtils.isTapGesture, which decides whether this was a tap.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeGestureListener extends GestureTouchListener {
    public final TextClockView state;
    public final int width;
    public final int height;

    public SwipeGestureListener(TextClockView clock, Context context, int width, int height) {
        super(context);
        this.state = clock;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.touchCanceled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.touchMoved = true;
    }


    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                state.touchX = motionEvent.getX();
                state.touchY = motionEvent.getY();

                state.touchCanceled = false;
                state.touchMoved = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();

                boolean isTap = LauncherUtils.isTapGesture(state.touchX, currentX, state.touchY, currentY, state.touchCanceled, state.touchMoved);
                if (isTap) {
                    // The region uses the press point: x strictly between state.unit and width/2
                    // and y strictly inside the height, so with width 400 a press must land
                    // between unit and 200.
                    if (state.touchX > state.unit && state.touchX < (this.width / 2.0f)) {
                        if (state.touchY > 0.0f && state.touchY < (float) this.height) {
                            LauncherUtils.openAlarms(state.context);
                            break;
                        }
                    }
                }
            }
        }
    }

}
