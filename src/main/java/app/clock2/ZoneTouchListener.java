/*
 * Touch listener for a TextClockView6 that calls LauncherUtils.openAlarms on a tap whose down
 * point lies strictly inside the rectangle from 0,0 to maxX, maxY. The down point and the
 * long-press and scroll flags are stored on the owner. They are reset on each down and set by
 * onLongPressed and refresh before the release is checked.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ZoneTouchListener extends GestureTouchListener {
	public final int
		maxX,
		maxY;

	public final TextClockView6
		owner;

	public ZoneTouchListener(TextClockView6 owner, Context context, int maxX, int maxY) {
		super(context);
		this.owner = owner;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	@Override
	public void onPreTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				owner.touchX = event.getX();
				owner.touchY = event.getY();
				owner.longPressed = false;
				owner.scrolled = false;
				break;
			case MotionEvent.ACTION_UP:
				float targetX = event.getX();
				float targetY = event.getY();

				if(LauncherUtils.isTapGesture(owner.touchX, targetX, owner.touchY, targetY, owner.longPressed, owner.scrolled)) {
					if(owner.touchX > 0 && owner.touchX < maxX) {
						if (owner.touchY > 0 && owner.touchY < maxY) {
							LauncherUtils.openAlarms(owner.context);
						}
					}
				}
				break;
		}
	}

	@Override
	public void refresh() {
		owner.scrolled = true;
	}

	@Override
	public void onLongPressed() {
		owner.longPressed = true;
		Launcher.showOverlay();
	}
}
