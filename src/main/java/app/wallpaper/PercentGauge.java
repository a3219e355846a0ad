/*
 * Paints a fixed, flat-coloured scene scaled to the given width and height, using one six-colour
 * palette chosen in the constructor. Every coordinate is a percentage of the width or height, and
 * every radius, stroke width and corner radius is a multiple of unit (width / 80). onDraw paints
 * the layers back to front: a background fill, a lower band with a bumpy top edge, nested circles
 * and rectangles, then three filled paths and a set of rectangles and lines. The shared paint and
 * path fields carry their state from one draw call to the next, so the order of the setter calls
 * in onDraw decides how each shape looks.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class PercentGauge extends ThemedLayout {

	/**
	 * Palette entries are colour strings for Color.parseColor; onDraw reads indexes 0 to 5, so any
	 * palette added to getPossibleColorList needs at least six entries.
	 */
	public final String[] colors;
	public Paint paint;
	public Path path;

	public int width;
	public int height;
	/**
	 * Integer division, so for example a width of 1080 gives unit 13 and a five-unit radius of 65
	 * pixels.
	 */
	public int unit;

	public PercentGauge(Context context, int width, int height, int position) {
		super(context);
		List<String[]> clist = getPossibleColorList();
		// An out-of-range position falls back to the first palette; the list holds a single
		// palette, so every position ends up with it.
		if (clist != null && position >= 0 && position < clist.size()) {
			colors = clist.get(position);
		} else {
			colors = clist.get(0);
		}
		path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.width = width;
		this.height = height;
		unit = width / 80;
	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> lst = new LinkedList<String[]>();
		lst.add(new String[] {
				"#bddbf5",
				"#FFFFFF",
				"#16314c",
				"#7ba8d8",
				"#558ec5",
				"#000000"			
		});
		return lst;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.parseColor(colors[0]));
		paint.setColor(Color.parseColor(colors[1]));
		paint.setStyle(Style.FILL);
		// Lower band covering the bottom 43% of the height, followed by a row of circles centred
		// between 55% and 57% of the height.
		canvas.drawRect(0, height * 57 / 100f, width, height, paint);	
		canvas.drawCircle(unit * 3, height * 55 / 100f, unit * 5, paint);
		canvas.drawCircle(width * 12 / 100f, height * 56 / 100f, unit * 5, paint);		
		canvas.drawCircle(width * 20 / 100f, height * 57 / 100f, unit * 4, paint);
		canvas.drawCircle(width * 28 / 100f, height * 56 / 100f, unit * 5, paint);
		canvas.drawCircle(width * 28 / 100f, height * 56 / 100f, unit * 5, paint);
		canvas.drawCircle(width * 38 / 100f, height * 56 / 100f, unit * 4, paint);
		canvas.drawCircle(width * 45 / 100f, height * 55 / 100f, unit * 5, paint);
		canvas.drawCircle(width * 53 / 100f, height * 56 / 100f, unit * 4, paint);
		canvas.drawCircle(width * 59 / 100f, height * 57 / 100f, unit * 5, paint);
		canvas.drawCircle(width * 65 / 100f, height * 56 / 100f, unit * 5, paint);
		canvas.drawCircle(width * 72 / 100f, height * 55 / 100f, unit * 4, paint);
		canvas.drawCircle(width * 76 / 100f, height * 56 / 100f, unit * 4, paint);
		canvas.drawCircle(width * 83 / 100f, height * 55 / 100f, unit * 5, paint);
		canvas.drawCircle(width * 90 / 100f, height * 56 / 100f, unit * 5, paint);
		canvas.drawCircle(width * 95 / 100f, height * 57 / 100f, unit * 5, paint);		
		paint.setColor(Color.parseColor(colors[2]));
		// Repaints the same band in colors[2], hiding the light rectangle but not the tops of the
		// circles. With a height of 1920, a circle centred at 55% (1056) with radius 65 reaches up
		// to 991, above the band's top at 1094.4, which leaves a bumpy light edge.
		canvas.drawRect(0, height * 57 / 100f, width, height, paint);
		canvas.drawRect(width * 88 / 100f, height * 47 / 100f, width * 92 / 100f, height * 51 / 100f, paint);
		paint.setColor(Color.parseColor(colors[3]));	
		canvas.drawRect(width * 89 / 100f, height * 51 / 100f, width * 91 / 100f, height * 55 / 100f, paint);
		paint.setColor(Color.parseColor(colors[2]));
		// Three concentric circles with radii of 4, 3 and 2 units, each drawn over the one before,
		// leave rings one unit wide in colors[2], colors[4] and colors[1]; drawing them in another
		// order would hide the smaller ones.
		canvas.drawCircle(width * 90 / 100f, height * 56 / 100f, unit * 4, paint);
		paint.setColor(Color.parseColor(colors[4]));		
		canvas.drawCircle(width * 90 / 100f, height * 56 / 100f, unit * 3, paint);
		paint.setColor(Color.parseColor(colors[1]));
		canvas.drawCircle(width * 90 / 100f, height * 56 / 100f, unit * 2, paint);
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(unit / 5f);
		// The corner effect rounds each joint of the path below with a radius of three units and
		// stays on the paint until it is replaced.
		paint.setPathEffect(new CornerPathEffect(unit * 3));
		paint.setColor(Color.parseColor(colors[1]));
		// The path field keeps its contours from earlier frames, so it must be reset before each
		// new outline.
		path.reset();
		// An open outline: the fill closes it with a straight edge from the last point back to the
		// start, running down the right side of the canvas.
		path.moveTo(width, height * 35 / 100f);
		path.lineTo(width / 2f, height * 35 / 100f);
		path.lineTo(width * 42 / 100f, height * 36 / 100f);
		path.lineTo(width * 37 / 100f, height * 38 / 100f);
		path.lineTo(width * 34 / 100f, height * 40 / 100f);
		path.lineTo(width * 31 / 100f, height * 42 / 100f);		
		path.lineTo(width * 31 / 100f, height * 45 / 100f);
		path.lineTo(width * 34 / 100f, height * 47 / 100f);
		path.lineTo(width * 42 / 100f, height * 48 / 100f);
		path.lineTo(width, height * 48 / 100f);
		canvas.drawPath(path, paint);		
		paint.setPathEffect(new CornerPathEffect(unit * 3 / 2f));
		paint.setStyle(Style.FILL);
		paint.setColor(Color.parseColor(colors[5]));
		path.reset();
		path.moveTo(width * 50 / 100f, height * 36 / 100f);
		path.lineTo(width * 42 / 100f  + unit / 5f, height * 36 / 100f);
		path.lineTo(width * 37.2f / 100f, height * 38 / 100f);
		path.lineTo(width * 37.2f / 100f, height * 38 / 100f);
		path.lineTo(width * 54 / 100f, height * 38 / 100f);
		path.lineTo(width * 55 / 100f, height * 36 / 100f);
		path.lineTo(width * 50 / 100f, height * 36 / 100f);
		canvas.drawPath(path, paint);
		// The rounding radius grows to five units for the next shape.
		paint.setPathEffect(new CornerPathEffect(unit * 5));
		paint.setColor(Color.parseColor(colors[4]));
		path.reset();
		path.moveTo(width * 34 / 100f, height * 40 / 100f);
		path.lineTo(width * 31 / 100f, height * 42 / 100f);		
		path.lineTo(width * 31 / 100f, height * 45 / 100f);
		path.lineTo(width * 34 / 100f, height * 47 / 100f);
		path.lineTo(width * 42 / 100f, height * 48 / 100f);
		// These points lie ten units beyond the right edge, so the corners that the effect would
		// round there fall off the canvas and the shape meets the edge squarely.
		path.lineTo(width + unit * 10, height * 48 / 100f);
		path.lineTo(width + unit * 10, height * 40 / 100f);
		path.lineTo(width * 34 / 100f, height * 40 / 100f);
		canvas.drawPath(path, paint);
		paint.setPathEffect(new CornerPathEffect(unit * 3 / 2f));
		paint.setColor(Color.parseColor(colors[5]));
		// Four rectangles, each 5% of the width wide with 1% gaps between them, all spanning 36%
		// to 39% of the height.
		canvas.drawRect(width * 93 / 100f, height * 36 / 100f, width * 98 / 100f, height * 39 / 100f, paint);
		canvas.drawRect(width * 87 / 100f, height * 36 / 100f, width * 92 / 100f, height * 39 / 100f, paint);
		canvas.drawRect(width * 81 / 100f, height * 36 / 100f, width * 86 / 100f, height * 39 / 100f, paint);
		canvas.drawRect(width * 75 / 100f, height * 36 / 100f, width * 80 / 100f, height * 39 / 100f, paint);
		paint.setPathEffect(new CornerPathEffect(unit * 2));
		canvas.drawRect(width * 65 / 100f, height * 36 / 100f, width * 73 / 100f, height * 41 / 100f, paint);
		// Clears the corner effect so that it does not apply to the rectangle and lines that
		// follow.
		paint.setPathEffect(null);
		paint.setColor(Color.parseColor(colors[1]));
		canvas.drawRect(width * 65 / 100f, height * 40 / 100f, width * 73 / 100f, height * 58 / 100f, paint);
		paint.setColor(Color.parseColor(colors[3]));
		// Strokes half a unit wide along both side edges of the rectangle, running from 1% above
		// it to 1% below it.
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(unit / 2f);
		canvas.drawLine(width * 73 / 100f, height * 39 / 100f, width * 73 / 100f, height * 59 / 100f, paint);
		canvas.drawLine(width * 65 / 100f, height * 39 / 100f, width * 65 / 100f, height * 59 / 100f, paint);
	}
}
