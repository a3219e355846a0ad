/*
 * Draws seven outlined circles labelled S to S, filling the circle for the current weekday with a
 * translucent tint. Above them it draws the day of month, flanked by the short month name and the
 * year. refresh reads these four strings from LauncherUtils and invalidates. The constructor and
 * scheduleRefresh post an InfoLineRefresher on a Handler after 350 ms. All sizes are derived once
 * from the width and height passed in, and the tint comes from the given color string.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


public final class WeekCircleView2 extends RelativeLayout implements Refreshable {
  public final Context context;
  public final Activity activity;
  public int width, height;
  /**
   * Pixel layout values fixed in the constructor. textHeight and circleRadius, like dayIndex and
   * centerX/centerY below, are overwritten as scratch values in every onDraw.
   */
  public int textHeight, unit, textSize, lowerY, midY, circleRadius;
  public Typeface typeface;
  public Paint circlePaint, textPaint;
  public boolean longPressed, moved;
  public float touchX, touchY;
  public float centerX, centerY;
  public int dayIndex;
  public Rect textBounds;
  public String currentDay = "", dayOfMonth = "", year = "", monthName = "";
  public final String dayInitials[] = { "S", "M", "T", "W", "T", "F", "S" };
  public String color;

  public WeekCircleView2(Context conParam, Activity activityParam, int w, int h, String color, Typeface tfParam, boolean isDestMode) {
    super(conParam);
    this.color = color;
    context = conParam;
    typeface = tfParam;
    activity = activityParam;
    if (w != 0 || h != 0) {
      width = w;
      height = h;

      // Integer division: a width of 600 gives unit 10 and text size 25, and a height of 200 gives
      // lowerY 150. Widths under 60 give unit 0, so circles and text get size 0.
      unit = width / 60;
      textSize = unit * 5 / 2;
      lowerY = 3 * height / 4;
      midY = height / 2;
      circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textBounds = new Rect();

      // Dest mode shows fixed sample values and sets neither a touch listener nor a delayed
      // refresh.
      if (isDestMode) {
        monthName = "Jun";
        currentDay = "Thu";
        dayOfMonth = "27";
        year = "2020";
      } else {
        new Handler().postDelayed(new InfoLineRefresher(this), 350L);
        setOnTouchListener(new WeekTouchHandler(this, context, width, height));
      }
    }
  }

  @Override public void setTypeface2(Typeface tf) {
    typeface = tf;
    invalidate();
  }

  @Override public void refresh() {
    dayOfMonth = LauncherUtils.getCurrentDayOfMonth();
    currentDay = LauncherUtils.getShortDayNameEnglish();
    year = LauncherUtils.getCurrentYear();
    monthName = LauncherUtils.getCurrentMonthShort();
    invalidate();
  }

  @Override public void scheduleRefresh() {
    new Handler().postDelayed(new InfoLineRefresher(this), 350L);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setColor(Color.WHITE);
    textPaint.setTypeface(typeface);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, circlePaint);
    circlePaint.setStyle(Paint.Style.STROKE);
    circlePaint.setStrokeWidth(unit / 4f);

    // Circles have a radius of 2 units, are 4 radii apart, and start 12 radii left of centre. With
    // unit 10 the centres fall at 60, 140, … 540, so the fourth circle sits at mid width. The text
    // size is reset here on each draw because the date text at the end changes it.
    for (dayIndex = 0, textPaint.setTextSize(textSize), centerY = lowerY, circleRadius = 2 * unit,
        centerX = width / 2f - circleRadius * 4 * 3; dayIndex < 7; ++dayIndex) {

      textPaint.getTextBounds(dayInitials[dayIndex], 0, dayInitials[dayIndex].length(), textBounds);
      textHeight = textBounds.height();

      canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);

      // Index 0 is Sunday, so currentDay must be an English three-letter name; case is ignored,
      // and any other value leaves every circle unfilled.
      if ((currentDay.equalsIgnoreCase("Sun")) && dayIndex == 0) {
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
      }

      if ((currentDay.equalsIgnoreCase("Mon")) && dayIndex == 1) {
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
      }

      if ((currentDay.equalsIgnoreCase("Tue")) && dayIndex == 2) {
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
      }

      if ((currentDay.equalsIgnoreCase("Wed")) && dayIndex == 3) {
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
      }

      if ((currentDay.equalsIgnoreCase("Thu")) && dayIndex == 4) {
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
      }

      if ((currentDay.equalsIgnoreCase("Fri")) && dayIndex == 5) {
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
      }

      if ((currentDay.equalsIgnoreCase("Sat")) && dayIndex == 6) {
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
      }

      // Restore the outline style and full tint, or the next circle's outline would be drawn as a
      // translucent fill.
      circlePaint.setStyle(Paint.Style.STROKE);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, circlePaint);
      // Adding half the glyph height to the centre places the baseline so the letter is centred
      // vertically in its circle.
      canvas.drawText(dayInitials[dayIndex], centerX, centerY + (textHeight >> 1), textPaint);
      centerX += 4 * circleRadius;
    }

    // The day of month is drawn 3.5 units tall, half a unit below the one-third line, at mid
    // width. The month and year sit on that line at a quarter and three quarters of the width.
    textPaint.setTextSize(7 * unit / 2f);
    canvas.drawText(dayOfMonth, width >> 1, height / 3f + unit / 2f, textPaint);

    textPaint.setTextSize(5 * unit / 2f);
    canvas.drawText(monthName, width >> 2, height / 3f, textPaint);

    canvas.drawText(year, width * 3 >> 2, height / 3f, textPaint);
  }
}
