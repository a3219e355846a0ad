/*
 * Paints a static backdrop of layered flat polygons. The constructor picks one six-color palette
 * and stores the size, and each onDraw clears to black, fills the whole area with palette[5], then
 * fills a series of triangles and quadrilaterals over it. One path and one fill paint are reused
 * for every layer, each reset and recolored before its shape, and later layers cover earlier ones,
 * so the drawing order decides what shows. Coordinates are integer fractions of the stored width
 * and height, which need to match the canvas.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class MountainBackdrop extends ThemedLayout
{

	public String[] palette;

	/**
	 * Path used to draw mountains
	 */
	public Path path;
	public Paint fillPaint;
	public Paint shadowPaint;
	public Paint highlightPaint;
	/**
	 * Values used internally to generate mountains
	 */
	public int width = 0;
	public int height = 0;
	/**
	 * step is width/60 truncated, which is 18 for a 1080 width; it sets the gap along the top edge
	 * between the palette[0] triangle and the middle of the width.
	 */
	public int step = 0;

	/**
	 * Constructor
	 *
	 * @param context     {@link Context}
	 * @param screenWidth {@link Integer} screen width
	 * @param screenHeight  {@link Integer} screen height
	 */
	public MountainBackdrop(final Context context, final int screenWidth, final int screenHeight, final int index)
	{
		super(context);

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
		this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);

		shadowPaint = ViewUtils.paintWithColor(fillPaint, Color.BLACK, Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setStyle(Paint.Style.FILL);

		highlightPaint = ViewUtils.paintWithColor(shadowPaint, Color.WHITE, Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setColor(Color.parseColor("#26ffffff"));

		this.width = screenWidth;
		this.height = screenHeight;
		this.step = this.width / 60;
	}

	@Override
	public List<String[]> getPossibleColorList()
	{
		List<String[]> colorList = new LinkedList<String[]>();
		// Each palette needs six entries, because onDraw reads indices 0 through 5. Where an entry
		// has eight hex digits, Color.parseColor takes the first two as alpha, so that layer
		// blends with whatever lies beneath it.
		colorList.add(new String[]{"#16171c", "#7B5716", "#2A2E3A", "#2e5a54", "#0D0D17", "#192723"});
		colorList.add(new String[]{"#2641B2A1", "#C850C1", "#16171c", "#A43931", "#1D4350", "#26FFCD02"});
		colorList.add(new String[]{"#26e52165", "#0d1137", "#41B2A1", "#79003E", "#ffedbc", "#260BD318"});
		colorList.add(new String[]{"#26a2d5c6", "#077b8a", "#5c3c92", "#13547a", "#3AFFB9", "#2687CEFA"});
		colorList.add(new String[]{"#26e1dd72", "#a8c66c", "#1b6535", "#1B1452", "#50c9c3", "#26FF2D55"});
		colorList.add(new String[]{"#2626495c", "#c4a35a", "#c66b3d", "#99B34D", "#33001b", "#26C86EDF"});
		colorList.add(new String[]{"#26d9a5b3", "#1868ae", "#c6d7eb", "#C38D9E", "#6dd5ed", "#26808000"});
		colorList.add(new String[]{"#26408ec6", "#7a2048", "#1e2761", "#8D8741", "#485563", "#26F0A30A"});
		colorList.add(new String[]{"#26e3b448", "#cbd18f", "#3a6b35", "#1e3c72", "#5CDB95", "#26CCCCCC"});

		return colorList;
	}

	@Override
	public final void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);

		// clear canvas
		canvas.drawColor(Color.BLACK);

		// background
		this.path.reset();
		// This rectangle covers the whole canvas, so the black clear only shows through where
		// palette[5] is translucent.
		this.fillPaint.setColor(Color.parseColor(palette[5]));
		this.path.moveTo(0, 0);
		this.path.lineTo(this.width, 0);
		this.path.lineTo(this.width, this.height);
		this.path.lineTo(0, this.height);
		this.path.lineTo(0, 0);
		canvas.drawPath(this.path, this.fillPaint);

		this.path.reset();
		// For 1080 by 1920 this layer is (0,0), (1080,1728), (1080,864), (540,0): a wedge that
		// runs from the top-left corner and widens toward the right edge.
		this.fillPaint.setColor(Color.parseColor(palette[4]));
		this.path.moveTo(0, 0);
		this.path.lineTo(this.width, this.height * 9 / 10);
		this.path.lineTo(this.width, this.height / 2 - this.height / 20);
		this.path.lineTo(this.width / 2, 0);
		this.path.lineTo(0, 0);
		canvas.drawPath(this.path, this.fillPaint);

		this.path.reset();
		// A band whose right end spans y 1728 to 1766 for a 1920 height, because height/50
		// truncates 38.4 to 38, and whose left end runs from (0,640) up to the corner.
		this.fillPaint.setColor(Color.parseColor(palette[3]));
		this.path.moveTo(this.width, this.height * 9 / 10);
		this.path.lineTo(this.width, this.height * 9 / 10 + this.height / 50);
		this.path.lineTo(0, this.height / 3);
		this.path.lineTo(0, 0);
		this.path.lineTo(this.width, this.height * 9 / 10);
		canvas.drawPath(this.path, this.fillPaint);

		this.path.reset();
		// The top-left triangle (0,0), (522,0), (0,640) for 1080 by 1920, stopping step pixels
		// short of the middle of the top edge.
		this.fillPaint.setColor(Color.parseColor(palette[0]));
		this.path.moveTo(0, 0);
		this.path.lineTo(this.width / 2 - this.step, 0);
		this.path.lineTo(0, this.height / 3);
		this.path.lineTo(0, 0);
		canvas.drawPath(this.path, this.fillPaint);

		this.path.reset();
		this.fillPaint.setColor(Color.parseColor(palette[1]));
		// Fills the strip between that triangle and the line from (540,0) to (0,880), which is
		// step pixels wide at the top and widens to height/8 at the left edge.
		this.path.moveTo(this.width / 2, 0);
		this.path.lineTo(this.width / 2 - this.step, 0);
		this.path.lineTo(0, this.height / 3);
		this.path.lineTo(0, this.height / 3 + this.height / 8);
		this.path.lineTo(this.width / 2, 0);
		canvas.drawPath(this.path, this.fillPaint);

		this.path.reset();
		this.fillPaint.setColor(Color.parseColor(palette[1]));
		this.path.moveTo(this.width / 2, 0);
		this.path.lineTo(this.width / 2 - this.step, 0);
		this.path.lineTo(0, this.height / 3);
		this.path.lineTo(0, this.height / 3 + this.height / 8);
		this.path.lineTo(this.width / 2, 0);
		canvas.drawPath(this.path, this.fillPaint);

		this.path.reset();
		// The quadrilateral (0,880), (540,0), (1080,0), (0,1728) shares its upper-left edge with
		// the palette[1] strip and covers most of the upper right, including parts of the
		// palette[4] wedge.
		this.fillPaint.setColor(Color.parseColor(palette[2]));
		this.path.moveTo(0, this.height / 3 + this.height / 8);
		this.path.lineTo(this.width / 2, 0);
		this.path.lineTo(this.width, 0);
		this.path.lineTo(0, this.height * 9 / 10);
		this.path.lineTo(0, this.height / 3 + this.height / 8);
		canvas.drawPath(this.path, this.fillPaint);

		this.path.reset();
		// The bottom layer (0,1920), (1080,1920), (1080,1766), (0,640) is drawn last, and its top
		// edge is the lower edge of the palette[3] band, so it hides the lower parts of all
		// earlier layers.
		this.fillPaint.setColor(Color.parseColor(palette[0]));
		this.path.moveTo(0, this.height);
		this.path.lineTo(this.width, this.height);
		this.path.lineTo(this.width, this.height * 9 / 10 + this.height / 50);
		this.path.lineTo(0, this.height / 3);
		this.path.lineTo(0, this.height);
		canvas.drawPath(this.path, this.fillPaint);
	}
}
