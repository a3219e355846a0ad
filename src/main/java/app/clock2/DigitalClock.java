/*
 * Draws a digital time readout: a red rounded rectangle filling width by height, with timeText
 * centered along a horizontal path. Preview mode sets a fixed sample string. Otherwise
 * RefreshTask2 is posted 350 ms after construction or after startUpdates, and refreshTime rebuilds
 * the text through updateTime and invalidates. onDraw only draws the stored text and never reads
 * the clock itself.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import app.wallpaper.GeometryHelper;

public final class DigitalClock extends RelativeLayout implements TimeWidget {
  public Context context;
  public float width;
  public float height;
  public TextPaint textPaint;
  public Path path;
  public Paint paint;
  public String format;
  public CornerPathEffect cornerEffect;
  public Typeface typeface;
  public Calendar calendar;
  public String timeText = "";
  public boolean animating;
  public boolean ready;
  public float downY;
  public float downX;

  public DigitalClock(Context context, int width, int height, Typeface typeface, boolean useSample) {
    super(context);
    this.context = context;
    this.width   = width;
    this.height  = height;
    this.typeface = typeface;
    this.calendar = Calendar.getInstance();

    this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // The corner radius is width / 7, so a width of 350 gives 50.
    this.cornerEffect = new CornerPathEffect(this.width / 7.0f);

    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(4.0f);
    paint.setTextAlign(Paint.Align.CENTER);
    // width is a float, so no integer truncation happens here; a width of 300 gives a text size of
    // 40.
    paint.setTextSize((this.width / 30) * 4);

    this.path = new Path();

    if (useSample) {
      this.timeText = "10:21";
    } else {
      Handler handler = new Handler();
      RefreshTask2 refreshTask = new RefreshTask2(this);
      handler.postDelayed(refreshTask, 350);
      // The touch listener gets the view, the context twice, and the integer width and height.
      this.setOnTouchListener(new TapTouchListenerWithContext(this, context, width, height, context));
    }
  }

  @Override
  public final void setTypeface3(Typeface newTypeface) {
    this.typeface = newTypeface;
    this.invalidate();
  }

  @Override
  public final void refreshTime() {
    this.updateTime();
    this.invalidate();
  }

  @Override
  public final void startUpdates() {
    Handler handler = new Handler();
    RefreshTask2 refreshTask = new RefreshTask2(this);
    handler.postDelayed(refreshTask, 350);
  }

  /**
   * The Calendar is recreated if null and then set to the current time on every call.
   */
  public final void updateTime() {
    if (this.calendar == null) {
      this.calendar = Calendar.getInstance();
    }
    this.calendar.setTimeInMillis(System.currentTimeMillis());
    String fmt;
    // The 24-hour setting chooses "HH:mm". Otherwise "hh:mm" gives a 12-hour value with a leading
    // zero and no AM/PM, so 13:05 becomes "01:05".
    if (DateFormat.is24HourFormat(this.context)) {
      fmt = "HH:mm";
    } else {
      fmt = "hh:mm";
    }
    this.format = fmt;
    this.timeText = (String) DateFormat.format(fmt, this.calendar);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The typeface is applied here, so setTypeface3 takes effect on the next draw.
    paint.setTypeface(this.typeface);
    this.path.reset();
    this.path.moveTo(0.0f, 0.0f);
    this.path.lineTo(this.width, 0.0f);
    this.path.lineTo(this.width, this.height);
    this.path.lineTo(0.0f, this.height);
    this.path.lineTo(0.0f, 0.0f);
    this.path.close();
    // textPaint fills the background; its corner effect rounds the rectangle. The time itself is
    // drawn with paint.
    this.textPaint.setColor(Color.parseColor("#BC0013"));
    this.textPaint.setStyle(Paint.Style.FILL);
    this.textPaint.setPathEffect(this.cornerEffect);
    canvas.drawPath(this.path, this.textPaint);
    this.path.reset();
    // The baseline runs from x 0 to width at a y that the helpers derive from height, 7 and 10.
    // The CENTER alignment of paint centers the text along it.
    ViewHelper.moveToScaledY(this.height, 7.0f, 10.0f, this.path, 0.0f);
    GeometryHelper.lineToScaled(this.height, 7.0f, 10.0f, this.path, this.width);
    canvas.drawTextOnPath(this.timeText, this.path, 0.0f, 0.0f, this.paint);
  }

}
