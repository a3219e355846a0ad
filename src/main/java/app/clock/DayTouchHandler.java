package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touch gestures on a {@link CalendarWidgetView}.
 */
public final class DayTouchHandler extends GestureTouchListener {
    private final CalendarWidgetView owner;
    private final int width, height;


    public DayTouchHandler(CalendarWidgetView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // A long press sets longPressed, so isTapGesture rejects the release.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is stored in lineSpacing (x) and yearSpacing (y), and the tap
                // check below reads it back from them.
                owner.lineSpacing = event.getX();
                owner.yearSpacing = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float newX = event.getX();
                float newY = event.getY();
                if (LauncherUtils.isTapGesture(owner.lineSpacing, newX, owner.yearSpacing, newY, owner.longPressed, owner.moved)) {
                    // Only the left three quarters of the width count, judged by the down
                    // position; e.g. width 400 accepts x from 0 to 300, both ends excluded.
                    if (owner.lineSpacing > 0 && owner.lineSpacing < ((width * 3) / 4.0f)
                            && owner.yearSpacing > 0 && owner.yearSpacing < height) {
                        LauncherUtils.addCalendarShortcuts(owner.context, owner.activity);
                    }
                }
        }
    }
}
