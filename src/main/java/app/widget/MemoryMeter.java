/*
 * A circular widget that shows how much of internal storage is used, as a filled ring with a
 * percent figure and a label underneath. In live mode the constructor posts MemoryRefreshTask2
 * after 350 ms. That task reads the storage totals, sets percent and starts a ValueAnimator, whose
 * MemoryAnimationListener writes sweepAngle and valueText back into these public fields and calls
 * invalidate, so onDraw only renders what those fields hold. The touch listener keeps its down
 * point and its long-press and drag flags here, and opens storage settings on a tap.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class MemoryMeter extends RelativeLayout implements Refreshable {
	public final Context context;
	public Typeface typeface;
	public final float unit;
	public final float viewHeight;

	public final float centerX;
	public final int padding;
	public final float radius;
	public float centerY;
	public float innerRingRadius;

	public final Paint paint;
	/**
	 * Needs at least two entries that Color.parseColor accepts, since it throws on anything else.
	 * Index 0 fills the track and the inner dots; index 1 fills the bar and the percent text.
	 */
	public final String[] colors;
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

	public String label = "";
	public String valueText = "";

	public float totalValue;
	public long totalMemory;
	public long availableMemory;
	public float availableValue;

	public float touchX, touchY;
	public boolean longPressed, dragged;
	public ValueAnimator animator;
	public int percent;

	public MemoryMeter(Context context, float width, float height, String[] colors, Typeface typeface, boolean isDemo) {
		super(context);
		this.context = context;
		this.viewHeight = height;
		this.colors = colors;
		this.typeface = typeface;
		// All geometry scales from unit, which is one sixtieth of the width. For width 600 and
		// height 600 this gives unit 10, centerX 300, padding 50, radius 250 and centerY 250.
		unit = width / 60;
		centerX = width / 2;
		padding = (int) (5 * unit);
		radius = centerX - padding;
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
		} else {
			// new Handler() binds to the calling thread's Looper, so the constructor must run on a
			// thread that has one.
			new Handler().postDelayed(new MemoryRefreshTask2(this), 350L);
			setOnTouchListener(new GestureTouchListener(context) {
				@Override
				public void onLongPressed() {
					longPressed = true;
					Launcher.showOverlay();
				}

				@Override
				public void refresh() {
					dragged = true;
				}

				@Override
				public void onPreTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							touchX = event.getX();
							touchY = event.getY();
							longPressed = false;
							dragged = false;
							break;
						}
						case MotionEvent.ACTION_UP: {
							float currentX = event.getX();
							float currentY = event.getY();
							if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, dragged)) {
								// Uses the down point with strict comparisons against the
								// constructor's width and height, so a press that starts exactly
								// on an edge does not open settings.
								if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
									LauncherUtils.openInternalStorageSettings(context);
								}
							}
							break;
						}
					}
				}
			});
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public void reloadText() {
		label = context.getResources().getString(R.string.memory);
		invalidate();
	}

	@Override
	public void refresh() {
		// Reads the storage figures again 350 ms later and replays the animation from an empty
		// ring up to the new percent.
		new Handler().postDelayed(new MemoryRefreshTask2(this), 350L);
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
		paint.setColor(Color.parseColor(colors[0]));
		outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
		innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

		//right half of the ring
		path.reset();
		// Each half is a closed annular strip: the outer semicircle is traced clockwise from the
		// top, a line runs in to the inner circle, the inner semicircle runs back, and a line
		// returns to the top. The mirrored left half is then added to the same path.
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
		// The bar sits half a unit inside the track on each side, so the track shows as a thin
		// border around it, with radii 245 and 185 in the example.
		innerRadius = innerRadius + (unit / 2);
		outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
		innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(colors[1]));

		path.reset();
		path.moveTo(centerX, centerY - outerRadius);
		// The bar stops 4 degrees short of sweepAngle. At 126 the outer arc runs clockwise for 122
		// degrees from the top (-90), and the inner arc then runs back from 32 degrees to the top.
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

		//inner dots and arc
		paint.setColor(Color.parseColor(colors[0]));
		// Recomputed from the bar's inner radius, replacing the constructor value. In the example
		// 185 minus 50 gives 135, which also drives both text sizes below.
		innerRingRadius = innerRadius - (5 * unit);
		// The dot centres are fractions of centerX and centerY, not offsets from them. With
		// centerX 300 and centerY 250 they land at (210, 162.5) and (390, 162.5).
		canvas.drawCircle(centerX * 70 / 100, centerY * 65 / 100, 3 * unit, paint);
		canvas.drawCircle(centerX * 130 / 100, centerY * 65 / 100, 3 * unit, paint);

		paint.setStyle(Paint.Style.STROKE);
		outerRect.set(centerX - innerRingRadius, centerY - innerRingRadius, centerX + innerRingRadius, centerY + innerRingRadius);
		// Angles run clockwise from three o'clock, so 10 to 170 degrees is an open arc across the
		// lower half of the inner circle.
		canvas.drawArc(outerRect, (10), (160), false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(colors[1]));
		AngleMath.applyTextSize(unit, 5, innerRingRadius, paint);


		//text meter
		drawCenteredText(valueText, (int) centerX, (int) centerY, paint, canvas);
		paint.setColor(Color.WHITE);
		// Paint settings carry over between draws, and nothing shown here clears this typeface, so
		// the percent text at the start of the next pass uses it as well.
		paint.setTypeface(typeface);
		paint.setTextSize(innerRingRadius / 2 + unit);
		drawCenteredText(label, (int) centerX, (int) viewHeight - padding, paint, canvas);
	}
}
