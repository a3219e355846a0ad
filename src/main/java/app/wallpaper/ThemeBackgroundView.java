/*
 * Paints a fixed scene of circles, layered building outlines and ground bands onto a canvas, using
 * one palette of hex colour strings. The constructor turns the given width and height into integer
 * pixel offsets and picks a palette by index, padding it to full length from the first palette. It
 * then builds the gradient and corner effects that onDraw reuses. onDraw draws back to front on
 * every call, so later shapes cover earlier ones. It shares one Paint and one Path across all
 * shapes, resetting the path and setting style, mask filter and path effect again before each
 * group.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BlurMaskFilter;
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

public final class ThemeBackgroundView extends ThemedLayout {

	public int SCREEN_WIDTH;
	public int SCREEN_HEIGHT;

	/**
	 * Base length: one sixtieth of the width, truncated, so width 1080 gives 18. Radii, corner
	 * rounding and the small offsets below are multiples or fractions of it.
	 */
	public int UNIT;

	public int LINE_HEIGHT;

	public int REF_1;
	public int REF_2;
	public int REF_3;

	public int CIRCLE_1_X;
	public int CIRCLE_2_OFFSET;
	public int SMALL_CIRCLE_R;
	public int BOTTOM_CIRCLE_X;

	public int HALF_WIDTH;

	public int RECT_1_TX;
	public int RECT_3_TX;
	public int RECT_1_TW;
	public int RECT_3_TW;

	public int RECT_2_TX;
	public int RECT_2_RIGHT;
	public int RECT_2_TW;
	public int RECT_2_INSET;

	public int SMALL_RECT_1_X;
	public int SMALL_RECT_W;
	public int SMALL_RECT_H;
	public int SMALL_RECT_2_Y;
	public int SMALL_RECT_2_X;

	public int TRIANGLE_X;
	public int LIGHT_X;

	/**
	 * Fractions of UNIT, truncated by integer division: with UNIT 18 these are 4, 1 and 27. A
	 * width below 720 makes DOOR_GAP 0, so every offset it adds vanishes.
	 */
	public int ACCENT_DELTA;
	public int DOOR_GAP;
	public int LIGHT_X_SPACING;

	/**
	 * Vertical positions as percentages of the height, truncated; height 1920 gives LIGHT_Y_STEP
	 * 172, LIGHT_Y_START 595 and LIGHT_Y_END 768.
	 */
	public int CIRCLE_1_Y;
	public int RECT_1_TY;
	public int LIGHT_Y_STEP;
	public int REF_U;
	public int RECT_2_TY;
	public int LIGHT_Y_START;
	public int LIGHT_Y_END;

	/**
	 * Palette read by onDraw, 16 entries long after the constructor's merge; each entry is a
	 * string that Color.parseColor accepts.
	 */
	public String[] colors;

	/**
	 * Shared by every shape in onDraw; its colour, style, mask filter and path effect persist
	 * between draws, so each step sets what it needs before drawing.
	 */
	public Paint paint;
	public Path path;

	public CornerPathEffect cornerPathEffectRoof;
	public CornerPathEffect cornerPathEffectContain;
	public CornerPathEffect cornerPathEffectContainLarge;

	/**
	 * Built once from palette entries 6, 7 and 6, so it must be created after the palette merge;
	 * onDraw only assigns it to line.
	 */
	public final LinearGradient SHADER_PAINT;
	public Paint line;

	/**
	 * Blur radius of 8 pixels, not scaled by UNIT, which gives the glow layers a soft edge.
	 */
	public BlurMaskFilter blurMaskFilter;

	public ThemeBackgroundView(Context ctx, int width, int height, int colorIndex) {
		super(ctx);
		SCREEN_WIDTH = width;
		SCREEN_HEIGHT = height;
		UNIT = width / 60;

		LINE_HEIGHT = 3 * height / 10;

		REF_1 = 9 * height / 20;
		REF_2 = 11 * height / 20;
		REF_3 = 46 * height / 100;

		CIRCLE_1_X = 9 * UNIT;
		CIRCLE_2_OFFSET = 8 * UNIT;
		SMALL_CIRCLE_R = 3 * UNIT;
		BOTTOM_CIRCLE_X = 30 * UNIT;

		HALF_WIDTH = width / 2;

		RECT_1_TX = 82 * width / 100;
		RECT_3_TX = 89 * width / 100;
		RECT_1_TW = 61 * width / 100;
		RECT_3_TW = 90 * width / 100;

		RECT_2_TX = 80 * width / 100;
		RECT_2_RIGHT = 86 * width / 100;
		RECT_2_TW = 64 * width / 100;
		RECT_2_INSET = 3 * width / 100;

		SMALL_RECT_1_X = 20 * width / 100;
		SMALL_RECT_W = 10 * width / 100;
		SMALL_RECT_H = 25 * width / 100;
		SMALL_RECT_2_Y = 1 * width / 100;
		SMALL_RECT_2_X = 49 * width / 100;

		TRIANGLE_X = 11 * width / 100;
		LIGHT_X = 22 * width / 100;

		ACCENT_DELTA = 1 * UNIT / 4;
		DOOR_GAP = 1 * UNIT / 12;
		LIGHT_X_SPACING = 3 * UNIT / 2;

		CIRCLE_1_Y = 7 * height / 100;
		RECT_1_TY = 25 * height / 100;
		LIGHT_Y_STEP = 9 * height / 100;
		REF_U = 5 * height / 100;
		RECT_2_TY = 28 * height / 100;
		LIGHT_Y_START = 31 * height / 100;
		LIGHT_Y_END = 40 * height / 100;

		// An out-of-range index falls back to palette 0. onDraw and the gradient read palette
		// entries 0 through 15; a shorter palette takes the entries it lacks from palette 0.
		List<String[]> list = getPossibleColorList();
		if (list != null && colorIndex >= 0 && colorIndex < list.size())
			this.colors = list.get(colorIndex);
		else
			this.colors = list.get(0);
		// Example: palette 3 has five entries, so full ends up as those five followed by entries 5
		// through 15 of palette 0.
		String[] full = list.get(0).clone();
		System.arraycopy(this.colors, 0, full, 0, this.colors.length);
		this.colors = full;

		new RectF();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();

		// Corner radii of 6, 3 and 9 units, used for the ground bands, the right-hand buildings
		// and the left building.
		cornerPathEffectRoof = new CornerPathEffect(6 * UNIT);
		cornerPathEffectContain = new CornerPathEffect(3 * UNIT);
		cornerPathEffectContainLarge = new CornerPathEffect(9 * UNIT);

		// Runs from (0, 0.4h) to (w/2, 1.1h), blending entry 6 into entry 7 at 80% and back to
		// entry 6 at the end; REPEAT restarts the pattern beyond that span.
		SHADER_PAINT = new LinearGradient(
				0, 2 * height / 5.0f,
				HALF_WIDTH,
				11 * height / 10.0f,
				new int[]{Color.parseColor(this.colors[6]), Color.parseColor(this.colors[7]),
						Color.parseColor(this.colors[6])},
				new float[]{0, 0.8f, 1},
				Shader.TileMode.REPEAT);
		line = new Paint(Paint.ANTI_ALIAS_FLAG);

		blurMaskFilter = new BlurMaskFilter(8,
				BlurMaskFilter.Blur.NORMAL);
	}

	@Override
	public List<String[]> getPossibleColorList() {
		LinkedList<String[]> colorList = new LinkedList<String[]>();
		colorList.add(new String[] {"#232647", "#2f2d52", "#4e3753",
				"#8030384d", "#392c56", "#d5dbec", "#a1a6c4", "#cfd6e9", "#d4dde4",
				"#80FFFFFF", "#0b1225", "#7671c7", "#0b1225", "#a5555e",
				"#3b504b", "#3d3767"});

		colorList.add(new String[] {"#2641B2A1", "#C850C1", "#16171c",
				"#A43931", "#1D4350"});

		colorList.add(new String[] {"#26e52165", "#0d1137", "#41B2A1",
				"#79003E", "#ffedbc"});

		colorList.add(new String[] {"#26a2d5c6", "#077b8a", "#5c3c92",
				"#13547a", "#3AFFB9"});

		colorList.add(new String[] {"#26e1dd72", "#a8c66c", "#1b6535",
				"#1B1452", "#50c9c3"});

		colorList.add(new String[] {"#6e7874", "#ab3113", "#056e5f",
				"#d4d4d4", "#2b2621"});

		colorList.add(new String[] {"#2626495c", "#c4a35a", "#c66b3d",
				"#99B34D", "#33001b"});

		colorList.add(new String[] {"#26d9a5b3", "#1868ae", "#c6d7eb",
				"#C38D9E", "#6dd5ed"});

		colorList.add(new String[] {"#26408ec6", "#7a2048", "#1e2761",
				"#8D8741", "#485563"});

		colorList.add(new String[] {"#26e3b448", "#cbd18f", "#3a6b35",
				"#1e3c72", "#5CDB95"});
		return colorList;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);

		// Background.
		paint.setColor(Color.parseColor(colors[0]));
		// Drawn one unit beyond each edge so no border strip stays unpainted; everything after is
		// drawn over it.
		canvas.drawRect(-UNIT, -UNIT, SCREEN_WIDTH + UNIT, SCREEN_HEIGHT
				+ UNIT, paint);

		// Shining Circles.
		paint.setColor(Color.parseColor(colors[1]));
		canvas.drawCircle(CIRCLE_1_X, CIRCLE_1_Y, 12 * UNIT, paint);
		paint.setColor(Color.parseColor(colors[2]));
		canvas.drawCircle(SCREEN_WIDTH - CIRCLE_2_OFFSET, 12 * SCREEN_HEIGHT / 100.0f,
				SMALL_CIRCLE_R, paint);
		paint.setColor(Color.parseColor(colors[3]));
		canvas.drawCircle(SCREEN_WIDTH - 15 * UNIT, SCREEN_HEIGHT / 10.0f,
				5 * UNIT, paint);

		// Solid Circles
		paint.setColor(Color.parseColor(colors[1]));
		canvas.drawCircle(SCREEN_WIDTH - CIRCLE_1_X, LINE_HEIGHT,
				15 * UNIT, paint);
		paint.setColor(Color.parseColor(colors[4]));
		canvas.drawCircle(4 * UNIT, LINE_HEIGHT, SMALL_CIRCLE_R, paint);

		// Main buildings.
		paint.setColor(Color.parseColor(colors[9]));
		paint.setMaskFilter(blurMaskFilter);
		paint.setPathEffect(cornerPathEffectContain);
		path.reset();
		path.moveTo(RECT_1_TX, RECT_1_TY);
		path.lineTo(RECT_3_TX, RECT_1_TY);
		path.lineTo(RECT_3_TX, REF_2);
		path.lineTo(RECT_1_TW, REF_2);
		path.lineTo(RECT_1_TW, RECT_1_TY);
		path.lineTo(RECT_1_TX, RECT_1_TY);
		canvas.drawPath(path, paint);
		paint.setColor(Color.parseColor(colors[10]));
		path.reset();
		path.moveTo(RECT_1_TX, RECT_1_TY + ACCENT_DELTA);
		path.lineTo(RECT_3_TW, RECT_1_TY + ACCENT_DELTA);
		path.lineTo(RECT_3_TW, REF_2);
		path.lineTo(RECT_1_TW + ACCENT_DELTA, REF_2);
		path.lineTo(RECT_1_TW + ACCENT_DELTA, RECT_1_TY + ACCENT_DELTA);
		path.lineTo(RECT_1_TX, RECT_1_TY + ACCENT_DELTA);
		canvas.drawPath(path, paint);
		// Blur is cleared before the solid fill so its edges stay sharp over the glow.
		paint.setMaskFilter(null);
		paint.setColor(Color.parseColor(colors[0]));
		path.reset();
		path.moveTo(RECT_1_TX, RECT_1_TY + ACCENT_DELTA);
		path.lineTo(RECT_3_TW - ACCENT_DELTA, RECT_1_TY + ACCENT_DELTA);
		path.lineTo(RECT_3_TW - ACCENT_DELTA, REF_2);
		path.lineTo(RECT_1_TW + ACCENT_DELTA, REF_2);
		path.lineTo(RECT_1_TW + ACCENT_DELTA, RECT_1_TY + ACCENT_DELTA);
		path.lineTo(RECT_1_TX, RECT_1_TY + ACCENT_DELTA);
		canvas.drawPath(path, paint);

		// Repeats the three-layer block every LIGHT_Y_STEP from RECT_1_TY while base stays at or
		// under 34% of the height. With height 1920, base is 480 and then 652, so two blocks are
		// drawn.
		for (float base = RECT_1_TY; base <= 34 * SCREEN_HEIGHT / 100.0f; base += LIGHT_Y_STEP) {
			// Colour, blur and path effect are set again on each pass because the previous pass
			// ended with the blur cleared and the colour at entry 0.
			paint.setColor(Color.parseColor(colors[9]));
			paint.setMaskFilter(blurMaskFilter);
			paint.setPathEffect(cornerPathEffectContain);
			path.reset();
			path.moveTo(RECT_2_TX, CIRCLE_1_Y + base);
			path.lineTo(RECT_2_RIGHT, CIRCLE_1_Y + base);
			path.lineTo(RECT_2_RIGHT, LIGHT_Y_STEP + base);
			path.lineTo(RECT_2_TW, LIGHT_Y_STEP + base);
			path.lineTo(RECT_2_TW, CIRCLE_1_Y + base);
			path.lineTo(RECT_2_TX, CIRCLE_1_Y + base);
			canvas.drawPath(path, paint);
			paint.setColor(Color.parseColor(colors[10]));
			path.reset();
			path.moveTo(RECT_2_TX, RECT_2_INSET + base);
			path.lineTo(RECT_2_RIGHT, RECT_2_INSET + base);
			path.lineTo(RECT_2_RIGHT, REF_U + base);
			path.lineTo(RECT_2_TW, REF_U + base);
			path.lineTo(RECT_2_TW, RECT_2_INSET + base);
			path.lineTo(RECT_2_TX, RECT_2_INSET + base);
			canvas.drawPath(path, paint);
			paint.setMaskFilter(null);
			paint.setColor(Color.parseColor(colors[0]));
			path.reset();
			path.moveTo(RECT_2_TX, ACCENT_DELTA + base + RECT_2_INSET);
			path.lineTo(RECT_2_RIGHT, ACCENT_DELTA + base + RECT_2_INSET);
			path.lineTo(RECT_2_RIGHT, LIGHT_Y_STEP + base - ACCENT_DELTA);
			path.lineTo(RECT_2_TW + ACCENT_DELTA, LIGHT_Y_STEP + base
					- ACCENT_DELTA);
			path.lineTo(RECT_2_TW + ACCENT_DELTA, ACCENT_DELTA + base
					+ RECT_2_INSET);
			path.lineTo(RECT_2_TX, ACCENT_DELTA + base + RECT_2_INSET);
			canvas.drawPath(path, paint);
		}

		// The left building uses the larger corner radius. Its outline spans from 10% of the width
		// to the middle and down to REF_2.
		paint.setColor(Color.parseColor(colors[9]));
		paint.setMaskFilter(blurMaskFilter);
		paint.setPathEffect(cornerPathEffectContainLarge);
		path.reset();
		path.moveTo(SMALL_RECT_1_X, RECT_1_TY);
		path.lineTo(HALF_WIDTH, RECT_1_TY);
		path.lineTo(HALF_WIDTH, REF_2);
		path.lineTo(SMALL_RECT_W, REF_2);
		path.lineTo(SMALL_RECT_W, RECT_2_TY);
		path.lineTo(SMALL_RECT_W, RECT_1_TY);
		path.lineTo(SMALL_RECT_H, RECT_1_TY);
		canvas.drawPath(path, paint);
		paint.setMaskFilter(null);
		paint.setColor(Color.parseColor(colors[0]));
		path.reset();
		path.moveTo(SMALL_RECT_1_X, RECT_1_TY + DOOR_GAP);
		path.lineTo(HALF_WIDTH - DOOR_GAP, RECT_1_TY + DOOR_GAP);
		path.lineTo(HALF_WIDTH - DOOR_GAP, REF_2);
		path.lineTo(SMALL_RECT_W + DOOR_GAP, REF_2);
		path.lineTo(SMALL_RECT_W + DOOR_GAP, RECT_2_TY + DOOR_GAP);
		path.lineTo(SMALL_RECT_W + DOOR_GAP, RECT_1_TY + DOOR_GAP);
		path.lineTo(SMALL_RECT_H, RECT_1_TY + DOOR_GAP);
		canvas.drawPath(path, paint);

		// White layer drawn over the fill and then covered by an entry-0 fill set in by another
		// DOOR_GAP, which leaves a thin white rim.
		paint.setColor(Color.WHITE);
		path.reset();
		path.moveTo(SMALL_RECT_1_X, RECT_1_TY + DOOR_GAP + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_2_X + DOOR_GAP, RECT_1_TY + DOOR_GAP + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_2_X + DOOR_GAP, REF_2);
		path.lineTo(TRIANGLE_X + DOOR_GAP, REF_2);
		path.lineTo(TRIANGLE_X + DOOR_GAP, RECT_2_TY + DOOR_GAP + SMALL_RECT_2_Y);
		path.lineTo(TRIANGLE_X, RECT_1_TY + DOOR_GAP + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_H, RECT_1_TY + DOOR_GAP + SMALL_RECT_2_Y);
		canvas.drawPath(path, paint);

		paint.setColor(Color.parseColor(colors[0]));
		path.reset();
		path.moveTo(SMALL_RECT_1_X, DOOR_GAP * 2 + RECT_1_TY + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_2_X, DOOR_GAP * 2 + RECT_1_TY + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_2_X, REF_2);
		path.lineTo(DOOR_GAP * 2 + TRIANGLE_X, REF_2);
		path.lineTo(DOOR_GAP * 2 + TRIANGLE_X, DOOR_GAP * 2 + RECT_2_TY + SMALL_RECT_2_Y);
		path.lineTo(DOOR_GAP * 2 + TRIANGLE_X, DOOR_GAP * 2 + RECT_1_TY + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_H, DOOR_GAP * 2 + RECT_1_TY + SMALL_RECT_2_Y);
		canvas.drawPath(path, paint);

		paint.setColor(Color.parseColor(colors[11]));
		// Strokes the top and right edges of the white layer in entry 11, DOOR_GAP wide; a width
		// of 0 draws a one-pixel hairline. The large corner effect still applies.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DOOR_GAP);
		path.reset();
		path.moveTo(SMALL_RECT_1_X, RECT_1_TY + DOOR_GAP + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_2_X + DOOR_GAP, RECT_1_TY + DOOR_GAP + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_2_X + DOOR_GAP, REF_2);
		canvas.drawPath(path, paint);

		path.reset();
		path.moveTo(SMALL_RECT_1_X, RECT_1_TY + DOOR_GAP + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_2_X + DOOR_GAP, RECT_1_TY + DOOR_GAP + SMALL_RECT_2_Y);
		path.lineTo(SMALL_RECT_2_X + DOOR_GAP, REF_2);
		canvas.drawPath(path, paint);

		// Path effect is cleared and fill style restored; otherwise the stroke settings would
		// carry over to the circles below.
		paint.setPathEffect(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(colors[12]));

		// One large circle per step from LIGHT_Y_START to LIGHT_Y_END. With height 1920 the
		// circles sit at y 595 and 767, two in all, since 767 stays at or under 768.
		for (float base = LIGHT_Y_START; base <= LIGHT_Y_END; base += LIGHT_Y_STEP) {
			canvas.drawCircle(LIGHT_X, base, 4 * UNIT, paint);
		}

		paint.setColor(Color.parseColor(colors[13]));
		canvas.drawCircle(LIGHT_X + LIGHT_X_SPACING, LIGHT_Y_START, 2 * UNIT,
				paint);
		paint.setColor(Color.parseColor(colors[14]));
		canvas.drawCircle(LIGHT_X - LIGHT_X_SPACING, LIGHT_Y_START + UNIT,
				LIGHT_X_SPACING, paint);

		paint.setColor(Color.parseColor(colors[15]));

		canvas.drawCircle(UNIT / 2.0f + LIGHT_X, LIGHT_Y_END, 5 * UNIT / 2.0f, paint);

		// Ground band in entry 5. It runs from 35% of the height at the left edge, slants down to
		// REF_1, crosses to 88% of the width and drops to REF_2 at the right edge. Filling closes
		// it along the bottom, and the 6-unit corner effect rounds its bends.
		paint.setColor(Color.parseColor(colors[5]));
		paint.setPathEffect(cornerPathEffectRoof);
		path.reset();
		path.moveTo(0, 35 * SCREEN_HEIGHT / 100.0f);
		path.lineTo(3 * SCREEN_WIDTH / 25.0f, REF_1);
		path.lineTo(22 * SCREEN_WIDTH / 25.0f, REF_1);
		path.lineTo(SCREEN_WIDTH, REF_2);
		path.lineTo(SCREEN_WIDTH, SCREEN_HEIGHT);
		path.lineTo(0, SCREEN_HEIGHT);
		canvas.drawPath(path, paint);

		// A second, lower band filled with the gradient through line, a separate Paint, so paint's
		// state is left as it was.
		line.setPathEffect(cornerPathEffectRoof);
		line.setShader(SHADER_PAINT);
		line.setDither(true);
		path.reset();
		path.moveTo(0, 36 * SCREEN_HEIGHT / 100.0f);
		path.lineTo(TRIANGLE_X, REF_3);
		path.lineTo(RECT_3_TX, REF_3);
		path.lineTo(SCREEN_WIDTH, REF_2);
		path.lineTo(SCREEN_WIDTH, SCREEN_HEIGHT);
		path.lineTo(0, SCREEN_HEIGHT);
		canvas.drawPath(path, line);

		paint.setPathEffect(null);

		// Two circles in entry 8 near the bottom, drawn last so they sit over both ground bands.
		paint.setColor(Color.parseColor(colors[8]));
		canvas.drawCircle(CIRCLE_1_X, 4 * SCREEN_HEIGHT / 5.0f, 10 * UNIT, paint);
		canvas.drawCircle(BOTTOM_CIRCLE_X, 7 * SCREEN_HEIGHT / 10.0f, 7 * UNIT, paint);
	}
}
