/*
 * Turns taps on an AnalogClockView6 into launches: a long press shows the launcher overlay, and a
 * tap opens the alarms or the calendar depending on where it went down. The gesture state sits in
 * the clock's fields. DOWN resets it, and the long-press and refresh callbacks set the flags that
 * make isTapGesture reject the tap.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class HomeSwipeListener extends GestureTouchListener {
	public final AnalogClockView6 clock;
	public final int width;
	public final int height;

	public HomeSwipeListener(AnalogClockView6 view6, Context ctx, int width, int height) {
		super(ctx);
		this.clock = view6;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void onLongPressed() {
		clock.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		clock.touchMoved = true;
	}

	@Override
	public final void onPreTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clock.downX = event.getX();
			clock.downY = event.getY();
			clock.longPressed = false;
			clock.touchMoved = false;
			break;
		case MotionEvent.ACTION_UP:
			float x = event.getX();
			float y = event.getY();
			// Example with width 400 and height 200: a down at x 100 opens the alarms at any
			// height, x 250 with y 30 opens the alarms, and x 250 with y 120 opens the calendar.
			if (LauncherUtils.isTapGesture(clock.downX, x, clock.downY, y, clock.longPressed, clock.touchMoved)) {
				// Left half, or the top quarter of the right half, opens the alarms
				if (clock.downX > 0.0F && clock.downX < (float) (width >> 1) && clock.downY > 0.0F && clock.downY < (float) height) {
					LauncherUtils.openAlarms(clock.context);
				} else if (clock.downX > (float) width / 2.0F && clock.downX < (float) width && clock.downY > 0.0F && clock.downY < (float) height / 4.0F) {
					LauncherUtils.openAlarms(clock.context);
				}

				// Rest of the right half opens the calendar
				if (clock.downX > (float) width / 2.0F && clock.downX < (float) width && clock.downY > (float) height / 4.0F && clock.downY < (float) height) {
					LauncherUtils.openCalendar(clock.context, clock.activity);
				}
			}
		default:
		}
	}
}
