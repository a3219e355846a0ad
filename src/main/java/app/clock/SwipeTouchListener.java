package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeTouchListener extends GestureTouchListener {

    /**
     * Touch state lives on the view. This listener keeps only the bounds passed at construction.
     */
    public final CalendarWeatherView state;
    public final int width;
    public final int height;

    public SwipeTouchListener(CalendarWeatherView state, Context context, int width, int height) {
        super(context);

        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.moved = true;
    }

    @Override
    public final void onPreTouch(View widget, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = motionEvent.getX();
                state.touchY = motionEvent.getY();
                // A fresh press clears both flags. onLongPressed() and refresh() set them during
                // the gesture, and isTapGesture receives them along with both positions.
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                CalendarWeatherView calendarWeatherView = state;

                if (LauncherUtils.isTapGesture(calendarWeatherView.touchX, x, calendarWeatherView.touchY, y, calendarWeatherView.longPressed, calendarWeatherView.moved)) {
                    CalendarWeatherView calendarWeatherView3 = state;
                    float f3 = calendarWeatherView3.touchX;

                    // Three independent regions are tested against the down point, not the up
                    // point. With unit 10 and height 400: X below 60 opens calendar shortcuts when
                    // Y is within the width. X below 337.5 does the same when Y is in the left
                    // half. X from 337.5 to 400 opens the weather app.
                    if (f3 > 0.0f && f3 < ((float) calendarWeatherView3.unit * 6.0f)) {
                        CalendarWeatherView calendarWeatherView4 = state;
                        float f4 = calendarWeatherView4.touchY;

                        if (f4 > 0.0f && f4 < width) {
                            CalendarWeatherView calendarWeatherView5 = state;
                            Context context = calendarWeatherView5.context;
                            Activity activity = calendarWeatherView5.activity;
                            LauncherUtils.addCalendarShortcuts(context, activity);
                        }
                    }

                    CalendarWeatherView calendarWeatherView2 = state;
                    float f5 = calendarWeatherView2.touchX;

                    if (f5 > 0.0f && f5 < (this.height - ((float) calendarWeatherView2.unit * 6.0f)) - calendarWeatherView2.unit / 4.0f) {
                        CalendarWeatherView calendarWeatherView6 = state;
                        float f6 = calendarWeatherView6.touchY;

                        if (f6 > 0.0f && f6 < width / 2.0f) {
                            CalendarWeatherView calendarWeatherView7 = state;
                            LauncherUtils.addCalendarShortcuts(calendarWeatherView7.context, calendarWeatherView7.activity);
                        }
                    }

                    CalendarWeatherView calendarWeatherView8 = state;
                    float f7 = calendarWeatherView8.touchX;
                    if ((f7 > (this.height - ((float) calendarWeatherView8.unit * 6.0f)) - calendarWeatherView8.unit / 4.0f) && f7 < this.height) {
                        float f8 = calendarWeatherView8.touchY;

                        if (f8 > 0.0f && f8 < width) {
                            LauncherUtils.openDefaultFragment(calendarWeatherView8.context);
                        }
                    }
                }
                break;
            default:
        }
    }
}
