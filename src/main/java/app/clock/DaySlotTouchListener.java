/*
 * Reacts to touches on a CalendarWidget5 by keeping the down point and flags on that owner. A
 * release opens the calendar only if LauncherUtils.isTapGesture accepts the gesture and the down
 * point lies in a central rectangle. Each failed check returns early.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

// Touch handler that checks whether the widget was tapped.
public final class DaySlotTouchListener extends GestureTouchListener {
    public final CalendarWidget5 owner;
    public final int width;
    public final int height;

    public DaySlotTouchListener(CalendarWidget5 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    /**
     * A long press sets the owner's flag, which the tap test receives on release, and shows the
     * overlay. refresh sets the owner's moved flag the same way.
     */
    @Override public void onLongPressed() { owner.longPressed = true; Launcher.showOverlay(); }
    @Override public void refresh() { owner.moved = true; }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                return;
            case MotionEvent.ACTION_UP:
                float upX = event.getX(), upY = event.getY();
                if (!LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.longPressed, owner.moved)) return;
                // The accepted area is the inner three quarters of the width and the band from one
                // third to three quarters of the height. With width 400 and height 240, that is
                // 50<x<350 and 80<y<180, checked on the down point.
                if (!(owner.touchX > width / 8.0f && owner.touchX < width - width / 8.0f)) return;
                if (!(owner.touchY > height / 3.0f && owner.touchY < height * 3 / 4.0f)) return;
                LauncherUtils.openCalendar(owner.context, owner.activity);
                return;
            default:
                return;
        }
    }
}
