/*
 * Reacts to touches on a SpacedDateView2 by storing the down point and gesture flags on that
 * owner. On ACTION_UP, it opens the calendar when LauncherUtils.isTapGesture accepts the gesture
 * and the down point is strictly inside width by height.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

// Touch handler that checks whether the widget was tapped.
public final class ShortcutTouchListener extends GestureTouchListener {
    public final SpacedDateView2 owner;
    public final int width;
    public final int height;

    public ShortcutTouchListener(SpacedDateView2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    /**
     * Each callback only sets an owner flag. ACTION_DOWN clears both flags, so each gesture starts
     * fresh.
     */
    @Override public void onLongPressed() { owner.longPressed = true; Launcher.showOverlay(); }
    @Override public void refresh() { owner.moved = true; }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchX receives the down X and touchY the down Y.
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                return;
            case MotionEvent.ACTION_UP:
                float upX = event.getX(), upY = event.getY();
                if (!LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.longPressed, owner.moved)) return;
                // Exclusive bounds on the down point: with width 300, x must be above 0 and below
                // 300.
                if (!(owner.touchX > 0 && owner.touchX < width)) return;
                if (!(owner.touchY > 0 && owner.touchY < height)) return;
                LauncherUtils.openCalendar(owner.context, owner.activity);
                return;
            default:
                return;
        }
    }
}
