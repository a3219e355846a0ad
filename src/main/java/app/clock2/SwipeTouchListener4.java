/*
 * Touch handler for a PathTimeView that keeps its state in the owner's downX, downY, selected and
 * pressed fields. ACTION_DOWN records the position and clears both flags. ACTION_UP opens the
 * alarms screen when LauncherUtils.isTapGesture accepts the down and up points with those flags
 * and the press began inside the bounds. A long press sets selected and shows the overlay, refresh
 * sets pressed, and other actions are ignored.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeTouchListener4 extends GestureTouchListener {
	
	public final PathTimeView owner;
	public final int maxWidth;
	public final int maxHeight;
	
	public SwipeTouchListener4(PathTimeView owner, Context context, int maxWidth, int maxHeight) {
		super(context);
		this.owner = owner;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}
	
	@Override
	public final void onLongPressed() {
		owner.selected = true;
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
				if (LauncherUtils.isTapGesture(owner.downX, upX, owner.downY, upY, owner.selected, owner.pressed)) {
					// The bounds are strict: a press at x 0 or at maxWidth does not count.
					if (this.owner.downX > 0 && this.owner.downX < this.maxWidth) {
						if (this.owner.downY > 0 && this.owner.downY < this.maxHeight) {
							LauncherUtils.openAlarms(owner.context);
						}
					}
				}
			}
			return;
		}
		owner.downX = ev.getX();
		owner.downY = ev.getY();
		owner.selected = false;
		owner.pressed = false;
	}
	
}
