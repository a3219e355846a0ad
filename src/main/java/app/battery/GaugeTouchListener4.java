/*
 * Tap handling for a BatteryRingView3. ACTION_DOWN stores the start point on the owner and clears
 * its longPressed and moved flags, and the onLongPressed and refresh callbacks set those flags. On
 * ACTION_UP, LauncherUtils.isTapGesture decides whether the gesture counts as a tap; only then is
 * the down position hit-tested, and a hit opens the power-usage screen. The flags live on the
 * owner, so each down must reset them before the matching up reads them.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class GaugeTouchListener4 extends GestureTouchListener {
    public final BatteryRingView3 owner;
    public final int maxWidth, height;

    public GaugeTouchListener4(BatteryRingView3 owner, Context context, int maxWidth, int height) {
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
        public void refresh() { owner.moved = true; }

        @Override
        public void onPreTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    owner.touchX = event.getX();
                    owner.touchY = event.getY();
                    owner.longPressed = false;
                    owner.moved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX(), upY = event.getY();

                    // The hit tests use the down position saved on ACTION_DOWN, not upX and upY.
                    if(LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY,
                            upY, owner.longPressed, owner.moved)) {
                        // Lower half tap
                        if(owner.touchX > 0 && owner.touchX < maxWidth
                                && owner.touchY > height / 2f && owner.touchY < height) {
                            LauncherUtils.openPowerUsage(owner.context);
                            return;
                        }
                        // Upper half tap near the horizontal centre
                        float midH = maxWidth / 2f;
                        float tol = owner.strokeUnit * 5;
                        // The upper half only accepts taps within strokeUnit * 5 of the middle.
                        // With maxWidth 400 and strokeUnit 10, x must lie strictly between 150 and
                        // 250.
                        if(owner.touchX <= midH - tol || owner.touchX >= midH + tol) return;
                        // The bounds are exclusive, so a touch exactly at height / 2 falls in
                        // neither half.
                        if(owner.touchY > 0 && owner.touchY < height / 2f) LauncherUtils.openPowerUsage(owner.context);
                    }
                    break;
            }
        }
    }
