/*
 * Draws a two-color scene. The view is flooded with colors[0], a disc of colors[1] with a radius
 * of a quarter of the width sits at the centre, and a wavy shape in colors[0] covers everything
 * below a jagged line near mid-height, so only the disc's upper part shows. The constructor works
 * out every coordinate once from the width and height. onDraw reuses one path field, resetting it
 * before each shape, and draws the three layers in that order.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 *
 * Draw a wallpaper consisting of wave element
 */
public final class WaveWallpaper extends ThemedLayout {

	public Paint fillPaint;
	public Path path;
	public int width;
	public int height;
	/**
	 * Horizontal offsets are multiples of stepX = width / 60, with the suffix giving the multiple.
	 * At width 1080, stepX is 18, step3_5 is 63 and step15 is 270.
	 */
	public int step8;
	public int step9;
	public int step3_5;
	public int step3Half;
	public int step4_5;
	public int step5_5;
	public int step4;
	public int step5;
	public int step6;
	public int step15;
	public int yHalf;
	public int xThird;
	public int xTwoFifths;
	public int xFifth;
	public int step2;
	public Paint wavePaint;
	public String[] colors;
	public int step3;
	public int unitTiny;
	public int unitSmall;
	public int xHalf;
	public int stepX;
	public int unit10;
	public int stepHalf;
	public int unit14;
	public int unit20;
	public int unit16;
	public int unit15;
	public int unit13;
	public int unit12;
	public int radius;

	public WaveWallpaper(Context context, int width, int height, int schemeIndex) {
		super(context);
		List<String[]> colorList = getPossibleColorList();
		if (colorList != null && schemeIndex >= 0 && schemeIndex < colorList.size()) {
			colors = colorList.get(schemeIndex);
		} else {
			colors = colorList.get(0);
		}
		this.width = width;
		this.xTwoFifths = width * 2 / 5;
		this.xFifth = width / 5;
		this.radius = width / 4;
		this.xThird = width / 3;
		this.xHalf = width / 2;
		this.height = height;
		this.yHalf = height / 2;
		// Vertical offsets below yHalf are fractions of the height. At height 1920, unitTiny is
		// 48, unit15 is 128, and unit10 is 192, the deepest point of the wave.
		this.unitTiny = height / 40;
		this.unitSmall = height / 35;
		this.unit20 = height / 20;
		this.unit10 = height / 10;
		this.unit12 = height / 12;
		this.unit13 = height / 13;
		this.unit14 = height / 14;
		this.unit15 = height / 15;
		this.unit16 = height / 16;
		this.stepX = width / 60;
		this.stepHalf = stepX / 2;
		this.step2 = stepX * 2;
		this.step3 = stepX * 3;
		// Multiplying before dividing keeps half steps exact when stepX is even: 18 * 3 / 2 gives
		// 27. An odd stepX truncates, so 17 gives 25.
		this.step3Half = stepX * 3 / 2;
		this.step3_5 = stepX * 7 / 2;
		this.step4_5 = stepX * 9 / 2;
		this.step5_5 = stepX * 11 / 2;
		this.step4 = stepX * 4;
		this.step5 = stepX * 5;
		this.step6 = stepX * 6;
		this.step8 = stepX * 8;
		this.step9 = stepX * 9;
		this.step15 = stepX * 15;
		path = new Path();

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);

		// Rounding corners with radius width / 4 bends the straight-line wave outline into curves.
		// The same radius sizes the disc.
		wavePaint = ViewUtils.paintWithColor(fillPaint, Color.BLACK, 1);
		wavePaint.setStyle(Paint.Style.FILL);
		wavePaint.setPathEffect(new CornerPathEffect(radius));
	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> schemeList = new LinkedList<>();
		schemeList.add(new String[]{"#000000", "#F00F3C"});
		schemeList.add(new String[]{"#a2ab58", "#636363"});
		schemeList.add(new String[]{"#99f2c8", "#1f4037"});
		schemeList.add(new String[]{"#F0C27B", "#c377e0"});
		schemeList.add(new String[]{"#F4D993", "#704404"});
		schemeList.add(new String[]{"#C2D3DA", "#81A3A7"});
		schemeList.add(new String[]{"#F1F3F2", "#272424"});
		schemeList.add(new String[]{"#52591F", "#A3765D"});
		schemeList.add(new String[]{"#05ACD3", "#012172"});
		schemeList.add(new String[]{"#F3D4A0", "#D6618F"});
		schemeList.add(new String[]{"#bdc3c7", "#2c3e50"});
		return schemeList;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawColor(Color.BLACK);

		fillPaint.setColor(Color.parseColor(colors[0]));
		// Covers the full view in colors[0] on top of the black clear.
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.lineTo(0, 0);
		canvas.drawPath(path, fillPaint);

		// At width 1080 and height 1920, the disc is centred at (540, 960) and spans y 690 to
		// 1230.
		fillPaint.setColor(Color.parseColor(colors[1]));
		canvas.drawCircle(xHalf, yHalf, radius, fillPaint);

		wavePaint.setColor(Color.parseColor(colors[0]));
		path.reset();
		// The wave's top edge starts at mid-height on the left and moves between yHalf + unitTiny
		// and yHalf + unit10, with the xThird - stepX point stepping back left to form a notch. It
		// ends at yHalf + unit15 on the right. The filled shape then hides the part of the disc
		// below that line.
		path.moveTo(0, yHalf);
		path.lineTo(xFifth, yHalf);
		path.lineTo(xThird, yHalf + unitTiny);
		path.lineTo(xThird + stepX, yHalf + unitSmall);
		path.lineTo(xThird - stepX, yHalf + unit20);
		path.lineTo(xThird + stepHalf, yHalf + unit16);
		path.lineTo(xThird, yHalf + unit15);
		path.lineTo(xThird + stepX, yHalf + unit14);
		path.lineTo(xThird + step2, yHalf + unit10);
		path.lineTo(xTwoFifths, yHalf + unit15);
		path.lineTo(xTwoFifths + stepX, yHalf + unit10);
		path.lineTo(xTwoFifths + step3Half, yHalf + unit15);
		path.lineTo(xTwoFifths + step3, yHalf + unit10);
		path.lineTo(xTwoFifths + step3_5, yHalf + unit13);
		path.lineTo(xTwoFifths + step8, yHalf + unit10);
		path.lineTo(xTwoFifths + step8 + stepHalf, yHalf + unit10);
		path.lineTo(xTwoFifths + step9, yHalf + unit13);
		path.lineTo(xHalf + step3, yHalf + unit10);
		path.lineTo(xHalf + step4, yHalf + unit16);
		path.lineTo(xHalf + step4_5, yHalf + unit15);
		path.lineTo(xHalf + step5, yHalf + unit10);
		path.lineTo(xHalf + step5_5, yHalf + unit15);
		path.lineTo(xHalf + step6, yHalf + unit12);
		path.lineTo(xHalf + step15, yHalf + unit15);
		path.lineTo(width, yHalf + unit15);
		path.lineTo(width, height);
		path.lineTo(0, height);
		// Ending at (0, 0) runs up the left edge. The fill then closes back to (0, yHalf) along
		// that same edge, so this adds no area.
		path.lineTo(0, 0);
		canvas.drawPath(path, wavePaint);
	}
}
