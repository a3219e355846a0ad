/*
 * Handles touches on a DigitalClockView5: a long press shows the launcher overlay, and a short tap
 * that started inside the view's bounds opens the alarms screen. Gesture state lives in the
 * owner's downX, downY, longPressed and cancelled fields, reset on each press and checked on
 * release.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapListener  extends GestureTouchListener {
    public final int width;
    public final int height;
    public final DigitalClockView5 owner;
    public final Context context;

    public TapListener(DigitalClockView5 owner, Context context, int width, int height, Context context1) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = context1;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Marks the current gesture cancelled, so its release opens nothing.
        owner.cancelled = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.downX = event.getX();
                owner.downY = event.getY();
                owner.longPressed = false;
                owner.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                float tapXOctagon = owner.downX;
                float tapYOctagon = owner.downY;
                final int SWIPE_MIN_DISTANCE = 80;

                boolean isTap;
                // A tap needs no long press or cancel and at most 80 of travel on each axis; down
                // at (100, 50) and up at (150, 120) move 50 and 70, so it counts.
                if (!owner.longPressed && !owner.cancelled) {
                    float deltaXOctagon = Math.abs(tapXOctagon - upX);
                    float deltaYOctagon = Math.abs(tapYOctagon - upY);

                    isTap = deltaXOctagon <= SWIPE_MIN_DISTANCE &&
                            deltaYOctagon <= SWIPE_MIN_DISTANCE;
                }
                else  isTap = false;

                // The bounds check uses the press point, strictly inside 0 to width and 0 to
                // height.
                if(isTap && (owner.downX > 0 && owner.downX < width) && (owner.downY > 0
                        && owner.downY < height)) {
                    LauncherUtils.openAlarms(context);
                }
                break;
        }
    }
}
