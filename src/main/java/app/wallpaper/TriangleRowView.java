/*
 * Fills the view with colors[0] from a seven-colour palette, then draws six overlapping bands
 * stepping down by height/8, with a pair of diamonds at the left and right eighths between
 * consecutive bands. drawWaveShadow draws each band twice: first a copy shaded with a vertical
 * black-to-transparent gradient, then a solid copy at a new y. drawTriangle draws a fixed dark
 * diamond with a smaller coloured one over it. Both share one Path and two Paints whose colour and
 * shader are set just before each draw, so later calls lie over earlier ones.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class TriangleRowView extends ThemedLayout {
	
	public Paint trianglePaint, shadowPaint;
	
	public int step, height, width;
	
	public Path path;
	
	public RectF paintBounds;
	
	public final LinearGradient onSurfaceShadowGradient;
	public String[] colors;
	
	public TriangleRowView(Context context, int width, int height, int colorIndex) {
		super(context);
		final List<String[]> colorList = getPossibleColorList();
		
		// An index outside 0 to 2 falls back to entry 0.
		if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
			colors = colorList.get(colorIndex);
		} else {
			colors = colorList.get(0);
		}
		this.width = width;
		this.height = height;
		// A width of 1080 gives 18, so the corner radius 5 × step / 2 is 45, which rounds the
		// diamond tips.
		step = width / 60;
		path = new Path();
		// The gradient runs upward from 3·height/2 to 0, from opaque black to fully transparent.
		onSurfaceShadowGradient = new LinearGradient(width / 2, 3 * height / 2, width / 2, 0, new int[] {
		    Color.parseColor("#000000"), Color.parseColor("#00000000")
		}, new float[] {
		    0.2f, 5f
		}, Shader.TileMode.CLAMP);
		
		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trianglePaint = GeometryHelper.setStyleAndCreatePaint(shadowPaint, Paint.Style.FILL, 1);
		trianglePaint.setStyle(Paint.Style.FILL);
		trianglePaint.setPathEffect(new CornerPathEffect(5 * step / 2));
		paintBounds = new RectF();
		// Set once here; onDraw reuses it without updating it.
		paintBounds.set(0, 0, width, height);
	}
	
	// Draws a dark diamond centred on (x, y) with a smaller coloured diamond on top of it.
	public final void drawTriangle(final Canvas canvas, int x, int y, String color) {
		// The lower diamond always gets this fixed colour; only the upper one uses the color
		// argument.
		trianglePaint.setColor(Color.parseColor("#80000000"));
		// The half-diagonal is 12% of the height: 1920 gives 230, so the diamond spans 460 pixels
		// each way.
		int side_by_2 = height * 12 / 100;
		path.reset();
		path.moveTo(x, y - side_by_2);
		path.lineTo(x + side_by_2, y);
		path.lineTo(x, y + side_by_2);
		path.lineTo(x - side_by_2, y);
		path.close();
		canvas.drawPath(path, trianglePaint);
		
		// The path and paint are reused, and the coloured diamond is drawn second so it lies on
		// top.
		side_by_2 = WaveMath.subMulDiv(height, 1, 100, side_by_2);
		path.reset();
		path.moveTo(x, y - side_by_2);
		path.lineTo(x + side_by_2, y);
		path.lineTo(x, y + side_by_2);
		path.lineTo(x - side_by_2, y);
		path.close();
		trianglePaint.setColor(Color.parseColor(color));
		canvas.drawPath(path, trianglePaint);
		
	}
	
	public final void drawWaveShadow(final Canvas canvas, int y, String colorCode) {
		// The outline goes from the left edge to a middle point at width/2, on to the right edge,
		// down to a lower edge, and closes.
		path.reset();
		path.moveTo(0, y);
		path.lineTo(width / 2, WaveMath.mulDivAdd(height, 25, 100, y));
		path.lineTo(width, y);
		path.lineTo(width, WaveMath.mulDivAdd(height, 60, 100, y));
		path.lineTo(0, WaveMath.mulDivAdd(height, 60, 100, y));
		path.close();
		// The shader replaces the paint colour for this first copy.
		shadowPaint.setShader(onSurfaceShadowGradient);
		canvas.drawPath(path, shadowPaint);
		// The float result is truncated to int for the second copy's y.
		y = (int) ViewUtils2.productQuotientPlus(height, 1.5f, 100.0f, y);
		
		path.reset();
		path.moveTo(0, y);
		path.lineTo(width / 2, WaveMath.mulDivAdd(height, 25, 100, y));
		path.lineTo(width, y);
		path.lineTo(width, WaveMath.mulDivAdd(height, 60, 100, y));
		path.lineTo(0, WaveMath.mulDivAdd(height, 60, 100, y));
		path.close();
		// The shader is cleared so the solid colour shows. This also leaves shadowPaint without a
		// shader, which onDraw's background fill needs because it sets only a colour.
		shadowPaint.setShader(null);
		shadowPaint.setColor(Color.parseColor(colorCode));
		canvas.drawPath(path, shadowPaint);
		
	}
	
	@Override
	public List<String[]> getPossibleColorList() {
		// In each entry, index 0 is the background and 1 to 6 colour the bands and diamonds.
		List<String[]> colors = new LinkedList<>();
		colors.add(new String[] {"#000000","#d46600","#e3a710","#1aa0b8","#a1001d","#141313","#5c5c5c"});
		colors.add(new String[] {"#000000","#DCDCDC","#D3D3D3","#C0C0C0","#A9A9A9","#808080","#696969"});
		colors.add(new String[] {"#797d62","#9b9b7a","#d9ae94","#f1dca7","#ffcb69","#d08c60","#997b66"});
		return colors;
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		shadowPaint.setColor(Color.parseColor(colors[0]));
		canvas.drawRect(paintBounds,shadowPaint);
		// The bands start at 4% of the height. With height 1920 they fall at y 76, 316, 556, 796,
		// 1036 and 1276, and the first five pairs of diamonds are centred 240 lower, at x 135 and
		// 945 for width 1080.
		int y = (4 * height / 100) ;
		drawWaveShadow(canvas, y, colors[1]);
		
		// Each diamond pair takes the colour of the next band and is drawn before it, so that band
		// covers the diamonds where they overlap.
		drawTriangle(canvas, width / 8, y + height / 8, colors[2]);
		drawTriangle(canvas, width - width / 8, y + height / 8, colors[2]);
		y += (height / 8 );
		drawWaveShadow(canvas, y, colors[2]);
		
		drawTriangle(canvas, width / 8, y + height / 8, colors[3]);
		drawTriangle(canvas, width - width / 8, y + height / 8, colors[3]);
		y += (height / 8 );
		drawWaveShadow(canvas, y, colors[3]);
		
		drawTriangle(canvas, width / 8, y + height / 8, colors[4]);
		drawTriangle(canvas, width - width / 8, y + height / 8, colors[4]);
		y += (height / 8 );
		
		drawWaveShadow(canvas, y, colors[4]);
		drawTriangle(canvas, width / 8, y + height / 8, colors[5]);
		drawTriangle(canvas, width - width / 8, y + height / 8, colors[5]);
		y += (height / 8 );
		drawWaveShadow(canvas, y, colors[5]);
		
		
		drawTriangle(canvas, width / 8, y + height / 8, colors[6]);
		drawTriangle(canvas, width - width / 8, y + height / 8, colors[6]);
		y += (height / 8 );
		// The sixth band has no diamonds after it.
		drawWaveShadow(canvas, y, colors[6]);
	}
	
}
