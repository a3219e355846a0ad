/*
 * Paints a layered picture from filled and stroked paths whose points are fractions of the view
 * size, so the picture scales with width and height. The constructor fixes a unit of width/60 and
 * creates the paints, the gradient and a single reusable Path. onDraw then draws the shapes in
 * back-to-front order, resetting that Path before each shape. One Paint is reused for most shapes,
 * and its style, color, stroke width, path effect and shader carry over between steps, so each
 * step must set or clear what it needs. The TypefaceListener callbacks do nothing because no text
 * is drawn.
 */
package app.torritra;

import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.layout.LayoutHelper;
import app.wallpaper.WaveMath;

public final class LogoDrawView extends RelativeLayout implements TypefaceListener {

	public float width;
	public float height;
	public Paint fillPaint;
	public String colorHex;
	public Path path;
	public float unit;
	public float fourUnits;
	public float centerX;
	public float halfUnit;
	public float halfWidth;
	public CornerPathEffect cornerEffect;
	public Paint accentPaint;
	public LinearGradient gradient;

	public LogoDrawView(final Context context, final int width,
			final int height, final String colorHex) {
		super(context);

		// If either dimension is zero, the paints, gradient and path stay unset.
		if (width == 0 || height == 0) {
		} else {

			this.width = width;
			this.height = height;
			this.colorHex = colorHex;

			// With width 600, unit is 10, halfUnit 5, fourUnits 40, halfWidth 300 and the corner
			// radius 7.5.
			unit = width / 60f;
			halfUnit = unit / 2f;
			fourUnits = unit * 4f;
			halfWidth = width / 2f;

			cornerEffect = new CornerPathEffect(3 * unit / 4);
			fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

			accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			accentPaint.setStrokeWidth(unit / 2f);
			accentPaint.setStyle(Paint.Style.FILL);
			accentPaint.setColor(Color.parseColor("#fffad6"));

			// Runs from the top-right corner to the bottom-left; the color fades to fully
			// transparent by 45% of that line, and CLAMP keeps the rest transparent.
			gradient = new LinearGradient(width, 0, 0, height, new int[] {
					Color.parseColor("#fffad6"), 0x00000000 }, new float[] {
					0f, 0.45f }, Shader.TileMode.CLAMP);

			path = new Path();
		}
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);

		fillPaint.setStyle(Style.FILL);

		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(Color.BLACK);
		path.reset();
		// Coordinates are percentages of the view size: with width 600, 75f * width / 100 is 450.
		WaveMath.moveToInsetY(height, 8f, 100f, height, path, 75f * width / 100);
		path.quadTo(85f * width / 100, WaveMath.subMulDiv(height, 30f, 100f, height), 95f * width / 100, height - 8f * height /
				100);
		path.close();

		canvas.drawPath(path, fillPaint);

		fillPaint.setStrokeWidth(unit / 2f);
		// Switching to STROKE with a half-unit width makes this two-point path a visible line;
		// FILL would draw nothing for it.
		fillPaint.setStyle(Style.STROKE);
		path.reset();
		WaveMath.moveToInsetY(height, 8f, 100f, height, path, 92f * width / 100);
		GeometryHelper.lineToScaled(height, 15f, 100f, path, 92f * width / 100);
		canvas.drawPath(path, fillPaint);

		// The corner effect set here stays on the paint through the gradient shape below and is
		// cleared only before the eyes.
		fillPaint.setPathEffect(cornerEffect);
		fillPaint.setStyle(Style.FILL);

		path.reset();
		ViewHelper.moveToScaledY(height, 15f, 100f, path, 95f * width / 100);
		GeometryHelper.lineToScaled(height, 30f, 100f, path, 85f * width / 100);
		GeometryHelper.lineToScaled(height, 35f, 100f, path, 88f * width / 100);
		GeometryHelper.lineToScaled(height, 47f, 100f, path, 81f * width / 100);
		path.quadTo(74f * width / 100, 42f * height / 100, 71f * width / 100, 25f *
				height / 100);
		GeometryHelper.lineToScaled(height, 15f, 100f, path, 77f * width / 100);
		GeometryHelper.lineToScaled(height, 20f, 100f, path, 80f * width / 100);
		GeometryHelper.lineToScaled(height, 5f, 100f, path, 90f * width / 100);
		path.close();
		canvas.drawPath(path, fillPaint);

