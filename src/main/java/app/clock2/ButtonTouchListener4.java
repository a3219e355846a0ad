/*
 * Turns touches on a ShapedTimeView into launcher actions: a long press shows the launcher
 * overlay, and a plain tap that started inside the view's width and height opens the alarms. Down
 * resets the owner's gesture flags and stores the start point; up checks those flags through
 * LauncherUtils.isTapGesture.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonTouchListener4 extends GestureTouchListener {
    public final int height;
    public final ShapedTimeView owner;
    public final int width;

    public ButtonTouchListener4(ShapedTimeView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // The flag set here is passed to isTapGesture on release.
        this.owner.visible = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // refresh sets the second gesture flag, which isTapGesture also receives on release.
        this.owner.active = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                // State lives on the owner, so down must arrive before up for the bounds check to
                // use this gesture's start point.
                this.owner.downX = event.getX();
                this.owner.downY = event.getY();
                this.owner.visible = false;
                this.owner.active = false;
                return;
            case 1:
                float x = event.getX();
                float y = event.getY();
                // only a plain tap (no long press, no movement) opens the alarms
                if (!LauncherUtils.isTapGesture(this.owner.downX, x, this.owner.downY, y, this.owner.visible, this.owner.active)) {
                    return;
                }

                // Bounds are checked on the down point; a point on an edge counts as outside.
                if (this.owner.downX <= (float) 0) {
                    return;
                }

                if (this.owner.downX >= (float) this.width) {
                    return;
                }

                if (this.owner.downY <= (float) 0) {
                    return;
                }

                if (this.owner.downY >= (float) this.height) {
                    return;
                }

                LauncherUtils.openAlarms(this.owner.context);
            default:
        }
    }
}
