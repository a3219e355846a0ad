/*
 * Draws a themed corner frame: a filled and outlined right triangle over the upper-left half of
 * the view, with a thick ring and two thin circles near that corner. The constructor derives inset
 * and center from the width and allocates the paint, path and rectangle that onDraw reuses; all
 * geometry scales from width, while height only places the triangle's lower corner.
 */
package app.dial4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class FrameView extends RelativeLayout implements TypefaceListener {
	public String color;

	public Paint paint;

	public int width;

	public int height;

	public int inset;

	public int center;

	public Path path;

	public RectF rect;

	public FrameView(final Context context , final int width , final int height ,
			final String theme) {
		super(context);

		this.color = theme;

		if ((width == 0) && (height == 0)) {
			return;
		}

		this.width = width;

		this.height = height;

		// With width 600, inset is 10 and center is 200 - 20 = 180; the circles use center for
		// both x and y.
		this.inset = width / 60;

		this.center = (width / 3) - 2 * inset;

		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.path = new Path();

		this.rect = new RectF();

		return;
	}

	@Override
	public void applyTypeface(final Typeface typeface) {
		return;
	}

	@Override
	public void reloadLabels() {
		return;
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		path.reset();

		// Corners are bottom-left, top-left and top-right, and the last line returns to the start;
		// filling closes the shape, black first and the themed color on top.
		path.moveTo(inset , height - inset);

		path.lineTo(inset , inset);

		path.lineTo(width - inset , inset);

		path.lineTo(inset , height - inset);

		paint.setColor(Color.BLACK);

		paint.setStyle(Paint.Style.FILL);

		canvas.drawPath(path , paint);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80") , color , paint);

		canvas.drawPath(path , paint);

		// inset*5>>2 is inset*5/4 rounded down: inset 10 gives a stroke of 12.
		paint.setStrokeWidth(inset * 5 >> 2);

		paint.setStyle(Paint.Style.STROKE);

		canvas.drawPath(path , paint);

		paint.setStrokeWidth(width / 10f);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80") , color , paint);

		// A full ring of radius 6*inset with stroke width/10: at width 600 the radius is 60 and
		// the stroke 60, covering radii 30 to 90.
		rect.set(center - inset * 6 , center - inset * 6 , center + inset * 6 , center + inset * 6);

		canvas.drawArc(rect , 0f , 360f , false , paint);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#") , color , paint);

		paint.setStrokeWidth(inset * 5 >> 2);

		// width>>3 is width/8, 75 at width 600; the second circle has radius 3*inset, 30.
		canvas.drawCircle(center , center , width >> 3 , paint);

		canvas.drawCircle(center , center , inset * 3 , paint);

		return;
	}
}
