/*
 * Paints a bar filled with colorHex and the google string in bold black text, and can attach a
 * SearchTouchListener that opens the search app on a tap. The listener writes the touch position
 * and the cancelled and longPressed flags into this view's public fields. applyTypeface and
 * reloadLabels update the typeface or label and call invalidate. onDraw re-applies all text
 * settings to textPaint each time, so either change shows on the next draw.
 */
package app.ui.launcher;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class GoogleSearchBar extends RelativeLayout implements TypefaceListener {

	public Path path;
	public Paint fillPaint;
	public Paint textPaint;
	public int strokeWidth, height, width;
	public String label = "", colorHex;
	public boolean cancelled, longPressed;
	public float touchX, touchY;
	public Typeface typeface;

	public final Context context;
	public final Activity activity;

	public GoogleSearchBar(Context context, final Activity activity, int width, int height, final Typeface typeface,
			boolean noOperation) {
		super(context);
		this.context = context;
		this.typeface = typeface;
		this.activity = activity;
		// A zero-by-zero bar returns before creating paints or attaching the touch listener.
		if (width == 0 && height == 0) return;

		this.width = width;
		this.height = height;
		strokeWidth = width / 35;
		colorHex = "ff6d05";
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();

		label = context.getResources().getString(R.string.google);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Passing noOperation as true gives a display-only bar with no touch handling.
		if (!noOperation) setOnTouchListener(new SearchTouchListener(this, context, width, height));
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textPaint.setTextAlign(Paint.Align.LEFT);
		// Text is two thirds of the bar height, 60 for height 90.
		textPaint.setTextSize(height * 2 / 3f);
		textPaint.setFakeBoldText(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface(typeface);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
		path.reset();
		// This rectangle covers the whole view and is filled with colorHex.
		path.moveTo(0, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.lineTo(0, 0);
		path.close();
		canvas.drawPath(path, fillPaint);

		path.reset();
		// The helpers build the text baseline from the height, 4f, twice strokeWidth and the
		// width, and the label is drawn along it.
		GeometryHelper.moveToOffset(height, 4f, height, path, strokeWidth * 2);
		WaveMath.lineToDivided(height, 4f, height, path, width);
		canvas.drawTextOnPath(label, path, 0, 0, textPaint);

	}

	@Override
	public final void applyTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public final void reloadLabels() {
		label = context.getResources().getString(R.string.google);
		invalidate();
	}
}
