/*
 * Paints a two-tone wallpaper scene on a canvas. The constructor picks one of a fixed set of hex
 * color pairs and derives a size unit from the width. onDraw uses both to draw an upper band,
 * translucent rounded shapes above the middle line, a central figure with short strokes, scattered
 * small marks, and finally a lower band. onDraw and the three small draw helpers share one Paint
 * and one Path. Each helper resets the path and sets its own color, style and stroke width,
 * leaving the paint changed for whatever draws next.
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

public final class ColorSceneView extends ThemedLayout {

	/**
	 * Paint and path are shared by every draw call, so each drawing step must set its own style,
	 * color, width and path effect before it draws.
	 */
	public Paint paint;
	public Path path;
	public CornerPathEffect cornerEffect;
	/**
	 * Two six-digit hex strings without '#'. Index 0 colors the figure, dots, six-armed marks,
	 * translucent shapes and lower band; index 1 colors the upper band and one short stroke.
	 */
	public String[] colorPair;
	public int width, height, unitSize;

	public ColorSceneView(Context context, int w, int h, int colorIndex) {
		super(context);

		// The list is built fresh on each call and holds 13 pairs, so valid indices are 0 to 12.
		List<String[]> colorList = getPossibleColorList();

		// An out-of-range colorIndex falls back to the first pair, so any index is accepted.
		if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size())
			colorPair = colorList.get(colorIndex);
		else
			colorPair = colorList.get(0);

		width = w;
		height = h;
		// Integer division: width 1080 gives 18, and widths below 60 give 0, which makes every
		// unit-based radius, stroke width and corner rounding 0.
		unitSize = w / 60;

		path = new Path();
		// Corner radius of three units (54 px at width 1080), applied to the translucent shapes
		// and the central figure to round their joins.
		cornerEffect = new CornerPathEffect(unitSize * 3);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);

		RectF pathBound = new RectF();
		pathBound.set(0, 0, w, h);
	}

	/**
	 * Three strokes cross at (cx, cy): one horizontal and two slanted. With unitSize 18 the
	 * horizontal runs from cx-18 to cx+18, and the slants run from (cx±9, cy-18) to (cx∓9, cy+18).
	 */
	public final void drawPlus(Canvas canvas, int cx, int cy) {
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorPair[0], paint);
		paint.setStyle(Paint.Style.STROKE);
		// Integer division before the float conversion: unitSize 18 gives width 9, and 17 gives 8.
		paint.setStrokeWidth(unitSize / 2);

		int radius = unitSize;
		path.reset();
		path.moveTo(cx - radius, cy);
		path.lineTo(cx + radius, cy);
		path.moveTo(cx + radius / 2, cy - radius);
		path.lineTo(cx - radius / 2, cy + radius);
		path.moveTo(cx - radius / 2, cy - radius);
		path.lineTo(cx + radius / 2, cy + radius);
		canvas.drawPath(path, paint);
	}

	public final void drawCrossLine(Canvas canvas, int cx, int cy) {
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(unitSize / 2);

		// Arm length unitSize*3/4 is truncated, so unitSize 18 gives 13 px on each side of the
		// centre.
		int radius = unitSize * 3 / 4;
		path.reset();
		path.moveTo(cx, cy - radius);
		path.lineTo(cx, cy + radius);
		path.moveTo(cx - radius, cy);
		path.lineTo(cx + radius, cy);
		canvas.drawPath(path, paint);
	}

	/**
	 * The fill is drawn before the black ring of the same radius; in the other order the fill
	 * would cover the inner half of the ring. The paint is left as a black stroke.
	 */
	public final void drawDot(Canvas canvas, int cx, int cy) {
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorPair[0], paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(cx, cy, unitSize * 3 / 4, paint);

		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(unitSize / 2);
		canvas.drawCircle(cx, cy, unitSize * 3 / 4, paint);
	}

	/**
	 * Each entry is {figure color, upper-band color}. The first ten pairs share a white figure,
	 * and the last three use colored figures.
	 */
	@Override
	public List<String[]> getPossibleColorList() {
		LinkedList<String[]> colorList = new LinkedList<String[]>();

		colorList.add(new String[]{"FFFFFF", "e3b022"});
		colorList.add(new String[]{"FFFFFF", "50c9c3"});
		colorList.add(new String[]{"FFFFFF", "245E18"});
		colorList.add(new String[]{"FFFFFF", "753a88"});
		colorList.add(new String[]{"FFFFFF", "1e847f"});
		colorList.add(new String[]{"FFFFFF", "e3b448"});
		colorList.add(new String[]{"FFFFFF", "3a6b35"});
		colorList.add(new String[]{"FFFFFF", "b85042"});
		colorList.add(new String[]{"FFFFFF", "185E50"});
		colorList.add(new String[]{"FFFFFF", "FF000F"});

		colorList.add(new String[]{"D35454", "e3b022"});
		colorList.add(new String[]{"4F59A8", "50c9c3"});
		colorList.add(new String[]{"9B6454", "1e847f"});

		return colorList;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// Order matters: the lower band is painted last, so it covers whatever the shapes and
		// figure put below height / 2.
		super.onDraw(canvas);

		// upper half background
		paint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorPair[1], paint);

		path.reset();
		path.moveTo(0, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height / 2);
		path.lineTo(0, height / 2);
		path.close();
		canvas.drawPath(path, paint);

		// translucent shapes above the middle line
		paint.setPathEffect(cornerEffect);
		// This call starts the builder with "#33" instead of "#". In an eight-digit Android color
		// string, the pair after '#' is alpha, which gives the translucent layer.
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorPair[0], paint);

		// startPoint is the middle line. Each subMulDiv(height, p, 100, startPoint) is p percent
		// of height above it: height 2000 and p 5 give 1000 - 100 = 900.
		int startPoint = height * 50 / 100;
		path.reset();
		// Vertices at width + 2 units and at -unitSize lie outside the canvas, so the corners
		// rounded there fall off-screen and the band seems to run into the edge.
		path.moveTo(width + unitSize * 2, startPoint);
		path.lineTo(width + unitSize * 2, WaveMath.subMulDiv(height, 5, 100, startPoint));
		path.lineTo(width * 68 / 100, WaveMath.subMulDiv(height, 5, 100, startPoint));
		path.quadTo(width * 68 / 100, WaveMath.subMulDiv(height, 7, 100, startPoint), width * 73 / 100, WaveMath.subMulDiv(height, 9, 100, startPoint));
		path.lineTo(width * 85 / 100, WaveMath.subMulDiv(height, 9, 100, startPoint));
		path.quadTo(width * 95 / 100, WaveMath.subMulDiv(height, 14, 100, startPoint), width * 80 / 100, WaveMath.subMulDiv(height, 19, 100, startPoint));
		path.lineTo(width * 23 / 100, WaveMath.subMulDiv(height, 19, 100, startPoint));
		path.quadTo(width * 25 / 100, WaveMath.subMulDiv(height, 20, 100, startPoint), width * 28 / 100, WaveMath.subMulDiv(height, 22, 100, startPoint));
		path.quadTo(width * 28 / 100, WaveMath.subMulDiv(height, 22, 100, startPoint), width * 35 / 100, WaveMath.subMulDiv(height, 22, 100, startPoint));
		path.quadTo(width * 45 / 100, WaveMath.subMulDiv(height, 25, 100, startPoint), width * 35 / 100, WaveMath.subMulDiv(height, 28, 100, startPoint));
		path.lineTo(-unitSize, WaveMath.subMulDiv(height, 28, 100, startPoint));
		path.lineTo(-unitSize, WaveMath.subMulDiv(height, 22, 100, startPoint));
		path.lineTo(width * 18 / 100, WaveMath.subMulDiv(height, 22, 100, startPoint));
		path.quadTo(width * 19 / 100, WaveMath.subMulDiv(height, 21, 100, startPoint), width * 15 / 100, WaveMath.subMulDiv(height, 19, 100, startPoint));
		path.quadTo(width * 15 / 100, WaveMath.subMulDiv(height, 19, 100, startPoint), width * 8 / 100, WaveMath.subMulDiv(height, 19, 100, startPoint));
		path.quadTo(-unitSize * 2, WaveMath.subMulDiv(height, 14, 100, startPoint), width * 8 / 100, WaveMath.subMulDiv(height, 9, 100, startPoint));
		path.lineTo(width * 40 / 100, WaveMath.subMulDiv(height, 9, 100, startPoint));
		path.quadTo(width * 41 / 100, WaveMath.subMulDiv(height, 7, 100, startPoint), width * 35 / 100, WaveMath.subMulDiv(height, 5, 100, startPoint));
		path.lineTo(width * 20 / 100, WaveMath.subMulDiv(height, 5, 100, startPoint));
		path.quadTo(width * 19 / 100, WaveMath.subMulDiv(height, 3, 100, startPoint), width * 24 / 100, startPoint);
		path.lineTo(width, startPoint);
		path.close();
		canvas.drawPath(path, paint);

		path.reset();
		// A small rounded lump near the left edge, spanning x from 3 to 8 units and y from the
		// middle line up to 4% of height above it.
		path.moveTo(unitSize * 3, startPoint);
		path.quadTo(unitSize * 1, WaveMath.subMulDiv(height, 2, 100, startPoint), unitSize * 3, WaveMath.subMulDiv(height, 4, 100, startPoint));
		path.lineTo(unitSize * 8, WaveMath.subMulDiv(height, 4, 100, startPoint));
		path.quadTo(unitSize * 8, WaveMath.subMulDiv(height, 2, 100, startPoint), unitSize * 6, startPoint);
		path.close();
		canvas.drawPath(path, paint);

		// central figure
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorPair[0], paint);
		paint.setPathEffect(cornerEffect);

		int cx = width * 50 / 100;
		// cy is 53% of height, just below the middle, so the figure's base straddles the middle
		// line and its lowest part is later covered by the lower band.
		int cy = height * 53 / 100;

		path.reset();
		path.moveTo(cx - unitSize * 5, cy);
		// Horizontal offsets use unitSize or width percentages and vertical ones use height
		// percentages; the wide control points at 24% and 29% of width push the sides outward.
		path.quadTo(cx - unitSize * 6, cy - height * 5 / 100, cx - unitSize * 2, cy - height * 8 / 100);
		path.quadTo(cx - width * 24 / 100, cy - height * 15 / 100, cx - unitSize * 1, cy - height * 22 / 100);
		path.quadTo(cx - unitSize * 4, cy - height * 30 / 100, cx - unitSize * 2, cy - height * 38 / 100);
		path.quadTo(cx, cy - height * 42 / 100, cx + unitSize * 2, cy - height * 38 / 100);
		path.quadTo(cx + unitSize * 4, cy - height * 30 / 100, cx + unitSize * 2, cy - height * 24 / 100);
		path.quadTo(cx + unitSize * 5, cy - height * 32 / 100, cx + unitSize * 13, cy - height * 35 / 100);
		path.quadTo(cx + unitSize * 15, cy - height * 35 / 100, cx + unitSize * 14, cy - height * 32 / 100);
		path.quadTo(cx + unitSize * 12, cy - height * 26 / 100, cx + unitSize * 4, cy - height * 22 / 100);
		path.quadTo(cx + width * 29 / 100, cy - height * 15 / 100, cx + unitSize * 4, cy - height * 8 / 100);
		path.quadTo(cx + unitSize * 8, cy - height * 05 / 100, cx + unitSize * 6, cy);
		path.close();
		canvas.drawPath(path, paint);

		paint.setColor(Color.BLACK);
		// Round joins and caps stay on the shared paint after onDraw; the helpers called below
		// change only color, style and width.
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(unitSize * 3 / 2);
		paint.setStyle(Paint.Style.STROKE);
		// The 15.5f argument selects the float subMulDiv. With height 2000 and cy 1060, each line
		// runs from y 720 to 750 with round caps.
		canvas.drawLine(cx - unitSize * 2, cy - height * 17 / 100, cx - unitSize * 2, WaveMath.subMulDiv(height, 15.5f, 100, cy), paint);
		canvas.drawLine(cx + unitSize * 5, cy - height * 17 / 100, cx + unitSize * 5, WaveMath.subMulDiv(height, 15.5f, 100, cy), paint);

		paint.setStrokeWidth(unitSize * 2 / 3);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorPair[1], paint);
		// Short stroke in colorPair[1], centred at cx + 1.5 units, from 15% to 12% of height above
		// cy.
		canvas.drawLine(cx + unitSize * 3 / 2, cy - height * 15 / 100, cx + unitSize * 3 / 2, cy - height * 12 / 100, paint);

		paint.setColor(Color.BLACK);
		// unitSize 18 gives width 18 - 3 = 15 and offset 12, so the line spans cx+12 to cx+42 at
		// the 15.5% level.
		paint.setStrokeWidth(unitSize - unitSize / 6);
		int offset = unitSize * 2 / 3;
		canvas.drawLine(cx + offset, WaveMath.subMulDiv(height, 15.5f, 100, cy), cx + unitSize * 3 - offset, WaveMath.subMulDiv(height, 15.5f, 100, cy), paint);
		// Clearing the effect keeps the decoration strokes from being corner-rounded. It also
		// means the next onDraw starts its upper band with no effect.
		paint.setPathEffect(null);

		// scattered decorations
		drawDot(canvas, width / 5, height / 4);
		drawDot(canvas, width * 85 / 100, height / 5);
		drawDot(canvas, width * 80 / 100, height * 42 / 100);
		drawCrossLine(canvas, width / 7, height * 38 / 100);
		drawCrossLine(canvas, width * 72 / 100, height * 32 / 100);
		drawPlus(canvas, width / 3, height / 5);
		drawPlus(canvas, width / 4, height * 45 / 100);
		drawPlus(canvas, width * 85 / 100, height * 37 / 100);

		// lower half background
		paint.setStyle(Paint.Style.FILL);
		// The lower band shares colorPair[0] with the figure, so the figure's covered base blends
		// into it. With height 2000, the figure base at 1060 sits 60 px below the middle.
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorPair[0], paint);

		path.reset();
		path.moveTo(0, height / 2);
		path.lineTo(width, height / 2);
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.close();
		canvas.drawPath(path, paint);
	}

}
