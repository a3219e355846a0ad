/*
 * Turns touches on a StorageInfoView2 into actions and keeps the gesture state in that view's
 * fields. The down point and both flags are reset on each ACTION_DOWN and read on ACTION_UP, where
 * a tap that began inside width by height opens internal storage settings. A long press sets the
 * view's flag and shows the launcher overlay, and refresh marks the gesture as dragged.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for StorageInfoView2.
 */
public final class StorageTouchListener2 extends GestureTouchListener {

    /**
     * Gesture state lives on this view rather than on the listener, so the view's fields carry it
     * between events.
     */
    public final StorageInfoView2 storageView;
    public final int width;
    public final int height;

    public StorageTouchListener2(StorageInfoView2 parentView, Context context, int width, int height) {
        super(context);
        this.storageView = parentView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Capture the initial touch event.
                storageView.lineY = event.getX();
                // lineY receives the x coordinate and lineX the y; the bounds checks below compare
                // them with width and height in the same crossed order.
                storageView.lineX = event.getY();
                storageView.longPressed = false;
                storageView.dragged = false;
                break;
            case MotionEvent.ACTION_UP:
                // Open settings if the touch was a tap inside the bounds.
                final float rawX = event.getX();
                final float rawY = event.getY();
                if (LauncherUtils.isTapGesture(storageView.lineY, rawX, storageView.lineX, rawY, storageView.longPressed, storageView.dragged)) {
                    // For example, with width 300, a press that went down at x = 310 fails here
                    // and nothing opens, whatever the tap check decided.
                    if (storageView.lineY > 0 && storageView.lineY < width) {
                        if (storageView.lineX > 0 && storageView.lineX < height) {
                            LauncherUtils.openInternalStorageSettings(storageView.context);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onLongPressed() {
        storageView.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        storageView.dragged = true;
    }
}
