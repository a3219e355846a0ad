/*
 * Handles touches on a WeatherWidgetView and opens the weather screen when a tap began inside one
 * of three horizontal bands. A long press instead flags the gesture and shows the Launcher
 * overlay. The view's fields carry the gesture between events: scale and density hold the down x
 * and y, while hasData and isLoading act as the two flags for the tap check. The band limits come
 * from the view's own size fields, so they must be set before touches arrive.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/** Gesture listener that shows the overlay on long-press and opens the default fragment on tap. */
public final class SlideTouchListener2 extends GestureTouchListener {
    public final WeatherWidgetView state;
    public final float width;
    public final float height;

    public SlideTouchListener2(WeatherWidgetView state, Context context, float width, float height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // This flag is passed to the tap check on release together with isLoading.
        this.state.hasData = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets the second flag read by the tap check. Both flags are cleared on the next down
        // event.
        this.state.isLoading = true;
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: the down x goes into scale and the down y into density, and both flags
            // are cleared so an earlier gesture cannot affect this one.
            case 0: {
                this.state.scale = motionEvent.getX();
                this.state.density = motionEvent.getY();
                this.state.hasData = false;
                this.state.isLoading = false;
                break;
            }
            case 1: {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                final WeatherWidgetView widget = this.state;
                final float scale = widget.scale;
                final boolean hasData = widget.hasData;
                final boolean isLoading = widget.isLoading;
                // A tap opens the fragment when it lands in the top band, the middle band or the bottom band
                if (LauncherUtils.isTapGesture(scale, x, widget.density, y, hasData, isLoading) && ((this.state.scale > this.state.arrowWidth && this.state.scale < this.width - this.state.arrowWidth && this.state.density > this.state.smallTextSize && this.state.density < this.state.arrowHeight) || (this.state.scale > this.state.arrowWidth && this.state.scale < this.width - this.state.arrowWidth && this.state.density > this.state.centerY - this.state.hugeTextSize && this.state.density < this.state.centerY + this.state.hugeTextSize) || (this.state.scale > this.state.arrowWidth && this.state.scale < this.width - this.state.arrowWidth && this.state.density > 3.0f * this.height / 4.0f && this.state.density < this.height - this.state.largeTextSize))) {
                    LauncherUtils.showWeather(this.state.context);
                }
                break;
            }
        }
    }
}
