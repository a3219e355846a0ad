/*
 * Turns touches on a ForecastCardView into a weather launch. The down point and two gesture flags
 * are stored on the view, and at release LauncherUtils.isTapGesture weighs them to decide whether
 * the gesture counts as a tap.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Tap and long-press handling for a ForecastCardView. Its textSizeF and iconSizeF fields hold the
 * touch-down X and Y, isCelsius holds the long-press flag, and isLoaded holds the refresh flag.
 */
public final class ScaledTouchListener extends GestureTouchListener {
    public final ForecastCardView touchState;
    public final int width, height;

    public ScaledTouchListener(final ForecastCardView touchState, final Context context, final int width, final int height) {
        super(context);
        this.touchState = touchState;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Setting this flag lets the isTapGesture check at ACTION_UP see that this gesture already
        // produced a long press.
        this.touchState.isCelsius = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.touchState.isLoaded = true;
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                this.touchState.textSizeF = event.getX();
                this.touchState.iconSizeF = event.getY();
                // Both flags are cleared on each down, so a previous gesture's long press or
                // refresh cannot affect this one.
                this.touchState.isCelsius = false;
                this.touchState.isLoaded = false;
                break;
            case android.view.MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                boolean isTap = LauncherUtils.isTapGesture(this.touchState.textSizeF, upX, this.touchState.iconSizeF, upY, this.touchState.isCelsius, this.touchState.isLoaded);
                // The down point must also lie strictly inside the view's width and height, so a
                // touch that starts at x 0 or y 0 is ignored.
                if (isTap && this.touchState.textSizeF > 0.0f && this.touchState.textSizeF < this.width
                        && this.touchState.iconSizeF > 0.0f && this.touchState.iconSizeF < this.height) {
                    LauncherUtils.showWeather(this.touchState.context);
                }
                break;
        }
    }
}
