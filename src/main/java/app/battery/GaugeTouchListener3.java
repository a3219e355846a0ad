/*
 * Turns touches on a BatteryIndicatorView into launcher actions by writing the view's public
 * prevX, prevY, longPressed and moved fields. A long press shows the overlay. A tap opens the
 * power usage screen if the press began strictly inside 0..maxX by 0..maxY.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class GaugeTouchListener3 extends GestureTouchListener
{
	public final BatteryIndicatorView state;
	public final int maxX;
	public final int maxY;

	public GaugeTouchListener3(BatteryIndicatorView view, Context context, int maxX, int maxY)
	{
		super(context);
		this.state = view;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	@Override
	public void onLongPressed()
	{
		this.state.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh()
	{
		this.state.moved = true;
	}

	@Override
	public void onPreTouch(View view, MotionEvent event)
	{
		int action = event.getAction();

		switch (action)
		{
			default:
				break;

			// 1 is MotionEvent.ACTION_UP; isTapGesture receives the stored down point, the up
			// point and both flags.
			case 1:
			{
				float x = event.getX();
				float y = event.getY();
				boolean isTap = LauncherUtils.isTapGesture(this.state.prevX, x, this.state.prevY, y, this.state.longPressed, this.state.moved);

				if (isTap && (this.state.prevX > 0.0F && this.state.prevX < this.maxX) && (this.state.prevY > 0.0F && this.state.prevY < this.maxY))
				{
					LauncherUtils.openPowerUsage(this.state.context);
				}

				break;
			}

			// 0 is MotionEvent.ACTION_DOWN; recording the press point and clearing both flags
			// starts each gesture fresh.
			case 0:
			{
				this.state.prevX = event.getX();
				this.state.prevY = event.getY();
				this.state.longPressed = false;
				this.state.moved = false;
				break;
			}
		}
	}

}
