/*
 * Opens alarms when a TimeDisplayView is tapped. It keeps the press point and flags in the owner's
 * fields and asks LauncherUtils.isTapGesture on ACTION_UP whether the gesture was a tap.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SlideTouchListener2 extends GestureTouchListener {

	/**
	 * Despite their names, startX and startY hold the screen width and height and serve as the far
	 * edges of the tap area.
	 */
	public final float startX;
	public final float startY;
	public final Context context;
	public final TimeDisplayView owner;
	
	public SlideTouchListener2(
			TimeDisplayView owner,
			Context context,
			float screenWidth,
			float screenHeight,
			Context context1) {
		super(context);
		this.owner = owner;
		this.startX = screenWidth;
		this.startY = screenHeight;
		this.context = context1;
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
			boolean isTap1 = LauncherUtils.isTapGesture(
					owner.touchX, currentX, owner.touchY, currentY, 
					owner.clicked, owner.longPressed);
			if (isTap1) {
				// The press point must lie strictly inside the rectangle from 0 to those edges.
				// The second context is the one used to open alarms.
				if (owner.touchX > 0 && owner.touchX < startX)
					if (owner.touchY > 0 && owner.touchY < startY)
						LauncherUtils.openAlarms(context);
			}
			return;
		}
	}

}
