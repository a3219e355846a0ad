/*
 * Turns taps on a WeekForecastView into launches of the weather screen and long presses into the
 * launcher overlay. The down event stores its position in the view's cellWidth and cellHeight and
 * clears the view's two flags. The up event passes both positions and both flags to
 * LauncherUtils.isTapGesture and, on a tap, tests the down position against two boxes.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class GridTouchListener extends GestureTouchListener {

    public final WeekForecastView state;
    public final int width;
    public final int height;

    public GridTouchListener(WeekForecastView state,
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
            // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; any other action leaves the
            // switch untouched.
            case 0:
                this.state.cellWidth = event.getX();
                this.state.cellHeight = event.getY();
                this.state.loaded = false;
                this.state.pressed = false;
                break;
            case 1:
                float endX = event.getX();
                float endY = event.getY();
                WeekForecastView state = this.state;
                if (!LauncherUtils.isTapGesture(state.cellWidth, endX,
                                                state.cellHeight, endY,
                                                state.loaded, state.pressed)) {
                    return;
                }
                float startX = this.state.cellWidth;
                int unitSize = this.state.unitSize;
                // The x bounds and the lower y bound read unitSize, quarterWidth and quarterHeight
                // from the view at tap time. The upper y bound uses this listener's width.
                if (startX > unitSize && startX < this.state.quarterWidth &&
                        this.state.cellHeight > this.state.quarterHeight &&
                        this.state.cellHeight < this.width - unitSize * 3) {
                    LauncherUtils.showWeather(this.state.context);
                }
                startX = this.state.cellWidth;
                // With width 400 and height 300 the second box is x in (225, 300) and y in (266.7,
                // 400), bounds exclusive.
                if (startX > this.height * 3 / 4.0f && startX < this.height &&
                        this.state.cellHeight > this.width * 2 / 3.0f &&
                        this.state.cellHeight < this.width) {
                    LauncherUtils.showWeather(this.state.context);
                }
                break;
        }
    }
}
