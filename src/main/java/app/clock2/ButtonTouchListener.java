/*
 * Turns touches on a DateWidget into actions and stores the press point and gesture flags in the
 * owner. On ACTION_UP, a tap as judged by LauncherUtils.isTapGesture opens alarms or the calendar,
 * depending on where the press began.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonTouchListener extends GestureTouchListener {

	public final DateWidget owner;
	public final int width, height;
	
	/**
	 * The context only feeds the superclass; apps open with the owner's context and activity.
	 */
	public ButtonTouchListener(
			DateWidget owner,
			Context context,
			int width, int height) {
		super(context);
		this.owner = owner;
		this.width = width;
		this.height = height;
	}

	@Override
	public void refresh() {
		owner.longPressed = true;
	}

	@Override
	public void onLongPressed() {
		owner.clicked = true;
		Launcher.showOverlay();
	}
	
	@Override
	public void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.touchX = event.getX();
			owner.touchY = event.getY();
			owner.clicked = false;
			owner.longPressed = false;
			break;
		case MotionEvent.ACTION_UP:
			float currentX = event.getX();
			float currentY = event.getY();
			final boolean isTap1 = LauncherUtils.isTapGesture(
					owner.touchX, currentX, owner.touchY, currentY, 
					owner.clicked, owner.longPressed);
			// Taps more than one unit in from both sides split at three quarters of the height,
			// e.g. 300 when height is 400. The upper part opens alarms and the lower part adds
			// the calendar.
			if (isTap1) {
				// The bounds use the press point and float division, so height 401 splits at
				// 300.75, not 300. A press exactly on the split or on an edge opens nothing.
				if (owner.touchX > owner.unit && owner.touchX < width - owner.unit)
					if (owner.touchY > 0 && owner.touchY < height * 3 / (float) 4)
						LauncherUtils.openAlarms(owner.context);
			}
			if (isTap1) {
				if (owner.touchX > owner.unit && owner.touchX < width - owner.unit)
					if (owner.touchY > height * 3 / (float) 4 && owner.touchY < height)
						LauncherUtils.openCalendar(owner.context, owner.activity);
			}
			return;
		}
	}

}
