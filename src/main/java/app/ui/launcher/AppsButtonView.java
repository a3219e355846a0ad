/*
 * Draws a filled circle in a fixed colour string with a black plus sign inside, and the apps
 * string as white text along a line near the bottom. Sizes come from the constructor's width and
 * height. onDraw rebuilds the shared Path twice, first for the plus and then as the text baseline.
 */
package app.ui.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;

public final class AppsButtonView extends RelativeLayout {

	public Path path;
	public Paint fillPaint;
	public Paint textPaint;
	public int strokeWidth, centerX, centerY, radius, height, width;
	public String colorHex;
	public Typeface typeface;
	public Context context;

	public AppsButtonView(Context context, int width, int height) {
		super(context);
		this.context = context;
		this.typeface = typeface;
		if (width == 0 && height == 0) return;

		this.width = width;
		this.height = height;
		strokeWidth = width / 35;
		colorHex = "ff6d05";
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();

		centerX = width / 2;
		// With width 350 and height 420: strokeWidth 10, centre (175, 175), radius 145.
		centerY = height / 3 + height / 12;
		radius = centerX - strokeWidth * 3;
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Integer division: height 420 gives text size 84.
		textPaint.setTextSize(height / 5);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(typeface);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		fillPaint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
		canvas.drawCircle(centerX, centerY, radius, fillPaint);
		fillPaint.setColor(Color.BLACK);
		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStrokeWidth(strokeWidth);

		path.reset();
		// Each arm reaches half the radius on each side of the centre, 72 pixels for radius 145.
		path.moveTo(centerX, centerY - radius / 2);
		path.lineTo(centerX, centerY + radius / 2);

		path.moveTo(centerX - radius / 2, centerY);
		path.lineTo(centerX + radius / 2, centerY);
		canvas.drawPath(path, fillPaint);

		path.reset();
		// The baseline sits a twelfth of the height above the bottom, y 385 in the example. With
		// CENTER alignment, drawTextOnPath centres the text along this full-width line.
		path.moveTo(0, height - height / 12);
		path.lineTo(width, height - height / 12);
		// The string is read from resources on every draw.
		canvas.drawTextOnPath(context.getResources().getString(R.string.apps), path, 0, 0, textPaint);

	}
}
