/*
 * Turns touches on a DateLabelView2 into a long-press overlay or a calendar launch. Its gesture
 * state is stored in the owner's touchX, touchY, pressed and moved fields. ACTION_DOWN records the
 * start and clears the flags, onLongPressed and refresh set them, and ACTION_UP passes them to
 * LauncherUtils.isTapGesture before checking bounds.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A short tap anywhere inside the given size opens the calendar. A long press shows the
 * overlay.
 */
public final class SizedTapListener extends GestureTouchListener {
    public final DateLabelView2 owner;
    public final int width;
    public final int height;

    public SizedTapListener(DateLabelView2 dateLabelView2, Context context, int width, int height) {
        super(context);
        this.owner = dateLabelView2;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // pressed goes to the tap test on the next ACTION_UP.
        this.owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // The base listener calls this to set the moved flag that the tap test reads.
        this.owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                DateLabelView2 dateLabelView2 = this.owner;
                if (LauncherUtils.isTapGesture(dateLabelView2.touchX, x, dateLabelView2.touchY, y, dateLabelView2.pressed, dateLabelView2.moved)) {
                    DateLabelView2 dateLabelView22 = this.owner;
                    // Bounds are strict and use the down point. With width 300 and height 100, a
                    // touch starting at x 0 or y 100 is rejected, while (150, 50) opens the
                    // calendar.
                    if (dateLabelView22.touchX > 0.0f && dateLabelView22.touchX < ((float) this.width) && dateLabelView22.touchY > 0.0f && dateLabelView22.touchY < ((float) this.height)) {
                        DateLabelView2 dateLabelView23 = this.owner;
                        LauncherUtils.openCalendar(dateLabelView23.context, dateLabelView23.activity);
                    }
                }
            }
        } else {
            // Clearing both flags on each new press stops a previous long press or drag from
            // blocking this tap.
            this.owner.touchX = motionEvent.getX();
            this.owner.touchY = motionEvent.getY();
            DateLabelView2 dateLabelView24 = this.owner;
            dateLabelView24.pressed = false;
            dateLabelView24.moved = false;
        }
    }
}
