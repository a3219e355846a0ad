/*
 * Strokes two thin outlines in colorHex. The outer frame's bottom edge stops at a notch and slants
 * down to the full height on the right; the inner outline is a closed rectangle. The geometry is
 * fixed in the constructor, and onDraw rebuilds and draws both shapes each time with one Path and
 * one Paint.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class OutlineFrameView extends RelativeLayout implements TypefaceListener {

	public Path outlinePath;
	public Paint outlinePaint;
	public int inset, width, height, strokeWidth, notchX,notchY,notchWidth, bottomEdge;
	public String colorHex = "";

	public OutlineFrameView(Context context, int width, int height, String colorHex) {
		super(context);
		// The frame's own height is 70% of the view, and the early return fires only when both
		// width and this height are zero.
		int frameHeight = height * 7 / 10;
		if (width == 0 && frameHeight == 0) return;

		this.width = width;
		strokeWidth = width / 40;
		this.colorHex = colorHex;
		this.height = height;
		// With width 400 and height 500: frameHeight 350, inset 8, bottomEdge 342, notchX 264,
		// notchY 32, notchWidth 80, strokeWidth 10.
		inset = frameHeight / 40;
		bottomEdge = frameHeight - inset;
		notchX = width - inset * 17;
		notchY = inset * 4;
		notchWidth = strokeWidth * 8;

		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outlinePath = new Path();

	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		outlinePaint.setStrokeWidth(strokeWidth / 6f);
		outlinePaint.setStyle(Paint.Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, outlinePaint);

		outlinePath.reset();
		outlinePath.moveTo(0, bottomEdge);
		outlinePath.lineTo(notchX, bottomEdge);
		// In the example this slants from (264, 342) to (392, 500), so the outer frame reaches
		// below bottomEdge on the right.
		outlinePath.lineTo(width - inset, height);

		outlinePath.lineTo(width - inset, height);
		outlinePath.lineTo(width - inset, inset);

		outlinePath.lineTo(inset, inset);
		outlinePath.lineTo(0, bottomEdge);
		canvas.drawPath(outlinePath, outlinePaint);

		outlinePath.reset();
		// notchY serves as both offsets of the inner rectangle, giving corners (32, 32) and (320,
		// 310) in the example.
		outlinePath.moveTo(notchY, notchY);
		outlinePath.lineTo(width - notchWidth, notchY);
		outlinePath.lineTo(width - notchWidth, bottomEdge - notchY);
		outlinePath.lineTo(notchY, bottomEdge - notchY);
		outlinePath.close();
		canvas.drawPath(outlinePath, outlinePaint);

	}

	@Override
	public final void applyTypeface(final Typeface typeface) {
	}

	@Override
	public final void reloadLabels() {
	}
}
