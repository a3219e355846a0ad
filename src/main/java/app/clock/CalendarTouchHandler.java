package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touch gestures on the calendar date area.
 */
public final class CalendarTouchHandler extends GestureTouchListener {
    private final DayDateView3 owner;
    private final int width, height;
    private final Context context;
    private final Activity activity;

    /**
     * baseContext goes only to the gesture listener. ctx and act are kept for adding the calendar
     * shortcuts.
     */
    public CalendarTouchHandler(DayDateView3 owner, Context baseContext, int width, int height, Context ctx, Activity act) {
        super(baseContext);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = ctx;
        this.activity = act;
    }

    @Override
    public void onLongPressed() {
        owner.animating = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.visible = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // offsetY holds the down X and offsetX holds the down Y. The tap check and the
                // bounds test below read them in that order.
                owner.offsetY = event.getX();
                owner.offsetX = event.getY();
                owner.animating = false;
                owner.visible = false;
                break;
            case MotionEvent.ACTION_UP:
                float newX = event.getX();
                float newY = event.getY();
                if (LauncherUtils.isTapGesture(owner.offsetY, newX, owner.offsetX, newY, owner.animating, owner.visible)) {
                    // The whole area counts, judged by the down position. The edges themselves are
                    // excluded.
                    if (owner.offsetY > 0 && owner.offsetY < width
                            && owner.offsetX > 0 && owner.offsetX < height) {
                        LauncherUtils.addCalendarShortcuts(context, activity);
                    }
                }
        }
    }
}
