/*
 * Turns touches on a RamRingView into launcher actions, keeping the press point and the
 * longPressed and dragging flags on the gauge. ACTION_DOWN resets them, and the base class
 * callbacks set the flags during the gesture. ACTION_UP opens internal storage settings for a tap
 * whose press point lies inside the width and height given at construction.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class GaugeTouchListener extends GestureTouchListener {
    public final RamRingView gauge;

    public final float width;

    public final float height;

    public final Context context;

    @Override
    public final void onLongPressed() {
        this.gauge.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.gauge.dragging = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN records the press point and clears the flags left by the
            // previous gesture.
            case MotionEvent.ACTION_DOWN: {
                this.gauge.touchX = event.getX();
                this.gauge.touchY = event.getY();
                this.gauge.longPressed = false;
                this.gauge.dragging = false;
                break;
            }
            // On ACTION_UP, a long press or a drag means the gesture is not a tap.
            case MotionEvent.ACTION_UP: {
                float moveX = event.getX(), moveY = event.getY();
                if (LauncherUtils.isTapGesture(this.gauge.touchX, moveX, this.gauge.touchY, moveY,
                        this.gauge.longPressed, this.gauge.dragging)) {
                    // Unlike the bar listener, the full height counts; bounds are strict, so with
                    // width 300 a press at x 0 or x 300 opens nothing.
                    if (this.gauge.touchX > 0 && this.gauge.touchX < this.width && this.gauge.touchY > 0 && this.gauge.touchY < this.height) {
                        LauncherUtils.openInternalStorageSettings(this.context);
                    }
                }
                break;
            }
        }
    }

    /**
     * width and height fix the hit area once, so it does not follow later size changes of the
     * view.
     */
    public GaugeTouchListener(RamRingView gauge, Context ctx, float width, float height, Context context) {
        super(ctx);
        this.gauge = gauge;
        this.width = width;
        this.height = height;
        this.context = context;
    }
}
