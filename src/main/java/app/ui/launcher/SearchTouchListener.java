/*
 * Turns touches on a GoogleSearchBar into actions. A down records the position and clears the
 * flags, and a long press shows the launcher overlay. An up that LauncherUtils judges to be a tap
 * launches the Google search app. All gesture state lives on the owner bar rather than here.
 */
package app.ui.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.util.ThemeInfo;
import app.util.GestureTouchListener;

public final class SearchTouchListener extends GestureTouchListener {

	public final GoogleSearchBar owner;
	public final int barWidth;
	public final int barHeight;

	public SearchTouchListener(final GoogleSearchBar owner, final Context context, final int barWidth, final int barHeight) {
		super(context);
		this.owner = owner;
		this.barWidth = barWidth;
		this.barHeight = barHeight;
	}

	@Override
	public final void onLongPressed() {
		// Setting the flag makes the next ACTION_UP pass true to the tap test.
		owner.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		// Setting the flag makes the next ACTION_UP pass cancelled as true to the tap test.
		owner.cancelled = true;
	}

	@Override
	public final void onPreTouch(View view, MotionEvent event) {
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			owner.touchX = event.getX();
			owner.touchY = event.getY();
			owner.longPressed = false;
			owner.cancelled = false;
			break;

		case MotionEvent.ACTION_UP:
			float currentX = event.getX();
			float currentY = event.getY();
			if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.longPressed, owner.cancelled)) {
				// The bounds are strict and use the down position, so with barWidth 600 a press at
				// x 0 or x 600 opens nothing.
				if (owner.touchX > 0 && owner.touchX < barWidth && owner.touchY > 0 && owner.touchY < barHeight) {

					ThemeInfo ti = new ThemeInfo();
					ti.componentName = "com.google.android.googlequicksearchbox";
					ti.enabled = false;
					LauncherUtils.openApp(owner.context, owner.activity, ti, null);
				}

			}

			break;
		}
	}
}
