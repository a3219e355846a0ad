package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for BatteryFillView. It reuses fillHeight and fillOffset to hold the down position.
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
                    // fillHeight takes the down X and fillOffset the down Y, overwriting whatever
                    // they held before.
                    owner.fillHeight = event.getX();
                    owner.fillOffset = event.getY();
                    owner.pressed = false;
                    owner.moved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float bY = event.getX(), bX = event.getY();
                    if (LauncherUtils.isTapGesture(owner.fillHeight, bY, owner.fillOffset, bX, owner.pressed, owner.moved)){
                        if(owner.fillHeight > 0 && owner.fillHeight < maxX) {
                            // Only the middle half vertically counts, e.g. maxY 200 accepts Y
                            // strictly between 50 and 150.
                            if(owner.fillOffset > maxY / 4f && owner.fillOffset < maxY - maxY / 4f) LauncherUtils.openPowerUsage(owner.context);
                        }
                    }
                    break;
            }
        }
    }
