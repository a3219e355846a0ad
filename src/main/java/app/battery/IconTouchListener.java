/*
 * Handles touches on an ArcBatteryView. ACTION_DOWN records the position and clears the view's
 * longPressed and moved flags, which the callbacks set later. ACTION_UP opens power usage only if
 * LauncherUtils judges a tap and the down point lies strictly inside a box anchored at the origin.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class IconTouchListener extends GestureTouchListener {
    public final int startX;
    public final int endX;
    public final ArcBatteryView view;

    public IconTouchListener(final ArcBatteryView view, final Context context, final int startX, final int endX) {
        super(context);
        this.view = view;
        this.startX = startX;
        this.endX = endX;
    }

    @Override
    public void refresh() {
        view.moved = true;
    }

    @Override
    public void onLongPressed() {
        view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.touchX = event.getX();
                view.touchY = event.getY();
                view.longPressed = false;
                view.moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getX(), endY = event.getY();
                if (LauncherUtils.isTapGesture(view.touchX, endX, view.touchY, endY, view.longPressed, view.moved)) {
                    // Despite their names, startX caps the x range and the field endX caps the y
                    // range; the local endX from the up event shadows the field, hence this.endX.
                    if (view.touchX > 0 && view.touchX < startX && view.touchY > 0 && view.touchY < this.endX) {
                        LauncherUtils.openPowerUsage(view.context);
                    }
                }
                break;
        }
    }
}
