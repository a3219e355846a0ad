/*
 * Decides taps on a CompactWeatherWidget and calls LauncherUtils.showWeather for a tap whose down
 * point lies inside width by height. The down X and Y are kept in the widget's innerRadius and
 * outerRadius fields. Its touchEnabled and loaded fields act as the long-press and refresh flags
 * passed to isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapTouchListener extends GestureTouchListener {
    public final CompactWeatherWidget state;
    public final int width;
    public final int height;

    public TapTouchListener(CompactWeatherWidget state, Context activity, int width, int height) {
        super(activity);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.touchEnabled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.loaded = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                state.innerRadius = event.getX();
                state.outerRadius = event.getY();
                state.touchEnabled = false;
                // Both flags are cleared on every down, so values set during an earlier gesture do
                // not reach isTapGesture for this one.
                state.loaded = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                boolean isTap =   LauncherUtils.isTapGesture(state.innerRadius, upX, state.outerRadius, upY, state.touchEnabled, state.loaded);

                if (isTap) {
                    float downX = state.innerRadius;
                    // The bounds are strict and apply to the down point only, so a width of 400
                    // rejects x 0 and x 400.
                    if (downX > 0.0f && downX < (float) this.width && state.outerRadius > 0.0f && state.outerRadius < (float) this.height) {
                        LauncherUtils.showWeather(state.context);
                    }
                }
                break;

        }
    }
}
