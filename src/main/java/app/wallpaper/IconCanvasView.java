/*
 * Draws a fixed line-art figure on a black background, with every coordinate scaled from the
 * display width and height given to the constructor. The constructor picks a palette by
 * textureIndex, with the first palette as fallback, and derives unit as width / 35. It then builds
 * six paints in a chain, each one obtained by passing the previous paint to GeometryHelper. onDraw
 * reuses the single path field for each shape and resets it between shapes. It calls
 * drawCurvedPath four times to add HexagonPath shapes beside the figure.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import app.text.HexagonPath;

public final class IconCanvasView extends ThemedLayout
{
	/**
	 * Scratch path shared by every shape in onDraw. A shape that does not start from a reset path
	 * would redraw the previous contours with its own paint.
	 */
	public Path path;
	/**
	 * Base length, computed as width / 35 in integer arithmetic. A 1080-pixel width gives 30, and
	 * any width under 35 gives 0, which collapses every offset and radius derived from it.
	 */
	public int unit;
	public Paint fillPaint;
	public Paint strokePaint;
	public Paint lightPaint;
	public Paint darkPaint;
	public Paint accentPaint;
	public Paint outlinePaint;
	/**
	 * Only palette[0] is ever read, both for paint colours here and in the constructor.
	 */
	public String[] palette;

	public int height;
	public int width;


	public IconCanvasView(Context context, int displayWidth, int displayHeight, int textureIndex) {
		super(context);
		System.currentTimeMillis();

		List<String[]> colors = getPossibleColorList();
		if (colors != null && (textureIndex >= 0 && textureIndex < colors.size())) {
			// The list below has 20 palettes, so textureIndex 20 or any negative index falls back
			// to palette 0.
			this.palette = colors.get(textureIndex);
		}
		else {
			this.palette = colors.get(0);
		}

		int height = this.height = displayHeight;
		int width = this.width = displayWidth;
		int unit = this.unit = width / 35;


		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setDither(true);
		fillPaint.setColor(Color.parseColor(palette[0]));
		// Stroke widths use integer division. With unit 30 this paint gets 10, strokePaint and
		// accentPaint get 15, and lightPaint and darkPaint get 6. A width of 0 draws a one-pixel
		// hairline on Android.
		fillPaint.setStrokeWidth(unit / 3);

		// strokePaint
		strokePaint = GeometryHelper.setStyleAndCreatePaint(fillPaint, Paint.Style.STROKE, 1);
		strokePaint.setDither(true);
		// The eight-digit form is read by Color.parseColor as #AARRGGBB, so this colour carries
		// its own alpha.
		strokePaint.setColor(Color.parseColor("#26696969"));
		strokePaint.setStrokeWidth(unit / 2);

		// Each paint comes from passing the previous one to GeometryHelper, so reordering these
		// blocks changes what each call receives.
		accentPaint = GeometryHelper.setStyleAndCreatePaint(strokePaint, Paint.Style.STROKE, 1);
		accentPaint.setDither(true);
		accentPaint.setColor(Color.parseColor(palette[0]));
		accentPaint.setStrokeWidth(unit / 2);

		lightPaint = GeometryHelper.setStyleAndCreatePaint(accentPaint, Paint.Style.STROKE, 1);
		lightPaint.setDither(true);
		lightPaint.setColor(Color.parseColor("#26696969"));
		lightPaint.setStrokeWidth(unit / 5);

		darkPaint = GeometryHelper.setStyleAndCreatePaint(lightPaint, Paint.Style.STROKE, 1);
		darkPaint.setDither(true);
		darkPaint.setColor(Color.parseColor(palette[0]));
		darkPaint.setStrokeWidth(unit / 5);

		// outline paint
		outlinePaint = GeometryHelper.setStyleAndCreatePaint(darkPaint, Paint.Style.STROKE, 1);
		// Paint.set copies every attribute of fillPaint over what the helper returned. The colour,
		// width and style calls below must therefore stay after it, or they would be overwritten.
		outlinePaint.set(fillPaint);
		outlinePaint.setColor(Color.parseColor(palette[0]));
		outlinePaint.setStrokeWidth(10);
		// FILL_AND_STROKE fills the small triangles and dots drawn with this paint and also
		// strokes their edges. The fixed width of 10 does not scale with unit.
		outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);

		new Path();
		new Path();
		this.path = new Path();
	}

	/**
	 * Builds a fresh HexagonPath from the centre and angle, then draws that object's own path, so
	 * the shared path field is left untouched.
	 */
	public final void drawCurvedPath(float pathCenterX, float pathCenterY, int pathRotationAngle, Canvas canvas, Paint paint) {
		HexagonPath hexagon = new HexagonPath();
		hexagon.buildHexagon(pathCenterX, pathCenterY, pathRotationAngle);
		canvas.drawPath(hexagon.path, paint);
	}
	

	@Override
	public List<String[]> getPossibleColorList() {
		LinkedList<String[]> list = new LinkedList<>();
		list.add(new String[] { "#260BD318" });
		list.add(new String[] { "#26FFCD02" });
		list.add(new String[] { "#26FF0000" });
		list.add(new String[] { "#2687CEFA" });
		list.add(new String[] { "#2601FDD7" });
		list.add(new String[] { "#26FF2D55" });
		list.add(new String[] { "#26C86EDF" });

		list.add(new String[] { "#808000" });
		list.add(new String[] { "#F0A30A" });
		list.add(new String[] { "#A04000" });
		list.add(new String[] { "#CCCCCC" });

		list.add(new String[] { "#76608A" });
		list.add(new String[] { "#2687794E" });
		list.add(new String[] { "#26D80073" });

		list.add(new String[] { "#266D8764" });
		list.add(new String[] { "#26825A2C" });
		list.add(new String[] { "#264d79ff" });
		list.add(new String[] { "#26ff6600" });
		list.add(new String[] { "#266A00FF" });
		list.add(new String[] { "#261BA1E2" });
		return list;
	}


	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Clears the whole canvas to black before any shape, so nothing from an earlier frame
		// shows through.
		canvas.drawColor(Color.BLACK);

		// With width 1080 and height 1920, this closed outline runs from (135,640) to (945,640) to
		// (540,1440) and back.
		path.moveTo(width / 8, height / 3);
		path.lineTo(width - (width / 8), height / 3);
		path.lineTo(width / 2, height - (height / 4));
		path.lineTo(width / 8, height / 3);
		path.close();
		canvas.drawPath(path, strokePaint);
		path.reset();

		// This contour is never closed, so the stroke draws only its three segments.
		path.moveTo(width / 4, height / 3);
		path.lineTo(width / 8, height / 2);
		path.lineTo(width - (width / 8), height / 2);
		path.lineTo(width - (width / 4), height / 3);
		canvas.drawPath(path, strokePaint);
		path.reset();

		// Inner triangle drawn with fillPaint. With height 1920 and unit 30, its top edge sits 60
		// pixels below height / 3, at y 700, and its tip is 90 pixels above y 1440.
		path.moveTo(WaveMath.mulDivAdd(unit, 5, 2, width / 8), (height / 3)  + unit * 2);
		path.lineTo(WaveMath.subMulDiv(unit, 5, 2, (width) - (width / 8)), (height / 3)  + unit * 2);
		path.lineTo(width / 2, (height - (height / 4)) - unit * 3);
		path.lineTo(WaveMath.mulDivAdd(unit, 5, 2, width / 8), (height / 3)  + unit * 2);
		path.close();
		canvas.drawPath(path, fillPaint);
		path.reset();
		path.moveTo(width / 5, (height * 55) / 100);
		path.lineTo(width - (width / 5), (height * 55) / 100);
		path.lineTo(width / 2, height / 3);
		path.lineTo(width / 5, (height * 55) / 100);
		canvas.drawPath(path, fillPaint);
		path.reset();
		path.moveTo((width / 3) + unit, (height * 57) / 100);
		path.lineTo((width - (width / 3)) - unit, (height * 57) / 100);


		path.lineTo(width / 2, WaveMath.subMulDiv(unit, 3, 2, (height - (height / 4))));
		path.lineTo((width / 3) + unit, (height * 57) / 100);
		canvas.drawPath(path, lightPaint);
		path.reset();

		path.moveTo((width * 32) / 100, (height * 60) / 100);
		path.lineTo(WaveMath.subMulDiv(width, 32, 100, (width)), (height * 60) / 100);

		path.lineTo(width / 2, (height - (height / 4)) + (unit * 2));
		path.lineTo((width * 32) / 100, (height * 60) / 100);
		// The drawLine calls below draw straight onto the canvas, so the path is reset only after
		// them.
		canvas.drawPath(path, lightPaint);

		// Two vertical lines from 60% to 75% of the height. The left one sits at 32% of the width,
		// and the right one uses WaveMath.subMulDiv with the same 32 and 100 factors.
		canvas.drawLine((width * 32) / 100, (height * 60) / 100, (width * 32) / 100, (height * 75) / 100, lightPaint);
		canvas.drawLine(WaveMath.subMulDiv(width, 32, 100, (width)), (height * 60) / 100, WaveMath.subMulDiv(width, 32, 100, (width)), (height * 75) / 100, lightPaint);
		path.reset();
		// Small triangle under the left line end, one unit wide and one unit tall. With width
		// 1080, height 1920 and unit 30, its top spans x 330 to 360 at y 1440 and its tip is at y
		// 1470.
		path.moveTo(((width * 32) / 100) - (unit/2), (height * 75) / 100);
		path.lineTo(((width * 32) / 100) + (unit / 2), (height * 75) / 100);
		
		path.lineTo(((width * 32) / 100), ((height * 75) / 100) + unit);
		path.lineTo(((width * 32) / 100) - (unit / 2), (height * 75) / 100);
		path.close();
		canvas.drawPath(path, outlinePaint);
		path.reset();
		
		path.moveTo((WaveMath.subMulDiv(width, 32, 100, (width)))-(unit/2), (height * 75) / 100);
		path.lineTo((WaveMath.subMulDiv(width, 32, 100, (width))) + (unit / 2), (height * 75) / 100);
		
		path.lineTo(WaveMath.subMulDiv(width, 32, 100, (width)), ((height * 75) / 100) + unit);
		path.lineTo((WaveMath.subMulDiv(width, 32, 100, (width)))-(unit/2), (height * 75) / 100);
		path.close();
		canvas.drawPath(path, outlinePaint);
		
		// Dot radii come from unit by integer division. With unit 30, unit / 6 gives 5, (unit * 3)
		// / 2 gives 45 and unit / 8 gives 3.
		canvas.drawCircle(WaveMath.subMulDiv(width, 32, 100, (width)), (height * 63) / 100, unit /6, outlinePaint);
		canvas.drawCircle((width * 32) / 100, (height * 63) / 100, unit /6, outlinePaint);
		
		canvas.drawCircle((width * 32) / 100, (height * 70) / 100, (unit * 3) / 2, lightPaint);
		canvas.drawCircle(WaveMath.subMulDiv(width, 32, 100, (width)), (height * 70) / 100, (unit * 3) / 2, lightPaint);
		
		
		canvas.drawCircle((width * 32) / 100, ((height * 70) / 100)-unit, unit / 6, outlinePaint);
		canvas.drawCircle(WaveMath.subMulDiv(width, 32, 100, (width)), ((height * 70) / 100)-unit, unit / 6, outlinePaint);
		
		
		canvas.drawCircle(WaveMath.subMulDiv(width, 32, 100, (width)), ((height * 70) / 100)+unit, unit / 8, outlinePaint);
		canvas.drawCircle((width * 32) / 100, ((height * 70) / 100)+unit, unit / 8, outlinePaint);

		path.reset();
		// Two tiny triangles, one on each side of the centre, spanning 51–53% and 47–49% of the
		// width. With height 1920, they run from y 1516 to 1536 because the percentages truncate.
		path.moveTo((width * 51) / 100, (height * 79) / 100);
		path.lineTo((width * 53) / 100, (height * 79) / 100);
		path.lineTo((width * 51) / 100, (height * 80) / 100);
		path.lineTo((width * 51) / 100, (height * 79) / 100);
		path.close();
		canvas.drawPath(path, outlinePaint);
		path.reset();

		path.moveTo((width * 49) / 100, (height * 79) / 100);
		path.lineTo((width * 47) / 100, (height * 79) / 100);
		path.lineTo((width * 49) / 100, (height * 80) / 100);
		path.lineTo((width * 49) / 100, (height * 79) / 100);
		path.close();
		canvas.drawPath(path, outlinePaint);

		path.reset();
		// Open four-point line near height / 3 drawn with accentPaint. The right end uses
		// WaveMath.subMulDiv with the 29 and 28 factors.
		path.moveTo((width * 28) / 100, height / 3);
		path.lineTo(((width * 29) / 100), (height / 3) - (height / 40));
		path.lineTo(WaveMath.subMulDiv(width, 29, 100, (width)), (height / 3) - (height / 40));
		path.lineTo(WaveMath.subMulDiv(width, 28, 100, (width)), height / 3);
		canvas.drawPath(path, accentPaint);
		path.reset();

		// Left-hand zigzag from 20–40% of the width. The next block repeats it through
		// WaveMath.subMulDiv with the same percentages.
		path.moveTo((width * 24) / 100, (height / 3) + (height / 8));
		path.lineTo((width * 20) / 100, (height / 3) + (height / 7));
		path.lineTo((width * 35) / 100, (height / 2) + (height / 7));
		path.lineTo((width * 40) / 100, (height / 2) + (height / 7));
		canvas.drawPath(path, accentPaint);
		path.reset();

		path.moveTo(WaveMath.subMulDiv(width, 24, 100, (width)), (height / 3) + (height / 8));
		path.lineTo(WaveMath.subMulDiv(width, 20, 100, (width)), (height / 3) + (height / 7));
		path.lineTo(WaveMath.subMulDiv(width, 35, 100, (width)), (height / 2) + (height / 7));
		path.lineTo(WaveMath.subMulDiv(width, 40, 100, (width)), (height / 2) + (height / 7));
		canvas.drawPath(path, accentPaint);
		path.reset();

		// Three nested four-point outlines centred on width / 2, alternating lightPaint, darkPaint
		// and lightPaint. The last one reuses the path without a reset only because nothing is
		// drawn between it and the next reset.
		path.moveTo(width / 2, WaveMath.mulDivAdd(unit, 3, 2, (height / 3)));
		path.lineTo(((width / 2) + (width / 4)) - unit, height / 4);
		path.lineTo(width / 2, height / 7);
		path.lineTo((width / 2 - (width / 4)) + unit, height / 4);
		path.lineTo(width / 2, WaveMath.mulDivAdd(unit, 3, 2, (height / 3)));
		canvas.drawPath(path, lightPaint);
		path.reset();

		path.moveTo(width / 2, height / 3);
		path.lineTo(((width / 2) + (width / 4)) - unit, WaveMath.subMulDiv(unit, 3, 2, (height / 4)));
		path.lineTo(width / 2, WaveMath.subMulDiv(unit, 3, 2, (height / 7)));
		path.lineTo((width / 2 - (width / 4)) + unit, WaveMath.subMulDiv(unit, 3, 2, (height / 4)));
		path.lineTo(width / 2, height / 3);
		canvas.drawPath(path, darkPaint);
		path.reset();

		path.moveTo(width / 2, (height / 3) - (unit * 5));
		path.lineTo(((width / 2) + (width / 4)) - (unit * 5), (height / 4) - (unit * 3));
		path.lineTo(width / 2, (height / 7) + unit);
		path.lineTo((width / 2 - (width / 4)) + (unit * 5), (height / 4) - (unit * 3));
		path.lineTo(width / 2, (height / 3) - (unit * 5));
		canvas.drawPath(path, lightPaint);

		// circles
		drawCurvedPath((width / 5), ((height / 3) - (width / 5)) + (unit *3), width / 15, canvas, lightPaint);
		// Each side gets two HexagonPath shapes around one centre, with angle arguments width / 15
		// and width / 17. With width 1080, height 1920 and unit 30, these are 72 and 63, and the
		// centres are (216,514) and (864,514).
		drawCurvedPath(((width) - (width / 5)), ((height / 3) - (width / 5)) + (unit *3), width / 15, canvas, lightPaint);

		drawCurvedPath((width / 5), ((height / 3) - (width / 5)) + (unit *3), width / 17, canvas, lightPaint);
		drawCurvedPath(((width) - (width / 5)), ((height / 3) - (width / 5)) + (unit *3), width / 17, canvas, lightPaint);

		// Three circles on each of the same centres. With unit 30, the filled dot has radius 15
		// and the stroked rings have radii 18 and 30.
		canvas.drawCircle(width/5, (height/3) - (width/5) + (unit*3), unit/2, outlinePaint);
		canvas.drawCircle((width) - (width/5), (height/3) - (width/5) + (unit*3), unit/2, outlinePaint);

		canvas.drawCircle(width/5, (height/3) - (width/5) + (unit*3), (unit*3)/5, lightPaint);
		canvas.drawCircle((width) - (width/5), (height/3) - (width/5) + (unit*3), (unit*3)/5, lightPaint);

		canvas.drawCircle(((width) - (width/5)), (height/3) - (width/5) + (unit*3), unit, lightPaint);
		canvas.drawCircle(width/5, (height/3) - (width/5) + (unit*3), unit , lightPaint);


		path.reset();
		// Five-point shape near the left edge at width / 10, filled with outlinePaint. The next
		// block uses the same unit offsets with signs flipped from width - width / 10.
		path.moveTo((width / 10) + (unit / 2), WaveMath.mulDivAdd(unit, 3, 2, (height / 3)));
		path.lineTo(((width / 10) - unit) + (unit / 2), (height / 3) + (unit * 2));
		path.lineTo((width / 10) + unit, (height / 3) + (unit * 6));
		path.lineTo((width / 10) + (unit * 2), WaveMath.mulDivAdd(unit, 11, 2, (height / 3)));
		path.lineTo((width / 10) + (unit / 2), WaveMath.mulDivAdd(unit, 3, 2, (height / 3)));
		path.close();
		canvas.drawPath(path, outlinePaint);
		path.reset();

		path.moveTo(((width -(width / 10)) - (unit / 2)), WaveMath.mulDivAdd(unit, 3, 2, (height / 3)));
		path.lineTo(((width - (width / 10)) + unit) - (unit / 2), (height / 3) + (unit * 2));
		path.lineTo((width - (width / 10)) - unit, (height / 3) + (unit * 6));
		path.lineTo((width - (width / 10)) - (unit * 2), WaveMath.mulDivAdd(unit, 11, 2, (height / 3)));
		path.lineTo((width - (width / 10)) - (unit / 2), WaveMath.mulDivAdd(unit, 3, 2, (height / 3)));
		path.close();
		canvas.drawPath(path, outlinePaint);
		// The final reset leaves the shared path empty, so the next onDraw starts from a clean
		// path.
		path.reset();
	}

}
