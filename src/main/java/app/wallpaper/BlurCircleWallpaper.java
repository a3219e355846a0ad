/*
 * Animates a black screen with a fresh scatter of small dots and five pulsing spots, each a filled
 * circle under a blurred cross. The constructor picks a three-color scheme by index and stores the
 * size. onDraw clears to black and calls setWallPaper19, which moves every pulse's step and
 * direction on by one, re-centres a pulse at a random point once it has shrunk to its floor, and
 * then hands each pulse to drawPulse with one shared Paint. Pulse state lives in the public fields
 * and carries over from one draw to the next.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 *
 * draw a wallpaper of rain drop pulse
 */
public final class BlurCircleWallpaper extends ThemedLayout {

	public int width;
	public int height;
	public String[] colors;
	/**
	 * Each step is the current circle radius in pixels. The different starting values offset the
	 * five cycles, so the pulses do not peak on the same frame.
	 */
	public int pulse1Step = 0;
	public int pulse2Step = -4;
	public int pulse3Step = -2;
	public int pulse4Step = -6;
	public int pulse5Step = -8;
	/**
	 * Centres start at 0, so each pulse is drawn at the top-left corner until its first shrink
	 * ends and setWallPaper19 gives it a random position.
	 */
	public int circle1X;
	public int circle2X;
	public int circle3X;
	public int circle4X;
	public int circle5X;
	public int circle1Y;
	public int circle2Y;
	public int circle3Y;
	public int circle4Y;
	public int circle5Y;
	/**
	 * While a flag is false its step grows by one per draw. While it is true the step shrinks.
	 */
	public Boolean pulse1Expanding = false;
	public Boolean pulse2Expanding = false;
	public Boolean pulse3Expanding = false;
	public Boolean pulse4Expanding = false;
	public Boolean pulse5Expanding = false;
	public Random random;

	public BlurCircleWallpaper(Context context, int width, int height, int schemeIndex) {
		super(context);
		List<String[]> colorList = getPossibleColorList();
		// An index outside 0 to size - 1 falls back to scheme 0.
		if (colorList != null && schemeIndex >= 0 && schemeIndex < colorList.size()) {
			colors = colorList.get(schemeIndex);
		} else {
			colors = colorList.get(0);
		}
		this.width = width;
		this.height = height;

		int unit = width / 40;

		int centerY4 = height / 4 + height;
		int centerX2 = width / 2 + width;

		Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pathPaint.setStrokeWidth(3f);
		pathPaint.setColor(Color.parseColor(colors[0]));
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setPathEffect(new CornerPathEffect(30f));

		Paint wallpaperPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint wallpaperPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint wallpaperPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint wallpaperPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint wallpaperPaint5 = new Paint(Paint.ANTI_ALIAS_FLAG);

		configurePaint(wallpaperPaint1, unit / 2, colors[1]);
		configurePaint(wallpaperPaint2, unit / 4, colors[1]);
		configurePaint(wallpaperPaint3, unit / 3, colors[1]);
		configurePaint(wallpaperPaint4, unit / 3, colors[1]);
		configurePaint(wallpaperPaint5, unit / 4, colors[1]);


		Path path1 = new Path();
		Path path2 = new Path();
		Path path3 = new Path();
		Path path4 = new Path();
		Path path5 = new Path();
		Path path6 = new Path();

		int unit4 = width / 4;

		int rotateMove = 32 * (width / 40);
		path1.moveTo(centerX2 + rotateMove, centerY4 - (8 * unit4 + rotateMove));
		path1.lineTo(centerX2 - 8 * unit4 + rotateMove, centerY4 - rotateMove);

		path2.moveTo(centerX2 + rotateMove, centerY4 - (9 * unit4 + rotateMove));
		path2.lineTo(centerX2 - 9 * unit4 + rotateMove, centerY4 - rotateMove);

		path3.moveTo(centerX2 + rotateMove, centerY4 - (10 * unit4 + rotateMove));
		path3.lineTo(centerX2 - 10 * unit4 + rotateMove, centerY4 - rotateMove);

		path4.moveTo(centerX2 + rotateMove, centerY4 - (11 * unit4 + rotateMove));
		path4.lineTo(centerX2 - 11 * unit4 + rotateMove, centerY4 - rotateMove);

		path5.moveTo(centerX2 + rotateMove, centerY4 - (12 * unit4 + rotateMove));
		path5.lineTo(centerX2 - 12 * unit4 + rotateMove, centerY4 - rotateMove);


		path6.moveTo(centerX2 + rotateMove, centerY4 - (13 * unit4 + rotateMove));
		path6.lineTo(centerX2 - 13 * unit4 + rotateMove, centerY4 - rotateMove);

		// This one generator supplies both the dot positions and each pulse's new centre.
		random = new Random();
	}

