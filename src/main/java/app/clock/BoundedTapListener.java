/*
 * Decides, for a BorderedDateView, whether a finished touch counts as a calendar tap. ACTION_DOWN
 * records the start point on the owner and clears its long-press and scroll flags, onLongPressed
 * and refresh set those flags, and ACTION_UP passes start, end and both flags to
 * LauncherUtils.isTapGesture before checking the start point against the bounds. All gesture state
 * lives on the owner, not in this listener.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handler for BorderedDateView. A tap that starts inside boundWidth × boundHeight calls
 * openCalendar, and a long press calls showOverlay.
 */
public final class BoundedTapListener extends GestureTouchListener {
    public final BorderedDateView owner;
    public final float boundWidth;
    public final float boundHeight;

    public BoundedTapListener(BorderedDateView owner, Context context, float boundWidth, float boundHeight) {
        super(context);
        this.owner = owner;
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.scrolled = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.scrolled = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                // The bounds test uses the ACTION_DOWN point, not the release point, and is strict
                // on every edge: with boundWidth 300 a start at x 0 or x 300 fails, while x 1
                // passes.
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.longPressed, owner.scrolled) && (owner.touchX > 0 && owner.touchX < (boundWidth) && owner.touchY > 0 && owner.touchY < (boundHeight))) {
                    LauncherUtils.openCalendar(owner.context, owner.activity);
                }
                break;
            }
        }
    }
}
