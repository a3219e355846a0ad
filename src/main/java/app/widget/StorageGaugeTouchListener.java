/*
 * Turns touches on a StorageInfoView into either a long press that calls Launcher.showOverlay or a
 * tap that opens internal storage settings. The down event records the start on the owner's
 * scrollX and scrollY and clears isRefreshing and isPressed. onLongPressed and refresh set those
 * flags, and the up event passes them with both points to LauncherUtils.isTapGesture before
 * checking the start area.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class StorageGaugeTouchListener
        extends GestureTouchListener {

    public final StorageInfoView owner;
    public final int width;
    public final int height;

    public StorageGaugeTouchListener(StorageInfoView view, Context context, int w, int h) {
        super(context);
        this.owner = view;
        this.width = w;
        this.height = h;
    }

    @Override
    public final void onLongPressed() {
        StorageInfoView view = this.owner;
        view.isRefreshing = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.isPressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is ACTION_DOWN and 1 is ACTION_UP; other actions leave the owner untouched.
            case 0:
                StorageInfoView owner = this.owner;
                owner.scrollX = event.getX();
                owner.scrollY = event.getY();
                owner.isRefreshing = false;
                owner.isPressed = false;
                break;
            case 1:
                float eventX = event.getX();
                float eventY = event.getY();
                StorageInfoView v = this.owner;
                // a tap that started between the top margin and three quarters of the height
                if (LauncherUtils.isTapGesture(v.scrollX, eventX, v.scrollY, eventY, v.isRefreshing, v.isPressed)
                        && v.scrollX > 0.0F
                        && v.scrollX < width
                        && v.scrollY > v.topMargin
                        && v.scrollY < height * 3 >> 2) {
                    LauncherUtils.openInternalStorageSettings(v.context);
                }
                break;
        }
    }
}
