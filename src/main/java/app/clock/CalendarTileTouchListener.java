/*
 * Turns raw touches on a DateHeaderView2 into a calendar launch and keeps all gesture state in the
 * view's public fields, not in the listener. ACTION_DOWN records the start point and clears both
 * flags. The base class's long-press and refresh callbacks then set those flags. ACTION_UP opens
 * the calendar only when LauncherUtils.isTapGesture accepts the start and end points with both
 * flags, and the gesture began strictly inside width by height.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * A short tap inside the tile opens the calendar. Here longPressed marks a long press and
 * moved a scroll.
 */
public final class CalendarTileTouchListener extends GestureTouchListener
{
    public final DateHeaderView2 view;
    /**
     * Bounds in pixels for the start-point check on ACTION_UP. A down at exactly 0 or exactly at
     * width or height fails that check.
     */
    public final int width;
    public final int height;
    
    public CalendarTileTouchListener(final DateHeaderView2 view, final Context context, final int width, final int height) {
        super(context);
        this.view = view;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public void onLongPressed() {
        this.view.longPressed = true;
        Launcher.showOverlay();
    }
    
    @Override
    public void refresh() {
        this.view.moved = true;
    }
    
    @Override
    public void onPreTouch(final View view, final MotionEvent e) {
        switch (e.getAction()) {
            case 0: {
                this.view.startX = e.getX();
                this.view.startY = e.getY();
                this.view.longPressed = false;
                this.view.moved = false;
                break;
            }
            case 1: {
                final float x = e.getX();
                final float y = e.getY();
                // Only the down point is bounds-checked, not the up point. With width 300, a touch
                // starting at x=150 and lifting at x=310 passes the bounds test, leaving the
                // decision to isTapGesture.
                if (LauncherUtils.isTapGesture(this.view.startX, x, this.view.startY, y, this.view.longPressed, this.view.moved) && this.view.startX > 0.0f && this.view.startX < this.width && this.view.startY > 0.0f && this.view.startY < this.height) {
                    LauncherUtils.openCalendar(this.view.context, this.view.activity);
                    break;
                }
                break;
            }
        }
    }
}
