package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * {@link GestureTouchListener} that handles gestures for
 * {@link CloudWeatherView6}. A long press flags the view and calls
 * {@link Launcher#showOverlay()}; a tap inside the view's width and upper
 * three quarters calls {@link LauncherUtils#showWeather}.
 */
public final class WeatherTouchListener5 extends GestureTouchListener {

    /** The view this listener controls. */
    public final CloudWeatherView6 state;
    /** The view's pixel width; used when evaluating tap positions. */
    public final int width;
    /** The view's pixel height; used to constrain the tap region. */
    public final int height;

    public WeatherTouchListener5(CloudWeatherView6 state,
                                 Context context,
                                 int fullWidth,
                                 int fullHeight) {
        super(context);
        this.state = state;
        this.width = fullWidth;
        this.height = fullHeight;
    }

    @Override
    public final void onLongPressed() {
        // This flag is cleared on every ACTION_DOWN and passed to isTapGesture when the finger is
        // released.
        state.loaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Like loaded, this flag is reset on ACTION_DOWN and checked by isTapGesture on release.
        state.animated = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The tap region is tested against these down coordinates, not against the release
                // point.
                state.offsetX = e.getX();
                state.offsetY = e.getY();
                state.loaded = false;
                state.animated = false;
                break;

            case MotionEvent.ACTION_UP:
                float touchX = e.getX();
                float touchY = e.getY();
                if (!LauncherUtils.isTapGesture(
                            state.offsetX, touchX,
                            state.offsetY, touchY,
                            state.loaded, state.animated)) {
                    break;
                }
                float down_x = state.offsetX;
                // The bounds are strict: a touch at exactly 0 or at width is rejected.
                if (!(down_x > 0f && down_x < (float) width)) {
                    break;
                }
                float down_y = state.offsetY;
                // height × 3 is computed in int, then divided as a float. A height of 200 limits
                // taps to y below 150.
                if (!(down_y > 0f && down_y < height * 3 / 4f)) {
                    break;
                }
                LauncherUtils.showWeather(state.context);
                break;
        }
    }
}
