/*
 * Paints a static backdrop from a palette chosen at construction, which supplies a solid
 * background color and an accent color. Each onDraw fills the canvas, draws twelve straight lines
 * shaded by a horizontal black-white-black gradient, then fills one accent polygon over them. The
 * constructor fixes the size, palette, gradient and both paints, and onDraw only reads them and
 * rebuilds the shared path, so the size passed in has to match the canvas being drawn.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class GradientLinesBackdrop extends ThemedLayout
{
	public int width  = 0;
	public int height = 0;
	/**
	 * A sixtieth of the width, truncated: a 1080-pixel width gives 18, so the polygon corners that
	 * onDraw insets by unit * 4 sit 72 pixels from the right edge.
	 */
	public int unit   = 0;

	public Path path;

	public Paint                linePaint;
	public Paint                ditheredPaint;
	public final LinearGradient gradient;
	public String[]             palette;

	public GradientLinesBackdrop(final Context context, final int screenWidth, final int screenHeight, final int index)
	{
		super(context);

		this.width = screenWidth;
		this.height = screenHeight;
		this.unit = this.width / 60;

		final List<String[]> possibleColorList = getPossibleColorList();
		// An index outside the list's range falls back to the first palette rather than failing.
		if (possibleColorList == null || index < 0 || index >= possibleColorList.size())
		{
			this.palette = possibleColorList.get(0);
		}
		else
		{
			this.palette = possibleColorList.get(index);
		}


		this.path = new Path();

		// The gradient varies only along x, from width/10 to width at mid-height. For a 1080 width
		// it is black up to about x 302, white at 594 and black again from about 886, and CLAMP
		// keeps black beyond both ends, so every line is brightest where it crosses the middle of
		// the screen.
		gradient = new LinearGradient(
				this.width / 10,
				this.height / 2,
				this.width,
				this.height / 2,
				new int[]{Color.BLACK, Color.WHITE, Color.BLACK},
				new float[]{0.2f, 0.50f, 0.80f},
				Shader.TileMode.CLAMP);

		ditheredPaint = new Paint();
		ditheredPaint.setDither(true);


		linePaint = GeometryHelper.setStyleAndCreatePaint(ditheredPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.FILL);
		// palette[1] is the accent that fills the polygon, while onDraw reads palette[0] for the
		// background.
		linePaint.setColor(Color.parseColor(palette[1]));
	}

	@Override
	public List<String[]> getPossibleColorList()
	{
		List<String[]> colorList = new LinkedList<String[]>();
		colorList.add(new String[]{"#010101", "#BC0013"});
		colorList.add(new String[]{"#171518", "#0B3CEB"});
		colorList.add(new String[]{"#171518", "#5FFBF1"});
		colorList.add(new String[]{"#171518", "#7282EB"});
		colorList.add(new String[]{"#171518", "#ED8E96"});
		colorList.add(new String[]{"#171518", "#6CC870"});
		colorList.add(new String[]{"#171518", "#C9AD79"});
		colorList.add(new String[]{"#171518", "#ED8EAB"});
		colorList.add(new String[]{"#171518", "#8E9AED"});
		colorList.add(new String[]{"#171518", "#EDBB8E"});

		return colorList;
	}

	@Override
	public final void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);
		// Filling the whole canvas first erases the previous frame, since all later calls draw
		// over it.
		canvas.drawColor(Color.parseColor(palette[0]));
		ditheredPaint.setShader(gradient);
		// Every line ends on the right edge. The first six start on the left edge at falling
		// heights and the last six start on the top edge at growing x, so they fan out toward the
		// right side; for a 1080 by 1920 screen this first one runs from (0,480) to (1080,1920).
		canvas.drawLine(0, this.height / 4, this.width, this.height, ditheredPaint);
		canvas.drawLine(0, this.height / 5, this.width, this.height - this.height / 6, ditheredPaint);
		canvas.drawLine(0, this.height / 6, this.width, this.height - this.height / 3, ditheredPaint);
		canvas.drawLine(0, this.height / 7, this.width, this.height - this.height / 2 + this.height / 30, ditheredPaint);
		canvas.drawLine(0, this.height / 10, this.width, this.height - this.height / 2 - this.height / 30, ditheredPaint);
		canvas.drawLine(0, this.height / 50, this.width, this.height - this.height / 2 - this.height / 8, ditheredPaint);
		canvas.drawLine(0, 0, this.width, this.height - this.height / 2 - this.height / 6, ditheredPaint);
		canvas.drawLine(this.width / 10, 0, this.width, this.height - this.height / 2 - this.height / 5, ditheredPaint);
		canvas.drawLine(this.width / 5, 0, this.width, this.height - this.height / 2 - this.height / 4, ditheredPaint);
		canvas.drawLine(this.width / 4, 0, this.width, this.height / 5, ditheredPaint);
		canvas.drawLine(this.width / 3, 0, this.width, this.height / 6, ditheredPaint);
		canvas.drawLine(this.width / 2, 0, this.width, this.height / 7, ditheredPaint);


		// The path object is reused across frames, so without the reset each draw would append
		// another copy of the outline.
		this.path.reset();
		// For 1080 by 1920 the vertices are (432,0), (1008,832), (1080,640), (1080,400),
		// (1008,544), (648,0) and (540,0), and the FILL style closes the shape back to the start.
		// Drawing it after the lines puts the accent band on top of them.
		this.path.moveTo(this.width * 2 / 5, 0);
		this.path.lineTo(this.width - this.unit * 4, this.height / 3 + this.height / 10);
		this.path.lineTo(this.width, this.height / 3);
		this.path.lineTo(this.width, this.height / 3 - this.height / 8);
		this.path.lineTo(this.width - this.unit * 4, this.height / 3 - this.height / 20);
		this.path.lineTo(this.width * 3 / 5, 0);
		this.path.lineTo(this.width / 2, 0);
		canvas.drawPath(this.path, linePaint);
	}
}
