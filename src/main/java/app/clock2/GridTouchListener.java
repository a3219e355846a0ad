/*
 * Turns a tap on a PathClockView3 into opening the alarms screen. On down it records the position
 * and clears the view's touched and longPressed flags. On up it calls LauncherUtils.openAlarms
 * when isTapGesture accepts the gesture and the down point lies in the middle region.
 * onLongPressed sets touched and calls Launcher.showOverlay, and refresh sets longPressed; both
 * flags feed isTapGesture.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class GridTouchListener extends GestureTouchListener {
    public final PathClockView3 state;
    public final int maxWidth;
    public final int maxHeight;

    public GridTouchListener(PathClockView3 state, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.state = state;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        // Actions 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; every other action is
        // ignored.
        switch (motionEvent.getAction()) {
            case 0:
                this.state.touchX = motionEvent.getX();
                this.state.touchY = motionEvent.getY();
                this.state.touched = false;
                this.state.longPressed = false;
                return;
            case 1:
                float eventX = motionEvent.getX();
                float eventY = motionEvent.getY();
                // The region excludes a fifth of the width and a sixth of the height on each side,
                // tested on the down point only: for 1080 × 1200, x must lie between 216 and 864
                // and y between 200 and 1000.
                if (LauncherUtils.isTapGesture(this.state.touchX, eventX, this.state.touchY, eventY, this.state.touched, this.state.longPressed) && this.state.touchX > this.maxWidth / 5.0f && this.state.touchX < (this.maxWidth * 4) / 5.0f && this.state.touchY > this.maxHeight / 6.0f && this.state.touchY < (this.maxHeight * 5) / 6.0f) {
                    LauncherUtils.openAlarms(this.state.context);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onLongPressed() {
        this.state.touched = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.longPressed = true;
    }

}
