/*
 * Turns touches on a CloudDayView into a tap that opens the weather screen through the stored
 * application context. A down event saves the start point on the owner and clears its pressed and
 * released flags. onLongPressed sets pressed and shows the launcher overlay, and refresh sets
 * released. On release, LauncherUtils.isTapGesture judges the start point, end point and both
 * flags, and the start point must fall in one of two zones.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ConditionTapListener extends GestureTouchListener {
    public final CloudDayView owner;
    public final float viewWidth;
    public final float viewHeight;
    public final Context appContext;

    public ConditionTapListener(CloudDayView view, Context ctx, float width, float height,
                                Context appCtx) {
        super(ctx);
        owner = view;
        viewWidth = width;
        viewHeight = height;
        appContext = appCtx;
    }

    @Override
    public final void onLongPressed() {
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.released = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            owner.touchX = event.getX();
            owner.touchY = event.getY();
            owner.pressed = false;
            owner.released = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // Zone one is the full width below owner.halfHeight. Zone two lies above
            // owner.halfHeight, between owner.quarterWidth and three quarters of the width, which
            // is 300 for a width of 400. Both zones exclude their bounds, and only the start point
            // is tested.
            if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.pressed, owner.released)
                    && ((owner.touchX > 0.0f && owner.touchX < viewWidth
                        && owner.touchY > owner.halfHeight && owner.touchY < viewHeight)
                    || (owner.touchX > owner.quarterWidth && owner.touchX < (viewWidth * 3.0f) / 4.0f
                        && owner.touchY > 0.0f && owner.touchY < owner.halfHeight))) {
                LauncherUtils.showWeather(appContext);
            }
        }
    }
}
