/*
 * Draws a wallpaper scene: a background in one palette colour, a layered group of curved and
 * rectangular shapes around the middle of the screen, and columns of random text over everything.
 * The constructor picks the palette by index, derives every size step from the window width and
 * builds the paints from that palette. onDraw reads those fields and reuses the shared path for
 * each shape, so the constructor must have run first. Layers are painted in order on one canvas,
 * so later shapes cover earlier ones. The text comes from the shared Random on each draw, so it
 * differs on every redraw.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.layout.LayoutHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * All sizes and paints are fixed at construction; a later change to the window size is not picked
 * up unless a new instance is made.
 */
public final class CodePatternView extends ThemedLayout {
	public int height;
	public int width;
	/**
	 * Base step equal to one thirty-fifth of the window width; most offsets and both text sizes
	 * are multiples or fractions of it. On a 1080-pixel-wide window it is 30.
	 */
	public int unit;
	public int unitThrice;
	public int unitTwice;
	public int quarterUnit;
	public int halfUnit;
	/**
	 * Fractions of the window width used as x positions of the text columns. With width 1080 they
	 * are 540, 360, 270, 216, 154 and, for fifteenthWidth, 72.
	 */
	public int halfWidth;
	public int thirdWidth;
	public int quarterWidth;
	public int fifthWidth;
	public int seventhWidth;
	public int unitQuad;
	// Palette entries: [0] text colour, [1] background colour, [2] shape colour
	public String[] palette;
	public Paint fillPaint;
	public Paint outlinePaint;
	public Paint linePaint;
	public Paint glowPaint;
	public Paint glowStrokePaint;
	public Paint smallTextPaint;
	public Paint largeTextPaint;
	public Paint accentPaint;
	public Paint borderPaint;
	/**
	 * Reused by onDraw for every shape, either by making a new Path or by reset(), so no outline
	 * leaks into the next one.
	 */
	public Path path;
	public int fifteenthWidth;
	public Random random;


