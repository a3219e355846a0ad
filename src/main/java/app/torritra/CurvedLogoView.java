/*
 * Draws a filled rectangle of the given size in the color held by colorHex and writes the label
 * along a path laid over it with the current typeface. The constructor derives stroke, corner and
 * text sizes from the width. onDraw rebuilds both paths on every draw, so changes to colorHex,
 * typeface or label show after the next invalidate. When isPro is false, a SearchTapListener
 * handles touches and writes press state back into the public touch fields.
 */
package app.torritra;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;
import app.wallpaper.WaveMath;

public final class CurvedLogoView extends RelativeLayout implements TypefaceListener {

	public final Context context;
	public final Activity activity;

	public String colorHex;
	public Path path;
	public Paint paint;
	public int width;
	public int height;
	public CornerPathEffect pathEffect;
	public int strokeWidth;

	public String label = "";
	public TextPaint textPaint;
	public Typeface typeface;
	public boolean pressed;
	public boolean cancelled;
	public float touchX;
	public float touchY;

	public CurvedLogoView(final Context context, final Activity activity,
			final int width, int height,
			Typeface typeface, final boolean isPro) {
		super(context);
		this.context = context;
		this.typeface = typeface;
		this.activity = activity;

		// Drawing fields are created only when at least one dimension is nonzero; with both zero
		// they stay unset.
		if (width == 0 && height == 0) {
		} else {

			this.width = width;
			this.height = height;
			// Integer division: width 700 gives 20, so the corner radius is 60 and the text size
			// 50; widths under 35 give 0.
			strokeWidth = width / 35;
			colorHex = "FFFFFF";
			path = new Path();
			pathEffect = new CornerPathEffect(3 * strokeWidth);
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setPathEffect(pathEffect);
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextAlign(Paint.Align.LEFT);
			textPaint.setTextSize(2 * strokeWidth + strokeWidth / 2f);
			textPaint.setColor(Color.GRAY);
			label =context.getResources().getString(R.string.google);
			if (!isPro) {
				setOnTouchListener(new SearchTapListener(this, context, width,
						height));
			}
		}
	}

	@Override
	public void applyTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public void reloadLabels() {
		label =context.getResources().getString(R.string.google);
		invalidate();
		
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// The color is parsed again on each draw, so a new colorHex needs no other setup.
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.lineTo(0, 0);
		path.close();
		canvas.drawPath(path, paint);
		textPaint.setTypeface(typeface);
		// The same Path is reused for the text baseline once the rectangle has been drawn.
		path.reset();					
		GeometryHelper.moveToOffset(height, 3f, height, path, 2 * strokeWidth);
		WaveMath.lineToDivided(height, 3f, height, path, width);
		canvas.drawTextOnPath(label, path, 0, 0, textPaint);
	}

}
