/*
 * Draws a vertical two-color gradient and over it two grids of rounded-square outlines: a 3 by 5
 * grid and a 4 by 6 grid shifted up and left, so the squares overlap. The constructor chooses a
 * four-entry palette and, only for a non-zero size, builds the paints, rect and path that onDraw
 * and drawTile reuse. onDraw ends by handing this frame's start time to ViewUtils.logElapsed.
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

import paint.AngleMath;

public final class RoundRectGridWallpaper extends ThemedLayout {
	public int width;
	public int height;
	public int unit;
	public int radius;
	public int colGap;
	public int rowGap;
	public Paint strokePaint, fillPaint;
	public Paint gradientPaint;
	public RectF rect;
	public int currentX;
	public int currentY;
	public Path path;
	public String[] colors;
	public long lastFrameTime = System.currentTimeMillis();

	public RoundRectGridWallpaper(Context context, int width, int height, int colorIndex) {
		super(context);
		List<String[]> colorList = getPossibleColorList();
		if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size())
			colors = colorList.get(colorIndex);
		else colors = colorList.get(0);
		this.width = width;
		this.height = height;
		// The paints, rect and path are created only for a non-zero width and height; onDraw and
		// drawTile use them directly, so the view must be built with a real size before it is
		// drawn.
		if (!(width == 0 || height == 0)) {
			this.width = width;
			this.height = height;
			// With 1080x1920 this gives unit 18, corner radius 36, rowGap 408, colGap 360 and,
			// after integer division, stroke width 13.
			unit = this.width / 60;
			radius = unit * 2;
			rowGap = this.height / 4 - unit * 4;
			colGap = this.width / 3;

			rect = new RectF();
			path = new Path();
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(unit * 3 / 4);
			fillPaint = AngleMath.paintWithParsedColor(colors[0], strokePaint, 1);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setColor(Color.parseColor(colors[1]));

			LinearGradient linearGradient = new LinearGradient(
					this.width / 2, 0, this.width / 2, this.height,
					new int[]{Color.parseColor(colors[2]),
							Color.parseColor(colors[3])},
					new float[]{0f, 1f}, Shader.TileMode.CLAMP);
			gradientPaint = new Paint();
			gradientPaint.setDither(true);
			gradientPaint.setStyle(Paint.Style.FILL);
			gradientPaint.setShader(linearGradient);
		}
	}

	/**
	 * size is half the side: the square spans size each way from the center, outlined with
	 * strokePaint using corner radius radius.
	 */
	public final void drawTile(Canvas canvas, int centerX, int centerY, int size) {
		rect.set(centerX - size, centerY - size, centerX + size, centerY + size);
		canvas.drawRoundRect(rect, radius, radius, strokePaint);
	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> temp = new LinkedList<>();
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#FFA43931", "#FF1D4350"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#79003E", "#ffedbc"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#13547a", "#3AFFB9"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#FD2BA9", "#dfa579"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#1B1452", "#50c9c3"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#99B34D", "#33001b"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#C38D9E", "#6dd5ed"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#8D8741", "#485563"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#2F2FA2", "#ffdde1"});
		temp.add(new String[]{"#0D000000", "#0DFFFFFF", "#1e3c72", "#5CDB95"});

		return temp;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long currentTime = System.currentTimeMillis();
		lastFrameTime = currentTime;
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.close();
		canvas.drawRect(new RectF(0, 0, width, height), gradientPaint);

		// First grid: 3 columns by 5 rows of tiles with half-side width/6; for 1080x1920 the
		// columns sit at x 108, 540 and 972, and the rows run from y 137 in steps of 408.
		currentX = width / 10;
		int cols = 3, rows = 5;
		for (int i = 0; i < cols; i++) {
			currentY = height / 14;
			for (int j = 0; j < rows; j++) {
				drawTile(canvas, currentX, currentY, width / 6);
				currentY += rowGap;
			}
			currentX += width / 15 + colGap;
		}

		// The second grid starts above and left of the screen, 4 by 6 tiles at x -108, 324, 756
		// and 1188 and y from -71, so its squares cross those of the first grid.
		currentX = -width / 10;
		for (int i = 0; i < 4; i++) {
			currentY = -height / 27;
			for (int j = 0; j < 6; j++) {
				drawTile(canvas, currentX, currentY, width / 6);
				currentY += rowGap;
			}
			currentX += width / 15 + colGap;
		}
		// lastFrameTime, set at the start of this call, goes to ViewUtils.logElapsed with a label
		// built by ViewHelper.appendClassNameAndTime.
		Class<RoundRectGridWallpaper> wallpaperClass = RoundRectGridWallpaper.class;
		StringBuilder builder = new StringBuilder();
		ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(wallpaperClass, builder, "-"),
				lastFrameTime, builder, "wallpaperTime");
	}
}
