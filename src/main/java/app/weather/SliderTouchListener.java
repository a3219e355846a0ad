/*
 * Turns taps on a ForecastWeekView into LauncherUtils.showWeather, and long presses into
 * Launcher.showOverlay. ACTION_DOWN saves the touch point on the view and clears longPressed and
 * cancelled. onLongPressed and refresh set those flags during the gesture. ACTION_UP passes both
 * points and both flags to LauncherUtils.isTapGesture, then tests where the press began.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Slider Touch Listener
 * Opens the default fragment when the top-right or bottom-left region is tapped
 */
public final class SliderTouchListener extends GestureTouchListener {
    public final float width;
    public final float height;
    public final ForecastWeekView targetView;

    public SliderTouchListener(ForecastWeekView targetView, Context context, float width, float height) {
        super(context);
        this.targetView = targetView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        targetView.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        targetView.cancelled = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                targetView.touchX = event.getX();
                targetView.touchY = event.getY();
                targetView.longPressed = false;
                targetView.cancelled = false;
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(targetView.touchX, upX, targetView.touchY, upY, targetView.longPressed, targetView.cancelled)) {
                    // Two regions split at the view's xCenter are tested on the down point with
                    // strict bounds: right of xCenter within the top quarter, or left of it within
                    // the bottom quarter. For height 200 those bands are y 0–50 and y 150–200.
                    if ((targetView.touchX > targetView.xCenter && targetView.touchX < width && targetView.touchY > 0 && targetView.touchY < height / 4) || (targetView.touchX > 0 && targetView.touchX < targetView.xCenter && targetView.touchY > 3 * height / 4 && targetView.touchY < height)) {
                        LauncherUtils.showWeather(targetView.context);
                    }
                }
                break;
        }
    }
}
