/*
 * Builds a six-sided path around the view centre and paints it twice per draw with one shared
 * Paint: first as a stroke at outerRadius, then as a fill at innerRadius. drawHexagon rebuilds the
 * shared path and the angle fields on every call, so onDraw must set the style and colour before
 * each call.
 */
package app.weather.widget2;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * Draws a white-outlined hexagon filled with the fixed colour colorHex. Both radii come from the
 * width only. The typeface and reloadLabels callbacks do nothing.
 */
public final class HexagonIconView extends RelativeLayout implements TypefaceListener {
	public final Paint paint;
	public final String colorHex = "e1dd72";
	public final int strokeWidth;
	public final int centerX;
	public final int centerY;
	public final int outerRadius;
	public final int innerRadius;
	public int startAngle;
	public double angle;
	public final Path path;

	public HexagonIconView(Context context, int widgetWidth, int widgetHeight, int strokeWidth) {
		super(context);
		this.strokeWidth = strokeWidth;
		centerX = widgetWidth / 2;
		centerY = widgetHeight / 2;
		// With widgetWidth 200 and strokeWidth 20, centerX is 100, outerRadius 90 and innerRadius
		// 80. Integer division means an odd strokeWidth of 15 subtracts only 7 here.
		outerRadius = centerX - strokeWidth / 2;
		innerRadius = centerX - strokeWidth;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// The effect is set once, so the 15-pixel corner rounding applies to both the outline pass
		// and the fill pass.
		paint.setPathEffect(new CornerPathEffect(15));
		path = new Path();
	}

	@Override
	public void applyTypeface(Typeface typeface) {
	}

	@Override
	public void reloadLabels() {

	}

	public void drawHexagon(Canvas canvas, float centerX, float centerY, float radius, Paint paint) {
		startAngle = -90;
		path.reset();
		angle = LayoutHelper.toRadians(startAngle, startAngle, Math.PI, 180.0);
		path.moveTo(
				(float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX),
				(float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY));
		// Vertex 0 sits at startAngle -90. Indices 1 to 5 add 60 each, giving -30, 30, 90, 150 and
		// 210, and close() adds the sixth edge back to the first vertex.
		for (int vertexIndex =1; vertexIndex < 6; vertexIndex++) {
			angle = LayoutHelper.toRadians(60 * vertexIndex + startAngle, 60 * vertexIndex + startAngle, Math.PI, 180.0);
			path.lineTo(
					(float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX),
					(float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY));
		}
		path.close();
		canvas.drawPath(path, paint);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#FFFFFF"));
		drawHexagon(canvas, centerX, centerY, outerRadius, paint);
		// The fill is drawn second, so wherever it overlaps the outline, the fill colour covers
		// it.
		paint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		drawHexagon(canvas, centerX, centerY, innerRadius, paint);
	}
}
