/*
 * Turns touches on a ForecastWidget2 into a tap that opens the weather screen. The down point is
 * kept in the owner's offset and scale fields, and its hasData and hasDetails flags are cleared.
 * onLongPressed sets hasData and shows the launcher overlay, and refresh sets hasDetails. On
 * release, LauncherUtils.isTapGesture judges those values and the end point, and the start point
 * must also lie in one of two zones.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class DayTapListener extends GestureTouchListener {
    public final ForecastWidget2 owner;
    public final float viewWidth;
    public final float viewHeight;

    public DayTapListener(ForecastWidget2 widget, Context ctx, float width, float height) {
        super(ctx);
        owner = widget;
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public final void onLongPressed() {
        owner.hasData = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            owner.offset = event.getX();
            owner.scale = event.getY();
            owner.hasData = false;
            owner.hasDetails = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // With a height of 600, the lower zone is y between 450 and 600, inset by
            // owner.tenthWidth on both sides. The upper zone runs from y 100 up to
            // owner.halfHeight, between owner.quarterWidth and three quarters of the width.
            if (LauncherUtils.isTapGesture(owner.offset, x, owner.scale, y, owner.hasData, owner.hasDetails)
                    && ((owner.offset > owner.tenthWidth && owner.offset < viewWidth - owner.tenthWidth
                        && owner.scale > (viewHeight * 3.0f) / 4.0f && owner.scale < viewHeight)
                    || (owner.offset > owner.quarterWidth && owner.offset < (viewWidth * 3.0f) / 4.0f
                        && owner.scale > viewHeight / 6.0f && owner.scale < owner.halfHeight))) {
                LauncherUtils.showWeather(owner.context);
            }
        }
    }

    @Override
    public final void refresh() {
        owner.hasDetails = true;
    }
}
