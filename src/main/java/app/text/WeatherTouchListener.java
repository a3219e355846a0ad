/*
 * Tracks one press at a time in fields of the WeatherView it serves: the down event stores the
 * position and clears pressed and scrolled, the callbacks set them, and the up event hands all
 * four values to isTapGesture.
 */
package app.text;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Tap on the weather label opens the weather screen; a long press opens the launcher menu.
 */
public final class WeatherTouchListener extends GestureTouchListener {
    public final WeatherView weather;

    public WeatherTouchListener(WeatherView weather, Context context) {
        super(context);
        this.weather = weather;
    }

    @Override
    public final void onLongPressed() {
        // Set so that the up event ending this press is reported to isTapGesture as a long press.
        weather.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        weather.scrolled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent gesture) {
        switch (gesture.getAction()) {
            case MotionEvent.ACTION_DOWN:
                weather.touchX = gesture.getX();
                weather.touchY = gesture.getY();
                weather.pressed = false;
                weather.scrolled = false;
                break;
            case MotionEvent.ACTION_UP:
                // Opens the screen from the view's activity rather than from the context this
                // listener was built with.
                if (LauncherUtils.isTapGesture(weather.touchX, gesture.getX(), weather.touchY, gesture.getY(), weather.pressed, weather.scrolled)) {
                    LauncherUtils.showWeather(weather.activity);
                }
                break;
        }
    }
}
