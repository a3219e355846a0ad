/*
 * Turns touches on a RectStorageView into either a long-press overlay or a tap that opens internal
 * storage settings. The gesture state lives on the view itself. ACTION_DOWN records the start
 * point and clears the pressed and moved flags, the long-press and refresh callbacks set those
 * flags, and ACTION_UP passes all of it to LauncherUtils.isTapGesture.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DetailMeterTouchListener extends GestureTouchListener {
	/**
	 * The Detail Meter.
	 */
	public final RectStorageView detailMeter;
	public final int width, height;

	/**
	 * Instantiates a new detail meter touch listener.
	 *
	 * @param c the detail meter
	 */
	public DetailMeterTouchListener(RectStorageView c, Context context, int width, int height) {
		super(context);
		detailMeter = c;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onLongPressed() {
		detailMeter.pressed = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh() {
		detailMeter.moved = true;
	}

	@Override
	public void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				detailMeter.touchX = event.getX();
				detailMeter.touchY = event.getY();
				detailMeter.pressed = false;
				detailMeter.moved = false;
				break;
			}
			case MotionEvent.ACTION_UP: {
				float currentX = event.getX();
				float currentY = event.getY();
				if (LauncherUtils.isTapGesture(detailMeter.touchX, currentX, detailMeter.touchY, currentY, detailMeter.pressed, detailMeter.moved)) {
					// The bounds test uses the down point, not the release point, and its
					// comparisons are strict, so a press that starts exactly on an edge (x of 0 or
					// width) never opens settings.
					if (detailMeter.touchX > 0 && detailMeter.touchX < width && detailMeter.touchY > 0 && detailMeter.touchY < height) {
						LauncherUtils.openInternalStorageSettings(detailMeter.context);
					}
				}
				break;
			}
		}
	}
}