		path.reset();
		ViewHelper.moveToScaledY(height, 44f, 100f, path, 82f * width / 100);
		path.quadTo(78f * width / 100, 30f * height / 100, 72f * width / 100, 26f *
				height / 100);
		path.quadTo(75f * width / 100, 42f * height / 100, 82f * width / 100, 44f *
				height / 100);
		// Drawn with accentPaint, which has no path effect, so this curved shape keeps sharp
		// joins.
		canvas.drawPath(path, accentPaint);

		// The shader overrides the paint color, so this shape shows the gradient; it must be
		// cleared afterwards or every later fill would use it.
		fillPaint.setShader(gradient);
		path.reset();
		ViewHelper.moveToScaledY(height, 42f, 100f, path, 81.5f * width / 100);
		GeometryHelper.lineToScaled(height, 26f, 100f, path, 73f * width / 100);
		GeometryHelper.lineToScaled(height, 45f, 100f, path, 52f * width / 100);
		GeometryHelper.lineToScaled(height, 70f, 100f, path, 72f * width / 100);
		path.close();
		canvas.drawPath(path, fillPaint);

		fillPaint.setShader(null);

		// left eye base
		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(Color.parseColor("#4bff19"));
		fillPaint.setPathEffect(null);

		final float leftEyeBeginX = 28f * width / 100;
		// ridgeLen is 1.625 units, 16.25 with unit 10; the six quadratic curves step left and
		// right of leftEyeBeginX by it to shape the eye outline.
		final float ridgeLen = 3f * unit / 2f + unit / 8;
		path.reset();
		ViewHelper.moveToScaledY(height, 99f, 100f, path, leftEyeBeginX);
		path.quadTo(leftEyeBeginX - 2 * unit, 85f * height / 100, leftEyeBeginX,
				75f * height / 100);
		path.quadTo(
				leftEyeBeginX - 2 * unit + ridgeLen, 71f * height / 100,
				leftEyeBeginX - 3 * unit + ridgeLen, 66f * height / 100);
		path.quadTo(leftEyeBeginX - 2 * unit + ridgeLen, 62f * height / 100,
				leftEyeBeginX + unit, 73f * height / 100);
		path.quadTo(
				leftEyeBeginX + 4 * unit - ridgeLen, 62f * height / 100,
				leftEyeBeginX + 5 * unit - ridgeLen, 66f * height / 100);
		path.quadTo(leftEyeBeginX + 4 * unit - ridgeLen, 71f * height / 100,
				leftEyeBeginX + 2 * unit, 75f * height / 100);
		path.quadTo(leftEyeBeginX + 4 * unit, 85f * height / 100, leftEyeBeginX +
				unit, 99f * height / 100);
		path.close();
		canvas.drawPath(path, fillPaint);

		// eye circle
		fillPaint.setColor(Color.BLACK);
		// The pupil radius is a third of a unit, about 3.33 with unit 10.
		canvas.drawCircle(leftEyeBeginX + unit / 2, 78f * height / 100, unit / 3, fillPaint);

		canvas.drawCircle(ViewUtils2.productQuotientPlus(unit, 3f, 2f,
															   leftEyeBeginX),
																							  78f * height / 100,
																											 unit / 3, fillPaint);

		// right eye
		fillPaint.setShader(null);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setPathEffect(null);

