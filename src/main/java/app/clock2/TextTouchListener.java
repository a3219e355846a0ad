/*
 * Routes a SimpleClockView's touches: the press position and gesture flags are stored on the owner
 * and checked on release, and a tap that qualifies opens alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handling for a SimpleClockView. A tap anywhere inside the view bounds opens alarms, and a
 * long press shows the launcher overlay.
 */
public final class TextTouchListener extends GestureTouchListener {

    public final int width, height;
    public final SimpleClockView owner;

    public TextTouchListener(SimpleClockView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // The release that follows a long press reaches isTapGesture with touchDown set.
        owner.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.touchUp = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();

                // Both flags are cleared on each press so that only this gesture's events count.
                owner.touchDown = false;
                owner.touchUp = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.touchDown, owner.touchUp)) {
                    // The bounds test uses the press point rather than the release point, with
                    // strict comparisons, so a press at x 0 or exactly at width is ignored.
                    if (owner.touchX > 0 && owner.touchX < width && owner.touchY > 0 && owner.touchY < height) {
                        LauncherUtils.openAlarms(owner.context);
                    }
                }
            // ACTION_UP falls through to here, and this case only breaks.
            default:
                break;
        }
    }
}
