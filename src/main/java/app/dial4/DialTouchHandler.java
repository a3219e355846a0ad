/*
 * Turns touches on a ClockFaceView into actions, keeping gesture state in the view's public
 * fields. ACTION_DOWN records the start point and clears the activated and dismissed flags; a long
 * press sets activated and shows the launcher overlay, and refresh sets dismissed. On ACTION_UP,
 * when LauncherUtils judges the gesture a tap, settings open only if the press began in the middle
 * half of the view on both axes.
 */
package app.dial4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DialTouchHandler extends GestureTouchListener {
	public final ClockFaceView view;

	/**
	 * Construction width and height, used only to bound the central tap region.
	 */
	public final int width;

	public final int height;

	public DialTouchHandler(final ClockFaceView view , final Context context ,
			final int width , final int height) {

		super(context);

		this.view = view;

		this.width = width;

		this.height = height;

		return;
	}

	@Override
	public void onLongPressed() {
		view.activated = true;

		Launcher.showOverlay();

		return;
	}

	@Override
	public void refresh() {
		view.dismissed = true;

		return;
	}

	@Override
	public void onPreTouch(final View view , final MotionEvent event) {
		final int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.view.touchX = event.getX();

			this.view.touchY = event.getY();

			this.view.activated = false;

			this.view.dismissed = false;

			break;
		case MotionEvent.ACTION_UP:
			final float x = event.getX();

			final float y = event.getY();

			// The end point goes only to the tap test; the region check uses the start point, so
			// in a 400x400 view a press beginning at (150, 150) opens settings and one beginning
			// at (90, 150) does not.
			if (LauncherUtils.isTapGesture(this.view.touchX , x ,
					this.view.touchY , y , this.view.activated ,
					this.view.dismissed)) {
				/** Only taps inside the central area trigger the action */
				if (this.view.touchX > (width / 4f)
						&& (this.view.touchX < width * 3 / 4f)
						&& (this.view.touchY > (height / 4f))
						&& (this.view.touchY < height * 3 / 4f)) {
					LauncherUtils.showSettings(this.view.context);
				}
			}

			break;
		default:
			break;
		}

		return;
	}
}
