/*
 * Turns touches on an ArcTextView into launcher actions: a long press shows the launcher overlay,
 * and a plain tap whose start point lies strictly inside the width and height given here opens the
 * alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ToggleTouchListener extends GestureTouchListener {
    public final int height;
    public final ArcTextView owner;
    public final int width;

    public ToggleTouchListener(ArcTextView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // This flag and the one set in refresh are stored on the owner and passed to isTapGesture
        // on release.
        this.owner.visible = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.active = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                // The bounds below compare the down point with this listener's own width and height.
                this.owner.downX = event.getX();
                this.owner.downY = event.getY();
                this.owner.visible = false;
                this.owner.active = false;
                return;
            case 1:
                float x = event.getX();
                float y = event.getY();
                if (!LauncherUtils.isTapGesture(this.owner.downX, x, this.owner.downY, y, this.owner.visible, this.owner.active)) {
                    return;
                }

                // A start point on any edge, such as x exactly 0 or exactly width, is rejected.
                if (this.owner.downX <= 0.0F) {
                    return;
                }

                if (this.owner.downX >= this.width) {
                    return;
                }

                if (this.owner.downY <= 0.0F) {
                    return;
                }

                if (this.owner.downY >= this.height) {
                    return;
                }

                LauncherUtils.openAlarms(this.owner.context);
            default:
        }
    }
}
