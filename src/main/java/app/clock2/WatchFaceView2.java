/*
 * Watch-face widget that draws, in one onDraw pass, a stroked frame, a circle at its right side,
 * large minuteText to the left, dateText inside the circle, and a filled band at the bottom
 * carrying periodText in black. The constructor derives centerY and the unit sizes from width and
 * height. Unless previewing, it posts a DateLineUpdateRunnable 350 ms later and attaches a
 * DualZoneTouchListener, and startUpdates posts another. The colour code passed in is kept in
 * hourText and builds both the frame and band colours.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.layout.LayoutHelper;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import java.util.Calendar;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class WatchFaceView2 extends RelativeLayout implements TimeWidget {
	public float downX;
	public float downY;
	public boolean active;
	public boolean visible;
	public final Context context;
	public final Activity activity;
	public Calendar calendar;
	public Paint strokePaint;
	public TextPaint textPaint;
	public Typeface typeface;
	public String dateText = "";
	public String minuteText = "";
	public float centerX, centerY;
	public float width, height;
	public float doubleUnit, unit, halfUnit;
	public String hourText = "";
	public String periodText = "";

	public Path path;
	
	@Override
	public final void refreshTime() {}

	public WatchFaceView2(Context context, int width, int height, String colorCode,
			Typeface typeface, Activity activity, boolean preview) {
		super(context);
		WatchFaceView2 cktst = this;
		this.context = context;
		this.activity = activity;
		if (width == 0) {
			if (height == 0) {
				// When both sizes are zero the constructor returns with the paints and path still
				// null.
				return;
			}
		}

		cktst.width = ((float) width);
		cktst.height = ((float) height);
		// hourText holds the colour code; onDraw reads it only to build the frame and band
		// colours.
		cktst.hourText = colorCode;
		cktst.typeface = typeface;
		cktst.centerX = cktst.width / 2f;
		cktst.centerY = cktst.height / 3f;
		cktst.unit = (((float) width)) / 30f;
		cktst.doubleUnit = cktst.unit * 2f;
		// Width 300 gives unit 10, doubleUnit 20 and halfUnit 2.5, which is a quarter of unit.
		cktst.halfUnit = cktst.unit / 4f;
		cktst.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		cktst.strokePaint.setStrokeWidth(2f);
		cktst.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		cktst.path = new Path();
		if (preview) {
			cktst.minuteText = "10:10";
			cktst.dateText = "AM";
			// In preview, minuteText is drawn large beside the circle, dateText inside the circle
			// and periodText on the bottom band.
			cktst.periodText = "Sun | 10 Jun";
		} else {
			Handler handler = new Handler();
			DateLineUpdateRunnable updateRunnable = new DateLineUpdateRunnable(cktst);
			handler.postDelayed(updateRunnable, 350);
			cktst.setOnTouchListener(new DualZoneTouchListener(cktst, context,
					width, height));
		}
	}

	@Override
	public final void setTypeface3(Typeface typeface) {
		this.typeface = typeface;
		this.invalidate();
	}

	@Override
	public final void startUpdates() {
		Handler handler = new Handler();
		DateLineUpdateRunnable updateRunnable = new DateLineUpdateRunnable(this);
		handler.postDelayed(updateRunnable, 350);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		WatchFaceView2 cktst = this;
		super.onDraw(canvas);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),
				cktst.hourText, cktst.strokePaint);
		cktst.strokePaint.setStyle(Paint.Style.STROKE);
		cktst.path.reset();
		AngleMath.moveToInsetY(cktst.unit, 3f, cktst.centerY,
				cktst.path, cktst.width - cktst.unit * 3f);
		// After the AngleMath start point the outline goes down to the bottom right, across to the
		// bottom left, up to the top left and back across to the top right. Each corner is inset
		// by halfUnit, and the path is left open and stroked.
		cktst.path.lineTo(cktst.width - cktst.unit * 3f, cktst.height
				- cktst.halfUnit);
		cktst.path.lineTo(cktst.halfUnit, cktst.height - cktst.halfUnit);
		cktst.path.lineTo(cktst.halfUnit, cktst.halfUnit);
		cktst.path.lineTo(cktst.width - cktst.unit * 3f, cktst.halfUnit);
		ViewHelper.lineToScaledY(cktst.unit, 3f, cktst.centerY, cktst.path,
				cktst.width - cktst.unit * 3f);
		canvas.drawPath(cktst.path, cktst.strokePaint);
		// Recomputed on every draw, overwriting the constructor's width / 2. Width 300 puts it at
		// 300 - 30 - 2.5 = 267.5, and the circle has radius 3 * unit = 30 around (centerX,
		// centerY).
		cktst.centerX = cktst.width - cktst.unit * 3f - cktst.unit / 4f;
		canvas.drawCircle(cktst.centerX, cktst.centerY, cktst.unit * 3f,
				cktst.strokePaint);
		cktst.textPaint.setStrokeWidth(4f);
		cktst.textPaint.setTypeface(cktst.typeface);
		cktst.textPaint.setTextAlign(Paint.Align.CENTER);
		cktst.textPaint.setColor(Color.WHITE);
		cktst.textPaint.setStyle(Paint.Style.FILL);
		cktst.textPaint.setTextSize(cktst.unit * 7f);
		cktst.path.reset();
		cktst.path.moveTo(cktst.halfUnit, cktst.height / 3f);
		cktst.path.lineTo(cktst.width - cktst.unit * 6f, cktst.height / 3f);
		// The line sits at height / 3 and runs from halfUnit to width - 6 * unit. The height / 5
		// vertical offset lowers the 7 * unit text below it.
		canvas.drawTextOnPath(cktst.minuteText, cktst.path, 0f,
				cktst.height / 5f, cktst.textPaint);
		cktst.textPaint.setTextSize(cktst.height / 8f);
		cktst.path.reset();
		cktst.path.moveTo(cktst.centerX - cktst.unit * 3f, cktst.centerY);
		cktst.path.lineTo(cktst.unit * 3f + cktst.centerX, cktst.centerY);
		// dateText runs across the circle's horizontal diameter at size height / 8, lowered by
		// unit - halfUnit, which is three quarters of a unit.
		canvas.drawTextOnPath(cktst.dateText, cktst.path, 0f, cktst.unit
				- cktst.halfUnit, cktst.textPaint);
		// The band reuses the colour code with a "#BF" prefix in place of "#" and is filled rather
		// than stroked.
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"),
				cktst.hourText, cktst.strokePaint);
		cktst.strokePaint.setStyle(Paint.Style.FILL);
		cktst.path.reset();
		AngleMath.moveToInsetY(cktst.unit, 4f, cktst.height,
				cktst.path, cktst.width / 8f);
		ViewHelper.lineToScaledY(cktst.unit, 4f,
				cktst.height, cktst.path, cktst.width - cktst.width / 5f
						- cktst.unit * 4f);
		cktst.path.lineTo(cktst.width - cktst.width / 5f - cktst.unit * 4f,
				cktst.height - cktst.halfUnit);
		cktst.path.lineTo(cktst.width / 8f, cktst.height - cktst.halfUnit);
		// Closed so the fill covers the area between x = width / 8 and x = width - width / 5 - 4 *
		// unit, down to halfUnit above the bottom edge.
		cktst.path.close();
		canvas.drawPath(cktst.path, cktst.strokePaint);
		cktst.textPaint.setTextAlign(Paint.Align.CENTER);
		cktst.textPaint.setColor(Color.BLACK);
		cktst.textPaint.setStyle(Paint.Style.FILL);
		// periodText is drawn in black at doubleUnit size on a line built by WaveMath between
		// width / 8 and width - width / 5 - 4 * unit.
		cktst.textPaint.setTextSize(cktst.doubleUnit);
		cktst.path.reset();
		WaveMath.moveToInsetY(cktst.unit, 3f, 2f, cktst.height,
				cktst.path, cktst.width / 8f);
		WaveMath.lineToScaledY(cktst.unit, 3f, 2f, cktst.height,
				cktst.path, cktst.width - cktst.width / 5f - 4f * cktst.unit);
		canvas.drawTextOnPath(cktst.periodText, cktst.path, 0f, 0f,
				cktst.textPaint);
	}

}
