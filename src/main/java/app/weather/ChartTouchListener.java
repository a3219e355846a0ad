/*
 * Turns touches on a WeeklyWeatherView into a tap that opens the weather screen. The down event
 * stores its position in the view's touchX and touchY and clears isDark and isAnimating.
 * onLongPressed sets isDark and shows the launcher overlay, and refresh sets isAnimating. The up
 * event passes the stored down point, the up point and both flags to LauncherUtils.isTapGesture,
 * and it also requires the down point to lie in a band of the chart before it calls showWeather.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ChartTouchListener extends GestureTouchListener {

    public final WeeklyWeatherView weekly;
    public final int width;
    public final int height;

    public ChartTouchListener(WeeklyWeatherView weeklyView, Context context, int width,
                              int height) {
        super(context);
        this.weekly = weeklyView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.weekly.isDark = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.weekly.isAnimating = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.weekly.touchX = motionEvent.getX();
            this.weekly.touchY = motionEvent.getY();
            this.weekly.isDark = false;
            this.weekly.isAnimating = false;
            return;
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            float one = motionEvent.getX();
            float two = motionEvent.getY();
            // The band is tested on the down point, not the up point: x must lie between spacing
            // and two thirds of width (600 for a width of 900), and y must be more than 2 *
            // spacing from both the top and bottom edges.
            if (LauncherUtils.isTapGesture(weekly.touchX, one, weekly.touchY, two, weekly.isDark, weekly.isAnimating)
                    && weekly.touchX > weekly.spacing
                    && weekly.touchX < (2 * width / 3f)
                    && weekly.touchY > (2 * weekly.spacing)
                    && weekly.touchY < (height - 2 * weekly.spacing)) {
                LauncherUtils.showWeather(weekly.context);
            }
        }
    }
}
