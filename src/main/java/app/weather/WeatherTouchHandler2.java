/*
 * Turns taps on a weather card into actions, keeping the touch-down point and two flags in a state
 * object shared with the card. A down event records the point and clears both flags, a long press
 * sets ready, and refresh sets dirty. On up, if the tap check passes, the down point goes through
 * three region tests that open the weather screen or another app.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class WeatherTouchHandler2 extends GestureTouchListener {

    public final WeatherCardView7 state;
    public final int width;
    public final int height;

    public WeatherTouchHandler2(WeatherCardView7 state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.ready = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.dirty = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                // The region tests on up use this down point, not the up point, so a tap counts
                // where the finger landed.
                state.pivotX = event.getX();
                state.pivotY = event.getY();
                state.ready = false;
                state.dirty = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();

                if (LauncherUtils.isTapGesture(state.pivotX, x, state.pivotY, y, state.ready, state.dirty)) {

                    // Bottom-left region: with width 400 and height 200 it spans x 0 to 200 and y
                    // 150 to 200. The three regions do not overlap, so one tap fires at most one
                    // action.
                    if(state.pivotX > 0 && state.pivotX < width / 2.0F
                            && state.pivotY > height * 75 / 100.0F && state.pivotY < height) {
                        LauncherUtils.showWeather(state.context);
                    }

                    if(state.pivotX > width * 2 / 3.0F
                            && state.pivotX < width
                            && state.pivotY > 0 && state.pivotY < height * 45 / 100.0F) {
                        LauncherUtils.showWeather(state.context);
                    }

                    // bottom-right corner opens Google Maps
                    if(state.pivotX > width * 3 / 4.0F && state.pivotX < width && state.pivotY > height * 80 / 100.0F && state.pivotY < height) {
                        ThemeInfo info = new ThemeInfo();
                        info.componentName = "com.google.android.apps.maps";
                        info.enabled = false;
                        LauncherUtils.openApp(state.context, state.activity, info, null);
                    }
                }
                break;
            }

        }
    }
}
