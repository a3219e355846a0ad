/*
 * Draws a battery dial from concentric arcs whose shared center lies below the view, plus a filled
 * level band, scale labels and a small indicator circle near the bottom. The constructor fixes
 * sizes and precomputes needle, tick and dot endpoints through GeometryHelper and AngleMath.
 * onDraw recomputes diameter and the arc center row textY on every pass. It reuses one stroke
 * Paint and one RectF for all shapes, so each shape sets its own width, style and color before
 * drawing. Outside preview, a delayed ArcPercentUpdater and a PanelTouchHandler are attached, and
 * Refreshable supplies refresh and scheduleRefresh.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryDialView extends RelativeLayout implements Refreshable {
	public int viewWidth;
	public int viewHeight;
	public final String colorHex;
	public int strokeUnit;

	public Path arcPath;
	public RectF arcBounds;
	public Paint strokePaint;
	public Paint textPaint;
	public final Context context;
	public String label;
	public String valueText;
	public Typeface typeface;

	public int centerX;
	public int diameter;
	public int textY;
	public float needleStartX;
	public float tickStartX;
	public float needleStartY;
	public float tickStartY;
	public float tickEndX;
	public float tickEndY;
	public float needleEndX;
	public float needleEndY;
	public float unusedOffset;

	public int textYOffset;
	public float dotX;
	public float dotY;
	public float dot2X;
	public float dot2Y;
	public float sweepAngle;

	public boolean longPressed;
	public boolean moved;
	public float touchX;
	public float touchY;

	public BatteryDialView(Context context, int width, int height, String colorHex, Typeface typeface, boolean isPreview) {
		super(context);
		this.label = "";
		this.valueText = "";
		this.context = context;
		this.colorHex = colorHex;
		// When both sizes are zero the constructor stops here, so paints, the path, the bounds and
		// all geometry fields keep their defaults; only label, valueText, context and colorHex are
		// set.
		if(width == 0 && height == 0)
			return;
		this.typeface = typeface;
		this.viewWidth = width;
		this.viewHeight = height;
		// All sizes scale from strokeUnit: a 400 by 200 view gives strokeUnit 10, a thin stroke of
		// 10 >> 2 = 2, centerX 200 and diameter 400 + 100 = 500.
		strokeUnit = viewWidth / 40;
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeUnit >>2);
		strokePaint.setColor(Color.parseColor("#" + colorHex));
		centerX = width / 2;
		diameter = width + height / 2;
		// Angles below are in radians (235°, 305°, 255°, 285°)
		needleStartX = (float)GeometryHelper.cosOffset(4.101523742186674, diameter/2+diameter/20, diameter/2+diameter/20, diameter/2+diameter/20, diameter/2+diameter/20, centerX, centerX, centerX, centerX);
		needleStartY = (float)AngleMath.sinScaled(4.101523742186674, diameter/2+diameter/20, diameter/2+diameter/20, diameter/2+diameter/20, diameter/2+diameter/20, (float)textY, (float)textY, (float)textY, (float)textY);
		needleEndX = (float)GeometryHelper.cosOffset(4.101523742186674, diameter/2+diameter/4, diameter/2+diameter/4, diameter/2+diameter/4, diameter/2+diameter/4, centerX, centerX, centerX, centerX);
		needleEndY = (float)AngleMath.sinScaled(4.101523742186674, diameter/2+diameter/4, diameter/2+diameter/4, diameter/2+diameter/4, diameter/2+diameter/4, (float)textY, (float)textY, (float)textY, (float)textY);
		tickStartX = (float)GeometryHelper.cosOffset(5.323254218582705, diameter/2+diameter/20, diameter/2+diameter/20, diameter/2+diameter/20, diameter/2+diameter/20, centerX, centerX, centerX, centerX);
		tickStartY = (float)AngleMath.sinScaled(5.323254218582705, diameter/2+diameter/20, diameter/2+diameter/20, diameter/2+diameter/20, diameter/2+diameter/20, (float)textY, (float)textY, (float)textY, (float)textY);
		tickEndX = (float)GeometryHelper.cosOffset(5.323254218582705, diameter/2+diameter/4, diameter/2+diameter/4, diameter/2+diameter/4, diameter/2+diameter/4, centerX, centerX, centerX, centerX);
		tickEndY = (float)AngleMath.sinScaled(5.323254218582705, diameter/2+diameter/4, diameter/2+diameter/4, diameter/2+diameter/4, diameter/2+diameter/4, (float)textY, (float)textY, (float)textY, (float)textY);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(width / 20f);
		textPaint.setColor(Color.WHITE);
		// Row of the small indicator circle: 200 - (50 + 5) = 145 for the example view; onDraw
		// recomputes it the same way.
		textYOffset = viewHeight - (viewHeight/4+strokeUnit/2);
		// The two dots use radius diameter/10 (50 in the example) around centerX and textYOffset,
		// which is the center of the small circle that onDraw draws last.
		dotX = (float)GeometryHelper.cosOffset(4.4505895925855405, diameter/10, diameter/10, diameter/10, diameter/10, centerX, centerX, centerX, centerX);
		dotY = (float)AngleMath.sinScaled(4.4505895925855405, diameter/10, diameter/10, diameter/10, diameter/10, (float)textYOffset, (float)textYOffset, (float)textYOffset, (float)textYOffset);
		dot2X = (float)GeometryHelper.cosOffset(4.97418836818384, diameter/10, diameter/10, diameter/10, diameter/10, centerX, centerX, centerX, centerX);
		dot2Y = (float)AngleMath.sinScaled(4.97418836818384, diameter/10, diameter/10, diameter/10, diameter/10, (float)textYOffset, (float)textYOffset, (float)textYOffset, (float)textYOffset);
		arcPath = new Path();
		arcBounds = new RectF();
		label = context.getResources().getString(R.string.battery);
		// Preview shows fixed sample values: a sweep of 49 is 70% of the 70 degree track, matching
		// the "70%" text. The label is read from LauncherState.widgetCache, so a "BATTERY" entry
		// must exist there.
		if(isPreview) {
			label = LauncherState.widgetCache.get("BATTERY").label;
			valueText = "70%";
			sweepAngle = 49f;
		} else {
			// The first ArcPercentUpdater runs 350 ms after construction, on the Looper of the
			// thread that built the view.
			Handler handler = new Handler();
			ArcPercentUpdater updater = new ArcPercentUpdater(this);
			handler.postDelayed(updater, 350L);
			setOnTouchListener(new PanelTouchHandler(this, context, width, height));
		}
	}

	@Override
	public final void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	/**
	 * Reloads the label from resources and redraws; in preview this also replaces the cached
	 * label.
	 */
	@Override
	public final void refresh() {
		label = context.getResources().getString(R.string.battery);
		invalidate();
	}

	/**
	 * Each call makes a new Handler and posts a new updater, so repeated calls queue one update
	 * per call.
	 */
	@Override
	public final void scheduleRefresh() {
		Handler handler = new Handler();
		ArcPercentUpdater updater = new ArcPercentUpdater(this);
		handler.postDelayed(updater, 350L);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeUnit >>2);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
		int height = viewHeight;
		int width = viewWidth;
		// textY = 2 * viewHeight - viewHeight / 2, which is 400 - 100 = 300 for height 200, so the
		// arc center sits below the view and only the top of each circle shows.
		diameter = width + (height / 2);
		textY = viewHeight * 2 - height / 2;
		arcBounds.set(centerX - diameter/2 - diameter/20, textY - diameter/2 - diameter/20, centerX + diameter/2 + diameter/20, textY + diameter/2 + diameter/20);
		// drawArc angles run clockwise from the positive x axis, so 235 to 305 degrees is a 70
		// degree span centered on straight up.
		canvas.drawArc(arcBounds, 235f, 70f, false, strokePaint);
		arcBounds.set(centerX - diameter/2 - diameter/10, textY - diameter/2 - diameter/10, centerX + diameter/2 + diameter/10, textY + diameter/2 + diameter/10);
		canvas.drawArc(arcBounds, 235f, 70f, false, strokePaint);
		canvas.drawLine(needleStartX, needleStartY, needleEndX, needleEndY, strokePaint);
		canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, strokePaint);
		// strokeUnit * 3 is an int before the division by 2f, so for strokeUnit 10 the band width
		// is 10 + 15 - 2.5 = 22.5.
		strokePaint.setStrokeWidth((float)strokeUnit + strokeUnit * 3 / 2f - (float)strokeUnit / 4f);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4d"), colorHex, strokePaint);
		// Band radius is diameter/2 + diameter/13 - strokeUnit/7 with integer division: 250 + 38 -
		// 1 = 287 in the example, between the thin arcs at 275 and 300.
		arcBounds.set(centerX - diameter/2 - diameter/13 + strokeUnit/7, textY - diameter/2 - diameter/13 + strokeUnit/7, centerX + diameter/2 + diameter/13 - strokeUnit/7, textY + diameter/2 + diameter/13 - strokeUnit/7);
		canvas.drawArc(arcBounds, 235f, 70f, false, strokePaint);
		strokePaint.setStrokeWidth((float)strokeUnit + strokeUnit * 3 / 2f - (float)strokeUnit / 4f);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#D9"), colorHex, strokePaint);
		// The negative sweep fills from the 305 degree end back toward 235, so sweepAngle is on
		// the 0 to 70 scale of the track; 49 covers 70% of it.
		canvas.drawArc(arcBounds, 305f, -sweepAngle, false, strokePaint);
		textPaint.setTypeface(typeface);
		// The label path follows a wider circle of radius diameter/2 + diameter/6 (333 in the
		// example), traced from 305 back to 235.
		arcBounds.set(centerX - diameter/2 - diameter/6, textY - diameter/2 - diameter/6, centerX + diameter/2 + diameter/6, textY + diameter/2 + diameter/6);
		arcPath.reset();
		arcPath.addArc(arcBounds, 305f, -70f);
		if(label != null)
			canvas.drawTextOnPath(label, arcPath, 0, 0, textPaint);
		// "0" sits near the right edge on the needle start row. "100" is rotated -125 degrees
		// about its own anchor near the left edge and is drawn only when valueText is not null.
		canvas.drawText("0", viewWidth - strokeUnit, needleStartY, textPaint);
		if(valueText != null) {
			canvas.save();
			canvas.rotate(-125f, strokeUnit*2, tickStartY);
			canvas.drawText("100", strokeUnit*2, tickStartY, textPaint);
			canvas.restore();
		}
		strokePaint.setStrokeWidth(strokeUnit >>2);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
		int gauge3Radius = diameter / 2;
		// textY is reassigned to 2 * viewHeight - viewHeight / 12 (400 - 16 = 384), moving the
		// center for the third arc of radius diameter/2; the next draw resets it before the first
		// arcs.
		textY = viewHeight * 2 - viewHeight / 12;
		arcBounds.set(centerX - gauge3Radius, textY - gauge3Radius, centerX + gauge3Radius, textY + gauge3Radius);
		canvas.drawArc(arcBounds, 245f, 50f, false, strokePaint);
		textYOffset = viewHeight - (viewHeight/4+strokeUnit/2);
		// The small circle has radius diameter/10 around (centerX, textYOffset). The stroked arc
		// covers 250 degrees from 146, and the filled one is a degree shorter at each end.
		arcBounds.set(centerX - diameter/10, textYOffset - diameter/10, centerX + diameter/10, textYOffset + diameter/10);
		canvas.drawArc(arcBounds, 146f, 250f, false, strokePaint);
		strokePaint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, strokePaint);
		// With FILL style and useCenter false, drawArc fills the region between the arc and its
		// chord.
		canvas.drawArc(arcBounds, 147f, 248f, false, strokePaint);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
		canvas.drawCircle(dotX, dotY, (float)strokeUnit, strokePaint);
		canvas.drawCircle(dot2X, dot2Y, (float)strokeUnit, strokePaint);
		if(valueText != null) {
			canvas.save();
			// The value text is rotated 180 degrees about its anchor, 1.5 strokeUnit above
			// textYOffset (130 in the example), so it reads upside down relative to the view.
			canvas.rotate(-180f, centerX, (float)textYOffset - (float)strokeUnit * 3f / 2f);
			canvas.drawText(valueText, centerX, (float)textYOffset - (float)strokeUnit * 3f / 2f, textPaint);
			canvas.restore();
		}
	}
}
