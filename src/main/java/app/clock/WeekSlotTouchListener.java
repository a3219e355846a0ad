/*
 * Reacts to touches on a DayDateWidget2 through that owner's fields. On release, a tap accepted by
 * LauncherUtils.isTapGesture opens the calendar if its down point lies in one of two zones.
 * Matching either zone breaks out of the switch to the openCalendar call below it. Any other
 * outcome returns first.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

// Touch handler that checks whether the widget was tapped.
public final class WeekSlotTouchListener extends GestureTouchListener {
    public final DayDateWidget2 owner;
    public final int width;
    public final int height;

    public WeekSlotTouchListener(DayDateWidget2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override public void onLongPressed() { owner.longPressed = true; Launcher.showOverlay(); }
    @Override public void refresh() { owner.moved = true; }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                return;
            case MotionEvent.ACTION_UP:
                float upX = event.getX(), upY = event.getY();
                if (!LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.longPressed, owner.moved)) return;
                boolean xOk = owner.touchX > 0 && owner.touchX < width;
                // Zone one is the full width across the top quarter of the height.
                boolean yOk = owner.touchY > 0 && owner.touchY < height / 4.0f;
                if (xOk && yOk) break;
                xOk = owner.touchX > width / 10.0f && owner.touchX < width - width / 10.0f;
                // Zone two is the inner 80% of the width across a band from three quarters of the
                // height down to the bottom, both edges raised by twice owner.margin. With width
                // 400, height 200 and margin 10, that is 40<x<360 and 130<y<180.
                yOk = owner.touchY > height * 3 / 4.0f - owner.margin * 2.0f && owner.touchY < height - owner.margin * 2.0f;
                if (xOk && yOk) break;
                return;
            default:
                return;
        }
        LauncherUtils.openCalendar(owner.context, owner.activity);
    }
}
