/*
 * Tap handling for a ChargeGaugeView. ACTION_DOWN records the start point on the owner and clears
 * its pressed and moved flags, and the long-press and refresh callbacks set them. On ACTION_UP an
 * accepted tap is hit-tested against two regions, both taken from the owner's layout fields, and
 * either region opens the power-usage screen.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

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
                    owner.touchX = event.getX();
                    owner.touchY = event.getY();
                    owner.pressed = false;
                    owner.moved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX(), upY = event.getY();

                    if(LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY,
                            upY, owner.pressed, owner.moved)) {
                        // Strip around lowerY
                        if(owner.touchX > owner.strokeWidth && owner.touchX < owner.rightX &&
                                owner.touchY > owner.lowerY - owner.strokeWidth * 3 && owner.touchY < owner.lowerY + owner.strokeWidth * 3) LauncherUtils.openPowerUsage(owner.context);
                        // Top area
                        else if(owner.touchX > 0 && owner.touchX < maxWidth) {
                            // This branch runs only when the strip check fails. It covers the full
                            // width between 0 and maxWidth, from the top down to leftX * 6, so the
                            // two regions can overlap without opening the screen twice.
                            if(owner.touchY > 0 && owner.touchY < owner.leftX * 6) LauncherUtils.openPowerUsage(owner.context);
                        }
                    }
                    break;
            }
        }
    }
