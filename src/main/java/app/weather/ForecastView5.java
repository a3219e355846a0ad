/*
 * Draws a text-only forecast card: a city greeting along the bottom, the temperature and
 * upper-cased condition at a quarter of the height, and three columns of weekday names with a
 * range under each. The constructor fixes the size and paint, and onDraw rebuilds one shared path
 * for each line of text. In preview mode, sample values fill the card. Otherwise, a
 * WeatherUpdater2 posted after 350 ms, and again on each refresh, supplies the values, and a
 * ZoneTouchListener2 handles touches.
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

public final class ForecastView5 extends RelativeLayout implements Refreshable {

	public Typeface typeface;
	public String temperature = "",condition = "", city="",suffix= "",firstDay = "",
			secondDay = "",thirdDay = "",
			firstRange = "",secondRange = "",thirdRange = "";
	public final float width,height;
	public final Paint textPaint;
	public float touchX;
	public final Path path;
	public int currentTemp;
	public int minTemp;
	public boolean loaded;
	public boolean selected;
	public float touchY;
	public final float unit;
	public int maxTemp;
	public final AppPrefs settings;

	@SuppressWarnings("deprecation")
	public ForecastView5(final Context context,
						 float width,
						 float height,
						 Typeface typeface,
						 boolean preview,
						 final AppPrefs settings) {
		super(context);
		this.width = width;
		this.height = height;
		// One thirtieth of the width, used as the margin; for example, width 300 gives 10.
		this.unit = width/30;
		this.settings = settings;
		this.typeface = typeface;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setStrokeWidth(unit);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(width/15);
		path = new Path();
		if (preview) {
			this.temperature = "7°C";
			this.city = "New York";
			this.condition = "Cloudy";
			firstDay = "Mon";
			secondDay = "Tue";
			thirdDay = "Wed";
			// suffix is still empty at this point, so the ranges read just "10-20°" and so on.
			firstRange = ViewHelper.newBuilder("10-20°").append(suffix).toString();
			secondRange = ViewHelper.newBuilder("20-30°").append(suffix).toString();
			thirdRange = ViewHelper.newBuilder("30-40°").append(suffix).toString();
		} else {
			new Handler().postDelayed(new WeatherUpdater2(this), 350);
			this.setOnTouchListener(new ZoneTouchListener2(this,context,
					width, height, context));
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public void reloadLabels(){
	}

	@Override
	public void refresh(){
		new Handler().postDelayed(new WeatherUpdater2(this), 350);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The typeface and text settings are applied on every frame, so setTypeface only needs to
		// store the value and invalidate.
		textPaint.setTypeface(typeface);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(width/16);
		path.reset();
		// The path runs from unit to width, so centred text sits at (unit + width)/2, which is
		// half a unit right of the middle.
		path.moveTo(unit, height - unit);
		path.lineTo(width, height - unit);
		canvas.drawTextOnPath(new StringBuilder().append("Welcome to !").append(" ")
				.append(city).toString(), path, 0, 0, textPaint);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(width/12);
		path.reset();
		path.moveTo(2 * unit, height /4);
		// The builder returned by AngleMath.lineToAndBuilder receives the temperature and the
		// condition, which is upper-cased in the default locale.
		canvas.drawTextOnPath(AngleMath
					.lineToAndBuilder(height,4,path, width - 2*unit)
					.append(temperature).append(" ")
					.append(condition.toUpperCase()).toString(), path, 0, 0,
				textPaint);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(width/20);
		path.reset();
		// The card is split into thirds: width 300 centres the day names at x 50, 150 and 250 on
		// the half-height line. Each range is drawn on the line set by the ViewHelper and
		// GeometryHelper calls over the same span.
		path.moveTo(0, height /2);
		path.lineTo(width/3, height / 2);
		canvas.drawTextOnPath(firstDay, path, 0, 0, textPaint);
		path.reset();
		ViewHelper.moveToScaledY(height,2,3,path,0);
		GeometryHelper.lineToScaled(height,2,3,path,width/3);
		canvas.drawTextOnPath(firstRange, path, 0, 0, textPaint);
		path.reset();
		path.moveTo(width/3, height/2);
		path.lineTo(width-width/3, height/2);
		canvas.drawTextOnPath(secondDay, path, 0, 0, textPaint);
		path.reset();
		ViewHelper.moveToScaledY(height,2,3,path,width/3);
		GeometryHelper.lineToScaled(height,2,3,path,width-width/3);
		canvas.drawTextOnPath(secondRange, path, 0, 0, textPaint);
		path.reset();
		path.moveTo(width-width/3, height/2);
		path.lineTo(width, height/2);
		canvas.drawTextOnPath(thirdDay, path, 0, 0, textPaint);
		path.reset();
		ViewHelper.moveToScaledY(height,2,3,path,width-width/3);
		GeometryHelper.lineToScaled(height,2,3,path,width);
		canvas.drawTextOnPath(thirdRange, path, 0, 0, textPaint);
	}
}
