/*
 * Touch listener for a PathTextClockView that keeps gesture state in the owner's downX, downY,
 * pressed and active fields. A long press shows the launcher overlay, and a short tap opens alarms
 * or the calendar, depending on where it began.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ClickTouchListener extends GestureTouchListener {
	public final PathTextClockView owner;
	public final int width;
	public final int height;

	public ClickTouchListener(final PathTextClockView view, final Context context, final int w, final int h) {
		super(context);
		owner = view;
		width = w;
		height = h;
	}

	@Override
	public final void onLongPressed() {
		owner.pressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		owner.active = true;
	}

	@Override
	public final void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case 1:
			final float x = event.getX();
			final float y = event.getY();

			// Only the tap test uses the up point; the zones below check the recorded down point.
			if (LauncherUtils.isTapGesture(owner.downX, x, owner.downY, y, owner.pressed, owner.active)) {
				// The upper three quarters opens alarms; the bottom quarter between 1/5 and 2/3 of
				// the width opens the calendar. Height 400 puts the split at y 300.
				if (owner.downX > 0 && owner.downX < width && owner.downY > 0
						&& owner.downY < height - height / 4.0F) {
					LauncherUtils.openAlarms(owner.context);
				}

				if (owner.downX > width / 5.0F && owner.downX < width * 2 / 3.0F
						&& owner.downY > height - height / 4.0F && owner.downY < height) {

					LauncherUtils.openCalendar(owner.context, owner.activity);
				}
			}

			break;
		case 0:
			// ACTION_DOWN clears both flags, so a long press or drag from an earlier gesture does
			// not block this one.
			owner.downX = event.getX();
			owner.downY = event.getY();
			owner.pressed = false;
			owner.active = false;
			break;
		}

	}
}
