/*
 * Touch listener for a MemoryBarView4 that keeps gesture state on the owner view. A tap that began
 * inside limitX by limitY calls LauncherUtils.openInternalStorageSettings. A long press shows the
 * launcher overlay instead.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapListener extends GestureTouchListener {
    public final MemoryBarView4 owner;
    public final int limitX;
    public final int limitY;

    public TapListener(MemoryBarView4 owner, Context context, int limitX, int limitY) {
        super(context);
        this.owner = owner;
        this.limitX = limitX;
        this.limitY = limitY;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    /**
     * A gesture hook, not a data refresh: it flags the gesture as a drag so that ACTION_UP passes
     * dragging = true.
     */
    @Override
    public void refresh() {
        owner.dragging = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Bounds are exclusive and are checked on the press-down point stored at
                // ACTION_DOWN, not on the release point.
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.longPressed, owner.dragging)
                        && owner.touchX > 0 && owner.touchX < limitX
                        && owner.touchY > 0 && owner.touchY < limitY) {
                    LauncherUtils.openInternalStorageSettings(owner.context);
                }
                break;
        }
    }
}
