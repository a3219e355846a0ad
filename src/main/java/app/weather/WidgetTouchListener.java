/*
 * Turns touches on a WeatherWidgetView6 into actions, keeping the gesture state in the owner's
 * fields: ACTION_DOWN records the start point and clears animating and touched, a long press sets
 * animating and shows the overlay, and refresh sets touched. On ACTION_UP the start and end points
 * plus both flags go to isTapGesture, and a tap that began inside the widget calls showWeather.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class WidgetTouchListener extends GestureTouchListener {
    public final Context context;
    public final WeatherWidgetView6 owner;
    public final float iconWidth;
    public final float iconHeight;

    /**
     * The first context goes to the superclass and the second is kept for showWeather; width and
     * height become the tap bounds.
     */
    public WidgetTouchListener(WeatherWidgetView6 widget, Context context, float width,
                               float height, Context ctx) {
        super(context);
        owner = widget;
        iconWidth = width;
        iconHeight = height;
        this.context = ctx;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.tempWidth = event.getX();
                owner.tempHeight = event.getY();
                owner.animating = false;
                owner.touched = false;
                break;
            case MotionEvent.ACTION_UP:
                float tempWidth = event.getX();
                float tempHeight = event.getY();
                if (LauncherUtils.isTapGesture(owner.tempWidth, tempWidth, owner.tempHeight, tempHeight,
                        owner.animating, owner.touched)) {
                    // Bounds are exclusive, so a touch starting exactly at x 0 or y 0 is not a
                    // tap; for a 300 by 200 widget any start in (0, 300) by (0, 200) counts.
                    if (owner.tempWidth > 0 && owner.tempWidth < iconWidth && owner.tempHeight > 0 && owner.tempHeight < iconHeight) {
                        LauncherUtils.showWeather(context);
                    }
                }
                break;
        }
    }

    @Override
    public void onLongPressed() {
        // Setting animating makes the ACTION_UP that ends this press fail the tap test.
        owner.animating = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.touched = true;
    }
}
