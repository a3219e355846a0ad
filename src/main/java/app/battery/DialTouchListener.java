package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DialTouchListener extends GestureTouchListener
{
	/**
	 * A tap opens the power usage screen only if the press started strictly inside (0, maxX) x (0,
	 * maxY).
	 */
	public final GrayBatteryIndicatorView state;
	public final int maxX;
	public final int maxY;

	public DialTouchListener(GrayBatteryIndicatorView view, Context context, int maxX, int maxY)
	{
		super(context);
		this.state = view;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	@Override
	public void onLongPressed()
	{
		// This flag is passed to isTapGesture so that the release after a long press is not taken
		// as a tap.
		this.state.armed = true;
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

			// Action 1 is ACTION_UP. The down X is read back from state.touchX.
			case 1:
			{
				float x = event.getX();
				float y = event.getY();
				boolean isTap = LauncherUtils.isTapGesture(this.state.touchX, x, this.state.touchY, y, this.state.armed, this.state.moved);

				if (isTap && (this.state.touchX > 0.0F && this.state.touchX < this.maxX) && (this.state.touchY > 0.0F && this.state.touchY < this.maxY))
				{
					LauncherUtils.openPowerUsage(this.state.context);
				}

				break;
			}

			// Action 0 is ACTION_DOWN. The X coordinate is stored in touchX, and both flags
			// are cleared so each gesture starts fresh.
			case 0:
			{
				this.state.touchX = event.getX();
				this.state.touchY = event.getY();
				this.state.armed = false;
				this.state.moved = false;
				break;
			}
		}
	}

}
