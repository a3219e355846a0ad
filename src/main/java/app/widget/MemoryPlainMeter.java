/*
 * Draws a percentage ring in fixed colours, with a filled inner disc, a centred percent figure and
 * a label beneath it. The public fields are how other classes drive it. In live mode the
 * constructor posts UsageAnimationTask after 350 ms, refresh posts it again, and
 * MemoryMeterUpdateListener writes sweepAngle and valueText and calls invalidate so that onDraw
 * picks them up. Demo mode fixes the display at 35% and 126 degrees and takes its label from the
 * widget cache, while live touches go to SecondTouchListener.
 */
package app.widget;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class MemoryPlainMeter extends RelativeLayout implements Refreshable {
	public final Context context;
	public final float unit;
	public final float height;

	public final float centerX;
	public final int padding;
	public final float radius;
	public float centerY;
	public float innerRingRadius;

	public final Paint paint;
	public final Path path;
	public final RectF outerRect;
	public final RectF innerRect;
	public float outerRadius;
	public float innerRadius;
	public float midRadius;
	public float sweepAngle = 340;
	public double arcAngle;
	public float arcStartX;
	public float arcEndX;

	public String label;
	public String valueText = "";

	public float totalValue;
	public long totalMemory;
	public long availableMemory;
	public float availableValue;

	public float touchX, touchY;
	public boolean longPressed, dragged;
	public ValueAnimator percentAnimator;
	public int percent;

	public MemoryPlainMeter(Context context, float width, float height, boolean isDemo) {
		super(context);
		this.context = context;
		this.height = height;
		unit = width / 60;
		centerX = width / 2;
		padding = (int) (5 * unit);
		radius = centerX - padding;
		// For width 600 and height 700 this gives unit 10, centerX 300, padding 50, radius 250 and
		// centerY 300.
		centerY = height / 2 - padding;
		innerRingRadius = radius - (8 * unit);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		outerRect = new RectF();
		innerRect = new RectF();
		label = context.getResources().getString(R.string.memory);
		if (isDemo) {
			valueText = "35%";
			sweepAngle = 126;
			// The cache lookup must find a "MEMORY" entry, and its label replaces the resource
			// string read just above.
			label = LauncherState.widgetCache.get("MEMORY").label;
		} else {
			new Handler().postDelayed(new UsageAnimationTask(this), 350L);
			setOnTouchListener(new SecondTouchListener(this, context, width, height, context));
		}
	}

	/**
	 * Ignored. This meter never sets a typeface on its paint, so all text keeps the paint's
	 * default.
	 */
	@Override
	public void setTypeface(Typeface typeface) {
	}

	@Override
	public void reloadText() {
		// Restores the resource label, even after the demo branch has set the cached one.
		label = context.getResources().getString(R.string.memory);
		invalidate();
	}

	@Override
	public void refresh() {
		new Handler().postDelayed(new UsageAnimationTask(this), 350L);
	}

	public void drawCenteredText(String txt, int x, int y, Paint paint, Canvas c) {
		c.drawText(txt, x - (int) (paint.measureText(txt) / 2), (int) ViewUtils.baselineY(paint, paint.descent(), 2, y), paint);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//background circle
		outerRadius = radius;
		innerRadius = radius - (7 * unit);
		midRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2, innerRadius);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#26000000"));
		outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
		innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
		path.reset();
		path.moveTo(centerX, centerY - outerRadius);
		path.arcTo(outerRect, -90, 180);
		path.lineTo(centerX, centerY + innerRadius);
		path.arcTo(innerRect, 90, -180);
		path.lineTo(centerX, centerY - outerRadius);

		//left half of the ring
		path.moveTo(centerX, centerY - outerRadius);
		path.arcTo(outerRect, -90, -180);
		path.lineTo(centerX, centerY + innerRadius);
		path.arcTo(innerRect, 90, 180);
		path.lineTo(centerX, centerY - outerRadius);
		canvas.drawPath(path, paint);

		//colored meter bar
		outerRadius = outerRadius - (unit / 2);
		// The bar radii sit half a unit inside the track on each side, which leaves the track
		// visible as a border: 245 and 185 with unit 10.
		innerRadius = innerRadius + (unit / 2);
		outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
		innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);

		path.reset();
		path.moveTo(centerX, centerY - outerRadius);
		// Until the first animation frame arrives, sweepAngle keeps its initial 340, so the bar
		// covers 336 degrees before real data is shown.
		path.arcTo(outerRect, -90, sweepAngle - 4);
		arcAngle = AngleMath.toRadians(180 - (sweepAngle + 4), 180 - (sweepAngle + 4), 180 - (sweepAngle + 4), Math.PI, 180);
		arcStartX = (float) GeometryHelper.sinOffset(arcAngle, midRadius, midRadius, midRadius, centerX, centerX, centerX);
		float arcStartY = (float) WaveMath.cosScaleOffset(arcAngle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
		path.lineTo(arcStartX, arcStartY);
		path.arcTo(innerRect, -90 + (sweepAngle - 4), -(sweepAngle - 4));
		// 172 degrees in radians
		arcAngle = 3.0019663134302466;
		arcEndX = (float) GeometryHelper.sinOffset(arcAngle, midRadius, midRadius, midRadius, centerX, centerX, centerX);
		float arcEndY = (float) WaveMath.cosScaleOffset(arcAngle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
		path.lineTo(arcEndX, arcEndY);
		path.lineTo(centerX, centerY - outerRadius);
		canvas.drawPath(path, paint);

		//inside circle
		paint.setColor(Color.parseColor("#26000000"));
		innerRingRadius = innerRadius - (5 * unit);
		// Fills the whole inner disc, where MemoryMeter draws dots and an arc instead. With width
		// 600 the disc radius is 185 minus 50, which is 135.
		canvas.drawCircle(centerX, centerY, innerRingRadius, paint);
		paint.setColor(Color.WHITE);
		AngleMath.applyTextSize(unit, 5, innerRingRadius, paint);

		//text meter
		drawCenteredText(valueText, (int) centerX, (int) centerY, paint, canvas);
		paint.setColor(Color.BLACK);
		paint.setTextSize(innerRingRadius / 2 + unit);
		// The label is drawn in black, one padding above the bottom edge of the view and below the
		// ring.
		drawCenteredText(label, (int) centerX, (int) height - padding, paint, canvas);
	}
}
