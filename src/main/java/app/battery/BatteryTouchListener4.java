/*
 * Handles taps for BatteryIndicatorView2 by keeping the press point and gesture flags in that
 * view's public fields. On release, it opens power usage through LauncherUtils when isTapGesture
 * accepts the gesture and the press fell in the accepted band. The band is defined by the width
 * and height passed in here, not by the owner's own size.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for BatteryIndicatorView2. It writes straight into the owner's fields: touchX
 * receives the press X and touchY the press Y.
 */
public final class BatteryTouchListener4 extends GestureTouchListener {
    public final BatteryIndicatorView2 owner;
    public final float width;
    public final float height;

    public BatteryTouchListener4(final BatteryIndicatorView2 owner, final Context context, final float width, final float height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void refresh() {
        // Marks the owner's gesture as moved; the ACTION_UP branch forwards this flag to
        // isTapGesture.
        owner.moved = true;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        // Sets the owner's longPressed before showing the overlay, so the release check sees it.
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = owner.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                final float currentX = event.getX();
                final float currentY = event.getY();

                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.longPressed, owner.moved)) {
                    // Only the middle half of the height is accepted. For height 200, the press y
                    // must lie strictly between 50 and 150, while x may be anywhere strictly
                    // between 0 and width.
                    if (owner.touchX > 0 && owner.touchX < width && owner.touchY > height / 4 && owner.touchY < (height - (height / 4))) {
                        LauncherUtils.openPowerUsage(owner.context);
                    }
                }
                break;
            default:
                break;
        }
    }
}
