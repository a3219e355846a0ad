/*
 * Turns touches on a ForecastView8 into a tap that opens the weather screen. A down event stores
 * the start point on the owner and clears its held and moved flags. onLongPressed sets held and
 * shows the launcher overlay, and refresh sets moved. On release, LauncherUtils.isTapGesture
 * judges the start point, end point and both flags, and the start point must also lie in the top
 * fifth of the view.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class CityTapListener extends GestureTouchListener {
    public final ForecastView8 owner;
    public final float viewWidth;
    public final float viewHeight;

    public CityTapListener(ForecastView8 view, Context ctx, float width, float height) {
        super(ctx);
        owner = view;
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public final void onLongPressed() {
        owner.held = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        // Only down and up events act here; move and cancel events leave the stored point and
        // flags as they are.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            owner.touchX = event.getX();
            owner.touchY = event.getY();
            owner.held = false;
            owner.moved = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // The bounds are strict, so a start on an edge misses, and only the start point is
            // tested; with a height of 500 the start y must fall between 0 and 100.
            if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.held, owner.moved)
                    && owner.touchX > 0.0f && owner.touchX < viewWidth
                    && owner.touchY > 0.0f && owner.touchY < viewHeight / 5.0f) {
                LauncherUtils.showWeather(owner.context);
            }
        }
    }
}
