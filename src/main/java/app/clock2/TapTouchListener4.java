/*
 * Touch handler for a PathTextView that keeps its state in the owner's startX, startY, moved and
 * pressed fields. ACTION_DOWN records the position and clears both flags. ACTION_UP opens the
 * alarms screen when LauncherUtils.isTapGesture accepts the gesture and the press began strictly
 * inside maxWidth by maxHeight. A long press sets moved and shows the overlay, and refresh sets
 * pressed.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapTouchListener4 extends GestureTouchListener {
	
	public final PathTextView owner;
	public final int maxWidth;
	public final int maxHeight;
	
	public TapTouchListener4(PathTextView owner, Context context, int maxWidth, int maxHeight) {
		super(context);
		this.owner = owner;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}
	
	@Override
	public final void onLongPressed() {
		owner.moved = true;
		Launcher.showOverlay();
	}
	
	@Override
	public final void refresh() {
		owner.pressed = true;	
	}
	
	@Override
	public final void onPreTouch(View v, MotionEvent ev) {
		int action = ev.getAction();
		if (action != MotionEvent.ACTION_DOWN) {
			if (action == MotionEvent.ACTION_UP) {
				float upX = ev.getX();
				float upY = ev.getY();
				if (LauncherUtils.isTapGesture(owner.startX, upX, owner.startY, upY, owner.moved, owner.pressed)) {
					// A press exactly on an edge, such as startX 0, does not open the alarms
					// screen.
					if (owner.startX > 0 && owner.startX < maxWidth) {
						if (owner.startY > 0 && owner.startY < maxHeight) {
							LauncherUtils.openAlarms(owner.context);
						}
					}
				}
			}
			return;
		}
		owner.startX = ev.getX();
		owner.startY = ev.getY();
		owner.moved = false;
		owner.pressed = false;
	}
	
}
