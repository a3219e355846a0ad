/*
 * Calls showWeather on a short tap in the middle third of a DateWeatherView and shows the launcher
 * overlay on a long press. Down stores the start point on the view and resets its longPressed and
 * moved flags, which the release branch passes to isTapGesture before testing the zone bounds.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener4 extends GestureTouchListener {
    public final Context context;
    public final DateWeatherView state;
    public final int maxX;
    public final int maxY;

    public SliderTouchListener4(DateWeatherView view, Context context, int maxX, int maxY, Context c) {
        super(context);
        this.state = view;
        this.maxX = maxX;
        this.maxY = maxY;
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
        switch (event.getAction()) {
            // Case 0 is MotionEvent.ACTION_DOWN and case 1 is ACTION_UP; every other action
            // reaches default and is ignored.
            case 0:
                this.state.touchX = event.getX();
                this.state.touchY = event.getY();
                this.state.longPressed = false;
                this.state.moved = false;
                return;
            case 1:
                float touchX = event.getX();
                float touchY = event.getY();
                if (LauncherUtils.isTapGesture(this.state.touchX, touchX, this.state.touchY, touchY, this.state.longPressed, this.state.moved)) {
                    // The zone uses the down point: for maxX 900 and maxY 400, x must lie in (300,
                    // 600) and y in (0, 360), the top 90 percent.
                    if (this.state.touchX > this.maxX / 3.0f && this.state.touchX < this.maxX - (this.maxX / 3.0f) && this.state.touchY > 0.0f && this.state.touchY < (this.maxY * 90) / 100.0f) {
                        LauncherUtils.showWeather(this.context);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
