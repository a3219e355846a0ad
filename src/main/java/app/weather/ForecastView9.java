/*
 * Paints a weather panel directly onto the canvas. Across the top is a coloured frame with three
 * day columns; below it are the current temperature, condition and city on the left, with min and
 * max readings on the right. The constructor derives every coordinate once from the width and
 * height. onDraw reads those values and the public String fields, reusing one Paint and one Path
 * that it resets before each text run. In preview mode the constructor fills sample strings;
 * otherwise it posts a ConditionsRefresher after 350 ms and installs a CornerTapListener, and
 * refresh posts the same delayed refresher again.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.layout.LayoutHelper;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

public final class ForecastView9 extends RelativeLayout implements Refreshable {

	public final AppPrefs callback;

	@Override
	public final void setTypeface(final Typeface t){
		// Only the day names, ranges and low/high values use this font; onDraw switches to the
		// Fjalla font for the lower labels.
		this.currentTypeface = t;
		invalidate();
	}

	public final Context context;
	public String colorHex;
	public final Path path;
	public final Paint strokePaint;
 	/**
 	 * Width divided by 60 and truncated to int; the base unit for the margin, stroke width and
 	 * column insets.
 	 */
 	public final int tickSize;
	/**
	 * Height divided by 120; it sets the text size and the offsets of the lower rows.
	 */
	public final float scale;
	public final int rightEdge;
	public final float columnWidth;
	public final float columnTwo;
	public final float columnThreeStart;
	public final float columnThreeEnd;
	public final float rowOne;
	public final float rowTwo;
	public final float rowThree;
	public final float rowFour;
	public final float rowFive;
	public Typeface currentTypeface;
	public final String foregroundColor;
	public final Typeface fjallaTypeface;
	public final float margin;
	public final float bottomEdge;
	
	public String highTemp = "";
	public String unitSuffix = "";

	public int minTemp;
	public int maxTemp;
	public float touchX;
	public float touchY;

	public boolean longPressFired;
	public int currentTemp;

	public boolean moved;

	public String minLabel = "";
	public String maxLabel = "";
	public String mondayLabel = "";
	public String rangeMonday = "";
	public String lowHighMonday = "";
	public String tuesdayLabel = "";
	public String rangeTuesday = "";
	public String lowHighTuesday = "";
	public String wednesdayLabel = "";
	public String rangeWednesday = "";
	public String conditionText = "";
	public String cityName = "";
	
	@Override
	public final void reloadLabels() {
		// Reads the same two string resources as the constructor, replacing the preview's Min and
		// Max, then redraws.
		minLabel = context.getResources().getString(com.alvaria.hitech.compactlauncher.R.string.min);
		maxLabel = context.getResources().getString(com.alvaria.hitech.compactlauncher.R.string.max);
		invalidate();
	}
	
	@Override
	public final void refresh() {
		// Each call posts its own refresher, so two calls within 350 ms both run.
		new Handler().postDelayed(new ConditionsRefresher(this), 350);
	}

	
	
	public ForecastView9(final Context context, final float width, final float height, final String colorHex, final Typeface styleBold, final boolean isActive, final AppPrefs callback) {
		super(context);
		this.context = context;
		this.colorHex = colorHex;
		this.currentTypeface = styleBold;
		this.foregroundColor = "#FFFFFF";
		this.callback = callback;

		// With width 600 and height 240: tickSize 10, scale 2, margin 5, rightEdge 595,
		// columnWidth 200, bottomEdge 235, columnTwo 400, columnThreeStart 210, columnThreeEnd
		// 590.
		this.tickSize = (int) (width/60f);
		scale = height/120f;
		float halfHeight = height/2f;
		margin = tickSize/2f;
		rightEdge = (int) (width -margin);
		columnWidth = width/3f;
		bottomEdge = height-margin;

		columnTwo = columnWidth*2;	
		columnThreeStart = columnWidth+tickSize;
		columnThreeEnd = width-tickSize;
		
		// Continuing the example: baseheight 240-36 = 204, rowOne (120-20)/3 ≈ 33.3, rowTwo
		// (120+40)/2 = 80, rowThree 200 and rowFour 172. rowOne and rowTwo hold the day names and
		// ranges, and the later rows hold the lower text.
		float baseheight = height-18*scale;
		rowOne = (halfHeight-2*tickSize)/3f;
		rowTwo = (halfHeight+4*tickSize)/2f;
		rowThree = baseheight-2*scale;
		rowFour = baseheight-16*scale;
		rowFive = ViewUtils2.productQuotientPlus(scale, 3f, 2f, height - 4*scale);

		// Loaded from the app assets on every construction; used for the min/max labels and the
		// left-column text.
		fjallaTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/FjallaOne-Regular.ttf"); 
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		minLabel = context.getResources().getString(com.alvaria.hitech.compactlauncher.R.string.min);
		maxLabel = context.getResources().getString(com.alvaria.hitech.compactlauncher.R.string.max);

		if (isActive) {
			// Sample data for the preview
			currentTemp = 7;
			highTemp = "7\u00b0C";
			cityName = "New York";
			conditionText = "Cloudy";
			minLabel = "Min";
			maxLabel = "Max";
			lowHighMonday = "5\u00b0C";
			lowHighTuesday = "10\u00b0C";
			mondayLabel = "Mon";
			tuesdayLabel = "Tue";
			wednesdayLabel = "Wed";
			// unitSuffix is still empty at this point, so these ranges end at the degree sign.
			rangeMonday = new StringBuilder().append("2-8\u00b0").append(unitSuffix).toString();
			rangeTuesday = new StringBuilder().append("5-10\u00b0").append(unitSuffix).toString();
			rangeWednesday = new StringBuilder().append("11-16\u00b0").append(unitSuffix).toString();
		} 
			
		else {
			// Live values arrive through the refresher 350 ms later, so the first frames draw the
			// empty strings the fields start with; only the min/max labels already have text.
			new Handler().postDelayed(new ConditionsRefresher(this), 350);	
			setOnTouchListener(new CornerTapListener(this, context, width, height, context));
		}
	}



	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);	
		
		// The frame colour must be set at the start of every draw because the previous draw left
		// the shared paint white.
		strokePaint.setStyle(Style.STROKE);
		ViewHelper.setColorFromBuilder(new StringBuilder().append("#"), colorHex,
                strokePaint);
		// Stroke width is tickSize/4 in whole pixels, e.g. 10 >> 2 = 2.
		strokePaint.setStrokeWidth(tickSize >> 2);
		
		// Top edge from (margin, margin) to (rightEdge, margin). The four vertical lines that
		// follow drop from it at x = margin, columnWidth, columnTwo and rightEdge, down to
		// bottomEdge/3 (about 78 in the example).
		path.reset();
		path.moveTo(margin, margin);
		path.lineTo(rightEdge, margin);
		canvas.drawPath(path, strokePaint);
		
		path.reset();
		path.moveTo(margin, margin);
		path.lineTo(margin, bottomEdge/3f);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(columnWidth, margin);
		path.lineTo(columnWidth, bottomEdge/3f);
		canvas.drawPath(path, strokePaint);
		
		path.reset();
		path.moveTo(columnTwo, margin);
		path.lineTo(columnTwo, bottomEdge/3f);
		canvas.drawPath(path, strokePaint);
		
		path.reset();
		path.moveTo(rightEdge, margin);
		path.lineTo(rightEdge, bottomEdge/3f);
		canvas.drawPath(path, strokePaint);
				
		strokePaint.setStyle(Style.FILL);
		
		// A dot of radius margin caps the lower end of each vertical line.
		canvas.drawCircle(margin, bottomEdge/3f, margin, strokePaint);
		canvas.drawCircle(columnWidth, bottomEdge/3f, margin, strokePaint);
		canvas.drawCircle(columnTwo, bottomEdge/3f, margin, strokePaint);
		canvas.drawCircle(rightEdge, bottomEdge/3f, margin, strokePaint);
			
		// From here the paint is white fill for text. With CENTER alignment, drawTextOnPath
		// centres each string on its segment, so the segment's two ends decide where a column's
		// text sits.
		strokePaint.setColor(Color.parseColor(foregroundColor));	
		strokePaint.setStyle(Style.FILL);
		strokePaint.setTypeface(currentTypeface);
		strokePaint.setTextAlign(Align.CENTER);
		
		// Text height 10*scale, 20 px at scale 2, for all the text below.
		strokePaint.setTextSize(10*scale);
		path.reset();
		path.moveTo(tickSize, rowOne);
		path.lineTo(columnWidth, rowOne);
		canvas.drawTextOnPath(mondayLabel, path, 0, 0, strokePaint);
		path.reset();	
		
		// The middle column spans columnThreeStart to columnTwo, 210 to 400 in the example, so its
		// text centres at 305.
		path.moveTo(columnThreeStart, rowOne);
		path.lineTo(columnTwo, rowOne);
		canvas.drawTextOnPath(tuesdayLabel, path, 0, 0, strokePaint);
		path.reset();

		path.moveTo(columnTwo+tickSize, rowOne);
		path.lineTo(columnThreeEnd, rowOne);
		canvas.drawTextOnPath(wednesdayLabel, path, 0, 0, strokePaint);
		path.reset();	
		
		path.moveTo(tickSize, rowTwo);
		path.lineTo(columnWidth, rowTwo);
		canvas.drawTextOnPath(rangeMonday, path, 0, 0, strokePaint);
		path.reset();	
		
		path.moveTo(columnThreeStart, rowTwo);
		path.lineTo(columnTwo, rowTwo);
		canvas.drawTextOnPath(rangeTuesday, path, 0, 0, strokePaint);
		path.reset();	
		
		path.moveTo(columnTwo+tickSize, rowTwo);
		path.lineTo(columnThreeEnd, rowTwo);
		canvas.drawTextOnPath(rangeWednesday, path, 0, 0, strokePaint);
		path.reset();	
				
		// Low/high values sit in the right half of the third column, 500 to 595 in the example;
		// the min and max labels sit in the left half beside them on the same rows.
		path.moveTo(columnTwo + columnWidth/2f, rowThree);
		path.lineTo(rightEdge, rowThree);
		canvas.drawTextOnPath(lowHighMonday, path, 0, 0, strokePaint);
		path.reset();	
		
		path.moveTo(columnTwo + columnWidth/2f, rowFive);
		path.lineTo(rightEdge, rowFive);
		canvas.drawTextOnPath(lowHighTuesday, path, 0, 0, strokePaint);
		path.reset();	
			
		// The Fjalla font stays on the paint until the next onDraw sets currentTypeface again
		// before the day names.
		strokePaint.setTypeface(fjallaTypeface);		
		strokePaint.setTextAlign(Align.CENTER);
		path.moveTo(columnTwo, rowThree);
		path.lineTo(columnTwo + columnWidth/2f, rowThree);
		canvas.drawTextOnPath(minLabel,path, 0, 0,strokePaint);
		path.reset();
		
		path.moveTo(columnTwo, rowFive);
		path.lineTo(columnTwo + columnWidth/2f, rowFive);
		canvas.drawTextOnPath(maxLabel,path, 0, 0,strokePaint);
		path.reset();

		// Left column, stacked by row: highTemp on rowFour, conditionText on rowThree, cityName on
		// rowFive.
		path.moveTo(margin,rowFour);
		path.lineTo(columnWidth,rowFour);
		canvas.drawTextOnPath(highTemp,path, 0, 0,strokePaint);
		path.reset();
		
		path.moveTo(margin,rowThree);
		path.lineTo(columnWidth,rowThree);
		canvas.drawTextOnPath(conditionText,path, 0, 0,strokePaint);
		path.reset();
		
		// The path keeps this last segment after drawing; the next onDraw resets it before the
		// frame.
		path.moveTo(margin,rowFive);
		path.lineTo(columnWidth,rowFive);
		canvas.drawTextOnPath(cityName,path, 0, 0,strokePaint);
	}
}
