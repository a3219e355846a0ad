/*
 * Turns touches on a ChartView into actions: a long press sets its longPressed flag and shows the
 * launcher overlay, and a tap that starts inside the view opens the power-usage screen.
 * ACTION_DOWN has to come first, because it records the start point and clears both flags that the
 * ACTION_UP check reads; other actions are ignored.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TouchTapListener extends GestureTouchListener {
    public final ChartView gauge;
    public final Context appContext;
    public final float width;
    public final float height;

    /**
     * width and height are the view's size, and serve as bounds for the tap check.
     */
    public TouchTapListener(ChartView owner, Context context, float width, float height, Context appContext) {
        super(context);

        this.gauge = owner;
        this.width = width;
        this.height = height;
        this.appContext = appContext;
    }

    @Override
    public void onLongPressed() {
        gauge.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        gauge.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case  MotionEvent.ACTION_DOWN:
                this.gauge.touchX = event.getX();
                this.gauge.touchY = event.getY();
                this.gauge.longPressed = false;
                this.gauge.moved = false;

                break;

            case  MotionEvent.ACTION_UP:
                final float newX = event.getX();
                final float newY = event.getY();

                // The tap test gets the down and up points plus both flags; when it returns false
                // the release does nothing.
                if (!LauncherUtils.isTapGesture(this.gauge.touchX, newX, this.gauge.touchY, newY, gauge.longPressed, gauge.moved)) {
                    return;
                }

                // The bounds are exclusive and use the down point, so a touch that starts at x = 0
                // or at x = width opens nothing.
                if ((this.gauge.touchX > 0 && this.gauge.touchX < width) && (this.gauge.touchY > 0 && this.gauge.touchY < height)) {
                    LauncherUtils.openPowerUsage(this.appContext);
                }
                break;
        }
    }
}
