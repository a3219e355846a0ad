/*
 * Draws a horizontal battery bar: a half-transparent track from w/5 to 9w/10 at mid height, a
 * solid segment from w/5 whose length follows percent, and the label text in the left fifth.
 * Outside preview mode, the constructor posts a ProgressRefresher after 350 ms and installs a
 * gesture listener, and scheduleRefresh posts it again. Preview mode shows a fixed 65. setTypeface
 * and refresh are empty, so text styling stays the paint default.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ProgressBarView extends RelativeLayout implements Refreshable {

	public int percent;

	public final float width;
	public final float height;
	public final String colorHex;
	public final float strokeWidth;
	public float progressWidth;

	public String label = "";
	public final Paint paint;
	public final Path path;
	public final Context context;

	public boolean longPressed;
	public boolean scrolled;
	public float touchX;
	public float touchY;

	public ProgressBarView(Context context, float width, float height, String colorHex, boolean isWidgetPreview) {
		super(context);

		this.context = context;
		this.width = width;
		this.height = height;
		this.colorHex = colorHex;
		// strokeWidth sets only the text size and text offset, not the bar thickness. For example,
		// width 400 gives 10.
		this.strokeWidth = width / 40f;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();

		if (isWidgetPreview) {

			percent = 65;
			label = "65";
		}

		else {

			Handler handler = new Handler();
			Runnable runnable = new ProgressRefresher(this);
			handler.postDelayed(runnable, 350);

			// Touch listener
			setOnTouchListener(new GestureTouchListener(context) {

				@Override
				public void onLongPressed() {

					longPressed = true;
					Launcher.showOverlay();
				}

				@Override
				public void refresh() {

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

							// A tap counts if it starts between 10% and 90% of the width, anywhere
							// in the height.
							if (touchX > (width / 10) && touchX < (width * 9 / 10f) && touchY > 0 && touchY < height) {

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

		// Do nothing
	}

	@Override
	public void refresh() {

		// Do nothing
	}

	@Override
	public void scheduleRefresh() {

		Handler handler = new Handler();
		Runnable runnable = new ProgressRefresher(this);
		handler.postDelayed(runnable, 350);
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Draw fixed bar
		paint.setStyle(Paint.Style.STROKE);
		// The bar thickness comes from height through ViewUtils2, independently of strokeWidth.
		ViewUtils2.setStrokeWidthProductQuotient(height, 50, 100, paint);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);

		// Prefixing "#80" to a six-digit RGB hex string gives an ARGB color with alpha 0x80, about
		// half opacity, for the track.
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);

		path.reset();
		path.moveTo(width / 5, height / 2);
		path.lineTo(width * 9 / 10f, height / 2);
		canvas.drawPath(path, paint);

		// Draw progress bar
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

		// The track spans w - w/5 - w/10 = 0.7w. For example, width 400 and percent 65 give 0.65 *
		// 280 = 182, so the fill ends at x = 262 while the track ends at 360.
		progressWidth = percent / 100f * (width - width / 5f - width / 10f);

		path.reset();
		path.moveTo(width / 5f, height / 2f);
		path.lineTo(width / 5f + progressWidth, height / 2);
		canvas.drawPath(path, paint);

		// Draw text
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		// The text size is scaled from strokeWidth by ViewHelper.
		ViewHelper.setScaledTextSize(strokeWidth, 3, 2, paint);

		path.reset();
		path.moveTo(0, height / 2f);
		path.lineTo(width / 5, height / 2);
		// The label is centered on the path from x = 0 to w/5, and the vertical offset of
		// strokeWidth/2 moves it below the bar's center line.
		canvas.drawTextOnPath(label, path, 0, strokeWidth / 2f, paint);
	}
}
