/*
 * Turns touches on a weather icon view into actions: a tap whose down point lies inside the view
 * opens the weather screen, and a long press shows the launcher overlay. The down position and two
 * flags live on the view between the down and up events.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handler for weather icon widget.
 */
public final class WidgetTouchHandler3 extends GestureTouchListener {

	public final WeatherIconView state;
	public final int width;
	public final int height;

	public WidgetTouchHandler3(WeatherIconView s, Context c, int w, int h) {
		super(c);
		this.state = s;
		this.width = w;
		this.height = h;
	}

	@Override
	public final void onLongPressed() {
		state.isNightMode = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		state.isLoaded = true;
	}

	@Override
	public final void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			// Each new gesture stores its start point and clears both flags, which onLongPressed
			// and refresh set again if they fire before the up event.
			case MotionEvent.ACTION_DOWN:
				state.iconPaddingX = event.getX();
				state.iconPaddingY = event.getY();
				state.isNightMode = false;
				state.isLoaded = false;
				break;
			case MotionEvent.ACTION_UP: {
				float x = event.getX();
				float y = event.getY();
				// The bounds are strict, so a down point exactly on zero or on the width or height
				// never opens the screen.
				if (LauncherUtils.isTapGesture(state.iconPaddingX, x, state.iconPaddingY, y,
						state.isNightMode, state.isLoaded)
						&& state.iconPaddingX > 0 && state.iconPaddingX < width
						&& state.iconPaddingY > 0 && state.iconPaddingY < height) {
					LauncherUtils.showWeather(state.context);
				}
				break;
			}
			default:
				break;
		}
	}
}
