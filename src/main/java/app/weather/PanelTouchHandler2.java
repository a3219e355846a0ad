package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handler for temperature gauge panel.
 */
public final class PanelTouchHandler2 extends GestureTouchListener {

	public final TemperatureGauge state;
	public final int width;
	public final int height;

	public PanelTouchHandler2(TemperatureGauge s, Context c, int w, int h) {
		super(c);
		this.state = s;
		this.width = w;
		this.height = h;
	}

	@Override
	public final void onLongPressed() {
		// The flag is passed to isTapGesture on release, so the release that ends a long press is
		// judged with it set.
		state.hasTouched = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		state.isRefreshing = true;
	}

	@Override
	public final void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The down position is kept in labelOffset and arcRadiusLarge; ACTION_UP tests
				// these, not the release point.
				state.labelOffset = event.getX();
				state.arcRadiusLarge = event.getY();
				state.hasTouched = false;
				// Clears flags left over from the previous gesture.
				state.isRefreshing = false;
				break;
			case MotionEvent.ACTION_UP: {
				float x = event.getX();
				float y = event.getY();
				// Opens only if the down point lies in one of three regions: the area between
				// quarterWidth and 3/4 width and between halfHeight and 3/4 height, the bottom quarter
				// inside eighthWidth, or the strip above halfHeight inside eighthWidth. For example, width 400
				// gives (400 * 3) >> 2 = 300.
				if (LauncherUtils.isTapGesture(state.labelOffset, x, state.arcRadiusLarge, y,
						state.hasTouched, state.isRefreshing)
						&& (((state.labelOffset > state.quarterWidth) && (state.labelOffset < (width * 3) >> 2)
						&& (state.arcRadiusLarge > state.halfHeight) && (state.arcRadiusLarge < (height * 3) >> 2))
						|| ((state.labelOffset > state.eighthWidth) && (state.labelOffset < width - state.eighthWidth)
						&& (state.arcRadiusLarge > ((height * 3) >> 2)) && (state.arcRadiusLarge < height))
						|| ((state.labelOffset > state.eighthWidth) && (state.labelOffset < width - state.eighthWidth)
						&& (state.arcRadiusLarge > 0) && (state.arcRadiusLarge < state.halfHeight)))) {
					LauncherUtils.showWeather(state.context);
				}
				break;
			}
			default:
				break;
		}
	}
}
