/*
 * Draws a date widget as a rectangle the size of the view, filled and then outlined, with one line
 * of text (day, weekday, month) drawn along a horizontal path through its middle. The constructor
 * derives every size from the given width. For previews it fills in sample text; for a live widget
 * it posts one delayed StatsRefresher and installs a SimpleTouchListener. refresh() reloads the
 * three strings and invalidates. onDraw() rebuilds the shared Path on every pass, first as the
 * rectangle and then as the text line, and reapplies the typeface so setTypeface2() takes effect
 * on the next draw.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

public final class CalendarPathView2 extends RelativeLayout implements DateWidgetView {
   public float touchX;
   public float touchY;
   public boolean pressed;
   public boolean moved;
   public String dayName = "";
   public String day = "";
   public String month = "";
   public Context context;
   public Activity activity;
   public String colorCode;
   public boolean preview;
   public float viewWidth;
   public float viewHeight;
   public Typeface typeface;
   public float textOffset;
   public float halfHeight;
   public Path path;
   public Paint shapePaint;
   public Paint textPaint;

   public CalendarPathView2(final Context context, final Activity activity, final int width, final int height, final String colorCode, final Typeface typeface, final boolean preview) {
      super(context);
      this.context = context;
      this.activity = activity;
      this.colorCode = colorCode;
      this.preview = preview;
      float widthF = (float)width;
      float heightF = (float)height;
      // Everything below runs only when width or height is non-zero; for a 0 x 0 view the size
      // fields stay 0 and the path and paints are never created.
      if(widthF != 0.0F || heightF != 0.0F) {
         this.viewWidth = widthF;
         this.viewHeight = heightF;
         // All sizes scale from a fortieth of the width: for width 400, unit is 10, strokeUnit 30,
         // textOffset 15, the outline stroke 7.5, the text stroke 5 and the text size 40.
         float unit = widthF / 40.0F;
         this.typeface = typeface;
         float strokeUnit = 3.0F * unit;
         this.textOffset = strokeUnit / 2.0F;
         this.halfHeight = heightF / 2.0F;
         this.path = new Path();
         this.shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.shapePaint.setStrokeWidth(strokeUnit / 4.0F);
         this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.textPaint.setStrokeWidth(unit / 2.0F);
         this.textPaint.setTextSize(unit * 4.0F);
         this.textPaint.setColor(Color.WHITE);
         this.textPaint.setTextAlign(Paint.Align.CENTER);
         if(this.preview) {
            // Preview mode shows fixed sample text.
            this.month = "June";
            this.dayName = "Thursday";
            this.day = "27";
         } else {
            // Live widgets load their text after a 350 ms delay rather than at once; new Handler()
            // posts to the looper of the constructing thread.
            Handler handler = new Handler();
            StatsRefresher refresher = new StatsRefresher(this);
            handler.postDelayed(refresher, 350L);
            this.setOnTouchListener(new SimpleTouchListener(this, this.context, widthF, heightF));
         }
      }

   }

   @Override
   public final void setTypeface2(Typeface typeface) {
      this.typeface = typeface;
      this.invalidate();
   }

   @Override
   public final void refresh() {
      this.day = LauncherUtils.getCurrentDayOfMonth();
      this.dayName = LauncherUtils.getShortDayName();
      this.month = LauncherUtils.getCurrentMonthShort();
      this.invalidate();
   }

   @Override
   public final void scheduleRefresh() {
      // Each call posts a fresh StatsRefresher 350 ms later on the calling thread's looper.
      Handler handler = new Handler();
      StatsRefresher refresher = new StatsRefresher(this);
      handler.postDelayed(refresher, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Paint paint = this.shapePaint;
      // The fill colour is built from a "#4D" prefix plus colorCode, while the outline below uses
      // plain "#" plus colorCode, so fill and border get different colour strings from the same
      // code.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorCode, paint);
      this.shapePaint.setStyle(Paint.Style.FILL);
      this.path.reset();
      this.path.moveTo(0.0F, 0.0F);
      this.path.lineTo(0.0F, this.viewHeight);
      this.path.lineTo(this.viewWidth, this.viewHeight);
      this.path.lineTo(this.viewWidth, 0.0F);
      this.path.close();
      canvas.drawPath(this.path, this.shapePaint);
      paint = this.shapePaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, paint);
      this.shapePaint.setStyle(Paint.Style.STROKE);
      // Same rectangle path, stroked this time, so the border is drawn over the fill.
      canvas.drawPath(this.path, this.shapePaint);
      this.textPaint.setTypeface(this.typeface);
      this.path.reset();
      // The path is reused as a horizontal line at half height; drawTextOnPath then places the
      // text textOffset below that line.
      this.path.moveTo(0.0F, this.halfHeight);
      // The text is the builder returned by WaveMath.lineToNewBuilder followed by day, two spaces,
      // dayName, three spaces and month; in preview the appended part reads "27  Thursday   June".
      canvas.drawTextOnPath(WaveMath.lineToNewBuilder(this.path, this.viewWidth, this.halfHeight).append(this.day).append("  ").append(this.dayName).append("   ").append(this.month).toString(), this.path,
              0.0F, this.textOffset, this.textPaint);
   }
}
