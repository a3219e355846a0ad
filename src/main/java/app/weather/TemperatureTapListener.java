package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the default fragment on a tap that starts in the middle half of the widget's width; a long
 * press shows the overlay instead.
 */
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
        // Flag set on long press; isTapGesture receives it on release.
        owner.expanded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // yOffset holds the down X and xOffset the down Y. The zone test uses these start
            // points, not the release point.
            owner.yOffset = event.getX();
            owner.xOffset = event.getY();
            owner.expanded = false;
            owner.visible = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (LauncherUtils.isTapGesture(owner.yOffset, x, owner.xOffset, y, owner.expanded, owner.visible)
                    && owner.yOffset > viewWidth / 4.0f && owner.yOffset < (viewWidth * 3.0f) / 4.0f
                    && owner.xOffset > 0.0f && owner.xOffset < viewHeight) {
                LauncherUtils.openDefaultFragment(appContext);
            }
        }
    }

    @Override
    public final void refresh() {
        // Sets the second flag, also passed to isTapGesture.
        owner.visible = true;
    }
}
