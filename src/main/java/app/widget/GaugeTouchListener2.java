/*
 * Handles touches for a StorageLegendView2 by writing gesture state into the owner's fields. barX
 * and barY hold the down point, a long press sets isLoading, and refresh sets isAnimating. On
 * lift, if isTapGesture accepts the gesture and the down point lies in the tap zone, the internal
 * storage settings open. A long press shows the launcher overlay instead.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class GaugeTouchListener2 extends GestureTouchListener {
    public final StorageLegendView2 owner;
    public final int width;
    public final int height;

    public GaugeTouchListener2(StorageLegendView2 owner, Context context, int viewWidth, int viewHeight) {
        super(context);
        this.owner = owner;
        this.width = viewWidth;
        this.height = viewHeight;
    }

    /**
     * Marks the gesture as a long press, so the following ACTION_UP passes isLoading as true to
     * isTapGesture.
     */
    @Override
    public void onLongPressed() {
        StorageLegendView2 legendView = this.owner;
        legendView.isLoading = true;
        Launcher.showOverlay();
    }

    @Override 
    public void refresh() {
        StorageLegendView2 legendView = this.owner;
        legendView.isAnimating = true;
    }

    @Override 
    public void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is ACTION_DOWN. Clearing both flags keeps an earlier long press or refresh
            // from blocking this tap.
            case 0:
                StorageLegendView2 xTarget = this.owner;
                xTarget.barX = motionEvent.getX();
                StorageLegendView2 yTarget = this.owner;
                yTarget.barY = motionEvent.getY();
                StorageLegendView2 flagTarget = this.owner;
                flagTarget.isLoading = false;
                flagTarget.isAnimating = false;
                return;
            case 1:
                float eventX = motionEvent.getX();
                float eventY = motionEvent.getY();
                StorageLegendView2 gestureTarget = this.owner;
                if (LauncherUtils.isTapGesture(
                        gestureTarget.barX, eventX,
                        gestureTarget.barY, eventY,
                        gestureTarget.isLoading,
                        gestureTarget.isAnimating)) {
                    StorageLegendView2 boundsTarget = this.owner;
                    if (boundsTarget.barX > 0.0f) {
                        float startX = boundsTarget.barX;
                        int maxX = this.width;
                        // Only the down point is checked: x must be in (0, width) and y between
                        // the owner's rowOffset and three quarters of the height, e.g. (200 × 3)
                        // >> 2 = 150 for a 200 px tall view.
                        if (startX < ((float) maxX) && boundsTarget.barY > ((float) boundsTarget.rowOffset) && boundsTarget.barY < ((float) ((this.height * 3) >> 2))) {
                            LauncherUtils.openInternalStorageSettings(boundsTarget.context);
                            return;
                        }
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
