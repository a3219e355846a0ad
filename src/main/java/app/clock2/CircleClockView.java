/*
 * Draws a round clock face with a bevelled ring, a short sentence line, the time, and the date and
 * weekday, and opens the alarms or the calendar on taps. The constructor sizes everything from
 * unit, one thirtieth of the width. In preview mode it fills fixed sample strings and installs no
 * touch handling or updates; otherwise it attaches a gesture listener and posts a TimeUpdater.
 * onDraw only reads the fields, so changes to hours, minutes, day or date show after the next
 * invalidate.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class CircleClockView extends RelativeLayout implements TimeWidget {
	public String hours = "";
	public String minutes = "";
	public String day = "";
	public String date = "";
	public Context context;
	public float width;
	public float height;
	/**
	 * Hex color without a leading '#'. Both the constructor and onDraw prepend it, and
	 * Color.parseColor throws IllegalArgumentException on malformed input.
	 */
	public String color;
	public Calendar calendar;
	public Typeface typeface;
	/**
	 * Size step for all drawing, equal to width / 30, e.g. 20 px on a 600 px view.
	 */
	public float unit;
	public Paint ringPaint;
	public TextPaint textPaint;
	public BlurMaskFilter shadow;
	public Path textPath;
	public String nowText;
	public String isText;
	public String theText;
	public String timeText;


	/**
	 * Down position and flags of the current gesture, written by the listener set in the
	 * constructor and read on UP.
	 */
	public float touchX;

	public float touchY;
	public boolean touchCanceled;
	public boolean touchMoved;

	/**
	 * Formats the current date as year.month.day, e.g. 2021.08.13.
	 */
	private String getDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
		Calendar c = Calendar.getInstance();
		Date now = c.getTime();
		return GeometryHelper.formatDate(now, format);
	}

	/**
	 * Full weekday name in the default locale, e.g. Friday in English.
	 */
	private String getDay() {
		SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.getDefault());
		Calendar c = Calendar.getInstance();
		Date now = c.getTime();
		return GeometryHelper.formatDate(now, format);
	}

	/**
	 * Does nothing, so the typeface given to the constructor stays in use.
	 */
	@Override
	public final void setTypeface3(Typeface typeface) {
	}

	@Override
	public final void refreshTime() {
		// Re-reads the words so that a locale change shows after the redraw.
		nowText = context.getResources().getString(R.string.now);
		isText = context.getResources().getString(R.string.is);
		theText = context.getResources().getString(R.string.the);
		timeText = context.getResources().getString(R.string.time);
		day = getDay();
		date = getDate();
		invalidate();
	}

	@Override
	public final void startUpdates() {
		(new Handler()).postDelayed(new TimeUpdater(this), 350L);
	}

	/**
	 * Refreshes only the date strings and, unlike refreshTime, does not call invalidate.
	 */
	public final void updateDate() {
		day = getDay();
		date = getDate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The blur is set first so both outer rings get a soft shadow; the light ring is shifted
		// up-left and the dark ring down-right. Example with width and height 600 and unit 20: the
		// light ring is centred at 280 with radius 220, the dark ring at 310 with radius 240, and
		// both are 40 px thick.
		ringPaint.setMaskFilter(shadow);
		ringPaint.setStrokeWidth(unit * 2.0F);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.parseColor("#80FFFFFF"));
		canvas.drawCircle(width / 2.0F - unit, height / 2.0F - unit, width / 2.0F - unit * 4.0F, ringPaint);
		ringPaint.setColor(Color.parseColor("#80000000"));
		canvas.drawCircle(width / 2.0F + 0.5F * unit, height / 2.0F + 0.5F * unit, width / 2.0F - unit * 3.0F, ringPaint);
		// The paint keeps its mask filter, so it must be cleared here, or the filled face and the
		// black rim would blur too.
		ringPaint.setMaskFilter(null);
		ringPaint.setStyle(Paint.Style.FILL);
		ringPaint.setColor(Color.parseColor("#25252d"));
		canvas.drawCircle(width / 2.0F, height / 2.0F, width / 2.0F - unit * 4.0F, ringPaint);
		ringPaint.setStrokeWidth(unit * 2.0F);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.parseColor("#000000"));
		canvas.drawCircle(width / 2.0F, height / 2.0F, width / 2.0F - unit * 3.0F, ringPaint);
		// One paint is reused for every text line, so its size, color, style and typeface are set
		// again before each line.
		textPaint.setTextSize(1.5F * unit);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface((Typeface)null);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPath.reset();
		float start = unit * 5.0F;
		ViewHelper.moveToScaledY(height, 30.0F, 100.0F, textPath, start);
		float end = width - unit * 5.0F;
		// The localized words now, the and time are joined with spaces and passed together with
		// isText and " :" to WaveMath.appendTwo to build the top line.
		String sentence = WaveMath.appendTwo(GeometryHelper.lineToScaled(height, 30.0F, 100.0F, textPath, end)
                .append(nowText).append(" ")
                .append(theText).append(" ")
                .append(timeText).append(" "), isText, " :");
		canvas.drawTextOnPath(sentence, textPath, 0.0F, 0.0F, textPaint);
		textPaint.setTextSize(unit * 7.0F);
		textPaint.setStyle(Paint.Style.FILL);
		// Only the time uses the configured color. The date and day lines after it reset the size
		// and color but keep this typeface.
		ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), color, textPaint);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(typeface);
		textPath.reset();

		float x2 = unit * 5.0F;
		ViewHelper.moveToScaledY(height, 55.0F, 100.0F, textPath, x2);
		x2 = width - unit * 5.0F;
		// Hours and minutes are joined by a colon, e.g. 04:50 in preview.
		sentence = GeometryHelper.lineToScaled(height, 55.0F, 100.0F, textPath, x2)
                .append(hours).append(":")
                .append(minutes).toString();
		canvas.drawTextOnPath(sentence, textPath, 0.0F, 0.0F, textPaint);
		textPaint.setTextSize(unit * 1.5F);
		textPaint.setColor(Color.WHITE);
		textPath.reset();

		x2 = unit * 5.0F;
		ViewHelper.moveToScaledY(height, 68.0F, 100.0F, textPath, x2);
		x2 = width - unit * 5.0F;
		GeometryHelper.lineToScaled(height, 68.0F, 100.0F, textPath, x2);
		canvas.drawTextOnPath(date, textPath, 0.0F, 0.0F, textPaint);
		textPath.reset();
		x2 = unit * 5.0F;
		ViewHelper.moveToScaledY(height, 78.0F, 100.0F, textPath, x2);
		x2 = width - unit * 5.0F;
		GeometryHelper.lineToScaled(height, 78.0F, 100.0F, textPath, x2);
		canvas.drawTextOnPath(day, textPath, 0.0F, 0.0F, textPaint);
	}

	public CircleClockView(final Context context, final Activity activity, final int dim, final int dim2,
                           String txtColor, Typeface typeface, boolean isPreview) {
		super(context);
		this.context = context;
		width = dim;
		height = dim2;
		color = txtColor;
		this.typeface = typeface;
		this.unit = width / 30.0F;
		nowText = context.getResources().getString(R.string.now);
		isText = context.getResources().getString(R.string.is);
		theText = context.getResources().getString(R.string.the);
		timeText = context.getResources().getString(R.string.time);
		new RectF();
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setColor(Color.parseColor("#" + color));
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		shadow = new BlurMaskFilter(8.0F, BlurMaskFilter.Blur.NORMAL);
		textPath = new Path();
		// Preview shows fixed sample values and gets neither touch handling nor updates.
		if (isPreview) {
			hours = "04";
			minutes = "50";
			day = "Friday";
			date = "13.08.2021";
		} else {
			setOnTouchListener(new GestureTouchListener(context) {
				@Override
				public final void onLongPressed() {
					touchCanceled = true;
					Launcher.showOverlay();
				}

				@Override
				public final void refresh() {
					touchMoved = true;
				}

				@Override
				public final void onPreTouch(View view, MotionEvent event) {
					switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchX = event.getX();
						touchY = event.getY();
						touchCanceled = false;
						touchMoved = false;
						break;
					case MotionEvent.ACTION_UP:
						float x = event.getX();
						float y = event.getY();
						// Regions use the DOWN point. With dim and dim2 both 600, the alarms open
						// for x in (100, 500) and y in (0, 360), and the calendar for x in (180,
						// 420) and y in (390, 474). The vertical ranges do not overlap, so one tap
						// opens at most one app.
						if (LauncherUtils.isTapGesture(touchX, x, touchY, y, touchCanceled, touchMoved)) {
							// Upper part of the dial opens the alarms
							if (touchX > dim / 6.0F && touchX < dim - dim / 6.0F && touchY > 0.0F && touchY < dim2 * 60 / 100.0F) {
								LauncherUtils.openAlarms(context);
							}

							// Date line opens the calendar
							if (touchX > dim / 2.0F - dim / 5.0F && touchX < dim / 2.0F + dim / 5.0F && touchY > dim2 * 65 / 100.0F && touchY < dim2 * 79 / 100.0F) {
								LauncherUtils.openCalendar(context, activity);
							}
						}

					default:
					}
				}
			});
			(new Handler()).postDelayed(new TimeUpdater(this), 350L);
		}
	}
}
