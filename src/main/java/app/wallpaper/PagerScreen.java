/*
 * Paints a fixed line-art picture: a black background covered with rows of dots, bundles of
 * parallel polylines that often end in dots, and a nest of concentric squares, all in one
 * translucent color. The constructor picks that color by index from the palette list, derives the
 * grid sizes unit (a sixtieth of the width) and step (a hundredth of the height), and builds three
 * paints that share the color but differ in style and stroke width. onDraw recomputes every
 * coordinate from width, height, unit and step on each call, and reuses one Path and one RectF
 * that it resets before each shape. onDraw changes no field it reads, so repeated calls draw the
 * same picture while the fields stay as the constructor set them.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;


/**
 * All drawing state lives in public, mutable fields that only the constructor sets. onDraw reads
 * them and only overwrites the scratch objects path and bounds, so the picture depends on the size
 * and palette given at construction unless a caller writes the fields directly.
 */
public final class PagerScreen extends ThemedLayout
{
	/**
	 * Anti-aliased fill paint, used for every dot of radius unit/3. With a width of 1080, unit is
	 * 18 and each dot has a radius of 18 / 3 = 6 pixels.
	 */
	public Paint fillPaint;
	/**
	 * Thin outline paint with width unit/4, used for most polylines and all of the squares. The
	 * width truncates, so a view width of 1080 gives 18 / 4 = 4 pixels. Any width below 240 gives
	 * 0, which Android draws as a one-pixel hairline.
	 */
	public Paint strokePaint;
	/**
	 * Outline paint with twice the thickness of strokePaint (unit/2). It is used for the first or
	 * outermost line of several bundles so that line stands out.
	 */
	public Paint accentPaint;
	/**
	 * Size passed to the constructor. onDraw reads width and height directly, but unit and step
	 * were derived from them only once. Setting width or height later without recomputing unit and
	 * step therefore skews the proportions between positions and spacings.
	 */
	public int width;
	public int height;
	/**
	 * Scratch rectangle that each square in onDraw overwrites just before drawing, so no RectF is
	 * created per frame.
	 */
	public RectF bounds;
	/**
	 * Color strings of the chosen palette. Only index 0 is read. Color.parseColor throws
	 * IllegalArgumentException if that string is not a valid color.
	 */
	public String[] palette;
	/**
	 * Horizontal grid unit, viewWidth / 60 with integer division; for example, 1080 gives 18.
	 * Offsets, dot spacing, dot radius and stroke widths are all multiples or fractions of it, so
	 * a width under 60 makes it 0 and collapses all of them.
	 */
	public int unit;
	/**
	 * Vertical spacing between parallel copies of a line, viewHeight / 100 truncated; for example,
	 * 1920 gives 19.
	 */
	public int step;
	/**
	 * One Path shared by every polyline. Each shape calls reset before moveTo; without the reset,
	 * each drawPath would redraw all earlier lines again with the current paint.
	 */
	public Path path;

