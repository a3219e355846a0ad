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

			// startY holds the down X and startX the down Y, so X is checked against width and Y
			// against height.
			if (LauncherUtils.isTapGesture(owner.startY, x, owner.startX, y, owner.pressed, owner.active)) {
				// The upper three quarters opens alarms; the bottom quarter between 1/5 and 2/3 of
				// the width adds calendar shortcuts. Height 400 puts the split at y 300.
				if (owner.startY > 0 && owner.startY < width && owner.startX > 0
						&& owner.startX < height - height / 4.0F) {
					LauncherUtils.openAlarms(owner.context);
				}

				if (owner.startY > width / 5.0F && owner.startY < width * 2 / 3.0F
						&& owner.startX > height - height / 4.0F && owner.startX < height) {

					LauncherUtils.addCalendarShortcuts(owner.context, owner.activity);
				}
			}

			break;
		case 0:
			owner.startY = event.getX();
			owner.startX = event.getY();
			owner.pressed = false;
			owner.active = false;
			break;
		}

	}
}
