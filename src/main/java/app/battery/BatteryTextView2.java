/*
 * Draws a battery widget as two concentric rings in the configured color, with white percentage
 * text in the middle and the title near the bottom. Outside preview mode, the constructor posts a
 * PercentTextTask after 350 ms and installs a gesture listener, and scheduleRefresh posts the same
 * task again. The anonymous listener shares the touchX, touchY, longPressed and scrolled fields
 * with the view: ACTION_DOWN resets them, a long press or scroll sets a flag, and ACTION_UP checks
 * them before opening power usage.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

public final class BatteryTextView2 extends RelativeLayout implements Refreshable {

	public final float width;
	public final float halfHeight;
	public final float ringRadius;
	public final float centerY;
	public final float strokeWidth;
	public final TextPaint paint;
	public final int gap;

	public String title = "";
	public String value = "";
	public String colorHex;
	public int level;
	public Typeface typeface;
	public final Context context;

	public boolean longPressed;
	public boolean scrolled;
	public float touchX;
	public float touchY;

	public BatteryTextView2(Context context, float width, float height, String color, Typeface typeface,
			boolean isWidgetPreview) {
		super(context);

		this.context = context;
		this.width = width;

		halfHeight = height / 2;
		colorHex = color;
		this.typeface = typeface;

		// With height 240, halfHeight is 120, strokeWidth 2, gap 10, offset 15, ringRadius 75 and
		// centerY 75.
		strokeWidth = halfHeight / 60;
		// The int cast truncates, so a very small height gives gap 0 and removes every gap-based
		// offset.
		gap = (int)(5f * strokeWidth);
		float offset = gap * 3 / 2f;

		ringRadius = (halfHeight / 2) + offset;
		centerY = (height / 4) + offset;

		paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		title = context.getResources().getString(R.string.battery);

		if (isWidgetPreview) {

			// The preview uses the cached label and a fixed "70%" and gets no update task or touch
			// listener.
			title = LauncherState.widgetCache.get("BATTERY").label;
			value = "70%";
		}

		else {

			Handler handler = new Handler();
			Runnable runnable = new PercentTextTask(this);
			handler.postDelayed(runnable, 350);

			// Touch listener
			setOnTouchListener(new GestureTouchListener(context) {

				@Override
				public void onLongPressed() {

					// Marks the press so the ACTION_UP that ends it is not treated as a tap.
					longPressed = true;
					Launcher.showOverlay();
				}

				@Override
				public void refresh() {

					// Flags a scroll, and isTapGesture receives the flag on ACTION_UP.
					scrolled = true;
				}

				@Override
				public void onPreTouch(View v, MotionEvent event) {

					switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:

						touchX = event.getX();
						touchY = event.getY();
						longPressed = false;
						scrolled = false;
						break;

					case MotionEvent.ACTION_UP:

						float currentX = event.getX();
						float currentY = event.getY();
						if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, scrolled)) {

							// The vertical bound is twice the height, so any down point below the
							// top edge and within the width qualifies.
							if (touchX > 0 && touchX < width && touchY > 0 && touchY < (height * 2f)) {

								LauncherUtils.openPowerUsage(context);
							}
						}
						break;

					default:
						break;
					}
				}
			});
		}
	}

	public void setTypeface(Typeface typeface) {

		this.typeface = typeface;
		this.invalidate();
	}

	public void refresh() {

		// Reloads the title from resources, which also replaces a preview label.
		this.title = context.getResources().getString(R.string.battery);
		this.invalidate();
	}

	public void scheduleRefresh() {

		Handler handler = new Handler();
		Runnable runnable = new PercentTextTask(this);
		handler.postDelayed(runnable, 350);
	}

	public void drawCenteredText(String text, int xPos, int yPos, Paint paint, Canvas canvas) {

		int xPixel = xPos - (int)(paint.measureText(text) / 2f);
		int yPixel = (int)ViewUtils.baselineY(paint, paint.descent(), 2f, yPos);
		canvas.drawText(text, xPixel, yPixel, paint);
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Draw ring
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

		// The ring color is set from the color string here.
		ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setTypeface(typeface);
		canvas.drawCircle(width / 2, centerY + gap * 3, ringRadius, paint);
		// The inner ring sits two stroke widths inside the outer one. For example, ringRadius 75
		// with strokeWidth 2 gives 71, leaving a gap of one stroke width between the rings.
		canvas.drawCircle(width / 2, centerY + gap * 3, ringRadius - strokeWidth * 2f, paint);

		// Draw text
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);

		// The value text is larger than the title: halfHeight 120 gives size 40 for the value and
		// 30 for the title.
		paint.setTextSize(halfHeight / 3);
		drawCenteredText(value, (int)width / 2, (int)centerY + gap * 3, paint, canvas);

		paint.setTextSize(halfHeight / 4);
		// (int)halfHeight * 2 is about the full height, so the title is centered three gaps above
		// the bottom edge.
		drawCenteredText(title, (int)width / 2, (int)halfHeight * 2 - gap * 3, paint, canvas);
	}
}
