/*
 * Gesture handling for a WeatherCardView4. The down event saves its coordinates on the card and
 * clears the longPressed and moved flags, which onLongPressed and refresh set while the gesture
 * runs. The up event opens the weather screen only when isTapGesture accepts the gesture and the
 * saved down point is strictly within width by height.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class WeatherTouchListener3 extends GestureTouchListener {

    public final WeatherCardView4 state;
    public final float width;
    public final float height;
    public final Context context;

    /**
     * context goes to GestureTouchListener; context2 is stored and used to open weather.
     */
    public WeatherTouchListener3(WeatherCardView4 state, Context context, float width, float height, Context context2) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        WeatherCardView4 view = state;
        view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        WeatherCardView4 view = state;
        view.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
            WeatherCardView4 view2 = state;
            view2.touchX = motionEvent.getX();
            state.touchY = motionEvent.getY();
            WeatherCardView4 view4 = state;
            view4.longPressed = false;
            view4.moved = false;
            return;
            case 1:
            if (LauncherUtils.isTapGesture(state.touchX, motionEvent.getX(), state.touchY, motionEvent.getY(), state.longPressed, state.moved)) {
                WeatherCardView4 view6 = state;
                // Bounds are strict, so a down point at x 0 or at x equal to width is rejected;
                // for a 200 by 100 card only 0 < x < 200 and 0 < y < 100 pass.
                if (view6.touchX > 0.0f && view6.touchX < width && view6.touchY > 0.0f && view6.touchY < height) {
                    LauncherUtils.showWeather(context);
                }
                return;
            }
        }
    }

}
