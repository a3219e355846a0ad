/*
 * Touch listener for RamUsageView. On down it saves the press point and clears tapped and
 * longPressed; on up it gates on LauncherUtils.isTapGesture with both points and those flags.
 * onLongPressed sets tapped and shows the Launcher overlay, and refresh sets longPressed. A
 * passing tap that began strictly inside the view opens internal storage settings.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class RamTouchHandler extends GestureTouchListener {
    public final RamUsageView owner;
    /**
     * Integer size taken from RamUsageView; comparing it with the float touch point widens it to
     * float.
     */
    public final int width;
    public final int height;
    public final Context context;

    public RamTouchHandler(RamUsageView owner, Context context, int width, int height, Context context2) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        owner.tapped = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.longPressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.tapped = false;
                owner.longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                final float nX = event.getX();
                final float nY = event.getY();
                if (!LauncherUtils.isTapGesture(owner.touchX, nX, owner.touchY, nY, owner.tapped, owner.longPressed)) {
                    return;
                }
                // Uses the down position and excludes the edges, so with width 240 a press at x 0
                // or 240 does nothing.
                boolean xInRange = owner.touchX > 0 && owner.touchX < width;
                boolean yInRange = owner.touchY > 0 && owner.touchY < height;
                if (xInRange && yInRange) {
                    LauncherUtils.openInternalStorageSettings(context);
                }
                break;
        }
    }
}
