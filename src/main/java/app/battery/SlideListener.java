/*
 * Handles touches for a BatteryIconView7. It stores the down point and the pressed and moved flags
 * in the widget's public fields. A long press shows the launcher overlay, and a tap opens power
 * usage only when it starts in the middle band between the side icons.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SlideListener extends GestureTouchListener {

	public final BatteryIconView7 owner;
	public final int width;
	public final int height;

	public SlideListener(BatteryIconView7 widget, Context context, int width, int height) {
		super(context);
		this.owner = widget;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onLongPressed() {

		owner.pressed = true;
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
			owner.pressed = false;
			owner.moved = false;
			break;

		case MotionEvent.ACTION_UP:

			float currentX = event.getX();
			float currentY = event.getY();
			if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.pressed, owner.moved)) {

				// This excludes an iconSize-wide strip at each side. For example, width 300 and
				// iconSize 50 accept x between 50 and 250.
				if (owner.touchX > owner.iconSize && owner.touchX < (width - owner.iconSize) && owner.touchY > 0 && owner.touchY < height) {

					LauncherUtils.openPowerUsage(owner.context);
				}
			}
			break;

		default:
			break;
		}
	}
}
