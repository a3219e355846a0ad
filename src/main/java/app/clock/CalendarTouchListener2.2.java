package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handling for CalendarCardView2 that keeps its gesture state in the widget's own fields.
 */
public final class CalendarTouchListener2 extends GestureTouchListener {
    public final CalendarCardView2 widget;
    public final int width;
    public final int height;

    public CalendarTouchListener2(CalendarCardView2 widget, Context context, int width, int height) {
        super(context);
        this.widget = widget;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.widget.showWeekday = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.widget.showYear = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // fontScale and lineSpacing hold the touch-down x and y here. showWeekday and
                // showYear serve as the long-press and scroll flags.
                this.widget.fontScale = event.getX();
                this.widget.lineSpacing = event.getY();
                this.widget.showWeekday = false;
                this.widget.showYear = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // A tap counts only if the down point lies strictly inside the width and height
                // given at construction.
                if (LauncherUtils.isTapGesture(this.widget.fontScale, upX, this.widget.lineSpacing, upY, this.widget.showWeekday, this.widget.showYear) && this.widget.fontScale > 0.0f && this.widget.fontScale < (float) this.width && this.widget.lineSpacing > 0.0f && this.widget.lineSpacing < (float) this.height) {
                    LauncherUtils.addCalendarShortcuts(this.widget.context, this.widget.activity);
                }
                break;
        }
    }
}
