/*
 * Handles touches for a WeatherDialView2. On press it records the down point on the owner and
 * clears two flags, and the long-press and refresh callbacks set those flags. On release it opens
 * the weather screen when isTapGesture accepts the gesture and the press began inside the dial's
 * square bounds.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ForecastTouchListener2 extends GestureTouchListener {
    public final WeatherDialView2 owner;
	
	public ForecastTouchListener2(WeatherDialView2 owner, Context context) {
        super(context);
        this.owner = owner;
    }

	@Override
	public void onLongPressed() {
		// A long press sets isRefreshing and shows the launcher overlay. The flag is later passed
		// to isTapGesture on release.
		this.owner.isRefreshing = true;
		Launcher.showOverlay();
	}
	
	@Override
	public void refresh() {
		this.owner.isSelected = true;
	}
	
	@Override
	public void onPreTouch(View view, MotionEvent event) {
		int action = event.getAction();
		switch (action){
			case MotionEvent.ACTION_DOWN:
				this.owner.touchX = event.getX();
				this.owner.touchY = event.getY();
				// Both flags are cleared on each new press, so values from an earlier gesture do
				// not carry into this one.
				this.owner.isRefreshing = false;
				this.owner.isSelected = false;
            break;
            
			case MotionEvent.ACTION_UP:
            float x = event.getX();
            float y = event.getY();
            
				if (LauncherUtils.isTapGesture(this.owner.touchX, x, this.owner.touchY, y, this.owner.isRefreshing, this.owner.isSelected)) {
				// The box test uses the down point, not the release point, with strict bounds. For
				// centerX 100 and radius 40, touchX must lie between 60 and 140, exclusive, and
				// the same rule applies to touchY around centerY.
				if(this.owner.touchX > (this.owner.centerX - this.owner.radius) && this.owner.touchX < (this.owner.centerX + this.owner.radius) && this.owner.touchY > (this.owner.centerY - this.owner.radius) && this.owner.touchY < (this.owner.centerY + this.owner.radius)) {
                	LauncherUtils.showWeather(this.owner.context);
                }
				}
            

            break;
        }
	}
	
	
}
