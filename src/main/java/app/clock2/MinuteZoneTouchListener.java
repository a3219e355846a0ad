/*
 * Touch listener for an AnalogClockView25 that calls LauncherUtils.openAlarms on a tap whose down
 * point lies inside the rectangle from the origin to maxX, maxY. It keeps no gesture state of its
 * own. The down point and both flags live in fields of the owner, cleared on each down and set by
 * the long-press and refresh callbacks.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MinuteZoneTouchListener extends GestureTouchListener {
	public final int
		maxX,
		maxY;

	public final AnalogClockView25
		owner;

	public MinuteZoneTouchListener(AnalogClockView25 owner, Context context, int maxX, int maxY) {
		super(context);
		this.owner = owner;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	@Override
	public void onPreTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// isAnimating marks a long press and isPaused marks movement. Anything else writing
				// these fields between down and up changes the tap result.
				owner.downX = event.getX();
				owner.downY = event.getY();
				owner.isAnimating = false;
				owner.isPaused = false;
				break;
			case MotionEvent.ACTION_UP:
				float targetX = event.getX();
				float targetY = event.getY();

				if(LauncherUtils.isTapGesture(owner.downX, targetX, owner.downY, targetY, owner.isAnimating, owner.isPaused)) {
					// The bounds are strict and use the down point, so a tap that starts exactly
					// on an edge or outside the zone never opens the alarms.
					if(owner.downX > 0 && owner.downX < maxX) {
						if (owner.downY > 0 && owner.downY < maxY) {
							LauncherUtils.openAlarms(owner.context);
						}
					}
				}
				break;
		}
	}

	@Override
	public void refresh() {
		owner.isPaused = true;
	}

	@Override
	public void onLongPressed() {
		owner.isAnimating = true;
		Launcher.showOverlay();
	}
}
