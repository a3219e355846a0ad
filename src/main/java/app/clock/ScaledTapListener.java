/*
 * Turns touches on a ClockView into a calendar launch. A press records its position and clears the
 * host's pressed and moved flags. A release opens the calendar when LauncherUtils.isTapGesture
 * accepts the gesture and the press lay in one of two bands on the left third. A long press sets
 * pressed and shows the launcher overlay.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener that reacts to taps in two zones on the left third of the view.
 */
public final class ScaledTapListener extends GestureTouchListener {

    public final ClockView host;
    public final float width;
    public final float height;

    public ScaledTapListener(ClockView host, Context context, float width, float height) {
        super(context);
        this.host = host;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        host.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Sets the moved flag that the release check passes to isTapGesture. The flag is cleared
        // on the next press.
        host.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                host.touchX = event.getX();
                host.touchY = event.getY();
                host.pressed = false;
                host.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(host.touchX, upX, host.touchY, upY, host.pressed, host.moved)) {
                    // The zones test the press position, not the release position. With width 300
                    // and height 400, x must lie in (0, 100) and y in (300, 400) or (100, 140).
                    // All bounds are exclusive.
                    if (host.touchX > 0 && host.touchX < width / 3) {
                        if ((host.touchY > (75 * height) / 100 && host.touchY < height)
                                || (host.touchY > (25 * height) / 100 && host.touchY < (height * 35) / 100)) {
                            LauncherUtils.openCalendar(host.context, host.activity);
                        }
                    }
                }
                break;
        }
    }
}
