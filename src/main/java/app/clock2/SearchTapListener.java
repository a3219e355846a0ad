/*
 * Maps taps on a GreetingView to three targets: the upper area opens the calendar, a lower left
 * button opens a search app, and a lower right button opens the alarms; a long press shows the
 * launcher overlay. The gesture state lives in the view's fields and is reset on DOWN. The overlay
 * and refresh callbacks set the flags that stop isTapGesture from accepting the tap.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SearchTapListener extends GestureTouchListener {
	public final GreetingView state;
	public final int width;
	public final int height;

	public SearchTapListener(GreetingView view9, Context ctx, int w, int h) {
		super(ctx);
		this.state = view9;
		this.width = w;
		this.height = h;
	}

	@Override
	public final void onLongPressed() {
		state.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		state.cancelled = true;
	}

	@Override
	public final void onPreTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
		case 0:
			state.downX = event.getX();
			state.downY = event.getY();
			state.longPressed = false;
			state.cancelled = false;
			break;
		case 1:
			float x = event.getX();
			float y = event.getY();
			if (LauncherUtils.isTapGesture(state.downX, x, state.downY, y, state.longPressed, state.cancelled)) {
				// Upper band: the down point must be above 65% of the height and more than
				// doubleUnit from either side, e.g. y below 260 on a 400 px view.
				if (state.downX > state.doubleUnit && state.downX < (float)width - state.doubleUnit && state.downY > 0.0F && state.downY < height * 65 / 100.0F) {
					LauncherUtils.openCalendar(state.context, state.activity);
				}

				// Lower left button opens the Google search app
				ThemeInfo info;
				// Both buttons span 75% to 90% of the height. The left button ends at the bound
				// productQuotientPlus computes from contentWidth, and the right button mirrors
				// that bound from the right edge.
				if (state.downX > state.doubleUnit && state.downX < ViewUtils2.productQuotientPlus(state.contentWidth, 45.0F, 100.0F, state.unit * 2.0F) && state.downY > height * 75 / 100.0F && state.downY < height * 90 / 100.0F) {
					info = new ThemeInfo();
					info.componentName = "com.google.android.googlequicksearchbox";
					info.enabled = false;
					LauncherUtils.openApp(state.context, state.activity, info, null);
				}

				// Lower right button opens the alarms
				if (state.downX > (float)width - ViewUtils2.productQuotientPlus(state.contentWidth, 45.0F, 100.0F,
						state.unit * 2.0F)
						&& state.downX < (float)width - state.unit * 2.0F && state.downY > height * 75 / 100.0F && state.downY < height * 90 / 100.0F) {
					LauncherUtils.openAlarms(state.context);
				}
			}
		default:
		}
	}
}
