/*
 * Turns taps on a CloudWeatherView2 into launches of the weather screen and long presses into the
 * launcher overlay, testing a single box. The down position lands in the view's startX and startY,
 * and its animated and visible flags are cleared. The up event must pass
 * LauncherUtils.isTapGesture with those values before the hit test runs.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapRegionTouchListener extends GestureTouchListener {

    public final CloudWeatherView2 state;
    public final int width;
    public final int height;

    public TapRegionTouchListener(CloudWeatherView2 state,
                                  Context context,
                                  int width,
                                  int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.animated = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.visible = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.state.startX = event.getX();
                this.state.startY = event.getY();
                // Reset on each down so that a flag set during an earlier gesture does not reach
                // this gesture's isTapGesture check.
                this.state.animated = false;
                this.state.visible = false;
                break;
            case 1:
                float endX = event.getX();
                float endY = event.getY();
                CloudWeatherView2 state = this.state;
                if (!LauncherUtils.isTapGesture(state.startX, endX,
                                                state.startY, endY,
                                                state.animated, state.visible)) {
                    return;
                }
                // A tap in the left three fifths of the view opens the default fragment
                float startX = this.state.startX;
                // With width 500 and height 200 a tap counts at x in (0, 300) and y in (0, 200); a
                // down exactly on an edge does not.
                if (startX > 0.0f && startX < this.width * 3 / 5.0f &&
                        this.state.startY > 0.0f && this.state.startY < this.height) {
                    LauncherUtils.showWeather(this.state.context);
                }
                break;
        }
    }
}
