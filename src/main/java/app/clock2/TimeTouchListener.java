/*
 * Handles touches on a TimeTextClock. A long press sets touchMoved and shows the launcher overlay,
 * refresh sets longPressed, and both flags are cleared on each down. On release, a touch that
 * isTapGesture accepts opens the alarms screen or the calendar depending on where it started.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TimeTouchListener extends GestureTouchListener {

	public final TimeTextClock state;
	public final int width;
	public final int height;

	public TimeTouchListener(final TimeTextClock state, final Context context, final int width, final int height) {
		super(context);
		this.state = state;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void onLongPressed() {
		state.touchMoved = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		state.longPressed = true;
	}

	@Override
	public final void onPreTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				state.downX = event.getX();
				state.downY = event.getY();
				state.touchMoved = false;
				state.longPressed = false;
				break;
			case MotionEvent.ACTION_UP:
				final float currentX = event.getX();
				final float currentY = event.getY();
				// Here touchMoved and longPressed fill the two flag positions that the other
				// listeners fill with their own pressed and moved or released flags.
				if (LauncherUtils.isTapGesture(state.downX, currentX, state.downY, currentY, state.touchMoved, state.longPressed)) {
					// The upper 68% of the height, minus a side margin of twice unit, opens
					// alarms; with unit 10 and width 400, x must lie strictly between 20 and 380.
					if (state.downX > state.unit * 2.0F && state.downX < width - state.unit * 2.0F && state.downY > 0 && state.downY < height * 68 / 100f) {
						LauncherUtils.openAlarms(state.context);
					}
					// Bottom 32% across the full width opens the calendar. With height 500
					// the split is at y = 340, and a down exactly there triggers neither region.
					if (state.downX > 0 && state.downX < width && state.downY > height * 68 / 100f && state.downY < height) {
						LauncherUtils.openCalendar(state.context, state.activity);
					}
				}
				break;
		}
	}
}
