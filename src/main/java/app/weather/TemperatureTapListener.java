/*
 * Turns touches on a TemperatureWidgetSmall into a tap that opens the weather screen through the
 * stored application context. A down event records the start point and clears the owner's expanded
 * and visible flags. onLongPressed sets expanded and shows the launcher overlay, and refresh sets
 * visible. On release, LauncherUtils.isTapGesture judges the gesture from the start point, the end
 * point and both flags.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TemperatureTapListener extends GestureTouchListener {
    public final TemperatureWidgetSmall owner;
    public final float viewWidth;
    public final float viewHeight;
    public final Context appContext;

    public TemperatureTapListener(TemperatureWidgetSmall view, Context ctx, float width, float height,
                                  Context appCtx) {
        super(ctx);
        owner = view;
        viewWidth = width;
        viewHeight = height;
        appContext = appCtx;
    }

    @Override
    public final void onLongPressed() {
        owner.expanded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The zone test uses these down points, not the release point.
            owner.touchX = event.getX();
            owner.touchY = event.getY();
            owner.expanded = false;
            owner.visible = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // The start point must lie in the middle half of the width over the full height, with
            // the bounds excluded; for a width of 400, x must fall between 100 and 300.
            if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.expanded, owner.visible)
                    && owner.touchX > viewWidth / 4.0f && owner.touchX < (viewWidth * 3.0f) / 4.0f
                    && owner.touchY > 0.0f && owner.touchY < viewHeight) {
                LauncherUtils.showWeather(appContext);
            }
        }
    }

    @Override
    public final void refresh() {
        owner.visible = true;
    }
}
