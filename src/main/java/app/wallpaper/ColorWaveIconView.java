/*
 * Paints a fixed, layered scene scaled to the width and height given to the constructor: a uniform
 * background, circles and triangles near the left edge, six filled wave bands, and dark, white,
 * dashed and reddish polygons drawn between and over them. Nearly every coordinate is a percentage
 * of width or height, so the picture keeps its layout at any size. onDraw drives the whole
 * sequence. drawWave turns an array of sixteen heights into a band filled down to the bottom edge,
 * and the three draw*Wave helpers build those arrays. All drawing shares one Path and two Paint
 * objects, so each step resets the path and sets the paint state it needs, and later shapes cover
 * earlier ones.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws on the Canvas passed to onDraw. Its fields are set in the constructor, apart from the path
 * and the two paints, which change during every draw.
 */
public final class ColorWaveIconView extends ThemedLayout {

	public String[] colorPalette;

	/**
	 * Shared by every shape, and reset before each new one.
	 */
	public Path path;

	/**
	 * The solid paint; its style, color, stroke width and path effect carry over from one shape to
	 * the next unless they are set again.
	 */
	public Paint paint;

	public int width;
	public int height;

	/**
	 * Replaced or reconfigured for each wave band, and shared with the draw*Wave helpers.
	 */
	public Paint gradientPaint;

	public float halfWidth;

	public float baseY;

	public int unitSize;

	public RectF arcBounds;

	public CornerPathEffect cornerEffect;

	public DashPathEffect dashEffect;

	@Override
	public List<String[]> getPossibleColorList() {

		// Holds a single palette of seven colors, and onDraw reads indices 0 to 6, so any palette
		// added here needs at least seven entries.
		List<String[]> list = new LinkedList<String[]>();

		list.add(new String[] { "#fdecda", "#f4ad2b", "#f35939", "#f4ad8f",
				"#f7ba9d", "#2f2848", "#010f4e" });

		return list;
	}

