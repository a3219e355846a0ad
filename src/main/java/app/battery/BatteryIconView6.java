/*
 * Draws a battery widget: a filled disc with the percentage text at the upper right, an arc around
 * it whose sweep follows level, a dot near the lower left joined to the disc by a line, and the
 * title written along a path at the bottom. Outside preview mode, the constructor posts a
 * BatteryUpdateTask after 350 ms and installs a gesture listener, and scheduleRefresh posts the
 * same task again. The touch fields are shared across the listener callbacks: ACTION_DOWN resets
 * them, a long press or scroll sets a flag, and ACTION_UP reads them to decide whether the tap
 * opens power usage.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

public final class BatteryIconView6 extends RelativeLayout implements Refreshable {

	public final int width;
	public final int height;
	public final RectF rect;
	public final Paint ringPaint;
	public final Paint textPaint;
	public final int gap;
	public final Path path;
	public final Context context;

	public String title = "";
	public String value = "";
	public String color;
	public int level;
	public final int ringRadius;
	public Typeface typeface;

	public boolean longPressed;
	public boolean scrolled;
	public float touchX;
	public float touchY;

	public BatteryIconView6(Context context, int width, int height, String color, Typeface typeface, boolean isWidgetPreview) {
		super(context);

		this.context = context;
		this.width = width;
		this.height = height;
		this.color = color;
		this.typeface = typeface;
		// gap is the size unit for the whole drawing: text size, dot radius, stroke widths and
		// offsets. For example, width 300 gives gap 10.
		gap = width / 30;

		rect = new RectF();
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Color.parseColor throws IllegalArgumentException on an unparsable string, so color must
		// be hex digits without the leading '#'.
		ringPaint.setColor(Color.parseColor("#" + color));

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(height / 4f);
		textPaint.setColor(Color.WHITE);

		// With width 300 this is 75 - 10 = 65, outside the disc of radius width/6 = 50, so the
		// level arc rings the disc and does not cover it.
		ringRadius = width / 4 - gap;
		title = context.getResources().getString(R.string.battery);

		path = new Path();

		if (isWidgetPreview) {

			// The preview shows the cached label and a fixed "70%" and gets neither an update task
			// nor a touch listener, so level stays 0 and no arc is drawn.
			title = LauncherState.widgetCache.get("BATTERY").label;
			value = "70%";
		}

		else {

			Handler handler = new Handler();
			Runnable runnable = new BatteryUpdateTask(this);
			handler.postDelayed(runnable, 350);

			// Touch listener
			setOnTouchListener(new GestureTouchListener(context) {

				@Override
				public void onLongPressed() {

					// Marks the gesture so that the following ACTION_UP does not also count as a
					// tap.
					longPressed = true;
					Launcher.showOverlay();
				}

				@Override
				public void refresh() {

					// The scrolled flag is passed to isTapGesture on ACTION_UP, which lets a
					// scroll suppress the tap.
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

							// The hit test uses the down point, not the up point. The region is
							// the right third of the width and the top quarter of the height:
							// width 300 and height 400 give x in (200, 300) and y in (0, 100).
							if (touchX > (width * 2f / 3) && touchX < width && touchY > 0 && touchY < (height / 4f)) {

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

	@Override
	public void setTypeface(Typeface typeface) {

		this.typeface = typeface;
		this.invalidate();
	}

	@Override
	public void refresh() {

		// Reloads the title from the string resource, which also replaces a preview label.
		this.title = context.getResources().getString(R.string.battery);
		this.invalidate();
	}

	@Override
	public void scheduleRefresh() {

		Handler handler = new Handler();
		Runnable runnable = new BatteryUpdateTask(this);
		handler.postDelayed(runnable, 350);
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// The paints are shared between passes and their style, size, color and alignment change
		// during the draw, so every value is set again at the start.
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(gap * 3);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);

		// Draw circle with text
		ringPaint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, ringPaint);

		// The disc is centered at (3w/4, w/4) with radius w/6. Both coordinates derive from width.
		canvas.drawCircle(width * 3 / 4f, width / 4f, width / 6f, ringPaint);
		// The baseline sits one gap below the disc center, which roughly centers the text
		// vertically.
		canvas.drawText(value, (width * 3 / 4f), (width / 4f) + gap, textPaint);

		// Draw anchor dot, connector line and level arc
		canvas.drawCircle(width / 6f, (height * 80) / 100f, gap, ringPaint);

		ringPaint.setStyle(Paint.Style.STROKE);

		ringPaint.setStrokeWidth(gap / 4f);
		path.reset();
		path.moveTo(gap, height - gap);
		path.lineTo(width / 2f, height - gap);
		// The connector runs from the anchor dot at (w/6, 0.8h) to the disc center and is drawn
		// before the arc.
		canvas.drawLine(width / 6f, (height * 80) / 100f, (width * 3) / 4f, width / 4f, ringPaint);

		ringPaint.setStrokeWidth(gap / 2f);
		rect.set((width * 3) / 4f - ringRadius, (width / 4f) - ringRadius, (width * 3) / 4f + ringRadius, (width / 4f) + ringRadius);
		// Angle 270 is the top in Android's clockwise arc angles. Level 50 sweeps 180 degrees, a
		// clockwise half ring from the top down to the bottom.
		canvas.drawArc(rect, 270, level * 3.6f, false, ringPaint);

		// Draw text
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, textPaint);
		textPaint.setTextAlign(Paint.Align.LEFT);
		path.reset();
		path.moveTo(gap, height - gap);
		path.lineTo(width / 2f, height - gap);
		// The title is left aligned on a horizontal path from (gap, h - gap) to (w/2, h - gap).
		canvas.drawTextOnPath(title, path, 0, 0, textPaint);
	}
}
