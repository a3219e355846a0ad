package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for BatteryDotsView2. It stores the press X in startY and the press Y in startX, and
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
        owner.moved = true;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                owner.startY = event.getX();
                owner.startX = event.getY();
                // Both flags reset on each press so that only this gesture decides whether it is a
                // tap.
                owner.longPressed = owner.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                final float currentX = event.getX();
                final float currentY = event.getY();

                if (LauncherUtils.isTapGesture(owner.startY, currentX, owner.startX, currentY, owner.longPressed, owner.moved)) {
                    // There are two hit zones. One spans the full width from dotRadiusBase down to
                    // the bottom. The other is a centred strip 2 * dotSpacing wide, from height /
                    // 6 down to dotRadiusBase. For width 300 and dotSpacing 20 the strip covers x
                    // 130..170.
                    if ((owner.startY > 0 && owner.startY < width && owner.startX > owner.dotRadiusBase && owner.startX < height) ||
                            (owner.startY > (width >> 1) - owner.dotSpacing && owner.startY < (width >> 1) + owner.dotSpacing && owner.startX > height / 6.0F && owner.startX < owner.dotRadiusBase)) {
                        LauncherUtils.openPowerUsage(owner.context);
                    }
                }
                break;
            default:
                break;
        }
    }
}
