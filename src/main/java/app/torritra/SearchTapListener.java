/*
 * Turns touches on a CurvedLogoView into a launch. ACTION_DOWN records the point and clears the
 * pressed and cancelled flags on the owner, and a long press or refresh then sets one of those
 * flags. ACTION_UP opens the app named below only if LauncherUtils still judges the gesture a tap.
 */
package app.torritra;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.util.ThemeInfo;
import app.util.GestureTouchListener;

public final class SearchTapListener extends GestureTouchListener {
	public final CurvedLogoView owner;
	public final int maxX;
	public final int maxY;

	public SearchTapListener(final CurvedLogoView owner,
			final Context context, final int maxX, final int maxY) {
		super(context);
		this.owner = owner;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	@Override
	public final void onLongPressed() {
		owner.pressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		owner.cancelled = true;
	}

	@Override
	public final void onPreTouch(final View v, final MotionEvent event) {
		final int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			owner.touchX = event.getX();
			owner.touchY = event.getY();
			owner.pressed = false;
			owner.cancelled = false;
			break;

		case MotionEvent.ACTION_UP:
			final float x = event.getX();
			final float y = event.getY();

			// The down point must lie strictly inside 0 to maxX and 0 to maxY, so a press starting
			// exactly on an edge is ignored.
			if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.pressed,
					owner.cancelled) && (owner.touchX > 0 && owner.touchX < maxX) && (owner.touchY > 0 && owner.touchY < maxY)) {

				final ThemeInfo info = new ThemeInfo();
				info.componentName = "com.google.android.googlequicksearchbox";
				info.enabled = false;

				LauncherUtils.openApp(owner.context, owner.activity, info, null);
			}
			break;
		}
	}
}
