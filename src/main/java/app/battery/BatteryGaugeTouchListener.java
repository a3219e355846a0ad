/*
 * Turns a tap inside a battery gauge into opening the power-usage screen, and a long press into
 * showing the launcher overlay. The gauge object holds the gesture state. ACTION_DOWN records the
 * start point and clears both flags, the GestureTouchListener callbacks onLongPressed and refresh
 * set them, and ACTION_UP reads everything back through LauncherUtils.isTapGesture.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class BatteryGaugeTouchListener extends GestureTouchListener {

    public final BatteryTitleView gauge;
    /**
     * Exclusive upper bounds for the down point.
     */
    public final float maxX, maxY;
    public final Context context;

    /**
     * The first context goes to the gesture superclass; the last one is stored and later passed to
     * openPowerUsage.
     */
    public BatteryGaugeTouchListener(BatteryTitleView gauge, Context context, float width, float height, Context mContext) {
        super(context);
        this.gauge = gauge;
        this.maxX = width;
        this.maxY = height;
        this.context = mContext;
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
            case MotionEvent.ACTION_DOWN:

                gauge.touchX = event.getX();
                gauge.touchY = event.getY();
                // Reset on each new gesture so flags left by an earlier long press or drag don't
                // block this tap.
                gauge.longPressed = false;
                gauge.moved = false;
                break;
            case MotionEvent.ACTION_UP:

                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(gauge.touchX, currentX, gauge.touchY, currentY, gauge.longPressed, gauge.moved)) {
                    // The bounds test uses the down point, not the up point, and is strict: with
                    // maxX 200, a press at x 0 or x 200 is ignored.
                    if (gauge.touchX > 0 && gauge.touchX < maxX && gauge.touchY > 0 && gauge.touchY < maxY) {
                        LauncherUtils.openPowerUsage(context);
                    }
                }
                break;
        }
    }
}
