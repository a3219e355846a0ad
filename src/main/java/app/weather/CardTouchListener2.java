/*
 * Turns touches on a WeatherView7 into actions and keeps the gesture state in that view's fields.
 * ACTION_DOWN stores the point and clears the flags, a long press sets useSampleData and shows the
 * overlay, refresh sets ready, and ACTION_UP reads all of them back.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class CardTouchListener2 extends GestureTouchListener {

	public final WeatherView7 view;
	public final int width;
	public final int height;

	public CardTouchListener2(final WeatherView7 view, Context context,
							  final int width,
							  final int height) {
		super(context);
		this.view = view;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onLongPressed() {
		view.useSampleData = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh() {
		view.ready = true;
	}

	@Override
	public void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				view.stripWidth = event.getX();
				view.curveRadius = event.getY();
				view.useSampleData = false;
				view.ready = false;
				break;

			case MotionEvent.ACTION_UP:
				if(LauncherUtils.isTapGesture(view.stripWidth, event.getX(),
						view.curveRadius, event.getY(), view.useSampleData,
						view.ready)){
					// The bounds are strict, so a down point exactly on an edge, such as x == 0 or
					// x == width, opens nothing.
					if(view.stripWidth > 0 && view.stripWidth < width
						&& view.curveRadius > 0 && view.curveRadius < height){
						LauncherUtils.showWeather(view.context);
					}
				}
				break;
		}
	}
}
