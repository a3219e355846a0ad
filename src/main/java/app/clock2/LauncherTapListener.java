/*
 * Touch handler for a FourDigitView. ACTION_DOWN stores touchX and touchY and clears isLongPress
 * and isMoved. onLongPressed sets isLongPress and shows the launcher overlay, and refresh sets
 * isMoved. ACTION_UP opens the alarms through the view's context only when
 * LauncherUtils.isTapGesture accepts the gesture and the down point lies inside the view.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class LauncherTapListener extends GestureTouchListener {

    public final FourDigitView owner;
    public final int width;
    public final int height;

    public LauncherTapListener(FourDigitView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.isLongPress = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.isMoved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();

                FourDigitView owner2 = owner;
                // The down and up points plus both flags decide the gesture; a rejection ends
                // handling here.
                if (!LauncherUtils.isTapGesture(owner2.touchX, x, owner2.touchY, y, owner2.isLongPress, owner2.isMoved
                )) {
                    return;
                }

                FourDigitView target = owner;
                float startX = target.touchX;
                // Bounds are strict: a down point with x equal to 0 or to the width, or y equal to
                // 0 or to the height, opens nothing.
                if (startX <= 0.0f || startX >= (float) width) return;
                float startY = target.touchY;
                if (startY <= 0.0f || startY >= (float) height) return;
                LauncherUtils.openAlarms(target.context);
            }

        } else {
            owner.touchX = event.getX();
            owner.touchY = event.getY();

            FourDigitView target = owner;
            target.isLongPress = false;
            target.isMoved = false;
        }
    }
}
