/*
 * Turns touches on a MemoryBarView2 into launcher actions: a long press calls
 * Launcher.showOverlay, and a tap that began inside the given bounds opens internal storage
 * settings. The down event stores the start point on the owner and clears its hold and drag flags.
 * The two hooks set those flags, and the up event passes them to LauncherUtils.isTapGesture along
 * with both points.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DiskGaugeTouchListener
        extends GestureTouchListener {

    public final MemoryBarView2 owner;

    /**
     * Width and height limits for the start point, not coordinates: x must lie strictly between 0
     * and downX, and y strictly between 0 and downY.
     */
    public final int downX;
    public final int downY;

    public DiskGaugeTouchListener(MemoryBarView2 view, Context context, int x, int y) {
        super(context);
        this.owner = view;
        this.downX = x;
        this.downY = y;
    }

    @Override
    public final void onLongPressed() {
        MemoryBarView2 view = this.owner;
        view.holdTriggered = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.dragging = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is ACTION_DOWN, and clearing both flags keeps a previous hold or drag out of this
            // gesture. Actions other than 0 and 1 fall through with no effect.
            case 0:
                MemoryBarView2 owner = this.owner;
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.holdTriggered = false;
                owner.dragging = false;
                break;
            case 1:
                float eventX = event.getX();
                float eventY = event.getY();
                MemoryBarView2 v = this.owner;
                // a tap that started inside the view's bounds
                if (LauncherUtils.isTapGesture(v.touchX, eventX, v.touchY, eventY, v.holdTriggered, v.dragging)
                        && v.touchX > 0.0F
                        && v.touchX < downX
                        && v.touchY > 0.0F
                        && v.touchY < downY) {
                    LauncherUtils.openInternalStorageSettings(v.context);
                    return;
                }
                break;
        }
    }
}
