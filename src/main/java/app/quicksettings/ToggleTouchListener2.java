/*
 * Opens Wi-Fi, Bluetooth or airplane settings when a tap lands in one of three horizontal bands of
 * a QuickToggleView, keeping the gesture's start point and flags on that view. ACTION_DOWN records
 * the start and clears the flags. ACTION_UP hit-tests the start point only if isTapGesture accepts
 * the press.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ToggleTouchListener2 extends GestureTouchListener {
	public final QuickToggleView state;
	public final int width;

	public ToggleTouchListener2(QuickToggleView view, Context context, int i) {
		super(context);
		this.state = view;
		this.width = i;
	}

	@Override
	public final void onLongPressed() {
		this.state.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		this.state.moved = true;
	}

	@Override
	public final void onPreTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.state.touchX = motionEvent.getX();
				this.state.touchY = motionEvent.getY();
				this.state.longPressed = false;
				this.state.moved = false;
				return;
			case MotionEvent.ACTION_UP:
				if (LauncherUtils.isTapGesture(this.state.touchX, motionEvent.getX(), this.state.touchY, motionEvent.getY(), this.state.longPressed, this.state.moved)) {
					// Bands span the full width from 0 to width and are tested independently, with
					// bounds excluded. With quarterHeight 100, textSize 20 and rowGap 60, Wi-Fi
					// takes y 80 to 100 and Bluetooth y 120 to 160.
					if (this.state.touchX > 0.0f && this.state.touchX < ((float) this.width)) {
						if (this.state.touchY > ((float) this.state.quarterHeight) - this.state.textSize && this.state.touchY < (float) this.state.quarterHeight) {
							LauncherUtils.openWifiSettings(this.state.context);
						}
					}
					if (this.state.touchX > 0.0f && this.state.touchX < ((float) this.width)) {
						if (this.state.touchY > ((float) this.state.quarterHeight) + this.state.textSize && this.state.touchY < ((float) this.state.quarterHeight) + this.state.rowGap) {
							LauncherUtils.openBluetoothSettings(this.state.context);
						}
					}
					if (this.state.touchX > 0.0f && this.state.touchX < ((float) this.width)) {
						// The airplane band starts twelve stroke widths below quarterHeight and
						// ends bigRowGap below it.
						if (this.state.touchY > ((float) this.state.quarterHeight) + (12 * this.state.strokeWidth) && this.state.touchY < ((float) this.state.quarterHeight) + this.state.bigRowGap) {
							LauncherUtils.openAirplaneSettings(this.state.context);
							return;
						}
						return;
					}
					return;
				}
				return;
			default:
		}
	}
}
