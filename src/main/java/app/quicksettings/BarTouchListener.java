/*
 * Turns taps on a ToggleLinesView into launches of the Wi-Fi, Bluetooth, mobile data or airplane
 * settings screens. The touch origin and the long-press and swipe flags live on the shared view
 * object, so the view and this listener read the same gesture state. A press must begin with
 * ACTION_DOWN, which resets that state, before its ACTION_UP can be judged as a tap and
 * hit-tested.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BarTouchListener extends GestureTouchListener {
	public final ToggleLinesView state;
	public final float width;
	public final Context context2;

	public BarTouchListener(ToggleLinesView toggleLinesView, Context context, float width, Context context2) {
		super(context);
		this.state = toggleLinesView;
		this.width = width;
		this.context2 = context2;
	}

	@Override
	public final void onLongPressed() {
		// Setting the flag makes isTapGesture reject the release that ends this press, so a long
		// press shows the overlay but opens no settings screen.
		this.state.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		// Marks the gesture as a swipe for the same reason, since the following ACTION_UP passes
		// this flag to isTapGesture.
		this.state.swiped = true;
	}

	@Override
	public final void onPreTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.state.touchX = motionEvent.getX();
				this.state.touchY = motionEvent.getY();
				this.state.longPressed = false;
				this.state.swiped = false;
				return;
			case MotionEvent.ACTION_UP:
				if (LauncherUtils.isTapGesture(this.state.touchX, motionEvent.getX(), this.state.touchY, motionEvent.getY(), this.state.longPressed, this.state.swiped)) {
					// Hit-testing uses the press-down point, not the release point. Each zone is
					// an open square reaching gap on every side of its centre. With width 400 and
					// gap 20, the lower row's centre is at y 300, so touchY must lie strictly
					// between 280 and 320.
					if (this.state.touchX > ((float) this.state.leftPad) - ((float) this.state.gap) && this.state.touchX < ((float) this.state.leftPad) + ((float) this.state.gap) && this.state.touchY > (this.width * 3.0f) / 4.0f - ((float) this.state.gap) && this.state.touchY < (this.width * 3.0f) / 4.0f + ((float) this.state.gap)) {
						LauncherUtils.openAirplaneSettings(this.context2);
						return;
					} else if (this.state.touchX > (((float) this.state.rightEdge) * 98.0f) / 100.0f - ((float) this.state.gap) && this.state.touchX < (((float) this.state.rightEdge) * 98.0f) / 100.0f + ((float) this.state.gap) && this.state.touchY > (this.width * 3.0f) / 4.0f - ((float) this.state.gap) && this.state.touchY < (this.width * 3.0f) / 4.0f + ((float) this.state.gap)) {
						LauncherUtils.openMobileDataSettings(this.context2);
						return;
					} else if (this.state.touchX > (((float) this.state.rightEdge) * 98.0f) / 100.0f - ((float) this.state.gap) && this.state.touchX < (((float) this.state.rightEdge) * 98.0f) / 100.0f + ((float) this.state.gap) && this.state.touchY > ((float) this.state.rowOffset) - ((float) this.state.gap) && this.state.touchY < ((float) this.state.rowOffset) + ((float) this.state.gap)) {
						LauncherUtils.openBluetoothSettings(this.context2);
						return;
					} else if (this.state.touchX > ((float) this.state.leftPad) - ((float) this.state.gap) && this.state.touchX < ((float) this.state.leftPad) + ((float) this.state.gap) && this.state.touchY > ((float) this.state.rowOffset) - ((float) this.state.gap) && this.state.touchY < ((float) this.state.rowOffset) + ((float) this.state.gap)) {
						LauncherUtils.openWifiSettings(this.context2);
						return;
					} else {
						return;
					}
				}
				return;
			default:
		}
	}
}
