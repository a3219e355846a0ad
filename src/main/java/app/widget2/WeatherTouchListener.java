/*
 * Handles touches on the weather widget: a short tap near the vertical centre of the left half
 * calls LauncherUtils.showWeather, and a long press shows the launcher overlay. The down event
 * stores the start point on the WeatherView and clears its pressed and scroll flags. The gesture
 * callbacks then set those flags, and the up event hands them to the tap check.
 */
package app.widget2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class WeatherTouchListener extends GestureTouchListener {

    public final WeatherView weather;
    public final int width, height;

    public WeatherTouchListener(WeatherView weather, Context context, int width, int height) {
        super(context);
        this.weather = weather;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        weather.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        weather.scrolled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent gesture) {
        int action = gesture.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                weather.touchX = gesture.getX();
                weather.touchY = gesture.getY();
                weather.pressed = false;
                weather.scrolled = false;
                break;

            case MotionEvent.ACTION_UP:
                float x = gesture.getX();
                float y = gesture.getY();
                if (LauncherUtils.isTapGesture
                        (weather.touchX, x, weather.touchY, y, weather.pressed, weather.scrolled)) {
                    // Tap on the left half, around the vertical centre
                    if (weather.touchX > weather.unit
                            && weather.touchX < (width) / 2f - weather.unit) {
                        if (weather.touchY > (height) / 2f - weather.unit * 2
                                && weather.touchY < (height) / 2f + weather.unit * 2) {
                            LauncherUtils.showWeather(weather.context);
                        }
                    }
                }

                break;
        }

    }

}
