/*
 * Turns touch events on the date-time widget into two actions: a long press shows the overlay, and
 * a short tap that started inside a band of the widget opens the calendar. The gesture state lives
 * in the widget's own fields. Each ACTION_DOWN stores the start point and clears both flags,
 * onLongPressed and refresh set them, and ACTION_UP passes all four to LauncherUtils.isTapGesture.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A short tap in a middle band of the date-time widget opens the calendar. A long press
 * shows the overlay.
 */
public final class ArcTapListener extends GestureTouchListener {
    public final DateTimeWidget owner;
    /**
     * Used only to place the tap band, and fixed when the listener is built.
     */
    public final float width;
    public final float height;

    public ArcTapListener(DateTimeWidget dateTimeWidget, Context context, float width, float height) {
        super(context);
        this.owner = dateTimeWidget;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // pressed is passed to the tap test on the next ACTION_UP.
        this.owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // The base listener calls this. The flag it sets reaches the tap test at release.
        this.owner.dragging = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                DateTimeWidget dateTimeWidget = this.owner;
                if (LauncherUtils.isTapGesture(dateTimeWidget.touchStartX, x, dateTimeWidget.touchStartY, y, dateTimeWidget.pressed, dateTimeWidget.dragging)) {
                    // The band is tested against the down point, not the release point. x must lie
                    // strictly between a quarter and three quarters of the width, and y between
                    // 30% and 45% of the height. For 400 x 200 the band is x in (100, 300), y in
                    // (60, 90).
                    if (dateTimeWidget.touchStartX > this.width / 4.0f && dateTimeWidget.touchStartX < (this.width * 3.0f) / 4.0f && dateTimeWidget.touchStartY > (this.height * 30.0f) / 100.0f && dateTimeWidget.touchStartY < (this.height * 45.0f) / 100.0f) {
                        LauncherUtils.openCalendar(dateTimeWidget.context, dateTimeWidget.activity);
                    }
                }
            }
        } else {
            // A new gesture starts here, so flags left over from a previous long press or drag
            // cannot block this tap.
            this.owner.touchStartX = motionEvent.getX();
            this.owner.touchStartY = motionEvent.getY();
            this.owner.pressed = false;
            this.owner.dragging = false;
        }
    }
}
