/*
 * Maps taps on a ScrollingTextView to three launcher actions, alarms, calendar or weather, by
 * where the finger went down; each action has a horizontal band across the left three fifths of
 * the view. A long press sets the view's pressed flag and shows the overlay, and refresh sets
 * moved. Both flags are cleared on ACTION_DOWN and fed to LauncherUtils.isTapGesture on ACTION_UP.
 */
package app.weather;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class DayTouchHandler extends GestureTouchListener {

    public final ScrollingTextView dataSource;
    public final int viewWidth;
    public final int viewHeight;
    public final Context context;
    public final Activity activity;

    public DayTouchHandler(ScrollingTextView view, Context context, int w, int h, Context ctx, Activity activity) {
        super(context);

        dataSource = view;
        viewWidth = w;
        viewHeight = h;
        this.context = ctx;
        this.activity = activity;
    }

    @Override
    public void onLongPressed() {
        dataSource.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        dataSource.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dataSource.touchX = event.getX();
                dataSource.touchY = event.getY();
                dataSource.pressed = false;
                dataSource.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                if (LauncherUtils.isTapGesture(dataSource.touchX, upX, dataSource.touchY, upY, dataSource.pressed, dataSource.moved)) {
            		// Bands by down position: alarms between h/6 and h/4+h/10, calendar between
            		// h/4+h/7 and h/2+h/8, and weather between h/2+h/7 and 3h/4. For h = 700 that
            		// is 116.7–245, 275–437.5 and 450–525, so the bands never overlap and taps in
            		// the gaps do nothing.
            		if(dataSource.touchX > 0 && dataSource.touchX < viewWidth * 3 / 5f && dataSource.touchY > viewHeight / 6f && dataSource.touchY < viewHeight / 4f + viewHeight / 10f)
                        LauncherUtils.openAlarms(context);

           		    if(dataSource.touchX > 0 && dataSource.touchX < viewWidth * 3 / 5f && dataSource.touchY > viewHeight / 4f + viewHeight / 7f && dataSource.touchY < viewHeight / 2f + viewHeight / 8f)
                        LauncherUtils.openCalendar(context, activity);

	           		if(dataSource.touchX > 0 && dataSource.touchX < viewWidth * 3 / 5f && dataSource.touchY > viewHeight / 2f + viewHeight / 7f && dataSource.touchY < viewHeight / 2f + viewHeight / 4f)
                        LauncherUtils.showWeather(context);
                }
                break;
        }
    }
}
