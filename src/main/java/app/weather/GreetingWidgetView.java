/*
 * A RelativeLayout that draws three lines of text with one white paint: a large temperature, the
 * condition in upper case, and a "Hello ! " greeting followed by the city. In preview mode, sample
 * strings are set directly. Otherwise a WeatherUpdateTask4 is posted after 350 ms and a touch
 * listener is attached, and refresh posts the same task again. The string fields start empty, so a
 * draw before the task runs shows only the bare greeting.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import app.wallpaper.GeometryHelper;

public final class GreetingWidgetView extends RelativeLayout implements Refreshable{
    public final float viewWidth,viewHeight,textPadding;
	public final Paint paint;
	public final Path path;
    public float touchX,touchY;
    public boolean longPressed;
	public Typeface typeface;
	public String tempText = "",condition = "",city = "",unit = "";
 
 	public boolean swiped;

    public final AppPrefs weatherData;

    public GreetingWidgetView(Context context, float width, float height, boolean preview, AppPrefs weatherData) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        // Sizes scale with the width. For width 300 the padding is 10, and the paint starts with
        // text size 20 and stroke width 10.
        this.textPadding = width / 30.0F;
        this.weatherData = weatherData;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.textPadding);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize(width / 15.0F);
        this.path = new Path();
        if (preview) {
            this.tempText = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
        } else {
            // A Handler created with no arguments is bound to the constructing thread's looper, so
            // the task runs on that thread after 350 ms.
            Handler handler = new Handler();
            WeatherUpdateTask4 task = new WeatherUpdateTask4(this);
            handler.postDelayed(task, 350L);
            this.setOnTouchListener(new WidgetTouchListener3(this,context,width,height, context));
        }

    }

	@Override
	public void refresh(){
		Handler handler = new Handler();
		WeatherUpdateTask4 task = new WeatherUpdateTask4(this);
		handler.postDelayed(task, 350L);
	}
	
	@Override
	public void setTypeface(Typeface tf){
	}

	@Override
	public void reloadLabels(){
		
	}


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint and path are shared by all three lines, so each block sets alignment and size
        // and resets the path before use. Without the reset, this line's path would be joined to
        // the previous one.
        this.paint.setTextAlign(Paint.Align.CENTER);
        // The temperature uses a sixth of the width (50 for width 300) with centred alignment. It
        // is drawn on a path built by the ViewHelper and GeometryHelper helpers with factors 2 and
        // 3.
        this.paint.setTextSize(this.viewWidth / 6.0F);
        this.path.reset();
        ViewHelper.moveToScaledY(this.viewHeight, 2.0F, 3.0F, this.path, this.textPadding);
		Path textPath = this.path;
		float lineEnd = this.viewWidth / 3.0F;
		GeometryHelper.lineToScaled(this.viewHeight, 2.0F, 3.0F, textPath, lineEnd);
        canvas.drawTextOnPath(this.tempText, this.path, 0.0F, 0.0F, this.paint);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setTextSize(this.viewWidth / 15.0F);
        this.path.reset();
        // The condition line runs at one third of the height, from one padding past the left third
        // to one padding short of the right edge. A vertical offset of textPadding places the text
        // below the path.
        this.path.moveTo(this.viewWidth / 3.0F + this.textPadding, this.viewHeight / 3.0F);
        this.path.lineTo(this.viewWidth - this.textPadding, this.viewHeight / 3.0F);
        String upperLocation = this.condition.toUpperCase();
        canvas.drawTextOnPath(upperLocation, this.path, 0.0F, this.textPadding, this.paint);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setTextSize(this.viewWidth / 16.0F);
        this.path.reset();
		textPath = this.path;
		lineEnd = this.viewWidth / 3.0F + this.textPadding;
		// The greeting path starts one padding past the left third and ends one padding short of
		// the right edge at two thirds of the height. It uses the smaller size width/16.
		ViewHelper.moveToScaledY(this.viewHeight, 2.0F, 3.0F, textPath, lineEnd);
        this.path.lineTo(this.viewWidth - this.textPadding, this.viewHeight * 2.0F / 3.0F);
        String greeting = "Hello ! " + this.city;
        canvas.drawTextOnPath(greeting, this.path, 0.0F, this.textPadding, this.paint);
    }


}