	public ColorWaveIconView(Context context, int width, int height, int index) {
		super(context);

		List<String[]> list = getPossibleColorList();

		// An index outside the list falls back to the first palette; with a single palette, every
		// index ends up there.
		if (list == null || index < 0 || index >= list.size())
			colorPalette = list.get(0);
		else
			colorPalette = list.get(index);

		path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.width = width;
		this.height = height;
		gradientPaint = new Paint();
		// Integer division happens first, so width 1081 gives 540, not 540.5.
		halfWidth = width / 2;
		// Every band is filled from its wave line down to this bottom edge.
		baseY = height;
		// Integer division: width 1080 gives 18, and widths under 60 give 0, which removes the
		// corner rounding built from this value.
		unitSize = width / 60;
		arcBounds = new RectF();
		// Radius 5 * unitSize, which is 90 for width 1080; it reaches the canvas only through
		// drawLowerWave.
		cornerEffect = new CornerPathEffect(unitSize * 5);
		new CornerPathEffect(width * 4 / 100);
		// The dash is width * 1.4 / 100 long (15.12 for width 1080), the gap is the int result of
		// width * 2 / 100 (21), and the phase is 1.
		dashEffect = new DashPathEffect(new float[] { width * 1.4f / 100,
				width * 2 / 100 }, 1);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both stops carry colorPalette[0], so the fill is uniform whatever the stop positions;
		// every wave gradient below works the same way with its own palette entry.
		LinearGradient lg = new LinearGradient(width / 2, 0f, width / 2,
				height, new int[] { Color.parseColor(colorPalette[0]),
						Color.parseColor(colorPalette[0]) }, new float[] {
						0.1f, 1f }, TileMode.CLAMP);
		// A fresh Paint on each draw, so no shader or path effect left by the wave helpers in the
		// previous draw carries over.
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(lg);
		gradientPaint.setStyle(Style.FILL);
		canvas.drawRect(0f, 0f, width, height, gradientPaint);

		paint.setStyle(Style.STROKE);

		// Percent units: x and unit are 1% of the width and y is 1% of the height, so radii follow
		// the width only and the circles stay round.
		float x = width / 100f;
		float y = height / 100f;
		float unit = width / 100f;

		paint.setStyle(Paint.Style.FILL);

		paint.setColor(Color.parseColor("#131642"));
		// The lighter circle of radius 18 units, drawn over this one, leaves a dark ring 2 units
		// wide.
		canvas.drawCircle(x * 2, y * 40, 20 * unit, paint);

		paint.setColor(Color.parseColor("#4a475d"));
		canvas.drawCircle(x * 2, y * 40, 18 * unit, paint);

		paint.setColor(Color.parseColor("#131642"));
		canvas.drawCircle(16 * x, y * 38, 1.5f * unit, paint);
		canvas.drawCircle(9 * x, y * 33, 1.5f * unit, paint);
		canvas.drawCircle(8 * x, y * 34, 1.5f * unit, paint);
		canvas.drawCircle(12 * x, y * 30, 2 * unit, paint);

		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(x * 2);
		// The stroke is 2 units wide and centered on the radius, so the ring spans radii 3 to 5
		// units.
		canvas.drawCircle(14.8f * x, y * 26.5f, 4f * unit, paint);

		// Without a reset, the earlier contours would be filled again in the new color.
		path.reset();

		paint.setStyle(Style.FILL);
		paint.setColor(Color.parseColor("#e86133"));

		// Two triangles against the left edge that share the vertex (3x, 43y).
		path.moveTo(0, 40 * y);
		path.lineTo(8f * x, 34 * y);
		path.lineTo(3 * x, 43 * y);
		path.lineTo(0, 40 * y);
		path.close();

		canvas.drawPath(path, paint);
		path.reset();

		paint.setStyle(Style.FILL);
		paint.setColor(Color.parseColor("#041150"));

		path.moveTo(0, 40 * y);
		path.lineTo(3 * x, 43 * y);
		path.lineTo(0, 46 * y);
		path.lineTo(0, 40 * y);
		path.close();

		canvas.drawPath(path, paint);

		{
			// The rearmost band; its peaks rise above lowestY, and the bands drawn after it hide
			// its lower part.
			float centerX = halfWidth;
			float baseY = this.baseY;
			int cornerUnit = this.unitSize;

			// height / 15 is integer division, so height 1920 gives 128 * 8 = 1024 and lowestY is
			// 896; segment is 1080 / 35 = 30 for width 1080.
			float lowestY = baseY - ((height / 15) * 8);
			int segment = width / 35;
			// drawWave reads these sixteen heights from left to right. Smaller values sit higher
			// on screen, so the tallest peak, lowestY - 8 * segment, is 240 px above lowestY in
			// that example.
			float[] arr = new float[] { lowestY, lowestY, lowestY, lowestY,
					lowestY - 1f * segment, lowestY - 2f * segment,
					lowestY - 3f * segment, lowestY - 4f * segment, lowestY,
					lowestY - 4f * segment, lowestY - 8f * segment,
					lowestY - 1.5f * segment, lowestY - 4f * segment,
					lowestY - 8f * segment, lowestY - 6f * segment, lowestY, };

			lg = new LinearGradient(width / 2, lowestY - 5f * segment,
					width / 2, this.height, new int[] {
							Color.parseColor(colorPalette[1]),
							Color.parseColor(colorPalette[1]) }, new float[] {
							0.5f, 1f }, TileMode.CLAMP);
			gradientPaint = new Paint();
			gradientPaint.setDither(true);
			gradientPaint.setShader(lg);
			gradientPaint.setStyle(Style.FILL);
			gradientPaint.setPathEffect(new CornerPathEffect(cornerUnit * 2));
			drawWave(centerX, baseY, arr, canvas, gradientPaint);
		}

		{
			float centerX = halfWidth;
			float baseY = this.baseY;
			int cornerUnit = this.unitSize;

			// Seven parts instead of eight puts this base one height/15 lower, at 1024 in the 1920
			// example.
			float lowestY = baseY - ((height / 15) * 7);

			int segment = width / 35;
			float[] arr = new float[] { lowestY, lowestY, lowestY, lowestY,
					lowestY, lowestY - 1f * segment, lowestY - 2 * segment,
					lowestY - 3 * segment, lowestY - 1.8f * segment,
					lowestY - 2.2f * segment, lowestY - 0.5f * segment,
					lowestY - 1f * segment, lowestY - 2 * segment,
					lowestY - 0.8f * segment, lowestY - 4 * segment, lowestY, };

			lg = new LinearGradient(width / 2, lowestY - 6f * segment,
					width / 2, this.height, new int[] {
							Color.parseColor(colorPalette[2]),
							Color.parseColor(colorPalette[2]) }, new float[] {
							0.25f, 1f }, TileMode.CLAMP);
			gradientPaint = new Paint();
			gradientPaint.setDither(true);
			gradientPaint.setShader(lg);
			gradientPaint.setStyle(Style.FILL);
			gradientPaint.setPathEffect(new CornerPathEffect(cornerUnit * 3));
			drawWave(centerX, baseY, arr, canvas, gradientPaint);
		}

		{
			float centerX = halfWidth;
			float baseY = this.baseY;
			int cornerUnit = this.unitSize;

			float lowestY = baseY - ((height / 15) * 7);
			int segment = width / 35;
			// All sixteen heights are equal, so this flat band at the previous base hides
			// everything of that band below lowestY and leaves only its peaks.
			float[] arr = new float[] { lowestY, lowestY, lowestY, lowestY,
					lowestY, lowestY, lowestY, lowestY, lowestY, lowestY,
					lowestY, lowestY, lowestY, lowestY, lowestY, lowestY, };

			lg = new LinearGradient(width / 2, lowestY - 6f * segment,
					width / 2, this.height, new int[] {
							Color.parseColor(colorPalette[3]),
							Color.parseColor(colorPalette[3]) }, new float[] {
							0.4f, 1f }, TileMode.CLAMP);
			// Reuses the Paint of the previous band, which is already drawn, and replaces its
			// shader and path effect.
			gradientPaint.setDither(true);
			gradientPaint.setShader(lg);
			gradientPaint.setStyle(Style.FILL);
			gradientPaint.setPathEffect(new CornerPathEffect(cornerUnit * 5));
			drawWave(centerX, baseY, arr, canvas, gradientPaint);
		}

		// The lower wave goes over the flat band, and the middle wave covers the lower one where
		// they overlap.
		drawLowerWave(canvas, halfWidth, baseY, unitSize);
		drawMiddleWave(canvas, halfWidth, baseY, unitSize);

		// drawLowerWave left cornerEffect on paint; clearing it keeps the polygons below
		// sharp-cornered.
		paint.setPathEffect(null);

		path.reset();

		paint.setColor(Color.parseColor("#030e50"));
		paint.setStyle(Style.FILL);

		// Six contours in one path are filled together; a fill treats each contour as closed, so
		// only the last one calls close().
		path.moveTo(15 * x, 78 * y);
		path.lineTo(15 * x, 68 * y);
		path.lineTo(18 * x, 65 * y);
		path.lineTo(50 * x, 65 * y);
		path.lineTo(48 * x, 68 * y);
		path.lineTo(48 * x, 71 * y);
		path.lineTo(52 * x, 71 * y);
		path.lineTo(100 * x, 73 * y);
		path.lineTo(15 * x, 78 * y);

		path.moveTo(0, 60 * y);
		path.lineTo(14 * x, 58 * y);
		path.lineTo(14 * x, 55 * y);
		path.lineTo(28 * x, 53 * y);
		path.lineTo(27 * x, 54 * y);
		path.lineTo(15 * x, 56 * y);
		path.lineTo(15 * x, 59 * y);
		path.lineTo(0, 62 * y);
		path.lineTo(0, 60 * y);

		path.moveTo(0, 62 * y);
		path.lineTo(5 * x, 61 * y);
		path.lineTo(15 * x, 68 * y);
		path.lineTo(15 * x, 75 * y);
		path.lineTo(0, 75 * y);
		path.lineTo(0, 62 * y);

		path.moveTo(41 * x, 45 * y);
		path.lineTo(38 * x, 45 * y);
		path.lineTo(35 * x, 60 * y);
		path.lineTo(39 * x, 62 * y);
		path.lineTo(46 * x, 60 * y);
		path.lineTo(41 * x, 45 * y);

		path.moveTo(20 * x, 58 * y);
		path.lineTo(30 * x, 57 * y);
		path.lineTo(29 * x, 58 * y);
		path.lineTo(19 * x, 59 * y);
		path.lineTo(20 * x, 58 * y);

		path.moveTo(57 * x, 73 * y);
		path.lineTo(64 * x, 66 * y);
		path.lineTo(78 * x, 66 * y);
		path.lineTo(64 * x, 67 * y);
		path.lineTo(60 * x, 73 * y);
		path.lineTo(57 * x, 73 * y);
		path.close();
		canvas.drawPath(path, paint);

		// The flat upper band overlaps the lower edges of the dark shapes just drawn.
		drawUpperWave(canvas, halfWidth, baseY, unitSize);

		path.reset();
		paint.setColor(Color.parseColor("#fcfefe"));
		paint.setStyle(Style.FILL);

		// Two triangles that share their edge at 36y, one pointing up to (74x, 30y) and the other
		// down to (73x, 44y).
		path.moveTo(66 * x, 36 * y);
		path.lineTo(74 * x, 30 * y);
		path.lineTo(87 * x, 36 * y);
		path.lineTo(66 * x, 36 * y);

		path.moveTo(68 * x, 36 * y);
		path.lineTo(73 * x, 44 * y);
		path.lineTo(85 * x, 36 * y);
		path.lineTo(68 * x, 36 * y);

		path.close();

		canvas.drawPath(path, paint);

		path.reset();

		paint.setStyle(Paint.Style.STROKE);
		// Five pixels, not scaled to the view as the other strokes are.
		paint.setStrokeWidth(5f);
		paint.setColor(Color.parseColor("#bf8672"));

		paint.setPathEffect(dashEffect);

		// The outline runs out to (74x, 30y) and then retraces its vertices back to the start, so
		// every segment is stroked twice under the dash pattern; close() adds no length because
		// the path already ends where it began.
		path.moveTo(44 * x, 55 * y);
		path.lineTo(54 * x, 57 * y);
		path.lineTo(64 * x, 58 * y);
		path.lineTo(66 * x, 57 * y);

		path.lineTo(65 * x, 52 * y);
		path.lineTo(63 * x, 51 * y);
		path.lineTo(65 * x, 49 * y);
		path.lineTo(72 * x, 50 * y);

		path.lineTo(74 * x, 52 * y);
		path.lineTo(74 * x, 57 * y);
		path.lineTo(72 * x, 59 * y);
		path.lineTo(78 * x, 61 * y);
		path.lineTo(85 * x, 58 * y);
		path.lineTo(84 * x, 49 * y);

		path.lineTo(78 * x, 43 * y);
		path.lineTo(64 * x, 41 * y);
		path.lineTo(54 * x, 37 * y);
		path.lineTo(53 * x, 34 * y);
		path.lineTo(70 * x, 32 * y);
		path.lineTo(74 * x, 30 * y);

		path.lineTo(70 * x, 32 * y);
		path.lineTo(53 * x, 34 * y);
		path.lineTo(54 * x, 37 * y);
		path.lineTo(64 * x, 41 * y);
		path.lineTo(78 * x, 43 * y);
		path.lineTo(84 * x, 49 * y);
		path.lineTo(85 * x, 58 * y);
		path.lineTo(78 * x, 61 * y);
		path.lineTo(72 * x, 59 * y);
		path.lineTo(74 * x, 57 * y);
		path.lineTo(74 * x, 52 * y);
		path.lineTo(72 * x, 50 * y);
		path.lineTo(65 * x, 49 * y);
		path.lineTo(63 * x, 51 * y);
		path.lineTo(65 * x, 52 * y);
		path.lineTo(66 * x, 57 * y);
		path.lineTo(64 * x, 58 * y);
		path.lineTo(54 * x, 57 * y);
		path.lineTo(44 * x, 55 * y);

		path.close();
		canvas.drawPath(path, paint);
		// Clearing the dash keeps it off the filled shapes that follow.
		paint.setPathEffect(null);
		path.reset();

		paint.setStrokeWidth(5f);
		paint.setColor(Color.parseColor("#995050"));
		paint.setStyle(Style.FILL);

		path.moveTo(28 * x, 35 * y);
		path.lineTo(28 * x, 45 * y);
		path.lineTo(30 * x, 45 * y);
		path.lineTo(32 * x, 38 * y);
		path.lineTo(36 * x, 40 * y);
		path.lineTo(34 * x, 45 * y);
		path.lineTo(36 * x, 46 * y);
		path.lineTo(39 * x, 40 * y);

		path.lineTo(36 * x, 34 * y);
		path.lineTo(28 * x, 35 * y);

		// The circle goes straight onto the canvas with the current fill paint and is not part of
		// the path.
		canvas.drawCircle(33 * x, 23 * y, 2.5f * x, paint);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();

		paint.setColor(Color.parseColor("#282c52"));
		paint.setStyle(Style.FILL);

		path.moveTo(25 * x, 36 * y);
		path.lineTo(27 * x, 29 * y);
		path.lineTo(25 * x, 27 * y);
		path.lineTo(26 * x, 25 * y);
		path.lineTo(27 * x, 25 * y);
		path.lineTo(29 * x, 23 * y);
		path.lineTo(37 * x, 25 * y);
		path.lineTo(37 * x, 30 * y);
		path.lineTo(43 * x, 33 * y);
		path.lineTo(42 * x, 34 * y);
		path.lineTo(35 * x, 34 * y);
		path.lineTo(25 * x, 36 * y);
		path.close();

		canvas.drawPath(path, paint);
		path.reset();

		paint.setColor(Color.parseColor("#1a0526"));
		paint.setStyle(Style.FILL);

		// Two rectangles, each 3x wide and 1y tall at 45y, drawn as one path.
		path.moveTo(28 * x, 45 * y);
		path.lineTo(31 * x, 45 * y);
		path.lineTo(31 * x, 46 * y);
		path.lineTo(28 * x, 46 * y);
		path.lineTo(28 * x, 45 * y);
		path.moveTo(34 * x, 45 * y);
		path.lineTo(37 * x, 45 * y);
		path.lineTo(37 * x, 46 * y);
		path.lineTo(34 * x, 46 * y);
		path.lineTo(34 * x, 45 * y);
		path.close();

		canvas.drawPath(path, paint);
		path.reset();

		paint.setColor(Color.parseColor("#c06d56"));
		paint.setStrokeWidth(2 * x);
		paint.setStyle(Style.STROKE);

		// A square of side 4x centered on (74x, 27y); both half-sizes use x, so the arc stays
		// circular when x and y differ.
		arcBounds.set(74 * x - 2 * x, 27 * y - 2 * x, 74 * x + 2 * x, 27 * y
				+ 2 * x);
		// Starting at 110 degrees and sweeping 320 leaves a 40-degree gap from 70 to 110, centered
		// on 90, which is the bottom, because angles run clockwise from the positive x axis in
		// screen coordinates.
		canvas.drawArc(arcBounds, 110f, 320f, false, paint);

		// A short stroke from (74x, 28y) down to (74x, 30y), the apex shared by the white triangle
		// and the dashed outline.
		path.moveTo(74 * x, 28 * y);
		path.lineTo(74 * x, 30 * y);
		path.close();
		canvas.drawPath(path, paint);
	}

