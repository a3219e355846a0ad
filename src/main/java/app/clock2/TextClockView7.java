/*
 * Draws the time as "hour : minute" with an am/pm line below it, both along one horizontal path
 * across the view's middle and sized from unit, a fortieth of the width. updateTime posts a single
 * update 350 ms later that fills the text from the current time and invalidates. Nothing here
 * repeats that update, so the text moves on only when refreshTime or startUpdates is called again.
 * Preview mode sets fixed text and attaches no listener. Otherwise a tap in the upper three
 * quarters opens the alarms screen and a long press shows the overlay.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class TextClockView7 extends RelativeLayout implements TimeWidget {
	
	public final Context context;
	/**
	 * A fortieth of the width, so 27 px for width 1080; the text sizes are 6 and 4 units.
	 */
	public final int unit;
	/**
	 * Half a unit, used as the stroke width, the path inset and the time text's lift above the
	 * path.
	 */
	public final int halfStroke;
	public String hourText = "";
	public String minuteText = "";
	public String amPmText = "";
	public String hourPattern;
	public float touchDownX;
	public float touchDownY;
	public Calendar calendar;
	public final TextPaint textPaint;
	/**
	 * Built once, running from halfStroke to width − halfStroke at half the height; for width 1080
	 * that is 13 to 1067.
	 */
	public final Path textPath;
	public final int height;
	public boolean isLongPressed;
	public boolean isClicked;
	public Typeface typeface;
	
	public TextClockView7(Context context, int width, int height, Typeface typeface, boolean isPreview) {
		super(context);
		this.context = context;
		this.typeface = typeface;
		this.height = height;
		this.unit = width / 40;
		this.halfStroke = this.unit / 2;
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setStrokeWidth((float) this.halfStroke);
		this.textPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setColor(Color.WHITE);
		this.textPath = WaveMath.newAlignedPath(this.textPaint, Paint.Align.CENTER);
		float baseline = ((float) height) / 2.0f;
		this.textPath.moveTo((float) this.halfStroke, baseline);
		this.textPath.lineTo((float) (width - this.halfStroke), baseline);
		if (isPreview) {
			this.hourText = "09";
			this.minuteText = "26";
			this.amPmText = " am";
		} else {
			updateTime();
			// Live mode only. The listener keeps its state in this view's touchDownX, touchDownY,
			// isLongPressed and isClicked fields.
			setOnTouchListener(new GestureTouchListener(context) {
				
				@Override
				public final void onLongPressed() {
					isLongPressed = true;
					Launcher.showOverlay();
				}
				
				@Override
				public final void refresh() {
					isClicked = true;	
				}
				
				@Override
				public final void onPreTouch(View v, MotionEvent ev) {
					// ACTION_DOWN records the position and clears both flags, ACTION_UP checks for
					// a tap, and other actions are ignored.
					int action = ev.getAction();
					if (action != MotionEvent.ACTION_DOWN) {
						if (action == MotionEvent.ACTION_UP) {
							float upX = ev.getX();
							float upY = ev.getY();
							// LauncherUtils decides from the down and up points and both flags
							// whether the release counts as a tap.
							if (LauncherUtils.isTapGesture(touchDownX, upX, touchDownY, upY, isLongPressed, isClicked)) {
								if (touchDownX > 0 && touchDownX < width) {
									// Only presses in the upper three quarters count: for a height
									// of 400, touchDownY must lie strictly between 0 and 300.
									if (touchDownY > 0 && touchDownY < ((float) (height * 3)) / 4.0f) {
										LauncherUtils.openAlarms(context);
									}
								}
							}
						}
						return;
					}
					touchDownX = ev.getX();
					touchDownY = ev.getY();
					isLongPressed = false;
					isClicked = false;
				}
			});
		}
	}
	
	@Override
	public final void setTypeface3(Typeface typeface) {
		// onDraw applies the typeface every frame, so invalidating is enough.
		this.typeface = typeface;
		invalidate();
	}
	
	@Override
	public final void refreshTime() {
		updateTime();
	}
	
	@Override
	public final void startUpdates() {
		updateTime();
	}
	
	public final void updateTime() {
		// A new Handler per call, bound to the calling thread's looper, so repeated calls queue
		// independent updates.
		Handler handler = new Handler();
		Runnable updater = new Runnable() {
			
			@Override
			public final void run() {
				// The calendar is created on the first run and stays null until an update has run.
				if (calendar == null) {
					calendar = Calendar.getInstance();
				}
				calendar.setTimeInMillis(System.currentTimeMillis());
				// In 24-hour mode the am/pm text is emptied, so the second line draws nothing;
				// otherwise "aa" gives the marker for the current time.
				if (DateFormat.is24HourFormat(context)) {
					hourPattern = "HH";
					amPmText = "";
				} else {
					hourPattern = "hh";
					amPmText = (String) DateFormat.format("aa", calendar);
				}
				hourText = (String) DateFormat.format(hourPattern, calendar);
				minuteText = (String) DateFormat.format("mm", calendar);
				invalidate();
			}
			
		};
		// One-shot: nothing reposts the update, so the shown time changes only when updateTime is
		// called again.
		handler.postDelayed(updater, 350L);
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.textPaint.setTypeface(this.typeface);
		// The time is drawn at six units (162 px for unit 27), and the negative offset lifts it
		// halfStroke above the path.
		this.textPaint.setTextSize((float) (this.unit * 6));
		canvas.drawTextOnPath(this.hourText + " : " + this.minuteText, this.textPath, 0.0f, (float) (-this.halfStroke), this.textPaint);
		this.textPaint.setTextSize((float) (this.unit * 4));
		// The am/pm text is drawn at four units, a third of the height below the path, for example
		// 100 px for a 300 px height.
		canvas.drawTextOnPath(this.amPmText, this.textPath, 0.0f, ((float) this.height) / 3.0f, this.textPaint);
	}
}
