package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * The context given to super is only used for gesture handling. addCalendarShortcuts receives the
 * separately passed context1.
 */
public final class DayTouchListener extends GestureTouchListener {
    public final DateTextView state;
    public final int width;
    public final int height;
    public final Context context;
    public final Activity activity;

    public DayTouchListener(DateTextView state, Context context, int width, int height, Context context1, Activity activity) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
        this.context = context1;
        this.activity = activity;
    }

    @Override
    public void onLongPressed() {
        state.clickable = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.visible = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startY stores the down x and startX the down y. The isTapGesture call and the
                // region check below both read them in that same sense.
                state.startY = event.getX();
                state.startX = event.getY();
                state.clickable = false;
                state.visible = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                boolean val = LauncherUtils.isTapGesture(state.startY, currentX, state.startX, currentY, state.clickable, state.visible);
                if(val) {
                    // The region covers the full height and the left 90 % of the width, open at
                    // every edge.
                    if (state.startY > 0 && state.startY < (width * 90 / 100.0f) && state.startX > 0 && state.startX < height) {
                        LauncherUtils.addCalendarShortcuts(context, activity);
                    }
                }
                break;
        }
    }
}
