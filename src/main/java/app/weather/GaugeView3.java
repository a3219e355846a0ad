/*
 * Draws a round temperature gauge on the canvas. It paints a tinted 240-degree wedge, a coloured
 * ring, and a translucent band whose sweep from the top follows rawTemp. Over these come minor and
 * major ticks, nine scale numbers in Celsius or Fahrenheit, a small inner circle, and text for the
 * current reading, city, condition and two day summaries. Sizes are fractions of the width set
 * once in the constructor; onDraw reuses one Paint, Path and RectF and overwrites arcRadius and
 * the tick fields as scratch values. Preview mode fills sample strings; otherwise the constructor
 * posts an HourlyRefresher after 350 ms and installs a QuadrantTapListener, and refresh posts
 * another.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class GaugeView3 extends RelativeLayout implements Refreshable {

	public int widthPx;
	public int heightPx;
	public final Context context;
	public final AppPrefs callback;
	/**
	 * Read by onDraw, clamped to the range of the unit in unitCode and turned into the band's
	 * sweep.
	 */
	public int rawTemp;

	@Override
	public final void setTypeface(final Typeface styleBold) {
		// Replaces the font for all gauge text and redraws.
		gaugeTypeface = styleBold;
		invalidate();
	}
	
	@Override
	public final void reloadLabels() {
		// Day names from LauncherUtils.formatDateOffset with pattern EEE and offsets 0 and 1,
		// shown above the two bottom summaries.
		mondayLabel = LauncherUtils.formatDateOffset("EEE", 0);
		tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 1);
		invalidate();
	}
	
	@Override
	public final void refresh() {
		new Handler().postDelayed(new HourlyRefresher(this), 350);
	}
	
	public Paint arcPaint;
	public Path arcPath;
	public RectF arcRect;
	public String colorHex;
	public Typeface gaugeTypeface;
	/**
	 * Only a case-insensitive C selects the Celsius needle scale, and only F the Fahrenheit
	 * numbers; the empty start value takes the Fahrenheit needle scale with Celsius numbers.
	 */
	public String unitCode = "";
	public float halfWidth;
	public float thirdWidth;
	public float quarterWidth;
	public float fifteenthWidth;
	public float unitStroke;
	public float tenthWidth;
	public float thirteenthWidth;
	public float twentySixthWidth;
	public float fourteenthWidth;
	public float threeHalfUnit;
	public float thirdUnitStroke;
	public float halfUnitStroke;
	public float centerX;
	public float centerY;
	public float arcRadius;
	public double tickX;
	public double tickY;
	public double tickAngle;
	public float sevenHalfUnit;
	public String cityName = "";
	public String conditionText = "";
	public String currentTempText = "";
	public String lowLabel = "";
	public String highLabel = "";
	public String mondayLabel = "";
	public String tuesdayLabel = "";
	public float touchY;
	public float needleAngle;
	public int clampedTemp;
	public boolean longPressed;
	public int tickIndex;
	public int tickCount;
	public boolean moved;
	public float touchX;
	public float sevenththWidth;

	public GaugeView3(final Context context, final int width, final int height, final String colorHex, final Typeface styleBold, final boolean isActive, final AppPrefs callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		this.colorHex = colorHex;
		this.gaugeTypeface = styleBold;
		widthPx = width;
		heightPx = height;
				
		// With width 500: halfWidth 250, thirdWidth 166.7, sevenththWidth 71.4, fourteenthWidth
		// 35.7, tenthWidth 50; unitStroke 10, halfUnitStroke 5, thirdUnitStroke 3.3, threeHalfUnit
		// 15, sevenHalfUnit 35.
		halfWidth = width/2f;
		thirdWidth = width/3f;
		quarterWidth = width/4f;
		sevenththWidth= width/7f;
		tenthWidth = width/10f;
		thirteenthWidth= width/13f;
		fourteenthWidth= width/14f;
		fifteenthWidth = width/15f;
		twentySixthWidth = width/26f;
		
		unitStroke= width/50f;
		halfUnitStroke= unitStroke/2f;
		thirdUnitStroke = unitStroke/3f;
		threeHalfUnit = 3*unitStroke/2f;
		sevenHalfUnit = 7*unitStroke/2f;

		// The centre uses half the width and half the height, while every radius depends on width
		// alone.
		centerX = halfWidth;
		centerY = height/2f;
		
		arcRect = new RectF();
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPath = new Path();

		if (isActive) {
			// Sample data for the preview
			cityName = "New York";
			conditionText = "Cloudy";
			currentTempText = 7+"\u00b0C";
			mondayLabel = "Mon";
			tuesdayLabel = "Tue";
			lowLabel = "5-10\u00b0C";
			highLabel = "2-12\u00b0C";
		} 
		else {
			// Until the refresher runs, text fields are empty and rawTemp is 0.
			new Handler().postDelayed(new HourlyRefresher(this), 350);	
			setOnTouchListener(new QuadrantTapListener(this, context, width, height));
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		arcPaint.setTextAlign(Align.CENTER);
		arcPaint.setTypeface(gaugeTypeface);
		arcPaint.setStrokeWidth(unitStroke/4);

		// Background wedge of radius halfWidth minus 1.5 units, 235 at width 500. Android measures
		// angles clockwise from 3 o'clock, so start 150 and sweep 240 run from lower left over the
		// top to lower right (390 = 30). useCenter true closes it into a pie.
		arcRadius = halfWidth - threeHalfUnit;
		arcPaint.setStyle(Style.FILL);
		ViewHelper.setColorFromBuilder(new StringBuilder().append("#26"), colorHex,
                arcPaint);
		arcRect.set(centerX-arcRadius, centerY-arcRadius, centerX+arcRadius, centerY+arcRadius);
		canvas.drawArc(arcRect, 150f, 240f, true, arcPaint);

		arcPaint.setStrokeWidth(unitStroke);
		arcPaint.setStyle(Style.STROKE);
		ViewHelper.setColorFromBuilder(new StringBuilder().append("#"),	colorHex,
                arcPaint);
		// Ring radius 250-15-71.4-5 ≈ 158.6, drawn 10 wide, so it covers 153.6 to 163.6; it starts
		// half a degree later and runs one degree longer than the wedge.
		arcRadius = halfWidth - threeHalfUnit - sevenththWidth - halfUnitStroke;
		arcRect.set(centerX-arcRadius, centerY-arcRadius, centerX+arcRadius, centerY+arcRadius);
		canvas.drawArc(arcRect, 150f+0.5f, 241f, false, arcPaint);		

		// The band is sevenththWidth wide around radius 250-15-35.7 ≈ 199.3, so it covers 163.6 to
		// 235, from the ring's outer edge to the wedge rim. arcRect keeps this size for the band
		// and both tick loops.
		arcPaint.setStrokeWidth(sevenththWidth);
		arcRadius = halfWidth - threeHalfUnit-fourteenthWidth;
		arcRect.set(centerX-arcRadius, centerY-arcRadius, centerX+arcRadius, centerY+arcRadius);

		// Clamp the temperature to the gauge range and scale it to a sweep angle
		clampedTemp = rawTemp;
		// Any unit but C clamps to -160..160 and scales by 0.7625, so 160 maps to 122. clampedTemp
		// is an int, so *= truncates toward zero, e.g. 50 becomes 38.
		if (!unitCode.equalsIgnoreCase("C")) {
			if (clampedTemp < -160)
				clampedTemp = -160;
			else if (clampedTemp > 160)
				clampedTemp = 160;
			clampedTemp *= 0.7625;
		} 
		else {
			// Celsius clamps to -60..60 and scales by 2.0333: 60 gives 121, 7 gives 14, -10 gives
			// -20.
			if (clampedTemp > 60)
				clampedTemp = 60;
			else if (clampedTemp <= -60)
				clampedTemp = -60;
			clampedTemp *= 2.0333;
		}
		// The sweep starts at -90, the top of the circle: positive values run clockwise to the
		// right, negative ones counter-clockwise to the left.
		needleAngle = clampedTemp;
		arcPaint.setStyle(Style.STROKE);
		ViewHelper.setColorFromBuilder(
                new StringBuilder().append("#80"), colorHex, arcPaint);
		// Negative sweeps are shortened by 1.5 degrees, so -20 is drawn as -18.5.
		if (needleAngle < 0){
			needleAngle += 1.5f;
			canvas.drawArc(arcRect, -90, needleAngle, false, arcPaint);		
		} else 
			canvas.drawArc(arcRect, -90, needleAngle, false, arcPaint);		

		arcPaint.setColor(Color.parseColor("#66FFFFFF"));
		// 41 translucent minor ticks, each one degree of the wide band, placed every 6 degrees
		// from 150.5 to 390.5 to span the whole 240.
		for (int i=0; i<41; i++) {
			canvas.drawArc(arcRect, 150f+0.5f+i*6, 1, false, arcPaint);		
		}

		arcPaint.setColor(Color.WHITE);
		// Indices 0, 5, …, 40 get a white 1.5-degree major tick, nine in all, 30 degrees apart.
		// Starting 0.25 earlier centres each on its minor tick, both at 151 for i = 0.
		for (int i=0; i<41; i++) {
			if (i%5 == 0)
				canvas.drawArc(arcRect, 150f+0.5f-0.25f+i*6, 1.5f, false, arcPaint);		
		}
		
		arcPaint.setStyle(Style.STROKE);
		ViewHelper.setColorFromBuilder(new StringBuilder().append("#"),	colorHex,
                arcPaint);

		// Inner circle at radius 250-166.7-20 ≈ 63.3, stroked thirdUnitStroke wide in the theme
		// colour.
		arcPaint.setStrokeWidth(thirdUnitStroke);
		arcRadius = halfWidth-thirdWidth-2*unitStroke;
		arcRect.set(centerX-arcRadius, centerY-arcRadius, centerX+arcRadius, centerY+arcRadius);
		canvas.drawArc(arcRect, 0, 360, false, arcPaint);

		arcPaint.setStyle(Style.FILL);
		arcPaint.setColor(Color.BLACK);
		arcPaint.setTypeface(gaugeTypeface);
		// Scale numbers use width/20, 25 px at width 500.
		arcPaint.setTextSize(widthPx/20f);
		
		// Label anchor points are computed at about 163.6, the band's inner edge.
		arcRadius = halfWidth - threeHalfUnit - sevenththWidth;
		arcPaint.setStyle(Style.FILL);
		arcPaint.setColor(Color.WHITE);

		// Label angles step by π/6, matching the 30-degree major ticks, and 0 sits at -π/2 where
		// the band starts. Each step is 15 Celsius or 40 Fahrenheit, consistent with the needle:
		// 15 × 2.0333 ≈ 30.5 and 40 × 0.7625 = 30.5 degrees.
		tickAngle = -Math.PI/2;
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();
		// The top label uses only tickY; its path extends twentySixthWidth to each side of
		// centerX.
		arcPath.moveTo(centerX-twentySixthWidth, (int)tickY);
		arcPath.lineTo(centerX+twentySixthWidth, (int)tickY);
		canvas.drawTextOnPath("0", arcPath, 0, sevenHalfUnit, arcPaint);
		arcPath.reset();	
		
		tickAngle = -Math.PI/3;
		tickX = ViewUtils2.shiftedCosine(tickAngle, arcRadius, arcRadius, centerX, centerX);
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();
		// Right-side labels run along a short path ending at the computed point, and the offset
		// pair shifts the text from there.
		arcPath.moveTo((int)tickX-fifteenthWidth, (int)tickY);
		arcPath.lineTo((int)tickX, (int)tickY);
		if (unitCode.equalsIgnoreCase("F"))
			canvas.drawTextOnPath("40", arcPath, unitStroke, 4*unitStroke, arcPaint);
		else
			canvas.drawTextOnPath("15", arcPath, unitStroke, 4*unitStroke, arcPaint);
		arcPath.reset();	

		tickAngle = -Math.PI/6;
		tickX = ViewUtils2.shiftedCosine(tickAngle, arcRadius, arcRadius, centerX, centerX);
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();
		arcPath.moveTo((int)tickX-thirteenthWidth, (int)tickY);
		arcPath.lineTo((int)tickX, (int)tickY);
		if (unitCode.equalsIgnoreCase("F"))
			canvas.drawTextOnPath("80", arcPath, -halfUnitStroke, 3*unitStroke, arcPaint);
		else
			canvas.drawTextOnPath("30", arcPath, -halfUnitStroke, 3*unitStroke, arcPaint);
		arcPath.reset();	
						
		tickAngle = 0;
		tickX = ViewUtils2.shiftedCosine(tickAngle, arcRadius, arcRadius, centerX, centerX);
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();
		arcPath.moveTo((int)tickX-tenthWidth, (int)tickY);
		arcPath.lineTo((int)tickX, (int)tickY);
		if (unitCode.equalsIgnoreCase("F"))
			canvas.drawTextOnPath("120", arcPath, -unitStroke, threeHalfUnit, arcPaint);
		else
			canvas.drawTextOnPath("45", arcPath, -halfUnitStroke, threeHalfUnit, arcPaint);
		arcPath.reset();	
			
		tickAngle = Math.PI/6;
		tickX = ViewUtils2.shiftedCosine(tickAngle, arcRadius, arcRadius, centerX, centerX);
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();
		arcPath.moveTo((int)tickX-tenthWidth, (int)tickY);
		arcPath.lineTo((int)tickX, (int)tickY);
		if (unitCode.equalsIgnoreCase("F"))
			canvas.drawTextOnPath("160", arcPath, -unitStroke, -unitStroke, arcPaint);
		else
			canvas.drawTextOnPath("60", arcPath, -halfUnitStroke, -unitStroke, arcPaint);

		arcPath.reset();	
		
		// The left-side labels, at -2π/3, -5π/6, π and 5π/6, carry the negative values; their
		// paths start at the computed point and run rightwards.
		tickAngle = -2*Math.PI/3;
		tickX = ViewUtils2.shiftedCosine(tickAngle, arcRadius, arcRadius, centerX, centerX);
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();
		arcPath.moveTo((int)tickX, (int)tickY);
		arcPath.lineTo((int)tickX+tenthWidth, (int)tickY);
		if (unitCode.equalsIgnoreCase("F"))
			canvas.drawTextOnPath("-40", arcPath, 0, sevenHalfUnit, arcPaint);
		else
			canvas.drawTextOnPath("-15", arcPath, 0, sevenHalfUnit, arcPaint);
		arcPath.reset();	
		
		tickAngle = -5*Math.PI/6;
		tickX = ViewUtils2.shiftedCosine(tickAngle, arcRadius, arcRadius, centerX, centerX);
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();
		arcPath.moveTo((int)tickX, (int)tickY);
		arcPath.lineTo((int)tickX+tenthWidth, (int)tickY);
		if (unitCode.equalsIgnoreCase("F"))
			canvas.drawTextOnPath("-80", arcPath, unitStroke, 3*unitStroke, arcPaint);
		else
			canvas.drawTextOnPath("-30", arcPath, unitStroke, 3*unitStroke, arcPaint);

		arcPath.reset();	

		tickAngle = Math.PI;
		tickX = ViewUtils2.shiftedCosine(tickAngle, arcRadius, arcRadius, centerX, centerX);
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();	
		arcPath.moveTo((int)tickX, (int)tickY);
		arcPath.lineTo((int)tickX+tenthWidth, (int)tickY);
		if (unitCode.equalsIgnoreCase("F"))
			canvas.drawTextOnPath("-120", arcPath, unitStroke, unitStroke, arcPaint);
		else
			canvas.drawTextOnPath("-45", arcPath, unitStroke, unitStroke, arcPaint);
		arcPath.reset();	

		tickAngle = 5*Math.PI/6;
		tickX = ViewUtils2.shiftedCosine(tickAngle, arcRadius, arcRadius, centerX, centerX);
		tickY = WaveMath.sinScaleOffsetRad(tickAngle, arcRadius, arcRadius, centerY, centerY);
		
		arcPath.reset();	
		arcPath.moveTo((int)tickX, (int)tickY);
		arcPath.lineTo((int)tickX+tenthWidth, (int)tickY);
		if (unitCode.equalsIgnoreCase("F"))
			canvas.drawTextOnPath("-160", arcPath, halfUnitStroke, -threeHalfUnit, arcPaint);
		else
			canvas.drawTextOnPath("-60", arcPath, halfUnitStroke, -threeHalfUnit, arcPaint);
		arcPath.reset();	

		arcPaint.setStyle(Style.FILL);
		arcPaint.setColor(Color.WHITE);

		arcPath.reset();	
		// A full-width path at mid-height centres the text horizontally, and vOffset drops each
		// line below it: the reading 20 px at width/10, then city 120 and condition 180 at
		// width/20 (width 500).
		arcPath.moveTo(0, heightPx/2f);
		arcPath.lineTo(widthPx, heightPx/2f);
		arcPaint.setStrokeWidth(2*widthPx);
		arcPaint.setTextSize(widthPx/10f);
		canvas.drawTextOnPath(currentTempText, arcPath, 0, 2*unitStroke,arcPaint);
		arcPaint.setTextSize(widthPx/20f);
		canvas.drawTextOnPath(cityName, arcPath, 0, 12*unitStroke,arcPaint);
		canvas.drawTextOnPath(conditionText, arcPath, 0, 18*unitStroke,arcPaint);
		
		arcPath.reset();
		// The left third holds lowLabel one unit above the bottom, with mondayLabel 5 units
		// higher; the right third does the same with highLabel and tuesdayLabel.
		arcPath.moveTo(0,heightPx-unitStroke);
		arcPath.lineTo(widthPx/3f,heightPx-unitStroke);
		canvas.drawTextOnPath(lowLabel,arcPath, 0, 0,arcPaint);

		arcPath.reset();	
		arcPath.moveTo(0,heightPx-unitStroke);
		arcPath.lineTo(widthPx/3f,heightPx-unitStroke);		
		canvas.drawTextOnPath(mondayLabel,arcPath, 0, -5*unitStroke,arcPaint);

		arcPath.reset();	
		arcPath.moveTo(2*widthPx/3f,heightPx-unitStroke);
		arcPath.lineTo(widthPx,heightPx-unitStroke);		
		canvas.drawTextOnPath(highLabel,arcPath, 0, 0,arcPaint);

		arcPath.reset();	
		arcPath.moveTo(2*widthPx/3f,heightPx-unitStroke);
		arcPath.lineTo(widthPx,heightPx-unitStroke);
		
		canvas.drawTextOnPath(tuesdayLabel,arcPath, 0, -5*unitStroke,arcPaint);
		
	}
}
