/*
 * Handles touches on a CircularBatteryView. The gesture state is kept in the gauge's public
 * fields: the down position, touchDown (set on a long press) and moved (set through refresh). A
 * long press also shows the launcher overlay. On release, power usage opens only if
 * LauncherUtils.isTapGesture accepts the gesture and the down point lies strictly inside 0 to maxX
 * and 0 to maxY. The bounds test uses the down coordinates, not the release point.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * GestureTouchListener attached to a CircularBatteryView. On a single tap inside
 * the view, opens the battery-usage settings panel.
 */
public final class GaugeClickHandler extends GestureTouchListener {


    private final CircularBatteryView gauge;
    private final int maxX;
    private final int maxY;


    public GaugeClickHandler(CircularBatteryView gauge, Context context, int maxX, int maxY) {
        super(context);
        this.gauge = gauge;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public void onLongPressed() {
        this.gauge.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        this.gauge.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.gauge.touchX = event.getX();
                this.gauge.touchY = event.getY();
                // Both flags are cleared on each press so that the previous gesture cannot block
                // the next tap.
                this.gauge.touchDown = false;
                this.gauge.moved = false;
                return;

            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(this.gauge.touchX, currentX, this.gauge.touchY,
                        currentY, this.gauge.touchDown, this.gauge.moved)
                        && this.gauge.touchX > 0.0F && this.gauge.touchX < this.maxX
                        && this.gauge.touchY > 0.0F && this.gauge.touchY < this.maxY) {
                    LauncherUtils.openPowerUsage(this.gauge.context);
                }
                return;

            default:
                return;
        }
    }
}
