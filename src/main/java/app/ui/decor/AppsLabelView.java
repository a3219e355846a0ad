/*
 * Draws a centred white text label with a horizontal underline beneath it, sized from the width
 * and height given at construction. The label is read from a string resource. reloadLabels
 * re-reads it and shortens it, and applyTypeface swaps the typeface. Both call invalidate, so
 * onDraw repaints with the new state; it sets colour, size and typeface on the shared TextPaint on
 * every pass.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

import com.alvaria.hitech.compactlauncher.R;

public final class AppsLabelView extends RelativeLayout implements TypefaceListener {

	public Path underlinePath;
	public int padding, width, height;
	public TextPaint textPaint;
	public String label = "";
	public Typeface typeface;
	public final Context context;

	public AppsLabelView(Context context, int width, int height, final Typeface typeface) {
		super(context);
		this.typeface = typeface;
		this.context = context;
		if (width == 0 && height == 0) return;

		this.width = width;
		this.height = height;
		// With width 400, padding is 10, so the underline runs from x 10 to x 390.
		padding = width / 40;
		label = context.getResources().getString(R.string.apps);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		underlinePath = new Path();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(height / 3f);
		textPaint.setTypeface(typeface);

		underlinePath.reset();
		// The underline sits at 80% of the height: for height 120 that is y 96, below text drawn
		// at size 40.
		underlinePath.moveTo(padding, height * 8 / 10f);
		underlinePath.lineTo(width - padding, height * 8 / 10f);

		int positionX = width / 2 - (int) (textPaint.measureText(label) / 2f);
		float descent = textPaint.descent();
		// ascent is negative, so subtracting the mean of ascent and descent puts the glyphs'
		// vertical middle on the view's middle.
		int positionY = (int) (height / 2 - (textPaint.ascent() + descent) / 2f);
		canvas.drawText(label, positionX, positionY, textPaint);
		// The same paint, switched to STROKE, draws the underline in the text's colour.
		textPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(underlinePath, textPaint);
	}

	@Override
	public final void reloadLabels() {
		label = context.getResources().getString(R.string.apps);
		// Cuts the label with a trailing ellipsis so it fits a third of the width.
		label = (String) TextUtils.ellipsize(label, textPaint, width / 3f, TextUtils.TruncateAt.END);
		invalidate();
	}

	@Override
	public final void applyTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}
}
