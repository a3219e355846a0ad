/*
 * Gesture listener for a WeatherWidget2 that tells a tap apart from other touches. Down records
 * the start point and clears pressed and moved. A long press sets pressed and shows the launcher
 * overlay, and refresh sets moved. On up, the weather screen opens only when isTapGesture accepts
 * the start and end points with both flags, and the start point lies strictly inside 0 to maxX and
 * 0 to maxY.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TapListener extends GestureTouchListener {
    public final WeatherWidget2 target;
    public final float maxX;
    public final float maxY;
    public final Context appContext;

    public TapListener(WeatherWidget2 target, Context context, float maxX, float maxY, Context appContext) {
        super(context);
        this.target = target;
        this.maxX = maxX;
        this.maxY = maxY;
        this.appContext = appContext;
    }

    @Override
    public final void onLongPressed() {
        target.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        target.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        float x;
        switch (motionEvent.getAction()) {
            // 0 is MotionEvent.ACTION_DOWN. The flags are reset here so state left from the
            // previous gesture cannot block or trigger this one.
            case 0:
                target.touchX = motionEvent.getX();
                target.touchY = motionEvent.getY();
                target.pressed = false;
                target.moved = false;
                break;
            case 1:
                x = motionEvent.getX();
                float y2 = motionEvent.getY();
                WeatherWidget2 weatherWidget = target;
                // Only a plain tap inside the widget bounds opens the target screen
                if (LauncherUtils.isTapGesture(weatherWidget.touchX, x, weatherWidget.touchY, y2, weatherWidget.pressed, weatherWidget.moved)) {
                    weatherWidget = target;
                    // The bounds are checked on the down point, not the up point, and a touch at
                    // exactly 0 or maxX is rejected.
                    if (weatherWidget.touchX > 0.0f && weatherWidget.touchX < maxX) {
                        weatherWidget = target;
                        if (weatherWidget.touchY > 0.0f && weatherWidget.touchY < maxY) {
                            LauncherUtils.showWeather(appContext);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
