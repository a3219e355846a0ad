/*
 * Draws a one-line date such as "Thursday, 27 Jun" along a path, in a font loaded from the app
 * assets. Setup runs only when a nonzero size is given. In dest mode it shows fixed sample values
 * and attaches no touch listener; otherwise it fetches the date and sets a
 * CalendarTileTouchListener. Both refresh and scheduleRefresh go through updateDate, which reads
 * the date 350 ms later on a Handler and then invalidates so that onDraw repaints.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;

import paint.AngleMath;

public final class DateHeaderView2 extends RelativeLayout implements Refreshable {
  public final Context context;
  public final Activity activity;
  public int width, height;
  public TextPaint textPaint;
  public String dayName = "", dayOfMonth = "", monthName = "";
  public Path path;
  public float baseX;
  public boolean longPressed, moved;
  public float startX, startY;
  public Typeface typeface;

  public DateHeaderView2(Context conParam, Activity activityParam, int w, int h, boolean isDestMode) {
    super(conParam);
    context = conParam;
    activity = activityParam;
    if (w != 0 || h != 0) {
      width = w;
      height = h;

      typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ShadowsIntoLight-Regular.ttf");

      // Left inset of the text, 2% of the width: a width of 500 gives 10 px.
      baseX = (float) width / 50;

      textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setTypeface(typeface);
      textPaint.setColor(Color.WHITE);

      path = new Path();

      if (isDestMode) {
        monthName = "Jun";
        dayName = "Thursday";
        dayOfMonth = "27";
      } else {
        updateDate();
        setOnTouchListener(new CalendarTileTouchListener(this, context, width, height));
      }
    }
  }

  @Override public void setTypeface2(Typeface tf) {}

  @Override public void refresh() {
    updateDate();
  }

  @Override public void scheduleRefresh() {
    updateDate();
  }

  public void updateDate() {
    // The no-argument Handler binds to the calling thread's looper, so this must run on a thread
    // that has one, such as the UI thread.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        dayOfMonth = LauncherUtils.formatDateOffset("dd", 0);
        dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        monthName = LauncherUtils.formatDateOffset("MMM", 0);
        invalidate();
      }
    }, 350L);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    textPaint.setTypeface(typeface);
    // Text size is 60% of the view height and the path starts at 75%: a height of 100 gives 60 px
    // text starting at y 75.
    textPaint.setTextSize(60 * height / 100f);
    textPaint.setColor(Color.parseColor("#E6FFFFFF"));
    textPaint.setTextAlign(Paint.Align.LEFT);

    path.reset();
    path.moveTo(baseX, 75 * height / 100f);
    // The day name, day of month and month are appended to the builder that
    // AngleMath.lineToAndBuilder returns, and the result is drawn along the path.
    canvas.drawTextOnPath(AngleMath.lineToAndBuilder(75 * height, 100f, path, width).append(dayName).append(", ").append(dayOfMonth)
        .append(" ").append(monthName).toString(), path, 0, 0, textPaint);
  }
}
