/*
 * Draws a square outline with cut corners and divides it with four lines into a three-by-three
 * grid. The four edge cells between the corners are tinted with a fill whose colour builder starts
 * with "#33". Sizes are read from the laid-out view on every draw rather than from the
 * constructor, so the drawing follows layout changes.
 */
package app.icon3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class GridSquareView extends RelativeLayout implements TypefaceListener {
	public int width, height, margin, strokeWidth, halfStroke;
	public String colorHex;
	public final Paint paint;
	public final Path path;
	
	public GridSquareView(Context context, String col) {
		super(context);
		colorHex = col;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = getWidth();
		height = getHeight();
		// For a 300-pixel width: strokeWidth 5, halfStroke 2, margin 60. margin comes from the
		// width alone, so a non-square view gets the same inset on both axes.
		strokeWidth = width / 60;
		halfStroke = strokeWidth / 2;
		margin = width / 5;
		paint.setDither(true);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setStrokeWidth(strokeWidth/5f);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(halfStroke);
		paint.setStyle(Paint.Style.STROKE);
		path.reset();
		// The points sit halfStroke inside the edges so the outline's stroke stays within the
		// view.
		path.moveTo(margin, halfStroke);
		path.lineTo(width - margin, halfStroke);
		path.lineTo(width - halfStroke, margin);
		path.lineTo(width - halfStroke, height - margin);
		path.lineTo(width - margin, height - halfStroke);
		path.lineTo(margin, height - halfStroke);
		path.lineTo(halfStroke, height - margin);
		path.lineTo(halfStroke, margin);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
		// Each line spans the full outline from one edge to the opposite one, placed margin in
		// from a side.
		paint.setStrokeWidth(strokeWidth/3f);
		path.moveTo(margin, halfStroke);
		path.lineTo(margin, height - halfStroke);
		path.moveTo(width - margin, halfStroke);
		path.lineTo(width - margin, height - halfStroke);
		path.moveTo(halfStroke, margin);
		path.lineTo(width - halfStroke, margin);
		path.moveTo(halfStroke, height - margin);
		path.lineTo(width - halfStroke, height - margin);
		canvas.drawPath(path, paint);
		path.reset();
		paint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);
		// Four filled rectangles cover the top, bottom, left and right bands between the grid
		// lines; the corners and the centre stay unfilled.
		path.moveTo(margin, halfStroke);
		path.lineTo(width - margin, halfStroke);
		path.lineTo(width - margin, margin);
		path.lineTo(margin, margin);
		path.close();
		path.moveTo(margin, height - halfStroke);
		path.lineTo(width - margin, height - halfStroke);
		path.lineTo(width - margin, height - margin);
		path.lineTo(margin, height - margin);
		path.close();
		path.moveTo(halfStroke, margin);
		path.lineTo(margin, margin);
		path.lineTo(margin, height - margin);
		path.lineTo(halfStroke, height - margin);
		path.close();
		path.moveTo(width - halfStroke, margin);
		path.lineTo(width - margin, margin);
		path.lineTo(width - margin, height - margin);
		path.lineTo(width - halfStroke, height - margin);
		path.close();
		canvas.drawPath(path, paint);
	}

	@Override
	public final void applyTypeface(Typeface mFontTF) {
		//do nothing
	}

	@Override
	public final void reloadLabels() {
		//do nothing
	}
}
