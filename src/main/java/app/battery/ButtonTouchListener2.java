/*
 * Turns gestures on the battery view into actions, and works like the other battery touch
 * listeners. Down stores the start point and resets the flags in the host. Up passes them to
 * LauncherUtils.isTapGesture, then tests the start point against three tap zones. Each zone opens
 * the power-usage screen. A long press sets the host flag and shows the launcher overlay.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonTouchListener2 extends GestureTouchListener {
    private final BatteryView6 host;
    private final int width;
    private final int height;

    public ButtonTouchListener2(BatteryView6 host, Context context, int width, int height) {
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

            if(LauncherUtils.isTapGesture(host.touchX, currentX, host.touchY, currentY, host.longPressed, host.swiped)) {

                // The zones are the lower-left third, the lower-right third, and a middle band.
                // With 300x200 they are x 0-100 and x 200-300 for y 100-200, plus x 90-210 for y
                // 20-160. The zones overlap, and the first match wins, but every zone has the same
                // action.
                if (host.touchX > 0 && host.touchX < width / 3f && host.touchY > height / 2f && host.touchY < height) {
                    LauncherUtils.openPowerUsage(host.context);
                } else if (host.touchX > width - width / 3f && host.touchX < width && host.touchY > height / 2f && host.touchY < height) {
                    LauncherUtils.openPowerUsage(host.context);
                } else if (host.touchX > (width/2f)-(width/5f) && host.touchX < (width/2f)+(width/5f) && host.touchY > (height/10f) && host.touchY < (height*80/100f)) {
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
        // Marks the gesture as a swipe so the release is not passed to isTapGesture as a tap.
        host.swiped =true;
    }
}
