/*
 * Turns touches on a ClockView2 into launcher actions. A long press sets host.paused and shows the
 * launcher overlay, and refresh sets host.hidden. onPreTouch records the down point and, on
 * release, opens the alarms screen when LauncherUtils.isTapGesture accepts the gesture.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class LaunchTouchListener extends GestureTouchListener {
    public final ClockView2 host;
    public final int width;
    public final int height;

    public LaunchTouchListener(ClockView2 host, Context context, int width, int height) {
        super(context);
        this.host = host;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        host.paused = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        host.hidden = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is MotionEvent.ACTION_DOWN. It stores the start point and clears both flags, so a
            // new gesture is not blocked by the last one.
            case 0:
                host.downX = event.getX();
                host.downY = event.getY();
                host.paused = false;
                host.hidden = false;
                return;
            // 1 is ACTION_UP. The down point must also lie strictly inside width × height, so a
            // touch starting at x = 0 never opens alarms.
            case 1:
                float eventX = event.getX();
                float eventY = event.getY();
                if (LauncherUtils.isTapGesture(host.downX, eventX, host.downY, eventY, host.paused, host.hidden) && host.downX > 0.0f && host.downX < ((float) width) && host.downY > 0.0f && host.downY < ((float) height)) {
                    LauncherUtils.openAlarms(host.context);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
