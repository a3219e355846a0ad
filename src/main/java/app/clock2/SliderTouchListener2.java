/*
 * Turns a tap on a TimeLabelView into opening the alarms screen. On down it stores the position
 * and clears touched and longPressed on the view. On up it calls LauncherUtils.openAlarms when
 * isTapGesture accepts the gesture and the down point lies inside the view's size. onLongPressed
 * sets touched and calls Launcher.showOverlay, and refresh sets longPressed.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SliderTouchListener2 extends GestureTouchListener {
    public final TimeLabelView state;
    public final int maxWidth;
    public final int maxHeight;

    public SliderTouchListener2(TimeLabelView state, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.state = state;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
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
                // Bounds are strict, so a down point exactly at 0, maxWidth or maxHeight does not
                // count; the up point only feeds isTapGesture.
                if (LauncherUtils.isTapGesture(this.state.touchX, eventX, this.state.touchY, eventY, this.state.touched, this.state.longPressed) && this.state.touchX > 0.0f && this.state.touchX < ((float) this.maxWidth) && this.state.touchY > 0.0f && this.state.touchY < ((float) this.maxHeight)) {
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
