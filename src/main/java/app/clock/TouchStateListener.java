/*
 * Touch handler for a DateBannerView3 that keeps all gesture state in the owner's touchX, touchY,
 * longPressed and moved fields. A down event records the start point and clears both flags. An up
 * event passes the start and end points and both flags to LauncherUtils.isTapGesture. A long press
 * sets longPressed and shows the launcher overlay, and the refresh callback sets moved.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar for a tap that starts inside the width-by-height area. The owner's
 * longPressed and moved fields carry the long-press and drag flags.
 */
public final class TouchStateListener extends GestureTouchListener {
    public final DateBannerView3 owner;
    public final int width;
    public final int height;

    public TouchStateListener(DateBannerView3 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.longPressed, owner.moved)) {
                    // The bounds are strict and test the start point, not the end point, so a
                    // touch starting at x = 0 or x = width is ignored.
                    if (owner.touchX > 0 && owner.touchX < width && owner.touchY > 0 && owner.touchY < height) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
                break;
        }
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }
}
