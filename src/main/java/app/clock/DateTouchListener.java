/*
 * Touch listener for a MonthView that keeps its gesture state in that view's fields rather than
 * its own. ACTION_DOWN records the start point and clears the long-press and moved flags.
 * ACTION_UP opens the calendar through the view's context and activity when isTapGesture accepts
 * the gesture and the gesture began inside width by height.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DateTouchListener extends GestureTouchListener {

    public final MonthView view;
    /**
     * Tap bounds fixed at construction; a later resize of the view does not change them.
     */
    public final int width;
    public final int height;

    public DateTouchListener(MonthView monthWidget, Context context, int width, int height) {
        super(context);
        this.view = monthWidget;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPreTouch(View view, MotionEvent gesture) {
        switch (gesture.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.view.touchX = gesture.getX();
                this.view.touchY = gesture.getY();
                this.view.pressedLong = false;
                this.view.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float endX = gesture.getX();
                float endY = gesture.getY();
                boolean isClick = LauncherUtils.isTapGesture(this.view.touchX, endX, this.view.touchY, endY, this.view.pressedLong, this.view.moved);

                if (isClick && this.view.touchX > 0
                        && this.view.touchX < width && this.view.touchY > 0
                        && this.view.touchY < height) {
                    LauncherUtils.openCalendar(this.view.ctx, this.view.activity);
                }
                break;
        }
    }

    @Override
    public void refresh() {
        // Sets the view's moved flag, which the next ACTION_UP hands to isTapGesture.
        view.moved = true;
    }

    @Override
    public void onLongPressed() {
        this.view.pressedLong = true;
        Launcher.showOverlay();
    }
}
