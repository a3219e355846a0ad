/*
 * Paints a decorative dial in onDraw, with every shape sized from the constructor's width and
 * height and coloured from colorHex. It draws a ring of radial ticks, a filled and outlined centre
 * disc, a thick lower half-arc with small white marks, and two short arcs on a larger radius. One
 * Paint serves every shape, so each section first sets its own style, stroke width and colour. The
 * typeface and label callbacks do nothing.
 */
package app.ui.decor;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class DialView extends RelativeLayout implements TypefaceListener {

	public int strokeWidth, width, dialRadius, centerX, centerY, tickWidth;
	public float startX, startY, endX;
	public double angle;
	public Paint paint;
	public RectF arcBounds;
	public String colorHex;

	public DialView(Context context, int width, int height, String colorHex) {
		super(context);
		this.colorHex = colorHex;
		if (width == 0 && height == 0) return;

		this.width = width;
		// With width 360 and height 400 this gives strokeWidth 12, tickWidth 3 and centre (180,
		// 200).
		strokeWidth = width / 30;
		tickWidth = strokeWidth / 4;
		centerX = width / 2;
		centerY = height * 50 / 100;
		arcBounds = new RectF();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setStrokeWidth(tickWidth);
		paint.setStyle(Paint.Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

		// For width 360 this is 180 - 40 - 18 = 122. It is recomputed here and again below because
		// the end of onDraw scales dialRadius up, and without the reset each redraw would grow it
		// further.
		dialRadius = centerX - width / 9 - width / 20;

		// Eighteen ticks, one every 20 degrees. Each tick's two ends are computed from the same
		// angle at 50% and 70% of dialRadius.
		for (int degrees = 0; degrees < 360; degrees = degrees + 20) {
			angle = AngleMath.toRadians(degrees, degrees, degrees, Math.PI, 180.0);
			startX = (float) GeometryHelper.sinOffset(angle, dialRadius * 50 / 100, dialRadius * 50 / 100, dialRadius * 50 / 100, centerX, centerX, centerX);
			startY = (float) WaveMath.cosScaleOffset(angle, dialRadius * 50 / 100, dialRadius * 50 / 100, dialRadius * 50 / 100, centerY, centerY, centerY);

			endX = (float) GeometryHelper.sinOffset(angle, dialRadius * 70 / 100, dialRadius * 70 / 100, dialRadius * 70 / 100, centerX, centerX, centerX);
			float endY = (float) WaveMath.cosScaleOffset(angle, dialRadius * 70 / 100, dialRadius * 70 / 100, dialRadius * 70 / 100, centerY, centerY, centerY);

			canvas.drawLine(startX, startY, endX, endY, paint);
		}

		paint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		canvas.drawCircle(centerX, centerY, width / 9f, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(tickWidth);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		canvas.drawCircle(centerX, centerY, width / 9f, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width / 10f);

		dialRadius = centerX - width / 9 - width / 20;
		arcBounds.set(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius);

		// Painting the arc black first makes the translucent colour drawn over it blend with black
		// rather than with whatever lies behind the view.
		paint.setColor(Color.BLACK);
		// Android canvas angles run clockwise from three o'clock, so 0 to 180 covers the lower
		// half.
		canvas.drawArc(arcBounds, 0, 180, false, paint);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
		canvas.drawArc(arcBounds, 0, 180, false, paint);

		paint.setStyle(Paint.Style.STROKE);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#A6"), colorHex, paint);
		paint.setColor(Color.WHITE);
		for (int index = 0; index < 9; index++) {
			canvas.drawArc(arcBounds, (float) AngleMath.stepToRadians(index, index, index, 22.5), 1, false, paint);
		}

		// With integer maths, 122 becomes 164, placing the last two arcs outside the thick band.
		dialRadius = dialRadius * 135 / 100;

		paint.setStyle(Paint.Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		paint.setStrokeWidth(strokeWidth * 5 / 2f);
		arcBounds.set(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius);
		// Negative sweeps draw from 150 back to 120 degrees and from 60 back to 30.
		canvas.drawArc(arcBounds, 150, -30, false, paint);
		canvas.drawArc(arcBounds, 60, -30, false, paint);

	}

	@Override
	public final void applyTypeface(final Typeface typeface) {
	}

	@Override
	public final void reloadLabels() {
	}
}