	private void setWallPaper19(Canvas canvas) {
		int unit = width / 40;
		// A pulse grows to half a unit. At width 1080, unit is 27 and pulseMax is 13.
		int pulseMax = unit / 2;
		// scatter random dots
		Paint wallpaperPaint0 = new Paint(Paint.ANTI_ALIAS_FLAG);
		wallpaperPaint0.setStyle(Paint.Style.FILL);
		wallpaperPaint0.setDither(true);
		wallpaperPaint0.setStrokeJoin(Paint.Join.ROUND);
		wallpaperPaint0.setStrokeCap(Paint.Cap.ROUND);
		wallpaperPaint0.setStrokeWidth(3f);
		wallpaperPaint0.setColor(Color.parseColor(colors[2]));
		// At width 1080 this draws 360 dots of radius 5. Their positions are drawn anew on every
		// call, so the dots change each frame.
		int dotRadius = width / 200;
		for (int i = 0; i < width / 3; i++) {
			// nextInt throws when width or height is 0, so the view needs a positive size before
			// it is drawn.
			canvas.drawCircle(random.nextInt(width), random.nextInt(height), dotRadius, wallpaperPaint0);
		}

		// draw the pulse
		wallpaperPaint0.setColor(Color.parseColor(colors[1]));
		wallpaperPaint0.setStrokeWidth(unit / 2f);
		// move the pulse
		if (!pulse1Expanding) {
			// Each pulse climbs by one until it reaches pulseMax, flips, then falls by one to its
			// own floor, and only then jumps to a new random centre. With pulseMax 13, pulse 1
			// rises from 0 to 13 in 13 draws and falls back in 13.
			pulse1Step++;
			if (pulse1Step >= pulseMax) {
				pulse1Expanding = true;
			}
		} else {
			pulse1Step--;
			if (pulse1Step <= 0) {
				pulse1Expanding = false;
				circle1X = random.nextInt(width);
				circle1Y = random.nextInt(height);
			}
		}
		if (!pulse2Expanding) {
			pulse2Step++;
			if (pulse2Step >= pulseMax) {
				pulse2Expanding = true;
			}
		} else {
			pulse2Step--;
			// Floors below zero (-2, -5, -6, -8) lengthen the cycle. Pulse 5 runs from -8 up to 13
			// and back, 21 draws each way, and its step is negative for part of that time.
			if (pulse2Step <= -2) {
				pulse2Expanding = false;
				circle2X = random.nextInt(width);
				circle2Y = random.nextInt(height);
			}
		}
		if (!pulse3Expanding) {
			pulse3Step++;
			if (pulse3Step >= pulseMax) {
				pulse3Expanding = true;
			}
		} else {
			pulse3Step--;
			if (pulse3Step <= -5) {
				pulse3Expanding = false;
				circle3X = random.nextInt(width);
				circle3Y = random.nextInt(height);
			}
		}
		if (!pulse4Expanding) {
			pulse4Step++;
			if (pulse4Step >= pulseMax) {
				pulse4Expanding = true;
			}
		} else {
			pulse4Step--;
			if (pulse4Step <= -6) {
				pulse4Expanding = false;
				circle4X = random.nextInt(width);
				circle4Y = random.nextInt(height);
			}
		}
		if (!pulse5Expanding) {
			pulse5Step++;
			if (pulse5Step >= pulseMax) {
				pulse5Expanding = true;
			}
		} else {
			pulse5Step--;
			if (pulse5Step <= -8) {
				pulse5Expanding = false;
				circle5X = random.nextInt(width);
				circle5Y = random.nextInt(height);
			}
		}

		// The pulses are drawn in order 1 to 5, so a later pulse paints over an earlier one where
		// they overlap.
		drawPulse(canvas, wallpaperPaint0, circle1X, circle1Y, pulse1Step, unit);
		drawPulse(canvas, wallpaperPaint0, circle2X, circle2Y, pulse2Step, unit);
		drawPulse(canvas, wallpaperPaint0, circle3X, circle3Y, pulse3Step, unit);
		drawPulse(canvas, wallpaperPaint0, circle4X, circle4Y, pulse4Step, unit);
		drawPulse(canvas, wallpaperPaint0, circle5X, circle5Y, pulse5Step, unit);

	}

