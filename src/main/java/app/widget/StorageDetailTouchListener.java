/*
 * Turns touches on a MemoryBarView5 into either a long-press overlay or a tap that opens internal
 * storage settings. The down point and the pressed and moved flags are kept on the view, and
 * LauncherUtils.isTapGesture judges them at ACTION_UP.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class StorageDetailTouchListener extends GestureTouchListener {
	public final MemoryBarView5 storageDetailMeter;
	public final int width, height;
	public final Context context;

	/**
	 * The first context goes to GestureTouchListener; the second is the one stored here and used
	 * to open settings.
	 */
	public StorageDetailTouchListener(MemoryBarView5 c, Context context, int width, int height, Context context1) {
		super(context);
		storageDetailMeter = c;
		this.width = width;
		this.height = height;
		this.context = context1;
	}

	@Override
	public void onLongPressed() {
		storageDetailMeter.pressed = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh() {
		storageDetailMeter.moved = true;
	}

	@Override
	public void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				storageDetailMeter.touchX = event.getX();
				storageDetailMeter.touchY = event.getY();
				storageDetailMeter.pressed = false;
				storageDetailMeter.moved = false;
				break;
			}
			case MotionEvent.ACTION_UP: {
				float currentX = event.getX();
				float currentY = event.getY();
				if (LauncherUtils.isTapGesture(storageDetailMeter.touchX, currentX, storageDetailMeter.touchY, currentY, storageDetailMeter.pressed, storageDetailMeter.moved)) {
					// Bounds are checked on the down point with strict comparisons, so a press
					// that starts exactly on an edge does not count as a tap.
					if (storageDetailMeter.touchX > 0 && storageDetailMeter.touchX < width && storageDetailMeter.touchY > 0 && storageDetailMeter.touchY < height) {
						LauncherUtils.openInternalStorageSettings(context);
					}
				}
				break;
			}
		}
	}
}
