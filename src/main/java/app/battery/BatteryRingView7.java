/*
 * Draws a white ring with the battery percentage centered in it and the title near the bottom, all
 * sized from the height. Outside preview mode, the constructor posts a PercentUpdater6 after 350
 * ms and attaches an IconTouchListener2, and scheduleRefresh posts the same updater again. The
 * updater receives this view, so the public value and level fields are open to it.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryRingView7 extends RelativeLayout implements Refreshable {

	public final float width;
	public final float radius;
	public final float ringRadius;
	public final float centerY;
	public final float strokeWidth;
	public final Paint paint;
	public final int gap;

	public String title = "";
	public String value = "";
	public int level;
	public Typeface typeface;
	public final Context context;

	public boolean longPressed;
	public boolean scrolled;
	public float touchY;
	public float touchX;

	public BatteryRingView7(Context context, float width, float height, Typeface typeface,
			boolean isWidgetPreview) {
		super(context);

		this.context = context;
		this.width = width;

		this.typeface = typeface;

		// Every size derives from height. For example, height 240 gives radius 120, strokeWidth 2,
		// gap 10, offset 15, ringRadius 75 and centerY 75.
		float halfHeight = height / 2;
		radius = halfHeight;
		strokeWidth = radius / 60;
		// gap is truncated to int, so for small heights it can become 0 and the offsets collapse.
		gap = (int)(5f * strokeWidth);
		float offset = gap * 3 / 2f;

		ringRadius = (radius / 2) + offset;
		centerY = height / 4 + offset;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		if (isWidgetPreview) {

			title = LauncherState.widgetCache.get("BATTERY").label;
			value = "70%";
		}

		else {

			title = context.getResources().getString(R.string.battery);

			Handler handler = new Handler();
			Runnable runnable = new PercentUpdater6(this);
			handler.postDelayed(runnable, 350);

			// Touch listener
			setOnTouchListener(new IconTouchListener2(this, context, width, height, context));
		}
	}

	public void setTypeface(Typeface typeface) {

		this.typeface = typeface;
		this.invalidate();
	}

	public void refresh() {

		this.title = context.getResources().getString(R.string.battery);
		this.invalidate();
	}

	public void scheduleRefresh() {

		Handler handler = new Handler();
		Runnable runnable = new PercentUpdater6(this);
		handler.postDelayed(runnable, 350);
	}

	public void drawCenteredText(String text, int xPos, int yPos, Paint paint, Canvas canvas) {

		// The text is centered horizontally by moving left by half its measured width.
		int xPixel = xPos - (int)(paint.measureText(text) / 2f);
		// The vertical position comes from ViewUtils.baselineY using the paint's descent, so yPos
		// is meant as the text's vertical center, not its baseline.
		int yPixel = (int)ViewUtils.baselineY(paint, paint.descent(), 2f, yPos);
		canvas.drawText(text, xPixel, yPixel, paint);
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Draw ring
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(Color.WHITE);
		// The ring is drawn in white with strokeWidth and is centered one gap below centerY.
		canvas.drawCircle(width / 2, centerY + gap, ringRadius, paint);

		// Draw text
		paint.setTypeface(typeface);
		paint.setStyle(Paint.Style.FILL);

		paint.setTextSize(radius / 3);
		drawCenteredText(value, (int)width / 2, (int)centerY + gap, paint, canvas);

		paint.setTextSize(radius / 3);
		// (int)radius * 2 is roughly the full height. With height 240 and gap 10, the title is
		// centered at y = 240 - 50 = 190.
		drawCenteredText(title, (int)width / 2, (int)radius * 2 - gap * 5, paint, canvas);
	}
}
