/*
 * Handles touches for a WeatherView. A press records its position on the view and clears two
 * flags; a long press sets one flag and shows the launcher overlay, and refresh sets the other. A
 * release that LauncherUtils.isTapGesture accepts, with both stored flags passed in, opens the
 * weather screen when the press began inside the bounds checked below.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class LauncherSwipeListener
        extends GestureTouchListener {
    public final WeatherView touchState;
    public final int viewWidth;
    public final int viewHeight;

    public LauncherSwipeListener(WeatherView weatherView, Context context, int viewWidth, int viewHeight) {
        super(context);
        this.touchState = weatherView;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public final void onLongPressed() {
        touchState.isDayMode = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.loaded = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled; every other action has no effect.
        int eventAction = event.getAction();
        if (eventAction != MotionEvent.ACTION_DOWN) {
            if (eventAction == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                if (LauncherUtils.isTapGesture(touchState.padding, x, touchState.iconSize, y, touchState.isDayMode, touchState.loaded)) {
                    // Only taps in the middle half of the view open the fragment
                    if (touchState.padding > viewWidth / 4.0F
                            && touchState.padding < viewWidth * 3 / 4.0F) {
                        if (touchState.iconSize > 0.0F
                                && touchState.iconSize < (float) viewHeight) {
                            LauncherUtils.showWeather(touchState.context);
                        }
                    }
                }
            }
        } else {
            // The press is stored on the view so the release can be compared with it. The flags
            // are cleared so an earlier long press or refresh does not carry into this gesture.
            touchState.padding = event.getX();
            touchState.iconSize = event.getY();
            touchState.isDayMode = false;
            touchState.loaded = false;
        }
    }
}
