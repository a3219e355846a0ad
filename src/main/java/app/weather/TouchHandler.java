/*
 * Touch listener for a ForecastView6 that records each press in the view's fields. When the
 * release counts as a tap, it opens the weather screen if the press point lies in one of three
 * rectangular zones. A long press instead sets the view's longPressed flag and shows the launcher
 * overlay.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TouchHandler extends GestureTouchListener {
    public final ForecastView6 state;
    public final int width;
    public final int height;

    public TouchHandler(ForecastView6 state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Marks the current gesture as moved; the flag is passed to isTapGesture on release.
        state.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is kept in state.touchX and state.touchY. The zone
                // tests below read these fields, not the release point.
                state.touchX = event.getX();
                state.touchY = event.getY();
                // Clearing both flags on every press keeps an earlier gesture from affecting this
                // one.
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.longPressed, state.moved)) {
                    // Middle band: x more than padding from both edges and y within 3 * padding of
                    // mid-height; width 400, height 300 and padding 10 give x 10 to 390 and y 120
                    // to 180.
                    if (state.touchX > state.padding && state.touchX < width - state.padding && state.touchY > (height / 2.0f) - (state.padding * 3) && state.touchY < (height / 2.0f) + (state.padding * 3)) {
                        LauncherUtils.showWeather(state.context);
                    }
                    // Top and bottom zones both cover x from 10% to 50% of the width; with the
                    // numbers above, their y ranges are 6 to 50 and 240 to 260. The checks are
                    // separate ifs, so a press inside two zones calls showWeather twice.
                    if (state.touchX > (width * 10) / 100.0f && state.touchX < width / 2.0f && state.touchY > (height * 2) / 100.0f && state.touchY < ((height * 10) / 100.0f) + (state.padding * 2)) {
                        LauncherUtils.showWeather(state.context);
                    }
                    if (state.touchX > (width * 10) / 100.0f && state.touchX < width / 2.0f && state.touchY > (height * 80) / 100.0f && state.touchY < ((height * 80) / 100.0f) + (state.padding * 2)) {
                        LauncherUtils.showWeather(state.context);
                    }
                }
                break;
        }
    }
}
