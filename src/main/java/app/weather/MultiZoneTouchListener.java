/*
 * Handles touches on a WeatherView5: a short tap that starts in one of two side strips calls
 * showWeather, and a long press shows the launcher overlay. ACTION_DOWN stores the start point and
 * clears longPressed and moved on the view, refresh sets moved, onLongPressed sets longPressed,
 * and ACTION_UP passes all of them to isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MultiZoneTouchListener extends GestureTouchListener {
    public final Context context;
    public final WeatherView5 state;
    public final float width;

    /**
     * The first Context goes to GestureTouchListener and c is kept for showWeather; width is the
     * strip width, not the view's own width field.
     */
    public MultiZoneTouchListener(WeatherView5 view, Context context, float width, Context c) {
        super(context);
        this.state = view;
        this.width = width;
        this.context = c;
    }

    @Override
    public final void refresh() {
        this.state.moved = true;
    }

    @Override
    public final void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN stores the down point in touchX and touchY; the release test
            // reads them back.
            this.state.touchX = event.getX();
            this.state.touchY = event.getY();
            this.state.longPressed = false;
            this.state.moved = false;
            return;
        }
        if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (LauncherUtils.isTapGesture(this.state.touchX, x, this.state.touchY, y, this.state.longPressed, this.state.moved)) {
                if (this.state.touchX > this.state.doublePadding && this.state.touchX < this.width && this.state.touchY > this.state.borderPadding && this.state.touchY < this.state.innerHeight) {
                    LauncherUtils.showWeather(this.context);
                } else if (this.state.touchX > this.state.width - this.width && this.state.touchX < this.state.width && this.state.touchY > this.state.borderPadding && this.state.touchY < this.state.innerHeight) {
                    LauncherUtils.showWeather(this.context);
                }
            }
        }
    }
}
