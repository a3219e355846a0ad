/*
 * Keeps gesture state in the CalendarWidgetView's own fields. A down event stores its position and
 * clears pressed and released, onLongPressed sets pressed and shows the launcher overlay, and
 * refresh sets released. An up event counts only if LauncherUtils.isTapGesture accepts the down
 * and up points with those flags, and the zone is then chosen from the down point, not the up
 * point.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch listener for CalendarWidgetView. A tap in the upper three quarters opens the alarms, and a
 * tap in the bottom quarter opens the calendar.
 */
public final class SplitTapListener extends GestureTouchListener {
    public final CalendarWidgetView touchState;
    public final int width;
    public final int height;

    public SplitTapListener(CalendarWidgetView calendarView, Context context, int width, int height) {
        super(context);
        this.touchState = calendarView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        touchState.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.released = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                CalendarWidgetView view2 = touchState;
                boolean tapped = LauncherUtils.isTapGesture(view2.downX, x, view2.downY, y, view2.pressed, view2.released);
                if (tapped) {
                    CalendarWidgetView view3 = touchState;
                    // Both zones are inset horizontally by the view's strokeWidth. Width 300 with
                    // strokeWidth 6 accepts x in (6, 294), so taps on the border do nothing.
                    float leftEdge = view3.downX;
                    float innerMargin = view3.strokeWidth;
                    float ty = leftEdge > innerMargin && leftEdge < ((float) width) - innerMargin ? 1 : 0;
                    if (ty != 0) {
                        CalendarWidgetView view4 = touchState;
                        float topY = view4.downY;
                        // With height 200 the split is at 150: a down at y 100 opens the alarms,
                        // and a down at y 180 opens the calendar.
                        float splitPoint = (float) (height * 3) / 4.0f;
                        if (topY > 0.0f && topY < splitPoint) {
                            LauncherUtils.openAlarms(view4.context);
                        }
                    }
                    CalendarWidgetView view5 = touchState;
                    float bottomCheck1 = view5.downX;
                    float margin2 = view5.strokeWidth;
                    float bottomCheck2 = bottomCheck1 > margin2 && bottomCheck1 < ((float) width) - margin2 ? 1 : 0;
                    if (bottomCheck2 != 0) {
                        CalendarWidgetView view6 = touchState;
                        float bottomY = view6.downY;
                        float splitPoint2 = (float) (height * 3) / 4.0f;
                        // Strict bounds on both sides mean a down exactly at the split opens
                        // neither screen.
                        if (bottomY > splitPoint2 && bottomY < ((float) height)) {
                            LauncherUtils.openCalendar(view6.context, view6.activity);
                        }
                    }
                }
            }
        } else {
            // Reset on down so flags from an earlier gesture don't enter this gesture's tap check.
            touchState.downX = event.getX();
            touchState.downY = event.getY();
            touchState.pressed = false;
            touchState.released = false;
        }
    }
}
