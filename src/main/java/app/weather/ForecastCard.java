/*
 * Draws a weather card: the current temperature in the accent colour, then the condition and city,
 * then six day cells in two rows of three. Each cell is an outlined slanted box, filled again with
 * a "#80"-prefixed colour, and holds a day label and a temperature range. Every layout value is
 * fixed in the constructor from width and height, so a size change needs a new instance. In
 * preview mode fixed sample strings fill the fields. Otherwise a DailyForecastUpdater is posted
 * after 350 ms and a tap listener opens the weather screen.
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

import com.alvaria.hitech.compactlauncher.Launcher;


import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import static paint.AngleMath.moveToInsetY;

public final class ForecastCard extends RelativeLayout implements Refreshable {
	/**
	 * Touch point recorded on ACTION_DOWN. The hit test on ACTION_UP uses this point, not the
	 * lifting point.
	 */
	public float touchX;
	public float touchY;
	/**
	 * Gesture flags cleared on ACTION_DOWN and passed to isTapGesture on ACTION_UP.
	 */
	public boolean longPressed;
	public boolean dragged;
	public final float width;
	public final float height;
	public final float gridUnit;
	public String city = "";
	public String condition = "";
	public String temperature = "";
	public String unit = "";
	public String mondayLabel = "";
	public String tuesdayLabel = "";
	public String wednesdayLabel = "";
	public String thursdayLabel = "";
	public String fridayLabel = "";
	public String saturdayLabel = "";
	public String mondayRange = "";
	public String tuesdayRange = "";
	public String wednesdayRange = "";
	public String thursdayRange = "";
	public String fridayRange = "";
	public String saturdayRange = "";
	/**
	 * Appended after a "#" or "#80" prefix before ViewHelper.setColorFromBuilder applies it to the
	 * paint.
	 */
	public final String colorHex;
	public Typeface typeface;
	public final float doubleUnit;
	public final float textSize;
	public final float halfUnit;
	public final float thirdUnit;
	public final float quarterUnit;
	public final float halfWidth;
	public final float fifthWidth;
	public final float quarterHeight;
	public final float seventhHeight;
	public final float columnWidth;
	public final float rowOneY;
	public final float rowTwoY;
	public final float colOneX;
	public final float colTwoX;
	public final float colThreeX;
	public final Paint paint;
	public final Path path;
	public final AppPrefs callback;

	public ForecastCard(Context ctx, int w, int h, String color, Typeface tf, boolean preview, AppPrefs prefs) {
		super(ctx);
		callback = prefs;
		width = w;
		height = h;
		// Base unit for sizes. Example: width 600 gives gridUnit 10, textSize 30, doubleUnit 20
		// and halfUnit 5.
		gridUnit = width / 60.0F;
		colorHex = color;
		typeface = tf;
		doubleUnit = gridUnit * 2.0F;
		textSize = gridUnit * 3.0F;
		halfUnit = gridUnit / 2.0F;
		thirdUnit = gridUnit / 3.0F;
		quarterUnit = gridUnit / 4.0F;
		halfWidth = width / 2.0F;
		fifthWidth = width / 5.0F;
		quarterHeight = height / 4.0F;
		seventhHeight = height / 7.0F;
		columnWidth = width / 4.0F;
		// Example: height 540 gives rowOneY = 30 + 180 = 210 and rowTwoY = 360.
		rowOneY = height / 18.0F + height / 3.0F;
		// h * 2 is computed in int arithmetic before the float division.
		rowTwoY = h * 2 / 3.0F;
		colOneX = ViewUtils2.productQuotientPlus(gridUnit, 2.0F, 3.0F, textSize);
		// Example with width 600: colTwoX = 200 + 20 + 5 = 225 and colThreeX = 400 + 10 + 3.33 ≈
		// 413.3.
		colTwoX = width / 3.0F + doubleUnit + halfUnit;
		colThreeX = w * 2 / 3.0F + gridUnit + thirdUnit;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		if (preview) {
			mondayLabel = "Mon";
			tuesdayLabel = "Tue";
			wednesdayLabel = "Wed";
			thursdayLabel = "Thu";
			fridayLabel = "Fri";
			saturdayLabel = "Sat";
			// unit must be set before the lines below, which append it to every value, for example
			// "7°" + "C".
			unit = "C";
			city = "New York";
			condition = "Clear";
			temperature = ViewHelper.newBuilder("7\u00B0").append(unit).toString();
			mondayRange = ViewHelper.newBuilder("2-8\u00B0").append(unit).toString();
			tuesdayRange = ViewHelper.newBuilder("5-10\u00B0").append(unit).toString();
			wednesdayRange = ViewHelper.newBuilder("11-16\u00B0").append(unit).toString();
			thursdayRange = ViewHelper.newBuilder("4-9\u00B0").append(unit).toString();
			fridayRange = ViewHelper.newBuilder("7-15\u00B0").append(unit).toString();
			saturdayRange = ViewHelper.newBuilder("3-12\u00B0").append(unit).toString();
		} else {
			// Handler() with no argument binds to the calling thread's Looper, so the constructor
			// must run on a Looper thread such as the UI thread.
			Handler handler = new Handler();
			DailyForecastUpdater updater = new DailyForecastUpdater(this);
			handler.postDelayed(updater, 350L);
			setOnTouchListener(new GestureTouchListener(ctx) {
				
				@Override
				public final void onLongPressed() {
					longPressed = true;
					Launcher.showOverlay();
				}
				
				@Override
				public final void refresh() {
					dragged = true;
				}
				
				@Override
				public final void onPreTouch(View view, MotionEvent event) {
					int action = event.getAction();
					if (action != MotionEvent.ACTION_DOWN) {
						if (action == MotionEvent.ACTION_UP) {
							float x = event.getX();
							float y = event.getY();
							// Example with w = 600 and h = 540: the grid area is x in (60, 450)
							// and y in (180, 459). The text area is x in (120, 450) and y in (90,
							// 135).
							if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, dragged)) {
								// Forecast grid area, or the current-weather text area
								if ((touchX > w / 10.0F && touchX < w * 3 / 4.0F && touchY > h / 3.0F && touchY < h * 3 / 4.0F + h / 10.0F) || (touchX > w / 5.0F && touchX < w * 3 / 4.0F && touchY > h / 6.0F && touchY < h / 4.0F)) {
									LauncherUtils.showWeather(ctx);
								}
							}
						}
					} else {
						// Reset on each new touch so earlier long-press or drag state cannot block
						// this tap.
						touchX = event.getX();
						touchY = event.getY();
						longPressed = false;
						dragged = false;
					}
				}
			});
		}
	}

	@Override
	public final void setTypeface(Typeface tf) {
		typeface = tf;
		invalidate();
	}

	@Override
	public final void reloadLabels() {
	}

	@Override
	public final void refresh() {
		// Each call posts a new DailyForecastUpdater for this card after 350 ms.
		Handler handler = new Handler();
		DailyForecastUpdater updater = new DailyForecastUpdater(this);
		handler.postDelayed(updater, 350L);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// One Paint is shared by every pass below, so each pass sets again the colour, style, size
		// and typeface it needs.
		paint.setStrokeWidth(thirdUnit);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		path.reset();
		Path targetPath = path;
		float offsetX = width / 10.0F;
		float offsetY = height / 4.0F;
		WaveMath.moveToRatio(gridUnit, 2.0F, offsetY, targetPath, offsetX);
		targetPath = path;
		float midX = halfWidth;
		offsetY = height / 4.0F;
		ViewUtils2.lineToQuotientSum(gridUnit, 2.0F, offsetY, targetPath, midX);
		paint.setTextSize(gridUnit * 10.0F);
		paint.setTypeface(typeface);
		Paint colorPaint = paint;
		StringBuilder colorBuilder = ViewHelper.newBuilder("#");
		ViewHelper.setColorFromBuilder(colorBuilder, colorHex, colorPaint);
		// With CENTER alignment the temperature is centred along the path built just above.
		canvas.drawTextOnPath(temperature, path, 0.0F, 0.0F, paint);
		path.reset();
		targetPath = path;
		midX = halfWidth;
		offsetY = quarterHeight;
		// One path holds both text lines; the city reuses it with a vertical offset of height /
		// 20.
		moveToInsetY(gridUnit, 3.0F, offsetY, targetPath, midX);
		targetPath = path;
		offsetX = width - fifthWidth;
		offsetY = quarterHeight;
		ViewHelper.lineToScaledY(gridUnit, 3.0F, offsetY, targetPath, offsetX);
		paint.setTextSize(textSize - halfUnit);
		paint.setColor(Color.WHITE);
		canvas.drawTextOnPath(condition, path, 0.0F, 0.0F, paint);
		canvas.drawTextOnPath(city, path, 0.0F, height / 20.0F, paint);
		paint.setStrokeWidth(gridUnit / 4.0F);
		colorPaint = paint;
		colorBuilder = ViewHelper.newBuilder("#");
		ViewHelper.setColorFromBuilder(colorBuilder, colorHex, colorPaint);
		// Stroke pass over the six cells, each textSize tall. In column one the top is shifted
		// right by 2 units, making a left-leaning parallelogram. Column two has a top 4 units
		// shorter than its base. Column three leans right.
		paint.setStyle(Paint.Style.STROKE);
		path.reset();
		path.moveTo(gridUnit * 2.0F + colOneX, rowOneY);
		path.lineTo(colOneX + columnWidth, rowOneY);
		path.lineTo(colOneX + columnWidth - gridUnit * 2.0F, rowOneY + textSize);
		path.lineTo(colOneX, rowOneY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(gridUnit * 2.0F + colTwoX, rowOneY);
		path.lineTo(colTwoX + columnWidth - gridUnit * 2.0F, rowOneY);
		path.lineTo(colTwoX + columnWidth, rowOneY + textSize);
		path.lineTo(colTwoX, rowOneY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(colThreeX, rowOneY);
		path.lineTo(colThreeX + columnWidth - gridUnit * 2.0F, rowOneY);
		path.lineTo(colThreeX + columnWidth, rowOneY + textSize);
		path.lineTo(gridUnit * 2.0F + colThreeX, rowOneY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(gridUnit * 2.0F + colOneX, rowTwoY);
		path.lineTo(colOneX + columnWidth, rowTwoY);
		path.lineTo(colOneX + columnWidth - gridUnit * 2.0F, rowTwoY + textSize);
		path.lineTo(colOneX, rowTwoY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(gridUnit * 2.0F + colTwoX, rowTwoY);
		path.lineTo(colTwoX + columnWidth - gridUnit * 2.0F, rowTwoY);
		path.lineTo(colTwoX + columnWidth, rowTwoY + textSize);
		path.lineTo(colTwoX, rowTwoY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(colThreeX, rowTwoY);
		path.lineTo(colThreeX + columnWidth - gridUnit * 2.0F, rowTwoY);
		path.lineTo(colThreeX + columnWidth, rowTwoY + textSize);
		path.lineTo(gridUnit * 2.0F + colThreeX, rowTwoY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		// Fill pass with the "#80"-prefixed colour over exactly the same six shapes. Any change to
		// the outline geometry above must be copied here.
		paint.setStrokeWidth(gridUnit / 4.0F);
		colorPaint = paint;
		colorBuilder = ViewHelper.newBuilder("#80");
		ViewHelper.setColorFromBuilder(colorBuilder, colorHex, colorPaint);
		paint.setStyle(Paint.Style.FILL);
		path.reset();
		path.moveTo(gridUnit * 2.0F + colOneX, rowOneY);
		path.lineTo(colOneX + columnWidth, rowOneY);
		path.lineTo(colOneX + columnWidth - gridUnit * 2.0F, rowOneY + textSize);
		path.lineTo(colOneX, rowOneY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(gridUnit * 2.0F + colTwoX, rowOneY);
		path.lineTo(colTwoX + columnWidth - gridUnit * 2.0F, rowOneY);
		path.lineTo(colTwoX + columnWidth, rowOneY + textSize);
		path.lineTo(colTwoX, rowOneY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(colThreeX, rowOneY);
		path.lineTo(colThreeX + columnWidth - gridUnit * 2.0F, rowOneY);
		path.lineTo(colThreeX + columnWidth, rowOneY + textSize);
		path.lineTo(gridUnit * 2.0F + colThreeX, rowOneY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(gridUnit * 2.0F + colOneX, rowTwoY);
		path.lineTo(colOneX + columnWidth, rowTwoY);
		path.lineTo(colOneX + columnWidth - gridUnit * 2.0F, rowTwoY + textSize);
		path.lineTo(colOneX, rowTwoY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(gridUnit * 2.0F + colTwoX, rowTwoY);
		path.lineTo(colTwoX + columnWidth - gridUnit * 2.0F, rowTwoY);
		path.lineTo(colTwoX + columnWidth, rowTwoY + textSize);
		path.lineTo(colTwoX, rowTwoY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(colThreeX, rowTwoY);
		path.lineTo(colThreeX + columnWidth - gridUnit * 2.0F, rowTwoY);
		path.lineTo(colThreeX + columnWidth, rowTwoY + textSize);
		path.lineTo(gridUnit * 2.0F + colThreeX, rowTwoY + textSize);
		path.close();
		canvas.drawPath(path, paint);
		paint.setStrokeWidth(thirdUnit);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		// Style 0 is Typeface.NORMAL, so the cell text uses a plain variant of the chosen
		// typeface.
		paint.setTypeface(Typeface.create(typeface, 0));
		paint.setColor(Color.WHITE);
		path.reset();
		// Each cell's text runs along a horizontal line doubleUnit below the cell top. The label
		// sits quarterUnit below that line and the range seventhHeight below it. Example: height
		// 540 puts the range about 77 px below.
		path.moveTo(colOneX, rowOneY + doubleUnit);
		path.lineTo(colOneX + columnWidth, rowOneY + doubleUnit);
		paint.setTextSize(doubleUnit);
		canvas.drawTextOnPath(mondayLabel, path, 0.0F, quarterUnit, paint);
		paint.setTextSize(textSize);
		canvas.drawTextOnPath(mondayRange, path, 0.0F, seventhHeight, paint);
		path.reset();
		path.moveTo(colTwoX, rowOneY + doubleUnit);
		path.lineTo(colTwoX + columnWidth, rowOneY + doubleUnit);
		paint.setTextSize(doubleUnit);
		canvas.drawTextOnPath(tuesdayLabel, path, 0.0F, quarterUnit, paint);
		paint.setTextSize(textSize);
		canvas.drawTextOnPath(tuesdayRange, path, 0.0F, seventhHeight, paint);
		path.reset();
		path.moveTo(colThreeX, rowOneY + doubleUnit);
		path.lineTo(colThreeX + columnWidth, rowOneY + doubleUnit);
		paint.setTextSize(doubleUnit);
		canvas.drawTextOnPath(wednesdayLabel, path, 0.0F, quarterUnit, paint);
		paint.setTextSize(textSize);
		canvas.drawTextOnPath(wednesdayRange, path, 0.0F, seventhHeight, paint);
		path.reset();
		path.moveTo(colOneX, rowTwoY + doubleUnit);
		path.lineTo(colOneX + columnWidth, rowTwoY + doubleUnit);
		paint.setTextSize(doubleUnit);
		canvas.drawTextOnPath(thursdayLabel, path, 0.0F, quarterUnit, paint);
		paint.setTextSize(textSize);
		canvas.drawTextOnPath(thursdayRange, path, 0.0F, seventhHeight, paint);
		path.reset();
		path.moveTo(colTwoX, rowTwoY + doubleUnit);
		path.lineTo(colTwoX + columnWidth, rowTwoY + doubleUnit);
		paint.setTextSize(doubleUnit);
		canvas.drawTextOnPath(fridayLabel, path, 0.0F, quarterUnit, paint);
		paint.setTextSize(textSize);
		canvas.drawTextOnPath(fridayRange, path, 0.0F, seventhHeight, paint);
		path.reset();
		path.moveTo(colThreeX, rowTwoY + doubleUnit);
		path.lineTo(colThreeX + columnWidth, rowTwoY + doubleUnit);
		paint.setTextSize(doubleUnit);
		canvas.drawTextOnPath(saturdayLabel, path, 0.0F, quarterUnit, paint);
		paint.setTextSize(textSize);
		canvas.drawTextOnPath(saturdayRange, path, 0.0F, seventhHeight, paint);
	}
}
