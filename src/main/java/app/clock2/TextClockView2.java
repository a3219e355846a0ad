/*
 * Draws the current time as text along a horizontal path and, outside preview, opens alarms on a
 * tap. Outside preview the constructor schedules a first time update and installs a gesture
 * listener that writes the view's own press fields. updateTime posts a single update 350 ms later
 * that formats the time and invalidates. refreshTime and startUpdates only call it, so repeated
 * updates depend on callers.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

@SuppressWarnings("ALL")
public final class TextClockView2 extends RelativeLayout implements TimeWidget {

	public final Paint paint;
	public final Path path;
	public String timeText = "";
	public final float radius, strokeWidth, size;
	public Calendar calendar;

	public final Context context;
	
	public float touchX, touchY;
	public boolean clicked;
	public boolean longPressed;

	public TextClockView2(Context context, float screenWidth, float screenHeight, boolean preview) {
		super(context);
		this.context = context;
		this.size = screenWidth;
		// radius holds the screen height and size holds the width; both set text size and path
		// placement in onDraw.
		this.radius = screenHeight;
		// For width 1080, strokeWidth is 27, so the text path starts at x 108 and a tap must press
		// right of x 81.
		strokeWidth = screenWidth / 40;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		if (preview) {
			timeText = "07:58";
		} else {
			updateTime();
			setOnTouchListener(new GestureTouchListener(context) {
				@Override
				public void onLongPressed() {
					clicked = true;
					Launcher.showOverlay();
				}
	
				@Override
				public void refresh() {
					longPressed = true;
				};
	
				@Override
				public void onPreTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchX = event.getX();
						touchY = event.getY();
						clicked = false;
						longPressed = false;
						break;
					case MotionEvent.ACTION_UP:
						float currentX = event.getX();
						float currentY = event.getY();
						boolean isTap1 = LauncherUtils.isTapGesture(
								touchX, currentX, touchY, currentY, 
								clicked, longPressed);
						if (isTap1) {
							// The far edges are the constructor's screenWidth and screenHeight,
							// captured by the listener.
							if (touchX > strokeWidth * 3 && touchX < screenWidth)
								if (touchY > 0 && touchY < screenHeight)
									LauncherUtils.openAlarms(context);
						}
						return;
					}
				}
			});
		}
	}
	
	@Override
	public void setTypeface3(Typeface typeface) {
		;
	}

	@Override
	public void refreshTime() {
		updateTime();
	}
	
	@Override
	public void startUpdates() {
		updateTime();
	}

	public void updateTime() {
		// Each call makes a new Handler, which needs a Looper on the calling thread, and runs the
		// update once.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The calendar is created once and reset to the current time on every run.
				if (calendar == null)
					calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				if (DateFormat.is24HourFormat(context)) {
					timeText = (String) DateFormat.format("HH:mm", calendar);
				} else {
					// The 12-hour form has no AM/PM marker, so 14:05 shows as 02:05.
					timeText = (String) DateFormat.format("hh:mm", calendar);
				}
				invalidate();
			}
		}, 350);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.parseColor("#000000"));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.LEFT);
		ViewHelper.setScaledTextSize(this.radius, 90, 100, paint);
		paint.setStrokeWidth(strokeWidth);
		path.reset();

		ViewHelper.moveToScaledY(this.radius, 95, 100, path, strokeWidth
						* 4);
		GeometryHelper.lineToScaled(this.radius, 95, 100, path, size);
		canvas.drawTextOnPath(timeText, path, 0, 0, paint);
	}

}
