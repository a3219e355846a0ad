/*
 * Touch handler for a StorageLegendView: a tap that starts inside maxWidth × maxHeight opens the
 * internal storage settings, and a long press sets a flag and shows the launcher overlay. The
 * start point and two flags live on the owner. They are written on ACTION_DOWN and by the
 * callbacks, and read on ACTION_UP.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SecondGaugeTouchListener extends GestureTouchListener {

    public final Context context;
    public final StorageLegendView owner;

    public final int maxWidth;

    public final int maxHeight;

    public SecondGaugeTouchListener(StorageLegendView v, Context context, int maxWidth,
            int maxHeight, Context context2) {
        super(context);
        owner = v;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        // The long-press callback sets owner.moved and refresh() sets owner.longPressed;
        // isTapGesture receives them in that order.
        this.owner.moved = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.longPressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // touchY stores the down x and touchX the down y. The release check reads them the
            // same way, so x is tested against maxWidth and y against maxHeight.
            this.owner.touchY = event.getX();
            this.owner.touchX = event.getY();
            this.owner.moved = false;
            this.owner.longPressed = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (LauncherUtils.isTapGesture(this.owner.touchY, event.getX(), this.owner.touchX,
                    event.getY(), this.owner.moved, this.owner.longPressed)
                    && this.owner.touchY > 0.0f && this.owner.touchY < ((float) this.maxWidth)
                    && this.owner.touchX > 0.0f && this.owner.touchX < ((float) this.maxHeight)) {
                LauncherUtils.openInternalStorageSettings(context);
            }
        }
    }
}