	// Fills the band below a polyline whose heights are spread evenly across
	// the width, extended a fifth of the width past both edges.
	public final void drawWave(float centerX, float baseY, float[] yPoints,
			Canvas canvas, Paint cloudPaint) {

		path.reset();

		// The path starts and ends at (centerX, baseY) on the bottom edge, and close() returns
		// there after the right extension.
		path.moveTo(centerX, baseY);

		// -width / 5 is integer division, -216 for width 1080; the extra fifth beyond each edge
		// puts the corners that a CornerPathEffect rounds outside the visible area.
		path.lineTo(-width / 5, baseY);
		path.lineTo(-width / 5, yPoints[0]);
		path.lineTo(0, yPoints[0]);

		// The step is a float quotient. With 16 heights and width 1080 it is 1080
		// / 15 = 72, so vertices fall at 72 to 1008 for indices 1 to 14, and the line after the
		// loop puts the last height at the right edge.
		for (float x = width / (float) (yPoints.length - 1), index = 1; x < width; x += width
				/ (float) (yPoints.length - 1), index++)
			path.lineTo(x, yPoints[(int) index]);

		// Places the last height at the right edge even if the float steps stopped short of it.
		path.lineTo(width, yPoints[yPoints.length - 1]);
		path.lineTo(width + width / 5, yPoints[yPoints.length - 1]);
		path.lineTo(width + width / 5, baseY);
		path.close();

		canvas.drawPath(path, cloudPaint);
	}

