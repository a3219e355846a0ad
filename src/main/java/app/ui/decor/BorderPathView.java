/*
 * Builds a fixed, open border path once in the constructor and strokes it on every draw, in a
 * colour set from colorHex.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;

public final class BorderPathView extends RelativeLayout {

	public Path borderPath;
	public Paint paint;
	public int strokeWidth;

	public BorderPathView(Context context, int width, int height, String colorHex) {
		super(context);
		if (width == 0 && height == 0) return;

		strokeWidth = width / 30;
		borderPath = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		ViewUtils.setPaintColor("#", colorHex, paint);
		// Integer halving: strokeWidth 10 gives a 5 pixel line.
		paint.setStrokeWidth(strokeWidth / 2);

		borderPath.reset();
		// With width 300, strokeWidth is 10. The path runs along the top at y 10 to x 290, angles
		// in to x 250, runs down, angles back out to x 290, then returns left at height-10,
		// leaving the left side open.
		borderPath.moveTo(0, strokeWidth);
		borderPath.lineTo(width - strokeWidth, strokeWidth);
		borderPath.lineTo(width - strokeWidth * 5, strokeWidth * 5);
		borderPath.lineTo(width - strokeWidth * 5, height - strokeWidth * 5);
		borderPath.lineTo(width - strokeWidth, height - strokeWidth);
		borderPath.lineTo(0, height - strokeWidth);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(borderPath, paint);
	}

}
