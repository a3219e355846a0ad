/*
 * Builds one closed outline in the constructor, sized from the view's width and height, and only
 * paints it in onDraw. The typeface and label callbacks are empty because the view draws no text.
 */
package app.outline;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * The same closed outline is drawn three times: a black fill, a fill coloured from "#80" plus
 * colorHex, and a stroke coloured from "#" plus colorHex.
 */
public final class ShapeView extends RelativeLayout implements TypefaceListener {
	
	public Paint paint;
	public Path path;
	
	public String colorHex;

	public ShapeView(Context context, int width, int height, String colorHex) {
		
		super(context);
		this.colorHex = colorHex;
		// When both sizes are zero, paint and path are left unset.
		if (width == 0 && height == 0) {
			return;
		}
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// strokeWidth uses integer division and the paint stroke is half of it. Width 300 and
		// height 600 give 10 and 5, with points (5,600), (5,5), (300,5), (270,30), (150,30),
		// (30,150) and (30,570). A width under 30 makes every inset zero.
		int strokeWidth = width/30;
		paint.setStrokeWidth((float)strokeWidth/2);
		
		path = new Path();
		path.reset();
		path.moveTo(strokeWidth/2, height);
		path.lineTo(strokeWidth/2, strokeWidth/2);
		path.lineTo(width, strokeWidth/2);
		path.lineTo(width-strokeWidth*3, strokeWidth*3);
		path.lineTo(width/2.0F, strokeWidth*3);
		// The y here is half the width, not half the height, so the diagonal's end depends on the
		// width only.
		path.lineTo(strokeWidth*3, width/2.0F);
		path.lineTo(strokeWidth*3, height-strokeWidth*3);
		path.close();
	}
	
	@Override
	public void applyTypeface(Typeface face) {
        
    }
	
	@Override
	public void reloadLabels() {
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		
		canvas.drawPath(path, paint);
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		canvas.drawPath(path, paint);
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, paint);
	}
}
