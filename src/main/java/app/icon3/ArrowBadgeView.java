/*
 * Draws one six-point outline twice, at the width and height given at construction. The first pass
 * strokes it in the plain colour. The second pass fills it using a colour builder that starts with
 * "#80" instead of "#". The shape starts at a slanted top-left corner, runs along the top edge and
 * down the right side, and every offset is scaled by step. The typeface callbacks do nothing.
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

public final class ArrowBadgeView extends RelativeLayout implements TypefaceListener {
	
	public Path path;
	public Paint paint;
	public int width, height, step, innerWidth, innerHeight;
	public String colorHex;
	
	public ArrowBadgeView(Context context, int w, int h, String colorHex) {
		super(context);
		this.colorHex = colorHex;
		// When both sizes are zero the constructor returns before paint, path and the sizes are
		// set.
		if( w == 0 && h == 0 ){
			return;
		}
		width = w;
		height = h;
		// step is one twenty-first of the width, using integer division. For example, w=210 gives
		// step 10, innerWidth 200 and a stroke width of 10>>2 = 2.
		step = w / 21;
		innerWidth = width - step;
		innerHeight = height - step;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStrokeWidth(step >> 2);
		path.reset();
		path.moveTo(step, 0);
		path.lineTo(0, step);
		path.lineTo(innerWidth, step);
		path.lineTo(innerWidth, height);
		path.lineTo(width, innerHeight);
		path.lineTo(width, 0);
		path.lineTo(step, 0);
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		path.reset();
		path.moveTo(step, 0);
		path.lineTo(0, step);
		path.lineTo(innerWidth, step);
		path.lineTo(innerWidth, height);
		path.lineTo(width, innerHeight);
		path.lineTo(width, 0);
		path.lineTo(step, 0);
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