	/**
	 * Unlike the other helpers, it fills through the shared solid paint with colorPalette[4] and
	 * cornerEffect, which stays on paint until onDraw clears it.
	 */
	public final void drawLowerWave(Canvas canvas, float x, float y, int unit) {
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(3.0f);
		paint.setColor(Color.parseColor(colorPalette[4]));

		paint.setPathEffect(cornerEffect);

		// This is the same base as the flat band, but every height is at or below it, so the band
		// hangs downward, dipping 8 segments (240 px with segment 30) at index 9.
		float lowestY = y - ((height / 15) * 7);
		int segment = width / 35;
		float[] arr = new float[] {
				lowestY,
				lowestY,
				lowestY,
				lowestY + 3 * segment,
				lowestY + 1.5f * segment,
				lowestY + 2 * segment,
				lowestY + 2.8f * segment,
				lowestY + 3.4f * segment,
				lowestY + 3.8f * segment,
				lowestY + 8 * segment,
				lowestY + 6 * segment,
				lowestY + 5.8f * segment,
				lowestY + 5.5f * segment,
				lowestY + 5.1f * segment,
				lowestY + 4 * segment,
				lowestY + 2.0f * segment, };

		LinearGradient lg = new LinearGradient(this.width / 2, lowestY - 6
				* segment, this.width / 2, height, new int[] {
				Color.parseColor(colorPalette[4]),
				Color.parseColor(colorPalette[4]) },
				new float[] { 0.4f, 1f }, TileMode.CLAMP);
		gradientPaint.setDither(true);
		gradientPaint.setShader(lg);
		gradientPaint.setStyle(Style.FILL);
		gradientPaint.setPathEffect(new CornerPathEffect(unit * 5));
		// drawn with the solid paint, which carries the same color
		drawWave(x, y, arr, canvas, paint);
	}

