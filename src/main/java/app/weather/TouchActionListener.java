/*
 * Calls showWeather when a short tap starts inside a maxX by maxY rectangle on a SunnyWeatherView,
 * and shows the launcher overlay on a long press. Gesture state sits on the view: selected is set
 * by a long press, loaded by refresh, and both are cleared on ACTION_DOWN.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TouchActionListener extends GestureTouchListener {
    public final Context context;
    public final SunnyWeatherView state;
    public final float maxX;
    public final float maxY;

    /**
     * The first context goes to the gesture base class, while c is the one handed to
     * showWeather.
     */
    public TouchActionListener(SunnyWeatherView view, Context context, float maxX, float maxY, Context c) {
        super(context);
        this.state = view;
        this.maxX = maxX;
        this.maxY = maxY;
        this.context = c;
    }

    @Override
    public final void refresh() {
        // loaded goes to isTapGesture in the slot the other listeners fill with their moved flag.
        this.state.loaded = true;
    }

    @Override
    public final void onLongPressed() {
        this.state.selected = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Both flags reset for the new gesture.
            this.state.touchX = event.getX();
            this.state.touchY = event.getY();
            this.state.selected = false;
            this.state.loaded = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // The touch must start strictly inside (0, maxX) by (0, maxY); a down exactly on an
            // edge, such as x 0, does not open the screen.
            if (LauncherUtils.isTapGesture(this.state.touchX, x, this.state.touchY, y, this.state.selected, this.state.loaded) && this.state.touchX > 0.0f && this.state.touchX < this.maxX && this.state.touchY > 0.0f && this.state.touchY < this.maxY) {
                LauncherUtils.showWeather(this.context);
            }
        }
    }
}
