/*
 * Strokes three concentric ovals in one colour, inset from the view bounds and spaced half a
 * strokeUnit apart. Sizes come from the constructor, and the typeface callbacks do nothing.
 */
package app.icon3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class RingProgressView extends RelativeLayout implements TypefaceListener {
	public int width, height, strokeUnit, radius;
	public String colorHex;
	public RectF bounds;
	public Paint paint;
	
	public RingProgressView(Context context, int w, int h, String col) {
		super(context);
		colorHex = col;
		// When both sizes are zero the constructor returns before bounds and paint exist.
		if( w == 0 && h == 0 ){
			return;
		}
		width = w;
		height = h;
		strokeUnit = width / 40;
		radius = width/2;
		bounds = new RectF();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeUnit/4f);
		
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeUnit/4f);
		
		// For w=h=400: strokeUnit is 10 and radius 200, so the middle, inner and outer ovals use
		// margins 40, 45 and 35 with a 2.5-pixel stroke.
		int margin = radius / 5;
		
		// The bounds use both width and height, so a non-square view gives ellipses. Sweeping 0 to
		// 360 degrees without the centre draws a full outline.
		bounds.set(margin, margin, width-margin, height-margin);
		canvas.drawArc(bounds, 0, 360, false, paint);
		
		margin = radius / 5 + strokeUnit / 2;
		
		bounds.set(margin, margin, width-margin, height-margin);
		canvas.drawArc(bounds, 0, 360, false, paint);

		margin = radius / 5 - strokeUnit / 2;
		
		bounds.set(margin, margin, width-margin, height-margin);
		canvas.drawArc(bounds, 0, 360, false, paint);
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
