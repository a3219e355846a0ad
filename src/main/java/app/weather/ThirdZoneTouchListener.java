/*
 * Turns a short tap on a CurrentWeatherView2 into showWeather and a long press into the launcher
 * overlay. Down stores the touch start and clears pressed and moved on the shared view; refresh
 * sets moved, onLongPressed sets pressed, and on release isTapGesture gets both flags along with
 * the start and end points.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ThirdZoneTouchListener extends GestureTouchListener {
    public final Context context;
    public final CurrentWeatherView2 state;
    public final float width;
    public final float height;

    /**
     * The first Context feeds GestureTouchListener; c, the last argument, is the one given to
     * showWeather.
     */
    public ThirdZoneTouchListener(CurrentWeatherView2 view, Context context, float width, float height, Context c) {
        super(context);
        this.state = view;
        this.width = width;
        this.height = height;
        this.context = c;
    }

    @Override
    public final void refresh() {
        this.state.moved = true;
    }

    @Override
    public final void onLongPressed() {
        this.state.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Action 0 is ACTION_DOWN. touchX keeps the down X and touchY keeps the down Y,
            // and both flags reset.
            this.state.touchX = event.getX();
            this.state.touchY = event.getY();
            this.state.pressed = false;
            this.state.moved = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (LauncherUtils.isTapGesture(this.state.touchX, x, this.state.touchY, y, this.state.pressed, this.state.moved)) {
                // a tap in the left or the right third opens the fragment
                if ((this.state.touchX > 0.0f && this.state.touchX < this.width / 3.0f && this.state.touchY > 0.0f && this.state.touchY < this.height) || (this.state.touchX > (this.width * 2.0f) / 3.0f && this.state.touchX < this.width && this.state.touchY > 0.0f && this.state.touchY < this.height)) {
                    LauncherUtils.showWeather(this.context);
                }
            }
        }
    }
}
