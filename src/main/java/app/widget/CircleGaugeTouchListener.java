/*
 * Turns touches on a StorageBarView4 into two actions: a short tap in the central zone opens
 * internal storage settings, and a long press shows the launcher overlay. The listener keeps no
 * gesture state of its own. The down point and the longPressed and dragged flags live on the
 * owner; they are cleared on ACTION_DOWN, set by onLongPressed and refresh, and read together on
 * ACTION_UP.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class CircleGaugeTouchListener extends GestureTouchListener {
    public final StorageBarView4 owner;
    /**
     * These dimensions bound the tap zone: the middle third across, minus owner.unit2 at the top
     * and at the bottom.
     */
    public final int width;
    public final int height;

    public CircleGaugeTouchListener(StorageBarView4 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.dragged = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.dragged = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                // Only the down point is bounds-checked below. With width 300, a tap reaches the
                // settings call only if it started at an x strictly between 100 and 200.
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.longPressed, owner.dragged)) {
                    // only the middle third horizontally counts as a tap
                    if (owner.touchX > width / 3f && owner.touchX < width - width / 3f && owner.touchY > owner.unit2 && owner.touchY < height - owner.unit2) {
                        LauncherUtils.openInternalStorageSettings(owner.context);
                    }
                }
                break;
        }
    }
}
