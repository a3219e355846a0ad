/*
 * Paints a layered scene from a nine-colour palette chosen by index: a vertical gradient
 * background, a white disc, several filled bands whose top edges step through arrays of heights,
 * and a stepped shape along the right edge. drawWave turns an array of y values into a closed band
 * spread evenly across the width. drawLeaves and onDraw build those arrays from the view height
 * and a unit of width/35. The path, strokePaint and fillPaint fields are shared and changed by
 * each step, so every band sets its paint just before drawing, and the order in onDraw decides
 * which band lies on top.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class FlowerPatternView extends ThemedLayout {
	
	public int strokeWidth;
	public Paint strokePaint;
	public Paint fillPaint;
	public RectF paintBounds;
	public final LinearGradient onSurfaceShadowGradient;
	public int height, width;
	public Path path;
	public String[] colors;
	
	public FlowerPatternView(Context context, int width, int height, int colorIndex) {
		super(context);
		this.width = width;
		this.height = height;
		// Integer division: a width of 1080 gives 18, which onDraw uses to inset the right-edge
		// shape.
		strokeWidth = width / 60;
		final List<String[]> colorList = getPossibleColorList();
		
		// An index outside 0 to 4 falls back to entry 0.
		if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
			colors = colorList.get(colorIndex);
		} else {
			colors = colorList.get(0);
		}
		path = new Path();
		paintBounds = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(Color.BLACK);
		// The gradient runs down from -height/10 to height. With height 1920 it spans y -192 to
		// 1920, holds colors[0] down to y 230.4 (20%), blends to colors[1] by y 864 (50%), and
		// clamps to colors[1] below that.
		onSurfaceShadowGradient = new LinearGradient(width / 2, -height / 10, width / 2, height, new int[] {
		    Color.parseColor(colors[0]), Color.parseColor(colors[1])
		}, new float[] {
		    0.2f, 0.5f
		}, Shader.TileMode.CLAMP);
		fillPaint = new Paint();
		fillPaint.setDither(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setShader(onSurfaceShadowGradient);
		
		new RectF();
		
	}
	
	@Override
	public List<String[]> getPossibleColorList() {
		// Each entry holds nine colours: onDraw uses 0 and 1 for the background and 2 to 8 for the
		// bands and the right-edge shape.
		List<String[]> colors = new LinkedList<>();
		colors.add(new String[] {"#f15956","#F05856","#D14f56","#A04351","#71364A","#562B43","#40243B","#271b37","#091430"});
		colors.add(new String[] {"#a2ab58","#a2ab58","#308c85","#15827a","#176e67","#055952","#054d47","#003834","#001211"});
		colors.add(new String[] {"#4A00E0","#8E2DE2","#8a28b8","#6d0b9c","#5c2278","#3e005c","#381947","#28003b","#100017"});
		colors.add(new String[] {"#38ef7d","#11998e","#308c85","#15827a","#176e67","#055952","#054d47","#003834","#001211"});
		colors.add(new String[] {"#0F2027","#203A43","#2C5364","#244452","#1c333d","#1d3b47","#172b33","#102229","#0f1c21"});
		return colors;
	}
	
	// Fills a shape from the baseline y up to a top edge that steps through the given heights across the width.
	public final void drawWave(float x, float y, float[] amplitude, final Canvas canvas, Paint paint) {
		// The path still holds the previous band, so it is cleared first.
		path.reset();
		path.moveTo(x, y);
		// The band reaches a fifth of the width past each side, so its vertical sides fall outside
		// the view and only the stepped top edge shows across it.
		path.lineTo(-width / 5, y);
		path.lineTo(-width / 5, amplitude[0]);
		path.lineTo(0, amplitude[0]);
		// amplitude needs at least two entries. The loop reads one entry per step below width.
		// For example, 1080 with 19 entries gives step 60, indices 1 to 17, and the last entry is
		// drawn at width.
		float step = width / (float) (amplitude.length - 1);
		// Index 0 is already placed at x 0, so the loop starts reading at 1.
		int i = 1;
		for (float offset = step; offset < width; offset += step)
			path.lineTo(offset, amplitude[i++]);
		// The last height is placed at exactly width, so the edge reaches the right border even if
		// the float steps stop short.
		path.lineTo(width, amplitude[amplitude.length - 1]);
		path.lineTo(width + width / 5, amplitude[amplitude.length - 1]);
		path.lineTo(width + width / 5, y);
		path.close();
		canvas.drawPath(path, paint);
	}
	
	public final void drawLeaves(Canvas canvas, float x, float y, int strokeWidth, String color) {
		// strokePaint is left as a width-3 fill in the given colour; every later use in onDraw
		// sets its style and colour again.
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(Color.parseColor(color));
		// height/10 is integer division before the float multiply: with height 1920 and y 1920,
		// top is 1920 − 192 × 3.5 = 1248.
		float top = y - height / 10 * 3.5f;
		// A width of 1080 gives unit 30, so amplitude[0] is 1248 − 60 = 1188; smaller y sits
		// higher on screen, so larger multiples make taller peaks.
		int unit = width / 35;
		float[] amplitude = new float[19];
		amplitude[0] = top - unit * 2f;
		amplitude[1] = top - unit;
		amplitude[2] = top - 1f * unit;
		amplitude[3] = top - unit * 1.5f;
		// Later entries copy earlier heights, so the edge repeats the same few peaks.
		amplitude[4] = amplitude[0];
		amplitude[5] = amplitude[3];
		amplitude[6] = top - unit * 1.2f;
		amplitude[7] = amplitude[0];
		amplitude[8] = top - unit * 1.3f;
		amplitude[9] = amplitude[3];
		amplitude[10] = top - unit * 0.5f;
		amplitude[11] = amplitude[0];
		amplitude[12] = amplitude[1];
		amplitude[13] = amplitude[2];
		amplitude[14] = amplitude[3];
		amplitude[15] = amplitude[0];
		amplitude[16] = amplitude[3];
		amplitude[17] = amplitude[6];
		amplitude[18] = amplitude[0];
		drawWave(x, y, amplitude, canvas, strokePaint);
		
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paintBounds.set(0, 0, width, height);
		// Later in onDraw fillPaint is replaced by new Paint objects, so on the next draw it still
		// carries the last band's shader; setting the background gradient here restores it before
		// the rectangle is filled.
		fillPaint.setShader(onSurfaceShadowGradient);
		canvas.drawRect(paintBounds, fillPaint);
		
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.FILL);
		// With 1080 × 1920 the disc is centred at (360, 1248) with radius 270; integer division
		// drops fractions.
		canvas.drawCircle(width / 3, (3 * height / 5 + height / 20), width / 4, strokePaint);
		
		path.reset();
		
		float x = width / 2;
		// The first leaves band sits on the bottom edge (baseline = height) and is drawn behind
		// all the bands after it.
		drawLeaves(canvas, x, height, strokeWidth, colors[2]);
		// The baseline lies below the view: 1920 + 106 = 2026, so this band's lower edge is
		// off-screen.
		float y = height + height / 18;
		// With those sizes top is 2026 − 633.6 = 1392.4, and the highest peak, amplitude[6], sits
		// 9 units (270) above it.
		float top = y - height / 10 * 3.3f;
		float[] amplitude = new float[16];
		int unit = width / 35;
		amplitude[0] = top - unit * 5.5f;
		amplitude[1] = top - unit * 4f;
		amplitude[2] = top - unit * 6f;
		amplitude[3] = amplitude[1];
		amplitude[4] = amplitude[5] = top - unit * 8f;
		amplitude[6] = top - unit * 9f;
		amplitude[7] = top - unit * 3.5f;
		amplitude[8] = top - unit * 5f;
		amplitude[9] = amplitude[1];
		amplitude[10] = amplitude[2];
		amplitude[11] = top - unit * 4.5f;
		amplitude[12] = amplitude[8];
		amplitude[13] = amplitude[1];
		amplitude[14] = amplitude[2];
		amplitude[15] = amplitude[11];
		
		// colors[3] starts 3 units above top and blends into colors[2] by 20% of the span down to
		// height.
		LinearGradient shader = new LinearGradient(width / 2, top - unit * 3f, width / 2, height, new int[] {
		    Color.parseColor(colors[3]), Color.parseColor(colors[2])
		}, new float[] {
		    0f, 0.2f
		}, Shader.TileMode.CLAMP);
		// A new Paint is made on each draw and also replaces the fillPaint field.
		fillPaint = new Paint();
		fillPaint.setDither(true);
		fillPaint.setShader(shader);
		fillPaint.setStyle(Paint.Style.FILL);
		
		drawWave(x, y, amplitude, canvas, fillPaint);
		// A second leaves band in colors[4], on the same baseline, is drawn over the gradient
		// band.
		drawLeaves(canvas, x, y, strokeWidth, colors[4]);
		
		y = height + height / 10;
		x = width / 2;
		int color = Color.parseColor(colors[5]);
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(color);
		top = y - height / 10 * 3.5f;
		unit = width / 35;
		amplitude = new float[19];
		amplitude[0] = top - unit * 2f;
		amplitude[1] = top - unit;
		amplitude[2] = top - 1f * unit;
		amplitude[3] = top - unit * 1.5f;
		amplitude[4] = amplitude[0];
		amplitude[5] = amplitude[3];
		amplitude[6] = top - unit * 1.2f;
		amplitude[7] = amplitude[0];
		amplitude[8] = top - unit * 1.3f;
		// Entries 0 to 8 lie above top and entries 9 to 18 lie below it, so this band's edge drops
		// about halfway across.
		amplitude[9] = top + unit * 1.5f;
		amplitude[10] = top + unit * 0.5f;
		amplitude[11] = top + unit * 2f;
		amplitude[12] = top + unit;
		amplitude[13] = top + 1f * unit;
		amplitude[14] = amplitude[9];
		amplitude[15] = amplitude[11];
		amplitude[16] = amplitude[9];
		amplitude[17] = top + unit * 1.2f;
		amplitude[18] = amplitude[11];
		drawWave(x, y, amplitude, canvas, strokePaint);
		
		y = height + height / 10;
		color = Color.parseColor(colors[6]);
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(color);
		top = y - height / 10 * 3.5f;
		unit = width / 35;
		amplitude = new float[19];
		// The mirror of the band above: the left entries lie below top and entries 14 to 18 lie
		// above it, so this edge climbs on the right.
		amplitude[0] = top + unit * 2f;
		amplitude[1] = top + unit;
		amplitude[2] = top + 1f * unit;
		amplitude[3] = top + unit * 1.5f;
		amplitude[4] = amplitude[0];
		amplitude[5] = amplitude[3];
		amplitude[6] = top + unit * 1.2f;
		amplitude[7] = amplitude[0];
		amplitude[8] = top + unit * 1.3f;
		amplitude[9] = amplitude[3];
		amplitude[10] = top + unit * 0.5f;
		amplitude[11] = amplitude[0];
		amplitude[12] = amplitude[1];
		amplitude[13] = amplitude[2];
		amplitude[14] = top - unit * 1.5f;
		amplitude[15] = top - unit * 2f;
		amplitude[16] = amplitude[14];
		amplitude[17] = top - unit * 1.2f;
		amplitude[18] = amplitude[15];
		drawWave(x, y, amplitude, canvas, strokePaint);
		
		color = Color.parseColor(colors[7]);
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(color);
		// Here top is the baseline minus three tenths: 2112 − 576 = 1536. The 11 entries are
		// spaced width/10 apart.
		top = y - height / 10 * 3;
		unit = width / 35;
		amplitude = new float[11];
		amplitude[0] = top - unit * 4;
		amplitude[1] = top - unit * 2f;
		amplitude[2] = top - unit * 2.5f;
		amplitude[3] = top;
		amplitude[4] = top + unit * 2f;
		amplitude[5] = top + unit * 2.5f;
		amplitude[6] = top + unit * 2.3f;
		amplitude[7] = amplitude[5];
		amplitude[8] = top - unit * 1f;
		amplitude[9] = top - unit * 1.5f;
		amplitude[10] = top - unit * 4.5f;
		drawWave(x, y, amplitude, canvas, strokePaint);
		
		// The baseline is height + height/3, which is 2560 for 1920, giving top 1984; the first
		// peak, 12 units up, reaches 1624.
		y = height + height / 3;
		top = y - height / 10 * 3;
		unit = width / 35;
		amplitude = new float[11];
		amplitude[0] = top - unit * 12f;
		amplitude[1] = top - unit * 11f;
		amplitude[2] = top - unit * 2f;
		amplitude[3] = top - unit * 9f;
		amplitude[4] = top - unit * 4.5f;
		amplitude[5] = amplitude[2];
		amplitude[6] = amplitude[2];
		amplitude[7] = top - unit * 2.5f;
		amplitude[9] = amplitude[8] = top - unit * 3f;
		amplitude[10] = top - unit * 5.5f;
		
		// Both stops use colors[8], so this band fills in a single colour.
		shader = new LinearGradient(width / 2, top - unit * 5f, width / 2, height, new int[] {
		    Color.parseColor(colors[8]), Color.parseColor(colors[8])
		}, new float[] {
		    0f, 0.3f
		}, Shader.TileMode.CLAMP);
		fillPaint = new Paint();
		fillPaint.setDither(true);
		fillPaint.setShader(shader);
		fillPaint.setStyle(Paint.Style.FILL);
		
		drawWave(x, y, amplitude, canvas, fillPaint);
		
		// The right-edge polygon is filled in colors[8] and inset from the edge by multiples of
		// strokeWidth. With width 1080 and strokeWidth 18 its points lie between x 990 and 846 and
		// run from y 768 down to the bottom.
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(Color.parseColor(colors[8]));
		path.reset();
		path.moveTo(width, (2 * (height) / 5));
		
		path.lineTo(width - strokeWidth * 5, (2 * (height) / 5));
		path.lineTo(width - strokeWidth * 8, (2 * (height) / 5) + (height / 120));
		path.lineTo(width - strokeWidth * 5, (3 * (height) / 5) - (height / 40));
		path.lineTo(width - strokeWidth * 8, (4 * (height) / 5));
		
		path.lineTo(width - strokeWidth * 10, (90 * (height) / 100));
		path.lineTo(width - strokeWidth * 10, (95 * (height) / 100));
		path.lineTo(width - strokeWidth * 13, (height));
		path.lineTo(width, (height));
		path.lineTo(width, (2 * (height) / 5));
		canvas.drawPath(path, strokePaint);
		// drawLine uses the stroke width of 3 set above whatever the style; this line rises at x
		// 990 from y 768 to 720.
		canvas.drawLine(width - strokeWidth * 5, (2 * (height) / 5),
		    width - strokeWidth * 5, (2 * (height) / 5) - (height / 40),
		    strokePaint);
		canvas.drawLine(width - strokeWidth * 4, (2 * (height) / 5) - (height / 40),
		    width - strokeWidth * 4, GeometryHelper.subtractQuotient(height, 40, (2 * (height) / 5), strokeWidth),
		    strokePaint);
		
		// A small four-sided shape between x width − 4·strokeWidth and width − 5·strokeWidth, with
		// its lower corners at the y from GeometryHelper.subtractQuotient.
		path.reset();
		path.moveTo(width - strokeWidth * 4, (2 * (height) / 5) - (height / 40));
		path.lineTo(width - strokeWidth * 4, GeometryHelper.subtractQuotient(height, 40, (2 * (height) / 5), strokeWidth));
		path.lineTo(width - strokeWidth * 5, GeometryHelper.subtractQuotient(height, 40, (2 * (height) / 5), strokeWidth));
		path.lineTo(width - strokeWidth * 5, (2 * (height) / 5) - (height / 40));
		path.lineTo(width - strokeWidth * 4, (2 * (height) / 5) - (height / 40));
		canvas.drawPath(path, strokePaint);
	}
	
}
