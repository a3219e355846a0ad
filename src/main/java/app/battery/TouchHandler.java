/*
 * A down resets the view's gesture state, a long press shows the launcher overlay, and the
 * movement callback marks the gesture as moved. On up, the power usage screen opens only for a
 * gesture isTapGesture accepts whose down point fell in the central region, from one fifth to
 * three quarters of both the width and the height.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for BatteryLevelView4. It keeps the down point in touchX/touchY and uses
 * longPressed/moved as long-press and moved flags.
 */
public final class TouchHandler extends GestureTouchListener {
	public final BatteryLevelView4 chargeView;
	public final float width;
	public final float height;
	public final Context context;

	/**
	 * The first context goes to GestureTouchListener; targetContext is kept and used to open the
	 * power usage screen.
	 */
	public TouchHandler(BatteryLevelView4 chargeView, Context context, float width, float height, Context targetContext) {
		super(context);
		this.chargeView = chargeView;
		this.width = width;
		this.height = height;
		this.context = targetContext;
	}

	@Override
	public void onLongPressed() {
		chargeView.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh() {
		// Sets moved, which is passed to isTapGesture on the up event.
		chargeView.moved = true;
	}

	@Override
	public void onPreTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			chargeView.touchX = event.getX();
			chargeView.touchY = event.getY();
			chargeView.longPressed = false;
			chargeView.moved = false;
			break;

		case MotionEvent.ACTION_UP:
			float fillRatioEnd = event.getX();
			float extraAngleEnd = event.getY();

			// E.g. width 400 and height 200 accept down points with x in (80, 300) and y in (40,
			// 150); the up point only feeds the tap test.
			if(LauncherUtils.isTapGesture(chargeView.touchX, fillRatioEnd, chargeView.touchY, extraAngleEnd, chargeView.longPressed, chargeView.moved) && (chargeView.touchX > width / 5.0f && chargeView.touchX < width * 3 / 4.0f && chargeView.touchY > height / 5.0f && chargeView.touchY < height * 3 / 4.0f)){
				LauncherUtils.openPowerUsage(context);
			}
			break;
		default:
			break;
		}
	}
}
