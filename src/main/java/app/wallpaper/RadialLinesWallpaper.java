/*
 * Draws a fixed line pattern on black: eight lines fanning from the top-left corner and eight from
 * the bottom-left corner to points spaced along the right edge, six dots, and a triangle with an
 * inner chevron near the left edge. The constructor picks a one-color palette and derives every
 * position from the view size, building arrowPath once, while onDraw rebuilds only the two fan
 * paths.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class RadialLinesWallpaper extends ThemedLayout {
	public int width;
	public int height;
	public Paint linePaint, strokePaint;
	public int spokeOffset;
	public int dotRadius;
	public int tickGap;
	public int centerY;
	public int rowGapY;
	public int stepY;
	public int inset;
	public int centerX;
	public Path topFan;
	public Path bottomFan;
	public Path arrowPath;
	public String[] colors;

	public RadialLinesWallpaper(Context context, int width, int height, int colorIndex) {
		super(context);
		System.currentTimeMillis();
		List<String[]> colorList = getPossibleColorList();
		if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size())
			colors = colorList.get(colorIndex);
		else colors = colorList.get(0);
		this.width = width;
		this.height = height;
		// lineUnit is width/35: with 1080x1920 it is 30, giving spokeOffset 60 and dotRadius 15.
		int lineUnit = this.width / 35;
		spokeOffset = lineUnit * 2;
		dotRadius = lineUnit / 2;
		centerX = this.width / 3;
		tickGap = this.width / 8;
		centerY = this.height / 2;
		rowGapY = this.height / 4;
		stepY = this.height / 7;
		inset = this.height / 8;
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setDither(true);
		linePaint.setColor(Color.parseColor(colors[0]));
		linePaint.setStrokeWidth(2);
		strokePaint = GeometryHelper.setStyleAndCreatePaint(linePaint, Paint.Style.STROKE, 1);
		// set copies every setting of linePaint into strokePaint, replacing whatever
		// setStyleAndCreatePaint configured on it; only the color and a width of 10 are applied on
		// top.
		strokePaint.set(linePaint);
		strokePaint.setColor(Color.parseColor(colors[0]));
		strokePaint.setStrokeWidth(10);
		topFan = AngleMath.setStyleAndCreatePath(strokePaint, Paint.Style.FILL_AND_STROKE);
		bottomFan = new Path();
		arrowPath = new Path();
		// A triangle at x = spokeOffset from rowGapY to height-rowGapY with apex (centerX,
		// centerY), plus an open chevron inside pointing to (centerX - tickGap, centerY); for
		// 1080x1920 the triangle spans y 480 to 1440 with apex (360, 960), the chevron y 720 to
		// 1200 with apex (225, 960).
		arrowPath.moveTo(spokeOffset, rowGapY);
		arrowPath.lineTo(spokeOffset, this.height - rowGapY);
		arrowPath.lineTo(centerX, this.centerY);
		arrowPath.lineTo(spokeOffset, rowGapY);
		arrowPath.moveTo(spokeOffset, rowGapY + inset);
		arrowPath.lineTo(centerX - tickGap, this.centerY);
		arrowPath.lineTo(spokeOffset, this.height - rowGapY - inset);
	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> temp = new LinkedList<>();
		temp.add(new String[]{"#260BD318"});
		temp.add(new String[]{"#26FFCD02"});
		temp.add(new String[]{"#26FF0000"});
		temp.add(new String[]{"#2687CEFA"});
		temp.add(new String[]{"#2601FDD7"});
		temp.add(new String[]{"#26FF2D55"});
		temp.add(new String[]{"#26C86EDF"});
		temp.add(new String[]{"#26808000"});
		temp.add(new String[]{"#26F0A30A"});
		temp.add(new String[]{"#26A04000"});
		temp.add(new String[]{"#26CCCCCC"});
		temp.add(new String[]{"#2676608A"});
		temp.add(new String[]{"#2687794E"});
		temp.add(new String[]{"#26D80073"});
		temp.add(new String[]{"#266D8764"});
		temp.add(new String[]{"#26825A2C"});
		temp.add(new String[]{"#264d79ff"});
		temp.add(new String[]{"#26ff6600"});
		temp.add(new String[]{"#266A00FF"});
		temp.add(new String[]{"#261BA1E2"});
		return temp;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawColor(Color.BLACK);
		// Top fan: lines from the top-left corner to the right edge at y = 0, stepY, up to 7*stepY
		// (1918 for a height of 1920).
		for (int i = 0; i < 8; i++) {
			topFan.reset();
			topFan.moveTo(0, 0);
			topFan.lineTo(width, stepY * i);
			canvas.drawPath(topFan, strokePaint);
		}
		// Bottom fan: from the bottom-left corner to y = 8*stepY down to stepY; 8*stepY can fall
		// below the bottom edge (2192 for 1920).
		for (int i = 8; i > 0; i--) {
			bottomFan.reset();
			bottomFan.moveTo(0, height);
			bottomFan.lineTo(width, stepY * i);
			canvas.drawPath(bottomFan, strokePaint);
		}

		// The six dots mark the corners of the triangle and chevron in arrowPath.
		canvas.drawCircle(spokeOffset, rowGapY, dotRadius, strokePaint);
		canvas.drawCircle(spokeOffset, height - rowGapY, dotRadius, strokePaint);
		canvas.drawCircle(spokeOffset, rowGapY + inset, dotRadius, strokePaint);
		canvas.drawCircle(spokeOffset, height - rowGapY - inset, dotRadius, strokePaint);
		canvas.drawCircle(centerX, centerY, dotRadius, strokePaint);
		canvas.drawCircle(centerX - tickGap, centerY, dotRadius, strokePaint);
		canvas.drawPath(arrowPath, linePaint);
	}
}
