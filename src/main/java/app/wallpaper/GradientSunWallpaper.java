/*
 * Paints a sunset over water directly onto the canvas on every onDraw: a vertical gradient sky,
 * 100 random dots in the top third, a sun and a halo as radial gradients, four wavy water bands
 * from back to front, then three dark plant shapes. The constructor derives sizes from the given
 * width and height and picks one palette, and onDraw reads that palette's entries by fixed index.
 * drawWave and drawLeaf both build their outline in the shared path field and reset it first, so
 * each call starts from an empty path.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class GradientSunWallpaper extends ThemedLayout {
	public int width;
	public int height;
	/**
	 * Shared by the stars, the front water band and the leaves; each stage sets the style and
	 * color it needs before drawing, and drawLeaf resets it completely.
	 */
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Path path = new Path();
	public float centerX;
	public float floatHeight;
	public Paint gradientPaint;
	/**
	 * Size step of width/60 in integer division, so 1080 gives 18; it scales corner radii, the
	 * halo radius and the leaf positions.
	 */
	public int unit;
	public CornerPathEffect cornerEffect;
	public String[] colors;

	public GradientSunWallpaper(Context context, int width, int height, int colorIndex) {
		super(context);
		this.width = width;
		this.height = height;
		gradientPaint = new Paint();
		this.centerX = width / 2;
		this.floatHeight = height;
		unit = this.width / 60;
		cornerEffect = new CornerPathEffect(unit * 5);
		List<String[]> colorList = getPossibleColorList();
		// An index outside the palette list falls back to the first palette.
		this.colors = colorList != null && colorIndex >= 0 && colorIndex < colorList.size() ?
				colorList.get(colorIndex) : colorList.get(0);
	}

	/**
	 * Fills one water band. The outline runs along the floor at floatHeight to width/5 past the
	 * left edge, then up to values[0]. It crosses the crest through the values spread evenly over
	 * the width, goes width/5 past the right edge and comes back down, so the band's outer corners
	 * lie off screen. centerX only chooses where on the floor the outline starts, because the
	 * floor is traced straight through it. With a single value the step is infinite, the loop is
	 * skipped and only the end points are drawn.
	 */
	public final void drawWave(float centerX, float floatHeight, float[] values, Canvas canvas, Paint paint) {

		path.reset();
		path.moveTo(centerX, floatHeight);
		path.lineTo(-width / 5, floatHeight);
		path.lineTo(-width / 5, values[0]);
		path.lineTo(0, values[0]);
		// Width 1080 with 16 values gives step 72, so values[1] to values[14] sit at x 72 to 1008
		// and values[15] only at x = width.
		float step = width / (float) (values.length - 1);
		// i and j are both floats; j is cast to pick the entry, and the loop ends by x rather than
		// by index, leaving the last entry to the next line.
		for (float i = step, j = 1; i < width; i += step, j++)
			path.lineTo(i, values[((int) j)]);
		path.lineTo(width, values[values.length - 1]);
		path.lineTo(width + width / 5, values[values.length - 1]);
		path.lineTo(width + width / 5, floatHeight);
		path.close();
		canvas.drawPath(path, paint);
	}

	/**
	 * Draws a three-branched plant shape: a wide center stem with a narrower branch curving off
	 * each side, each ending in a rounded tip. tempSize is a twentieth of size and the base sits
	 * at startY + size*2, so the shape is twice as tall as size; with size 180, tempSize is 9 and
	 * the right edge reaches startX + 171.
	 */
	public final void drawLeaf(Canvas canvas, float startX, float startY, float size, Path path, Paint gradientPaint, String color) {
		float tempSize = size / 20;
		// reset drops every earlier setting of the passed paint, including a stroke style or path
		// effect, so the shape is always an anti-aliased solid fill in the given color.
		gradientPaint.reset();
		gradientPaint.setAntiAlias(true);
		gradientPaint.setStyle(Paint.Style.FILL);
		gradientPaint.setColor(Color.parseColor(color));
		path.reset();
		path.moveTo(startX + size / 2 - tempSize * 2, startY + size * 2);
		path.lineTo(startX + size / 2 - tempSize * 2, startY + size + tempSize);
		path.quadTo(startX + size / 7, startY + size + tempSize * 2,
				startX + tempSize, startY + size - tempSize * 2);
		path.lineTo(startX + tempSize, startY + tempSize * 4);
		path.quadTo(startX + tempSize * 2, startY + tempSize * 2,
				startX + tempSize * 3, startY + tempSize * 4);
		path.lineTo(startX + tempSize * 3, startY + size - tempSize * 3);
		path.quadTo(startX + size / 5 + tempSize, startY + size,
				startX + size / 2 - tempSize * 2, startY + size - tempSize * 2);
		path.lineTo(startX + size / 2 - tempSize * 2, startY + tempSize * 3);
		path.quadTo(startX + size / 2, startY + tempSize,
				startX + size / 2 + tempSize * 2, startY + tempSize * 3);
		path.lineTo(startX + size / 2 + tempSize * 2, startY + size * 2 - tempSize * 10);
		path.quadTo(size * 3 / 5 + startX + tempSize * 3, startY + size * 2 - tempSize * 8,
				startX + size - size / 5 + tempSize, startY + size * 2 - tempSize * 11);
		path.lineTo(startX + size - size / 5 + tempSize, startY + size / 2);
		path.quadTo(startX + size - size / 5 + tempSize * 2, startY + size / 2 - tempSize * 2,
				startX + size - size / 5 + tempSize * 3, startY + size / 2);
		path.lineTo(startX + size - size / 5 + tempSize * 3, startY + size * 2 - tempSize * 10);
		path.quadTo(startX + size - tempSize * 3, startY + size * 3 / 2 + tempSize * 4,
				startX + size - size / 2 + tempSize * 2, startY + size * 3 / 2 + tempSize * 3);
		path.lineTo(startX + size - size / 2 + tempSize * 2, startY + size * 2);
		path.lineTo(startX + size / 2 - tempSize * 2, startY + size * 2);
		canvas.drawPath(path, gradientPaint);
	}

	/**
	 * Each palette holds 12 color strings read by index in onDraw. Entry 0 colors the front band
	 * and leaves, 1 to 4 the sky (4 also tops the back band), 5 the stars, and 6 and 7 the sun. 8
	 * and 9 color the halo, and 8 also ends the three back bands, while 10 and 11 top the fourth
	 * and third bands. Entries must keep these positions.
	 */
	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> temp = new LinkedList<>();
		temp.add(new String[]{
			"#2c0216", "#FF2d013d", "#FF500f3c", "#FF7F223e", "#FFc73041",
				"#b3FFFFFF", "#FFef865d", "#00ef865d", "#FFf96943", "#FFc9303a",
				"#FFa51f3c", "#FF790d27"
		});

		temp.add(new String[]{
			"#2c0216", "#BF040C0E", "#4D040C0E", "#FFBF9D7A", "#FFBF9D7A",
				"#b3FFFFFF", "#FFeca55c", "#00ef865d", "#FFf96943", "#FFfd9c5a",
				"#BF9D7A", "#FFBF9D7A",
		});

		return temp;

	}

	/**
	 * Draws back to front, each layer covering earlier ones. Positions use integer division, so a
	 * 1080x1920 view puts the sun's center at (612, 1280), exactly on the back water band's
	 * baseline, and the bands cover about its lower half.
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float startX;
		float startY;
		float stopX;
		float stopY;
		int[] colors;
		float[] stops;
		Shader shader;
		LinearGradient linearGradient;
		RadialGradient radialGradient;
		float tempValues[];
		float centerX;
		float floatHeight;

		startX = width / 2;
		startY = 0;
		stopX = width / 2;
		stopY = height;
		colors = new int[]{
			Color.parseColor(this.colors[1]), Color.parseColor(this.colors[2]),
			Color.parseColor(this.colors[3]), Color.parseColor(this.colors[4])}; // 背景渐变颜色

		// colors[1] fills the top tenth, then the gradient blends to colors[2] at 30%, colors[3]
		// at 50% and colors[4] at the bottom; CLAMP holds the end colors outside the span.
		stops = new float[]{0.1f, 0.3f, 0.5f, 1.0f};
		shader = new LinearGradient(startX, startY, stopX, stopY, colors, stops, Shader.TileMode.CLAMP);

		gradientPaint = new Paint();
		gradientPaint.setDither(true);

		gradientPaint.setShader(shader);
		gradientPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, this.width, this.height, gradientPaint);

		// 星星
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor(this.colors[5])); // 星星颜色

		// Positions are chosen anew on each frame, x from 0 to width-1 and y from 0 to height/3-1;
		// nextInt needs a positive bound, so a height under 3 or a width of 0 throws.
		int numStars = 100;
		for (int i = 0; i < numStars; i++) {
			float x = new Random().nextInt(width - 0) + 0;
			float y = new Random().nextInt((height / 3 - 0)) + 0;
			canvas.drawCircle(x, y, 2, paint);

		}

		// 太阳
		startX = this.centerX + width / 15;
		startY = height / 2 + height / 6;
		stopX = width / 2;
		colors = new int[]{
			Color.parseColor(this.colors[6]), // 太阳核心颜色
				Color.parseColor(this.colors[7]),}; // 太阳边缘颜色
		stops = new float[]{0.2f, 1f};
		// The gradient radius equals the drawn circle's radius, width/2, so colors[7] is reached
		// exactly at the rim, and the inner 20% is solid colors[6].
		radialGradient = new RadialGradient(startX, startY, stopX, colors, stops, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(radialGradient);
		gradientPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(this.centerX + width / 15, height / 2 + height / 6, width / 2, gradientPaint);

		// 光晕
		startX = this.centerX + width / 15;
		startY = height / 2 + height / 6;
		stopX = width / 4 + unit * 4;
		colors = new int[]{
			Color.parseColor(this.colors[8]), // 光晕核心颜色
				Color.parseColor(this.colors[9])}; // 光晕边缘颜色
		stops = new float[]{0.6f, 1f};
		radialGradient = new RadialGradient(startX, startY, stopX, colors, stops, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(radialGradient);
		gradientPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(this.centerX + width / 15, height / 2 + height / 6,
				width / 4 + unit * 4, gradientPaint);

		// 第五层水面
		centerX = this.centerX;
		// Back band baseline is height minus five fifteenths, 1280 for a height of 1920, while the
		// third band sits at 1664 and the front band at 1792. Offsets are multiples of width/35
		// (30 for 1080), and negative ones raise the crest.
		floatHeight = this.floatHeight - height / 15 * 5;
		tempValues = new float[]{
			floatHeight - width / 35 * 2,
				floatHeight,
				floatHeight - width / 35,
				floatHeight - width / 35 * 2,
				floatHeight + width / 35 * 2,
				floatHeight + width / 35 * 1.5f,
				floatHeight,
				floatHeight + width / 35,
				floatHeight + width / 35 * 2.5f,
				floatHeight + width / 35 * 5,
				floatHeight + width / 35 * 4.5f,
				floatHeight + width / 35 * 5.5f,
				floatHeight + width / 35 * 2.5f,
				floatHeight,
				floatHeight - width / 35 * 5,
				floatHeight - width / 35 * 6,
		};

		startX = width / 2;
		startY = floatHeight - width / 35 * 5;
		stopX = width / 2;
		stopY = height;
		colors = new int[]{Color.parseColor(this.colors[4]), Color.parseColor(this.colors[8])}; // 水颜色
		stops = new float[]{0.5f, 1.0f};
		linearGradient = new LinearGradient(startX, startY, stopX, stopY, colors, stops, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(linearGradient);
		gradientPaint.setStyle(Paint.Style.FILL);
		gradientPaint.setPathEffect(new CornerPathEffect(unit * 2));
		// The floor is this.floatHeight, the bottom edge, so each band fills from its crest down
		// to the bottom of the view.
		drawWave(centerX, this.floatHeight, tempValues, canvas, gradientPaint);

		// 第四层水面
		centerX = this.centerX;
		floatHeight = this.floatHeight - height / 15 * 3;
		tempValues = new float[]{
			floatHeight + width / 35 * 0.5f,
				floatHeight + width / 35 * 2,
				floatHeight - width / 35,
				floatHeight - width / 35 * 2,
				floatHeight - width / 35 * 4,
				floatHeight - width / 35 * 5.5f,
				floatHeight - width / 35 * 3,
				floatHeight + width / 35 * 2,
				floatHeight + width / 35 * 2,
				floatHeight + width / 35 * 1.5f,
				floatHeight + width / 35 * 0.5f,
				floatHeight + width / 35 * 0.2f,
				floatHeight,
				floatHeight - width / 35 * 3,
				floatHeight - width / 35 * 6,
				floatHeight - width / 35,
		};
		startX = width / 2;
		startY = floatHeight - width / 35 * 6;
		stopX = width / 2;
		stopY = height;
		colors = new int[]{
			Color.parseColor(this.colors[10]), // 水颜色渐变上部
				Color.parseColor(this.colors[8])}; // 水颜色渐变下部
		stops = new float[]{0.25f, 1f};
		linearGradient = new LinearGradient(startX, startY, stopX, stopY,
				colors, stops, Shader.TileMode.CLAMP);
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(linearGradient);
		gradientPaint.setStyle(Paint.Style.FILL);
		gradientPaint.setPathEffect(new CornerPathEffect(unit * 3));
		drawWave(centerX, this.floatHeight, tempValues, canvas, gradientPaint);

		// 第三层水面
		centerX = this.centerX;
		floatHeight = this.floatHeight - height / 15 * 2;
		tempValues = new float[]{
			floatHeight + width / 35,
				floatHeight + width / 35,
				floatHeight - width / 35 * 2,
				floatHeight - width / 35 * 1.8f,
				floatHeight - width / 35,
				floatHeight - width / 35 * 0.25f,
				floatHeight,
				floatHeight - width / 35 * 5,
				floatHeight - width / 35 * 5.5f,
				floatHeight - width / 35 * 4,
				floatHeight + width / 35 * 0.5f,
				floatHeight + width / 35 * 0.8f,
				floatHeight - width / 35 * 3,
				floatHeight - width / 35 * 2,
				floatHeight - width / 35 * 2.5f,
				floatHeight - width / 35 * 2,
		};
		startX = width / 2;
		startY = floatHeight - width / 35 * 6;
		stopX = width / 2;
		stopY = height;
		colors = new int[]{
			Color.parseColor(this.colors[11]), // 水颜色渐变上部
				Color.parseColor(this.colors[8]) }; // 水颜色渐变下部
		stops = new float[]{0.4f, 1f};
		linearGradient = new LinearGradient(
				startX, startY, stopX, stopY, colors, stops, Shader.TileMode.CLAMP);
		// This layer reuses the Paint made for the fourth band, which is already drawn; the shader
		// and path effect set here replace that band's.
		gradientPaint.setDither(true);
		gradientPaint.setShader(linearGradient);
		gradientPaint.setStyle(Paint.Style.FILL);
		gradientPaint.setPathEffect(new CornerPathEffect(unit * 5));

		drawWave(centerX, this.floatHeight, tempValues, canvas, gradientPaint);

		// 第二层水面
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(3);
		paint.setColor(Color.parseColor(this.colors[0]));
		paint.setPathEffect(cornerEffect);
		centerX = this.centerX;
		floatHeight = this.floatHeight - height / 15;
		tempValues = new float[]{
			floatHeight - width / 35,
				floatHeight - width / 35 - unit,
				floatHeight - width / 35,
				floatHeight - width / 35 * 0.5f,
				floatHeight - width / 35 * 0.25f,
				floatHeight + width / 35 * 0.25f,
				floatHeight,
				floatHeight,
				floatHeight,
				floatHeight - width / 35,
				floatHeight - width / 35 * 2,
				floatHeight - width / 35 * 2.5f,
				floatHeight - width / 35 * 3,
				floatHeight - width / 35 * 3.5f,
				floatHeight - width / 35 * 2.5f,
				floatHeight - width / 35};

		drawWave(centerX, this.floatHeight, tempValues, canvas, paint);

		// With 1080x1920 the left leaf has size 180 and spans y 1482 to 1842, the middle one 1674
		// to 1818 and the right one 1510 to 1750.
		paint.setStyle(Paint.Style.STROKE);
		// 左下
		drawLeaf(canvas, unit * 2,
				height - height / 5 - unit * 3,
				width / 6,
				path,
				paint, this.colors[0]
		);

		// 中下
		drawLeaf(canvas,
				width / 2,
				height - height / 10 - unit * 3,
				width / 15,
				path,
				paint, this.colors[0]);

		// 右下
		drawLeaf(canvas,
				width - width / 5,
				height - height / 6 - unit * 5,
				width / 9,
				path,
				paint, this.colors[0]);

	}
}
