/*
 * Detects a plain tap on a SpacedDateView and opens the calendar, while a long press shows the
 * launcher overlay instead. Gesture state lives in the owner's fields. ACTION_DOWN records the
 * start point and clears touchDown and touchMoved, onLongPressed sets touchDown, and refresh sets
 * touchMoved. ACTION_UP then passes the start point, the end point and both flags to
 * LauncherUtils.isTapGesture before the bounds check.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BottomTapListener extends GestureTouchListener {
    public final SpacedDateView owner;
    public final int maxX;
    public final int maxY;
    public BottomTapListener(SpacedDateView owner, Context ctx, int maxX, int maxY) {
        super(ctx);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
    }
    @Override
    public final void onLongPressed() {
        owner.touchDown = true;
        Launcher.showOverlay();
    }
    @Override
    public final void refresh() {
        owner.touchMoved = true;
    }
    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        // getAction() is compared unmasked, so only single-pointer down and up events match here;
        // moves and every other action fall through untouched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.touchDown = false;
                owner.touchMoved = false;
                break;
            case MotionEvent.ACTION_UP:
                float curX = event.getX();
                float curY = event.getY();
                if(LauncherUtils.isTapGesture(owner.touchX, curX, owner.touchY, curY, owner.touchDown, owner.touchMoved)) {
                    // The calendar opens only when the start point lies strictly inside
                    // 0..maxX by 0..maxY.
                    if((owner.touchX > 0 && owner.touchX < maxX) && ((owner.touchY > 0 && owner.touchY < maxY)))
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                }
                break;
        }
    }
}
