/*
 * Draws the time as one white, centre-aligned line, such as "09:26 am", along a horizontal path
 * three quarters down the view, raised by textOffset. updateTime fills the text fields from the
 * current time and the 24-hour setting. refreshTime calls it and redraws at once, while
 * RefreshTask5 is posted 350 ms after construction or startUpdates. A LeftZoneTouchListener is
 * attached with this view unless it is a preview.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class PathClockView4 extends RelativeLayout implements TimeWidget {
  public final Context context;
  public Typeface typeface;

  public Paint paint;

  public String formatPattern;
  public Calendar calendar;
  public String hourText = "";
  public String minuteText = "";
  public String amPmText = "";
  public Path textPath;
  public int textOffset;
  /* touch state, shared with the touch listener */
  public float touchY;
  public float touchX;
  public boolean longPressed;
  public boolean cancelled;

  public PathClockView4(Context context, int parentWidth, int parentHeight, Typeface typeface, boolean isFakeWallpaper) {
    super(context);
    this.context = context;
    this.typeface = typeface;
    if (parentWidth != 0 || parentHeight != 0) {
      // Integer division: width 1080 gives unitSize 27, textOffset 13 and text size 189.
      int unitSize = parentWidth / 40;
      textOffset = unitSize / 2;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStrokeWidth(textOffset);
      paint.setTextSize(7 * unitSize);
      paint.setColor(Color.WHITE);
      textPath = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
      // The baseline sits at 3/4 of the height minus one unit (height 400 with unit 27 gives 273).
      // It spans the full width, so centre alignment puts the text mid-view.
      textPath.moveTo(0f, (parentHeight * 3 / 4f) - unitSize);
      textPath.lineTo(parentWidth, (parentHeight * 3 / 4f) - unitSize);
      if (isFakeWallpaper) {
        hourText = "09";
        minuteText = "26";
        amPmText = "am";
      } else {
        new Handler().postDelayed(new RefreshTask5(this), 350);
        setOnTouchListener(new LeftZoneTouchListener(this, context, parentWidth, parentHeight));
      }
    }
  }

  /**
   * Specify the typeface to use with all text labels.
   * @param typeface The typeface to use
   */
  @Override
  public final void setTypeface3(Typeface typeface) {
    this.typeface = typeface;
    invalidate();
  }

  /**
   * Refresh the time value displayed by this wallpaper.
   */
  @Override
  public final void refreshTime() {
    updateTime();
    invalidate();
  }

  @Override
  public final void startUpdates() {
    new Handler().postDelayed(new RefreshTask5(this), 350);
  }

  public final void updateTime() {
    // The Calendar is created lazily and reused, with its time reset on each call.
    if (calendar == null) {
      calendar = Calendar.getInstance();
    }
    calendar.setTimeInMillis(System.currentTimeMillis());
    if (DateFormat.is24HourFormat(context)) {
      formatPattern = "HH";
      // In 24-hour mode the marker is emptied, so the drawn string ends in a trailing space.
      amPmText = "";
    } else {
      formatPattern = "hh";
      // Pattern "aa" gives the locale's AM/PM marker for the 12-hour display.
      amPmText = (String)DateFormat.format("aa", calendar);
    }
    hourText = (String) DateFormat.format(formatPattern, calendar);
    minuteText = (String) DateFormat.format("mm", calendar);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setTypeface(typeface);
    // The negative vertical offset draws the text textOffset pixels above the path.
    canvas.drawTextOnPath(hourText + ":" + minuteText + " " + amPmText, textPath, 0, -textOffset, paint);
  }
}
