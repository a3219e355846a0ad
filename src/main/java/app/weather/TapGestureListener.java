package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handling for a CloudWeatherView4. The gesture state lives in the owner's touchX,
 * touchY, longPressed and moved fields, not in this listener.
 */
public final class TapGestureListener extends GestureTouchListener {

	public final CloudWeatherView4 owner;
	public final int width;
	public final int height;

	public TapGestureListener(CloudWeatherView4 owner, Context context, int width,
			int height) {
		super(context);
		this.owner = owner;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void onLongPressed() {
		owner.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		owner.moved = true;
	}

	@Override
	public final void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.touchX = event.getX();
			owner.touchY = event.getY();
			// Both flags are cleared on every ACTION_DOWN so a long press or move from an earlier
			// gesture can't affect this one.
			owner.longPressed = false;
			owner.moved = false;
			break;
		case MotionEvent.ACTION_UP:
			float currentX = event.getX();
			float currentY = event.getY();

			if (LauncherUtils.isTapGesture(owner.touchX, currentX,
					owner.touchY, currentY, owner.longPressed, owner.moved)) {
				// only taps in the left three fifths of the view open the weather screen
				if (owner.touchX > 0
						&& owner.touchX < width * 3 / 5.0F
						&& owner.touchY > 0 && owner.touchY < height) {
					LauncherUtils.showWeather(owner.context);
				}
			}
			break;
		}
	}
}
