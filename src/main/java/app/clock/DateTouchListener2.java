package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

// TOuch listener for layout for long press handling and tap handling
public class DateTouchListener2 extends GestureTouchListener {
    // Reference to view
    public final DateTimeView target;

    // Dimensions
    public final int width;
    public final int height;

    // Constructor
    public DateTouchListener2(DateTimeView target, Context context, int width, int height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    // Handle long press
    @Override
    public void onLongPressed() {
        // This flag is cleared on the next ACTION_DOWN and passed to isTap on release.
        target.longPressed = true;
        Launcher.showOverlay();
    }

    // Mark as swiped
    @Override
    public void refresh() {
        // Movement sets swiped, so the release is judged with that flag.
        target.swiped = true;
    }

    // Handle touch
    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // pressed
                target.touchX = event.getX();
                target.touchY = event.getY();
                // Both flags reset on every press; only ACTION_DOWN and ACTION_UP are handled.
                target.longPressed = false;
                target.swiped = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // released
                float endX = event.getX();
                float endY = event.getY();
                if (LauncherUtils.isTapGesture(target.touchX, endX, target.touchY, endY, target.longPressed, target.swiped)) {
                    // The bounds use the stored press values. touchX holds the press X and is
                    // checked against width; touchY holds the press Y and is checked against
                    // height. Both bounds are exclusive.
                    if ((target.touchX > 0) && (target.touchX < width)) {
                        if ((target.touchY > 0) && (target.touchY < height)) {
                            LauncherUtils.openCalendar(target.context, target.activity);
                        }
                    }
                }
                break;
            }
        }
    }
}
