/*
 * Turns raw touch events on a ForecastView2 into a tap decision, and keeps all gesture state in
 * fields of that view rather than in the listener. A down event stores the point and clears the
 * longPressed and cancelled flags. The onLongPressed and refresh callbacks set those flags. The up
 * event passes the stored down point, the up point and both flags to LauncherUtils.isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the default screen on a tap inside a width by height area, using down data kept in the
 * shared ForecastView2.
 */
public final class DragTouchListener extends GestureTouchListener {
    public final ForecastView2 state;
    public final int width;
    public final int height;

    public DragTouchListener(ForecastView2 state, Context activity, int width, int height) {
        super(activity);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                    state.touchY = event.getY();
                    state.longPressed = false;
                    state.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                    float upY = event.getY();
                    boolean isTap = LauncherUtils.isTapGesture(state.touchX, upX, state.touchY, upY, state.longPressed, state.cancelled);
                    if (isTap) {
                        // Only the down point is tested, and the bounds are strict. With width 300
                        // and height 200, a down at x 0 or x 300 is rejected, while x 150, y 100
                        // passes.
                        if (state.touchX > 0.0f && state.touchX < (float) this.width && state.touchY > 0.0f && state.touchY < (float) this.height) {
                            LauncherUtils.showWeather(state.context);
                        }
                    }
                break;
                
        }
    }
}
