/*
 * Turns taps on a CloudWeatherView into a call to LauncherUtils.showWeather, and long presses into
 * Launcher.showOverlay. ACTION_DOWN stores the touch point on the owner and clears its longPressed
 * and cancelled flags. onLongPressed and refresh set those flags while the finger is down.
 * ACTION_UP then lets LauncherUtils.isTapGesture judge the gesture from both points and both
 * flags; all of this gesture state lives on the owner, not in the listener.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Dial Touch Listener
 * Opens the default fragment when the top-left corner or the right third of the dial is tapped
 */
public final class DialTouchListener extends GestureTouchListener {
    public final float requiredWidth;
    public final float requiredHeight;
    public final Context context;
    public final CloudWeatherView owner;

    /**
     * baseContext goes to GestureTouchListener, while the separate context is the one later passed
     * to showWeather.
     */
    public DialTouchListener(CloudWeatherView owner, Context baseContext, float requiredWidth, float requiredHeight, Context context) {
        super(baseContext);
        this.owner = owner;
        this.requiredWidth = requiredWidth;
        this.requiredHeight = requiredHeight;
        this.context = context;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.cancelled = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.cancelled = false;
                break;

            case MotionEvent.ACTION_UP:
                float X = event.getX();
                float Y = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, X, owner.touchY, Y, owner.longPressed, owner.cancelled)) {
                    // The region test uses the down point with strict bounds. For requiredWidth
                    // 300 and requiredHeight 200 it accepts x 0–100 with y 0–50, or x 200–300 at
                    // any y inside the view.
                    if ((owner.touchX > 0 && owner.touchX < requiredWidth / 3 && owner.touchY > 0 && owner.touchY < requiredHeight / 4) || (owner.touchX > 2 * requiredWidth / 3 && owner.touchX < requiredWidth && owner.touchY > 0 && owner.touchY < requiredHeight)) {
                        LauncherUtils.showWeather(context);
                    }
                }
                break;
        }
    }
}
