package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Opens the default fragment for a tap that began inside maxX by maxY, and shows the overlay on
 * long press.
 */
public final class PanelTouchHandler extends GestureTouchListener {
    public final GaugeView owner;
    public final Context appContext;
    public final float maxX;
    public final float maxY;

    public PanelTouchHandler(GaugeView owner, Context context, float maxX, float maxY, Context appContext) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
        this.appContext = appContext;
    }

    @Override
    public final void onLongPressed() {
        // The flag is passed to isTapGesture on release. ACTION_DOWN clears it, so it affects only
        // the current gesture.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are stored unswapped, x in touchX and y in touchY.
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.longPressed = false;
                owner.cancelled = false;
                return;
            case MotionEvent.ACTION_UP:
                // The bounds are strict, so a press exactly on 0, maxX or maxY is rejected.
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();
                // Only taps that started inside the view bounds open the default fragment
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.longPressed, owner.cancelled)
                        && owner.touchX > 0 && owner.touchX < maxX
                        && owner.touchY > 0 && owner.touchY < maxY) {
                    LauncherUtils.showWeather(appContext);
                }
                return;
        }
    }
}