	/**
	 * Each entry follows the index order given on palette; the constructor picks one by position.
	 * Every text colour starts with alpha 33, so the text is drawn translucent over the shapes.
	 */
	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> colorList = new LinkedList<>();
		colorList.add(new String[]{"#33000000", "#FFFFFF", "#000000"});
		colorList.add(new String[]{"#33000000", "#FFFFFF", "#33000000"});
		colorList.add(new String[]{"#3300FFFF", "#000000", "#3300FFFF"});
		colorList.add(new String[]{"#33FF0000", "#000000", "#33FF0000"});
		colorList.add(new String[]{"#33FFCD02", "#000000", "#33FFCD02"});
		colorList.add(new String[]{"#330BD318", "#000000", "#330BD318"});
		colorList.add(new String[]{"#3387CEFA", "#000000", "#3387CEFA"});
		colorList.add(new String[]{"#33b3ffb3", "#000000", "#33b3ffb3"});
		colorList.add(new String[]{"#33C86EDF", "#000000", "#33C86EDF"});
		colorList.add(new String[]{"#33808000", "#33808000", "#33A04000"});
		colorList.add(new String[]{"#33F0A30A", "#000000", "#33F0A30A"});
		colorList.add(new String[]{"#33A04000", "#000000", "#33A04000"});
		colorList.add(new String[]{"#33CCCCCC", "#000000", "#33CCCCCC"});
		colorList.add(new String[]{"#3376608A", "#000000", "#3376608A"});
		colorList.add(new String[]{"#3387794E", "#000000", "#3387794E"});
		colorList.add(new String[]{"#33D80073", "#000000", "#33D80073"});
		colorList.add(new String[]{"#336D8764", "#000000", "#336D8764"});
		colorList.add(new String[]{"#33825A2C", "#000000", "#33825A2C"});
		colorList.add(new String[]{"#334d79ff", "#000000", "#334d79ff"});
		colorList.add(new String[]{"#33ff6600", "#000000", "#33ff6600"});
		colorList.add(new String[]{"#336A00FF", "#000000", "#336A00FF"});
		colorList.add(new String[]{"#331BA1E2", "#000000", "#331BA1E2"});
		return colorList;
	}

	public CodePatternView(Context context, int windowWidth, int windowHeight, int colorSetPosition) {
		super(context);
		System.currentTimeMillis();
		List<String[]> colorList = getPossibleColorList();
		// Any position outside the list falls back to the first palette.
		if (colorList == null || colorSetPosition < 0 || colorSetPosition >= colorList.size())
			palette = colorList.get(0);
		else
			palette = colorList.get(colorSetPosition);
		width =windowWidth;
		height =windowHeight;
		// Integer division: a 1080 width gives 30, and any width under 35 gives 0. Every text loop
		// in onDraw advances by twice this value, so those loops need a window at least 35 pixels
		// wide.
		unit = windowWidth / 35;
		unitTwice = 2 * unit;
		unitThrice = 3 * unit;
		unitQuad = 4 * unit;
		quarterUnit = unit / 4;
		halfUnit = unit / 2;
		halfWidth = windowWidth / 2;
		thirdWidth = windowWidth / 3;
		quarterWidth = windowWidth / 4;
		fifthWidth = windowWidth / 5;
		seventhWidth = windowWidth / 7;
		fifteenthWidth = windowWidth / 15;
		halfWidth = windowWidth / 2;
		thirdWidth = windowWidth / 3;
		fifthWidth = windowWidth / 5;
		// No style is set here, so this paint keeps Paint's default FILL style; the shapes drawn
		// with it are filled, not stroked.
		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outlinePaint.setDither(true);
		outlinePaint.setColor(Color.parseColor(palette[2]));
		outlinePaint.setStrokeWidth(4f);
		// fillPaint carries the background colour. Shapes drawn with it erase what is beneath
		// them, and accentPaint is then drawn inset on top to leave a frame of background.
		fillPaint = GeometryHelper.setStyleAndCreatePaint(outlinePaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
		fillPaint.setDither(true);
		fillPaint.setColor(Color.parseColor(palette[1]));
		fillPaint.setStrokeWidth(4f);
		fillPaint.setStyle(Paint.Style.FILL);
		// Rounds path corners with a 15-pixel radius, so the rectangles drawn with fillPaint and
		// accentPaint have soft corners.
		fillPaint.setPathEffect(new CornerPathEffect(15f));
		accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		accentPaint.setDither(true);
		accentPaint.setColor(Color.parseColor(palette[2]));
		accentPaint.setStrokeWidth(4f);
		accentPaint.setStyle(Paint.Style.FILL);
		accentPaint.setPathEffect(new CornerPathEffect(15f));
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Copies every setting of fillPaint, including style and corner effect, before the colour
		// and stroke width are replaced.
		borderPaint.set(fillPaint);
		borderPaint.setColor(Color.parseColor(palette[0]));
		borderPaint.setStrokeWidth(10f);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setDither(true);
		linePaint.setColor(Color.parseColor(palette[2]));
		linePaint.setStrokeWidth(4f);
		glowPaint =GeometryHelper.setStyleAndCreatePaint(linePaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
		glowPaint.setDither(true);
		glowPaint.setColor(Color.parseColor(palette[1]));
		glowPaint.setStrokeWidth(4f);
		largeTextPaint =GeometryHelper.setStyleAndCreatePaint(glowPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
		largeTextPaint.setStyle(Paint.Style.FILL);
		largeTextPaint.setColor(Color.parseColor(palette[0]));
		// Large text is two units tall and small text one unit: 60 and 30 pixels on a 1080-wide
		// window.
		largeTextPaint.setTextSize(unitTwice);
		smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		smallTextPaint.setStyle(Paint.Style.FILL);
		smallTextPaint.setColor(Color.parseColor(palette[0]));
		smallTextPaint.setTextSize(unit);
		random = new Random();
	}

	/**
	 * Paints the background, then the shapes from back to front, then sixteen text columns on top.
	 * The later calls cover the earlier ones, so reordering them changes what is visible.
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Clears the canvas with the background colour on every draw, so nothing from the previous
		// frame remains.
		canvas.drawColor(Color.parseColor(palette[1]));
		// A closed loop from the screen centre through two curves and back to the centre, in the
		// shape colour. On 1080 by 1920 it starts at (540, 960) and its first curve ends at (300,
		// 640).
		path = new Path();
		path.moveTo(width / 2, height / 2);
		path.quadTo(34 * width / 100, 42 * height / 100, width / 4 + unit, height / 3);
		path.quadTo(width / 2 - width / 40, height / 9, width - width / 4 - unitThrice, height / 3);
		path.quadTo(WaveMath.subMulDiv(width,34,100,width), 40 * height / 100, width/2, height/2);
		canvas.drawPath(path, linePaint);
		// The same loop raised by a fortieth of the height and painted in the background colour.
		// It covers most of the first loop, so only a band of the shape colour remains.
		path = new Path();
		path.moveTo(width / 2, height / 2 - height / 40);
		path.quadTo(37 * width / 100, 42 * height / 100, width / 4 + 2 * unit, height / 3);
		path.quadTo(width / 2 - width / 40, height / 4, width - width / 4 - unitQuad, height / 3);
		path.quadTo(WaveMath.subMulDiv(width,34,100,width)-unit, 40 * height / 100, width/2, height/2-height/40);
		canvas.drawPath(path, glowPaint);
		// A straight top edge at two thirds of the height above centre, 640 on a 1920-high screen,
		// closed by a curve dipping toward the middle.
		path = new Path();
		path.moveTo(WaveMath.subMulDiv(unit,3,2,2 * width / 5), height / 2 - height / 6);
		path.lineTo(3 * width / 5, height / 2 - height / 6);
		path.quadTo(width / 2, height / 2 - height / 20, WaveMath.subMulDiv(unit,3,2,2 * width / 5), height / 2 - height / 6);
		canvas.drawPath(path, linePaint);

		// Left side shape: curves out from just left of the centre and ends on a straight line at
		// 67 percent of the height back to mid-width.
		path.reset();
		path.moveTo(width / 2 - unit, height / 2);
		path.quadTo(36 * width / 100-unit, 45 * height / 100, 28 * width / 100, 38 * height / 100);
		path.quadTo(5 * width / 100-unit, 50 * height / 100, unit, 67 * height / 100);
		path.lineTo(width / 2, 67 * height / 100);
		canvas.drawPath(path, outlinePaint);

		// Mirror of the left side shape, computed from the right edge, with the same end height of
		// 67 percent.
		path.reset();
		path.moveTo(width-width/2+unit/2, height / 2);
		path.quadTo(WaveMath.subMulDiv(width,36,100,width)+unit/2, 45 * height / 100, WaveMath.subMulDiv(width,32,100,width), 38 * height / 100);
		path.quadTo(WaveMath.subMulDiv(width,5,100,width)+unit/2, 50 * height / 100, width-unit, 67 * height / 100);
		path.lineTo(width-width/2, 67 * height / 100);
		canvas.drawPath(path, outlinePaint);

		path.reset();
		// Background-coloured panel from one fifth to four fifths of the width and from a
		// twentieth above centre to 65 percent of the height. On 1080 by 1920 that is x 216 to
		// 864, y 864 to 1248.
		path.moveTo(width/5, height / 2-height/20);
		path.lineTo(width-width/5, height / 2-height/20);
		path.lineTo(width-width/5, 65*height/100);
		path.lineTo(width/5, 65*height/100);
		path.lineTo(width/5, height / 2-height/20);
		path.close();
		canvas.drawPath(path, fillPaint);

		path.reset();
		// Shape-coloured panel inset one unit from each side of the one above, leaving a
		// background-coloured frame; x runs 246 to 834 on a 1080-wide window.
		path.moveTo(width / 5 + unit, WaveMath.divSubAdd(height,20,height / 2,unit));
		path.lineTo(width - width / 5 - unit, WaveMath.divSubAdd(height,20,height / 2,unit));
		path.lineTo(width - width / 5 - unit, WaveMath.mulDivAdd(height,65,100,-unit));
		path.lineTo(width / 5 + unit, WaveMath.mulDivAdd(height,65,100,-unit));
		path.lineTo(width / 5 + unit, WaveMath.divSubAdd(height,20,height / 2,unit));
		path.close();
		canvas.drawPath(path, accentPaint);

		path.reset();
		// Bar under the panel from one sixth to five sixths of the width: on 1080 by 1920 it spans
		// x 180 to 900, y 1210 to 1306, so it overlaps the panel's lower edge.
		path.moveTo(width / 6, (65 * height / 100) - (height / 50));
		path.lineTo(width - width / 6, (65 * height / 100) - (height / 50));
		path.lineTo(width - width / 6, (70 * height / 100) - (height / 50));
		path.lineTo(width / 6, (70 * height / 100) - (height / 50));
		path.lineTo(width / 6, (65 * height / 100) - (height / 50));
		path.close();
		canvas.drawPath(path, fillPaint);

		path.reset();
		// Shape-coloured fill inset one unit horizontally inside the bar.
		path.moveTo(width / 6 + unit, WaveMath.mulDivAdd(height,65,100,unit) - (height / 50));
		path.lineTo(width - width / 6 - unit, WaveMath.mulDivAdd(height,65,100,unit) - (height / 50));
		path.lineTo(width - width / 6 - unit, WaveMath.mulDivAdd(height,70,100,-unit) - (height / 50));
		path.lineTo(width / 6 + unit, WaveMath.mulDivAdd(height,70,100,-unit) - (height / 50));
		path.lineTo(width / 6 + unit, WaveMath.mulDivAdd(height,65,100,unit) - (height / 50));
		path.close();
		canvas.drawPath(path, accentPaint);

		path.reset();
		// Left box six units wide starting at a quarter of the width: x 270 to 450, y 1190 to 1248
		// on 1080 by 1920. It is drawn after the bar, so it covers the part they share.
		path.moveTo(width / 4, (3 * height / 5) +  (height / 50));
		path.lineTo(width / 4 + 6 * unit, (3 * height / 5) +  (height / 50));
		path.lineTo(width / 4 + 6 * unit, 65 * height / 100);
		path.lineTo(width / 4, 65 * height / 100);
		path.lineTo(width / 4, (3 * height / 5)+ (height / 50));
		path.close();
		canvas.drawPath(path, fillPaint);

		path.reset();
		// Inner box inset half a unit on every side, giving x 285 to 435, y 1205 to 1233 in the
		// same example.
		path.moveTo(((width / 4) + unit/2), ((3 * height / 5) + (height / 50)+unit/2));
		path.lineTo(((width / 4) +(unit*5)+unit/2), ((3 * height / 5) + (height / 50)+unit/2));
		path.lineTo(((width / 4) +(unit*5)+unit/2), ( 65 * height / 100)-unit/2);
		path.lineTo(((width / 4) +unit/2), ( 65 * height / 100)-unit/2);
		path.lineTo(((width / 4) +unit/2), ((3 * height / 5) + (height / 50)+unit/2));
		path.close();
		canvas.drawPath(path, accentPaint);

		path.reset();
		// Mirror of the left box measured back from three quarters of the width, covering x 630 to
		// 810 on a 1080-wide window.
		path.moveTo(width - width / 4, (3 * height / 5) + (height / 50));
		path.lineTo(width - width / 4 - (6 * unit), (3 * height / 5) + (height / 50));
		path.lineTo(width - width / 4 - (6 * unit), 65 * height / 100);
		path.lineTo(width - width / 4, 65 * height / 100);
		path.lineTo(width - width / 4, (3 * height / 5) + (height / 50));
		path.close();
		canvas.drawPath(path, fillPaint);

		path.reset();
		// Inner box inset half a unit inside the right box, the mirror of the left one.
		path.moveTo(width - width / 4 - unit/2, (3 * height / 5) + (height / 50)+unit/2);
		path.lineTo(width - width / 4 - (6 * unit)+unit/2, (3 * height / 5) + (height / 50)+unit/2);
		path.lineTo(width - width / 4 - (6 * unit)+unit/2, (65 * height / 100)-unit/2);
		path.lineTo(width - width / 4 -unit/2, (65 * height / 100)-unit/2);
		path.lineTo(width - width / 4 - unit/2, (3 * height / 5) + (height / 50)+unit/2);
		path.close();
		canvas.drawPath(path, accentPaint);

		// Columns of random text drawn down the whole height
		for (int y = 0; y < height; y += unitTwice) {
			// A new builder for every row, so each randomText call starts from an empty buffer.
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			// drawText places the baseline at y, so the row at y 0 sits above the top edge; with
			// step 60 and height 1920 each column has 32 rows.
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), 0, y, largeTextPaint);
		}
		// Each following loop draws one more column at its own x, switching between the large and
		// small text paints; the x values on a 1080-wide window run 72, 154, 209, 285, 360, 420,
		// 480, 540, 585, 660, 735, 810, 881, 941 and 1008.
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), fifteenthWidth, y, largeTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), seventhWidth, y, smallTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			// One fifth of the width less a quarter unit: 216 minus 7 gives 209.
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), fifthWidth - quarterUnit, y, largeTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), quarterWidth + halfUnit, y, largeTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), thirdWidth, y, largeTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), thirdWidth + unitTwice, y, smallTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), thirdWidth + (4 * unit), y, smallTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), halfWidth, y, smallTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), halfWidth + unitTwice - halfUnit, y, largeTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), (width-thirdWidth) - unitTwice, y, largeTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), (width-thirdWidth) + halfUnit, y, largeTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), width - quarterWidth, y, smallTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			// 1080 minus 154 minus 30 minus 15 gives 881.
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), width - seventhWidth - unit - halfUnit, y, smallTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), width - seventhWidth + halfUnit, y, largeTextPaint);
		}
		for (int y = 0; y < height; y += unitTwice) {
			StringBuilder stringBuilder=ViewHelper.newBuilder("");
			// Last column, one fifteenth of the width from the right edge: 1008 on a 1080-wide
			// window.
			canvas.drawText(LayoutHelper.randomText(random,2,stringBuilder), width - fifteenthWidth, y, largeTextPaint);
		}
 	}
}
