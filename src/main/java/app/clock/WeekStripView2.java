/*
 * Draws a dark card with a blurred glow and shadow, the month and a date in its top-left corner,
 * and a row of seven columns of weekday names with dates beneath. The first column is backed by a
 * tinted rounded box. refresh fills the seven name fields in order with the weekday of today plus
 * 0 to 6 days, so the mondayName column always holds today's weekday. The constructor and
 * scheduleRefresh post a WeekStripRefresher after 350 ms; dest mode loads a fixed sample week
 * instead and attaches no touch listener.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


public final class WeekStripView2 extends RelativeLayout implements Refreshable {
  public final Context context;
  public final Activity activity;
  public int width, height;
  public float unitWidth, unitHeight;
  public CornerPathEffect cornerEffect, smallCornerEffect;
  public BlurMaskFilter blurFilter;
  public Paint paint;
  public TextPaint textPaint;
  public Path path;
  public boolean longPressed, moved;
  public float startX, startY;
  public String color;

  public WeekStripView2(Context conParam, Activity activityParam, int w, int h, String colorParam, boolean isDestMode) {
    super(conParam);
    context = conParam;
    color = colorParam;
    activity = activityParam;
    if (w != 0 || h != 0) {
      width = w;
      height = h;

      // Layout grid of 48 by 30 units: a 480 by 300 view gives 10 px units in each direction.
      unitWidth = (float) width / 48;
      unitHeight = (float) height / 30;

      cornerEffect = new CornerPathEffect(4 * unitWidth);
      // The blur radius is a fixed 9 px and does not scale with the view size.
      blurFilter = new BlurMaskFilter(9, BlurMaskFilter.Blur.NORMAL);
      smallCornerEffect = new CornerPathEffect(unitWidth);
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      path = new Path();

      if (isDestMode) {
        mondayName = "Mon";
        tuesdayName = "Tue";
        wednesdayName = "Wed";
        thursdayName = "Thu";
        fridayName = "Fri";
        saturdayName = "Sat";
        sundayName = "Sun";
        monthName = "Oct";

        mondayDate = "21";
        tuesdayDate = "22";
        wednesdayDate = "23";
        thursdayDate = "24";
        fridayDate = "25";
        saturdayDate = "26";
        sundayDate = "27";
      } else {
        new Handler().postDelayed(new WeekStripRefresher(this), 350L);
        setOnTouchListener(new DateTouchHandler(this, context, width, height));
      }
    }
  }

  @Override public void setTypeface2(Typeface typeface) {}

  @Override public void refresh() {
    mondayName = LauncherUtils.formatDateOffset("EEE", 0);
    tuesdayName = LauncherUtils.formatDateOffset("EEE", 1);
    wednesdayName = LauncherUtils.formatDateOffset("EEE", 2);
    thursdayName = LauncherUtils.formatDateOffset("EEE", 3);
    fridayName = LauncherUtils.formatDateOffset("EEE", 4);
    saturdayName = LauncherUtils.formatDateOffset("EEE", 5);
    sundayName = LauncherUtils.formatDateOffset("EEE", 6);

    monthName = LauncherUtils.getCurrentMonthShort();

    invalidate();
  }

  public String mondayName = "", mondayDate = "";
  public String tuesdayName = "", tuesdayDate = "";
  public String wednesdayName = "", wednesdayDate = "";
  public String thursdayName = "", thursdayDate = "";
  public String fridayName = "", fridayDate = "";
  public String saturdayName = "", saturdayDate = "";
  public String sundayName = "", sundayDate = "";
  public String monthName = "";

  /**
   * Reposts the refresher rather than updating at once, so new values appear about 350 ms later.
   */
  @Override public void scheduleRefresh() {
    new Handler().postDelayed(new WeekStripRefresher(this), 350L);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The large corner effect and the blur are set at the start of each draw because later steps
    // switch to the small corner effect and clear the mask filter.
    paint.setPathEffect(cornerEffect);
    paint.setMaskFilter(blurFilter);
    paint.setColor(Color.parseColor("#33FFFFFF"));

    // With 10 px units the light glow spans (10,10)–(440,270) and the dark shadow
    // (30,20)–(470,290). The glow therefore shows at the top-left and the shadow at the
    // bottom-right of the card body at (20,20)–(460,280).
    canvas.drawRect(unitWidth, unitHeight, width - 4 * unitWidth, height - 3 * unitHeight, paint);

    paint.setColor(Color.parseColor("#4D000000"));

    canvas.drawRect(3 * unitWidth, 2 * unitHeight, width - 1 * unitWidth, height - 1 * unitHeight, paint);

    // Clear the blur so the card body, the box and the text draw with sharp edges.
    paint.setMaskFilter(null);

    paint.setStrokeWidth(5);

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.parseColor("#232429"));
    canvas.drawRect(2 * unitWidth, 2 * unitHeight, width - 2 * unitWidth, height - 2 * unitHeight, paint);

    // The month text takes the tint; the paint is switched back to white before the date next to
    // it is drawn.
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, textPaint);

    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTextSize(height / 7f);
    textPaint.setTextAlign(Paint.Align.LEFT);

    path.reset();
    // Month and date share a path at 25% of the height, the month on x 6–14 units and the date on
    // x 14–20.
    path.moveTo(6 * unitWidth, 25 * height / 100f);
    path.lineTo(14 * unitWidth, 25 * height / 100f);

    canvas.drawTextOnPath(monthName.toUpperCase(), path, 0, 0, textPaint);

    textPaint.setColor(Color.parseColor("#FFFFFF"));
    path.reset();
    path.moveTo(14 * unitWidth, 25 * height / 100f);
    path.lineTo(20 * unitWidth, 25 * height / 100f);

    canvas.drawTextOnPath(mondayDate, path, 0, 0, textPaint);

    textPaint.setTextSize(height / 10f);

    paint.setStyle(Paint.Style.FILL);
    paint.setPathEffect(smallCornerEffect);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
    // The tinted box runs from 3.5 to 8.5 units, centred on 6 units, which is the middle of the
    // first column's path from 3 to 9.
    canvas.drawRect(3.5f * unitWidth, 37 * height / 100f, 8.5f * unitWidth, 75 * height / 100f, paint);

    textPaint.setTextSize(height / 12f);
    // Each column is a 6-unit path between 3 and 45 units, with centred text. Names sit on the
    // line at 50% of the height, and dates are drawn with a vertical offset of a fifth of the
    // height, which places them below the path; with height 300 that is y 150 and y 210.
    textPaint.setTextAlign(Paint.Align.CENTER);

    path.reset();
    path.moveTo(3 * unitWidth, 50 * height / 100f);
    path.lineTo(9 * unitWidth, 50 * height / 100f);

    canvas.drawTextOnPath(mondayName, path, 0, 0, textPaint);
    canvas.drawTextOnPath(mondayDate, path, 0, height / 5f, textPaint);

    path.reset();
    path.moveTo(9 * unitWidth, 50 * height / 100f);
    path.lineTo(15 * unitWidth, 50 * height / 100f);

    canvas.drawTextOnPath(tuesdayName, path, 0, 0, textPaint);
    canvas.drawTextOnPath(tuesdayDate, path, 0, height / 5f, textPaint);

    path.reset();
    path.moveTo(15 * unitWidth, 50 * height / 100f);
    path.lineTo(21 * unitWidth, 50 * height / 100f);

    canvas.drawTextOnPath(wednesdayName, path, 0, 0, textPaint);
    canvas.drawTextOnPath(wednesdayDate, path, 0, height / 5f, textPaint);

    path.reset();
    path.moveTo(21 * unitWidth, 50 * height / 100f);
    path.lineTo(27 * unitWidth, 50 * height / 100f);

    canvas.drawTextOnPath(thursdayName, path, 0, 0, textPaint);
    canvas.drawTextOnPath(thursdayDate, path, 0, height / 5f, textPaint);

    path.reset();
    path.moveTo(27 * unitWidth, 50 * height / 100f);
    path.lineTo(33 * unitWidth, 50 * height / 100f);

    canvas.drawTextOnPath(fridayName, path, 0, 0, textPaint);
    canvas.drawTextOnPath(fridayDate, path, 0, height / 5f, textPaint);

    path.reset();
    path.moveTo(33 * unitWidth, 50 * height / 100f);
    path.lineTo(39 * unitWidth, 50 * height / 100f);

    canvas.drawTextOnPath(saturdayName, path, 0, 0, textPaint);
    canvas.drawTextOnPath(saturdayDate, path, 0, height / 5f, textPaint);

    path.reset();
    path.moveTo(39 * unitWidth, 50 * height / 100f);
    path.lineTo(45 * unitWidth, 50 * height / 100f);

    canvas.drawTextOnPath(sundayName, path, 0, 0, textPaint);
    canvas.drawTextOnPath(sundayDate, path, 0, height / 5f, textPaint);
  }
}
