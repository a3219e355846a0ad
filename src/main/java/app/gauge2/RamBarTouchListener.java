/*
 * Touch handling for RamBarView, keeping its state on the owner view. ACTION_DOWN records the down
 * point and clears pressed and dragged. On ACTION_UP, LauncherUtils.isTapGesture decides whether
 * the gesture was a tap, and a tap whose down point lies strictly within 0..maxX by 0..maxY opens
 * the internal storage settings. A long press sets pressed and shows the launcher overlay, and
 * refresh sets dragged.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class RamBarTouchListener extends GestureTouchListener {

    public final RamBarView owner;

    public final float maxX;

    public final float maxY;

    public final Context context;

    /**
     * The first context goes to the superclass; ctx is stored and used to open the settings
     * screen.
     */
    public RamBarTouchListener(final RamBarView owner, final Context context, final float maxX, final float maxY, final Context ctx) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
        this.context = ctx;
    }

    @Override
    public final void onLongPressed() {
        this.owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.dragged = true;
    }

    @Override
    public final void onPreTouch(final View v, final MotionEvent event) {
        int ev = event.getAction();
        if (ev == MotionEvent.ACTION_DOWN) {
            // touchY takes the X coordinate and touchX the Y, matching the order in which they are
            // passed to the tap test and the bounds check.
            this.owner.touchY = event.getX();
            this.owner.touchX = event.getY();
            this.owner.pressed = false;
            this.owner.dragged = false;
        } else if (ev == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            boolean isTap = LauncherUtils.isTapGesture(this.owner.touchY, x, this.owner.touchX, y, this.owner.pressed, this.owner.dragged);
            // Only a tap that started inside the view opens the settings
            if (isTap && this.owner.touchY > 0.0f && this.owner.touchY < this.maxX && this.owner.touchX > 0.0f && this.owner.touchX < this.maxY) {
                LauncherUtils.openInternalStorageSettings(this.context);
            }
        }
    }
}
