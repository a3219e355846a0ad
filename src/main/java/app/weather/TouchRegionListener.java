package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the default fragment through targetContext when a plain tap starts inside the width and
 * height given at construction.
 */
public final class TouchRegionListener
extends GestureTouchListener {
    public final CurrentWeatherView4 view;
    public final float finalWidth;
    public final float finalHeight;
    public final Context targetContext;

    public TouchRegionListener(CurrentWeatherView4 currentWeatherView4, Context context, float f, float f2, Context context2) {
        super(context);
        this.view = currentWeatherView4;
        this.finalWidth = f;
        this.finalHeight = f2;
        this.targetContext = context2;
    }

    @Override
    public final void onLongPressed() {
        this.view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.view.avoid = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            default: {
                return;
            }
            case 1: {
                float f = motionEvent.getX();
                float f2 = motionEvent.getY();
                CurrentWeatherView4 currentWeatherView4 = this.view;
                // textSize and callback hold the down x and y, not a text size or a callback.
                if (!LauncherUtils.isTapGesture(currentWeatherView4.textSize, f, currentWeatherView4.callback, f2, currentWeatherView4.longPressed, currentWeatherView4.avoid)) return;
                f = this.view.textSize;
                f2 = this.view.callback;
                // Bounds are strict, so a down exactly on 0, on the width or on the height is
                // rejected.
                if (!(f > 0.0f) || !(f < finalWidth) || !(f2 > 0.0f) || !(f2 < finalHeight)) return;
                LauncherUtils.openDefaultFragment(targetContext);
                return;
            }
            case 0: 
        }
        // Each down records the start and clears both flags, so an earlier long press or refresh
        // cannot block this gesture.
        this.view.textSize = motionEvent.getX();
        this.view.callback = motionEvent.getY();
        this.view.longPressed = false;
        this.view.avoid = false;
    }
}