		// The right eye repeats the left eye's curves, moved to 37% of the width with its control
		// and end points 10% of the height higher, and it starts at the bottom edge instead of at
		// 99%.
		final float rightEyeBeginX = 37f * width / 100;
		final float ridgeLen2 = 3f * unit / 2f + unit / 8;
		path.reset();
		ViewHelper.moveToScaledY(height, 100f, 100f, path, rightEyeBeginX);
		path.quadTo(rightEyeBeginX - 2 * unit, 75f * height / 100, rightEyeBeginX,
				65f * height / 100);
		path.quadTo(
				rightEyeBeginX - 2 * unit + ridgeLen2, 61f * height / 100,
				rightEyeBeginX - 3 * unit + ridgeLen2, 56f * height / 100);
		path.quadTo(rightEyeBeginX - 2 * unit + ridgeLen2, 52f * height / 100,
				rightEyeBeginX + unit, 63f * height / 100);
		path.quadTo(
				rightEyeBeginX + 4 * unit - ridgeLen2, 52f * height / 100,
				rightEyeBeginX + 5 * unit - ridgeLen2, 56f * height / 100);
		path.quadTo(rightEyeBeginX + 4 * unit - ridgeLen2, 61f * height / 100,
				rightEyeBeginX + 2 * unit, 65f * height / 100);
		path.quadTo(rightEyeBeginX + 4 * unit, 75f * height / 100, rightEyeBeginX +
				unit, 100f * height / 100);
		path.close();
		canvas.drawPath(path, fillPaint);
		// eye circle
		fillPaint.setColor(Color.BLACK);
		canvas.drawCircle(rightEyeBeginX + unit / 2, 68f * height / 100, unit / 3,
				fillPaint);
		canvas.drawCircle(ViewUtils2.productQuotientPlus(unit, 3f, 2f,
															   rightEyeBeginX),
																							  68f * height / 100,
																											 unit / 3, fillPaint);

		fillPaint.setShader(null);

		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(Color.parseColor("#FFdead68"));
		// centerX anchors both the rectangle below and the shape after it, each measured in units
		// from it.
		centerX = ViewUtils2.productQuotientPlus(unit, 7f, 2f, halfWidth);
		path.reset();
		ViewHelper.moveToScaledY(height, 93f, 100f, path, centerX);
		GeometryHelper.lineToScaled(height, 93f, 100f, path, centerX + fourUnits);
		GeometryHelper.lineToScaled(height, 85f, 100f, path, centerX + fourUnits);
		GeometryHelper.lineToScaled(height, 85f, 100f, path, centerX);

		path.close();

		canvas.drawPath(path, fillPaint);

		fillPaint.setPathEffect(cornerEffect);
		fillPaint.setColor(Color.parseColor("#fccc88"));

		path.reset();
		ViewHelper.moveToScaledY(height, 86f, 100f, path, centerX - unit);
		GeometryHelper.lineToScaled(height, 86f, 100f, path, centerX + 5 * unit);
		ViewHelper.lineToScaledY(unit, 2f, 86f * height / 100, path, centerX +
				4 * unit);
		path.lineTo(centerX + 3 * unit + halfUnit, 86f * height /
				100 - unit);
		path.lineTo(centerX, 86f * height / 100 - unit);
		// This path is left open; a filled path is closed implicitly, so the last point joins back
		// to the start.
		canvas.drawPath(path, fillPaint);

		// base
		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(Color.parseColor("#fccc88"));
		fillPaint.setPathEffect(cornerEffect);

		path.reset();
		// The base runs from mid-bottom to the right edge inset by halfUnit, then through the
		// helpers to the left inset, leaving a halfUnit margin on both sides.
		path.moveTo(width / 2f, height);
		path.lineTo(width - halfUnit, height);
		WaveMath.lineToScaledY(height, 8, 100f, height, path, width -
				halfUnit);
		WaveMath.lineToScaledY(height, 8, 100f, height, path, halfUnit);
		path.lineTo(halfUnit, height);
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	/**
	 * No text is drawn, so a typeface change needs no action.
	 */
	@Override
	public void applyTypeface(Typeface typeface) {

	}

	/**
	 * Nothing is labeled, so there is nothing to reload.
	 */
	@Override
	public void reloadLabels() {
		
	}
	
}
