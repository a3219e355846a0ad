/*
 * Handles touches for a BatteryView7. It writes the down point and gesture flags into the panel's
 * public fields and opens power usage on a tap that starts in one of three regions. A long press
 * shows the launcher overlay and marks the panel as pressed, so the release is not treated as a
 * tap.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MenuTouchListener extends GestureTouchListener {

	public final BatteryView7 owner;
	public final int width;
	public final int height;
	public final Context context;

	public MenuTouchListener(BatteryView7 panel, Context baseContext, int width, int height, Context launcherContext) {
		super(baseContext);
		this.owner = panel;
		this.width = width;
		this.height = height;
		// The base context is given to the gesture superclass, and the launcher context is kept
		// only for opening power usage.
		this.context = launcherContext;
	}

	@Override
	public void onLongPressed() {

		owner.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh() {

		owner.moved = true;
	}

	@Override
	public void onPreTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			owner.touchX = event.getX();
			owner.touchY = event.getY();
			owner.longPressed = false;
			owner.moved = false;
			break;

		case MotionEvent.ACTION_UP:

			float currentX = event.getX();
			float currentY = event.getY();
			if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.longPressed, owner.moved)) {

				// The shifts are integer arithmetic: width >> 1 is width/2 and height * 3 >> 2 is
				// 3h/4. With 400x400 and unit u, the regions are x<200 and y<300, then x from
				// 300-2u to 400-5u and y from 40 to about 133, then x from about 133 to 267 and y
				// from 300 to 400.
				if ((owner.touchX > 0 && owner.touchX < (width >> 1) && owner.touchY > 0 && owner.touchY < (height * 3 >> 2)) || (owner.touchX > ((width * 3 >> 2) - owner.unit * 2)
						&& owner.touchX < (width - owner.unit * 5) && owner.touchY > (height / 10f) && owner.touchY < (height / 3f)) || (owner.touchX > (width / 3f)
								&& owner.touchX < (width * 2 / 3f) && owner.touchY > (height * 3 >> 2) && owner.touchY < height)) {

					LauncherUtils.openPowerUsage(context);
				}
			}
			break;

		default:
			break;
		}
	}
}
