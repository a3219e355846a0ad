/*
 * Handles touches for a CloudView. On press it stores the point and clears pressed and released. A
 * long press sets pressed and shows the overlay, and the refresh callback sets released. On
 * release the weather screen opens when isTapGesture accepts the gesture and the press landed in
 * either of two rectangles. The constructor's touchSlop and right values serve as bounds of those
 * rectangles.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class WeatherTouchListener6 extends GestureTouchListener {
    public final CloudView owner;
    public final float touchSlop;
    public final float right;
    public final Context appContext;
	
	public WeatherTouchListener6(CloudView owner, Context context,float touchSlop, float right, Context appContext) {
        super(context);
        this.owner = owner;
        this.touchSlop = touchSlop;
        this.right = right;
        this.appContext = appContext;
    }

	@Override
	public void onLongPressed() {
		this.owner.pressed = true;
		Launcher.showOverlay();
	}
	
	@Override
	public void refresh() {
		this.owner.released = true;
	}
	
	@Override
	public void onPreTouch(View view, MotionEvent event) {
		int action = event.getAction();
		switch (action){
			case MotionEvent.ACTION_DOWN:
				this.owner.touchX = event.getX();
				this.owner.touchY = event.getY();
				// Both flags are reset on each press, so only the current gesture's long press or
				// refresh is passed to isTapGesture.
				this.owner.pressed = false;
				this.owner.released = false;
            break;
            
			case MotionEvent.ACTION_UP:
            float x = event.getX();
            float y = event.getY();
            
				if (LauncherUtils.isTapGesture(this.owner.touchX, x, this.owner.touchY, y, this.owner.pressed, this.owner.released)) {
				// There are two hit areas, both tested on the down point with strict bounds. The
				// first is x from 0 to touchSlop with y from halfHeight to right. The second is x
				// from quarterWidth to three quarters of touchSlop with y from 0 to halfHeight.
				// With touchSlop 400, the second area's upper x bound is 300.
				if((this.owner.touchX > 0.0F && this.owner.touchX < this.touchSlop && this.owner.touchY > this.owner.halfHeight && this.owner.touchY < this.right) || (this.owner.touchX > this.owner.quarterWidth && this.owner.touchX < 3.0F * this.touchSlop / 4.0F && this.owner.touchY > 0.0F && this.owner.touchY < this.owner.halfHeight)) {
                	// The weather screen is opened with appContext, the last constructor argument,
                	// not the context given to the superclass.
                	LauncherUtils.showWeather(this.appContext);
                }
				}
            

            break;
        }
	}

   
}
