/*
 * Turns a finger gesture on the circular battery view into an action. Down records the start point
 * in the host and clears its long-press and swipe flags. Up passes those values to
 * LauncherUtils.isTapGesture, and a tap inside the bounds opens the power-usage screen. A long
 * press shows the launcher overlay instead.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class BarTouchListener3 extends GestureTouchListener {
    private final CircularBatteryView2 host;
    private final int width;
    private final int height;

    public BarTouchListener3(CircularBatteryView2 host, Context context, int width, int height) {
        super(context);
        this.host = host;
        this.width=width;
        this.height=height;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if(action==MotionEvent.ACTION_DOWN){
            host.touchX =event.getX();
            host.touchY =event.getY();
            host.longPressed =false;
            host.swiped =false;
        }else if(action== MotionEvent.ACTION_UP){
            float currentX = event.getX();
            float currentY = event.getY();

            // Only the touch-down point is tested against the bounds, so a tap counts by where the
            // finger landed. Flags set by onLongPressed or refresh during the gesture are passed
            // in here.
            if(LauncherUtils.isTapGesture(host.touchX, currentX, host.touchY, currentY, host.longPressed, host.swiped)) {

                // The usable area stops two stroke widths short of the right and bottom edges. For
                // example, with width 300 and strokeWidth 5, a tap counts only when 0 < x < 290.
                if (host.touchX > 0 && host.touchX < width - host.strokeWidth * 2 && host.touchY > 0 && host.touchY < height - host.strokeWidth * 2) {
                    LauncherUtils.openPowerUsage(host.context);
                }
            }
        }
    }

    @Override
    public void onLongPressed() {
        host.longPressed =true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Marks the current gesture as a swipe, so the next release is not passed to isTapGesture
        // as a plain tap.
        host.swiped =true;
    }
}
