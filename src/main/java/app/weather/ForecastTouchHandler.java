/*
 * Tracks a touch on WeatherWidget to decide whether the release is a tap inside the widget's
 * active area, and if so calls LauncherUtils.showWeather. ACTION_DOWN records the start point and
 * clears the loaded and fetched flags, and the long-press and refresh hooks set them. ACTION_UP
 * passes both flags, with the start and end points, to LauncherUtils.isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ForecastTouchHandler extends GestureTouchListener {

    public final WeatherWidget owner;
    public final Context appContext;
    public final float maxX;
    public final float maxY;

    public ForecastTouchHandler(WeatherWidget owner, Context context, float maxX, float maxY, Context appContext) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
        this.appContext = appContext;
    }

    @Override
    public final void onLongPressed() {
        // This flag is set after ACTION_DOWN cleared it, so the release of this same touch passes
        // true to the tap check.
        owner.loaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.fetched = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.loaded = false;
                owner.fetched = false;
                return;
            case MotionEvent.ACTION_UP:
                float upX = motionEvent.getX();
                float upY = motionEvent.getY();
                // Only taps that started inside the active area open the default fragment
                if (LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.loaded, owner.fetched)
                        && (owner.touchX > (10 * maxX) / 100) && owner.touchX < maxX
                        && (owner.touchY > 0 && owner.touchY < (80 * maxY) / 100)) {
                    LauncherUtils.showWeather(appContext);
                }
                return;
        }
    }
}
