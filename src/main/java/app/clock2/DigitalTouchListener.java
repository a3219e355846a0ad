/*
 * Touch handling for a GreetingClockView4 that keeps its gesture state in the view's downX, downY,
 * isPreview and isTicking fields. A down event records the start point and clears both flags. A
 * long press sets isPreview and shows the launcher overlay, and refresh sets isTicking. On the up
 * event those values and the end point go to LauncherUtils.isTapGesture, and a tap that began in
 * the allowed zone calls LauncherUtils.openAlarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DigitalTouchListener extends GestureTouchListener {
    public final GreetingClockView4 clockView;
    public final int width;
    public final int height;

    public DigitalTouchListener(GreetingClockView4 clockView, Context context, int width, int height) {
        super(context);
        this.clockView = clockView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        GreetingClockView4 datest = this.clockView;
        datest.isPreview = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.clockView.isTicking = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return;
            case MotionEvent.ACTION_DOWN:
                this.clockView.downX = event.getX();
                this.clockView.downY = event.getY();
                this.clockView.isPreview = false;
                this.clockView.isTicking = false;
                return;
            // 1 is MotionEvent.ACTION_UP, which falls through to the tap check; every other action
            // returns.
            case 1:
        }
        float x = event.getX();
        float y = event.getY();
        // Only a plain tap in the upper three quarters of the view counts
        if (LauncherUtils.isTapGesture(this.clockView.downX, x, this.clockView.downY, y, this.clockView.isPreview, this.clockView.isTicking)) {
            // The vertical limit is three quarters of the height: with height 200 a down at y 149
            // passes and one at y 150 fails.
            if ((this.clockView.downX > 0.0F) && (this.clockView.downX < this.width) && (this.clockView.downY > 0.0F) && (this.clockView.downY < 3 * this.height / 4.0F))
                LauncherUtils.openAlarms(this.clockView.context);
        }
    }
}
