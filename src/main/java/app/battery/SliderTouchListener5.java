/*
 * Tap handler for BatteryDotsView2 that keeps the press point and gesture flags in the owner's
 * public fields. On release, it opens power usage when isTapGesture accepts the gesture and the
 * press fell in one of two zones. The zones use the owner's dotRadiusBase and dotSpacing as they
 * stand at release time, together with the width and height given here.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for BatteryDotsView2. It stores the press X in touchX and the press Y in touchY, and
 * reads them back the same way.
 */
public final class SliderTouchListener5 extends GestureTouchListener {
    public final BatteryDotsView2 owner;
    public final int width;
    public final int height;

    public SliderTouchListener5(final BatteryDotsView2 owner, final Context context, final int width, final int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void refresh() {
        // Marks the owner's gesture as moved for the release check.
        owner.moved = true;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        // Sets longPressed before showing the overlay, so the following release passes it to
        // isTapGesture.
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
                    // Two zones are accepted. The first covers the full width for y strictly
                    // greater than dotRadiusBase. The second is a strip within dotSpacing of the
                    // horizontal center, from height/6 up to dotRadiusBase. For width 400, height
                    // 300, dotSpacing 20 and dotRadiusBase 100, a press at (210, 80) opens through
                    // the second zone, while (300, 80) matches neither.
                    if ((owner.touchX > 0 && owner.touchX < width && owner.touchY > owner.dotRadiusBase && owner.touchY < height) ||
                            (owner.touchX > (width >> 1) - owner.dotSpacing && owner.touchX < (width >> 1) + owner.dotSpacing && owner.touchY > height / 6.0F && owner.touchY < owner.dotRadiusBase)) {
                        LauncherUtils.openPowerUsage(owner.context);
                    }
                }
                break;
            default:
                break;
        }
    }
}
