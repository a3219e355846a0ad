/*
 * Turns touches on a MemoryGaugeView9 into two actions: a tap whose down point lies strictly
 * inside maxX by maxY opens internal storage settings through appContext, and a long press shows
 * the launcher overlay. Gesture state lives on the owner. ACTION_DOWN records the point and clears
 * both flags, onLongPressed sets moved, refresh sets longPressed, and ACTION_UP passes them all to
 * the tap test.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MemoryBarTouchListener extends GestureTouchListener {
    public final MemoryGaugeView9 owner;
    public final float maxX;
    public final float maxY;
    /**
     * This context is used only to open settings; the other one goes to the superclass.
     */
    public final Context appContext;

    public MemoryBarTouchListener(MemoryGaugeView9 owner, Context context, float maxX, float maxY, Context appContext) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
        this.appContext = appContext;
    }

    @Override
    public final void onLongPressed() {
        owner.moved = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.longPressed = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.lastTouchX = event.getX();
                owner.lastTouchY = event.getY();
                owner.moved = false;
                owner.longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(owner.lastTouchX, currentX, owner.lastTouchY, currentY, owner.moved, owner.longPressed)) {
                    // The bounds are strict, so with maxX 300 a down point at x 0 or x 300 is
                    // ignored.
                    if (owner.lastTouchX > 0 && owner.lastTouchX < maxX && owner.lastTouchY > 0 && owner.lastTouchY < maxY) {
                        LauncherUtils.openInternalStorageSettings(appContext);
                    }
                }
                break;
        }
    }
}
