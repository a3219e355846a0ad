/*
 * Handles touches on a CalendarWidget and keeps all gesture state in the owner's public fields.
 * ACTION_DOWN records the press point and clears clicked and longPressed, and the
 * GestureTouchListener callbacks refresh and onLongPressed set those flags. On ACTION_UP,
 * LauncherUtils.isTapGesture uses both points and both flags to decide whether the gesture was a
 * tap. A tap then opens alarms or the calendar, depending on where the press began.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ActivityTouchListener extends GestureTouchListener {
	
	public final CalendarWidget owner;
	public final float width, height;
	public final Context context;
	public final Activity activity;

	/**
	 * Two contexts arrive here: the first only goes to the superclass, and the second is kept for
	 * opening apps.
	 */
	public ActivityTouchListener(
			final CalendarWidget owner,
			final Context context,
			final float width,
			final Context context1,
			final float height,
			final Activity activity) {
		super(context);
		this.owner = owner;
		this.width = width;
		this.context = context1;
		this.height = height;
		this.activity = activity;
	}
	
	@Override
	public void refresh() {
		owner.longPressed = true;
	};

	@Override
	public void onLongPressed() {
		owner.clicked = true;
		Launcher.showOverlay();
	};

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
			// The split line is owner.centerY + owner.strokeWidth. Taps above it open alarms, and
			// taps below it, up to the ViewUtils2.productQuotientPlus bound, open the calendar.
			if (isTap1) {
				// Both bound checks use the press point, not the release point. They are strict,
				// so a press exactly on the split line opens nothing.
				if (owner.touchX > 0 && owner.touchX < width)
					if (owner.touchY > 0 && owner.touchY < owner.centerY
								+ owner.strokeWidth)
						LauncherUtils.openAlarms(context);
			}
			if (isTap1) {
				if (owner.touchX > 0 && owner.touchX < width)
					if (owner.touchY > owner.centerY
								+ owner.strokeWidth
								&& owner.touchY < ViewUtils2.productQuotientPlus(height, 3, 4,
										owner.strokeWidth))
						LauncherUtils.openCalendar(context, activity);
			}
			return;
		}
	}
	
}
