/*
 * Touch handler for a DigitalClockView. ACTION_DOWN stores touchX and touchY and clears held and
 * dragged. onLongPressed sets held and shows the launcher overlay, and refresh sets dragged.
 * ACTION_UP opens the alarms through the view's context only when LauncherUtils.isTapGesture
 * accepts the gesture and the down point lies inside the view.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class LauncherZoneTapListener extends GestureTouchListener {

    public final DigitalClockView owner;
    public final int width;
    public final int height;

    public LauncherZoneTapListener(DigitalClockView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.held = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.dragged = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();

                DigitalClockView owner2 = owner;
                // The down and up points plus the held and dragged flags decide the gesture; a
                // rejection ends handling here.
                if (!LauncherUtils.isTapGesture(owner2.touchX, x, owner2.touchY, y, owner2.held, owner2.dragged)) {
                    return;
                }

                DigitalClockView target = owner;
                float startX = target.touchX;
                // Both bounds are strict, so a press starting exactly on an edge, such as x = 0 or
                // x = width, opens nothing.
                if (startX <= 0.0f || startX >= (float) this.width) return;
                float startY = target.touchY;
                if (startY <= 0.0f || startY >= (float) this.height) return;
                LauncherUtils.openAlarms(target.context);
            }

        } else {
            owner.touchX = event.getX();
            owner.touchY = event.getY();

            DigitalClockView target = owner;
            target.held = false;
            target.dragged = false;
        }
    }
}
