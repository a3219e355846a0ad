package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class CalendarTouchListener extends GestureTouchListener {

    /**
     * owner stores the down point with the axes swapped: X goes in marginY and Y in marginX.
     */
    public final DayMonthWidget owner;
    public final int width;
    public final int height;

    public CalendarTouchListener(DayMonthWidget owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Marks the touch as a long press so the tap check on release can see it.
        owner.enabled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.pending = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.marginY = event.getX();
                owner.marginX = event.getY();
                // Both flags are cleared on every new touch so a previous gesture does not carry
                // over.
                owner.enabled = false;
                owner.pending = false;
                break;
            case MotionEvent.ACTION_UP:
                // marginY, the down X, is checked against width, and marginX, the down Y, against
                // height. The tap must start strictly inside the view.
                if (LauncherUtils.isTapGesture(owner.marginY, event.getX(), owner.marginX, event.getY(), owner.enabled, owner.pending)
                        && owner.marginY > 0 && owner.marginY < width && owner.marginX > 0 && owner.marginX < height) {
                    LauncherUtils.addCalendarShortcuts(owner.context, owner.activity);
                }
                break;
        }
    }
}
