/*
 * Touch handling for a PathTextClockView2 that keeps its gesture state in the view's downX, downY,
 * pressed and moved fields. A down event records the start point and clears both flags. A long
 * press sets pressed and shows the launcher overlay, and refresh sets moved. On the up event the
 * start point, end point and both flags go to LauncherUtils.isTapGesture, and a tap that began
 * inside the view calls LauncherUtils.openAlarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class AnalogTouchListener2 extends GestureTouchListener {
    public final PathTextClockView2 clockView;
    public final int width;
    public final int height;

    public AnalogTouchListener2(PathTextClockView2 clockView, Context context, int width, int height) {
        super(context);
        this.clockView = clockView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        PathTextClockView2 clkst = this.clockView;
        clkst.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.clockView.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return;
            case MotionEvent.ACTION_DOWN:
                this.clockView.downX = event.getX();
                this.clockView.downY = event.getY();
                this.clockView.pressed = false;
                this.clockView.moved = false;
                return;
            // 1 is MotionEvent.ACTION_UP: it leaves the switch and falls through to the tap check,
            // while every other action returns at default.
            case 1:
        }
        float x = event.getX();
        float y = event.getY();
        // Only a plain tap that started inside the view's bounds counts
        if (LauncherUtils.isTapGesture(this.clockView.downX, x, this.clockView.downY, y, this.clockView.pressed, this.clockView.moved)) {
            // The bounds are strict. For a 200 by 100 listener a down at x 0 or y 100 fails, and
            // one at (1, 99) passes.
            if ((this.clockView.downX > 0.0F) && (this.clockView.downX < this.width) && (this.clockView.downY > 0.0F) && (this.clockView.downY < this.height))
                LauncherUtils.openAlarms(this.clockView.context);
        }
    }
}
