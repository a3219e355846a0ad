/*
 * Fills the view with one solid colour picked at construction. The constructor chooses a palette
 * from getPossibleColorList by textureIndex, falling back to the first palette when the index is
 * out of range. onDraw then fills the stored width by height rectangle with that palette's first
 * entry.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

public final class ColorBackgroundView extends ThemedLayout
{
	public Paint fillPaint;
	public String[] palette;

	public int height;
	public int width;


	/**
	 * displayWidth and displayHeight are kept as the far corner of the rectangle and are never
	 * replaced by the view's measured size.
	 */
	public ColorBackgroundView(Context context, int displayWidth, int displayHeight, int textureIndex) {
		super(context);

		this.width = displayWidth;
		this.height = displayHeight;

		List<String[]> possibleColors = getPossibleColorList();
		// An index outside 0 to size minus one selects entry 0, so with the ten palettes below,
		// textureIndex 10 or -1 gets the first palette.
		if (possibleColors != null && (textureIndex >= 0 && textureIndex < possibleColors.size())) {
			palette = possibleColors.get(textureIndex);
		}
		else {
			palette = possibleColors.get(0);
		}

		// fill paint
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}


	@Override
	public List<String[]> getPossibleColorList() {	
		LinkedList<String[]> list = new LinkedList<>();
		list.add(new String[] { "#c0a695" });
		list.add(new String[] { "#2641B2A1", "#C850C1", "#16171c", "#A43931", "#1D4350" });
		list.add(new String[] { "#26e52165", "#0d1137", "#41B2A1", "#79003E", "#ffedbc" });
		list.add(new String[] { "#26a2d5c6", "#077b8a", "#5c3c92", "#13547a", "#3AFFB9" });
		list.add(new String[] { "#26e1dd72", "#a8c66c", "#1b6535", "#1B1452", "#50c9c3" });
		list.add(new String[] { "#266e7874", "#ab3113", "#056e5f", "#d4d4d4", "#2b2621" });
		list.add(new String[] { "#2626495c", "#c4a35a", "#c66b3d", "#99B34D", "#33001b" });
		list.add(new String[] { "#26d9a5b3" , "#1868ae", "#c6d7eb", "#C38D9E", "#6dd5ed" });
		list.add(new String[] { "#26408ec6" , "#7a2048", "#1e2761", "#8D8741", "#485563" });
		list.add(new String[] { "#26e3b448", "#cbd18f", "#3a6b35", "#1e3c72", "#5CDB95" });
		return list;
	}


	/**
	 * Style and colour are reapplied and the string is parsed again on every draw. Only palette[0]
	 * is read, so the other entries of a palette have no effect here.
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.parseColor(palette[0]));

		canvas.drawRect(0f, 0f, width, height, fillPaint);
	}

}
