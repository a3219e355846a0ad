/*
 * Turns taps on a CurrentWeatherView into launches of the weather screen and long presses into the
 * launcher overlay. The down event records its position on the view and clears the view's two
 * flags, which the base class's long-press and refresh callbacks set. On the up event,
 * LauncherUtils.isTapGesture receives both positions and both flags. Only a gesture that passes it
 * is hit-tested against two boxes sized from this listener's width and height.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DualRegionTouchListener extends GestureTouchListener {

    /**
     * The down position and both flags live on this view between the down and the up event.
     */
    public final CurrentWeatherView state;
    public final float width;
    public final float height;

    public DualRegionTouchListener(CurrentWeatherView state,
                                   Context context,
                                   float width,
                                   float height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.loaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.pressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                // unitHeight holds the down X and unitWidth holds the down Y; the box checks read
                // these, not the up position.
                this.state.unitHeight = event.getX();
                this.state.unitWidth = event.getY();
                this.state.loaded = false;
                this.state.pressed = false;
                break;
            case 1:
                float endX = event.getX();
                float endY = event.getY();
                CurrentWeatherView state = this.state;
                if (!LauncherUtils.isTapGesture(state.unitHeight, endX,
                                                state.unitWidth, endY,
                                                state.loaded, state.pressed)) {
                    return;
                }
                // Two tap regions: the right third and the lower left quarter
                float startX = this.state.unitHeight;
                // With width 300 and height 200 this box is x in (200, 300) and y in (40, 180),
                // bounds exclusive. The second box is x in (0, 150) and y in (100, 200), so the
                // two never overlap in x and at most one launch happens per tap.
                if (startX > this.width - this.width / 3.0f &&
                        startX < this.width &&
                        this.state.unitWidth > this.height / 5.0f &&
                        this.state.unitWidth < this.height - this.height / 10.0f) {
                    LauncherUtils.showWeather(this.state.context);
                }
                startX = this.state.unitHeight;
                if (startX > 0.0f && startX < this.width / 2.0f &&
                        this.state.unitWidth > this.height / 2.0f &&
                        this.state.unitWidth < this.height) {
                    LauncherUtils.showWeather(this.state.context);
                }
                break;
        }
    }
}