	public final void drawMiddleWave(Canvas canvas, float x, float y, int unit) {
		// Six parts gives lowestY 1152 for height 1920. The first seven heights rise up to 12
		// segments above it and the rest drop below it, so the band is high on the left and low on
		// the right.
		float lowestY = y - ((height / 15) * 6);
		int segment = width / 35;
		float[] arr = new float[] { lowestY - 9f * segment,
				lowestY - 9f * segment, lowestY - 10 * segment,
				lowestY - 11f * segment, lowestY - 12f * segment,
				lowestY - 12f * segment, lowestY - 12f * segment,
				lowestY + segment, lowestY + 1.5f * segment,
				lowestY + 3.3f * segment, lowestY + 2.5f * segment,
				lowestY + 3f * segment, lowestY + 3.5f * segment,
				lowestY + 4f * segment, lowestY + 5f * segment,
				lowestY + 5 * segment, };
		LinearGradient lg = new LinearGradient(this.width / 2, lowestY - 6
				* segment, this.width / 2, height, new int[] {
				Color.parseColor(colorPalette[5]),
				Color.parseColor(colorPalette[5]) },
				new float[] { 0.4f, 1f }, TileMode.CLAMP);
		gradientPaint.setDither(true);
		gradientPaint.setShader(lg);
		gradientPaint.setStyle(Style.FILL);
		gradientPaint.setPathEffect(new CornerPathEffect(unit * 5));
		drawWave(x, y, arr, canvas, gradientPaint);
	}

	public final void drawUpperWave(Canvas canvas, float x, float y, int unit) {
		// Four parts is 512 for height 1920, which gives lowestY 1408; all heights are equal, so
		// the top is straight and corner rounding touches only the off-screen ends.
		float lowestY = y - ((height / 15) * 4);
		int segment = width / 35;
		float[] arr = new float[] { lowestY, lowestY, lowestY, lowestY,
				lowestY, lowestY, lowestY, lowestY, lowestY, lowestY, lowestY,
				lowestY, lowestY, lowestY, lowestY, lowestY, };
		LinearGradient lg = new LinearGradient(this.width / 2, lowestY - 6
				* segment, this.width / 2, height, new int[] {
				Color.parseColor(colorPalette[6]),
				Color.parseColor(colorPalette[6]) },
				new float[] { 0.4f, 1f }, TileMode.CLAMP);
		gradientPaint.setDither(true);
		gradientPaint.setShader(lg);
		gradientPaint.setStyle(Style.FILL);
		gradientPaint.setPathEffect(new CornerPathEffect(unit * 5));
		drawWave(x, y, arr, canvas, gradientPaint);
	}

}
