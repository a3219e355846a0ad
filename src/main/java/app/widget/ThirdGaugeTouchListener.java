/*
 * Touch handler for a StorageBarView: a tap starting inside its padded box opens the internal
 * storage settings with the owner's context, and a long press sets owner.moved and shows the
 * launcher overlay. refresh() sets owner.longPressed. Both flags are cleared on each ACTION_DOWN
 * and passed to isTapGesture on release.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ThirdGaugeTouchListener extends GestureTouchListener {

    public final StorageBarView owner;

    public final int maxWidth;

    public final int maxHeight;

    public ThirdGaugeTouchListener(StorageBarView v, Context context, int maxWidth,
            int maxHeight) {
        super(context);
        owner = v;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onLongPressed() {
        owner.moved = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.longPressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // touchY holds the down x and touchX the down y, so the release check compares x with
            // maxWidth and y with maxHeight.
            owner.touchY = event.getX();
            owner.touchX = event.getY();
            owner.moved = false;
            owner.longPressed = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // only taps inside the padded area open the storage settings
            if (LauncherUtils.isTapGesture(owner.touchY, event.getX(), owner.touchX,
                    event.getY(), owner.moved, owner.longPressed)
                    && owner.touchY > ((float) owner.padding)
                    && owner.touchY < ((float) (maxWidth - owner.padding))
                    && owner.touchX > ((float) owner.padding)
                    && owner.touchX < ((float) (maxHeight - owner.padding))) {
                // Reached only for a start point strictly inside the padding. For example, with
                // maxWidth 300 and padding 20 the down x must lie between 20 and 280, and
                // maxHeight is trimmed the same way.
                LauncherUtils.openInternalStorageSettings(owner.context);
            }
        }
    }
}
