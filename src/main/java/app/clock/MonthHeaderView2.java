/*
 * Draws a coloured banner across the top half of the view, with the weekday name in large white
 * letters on it and a "TODAY'S ... OF ..." line below, both laid along a straight path near the
 * top edge. The constructor scales everything from a sixtieth of the width. It then either fills
 * in sample strings for previews or installs an anonymous tap listener and posts a
 * TodayTextRefreshTask after 350 ms. refresh() rebuilds the day, weekday, month, year and
 * todayText fields from the current date and invalidates. onDraw() reuses one Path, first for the
 * banner outline and then for the text line.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import layout.LayoutHelper;
import com.alvaria.hitech.compactlauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class MonthHeaderView2 extends RelativeLayout implements DateWidgetView {
   public boolean longPressed;
   public boolean moved;
   public float touchY;
   public float touchX;
   public String day = "";
   public String month = "";
   public String year = "";
   public String dayName = "";
   public String todayText = "";
   public float viewWidth;
   public float viewHeight;
   public String colorCode;
   public Typeface typeface;
   public float unit;
   public Paint fillPaint;
   public Paint textPaint;
   public Path path;

   public MonthHeaderView2(final Context context, final int width, final int height, final String colorCode, final Typeface typeface, final Activity activity, final boolean preview) {
      super(context);
      this.viewWidth = (float)width;
      this.viewHeight = (float)height;
      this.colorCode = colorCode;
      this.typeface = typeface;
      // unit is a sixtieth of the width, e.g. 10 for width 600; it sets the stroke widths, the
      // banner inset and the small text size.
      this.unit = this.viewWidth / 60.0F;
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.fillPaint.setTypeface(typeface);
      ViewUtils.setPaintColor("#", colorCode, this.fillPaint);
      this.fillPaint.setStrokeWidth(this.unit);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
      this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
      // The corner effect rounds every corner of the filled banner with a 15 px radius.
      this.fillPaint.setPathEffect(new CornerPathEffect(15.0F));
      this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setStrokeWidth(this.unit);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.path = paint.AngleMath.setStyleAndCreatePath(this.textPaint, Paint.Style.FILL);
      if(preview) {
         // Preview mode shows fixed sample text.
         this.month = "March";
         this.dayName = "THURSDAY";
         this.day = "27";
         this.year = "2020";
         // The sample line is built the same way as in refresh(), but with a fixed "TH" suffix.
         StringBuilder builder = ViewHelper.newBuilder("TODAY'S ");
         builder.append(this.day);
         builder.append("TH OF ");
         LayoutHelper.appendWithSeparator(this.month, builder, ", ");
         this.todayText = builder.append(this.year).toString();
      } else {
         this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public final void onLongPressed() {
               MonthHeaderView2.this.longPressed = true;
               Launcher.showOverlay();
            }

            @Override
            public final void refresh() {
               MonthHeaderView2.this.moved = true;
            }

            @Override
            public final void onPreTouch(View view, MotionEvent event) {
               int action = event.getAction();
               if(action != MotionEvent.ACTION_DOWN) {
                  if(action == MotionEvent.ACTION_UP) {
                     float x = event.getX();
                     float y = event.getY();
                     MonthHeaderView2 header = MonthHeaderView2.this;
                     if(LauncherUtils.isTapGesture(header.touchX, x, header.touchY, y, header.longPressed, header.moved)) {
                        // Only the middle half of the width reacts to taps.
                        float touchX = header.touchX;
                        // Example: width 600 accepts starts with x strictly between 150 and 450,
                        // at any height inside the view.
                        if(touchX > width / 4.0F && touchX < width * 3 / 4.0F) {
                           float touchY = header.touchY;
                           if(touchY > 0.0F && touchY < height) {
                              LauncherUtils.openCalendar(context, activity);
                           }
                        }
                     }
                  }

               } else {
                  MonthHeaderView2.this.touchX = event.getX();
                  MonthHeaderView2.this.touchY = event.getY();
                  MonthHeaderView2.this.longPressed = false;
                  MonthHeaderView2.this.moved = false;
               }
            }
         });
         // Until the posted TodayTextRefreshTask runs 350 ms later, the text fields keep their
         // empty initial values.
         Handler handler = new Handler();
         TodayTextRefreshTask task = new TodayTextRefreshTask(this);
         handler.postDelayed(task, 350L);
      }

   }

   /**
    * Static entry point to the private getDay(), giving callers the full weekday name of the
    * current date.
    */
   public static String dayOf(MonthHeaderView2 view) {
      return view.getDay();
   }

   private String getDay() {
      // Pattern "EEEE" with the default locale gives the full weekday name; a new formatter is
      // made on every call.
      return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
   }

   public static String getMonth() {
      // Same as getDay() but with "MMMM", the full month name.
      return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMMM", Locale.getDefault()));
   }

   @Override
   public final void setTypeface2(Typeface typeface) {
      this.typeface = typeface;
      this.invalidate();
   }

   @Override
   public final void refresh() {
      // The day of month has no leading zero and is placed straight before its ordinal suffix.
      int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
      this.day = String.valueOf(dayOfMonth);
      this.dayName = this.getDay();
      this.month = getMonth();
      this.year = LauncherUtils.getCurrentYear();
      StringBuilder builder = ViewHelper.newBuilder("TODAY'S ");
      builder.append(this.day);
      // Example: on day 3 the builder holds "TODAY'S 3", then DateHeaderView.ordinalSuffix(3),
      // then " OF ", before the month and year are added.
      builder.append(DateHeaderView.ordinalSuffix(dayOfMonth)).append(" OF ");
      LayoutHelper.appendWithSeparator(this.month, builder, ", ");
      this.todayText = builder.append(this.year).toString();
      this.invalidate();
   }

   @Override
   public final void scheduleRefresh() {
      Handler handler = new Handler();
      TodayTextRefreshTask task = new TodayTextRefreshTask(this);
      handler.postDelayed(task, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The banner outline has a top edge inset by unit at both ends and runs down the right side
      // to half height. It comes back along the lower edge with two WaveMath.lineToDivided
      // segments around the middle, between x = width/2 ± 2·unit.
      this.path.reset();
      this.path.moveTo(this.unit, 0.0F);
      this.path.lineTo(this.viewWidth - this.unit, 0.0F);
      this.path.lineTo(this.viewWidth - this.unit, this.viewHeight / 2.0F);
      this.path.lineTo(this.unit * 2.0F + this.viewWidth / 2.0F, this.viewHeight / 2.0F);
      this.path.lineTo(this.unit * 2.0F + this.viewWidth / 2.0F, this.viewHeight / 2.0F);
      WaveMath.lineToDivided(this.unit, 2.0F, this.viewHeight / 2.0F, this.path, this.viewWidth / 2.0F);
      WaveMath.lineToDivided(this.unit, 2.0F, this.viewHeight / 2.0F, this.path, this.viewWidth / 2.0F);
      this.path.lineTo(this.viewWidth / 2.0F - this.unit * 2.0F, this.viewHeight / 2.0F);
      this.path.lineTo(this.viewWidth / 2.0F - this.unit * 2.0F, this.viewHeight / 2.0F);
      this.path.lineTo(this.unit, this.viewHeight / 2.0F);
      this.path.close();
      canvas.drawPath(this.path, this.fillPaint);
      // The typeface is applied here on each draw, so setTypeface2() only needs to store it and
      // invalidate.
      this.textPaint.setTypeface(this.typeface);
      // The path is reset and reused as a straight line along the top edge; both texts follow it
      // and are placed only by their vertical offset.
      this.path.reset();
      this.path.moveTo(this.unit, 0.0F);
      this.path.lineTo(this.viewWidth - this.unit, 0.0F);
      this.textPaint.setColor(Color.WHITE);
      this.textPaint.setTextSize(this.viewHeight / 4.0F);
      String upperDayName = this.dayName.toUpperCase();
      float height = this.viewHeight;
      // The weekday baseline sits 3/8 of the height below the top, inside the banner: for height
      // 160 the text is 40 px high with its baseline at 60.
      canvas.drawTextOnPath(upperDayName, this.path, 0.0F, height / 8.0F + height / 4.0F, this.textPaint);
      this.textPaint.setTextSize(this.unit * 2.0F);
      Paint paint = this.textPaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, paint);
      // todayText uses the banner colour and sits unit·5 below half height, under the banner's
      // straight lower edge: for width 600 and height 160 it is 20 px high with its baseline at
      // 130.
      canvas.drawTextOnPath(this.todayText, this.path, 0.0F, this.unit * 5.0F + this.viewHeight / 2.0F, this.textPaint);
   }
}
