/*
 * Touch listener for a CircularTextClockView that keeps its gesture state in that view's fields:
 * long press and the refresh callback set its flags, touch down records the start point and clears
 * them, and a release that passes the tap test with the start point inside the given bounds opens
 * the alarms app through the second context.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class LauncherTouchHandler extends GestureTouchListener {
    public final CircularTextClockView owner;
    public final int width;
    public final int height;
    public final Context context2;

    public LauncherTouchHandler(CircularTextClockView widget, Context context, int width, int height, Context context2) {
        super(context);
        this.owner = widget;
        this.width = width;
        this.height = height;
        this.context2 = context2;
    }

    @Override
    public final void onLongPressed() {
        // Marks a long press so that LauncherUtils.isTapGesture receives touchDown as true for the
        // release that ends it.
        this.owner.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.touchMoved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.owner.startX = event.getX();
                this.owner.startY = event.getY();
                this.owner.touchDown = false;
                this.owner.touchMoved = false;
                return;
            case 1:
                float x = event.getX();
                float y = event.getY();
                CircularTextClockView widget = this.owner;
                if (LauncherUtils.isTapGesture(widget.startX, x, widget.startY, y, widget.touchDown, widget.touchMoved)) {
                    widget = this.owner;
                    // Bounds are tested on the start point with edges excluded, e.g. in a 300 by
                    // 300 view a down at x 0 does not count.
                    if (widget.startX > 0.0F && widget.startX < (float) this.width && widget.startY > 0.0F
                            && widget.startY < (float) this.height) {
                        LauncherUtils.openAlarms(this.context2);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
