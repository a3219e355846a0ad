package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for ChargeGaugeView with a horizontal strip around lowerY plus a top area.
 */
public final class ScaleTouchListener2 extends GestureTouchListener {
    public final ChargeGaugeView owner;
    public final int maxWidth;

    public ScaleTouchListener2(ChargeGaugeView owner, Context context, int maxWidth) {
        super(context);
        this.owner = owner;
        this.maxWidth = maxWidth;
    }

        @Override
        public void onLongPressed() {
            owner.pressed = true;
            Launcher.showOverlay();
        }

        @Override
        public void refresh() { owner.moved = true; }

        @Override
        public void onPreTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // touchY holds the down X and touchX the down Y.
                    owner.touchY = event.getX();
                    owner.touchX = event.getY();
                    owner.pressed = false;
                    owner.moved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float bY2 = event.getX(), bX2 = event.getY();

                    if(LauncherUtils.isTapGesture(owner.touchY, bY2, owner.touchX,
                            bX2, owner.pressed, owner.moved)) {
                        // Strip around lowerY
                        if(owner.touchY > owner.strokeWidth && owner.touchY < owner.rightX &&
                                owner.touchX > owner.lowerY - owner.strokeWidth * 3 && owner.touchX < owner.lowerY + owner.strokeWidth * 3) LauncherUtils.openPowerUsage(owner.context);
                        // Top area
                        else if(owner.touchY > 0 && owner.touchY < maxWidth) {
                            // This is tried only when the strip test fails, so one tap opens power
                            // usage at most once.
                            if(owner.touchX > 0 && owner.touchX < owner.leftX * 6) LauncherUtils.openPowerUsage(owner.context);
                        }
                    }
                    break;
            }
        }
    }