	/**
	 * Draws a sharp filled circle of radius pulseStep in colors[1], then a blurred plus sign in
	 * colors[0] whose arms reach pulseStep + 2 and whose stroke is eight times that. For pulseStep
	 * 10, each arm runs 12 pixels from the centre with a 96-pixel stroke under a 30-pixel normal
	 * blur. The shared paint keeps that blur after the call returns.
	 */
	public final void drawPulse(Canvas canvas, Paint wallpaperPaint0, int circleX, int circleY, int pulseStep, int unit) {
		int pulsePlus = pulseStep + 2;

		// The shared paint still carries the previous pulse's blur, so clearing it here keeps this
		// circle sharp.
		wallpaperPaint0.setMaskFilter(null);
		wallpaperPaint0.setColor(Color.parseColor(colors[1]));
		canvas.drawCircle(circleX, circleY, pulseStep, wallpaperPaint0);

		// draw the cross
		wallpaperPaint0.setColor(Color.parseColor(colors[0]));
		wallpaperPaint0.setStrokeWidth(pulsePlus * 8);
		wallpaperPaint0.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));
		canvas.drawLine(circleX - pulsePlus, circleY, circleX + pulsePlus, circleY, wallpaperPaint0);
		canvas.drawLine(circleX, circleY - pulsePlus, circleX, circleY + pulsePlus, wallpaperPaint0);
		// Leaves the paint at a third of a unit wide. The next pulse's cross sets its own width
		// before drawing.
		wallpaperPaint0.setStrokeWidth(unit / 3f);
	}

	/**
	 *
	 * @param wallpaperPaint wallpaper paint
	 * @param paintWidth base stroke width, widened by half
	 * @param color color
	 */
	public final void configurePaint(Paint wallpaperPaint, int paintWidth, String color) {
		// Uses integer division, so a paintWidth of 13 gives 19 and a paintWidth of 1 gives 1.
		wallpaperPaint.setStrokeWidth(paintWidth + paintWidth / 2);
		wallpaperPaint.setColor(Color.parseColor(color));
		wallpaperPaint.setStyle(Paint.Style.STROKE);
		wallpaperPaint.setDither(true);
		wallpaperPaint.setStrokeJoin(Paint.Join.ROUND);
		wallpaperPaint.setStrokeCap(Paint.Cap.ROUND);
		// The SOLID blur keeps the stroke opaque and adds an 8-pixel glow outside it.
		wallpaperPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID));
	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> schemeList = new LinkedList<>();
		// Every scheme repeats one hue three times: index 0 with a 26 alpha byte tints the
		// crosses, index 1 is opaque and fills the circles, and index 2 with a 73 alpha byte
		// colors the dots.
		schemeList.add(new String[]{"#2687CEFA", "#87CEFA", "#7387CEFA"});
		schemeList.add(new String[]{"#26FFCD02", "#FFCD02", "#73FFCD02"});
		schemeList.add(new String[]{"#260BD318","#0BD318","#730BD318"});
		schemeList.add(new String[]{"#26FF0000","#FF0000","#73FF0000"});
		schemeList.add(new String[]{"#2601FDD7","#01FDD7","#7301FDD7"});
		schemeList.add(new String[]{"#26FF2D55","#FF2D55","#73FF2D55"});
		schemeList.add(new String[]{"#26C86EDF","#C86EDF","#73C86EDF"});
		schemeList.add(new String[]{"#26808000","#808000","#73808000"});
		schemeList.add(new String[]{"#26F0A30A","#F0A30A","#73F0A30A"});
		schemeList.add(new String[]{"#26A04000","#A04000","#73A04000"});
		schemeList.add(new String[]{"#26CCCCCC","#CCCCCC","#73CCCCCC"});
		schemeList.add(new String[]{"#2676608A","#76608A","#7376608A"});
		schemeList.add(new String[]{"#2687794E","#87794E","#7387794E"});
		schemeList.add(new String[]{"#26D80073","#D80073","#73D80073"});
		schemeList.add(new String[]{"#266D8764","#6D8764","#736D8764"});
		schemeList.add(new String[]{"#26825A2C","#825A2C","#73825A2C"});
		schemeList.add(new String[]{"#264d79ff","#4d79ff","#734d79ff"});
		schemeList.add(new String[]{"#26ff6600","#ff6600","#73ff6600"});//orange
		schemeList.add(new String[]{"#266A00FF","#6A00FF","#736A00FF"});//blue violet
		schemeList.add(new String[]{"#261BA1E2","#1BA1E2","#731BA1E2"});
		return schemeList;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Logs the draw time in milliseconds, prefixed with the class name, under the tag
		// wallpaperTime.
		long start = System.currentTimeMillis();
		canvas.drawColor(Color.BLACK);
		setWallPaper19(canvas);
		Log.d("wallpaperTime", BlurCircleWallpaper.class.getSimpleName() +"-"+ (System.currentTimeMillis() - start) );
	}
}
