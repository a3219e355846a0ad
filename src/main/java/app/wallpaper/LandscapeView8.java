/*
 * Paints a fixed, layered landscape onto a Canvas, scaled from the width and height given to the
 * constructor. The constructor picks a colour array from getPossibleColorList and derives unit,
 * which sizes outlines and circle radii. onDraw then paints from back to front, so each later
 * shape covers the ones before it. A single Path and a single Paint are reused for every shape,
 * and buildWave, drawBubble and drawSpot write into that same path and paint. Each shape therefore
 * resets the path, and each fill or stroke sets style, colour and width again, because the
 * previous draw leaves its own settings behind.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class LandscapeView8 extends ThemedLayout {
	/**
	 * Shared by every draw call. Its style, colour, stroke width and path effect persist between
	 * calls, so each caller sets what it needs before drawing.
	 */
	public Paint paint;
	/**
	 * Indexed 0 to 6 by onDraw: 0 for the background and the second wave, 1 for every outline, 2
	 * and 3 for the back and front layers and spots, 4 for the corner circle, 5 for the
	 * bottom-left shapes, and 6 for the first wave. Any array placed here needs at least seven
	 * entries.
	 */
	public final String[] colors;
	public int width;
	public int height;
	/**
	 * One thirtieth of width, using integer division. For width 1080 it is 36, which gives
	 * outlines of 36/10 = 3, bubble borders of 36/8 = 4 and radii of 18 or 9.
	 */
	public int unit;

	/**
	 * Holds one shape at a time. Code that builds a shape must reset it first, as every shape in
	 * onDraw does.
	 */
	public Path path = new Path();
	/**
	 * Put on the paint at the start of onDraw, so it rounds the corners of every path drawn
	 * afterwards in that frame.
	 */
	public CornerPathEffect cornerEffect;

	/**
	 * Allocated once in the constructor and set by onDraw before each pair of drawArc calls.
	 */
	public RectF sunBounds;

	/**
	 * Builds the wave outline into the shared path, shifted down by yDiff. The x positions are
	 * fixed percentages of width, and each y comes from WaveMath.mulDivAdd with height, a
	 * percentage and yDiff. The outline runs from 40% across to the right edge and back to its
	 * start, and is left unclosed for the caller to fill and stroke.
	 */
	public final void buildWave(int yDiff) {
		this.path.reset();
		// Starting at height + yDiff puts the lower-left corner on or below the bottom edge. With
		// width 1080 the x is 1080*40/100 = 432.
		this.path.moveTo(this.width * 40 / 100, this.height + yDiff);
		this.path.lineTo(this.width * 40 / 100,
				WaveMath.mulDivAdd(this.height, 80, 100, yDiff));
		this.path.lineTo(this.width * 45 / 100,
				WaveMath.mulDivAdd(this.height, 78, 100, yDiff));
		this.path.lineTo(this.width * 48 / 100,
				WaveMath.mulDivAdd(this.height, 80, 100, yDiff));
		this.path.lineTo(this.width * 52 / 100,
				WaveMath.mulDivAdd(this.height, 79, 100, yDiff));
		this.path.lineTo(this.width * 56 / 100,
				WaveMath.mulDivAdd(this.height, 80, 100, yDiff));
		this.path.lineTo(this.width * 60 / 100,
				WaveMath.mulDivAdd(this.height, 78, 100, yDiff));
		this.path.lineTo(this.width * 64 / 100,
				WaveMath.mulDivAdd(this.height, 80, 100, yDiff));
		this.path.lineTo(this.width * 70 / 100,
				WaveMath.mulDivAdd(this.height, 79, 100, yDiff));
		this.path.lineTo(this.width * 80 / 100,
				WaveMath.mulDivAdd(this.height, 76, 100, yDiff));
		this.path.lineTo(this.width * 85 / 100,
				WaveMath.mulDivAdd(this.height, 80, 100, yDiff));
		this.path.lineTo(this.width * 90 / 100,
				WaveMath.mulDivAdd(this.height, 78, 100, yDiff));
		this.path.lineTo(this.width, WaveMath.mulDivAdd(this.height, 75, 100, yDiff));
		// This right-edge point uses 110 instead of a percentage under 100, carrying the shape
		// down past the bottom before it returns to the starting corner.
		this.path.lineTo(this.width, WaveMath.mulDivAdd(this.height, 110, 100, yDiff));
		this.path.lineTo(this.width * 40 / 100, this.height + yDiff);

	}

	/**
	 * Draws a circle filled with colors[3] and outlined in colors[1]. It changes the shared
	 * paint's style, colour and stroke width, and leaves the paint in STROKE mode.
	 */
	public final void drawBubble(Canvas c, int cx, int cy, int radius) {
		// Filled shape
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[3]));
		c.drawCircle(cx, cy, radius, this.paint);

		// Border
		this.paint.setStyle(Paint.Style.STROKE);
		// This is integer division, so for widths below 240 the result is 0, which Android draws
		// as a one-pixel hairline.
		this.paint.setStrokeWidth(this.unit / 8);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		c.drawCircle(cx, cy, radius, this.paint);
	}

	/**
	 * Uses the same two-pass circle as drawBubble, but fills with colors[2] instead of colors[3].
	 */
	public final void drawSpot(Canvas c, int cx, int cy, int radius) {
		// Filled shape
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[2]));
		c.drawCircle(cx, cy, radius, this.paint);

		// Border
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 8);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		c.drawCircle(cx, cy, radius, this.paint);
	}

	/**
	 * Expects the final drawing size. Width, height and unit are fixed here, and onDraw reads only
	 * these fields, never the view's measured size.
	 */
	public LandscapeView8(Context context, int availableWidth,
			int availableHeight, int colorArrayIndex) {
		super(context);

		// getPossibleColorList builds a fresh list holding one array, so only index 0 passes the
		// range check.
		List<String[]> colorList = this.getPossibleColorList();
		// Negative or too-large indices fall back to the first array. For example, index 3 against
		// a one-entry list uses the array at index 0.
		if (colorList != null && colorArrayIndex >= 0
				&& colorArrayIndex < colorList.size()) {
			this.colors = colorList.get(colorArrayIndex);
		} else {
			this.colors = colorList.get(0);
		}

		// Anti-aliasing smooths the many sloped edges and circles drawn in onDraw.
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.BLACK);

		this.cornerEffect = new CornerPathEffect(80f);

		this.width = availableWidth;
		this.height = availableHeight;
		this.unit = this.width / 30;

		this.sunBounds = new RectF();
	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> res = new LinkedList<String[]>();

		// Seven entries, matching the indices 0 to 6 that onDraw reads.
		res.add(new String[] { "#1e3352", "#676767", "#5f7992", "#74849b",
				"#806f5d", "#6d5c4c", "#5d788b" });

		return res;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		this.paint.setStyle(Paint.Style.FILL);
		// drawColor ignores the paint and fills the whole canvas with colors[0], covering whatever
		// super.onDraw drew.
		canvas.drawColor(Color.parseColor(this.colors[0]));

		// Set here and never cleared, so it also applies to the waves, circles and every later
		// path in this frame.
		this.paint.setPathEffect(this.cornerEffect);

		// Top-right shape, back layer
		this.path.reset();
		// Closing points lie outside the canvas (x = width + unit, y = -unit), so the outline's
		// stroke stays off the top and right edges and only the jagged lower edge shows.
		this.path.moveTo(this.width * 78 / 100, 0);
		this.path.lineTo(this.width * 70 / 100, this.height * 3 / 100);
		this.path.lineTo(this.width * 73 / 100, this.height * 6 / 100);
		this.path.lineTo(this.width * 65 / 100, this.height * 12 / 100);
		this.path.lineTo(this.width * 67 / 100, this.height * 13 / 100);
		this.path.lineTo(this.width * 67 / 100, this.height * 15 / 100);
		this.path.lineTo(this.width * 75 / 100, this.height * 15 / 100);
		this.path.lineTo(this.width * 78 / 100, this.height * 14 / 100);
		this.path.lineTo(this.width * 80 / 100, this.height * 14 / 100);
		this.path.lineTo(this.width * 85 / 100, this.height * 15 / 100);
		this.path.lineTo(this.width * 90 / 100, this.height * 13 / 100);
		this.path.lineTo(this.width, this.height * 16 / 100);
		this.path.lineTo(this.width + this.unit, this.height * 16 / 100);
		this.path.lineTo(this.width + this.unit, -this.unit);
		this.path.lineTo(this.width * 78 / 100, -this.unit);
		this.path.close();

		// Fill first, then stroke the same path, so the outline is drawn on top of the fill and
		// stays visible.
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[2]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// Top-right shape, front layer
		this.path.reset();
		// A smaller front layer over the back one, also closed through points past the top-right
		// corner.
		this.path.moveTo(this.width * 90 / 100, 0);
		this.path.lineTo(this.width * 92 / 100, this.height * 1 / 100);
		this.path.lineTo(this.width * 90 / 100, this.height * 3 / 100);
		this.path.lineTo(this.width * 91 / 100, this.height * 4 / 100);
		this.path.lineTo(this.width * 87 / 100, this.height * 6 / 100);
		this.path.lineTo(this.width * 82 / 100, this.height * 10 / 100);
		this.path.lineTo(this.width * 84 / 100, this.height * 11 / 100);
		this.path.lineTo(this.width * 83 / 100, this.height * 12 / 100);
		this.path.lineTo(this.width * 95 / 100, this.height * 11 / 100);
		this.path.lineTo(this.width + this.unit, this.height * 12 / 100);
		this.path.lineTo(this.width + this.unit, -this.unit);
		this.path.close();

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[3]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// For width 1080 and height 1920 the centre is (1080*78/100, 1920*5/100) = (842, 96) with
		// radius 36/2 = 18.
		this.drawBubble(canvas, this.width * 78 / 100, this.height * 5 / 100,
				this.unit / 2);
		this.drawBubble(canvas, this.width * 96 / 100, this.height * 13 / 100,
				this.unit / 4);

		// Middle-right shape, back layer
		this.path.reset();
		// Starts on the right edge, reaches left to about 53% of width, and returns to the right
		// edge at 62% of height. close() joins the ends along that edge.
		this.path.moveTo(this.width, this.height * 35 / 100);
		this.path.lineTo(this.width * 98 / 100, this.height * 35 / 100);
		this.path.lineTo(this.width * 96 / 100, this.height * 36 / 100);
		this.path.lineTo(this.width * 94 / 100, this.height * 37 / 100);
		this.path.lineTo(this.width * 80 / 100, this.height * 36 / 100);
		this.path.lineTo(this.width * 75 / 100, this.height * 38 / 100);
		this.path.lineTo(this.width * 65 / 100, this.height * 37 / 100);
		this.path.lineTo(this.width * 60 / 100, this.height * 39 / 100);
		this.path.lineTo(this.width * 65 / 100, this.height * 41 / 100);
		this.path.lineTo(this.width * 65 / 100, this.height * 42 / 100);
		this.path.lineTo(this.width * 53 / 100, this.height * 41 / 100);
		this.path.lineTo(this.width * 54 / 100, this.height * 42 / 100);
		this.path.lineTo(this.width * 60 / 100, this.height * 44 / 100);
		this.path.lineTo(this.width * 62 / 100, this.height * 46 / 100);
		this.path.lineTo(this.width * 62 / 100, this.height * 48 / 100);
		this.path.lineTo(this.width * 60 / 100, this.height * 50 / 100);
		this.path.lineTo(this.width * 62 / 100, this.height * 53 / 100);
		this.path.lineTo(this.width * 58 / 100, this.height * 56 / 100);
		this.path.lineTo(this.width * 58 / 100, this.height * 58 / 100);
		this.path.lineTo(this.width * 63 / 100, this.height * 60 / 100);
		this.path.lineTo(this.width * 63 / 100, this.height * 60 / 100);
		this.path.lineTo(this.width * 61 / 100, this.height * 62 / 100);
		this.path.lineTo(this.width * 75 / 100, this.height * 66 / 100);
		this.path.lineTo(this.width * 85 / 100, this.height * 64 / 100);
		this.path.lineTo(this.width * 90 / 100, this.height * 65 / 100);
		this.path.lineTo(this.width, this.height * 62 / 100);
		this.path.close();

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[2]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// Middle-right shape, front layer
		this.path.reset();
		// Drawn second, so its colors[3] fill covers part of the back layer's colors[2] fill.
		this.path.moveTo(this.width, this.height * 38 / 100);
		this.path.lineTo(this.width * 98 / 100, this.height * 39 / 100);
		this.path.lineTo(this.width * 96 / 100, this.height * 40 / 100);
		this.path.lineTo(this.width * 85 / 100, this.height * 43 / 100);
		this.path.lineTo(this.width * 80 / 100, this.height * 40 / 100);
		this.path.lineTo(this.width * 78 / 100, this.height * 40 / 100);
		this.path.lineTo(this.width * 78 / 100, this.height * 42 / 100);
		this.path.lineTo(this.width * 76 / 100, this.height * 44 / 100);
		this.path.lineTo(this.width * 74 / 100, this.height * 48 / 100);
		this.path.lineTo(this.width * 76 / 100, this.height * 50 / 100);
		this.path.lineTo(this.width * 65 / 100, this.height * 54 / 100);
		this.path.lineTo(this.width * 65 / 100, this.height * 55 / 100);
		this.path.lineTo(this.width * 66 / 100, this.height * 56 / 100);
		this.path.lineTo(this.width * 76 / 100, this.height * 54 / 100);
		this.path.lineTo(this.width * 76 / 100, this.height * 55 / 100);
		this.path.lineTo(this.width * 74 / 100, this.height * 57 / 100);
		this.path.lineTo(this.width * 74 / 100, this.height * 58 / 100);
		this.path.lineTo(this.width * 80 / 100, this.height * 62 / 100);
		this.path.lineTo(this.width * 90 / 100, this.height * 60 / 100);
		this.path.lineTo(this.width * 95 / 100, this.height * 62 / 100);
		this.path.lineTo(this.width, this.height * 58 / 100);
		this.path.close();

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[3]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		this.drawBubble(canvas, this.width * 70 / 100, this.height * 43 / 100,
				this.unit / 2);
		this.drawBubble(canvas, this.width * 73 / 100, this.height * 62 / 100,
				this.unit / 2);
		this.drawBubble(canvas, this.width * 90 / 100, this.height * 63 / 100,
				this.unit / 4);

		// Spots come after the bubbles in drawing order, so where the two overlap the spot is on
		// top.
		this.drawSpot(canvas, this.width * 80 / 100, this.height * 48 / 100,
				this.unit / 2);
		this.drawSpot(canvas, this.width * 90 / 100, this.height * 58 / 100,
				this.unit / 4);
		this.drawSpot(canvas, this.width * 95 / 100, this.height * 52 / 100,
				this.unit / 4);
		this.drawSpot(canvas, this.width * 92 / 100, this.height * 45 / 100,
				this.unit / 2);

		// Wave 1
		this.buildWave(0);

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[6]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// Wave 2
		this.buildWave(this.height * 8 / 100);

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[0]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// Wave 3
		this.buildWave(this.height * 15 / 100);

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[2]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		this.drawBubble(canvas, this.width * 75 / 100, this.height * 82 / 100,
				this.unit / 2);
		this.drawBubble(canvas, this.width * 90 / 100, this.height * 90 / 100,
				this.unit / 2);

		this.drawSpot(canvas, this.width * 68 / 100, this.height * 90 / 100,
				this.unit / 4);
		this.drawSpot(canvas, this.width * 95 / 100, this.height * 85 / 100,
				this.unit / 4);

		this.drawBubble(canvas, this.width * 70 / 100, this.height * 98 / 100,
				this.unit / 4);
		this.drawBubble(canvas, this.width * 95 / 100, this.height * 95 / 100,
				this.unit / 4);

		// Circle centred on the bottom-left corner
		int radius = this.width * 60 / 100;
		this.sunBounds.set(-radius, this.height - radius, radius, this.height
				+ radius);

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.BLACK);
		this.paint.setColor(Color.parseColor(this.colors[4]));
		// A 0 to 360 sweep with useCenter false draws the complete oval.
		canvas.drawArc(this.sunBounds, 0, 360, false, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawArc(this.sunBounds, 0, 360, false, this.paint);

		// Bottom-left shape (small)
		this.path.reset();
		// Left open, because filling implicitly closes the path. The unstroked closing segment
		// runs from (20%, height) to (31%, height), along the bottom edge.
		this.path.moveTo(this.width * 20 / 100, this.height);
		this.path.lineTo(this.width * 25 / 100, this.height * 96 / 100);
		this.path.lineTo(this.width * 29 / 100, this.height * 97 / 100);
		this.path.lineTo(this.width * 31 / 100, this.height * 95 / 100);
		this.path.lineTo(this.width * 33 / 100, this.height * 95 / 100);
		this.path.lineTo(this.width * 31 / 100, this.height);

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[5]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// Bottom-left shape (large)
		this.path.reset();
		// Drawn after the corner circle and the small shape, so it sits on top of both.
		this.path.moveTo(this.width * 15 / 100, this.height * 85 / 100);
		this.path.lineTo(this.width * 14 / 100, this.height * 86 / 100);
		this.path.lineTo(this.width * 13 / 100, this.height * 88 / 100);
		this.path.lineTo(this.width * 14 / 100, this.height * 90 / 100);
		this.path.lineTo(this.width * 18 / 100, this.height * 92 / 100);
		this.path.lineTo(this.width * 20 / 100, this.height * 92 / 100);
		this.path.lineTo(this.width * 25 / 100, this.height * 90 / 100);
		this.path.lineTo(this.width * 30 / 100, this.height * 92 / 100);
		this.path.lineTo(this.width * 38 / 100, this.height * 92 / 100);
		this.path.lineTo(this.width * 36 / 100, this.height * 90 / 100);
		this.path.lineTo(this.width * 36 / 100, this.height * 88 / 100);
		this.path.lineTo(this.width * 38 / 100, this.height * 87 / 100);
		this.path.lineTo(this.width * 38 / 100, this.height * 85 / 100);
		this.path.lineTo(this.width * 34 / 100, this.height * 80 / 100);
		this.path.lineTo(this.width * 31 / 100, this.height * 81 / 100);
		this.path.lineTo(this.width * 26 / 100, this.height * 80 / 100);
		this.path.lineTo(this.width * 22 / 100, this.height * 78 / 100);
		this.path.lineTo(this.width * 18 / 100, this.height * 78 / 100);
		this.path.lineTo(this.width * 15 / 100, this.height * 82 / 100);
		this.path.close();

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[5]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// Middle-left shape, back layer
		this.path.reset();
		// Starts and ends on the left edge (x = 0). The fill closes it there, and the closing
		// segment, which is never stroked, falls on the canvas border.
		this.path.moveTo(0, this.height * 40 / 100);
		this.path.lineTo(this.width * 5 / 100, this.height * 42 / 100);
		this.path.lineTo(this.width * 6 / 100, this.height * 44 / 100);
		this.path.lineTo(this.width * 10 / 100, this.height * 46 / 100);
		this.path.lineTo(this.width * 15 / 100, this.height * 48 / 100);
		this.path.lineTo(this.width * 17 / 100, this.height * 46 / 100);
		this.path.lineTo(this.width * 19 / 100, this.height * 46 / 100);
		this.path.lineTo(this.width * 22 / 100, this.height * 48 / 100);
		this.path.lineTo(this.width * 30 / 100, this.height * 50 / 100);
		this.path.lineTo(this.width * 30 / 100, this.height * 52 / 100);
		this.path.lineTo(this.width * 15 / 100, this.height * 52 / 100);
		this.path.lineTo(this.width * 15 / 100, this.height * 56 / 100);
		this.path.lineTo(0, this.height * 58 / 100);

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[2]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// Middle-left shape, front layer
		this.path.reset();
		// A narrower front layer inside the back one's span, also open and anchored on the left
		// edge.
		this.path.moveTo(0, this.height * 45 / 100);
		this.path.lineTo(this.width * 5 / 100, this.height * 47 / 100);
		this.path.lineTo(this.width * 6 / 100, this.height * 48 / 100);
		this.path.lineTo(this.width * 10 / 100, this.height * 49 / 100);
		this.path.lineTo(this.width * 10 / 100, this.height * 51 / 100);
		this.path.lineTo(this.width * 5 / 100, this.height * 53 / 100);
		this.path.lineTo(this.width * 3 / 100, this.height * 52 / 100);
		this.path.lineTo(0, this.height * 54 / 100);

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor(this.colors[3]));
		canvas.drawPath(this.path, this.paint);

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.unit / 10);
		this.paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(this.path, this.paint);

		// The last draw of the frame, so this bubble lies above both middle-left layers.
		this.drawBubble(canvas, this.width * 20 / 100, this.height * 50 / 100,
				this.unit / 2);
	}
}
