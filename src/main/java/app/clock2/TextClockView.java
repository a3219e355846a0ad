/*
 * Draws the time as stacked hour and minute text with an am/pm marker beside it, and keeps the
 * strings current from the system clock. updateTime posts one delayed refresh that formats the
 * fields and invalidates; refreshTime and startUpdates both call it, and onDraw only reads the
 * fields. The constructor sizes the layout from dim and dim2 and, outside preview, attaches a
 * SwipeGestureListener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class TextClockView extends RelativeLayout implements TimeWidget {
	public final Context context;
	public Calendar calendar;
	/**
	 * Holds "HH" or "hh", depending on the system 24-hour setting.
	 */
	public String hourPattern = "";
	/**
	 * unit is textSize / 30 and gap is twice that, so dim 300 gives 10 and 20.
	 */
	public float unit;
	public float gap;
	public float textSize;
	public float textHeight;
	public Typeface typeface;
	public String amPm = "";
	/**
	 * Color string for the text; onDraw prefixes it with '#'.
	 */
	public String label = "";
	public String hours = "";
	public String minutes = "";
	public TextPaint textPaint;
	public Path textPath;
	public float touchX;
	public float touchY;

	public boolean touchCanceled;
	public boolean touchMoved;

	public final void updateTime() {
		(new Handler()).postDelayed(new Runnable() {
			@Override
			public final void run() {
				calendar.setTimeInMillis(System.currentTimeMillis());
				if (DateFormat.is24HourFormat(context)) {
					hourPattern = "HH";
					amPm = "";
				} else {
					hourPattern = "hh";
					amPm = (String)DateFormat.format("aa", calendar);
				}

				hours = (String)DateFormat.format(hourPattern, calendar);
				minutes = (String)DateFormat.format("mm", calendar);
				invalidate();
			}
		}, 350L);
	}

	@Override
	public final void setTypeface3(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	public TextClockView(Context context, int dim, int dim2, String color, Typeface typeface,
			boolean isPreview) {
		super(context);
		this.context = context;
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}

		// With both sizes zero, the paint, path and sizes stay unset and no listener or update is
		// started.
		if (dim != 0 || dim2 != 0) {
			textSize = (float) dim;
			textHeight = (float) dim2;
			label = color;
			this.typeface = typeface;
			unit = textSize / 30.0F;
			gap = unit * 2.0F;
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setStrokeWidth(1.0F);
			textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.LEFT);
			if (isPreview) {
				hours = "09";
				minutes = "26";
				amPm = "am";
			} else {
				updateTime();
				setOnTouchListener(new SwipeGestureListener(this, context, dim, dim2));
			}

		}

	}

	@Override
	public final void refreshTime() {
		updateTime();
	}

	@Override
	public final void startUpdates() {
		updateTime();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), label, textPaint);
		textPaint.setTypeface(typeface);
		ViewHelper.setScaledTextSizeForText(textHeight, 45.0F, 100.0F, textPaint);
		textPath.reset();
		ViewHelper.moveToScaledY(textHeight, 42.0F, 100.0F, textPath, 0.0F);
		// Hours and minutes share one path ending at gap plus half the width, e.g. 170 on a 300 px
		// view. The minutes are drawn half the height lower through the vertical offset.
		float hourEnd = gap + textSize / 2.0F;
		GeometryHelper.lineToScaled(textHeight, 42.0F, 100.0F, textPath, hourEnd);
		canvas.drawTextOnPath(hours, textPath, 0.0F, 0.0F, textPaint);
		canvas.drawTextOnPath(minutes, textPath, 0.0F, textHeight / 2.0F, textPaint);
		ViewHelper.setScaledTextSizeForText(textHeight, 25.0F, 100.0F, textPaint);
		textPath.reset();
		// The am/pm marker is drawn smaller on the right part, from the end of the hour path to
		// the full width, at the same offset as the minutes.
		float amPmStart = gap + textSize / 2.0F;
		ViewHelper.moveToScaledY(textHeight, 42.0F, 100.0F, textPath, amPmStart);
		GeometryHelper.lineToScaled(textHeight, 42.0F, 100.0F, textPath, textSize);
		canvas.drawTextOnPath(amPm, textPath, 0.0F, textHeight / 2.0F, textPaint);
	}
}
