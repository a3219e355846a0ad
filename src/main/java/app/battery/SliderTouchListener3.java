/*
 * Tap handling for a BatteryGaugeView7. ACTION_DOWN stores the start point on the owner and clears
 * its longPressed and dragging flags. The refresh callback sets dragging, and onLongPressed sets
 * longPressed. On ACTION_UP, LauncherUtils.isTapGesture decides whether the gesture was a tap, and
 * only taps that started in the lower half open the power-usage screen.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener3 extends GestureTouchListener {
    public final BatteryGaugeView7 owner;
    public final int maxWidth;
    public final int height;

    public SliderTouchListener3(BatteryGaugeView7 owner, Context context, int maxWidth, int height) {
        super(context);
        this.owner = owner;
        this.maxWidth = maxWidth;
        this.height = height;
    }

        @Override
        public void onLongPressed() {
            owner.longPressed = true;
            Launcher.showOverlay();
        }

        @Override
        public void refresh() {owner.dragging = true;}

        @Override
        public void onPreTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    owner.touchX = event.getX();
                    owner.touchY = event.getY();
                    owner.longPressed = false;
                    owner.dragging = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // Despite their names, maxX and maxY hold the up position. They only feed the
                    // tap check.
                    float maxX = event.getX(), maxY = event.getY();
                    if(LauncherUtils.isTapGesture(owner.touchX, maxX, owner.touchY,
                            maxY, owner.longPressed, owner.dragging)) {
                        // Only the lower half of the height responds, across the full width
                        // between 0 and maxWidth, with exclusive bounds on each side.
                        if(owner.touchX > 0 && owner.touchX < maxWidth) {
                            if(owner.touchY > height / 2f && owner.touchY < height) LauncherUtils.openPowerUsage(owner.context);
                        }
                    }
                    break;
            }
        }
    }