	/**
	 * colorIndex selects one of the lists returned by getPossibleColorList. viewWidth and
	 * viewHeight fix every position and spacing used later by onDraw.
	 */
	public PagerScreen (Context context, int viewWidth, int viewHeight, int colorIndex)
	{
		super(context);
		System.currentTimeMillis();
		// getPossibleColorList reads no instance fields, so calling the overridden method here,
		// before palette and the sizes are set, gives the same contents as any later call.
		List<String[]> colorList = getPossibleColorList();
		// Fall back to the first palette when the index is out of range
		if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size())
			palette = colorList.get(colorIndex);
		else
			palette = colorList.get(0);
		width = viewWidth;
		height = viewHeight;
		// Both divisions truncate, so the grid does not tile the view exactly. A width of 1000
		// gives unit 16, and 60 units then cover only 960 pixels.
		unit = (viewWidth / 60);
		step = (viewHeight / 100);
		int halfUnit = unit / 2;
		path = new Path();
		// Only the dot paint is anti-aliased; the two outline paints are created without that
		// flag.
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// All three paints take palette[0], whose leading alpha byte 0x26 (38 of 255) makes them
		// translucent. With the default blending, overlapping lines and dots therefore look
		// brighter where they cross or repeat.
		fillPaint.setColor(Color.parseColor(palette[0]));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(halfUnit);
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.parseColor(palette[0]));
		// Stroke widths use integer arithmetic. With unit 18, strokePaint gets 4 and accentPaint
		// gets 9.
		strokePaint.setStrokeWidth(unit / 4);
		accentPaint = new Paint();
		accentPaint.setStyle(Paint.Style.STROKE);
		accentPaint.setColor(Color.parseColor(palette[0]));
		accentPaint.setStrokeWidth(unit / 2);
		bounds = new RectF();
	}

	/**
	 * Builds a new LinkedList of twenty palettes on every call, each holding a single #AARRGGBB
	 * string. All of them share the alpha byte 26 hex and differ in the RGB part. The
	 * constructor's colorIndex is a position in this order, from 0 to 19.
	 */
	@Override
	public List<String[]> getPossibleColorList ()
	{
		LinkedList<String[]> paletteList = new LinkedList<String[]>();
		paletteList.add(new String[]{
			"#2600FFFF"});
		paletteList.add(new String[]{
			"#26FF0000"});
		paletteList.add(new String[]{
			"#26FFCD02"});
		paletteList.add(new String[]{
			"#260BD318"});
		paletteList.add(new String[]{
			"#2687CEFA"});
		paletteList.add(new String[]{
			"#26b3ffb3"});
		paletteList.add(new String[]{
			"#26C86EDF"});
		paletteList.add(new String[]{
			"#26808000"});
		paletteList.add(new String[]{
			"#26F0A30A"});
		paletteList.add(new String[]{
			"#26A04000"});
		paletteList.add(new String[]{
			"#26CCCCCC"});
		paletteList.add(new String[]{
			"#2676608A"});
		paletteList.add(new String[]{
			"#2687794E"});
		paletteList.add(new String[]{
			"#26D80073"});
		paletteList.add(new String[]{
			"#266D8764"});
		paletteList.add(new String[]{
			"#26825A2C"});
		paletteList.add(new String[]{
			"#264d79ff"});
		paletteList.add(new String[]{
			"#26ff6600"});
		paletteList.add(new String[]{
			"#266A00FF"});
		paletteList.add(new String[]{
			"#261BA1E2"});

		// LinkedList.get walks the list from one end, so the constructor's lookup by index is
		// linear, at most twenty steps here.
		return paletteList;
	}

	/**
	 * Rebuilds the whole picture on each call in a fixed order. It draws the background, the top
	 * dot rows, the right-hand staircase, two top-left bundles, the horizontal band, two bottom
	 * bundles, the top-right corner lines, the squares, the bottom band and finally the lower dot
	 * rows. Later shapes are painted over earlier ones.
	 */
	@Override
	public final void onDraw (Canvas canvas)
	{
		super.onDraw(canvas);
		// Color.BLACK is opaque, so this fill covers everything super.onDraw just drew within the
		// clip. No background from the superclass remains visible.
		canvas.drawColor(Color.BLACK);

		// The top dot rows start at x = width/3 and are spaced one unit apart. For a view of 1080
		// by 1920, this first run of six dots covers x 360 to 450 at y = 48.
		for (int i = 0; i <=5; i++)
			canvas.drawCircle(width / 3 + unit * i, height / 40, unit / 3, fillPaint);

		// Fourteen dots (i from 0 to 13) continue the same row from 17 to 30 units. This leaves
		// the eleven unit positions 6 to 16 empty after the first run.
		for (int i = 0; i <=13; i++)
			canvas.drawCircle(width / 3 + unit * (17 + i), height / 40, unit / 3, fillPaint);

		// Second row: one unbroken run of 31 dots (i from 0 to 30) at y = height/25, which is 76
		// for a height of 1920 after truncation.
		for (int i = 0; i <=30; i++)
			canvas.drawCircle(width / 3 + unit * i, height / 25, unit / 3, fillPaint);

		// Third row at y = height/20. Its base x comes from WaveMath.mulDivAdd of unit and width/3
		// rather than from the inline width/3 used by the rows above.
		for (int i = 0; i <=13; i++)
			canvas.drawCircle(unit * i + WaveMath.mulDivAdd(unit, 3, 2, width / 3), height / 20, unit / 3, fillPaint);

		// Four dots at 17 to 20 units close the third row on the right.
		for (int i = 0; i <=3; i++)
			canvas.drawCircle(width / 3 + unit * (17 + i), height / 20, unit / 3, fillPaint);

		// Single dots hang just below the third row at y = height/20 + height/60, which is 96 + 32
		// = 128 for a height of 1920.
		canvas.drawCircle(ViewUtils2.productPlus(unit, 2, width / 3, unit), height / 20 + height / 60, unit / 3, fillPaint);
		canvas.drawCircle(width / 3 + unit * 10, height / 20 + height / 60, unit / 3, fillPaint);
		canvas.drawCircle(width / 3 + unit * 14, height / 20 + height / 60, unit / 3, fillPaint);
		canvas.drawCircle(width / 3 + unit * 20, height / 20 + height / 60, unit / 3, fillPaint);
		canvas.drawCircle(width / 3 + unit * 20, height / 20 + height / 60, unit / 3, fillPaint);
		// Four staircase lines enter from the right edge and step down and to the left. Each
		// successive copy starts one unit higher and places its vertical segments one unit further
		// left, so the copies run parallel. For 1080 by 1920, the first runs from (1080, 384) to
		// (810, 640), down to 960, across to 882 at 1008, and ends at (954, 1568).
		path.reset();
		path.moveTo(width, height / 5);
		path.lineTo(width - width / 4, height / 3);
		path.lineTo(width - width / 4, height / 2);
		path.lineTo(width - width / 4 + unit * 4, (height / 2 + height / 40));
		path.lineTo(width - width / 4 + unit * 4, (height * 3 / 5 + height / 30));
		path.lineTo(width - width / 4 + unit * 8, (height * 3 / 5 + height / 15));
		path.lineTo(width - width / 4 + unit * 8, (height * 3 / 4 + height / 15));
		canvas.drawPath(path, strokePaint);
		// Each end dot repeats the last lineTo point of its line, so a change to that vertex must
		// be copied to the circle.
		canvas.drawCircle(width - width / 4 + unit * 8, (height * 3 / 4 + height / 15), unit / 3, fillPaint);
		path.reset();
		path.moveTo(width, height / 5 - unit);
		path.lineTo(width - width / 4 - unit, height / 3);
		path.lineTo(width - width / 4 - unit, height / 2);
		path.lineTo(width - width / 4 + unit * 3, (height / 2 + height / 40));
		path.lineTo(width - width / 4 + unit * 3, (height * 3 / 5 + height / 30));
		path.lineTo(width - width / 4 + unit * 7, (height * 3 / 5 + height / 15));
		path.lineTo(width - width / 4 + unit * 7, (height * 3 / 4 + height / 15));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width - width / 4 + unit * 7, (height * 3 / 4 + height / 15), unit / 3, fillPaint);
		path.reset();
		path.moveTo(width, height / 5 - unit * 2);
		path.lineTo(width - width / 4 - unit * 2, height / 3);
		path.lineTo(width - width / 4 - unit * 2, height / 2);
		path.lineTo(width - width / 4 + unit * 2, (height / 2 + height / 40));
		path.lineTo(width - width / 4 + unit * 2, (height * 3 / 5 + height / 30));
		path.lineTo(width - width / 4 + unit * 6, (height * 3 / 5 + height / 15));
		path.lineTo(width - width / 4 + unit * 6, (height * 3 / 4 + height / 15));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width - width / 4 + unit * 6, (height * 3 / 4 + height / 15), unit / 3, fillPaint);
		path.reset();
		path.moveTo(width, height / 5 - unit * 3);
		path.lineTo(width - width / 4 - unit * 3, height / 3);
		path.lineTo(width - width / 4 - unit * 3, height / 2);
		path.lineTo(width - width / 4 + unit, (height / 2 + height / 40));
		path.lineTo(width - width / 4 + unit, (height * 3 / 5 + height / 30));
		path.lineTo(width - width / 4 + unit * 5, (height * 3 / 5 + height / 15));
		path.lineTo(width - width / 4 + unit * 5, (height * 3 / 4 + height / 15));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width - width / 4 + unit * 5, (height * 3 / 4 + height / 15), unit / 3, fillPaint);
		// Nine lines drop from the top edge at x = width/5 + k units, for k from 0 to 8. Each jogs
		// five units right below height/5 and again below two fifths of the height, then runs down
		// and to the left to width/8 + k units and on to the bottom edge. Lines k = 0 and k = 7
		// use accentPaint; the rest use strokePaint.
		path.reset();
		path.moveTo(width / 5, 0.0F);
		path.lineTo(width / 5, height / 5);
		// Repeating the previous point adds a zero-length segment and leaves the drawn shape
		// unchanged.
		path.lineTo(width / 5, height / 5);
		path.lineTo(width / 5 + unit * 5, (height / 5 + height / 15));
		path.lineTo(width / 5 + unit * 5, height * 2 / 5);
		path.lineTo(width / 5 + unit * 5, height * 2 / 5);
		path.lineTo(width / 5 + unit * 10, (height * 2 / 5 + height / 15));
		// For 1080 by 1920, the k = 0 line reaches (396, 1344) here: width/5 plus ten units is 216
		// + 180, and height * 70 / 100 is 1344. It then goes to (135, 1728) and straight down to
		// the bottom edge.
		path.lineTo(width / 5 + unit * 10, height * 70 / 100);
		path.lineTo(width / 8, height * 90 / 100);
		path.lineTo(width / 8, height);
		canvas.drawPath(path, accentPaint);
		path.reset();
		path.moveTo(width / 5 + unit, 0.0F);
		path.lineTo(width / 5 + unit, height / 5);
		path.lineTo(width / 5 + unit, height / 5);
		// The k = 1 line computes its jogged x with ViewUtils2.productPlus. The later lines write
		// the same position inline as (width/5 + unit * 5) + k units.
		path.lineTo(ViewUtils2.productPlus(unit, 5, width / 5, unit), (height / 5 + height / 15));
		path.lineTo(ViewUtils2.productPlus(unit, 5, width / 5, unit), height * 2 / 5);
		path.lineTo(ViewUtils2.productPlus(unit, 5, width / 5, unit), height * 2 / 5);
		path.lineTo(ViewUtils2.productPlus(unit, 10, width / 5, unit), (height * 2 / 5 + height / 15));
		path.lineTo(ViewUtils2.productPlus(unit, 10, width / 5, unit), height * 70 / 100);
		path.lineTo(width / 8 + unit, height * 90 / 100);
		path.lineTo(width / 8 + unit, height);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width / 5 + unit * 2, 0.0F);
		path.lineTo(width / 5 + unit * 2, height / 5);
		path.lineTo(width / 5 + unit * 2, height / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 2, (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 5) + unit * 2, height * 2 / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 2, height * 2 / 5);
		path.lineTo((width / 5 + unit * 10) + unit * 2, (height * 2 / 5 + height / 15));
		path.lineTo((width / 5 + unit * 10) + unit * 2, height * 70 / 100);
		path.lineTo(width / 8 + unit * 2, height * 90 / 100);
		path.lineTo(width / 8 + unit * 2, height);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width / 5 + unit * 3, 0.0F);
		path.lineTo(width / 5 + unit * 3, height / 5);
		path.lineTo(width / 5 + unit * 3, height / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 3, (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 5) + unit * 3, height * 2 / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 3, height * 2 / 5);
		path.lineTo((width / 5 + unit * 10) + unit * 3, (height * 2 / 5 + height / 15));
		path.lineTo((width / 5 + unit * 10) + unit * 3, height * 70 / 100);
		path.lineTo(width / 8 + unit * 3, height * 90 / 100);
		path.lineTo(width / 8 + unit * 3, height);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width / 5 + unit * 4, 0.0F);
		path.lineTo(width / 5 + unit * 4, height / 5);
		path.lineTo(width / 5 + unit * 4, height / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 4, (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 5) + unit * 4, height * 2 / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 4, height * 2 / 5);
		path.lineTo((width / 5 + unit * 10) + unit * 4, (height * 2 / 5 + height / 15));
		path.lineTo((width / 5 + unit * 10) + unit * 4, height * 70 / 100);
		path.lineTo(width / 8 + unit * 4, height * 90 / 100);
		path.lineTo(width / 8 + unit * 4, height);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width / 5 + unit * 5, 0.0F);
		path.lineTo(width / 5 + unit * 5, height / 5);
		path.lineTo(width / 5 + unit * 5, height / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 5, (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 5) + unit * 5, height * 2 / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 5, height * 2 / 5);
		path.lineTo((width / 5 + unit * 10) + unit * 5, (height * 2 / 5 + height / 15));
		path.lineTo((width / 5 + unit * 10) + unit * 5, height * 70 / 100);
		path.lineTo(width / 8 + unit * 5, height * 90 / 100);
		path.lineTo(width / 8 + unit * 5, height);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width / 5 + unit * 6, 0.0F);
		path.lineTo(width / 5 + unit * 6, height / 5);
		path.lineTo(width / 5 + unit * 6, height / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 6, (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 5) + unit * 6, height * 2 / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 6, height * 2 / 5);
		path.lineTo((width / 5 + unit * 10) + unit * 6, (height * 2 / 5 + height / 15));
		path.lineTo((width / 5 + unit * 10) + unit * 6, height * 70 / 100);
		path.lineTo(width / 8 + unit * 6, height * 90 / 100);
		path.lineTo(width / 8 + unit * 6, height);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width / 5 + unit * 7, 0.0F);
		path.lineTo(width / 5 + unit * 7, height / 5);
		path.lineTo(width / 5 + unit * 7, height / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 7, (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 5) + unit * 7, height * 2 / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 7, height * 2 / 5);
		path.lineTo((width / 5 + unit * 10) + unit * 7, (height * 2 / 5 + height / 15));
		path.lineTo((width / 5 + unit * 10) + unit * 7, height * 70 / 100);
		path.lineTo(width / 8 + unit * 7, height * 90 / 100);
		path.lineTo(width / 8 + unit * 7, height);
		// k = 7 is the second accent line in this bundle, drawn with the thicker accentPaint.
		canvas.drawPath(path, accentPaint);
		path.reset();
		path.moveTo(width / 5 + unit * 8, 0.0F);
		path.lineTo(width / 5 + unit * 8, height / 5);
		path.lineTo(width / 5 + unit * 8, height / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 8, (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 5) + unit * 8, height * 2 / 5);
		path.lineTo((width / 5 + unit * 5) + unit * 8, height * 2 / 5);
		path.lineTo((width / 5 + unit * 10) + unit * 8, (height * 2 / 5 + height / 15));
		path.lineTo((width / 5 + unit * 10) + unit * 8, height * 70 / 100);
		path.lineTo(width / 8 + unit * 8, height * 90 / 100);
		path.lineTo(width / 8 + unit * 8, height);
		canvas.drawPath(path, strokePaint);
		// The second bundle spreads to the left of width/5. Each line starts further left, jogs
		// right past width/5 below height/5, returns at height/3 plus height/12, and ends on the
		// left edge near seven tenths of the height. Each ending is higher than the last, so the
		// lines stay apart.
		path.reset();
		path.moveTo(width / 5 - unit * 2, 0.0F);
		path.lineTo(width / 5 - unit * 2, height / 5);
		path.lineTo(width / 5 - unit * 2, height / 5);
		path.lineTo((width / 5 + unit * 3), (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 3), height / 3);
		path.lineTo(width / 5 - unit * 2, (height / 3 + height / 12));
		path.lineTo(width / 5 - unit * 2, (height / 2 + height / 12));
		// With unit 18 and height 1920, this line turns at (54, 1344) and ends on the left edge at
		// (0, 1344).
		path.lineTo(unit * 3, height * 7 / 10);
		path.lineTo(0.0F, height * 7 / 10);
		canvas.drawPath(path, strokePaint);
		path.reset();
		// The lines between the whole-unit ones get their x positions and end heights from
		// WaveMath.subMulDiv and WaveMath.mulDivAdd. The whole-unit lines write theirs inline.
		path.moveTo(WaveMath.subMulDiv(unit, 5, 2, width / 5), 0.0F);
		path.lineTo(WaveMath.subMulDiv(unit, 5, 2, width / 5), height / 5);
		path.lineTo(WaveMath.subMulDiv(unit, 5, 2, width / 5), height / 5);
		path.lineTo(WaveMath.mulDivAdd(unit, 5, 2, width / 5), (height / 5 + height / 15));
		path.lineTo(WaveMath.mulDivAdd(unit, 5, 2, width / 5), height / 3);
		path.lineTo((WaveMath.subMulDiv(unit, 5, 2, width / 5)), (height / 3 + height / 12));
		path.lineTo((WaveMath.subMulDiv(unit, 5, 2, width / 5)), (height / 2 + height / 12));
		path.lineTo(unit * 3 - unit / 4, height * 7 / 10 - unit / 2);
		path.lineTo(0.0F, height * 7 / 10 - unit / 2);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width / 5 - unit * 3, 0.0F);
		path.lineTo(width / 5 - unit * 3, height / 5);
		path.lineTo(width / 5 - unit * 3, height / 5);
		path.lineTo((width / 5 + unit * 2), (height / 5 + height / 15));
		path.lineTo((width / 5 + unit * 2), height / 3);
		path.lineTo(width / 5 - unit * 3, (height / 3 + height / 12));
		path.lineTo(width / 5 - unit * 3, (height / 2 + height / 12));
		path.lineTo(unit * 3 - unit / 2, WaveMath.mulDivAdd(height, 7, 10, -unit));
		path.lineTo(0.0F, height * 7 / 10 - unit);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(WaveMath.subMulDiv(unit, 7, 2, width / 5), 0.0F);
		path.lineTo(WaveMath.subMulDiv(unit, 7, 2, width / 5), height / 5);
		path.lineTo(WaveMath.subMulDiv(unit, 7, 2, width / 5), height / 5);
		path.lineTo(WaveMath.mulDivAdd(unit, 3, 2, width / 5), (height / 5 + height / 15));
		path.lineTo(WaveMath.mulDivAdd(unit, 3, 2, width / 5), height / 3);
		path.lineTo((WaveMath.subMulDiv(unit, 7, 2, width / 5)), (height / 3 + height / 12));
		path.lineTo((WaveMath.subMulDiv(unit, 7, 2, width / 5)), (height / 2 + height / 12));
		path.lineTo(WaveMath.subMulDiv(unit, 3, 4, unit * 3), WaveMath.subMulDiv(unit, 3, 2, height * 7 / 10));
		path.lineTo(0.0F, (WaveMath.subMulDiv(unit, 3, 2, height * 7 / 10)));
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width / 5 - unit * 4, 0.0F);
		path.lineTo(width / 5 - unit * 4, height / 5);
		path.lineTo(width / 5 - unit * 4, height / 5);
		path.lineTo((width / 5 + unit), (height / 5 + height / 15));
		path.lineTo((width / 5 + unit), height / 3);
		path.lineTo(width / 5 - unit * 4, (height / 3 + height / 12));
		path.lineTo(width / 5 - unit * 4, (height / 2 + height / 12));
		path.lineTo((unit * 3 - unit), (height * 7 / 10 - unit * 2));
		path.lineTo(0.0F, (height * 7 / 10 - unit * 2));
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(WaveMath.subMulDiv(unit, 9, 2, width / 5), 0.0F);
		path.lineTo(WaveMath.subMulDiv(unit, 9, 2, width / 5), height / 5);
		path.lineTo(WaveMath.subMulDiv(unit, 9, 2, width / 5), height / 5);
		path.lineTo(((width / 5 + unit / 2)), (height / 5 + height / 15));
		path.lineTo(((width / 5 + unit / 2)), height / 3);
		path.lineTo((WaveMath.subMulDiv(unit, 9, 2, width / 5)), (height / 3 + height / 12));
		path.lineTo((WaveMath.subMulDiv(unit, 9, 2, width / 5)), (height / 2 + height / 12));
		path.lineTo(WaveMath.subMulDiv(unit, 4, 3, unit * 3), WaveMath.subMulDiv(unit, 5, 2, height * 7 / 10));
		path.lineTo(0.0F, WaveMath.subMulDiv(unit, 5, 2, height * 7 / 10));
		canvas.drawPath(path, strokePaint);
		// From here the lines start below the top edge, at height/12, height/11, height/10,
		// height/9 and height/8, and a dot marks each start point.
		path.reset();
		path.moveTo(WaveMath.subMulDiv(unit, 11, 2, width / 5), height / 12);
		path.lineTo(WaveMath.subMulDiv(unit, 11, 2, width / 5), height / 5);
		path.lineTo(WaveMath.subMulDiv(unit, 11, 2, width / 5), height / 5);
		path.lineTo((width / 5 - unit / 2), (height / 5 + height / 15));
		path.lineTo((width / 5 - unit / 2), height / 3);
		path.lineTo((WaveMath.subMulDiv(unit, 11, 2, width / 5)), (height / 3 + height / 12));
		path.lineTo((WaveMath.subMulDiv(unit, 11, 2, width / 5)), (height / 2 + height / 12));
		path.lineTo(WaveMath.subMulDiv(unit, 3, 4, unit * 2), WaveMath.subMulDiv(unit, 7, 2, height * 7 / 10));
		path.lineTo(0.0F, WaveMath.subMulDiv(unit, 7, 2, height * 7 / 10));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle((WaveMath.subMulDiv(unit, 11, 2, width / 5)), height / 12, unit / 3, fillPaint);
		path.reset();
		path.moveTo(WaveMath.subMulDiv(unit, 11, 2, width / 5), height / 12);
		path.lineTo(WaveMath.subMulDiv(unit, 11, 2, width / 5), height / 5);
		path.lineTo(WaveMath.subMulDiv(unit, 11, 2, width / 5), height / 5);
		path.lineTo((width / 5 - unit / 2), (height / 5 + height / 15));
		path.lineTo((width / 5 - unit / 2), height / 3);
		path.lineTo((WaveMath.subMulDiv(unit, 11, 2, width / 5)), (height / 3 + height / 12));
		path.lineTo((WaveMath.subMulDiv(unit, 11, 2, width / 5)), (height / 2 + height / 12));
		path.lineTo(WaveMath.subMulDiv(unit, 3, 4, unit * 2), WaveMath.subMulDiv(unit, 7, 2, height * 7 / 10));
		path.lineTo(0.0F, WaveMath.subMulDiv(unit, 7, 2, height * 7 / 10));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle((WaveMath.subMulDiv(unit, 11, 2, width / 5)), height / 12, unit / 3, fillPaint);
		path.reset();
		path.moveTo(width / 5 - unit * 6, height / 11);
		path.lineTo(width / 5 - unit * 6, height / 5);
		path.lineTo(width / 5 - unit * 6, height / 5);
		path.lineTo((width / 5 - unit), (height / 5 + height / 15));
		path.lineTo((width / 5 - unit), height / 3);
		path.lineTo(width / 5 - unit * 6, (height / 3 + height / 12));
		path.lineTo(width / 5 - unit * 6, (height / 2 + height / 12));
		path.lineTo((unit * 2 - unit), (height * 7 / 10 - unit * 4));
		path.lineTo(0.0F, (height * 7 / 10 - unit * 4));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width / 5 - unit * 6, height / 11, unit / 3, fillPaint);
		path.reset();
		path.moveTo(WaveMath.subMulDiv(unit, 13, 2, width / 5), height / 10);
		path.lineTo(WaveMath.subMulDiv(unit, 13, 2, width / 5), height / 5);
		path.lineTo(WaveMath.subMulDiv(unit, 13, 2, width / 5), height / 5);
		path.lineTo((WaveMath.subMulDiv(unit, 3, 2, width / 5)), (height / 5 + height / 15));
		path.lineTo((WaveMath.subMulDiv(unit, 3, 2, width / 5)), height / 3);
		path.lineTo((WaveMath.subMulDiv(unit, 13, 2, width / 5)), (height / 3 + height / 12));
		path.lineTo((WaveMath.subMulDiv(unit, 13, 2, width / 5)), (height / 2 + height / 12));
		path.lineTo((unit - unit / 4), WaveMath.subMulDiv(unit, 9, 2, height * 7 / 10));
		path.lineTo(0.0F, (WaveMath.subMulDiv(unit, 9, 2, height * 7 / 10)));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle((WaveMath.subMulDiv(unit, 13, 2, width / 5)), height / 10, unit / 3, fillPaint);
		path.reset();
		path.moveTo(width / 5 - unit * 7, height / 9);
		path.lineTo(width / 5 - unit * 7, height / 5);
		path.lineTo(width / 5 - unit * 7, height / 5);
		path.lineTo((width / 5 - unit * 2), (height / 5 + height / 15));
		path.lineTo((width / 5 - unit * 2), height / 3);
		path.lineTo(width / 5 - unit * 7, (height / 3 + height / 12));
		path.lineTo(width / 5 - unit * 7, (height / 2 + height / 12));
		path.lineTo((unit - unit / 2), (height * 7 / 10 - unit * 5));
		path.lineTo(0.0F, (height * 7 / 10 - unit * 5));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width / 5 - unit * 7, height / 9, unit / 3, fillPaint);
		path.reset();
		// The outermost line of this bundle uses accentPaint. It ends on the left edge at seven
		// tenths of the height minus six units, which is 1344 - 108 = 1236 for unit 18 and height
		// 1920.
		path.moveTo(width / 5 - unit * 8, height / 8);
		path.lineTo(width / 5 - unit * 8, height / 5);
		path.lineTo(width / 5 - unit * 8, height / 5);
		path.lineTo((width / 5 - unit * 3), (height / 5 + height / 15));
		path.lineTo((width / 5 - unit * 3), height / 3);
		path.lineTo(width / 5 - unit * 8, (height / 3 + height / 12));
		path.lineTo(width / 5 - unit * 8, (height / 2 + height / 12));
		path.lineTo(0.0F, (height * 7 / 10 - unit * 6));
		path.lineTo(0.0F, (height * 7 / 10 - unit * 6));
		canvas.drawPath(path, accentPaint);
		canvas.drawCircle(width / 5 - unit * 8, height / 8, unit / 3, fillPaint);
		// The horizontal band spans the full width. The accent line starts on the left edge at two
		// fifths of the height and dips to three fifths between a third and two thirds of the
		// width. It then rises to half height and ends on the right edge. For 1080 by 1920, it
		// goes (0, 768), (54, 768), (360, 1152), (720, 1152), (810, 960), (1026, 960), (1080,
		// 896).
		path.reset();
		path.moveTo(0.0F, height * 2 / 5);
		path.lineTo(unit * 3, height * 2 / 5);
		path.lineTo(width / 3, height * 3 / 5);
		path.lineTo(width * 2 / 3, height * 3 / 5);
		path.lineTo(width - width / 4, height / 2);
		path.lineTo(width - unit * 3, height / 2);
		path.lineTo(width, (height * 2 / 5 + height / 15));
		canvas.drawPath(path, accentPaint);
		// Six copies of the accent line follow, shifted vertically by amounts derived from step,
		// with their bends moved sideways by half units. The copy shifted down by step widens at
		// the dip, and the copies shifted up by step/2, step and step*2 narrow there.
		path.reset();
		path.moveTo(0.0F, height * 2 / 5 + step);
		// unit * 5 / 2 multiplies before dividing, so unit 18 gives 45. Writing 5 / 2 * unit in
		// integers would give 36.
		path.lineTo(unit * 5 / 2, height * 2 / 5 + step);
		path.lineTo(width / 3 - unit / 2, height * 3 / 5 + step);
		path.lineTo(width * 2 / 3 + unit / 2, height * 3 / 5 + step);
		path.lineTo(width - width / 4 + unit / 2, height / 2 + step);
		path.lineTo(width - unit * 3, height / 2 + step);
		path.lineTo(width, (height * 2 / 5 + height / 15 + step));
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(0.0F, WaveMath.mulDivAdd(step, 3, 2, height * 2 / 5));
		path.lineTo(unit * 2, WaveMath.mulDivAdd(step, 3, 2, height * 2 / 5));
		path.lineTo(width / 3 - unit, WaveMath.mulDivAdd(step, 3, 2, height * 3 / 5));
		path.lineTo(width * 2 / 3 + unit, WaveMath.mulDivAdd(step, 3, 2, height * 3 / 5));
		path.lineTo(width - width / 4 + unit, WaveMath.mulDivAdd(step, 3, 2, height / 2));
		path.lineTo(width - unit * 3, WaveMath.mulDivAdd(step, 3, 2, height / 2));
		path.lineTo(width, WaveMath.mulDivAdd(step, 3, 2, height * 2 / 5 + height / 15));
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(0.0F, height * 2 / 5 - step / 2);
		path.lineTo(unit * 7 / 2, height * 2 / 5 - step / 2);
		path.lineTo(width / 3 + unit / 2, height * 3 / 5 - step / 2);
		path.lineTo(width * 2 / 3 - unit / 2, height * 3 / 5 - step / 2);
		path.lineTo(width - width / 4 - unit / 2, height / 2 - step / 2);
		path.lineTo(WaveMath.subMulDiv(unit, 7, 2, width), height / 2 - step / 2);
		path.lineTo(width, (height * 2 / 5 + height / 15 - step));
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(0.0F, height * 2 / 5 - step);
		path.lineTo(unit * 4, height * 2 / 5 - step);
		path.lineTo(width / 3 + unit, height * 3 / 5 - step);
		path.lineTo(width * 2 / 3 - unit, height * 3 / 5 - step);
		path.lineTo(width - width / 4 - unit / 2, height / 2 - step);
		path.lineTo(width - unit * 4, height / 2 - step);
		path.lineTo(width, WaveMath.subMulDiv(step, 3, 2, height * 2 / 5 + height / 15));
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(0.0F, WaveMath.subMulDiv(step, 3, 2, height * 2 / 5));
		path.lineTo(unit * 9 / 2, WaveMath.subMulDiv(step, 3, 2, height * 2 / 5));
		path.lineTo(WaveMath.mulDivAdd(unit, 3, 2, width / 3), WaveMath.subMulDiv(step, 3, 2, height * 3 / 5));
		path.lineTo(WaveMath.subMulDiv(unit, 3, 2, width * 2 / 3), WaveMath.subMulDiv(step, 3, 2, height * 3 / 5));
		path.lineTo(width - width / 4 - unit, WaveMath.subMulDiv(step, 3, 2, height / 2));
		path.lineTo(WaveMath.subMulDiv(unit, 9, 2, width), WaveMath.subMulDiv(step, 3, 2, height / 2));
		path.lineTo(width, WaveMath.subMulDiv(step, 5, 2, height * 2 / 5 + height / 15));
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(0.0F, height * 2 / 5 - step * 2);
		path.lineTo(unit * 5, height * 2 / 5 - step * 2);
		path.lineTo(width / 3 + unit * 2, height * 3 / 5 - step * 2);
		path.lineTo(width * 2 / 3 - unit * 2, height * 3 / 5 - step * 2);
		path.lineTo(WaveMath.subMulDiv(unit, 3, 2, width - width / 4), height / 2 - step * 2);
		path.lineTo(width - unit * 5, height / 2 - step * 2);
		path.lineTo(width, WaveMath.subMulDiv(step, 7, 2, height * 2 / 5 + height / 15));
		canvas.drawPath(path, strokePaint);
		// Eleven lines rise from the bottom edge, starting half a unit apart from width * 3/5.
		// Each bends five units right, and a dot caps every top end. For 1080 by 1920, the first
		// ends at (738, 1440). The inline lines for k = 1 to 5 whole units end step * 2k above it,
		// so the last ends at (828, 1250).
		path.reset();
		path.moveTo(width * 3 / 5, height);
		path.lineTo(width * 3 / 5, height - height / 6);
		path.lineTo(width * 3 / 5 + unit * 5, height - height / 5);
		path.lineTo(width * 3 / 5 + unit * 5, height - height / 4);
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width * 3 / 5 + unit * 5, height - height / 4, unit / 3, fillPaint);
		path.reset();
		path.moveTo(width * 3 / 5 + unit / 2, height);
		path.lineTo(width * 3 / 5 + unit / 2, height - height / 6);
		path.lineTo(width * 3 / 5 + unit / 2 + unit * 5, height - height / 5);
		path.lineTo(width * 3 / 5 + unit / 2 + unit * 5, (height - height / 4 - step));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width * 3 / 5 + unit / 2 + unit * 5, (height - height / 4 - step), unit / 3, fillPaint);
		path.reset();
		path.moveTo(width * 3 / 5 + unit, height);
		path.lineTo(width * 3 / 5 + unit, height - height / 6);
		path.lineTo(ViewUtils2.productPlus(unit, 5, width * 3 / 5, unit), height - height / 5);
		path.lineTo(ViewUtils2.productPlus(unit, 5, width * 3 / 5, unit), (height - height / 4 - step * 2));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(ViewUtils2.productPlus(unit, 5, width * 3 / 5, unit), (height - height / 4 - step * 2), unit / 3, fillPaint);
		path.reset();
		path.moveTo(WaveMath.mulDivAdd(unit, 3, 2, width * 3 / 5), height);
		path.lineTo(WaveMath.mulDivAdd(unit, 3, 2, width * 3 / 5), height - height / 6);
		path.lineTo(WaveMath.mulDivAdd(unit, 3, 2, width * 3 / 5 + unit * 5), height - height / 5);
		path.lineTo(WaveMath.mulDivAdd(unit, 3, 2, width * 3 / 5 + unit * 5), (height - height / 4 - step * 3));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(WaveMath.mulDivAdd(unit, 3, 2, width * 3 / 5 + unit * 5), (height - height / 4 - step * 3), unit / 3, fillPaint);
		path.reset();
		path.moveTo(width * 3 / 5 + unit * 2, height);
		path.lineTo(width * 3 / 5 + unit * 2, height - height / 6);
		path.lineTo((width * 3 / 5 + unit * 5) + unit * 2, (height - height / 5));
		path.lineTo((width * 3 / 5 + unit * 5) + unit * 2, (height - height / 4 - step * 4));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle((width * 3 / 5 + unit * 5) + unit * 2, (height - height / 4 - step * 4), unit / 3, fillPaint);
		path.reset();
		path.moveTo(WaveMath.mulDivAdd(unit, 5, 2, width * 3 / 5), height);
		path.lineTo(WaveMath.mulDivAdd(unit, 5, 2, width * 3 / 5), height - height / 6);
		path.lineTo(WaveMath.mulDivAdd(unit, 5, 2, width * 3 / 5 + unit * 5), height - height / 5);
		path.lineTo(WaveMath.mulDivAdd(unit, 5, 2, width * 3 / 5 + unit * 5), (height - height / 4 - step * 5));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(WaveMath.mulDivAdd(unit, 5, 2, width * 3 / 5 + unit * 5), (height - height / 4 - step * 5), unit / 3, fillPaint);
		path.reset();
		path.moveTo(width * 3 / 5 + unit * 3, height);
		path.lineTo(width * 3 / 5 + unit * 3, height - height / 6);
		path.lineTo((width * 3 / 5 + unit * 5) + unit * 3, (height - height / 5));
		path.lineTo((width * 3 / 5 + unit * 5) + unit * 3, (height - height / 4 - step * 6));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle((width * 3 / 5 + unit * 5) + unit * 3, (height - height / 4 - step * 6), unit / 3, fillPaint);
		path.reset();
		path.moveTo(WaveMath.mulDivAdd(unit, 7, 2, width * 3 / 5), height);
		path.lineTo(WaveMath.mulDivAdd(unit, 7, 2, width * 3 / 5), height - height / 6);
		path.lineTo(WaveMath.mulDivAdd(unit, 7, 2, width * 3 / 5 + unit * 5), height - height / 5);
		path.lineTo(WaveMath.mulDivAdd(unit, 7, 2, width * 3 / 5 + unit * 5), (height - height / 4 - step * 7));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(WaveMath.mulDivAdd(unit, 7, 2, width * 3 / 5 + unit * 5), (height - height / 4 - step * 7), unit / 3, fillPaint);
		path.reset();
		path.moveTo(width * 3 / 5 + unit * 4, height);
		path.lineTo(width * 3 / 5 + unit * 4, height - height / 6);
		path.lineTo((width * 3 / 5 + unit * 5) + unit * 4, (height - height / 5));
		path.lineTo((width * 3 / 5 + unit * 5) + unit * 4, (height - height / 4 - step * 8));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle((width * 3 / 5 + unit * 5) + unit * 4, (height - height / 4 - step * 8), unit / 3, fillPaint);
		path.reset();
		path.moveTo(WaveMath.mulDivAdd(unit, 9, 2, width * 3 / 5), height);
		path.lineTo(WaveMath.mulDivAdd(unit, 9, 2, width * 3 / 5), height - height / 6);
		path.lineTo(WaveMath.mulDivAdd(unit, 9, 2, width * 3 / 5 + unit * 5), height - height / 5);
		path.lineTo(WaveMath.mulDivAdd(unit, 9, 2, width * 3 / 5 + unit * 5), (height - height / 4 - step * 9));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(WaveMath.mulDivAdd(unit, 9, 2, width * 3 / 5 + unit * 5), (height - height / 4 - step * 9), unit / 3, fillPaint);
		path.reset();
		path.moveTo(width * 3 / 5 + unit * 5, height);
		path.lineTo(width * 3 / 5 + unit * 5, height - height / 6);
		path.lineTo((width * 3 / 5 + unit * 5) + unit * 5, (height - height / 5));
		path.lineTo((width * 3 / 5 + unit * 5) + unit * 5, (height - height / 4 - step * 10));
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle((width * 3 / 5 + unit * 5) + unit * 5, (height - height / 4 - step * 10), unit / 3, fillPaint);
		// These lines rise from the bottom edge at width/2 minus 3 to 9 units and step five units
		// left twice. Each ends at half height with a dot. For 1080 by 1920, the first goes from
		// (450, 1920) up to 1600, over to (360, 1536) and finally to (270, 960).
		path.reset();
		path.moveTo(width / 2 - unit * 5, height);
		path.lineTo(width / 2 - unit * 5, height - height / 6);
		path.lineTo(width / 2 - unit * 10, height - height / 5);
		// The height of this vertex comes from WaveMath.subMulDiv applied to height. The vertices
		// around it sit at four fifths and two thirds of the height.
		path.lineTo(width / 2 - unit * 10, WaveMath.subMulDiv(height, 29, 100, height));
		path.lineTo(width / 2 - unit * 15, height - height / 3);
		path.lineTo(width / 2 - unit * 15, height / 2);
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width / 2 - unit * 15, height / 2, unit / 3, fillPaint);
		path.reset();
		path.moveTo(width / 2 - unit * 5, height);
		path.lineTo(width / 2 - unit * 5, height - height / 6);
		path.lineTo(width / 2 - unit * 10, height - height / 5);
		path.lineTo(width / 2 - unit * 10, WaveMath.subMulDiv(height, 29, 100, height));
		path.lineTo(width / 2 - unit * 15, height - height / 3);
		path.lineTo(width / 2 - unit * 15, height / 2);
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width / 2 - unit * 15, height / 2, unit / 3, fillPaint);
		path.reset();
		path.moveTo(width / 2 - unit * 7, height);
		path.lineTo(width / 2 - unit * 7, height - height / 6);
		path.lineTo(width / 2 - unit * 12, height - height / 5);
		path.lineTo(width / 2 - unit * 12, WaveMath.subMulDiv(height, 29, 100, height));
		path.lineTo(width / 2 - unit * 17, height - height / 3);
		path.lineTo(width / 2 - unit * 17, height / 2);
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width / 2 - unit * 17, height / 2, unit / 3, fillPaint);
		path.reset();
		path.moveTo(width / 2 - unit * 9, height);
		path.lineTo(width / 2 - unit * 9, height - height / 6);
		path.lineTo(width / 2 - unit * 14, height - height / 5);
		path.lineTo(width / 2 - unit * 14, WaveMath.subMulDiv(height, 29, 100, height));
		path.lineTo(width / 2 - unit * 19, height - height / 3);
		path.lineTo(width / 2 - unit * 19, height / 2);
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width / 2 - unit * 19, height / 2, unit / 3, fillPaint);
		path.reset();
		path.moveTo(width / 2 - unit * 3, height);
		path.lineTo(width / 2 - unit * 3, height - height / 6);
		path.lineTo(width / 2 - unit * 8, height - height / 5);
		path.lineTo(width / 2 - unit * 8, WaveMath.subMulDiv(height, 29, 100, height));
		path.lineTo(width / 2 - unit * 13, height - height / 3);
		path.lineTo(width / 2 - unit * 13, height / 2);
		canvas.drawPath(path, strokePaint);
		canvas.drawCircle(width / 2 - unit * 13, height / 2, unit / 3, fillPaint);
		// Nine short lines fill the top-right corner. Each starts on the top edge, runs down and
		// to the right, drops straight to height/4, and ends on the right edge step * k lower, for
		// k from 1 to 9. For 1080 by 1920, the first goes (1044, 0), (1062, 38), (1062, 480),
		// (1080, 499). The others start at width minus (k + 3) units and bend at step * 4.
		path.reset();
		path.moveTo(width - unit * 2, 0.0F);
		path.lineTo(width - unit, step * 2);
		path.lineTo(width - unit, height / 4);
		path.lineTo(width, height / 4 + step);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width - unit * 5, 0.0F);
		path.lineTo(width - unit * 2, step * 4);
		path.lineTo(width - unit * 2, height / 4);
		path.lineTo(width, height / 4 + step * 2);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width - unit * 6, 0.0F);
		path.lineTo(width - unit * 3, step * 4);
		path.lineTo(width - unit * 3, height / 4);
		path.lineTo(width, height / 4 + step * 3);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width - unit * 7, 0.0F);
		path.lineTo(width - unit * 4, step * 4);
		path.lineTo(width - unit * 4, height / 4);
		path.lineTo(width, height / 4 + step * 4);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width - unit * 8, 0.0F);
		path.lineTo(width - unit * 5, step * 4);
		path.lineTo(width - unit * 5, height / 4);
		path.lineTo(width, height / 4 + step * 5);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width - unit * 9, 0.0F);
		path.lineTo(width - unit * 6, step * 4);
		path.lineTo(width - unit * 6, height / 4);
		path.lineTo(width, height / 4 + step * 6);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width - unit * 10, 0.0F);
		path.lineTo(width - unit * 7, step * 4);
		path.lineTo(width - unit * 7, height / 4);
		path.lineTo(width, height / 4 + step * 7);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width - unit * 11, 0.0F);
		path.lineTo(width - unit * 8, step * 4);
		path.lineTo(width - unit * 8, height / 4);
		path.lineTo(width, height / 4 + step * 8);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(width - unit * 12, 0.0F);
		path.lineTo(width - unit * 9, step * 4);
		path.lineTo(width - unit * 9, height / 4);
		path.lineTo(width, height / 4 + step * 9);
		canvas.drawPath(path, strokePaint);
		// Concentric squares around a common center
		float squareCenterX = width * 60 / 100;
		// Both center coordinates are computed in int arithmetic and then widened to float, so
		// they truncate: 1080 * 60 / 100 = 648 and 1920 * 20 / 100 = 384.
		float squareCenterY = height * 20 / 100;
		// Sixteen squares share this center. For square n, the inline half-sides add (n - 1) *
		// unit/2 to width/20, and the others come from WaveMath.mulDivAdd. For width 1080, the
		// first half-side is 54, so its square spans 594 to 702 on x. The fifteenth half-side is
		// 54 + 7 * 18 = 180.
		float halfSide1 = width / 20;
		// bounds is overwritten before each drawRect, so every square needs its own set call
		// directly before it is drawn.
		bounds.set(squareCenterX - halfSide1, squareCenterY - halfSide1, squareCenterX + halfSide1, squareCenterY + halfSide1);
		canvas.drawRect(bounds, strokePaint);
		float halfSide2 = width / 20 + unit / 2;
		bounds.set(squareCenterX - halfSide2, squareCenterY - halfSide2, squareCenterX + halfSide2, squareCenterY + halfSide2);
		canvas.drawRect(bounds, strokePaint);
		float halfSide3 = width / 20 + unit;
		bounds.set(squareCenterX - halfSide3, squareCenterY - halfSide3, squareCenterX + halfSide3, squareCenterY + halfSide3);
		canvas.drawRect(bounds, strokePaint);
		float halfSide4 = WaveMath.mulDivAdd(unit, 3, 2, width / 20);
		bounds.set(squareCenterX - halfSide4, squareCenterY - halfSide4, squareCenterX + halfSide4, squareCenterY + halfSide4);
		canvas.drawRect(bounds, strokePaint);
		float halfSide5 = width / 20 + unit * 2;
		bounds.set(squareCenterX - halfSide5, squareCenterY - halfSide5, squareCenterX + halfSide5, squareCenterY + halfSide5);
		canvas.drawRect(bounds, strokePaint);
		float halfSide6 = WaveMath.mulDivAdd(unit, 5, 2, width / 20);
		bounds.set(squareCenterX - halfSide6, squareCenterY - halfSide6, squareCenterX + halfSide6, squareCenterY + halfSide6);
		canvas.drawRect(bounds, strokePaint);
		float halfSide7 = width / 20 + unit * 3;
		bounds.set(squareCenterX - halfSide7, squareCenterY - halfSide7, squareCenterX + halfSide7, squareCenterY + halfSide7);
		canvas.drawRect(bounds, strokePaint);
		float halfSide8 = WaveMath.mulDivAdd(unit, 7, 2, width / 20);
		bounds.set(squareCenterX - halfSide8, squareCenterY - halfSide8, squareCenterX + halfSide8, squareCenterY + halfSide8);
		canvas.drawRect(bounds, strokePaint);
		float halfSide9 = width / 20 + unit * 4;
		bounds.set(squareCenterX - halfSide9, squareCenterY - halfSide9, squareCenterX + halfSide9, squareCenterY + halfSide9);
		canvas.drawRect(bounds, strokePaint);
		float halfSide10 = WaveMath.mulDivAdd(unit, 9, 2, width / 20);
		bounds.set(squareCenterX - halfSide10, squareCenterY - halfSide10, squareCenterX + halfSide10, squareCenterY + halfSide10);
		canvas.drawRect(bounds, strokePaint);
		float halfSide11 = width / 20 + unit * 5;
		bounds.set(squareCenterX - halfSide11, squareCenterY - halfSide11, squareCenterX + halfSide11, squareCenterY + halfSide11);
		canvas.drawRect(bounds, strokePaint);
		float halfSide12 = WaveMath.mulDivAdd(unit, 11, 2, width / 20);
		bounds.set(squareCenterX - halfSide12, squareCenterY - halfSide12, squareCenterX + halfSide12, squareCenterY + halfSide12);
		canvas.drawRect(bounds, strokePaint);
		float halfSide13 = width / 20 + unit * 6;
		bounds.set(squareCenterX - halfSide13, squareCenterY - halfSide13, squareCenterX + halfSide13, squareCenterY + halfSide13);
		canvas.drawRect(bounds, strokePaint);
		float halfSide14 = WaveMath.mulDivAdd(unit, 13, 2, width / 20);
		bounds.set(squareCenterX - halfSide14, squareCenterY - halfSide14, squareCenterX + halfSide14, squareCenterY + halfSide14);
		canvas.drawRect(bounds, strokePaint);
		float halfSide15 = width / 20 + unit * 7;
		bounds.set(squareCenterX - halfSide15, squareCenterY - halfSide15, squareCenterX + halfSide15, squareCenterY + halfSide15);
		canvas.drawRect(bounds, strokePaint);
		float halfSide16 = WaveMath.mulDivAdd(unit, 15, 2, width / 20);
		bounds.set(squareCenterX - halfSide16, squareCenterY - halfSide16, squareCenterX + halfSide16, squareCenterY + halfSide16);
		canvas.drawRect(bounds, strokePaint);
		// In the bottom band, an accent line climbs from the bottom-left corner through the lower
		// third and comes back down to the bottom edge at 85% of the width. For 1080 by 1920, it
		// passes (180, 1680), (270, 1440), (648, 1280), (810, 1280), (864, 1478) and reaches (918,
		// 1920).
		path.reset();
		path.moveTo(0.0F, height);
		path.lineTo(width / 6, height - height / 8);
		path.lineTo(width / 6, height - height / 5);
		path.lineTo((width / 5 + unit * 3), (height - height / 5 - height / 20));
		path.lineTo((width * 44 / 100), (height - height / 4));
		path.lineTo((width * 60 / 100), (height - height / 3));
		path.lineTo((width * 75 / 100), (height - height / 3));
		path.lineTo((width * 80 / 100), (height - height / 3 + step * 3));
		path.lineTo((width * 80 / 100), (height - height / 4 + step * 2));
		path.lineTo((width * 85 / 100), (height - height / 4 + step * 6));
		path.lineTo((width * 85 / 100), height);
		canvas.drawPath(path, accentPaint);
		// The first thin copy sits one unit left at the start, step higher through the middle, and
		// one unit right where it meets the bottom edge. The second copy takes its offsets in the
		// same places from WaveMath helpers and from halves of step.
		path.reset();
		path.moveTo(0.0F, WaveMath.subMulDiv(step, 3, 2, height));
		path.lineTo(width / 6 - unit, height - height / 8);
		path.lineTo(width / 6 - unit, height - height / 5);
		path.lineTo((width / 5 + unit * 3), (height - height / 5 - height / 20 - step));
		path.lineTo((width * 43 / 100), (height - height / 5 - height / 20 - step));
		path.lineTo((width * 60 / 100), (height - height / 3 - step));
		path.lineTo((width * 75 / 100), (height - height / 3 - step));
		path.lineTo((width * 75 / 100), (height - height / 3 - step));
		path.lineTo((width * 80 / 100 + unit), (height - height / 3 + step * 3));
		path.lineTo((width * 80 / 100 + unit), (height - height / 4 + step * 1));
		path.lineTo((width * 85 / 100 + unit), (height - height / 4 + step * 5));
		path.lineTo((width * 85 / 100 + unit), height);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(0.0F, height - step * 2);
		path.lineTo(WaveMath.subMulDiv(unit, 3, 2, width / 6), height - height / 8);
		path.lineTo(WaveMath.subMulDiv(unit, 3, 2, width / 6), height - height / 5);
		path.lineTo((width / 5 + unit * 3), WaveMath.subMulDiv(step, 3, 2, height - height / 5 - height / 20));
		path.lineTo((width * 43 / 100), WaveMath.subMulDiv(step, 3, 2, height - height / 5 - height / 20));
		path.lineTo((width * 60 / 100), WaveMath.subMulDiv(step, 3, 2, height - height / 3));
		path.lineTo((width * 75 / 100), WaveMath.subMulDiv(step, 3, 2, height - height / 3));
		path.lineTo((width * 75 / 100), WaveMath.subMulDiv(step, 3, 2, height - height / 3));
		path.lineTo((width * 80 / 100 + unit * 2), WaveMath.mulDivAdd(step, 7, 2, height - height / 3));
		path.lineTo((width * 80 / 100 + unit * 2), (height - height / 4 + step / 2));
		path.lineTo(WaveMath.mulDivAdd(unit, 3, 2, width * 85 / 100), (height - height / 4 + step * 5 - step / 2));
		path.lineTo(WaveMath.mulDivAdd(unit, 3, 2, width * 85 / 100), height);
		canvas.drawPath(path, strokePaint);

		// The lower dot rows repeat the pattern of the top rows but start at x = width/8, moved
		// down by height/2 - height/15. For a height of 1920 that base is 832, so this first row
		// sits at y = 880.
		for (int i = 0; i <=5; i++)
			canvas.drawCircle(width / 8 + unit * i, (height / 2 - height / 15) + height / 40, unit / 3, fillPaint);

		for (int i = 0; i <=3; i++)
			canvas.drawCircle(width / 8 + unit * (17 + i), (height / 2 - height / 15) + height / 40, unit / 3, fillPaint);

		// This middle row has 21 dots (i from 0 to 20), ten fewer than the matching row at the
		// top.
		for (int i = 0; i <=20; i++)
			canvas.drawCircle(width / 8 + unit * i, (height / 2 - height / 15) + height / 25, unit / 3, fillPaint);

		// As in the top group, the third row takes its base x from WaveMath.mulDivAdd, here
		// computed from width/8.
		for (int i = 0; i <=13; i++)
			canvas.drawCircle(unit * i + WaveMath.mulDivAdd(unit, 3, 2, width / 8), (height / 2 - height / 15) + height / 20, unit / 3, fillPaint);

		// Four dots at 17 to 20 units end the lower third row. Unlike the top group, no single
		// dots hang below it.
		for (int i = 0; i <=3; i++)
			canvas.drawCircle(width / 8 + unit * (17 + i), (height / 2 - height / 15) + height / 20, unit / 3, fillPaint);
	}

}
