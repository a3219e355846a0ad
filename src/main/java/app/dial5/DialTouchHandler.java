/*
 * Turns raw touches on a SpinnerView into a settings tap, using flags kept on the owner.
 * ACTION_DOWN records the start point and clears longPressed and moved. A long press or a refresh
 * from the base listener sets one of those flags. ACTION_UP passes the start point, the release
 * point and both flags to LauncherUtils.isTapGesture.
 */
package app.dial5;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DialTouchHandler extends GestureTouchListener {
    public final SpinnerView owner;
    public final int width;
    public final int height;

    public DialTouchHandler(SpinnerView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // A long press sets longPressed, which is passed into the tap test on release.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN : {
                owner.lastTouchX = event.getX();
                owner.lastTouchY = event.getY();
                // Both flags are cleared on every down, so flags from the previous gesture cannot
                // reach this gesture's tap test.
                owner.longPressed = false;
                owner.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP : {
                float currentX = event.getX();
                float currentY = event.getY();
                if(LauncherUtils.isTapGesture(owner.lastTouchX,currentX,owner.lastTouchY,currentY, owner.longPressed, owner.moved)) {
                    // Only the down position is checked against the central zone, never the
                    // release point; with width 1080 it must lie strictly between 270 and 810, and
                    // the same quarter bounds apply to height.
                    if(owner.lastTouchX > width/4f && owner.lastTouchX < width*3/4f && owner.lastTouchY > height/4f && owner.lastTouchY < height*3/4f)
                        LauncherUtils.showSettings(owner.context);
                }
                break;
            }
        }
    }

}
