/*
 * Handles tap and long-press for two kinds of view, chosen by the constructor that ran. One
 * constructor sets owner (a DateLineView2) and leaves widget null. The other sets widget (a
 * CalendarCardView2) and leaves owner null. Each callback branches on widget != null and writes
 * the gesture state into that view's public fields. A touch-down resets the start point and the
 * flags. A touch-up opens the calendar only for a tap accepted by LauncherUtils.isTapGesture that
 * began strictly inside the maxX by maxY box.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Long press shows the launcher overlay; a tap inside the view's bounds opens the calendar.
 * Serves a DateLineView2 (owner) or a CalendarCardView2 (widget); the other one is null.
 */
public final class CalendarTouchListener2 extends GestureTouchListener {
    public final DateLineView2 owner;
    public final int maxX, maxY;
    public final Context context;
    public final Activity activity;
    public final CalendarCardView2 widget;

    /**
     * The first Context only builds the base listener. context2 and activity are the values later
     * passed to openCalendar.
     */
    public CalendarTouchListener2(DateLineView2 owner, Context context, int maxX, int maxY, Context context2, Activity activity) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
        this.context = context2;
        this.activity = activity;
        this.widget = null;
    }

    /**
     * The context and activity are read from the widget here, so the widget's fields must already
     * be assigned when this runs.
     */
    public CalendarTouchListener2(CalendarCardView2 widget, Context context, int width, int height) {
        super(context);
        this.owner = null;
        this.widget = widget;
        this.maxX = width;
        this.maxY = height;
        this.context = widget.context;
        this.activity = widget.activity;
    }

    @Override
    public final void onLongPressed() {
        if (widget != null) {
            // The card type names its long-press flag longPressed, while owner uses pressed.
            this.widget.longPressed = true;
        } else {
            owner.pressed = true;
        }
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        if (widget != null) {
            this.widget.moved = true;
        } else {
            owner.moved = true;
        }
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        // The card case is handled entirely by onCardTouch. Everything after this point assumes
        // owner is non-null.
        if (widget != null) {
            onCardTouch(event);
            return;
        }
        final float currentX, currentY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.pressed = false;
                owner.moved = false;
            }
            break;

            case MotionEvent.ACTION_UP: {
                currentX = event.getX();
                currentY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.pressed, owner.moved)) {
                    // The start point must lie strictly inside the box. A touch that starts at a
                    // coordinate of 0 or at the edge does not open the calendar.
                    if (owner.touchX > 0 && owner.touchX < maxX && owner.touchY > 0 && owner.touchY < maxY) {
                        LauncherUtils.openCalendar(context, activity);
                    }
                }
            }
            break;
        }
    }

    public final void onCardTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchX and touchY hold the touch-down x and y here. longPressed and moved serve
                // as the long-press and scroll flags.
                this.widget.touchX = event.getX();
                this.widget.touchY = event.getY();
                this.widget.longPressed = false;
                this.widget.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // Here the tap test and the bounds test are one condition. openCalendar gets the
                // widget's context and activity, which are the same objects this constructor
                // copied into the listener.
                if (LauncherUtils.isTapGesture(this.widget.touchX, upX, this.widget.touchY, upY, this.widget.longPressed, this.widget.moved) && this.widget.touchX > 0.0f && this.widget.touchX < (float) this.maxX && this.widget.touchY > 0.0f && this.widget.touchY < (float) this.maxY) {
                    LauncherUtils.openCalendar(this.widget.context, this.widget.activity);
                }
                break;
        }
    }
}
