/*
 * Decides whether a touch on a BatteryFillView opens the power-usage screen. ACTION_DOWN resets
 * the owner's pressed and moved flags, which onLongPressed and refresh set later. ACTION_UP asks
 * LauncherUtils.isTapGesture to compare the saved down point with the up point, and only an
 * accepted tap is hit-tested.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for BatteryFillView. It keeps the down position in touchX and touchY.
 */
public final class LevelTouchListener extends GestureTouchListener {
    public final BatteryFillView owner;
    public final float maxX, maxY;

    public LevelTouchListener(BatteryFillView owner, Context context, float maxX, float maxY) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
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
                    // Only the down position is hit-tested; upX and upY are used just to judge
                    // whether the gesture counts as a tap.
                    if (LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.pressed, owner.moved)){
                        if(owner.touchX > 0 && owner.touchX < maxX) {
                            // The top and bottom quarters are excluded; maxY 200 accepts y
                            // strictly between 50 and 150.
                            if(owner.touchY > maxY / 4f && owner.touchY < maxY - maxY / 4f) LauncherUtils.openPowerUsage(owner.context);
                        }
                    }
                    break;
            }
        }
    }
