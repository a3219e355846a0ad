/*
 * Shows a compact weather label: the city in bold across the middle, and the temperature with the
 * condition below it. Both lines are centred on one horizontal path built in the constructor. A
 * preview instance gets fixed sample strings. A live one posts a TempUnitUpdater after 350 ms and
 * installs an anonymous GestureTouchListener: a tap in the upper-left part of the view opens the
 * weather screen, and a long press shows the overlay. refresh posts another updater, and onDraw
 * only reads the string fields.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;


public final class SimpleWeatherView extends RelativeLayout implements Refreshable
{

    public String strCondition="";
    public String strTmp="";
    public String strCityName="";
    public String unit="";

    public float touchY, touchX;
    /**
     * unitSize is one sixtieth of the constructor width. Only height is stored; the width used by
     * the touch test is captured from the constructor parameter.
     */
    public final float height, unitSize;
    public final Path path;
    public boolean moved,pressed;
    public final Paint paint;
    public Typeface typeface;
    /**
     * bold is built once and always used for the city, so setTypeface only changes the temperature
     * and condition line.
     */
    public final Typeface bold;


    public final AppPrefs callback;

    public SimpleWeatherView(Context paramContext, Typeface paramTypeface, float width, float height, boolean isLoaded, AppPrefs callback)
    {
        super(paramContext);
        this.typeface=paramTypeface;
        this.height=height;
        unitSize=width/60;
        this.callback = callback;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        path.reset();
        // The path spans the full width at half the height, so centre-aligned text on it is
        // centred at width / 2.
        path.moveTo(0, 50 * height / 100);
        path.lineTo(width, 50 *height / 100);
        bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

        if (isLoaded){
            strTmp = 7 + "°C";
            strCityName = "New York";
            strCondition = "Cloudy";
        }else{
            Handler handler = new Handler();
            TempUnitUpdater updater = new TempUnitUpdater(this);
            handler.postDelayed(updater, 350);
            
            setOnTouchListener(new GestureTouchListener(paramContext) {

            	@Override
        		public final void onLongPressed() {
            		// pressed and moved are the two flags passed to isTapGesture, and ACTION_DOWN
            		// clears both.
            		pressed = true;
                    Launcher.showOverlay();
        		}
        		
        		@Override
        		public final void refresh() {
        			moved = true;
        		}
        		
        		@Override
        		public final void onPreTouch(View v, MotionEvent event) {
        			// Because getAction is compared unmasked, move, cancel and second-pointer
        			// events match no case and leave the state unchanged.
        			switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    	touchX = event.getX();
                    	touchY = event.getY();
                    	pressed = false;
                    	moved = false;
                        break;
                    case MotionEvent.ACTION_UP:
                    	float currentX = event.getX();
                        float currentY = event.getY();
                        if (LauncherUtils.isTapGesture(
                        		touchX, currentX, touchY, currentY, pressed, moved)
                        ) {
                            // The test uses the down point. For width 300 and height 200, a tap
                            // counts only if it started with x between 0 and 200 and y between 0
                            // and 150, limits excluded.
                            if (touchX > 0 && touchX < width * 2 / 3 && touchY > 0 && touchY < height * 3 / 4) {
                            	LauncherUtils.showWeather(paramContext);
                            }
                        }
                }
        		}
        	});
        }
    }

    @Override
    public final void setTypeface(Typeface paramTypeface)
    {
    	this.typeface=paramTypeface;
        invalidate();
    }
    @Override
    public final void reloadLabels(){
    }
    @Override
    public final void refresh(){
        // Each call queues another updater without removing earlier ones.
        Handler handler = new Handler();
        TempUnitUpdater updater = new TempUnitUpdater(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas paramCanvas)
    {
        super.onDraw(paramCanvas);

        //  Condition
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(7 * unitSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        // This line is drawn 40% of the height below the midline at size 7 × unitSize. For width
        // 300 and height 200 that is size 35 at y 180, while the city uses size 70 at y 100.
        paramCanvas.drawTextOnPath(strTmp + " " + strCondition, path, 0, 40 * height / 100, paint);

        // Location
        paint.setTextSize(14 * unitSize);
        paint.setTypeface(bold);
        paramCanvas.drawTextOnPath(strCityName, path, 0, 0, paint);
    }

}
