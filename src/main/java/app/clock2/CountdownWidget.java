/*
 * Draws a countdown card: a rounded outline, a large line of days, hours, minutes and seconds, a
 * date line, a weather line and a filled tab with a fixed label. The constructor derives every
 * size from the width. It then either fills sample values, or posts a ClockTimeUpdater 350 ms
 * later and attaches a SectionTouchListener; startUpdates posts another such updater. onDraw
 * formats nothing itself and paints the current field values, so whatever changes those fields
 * must invalidate the view for them to show.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class CountdownWidget extends RelativeLayout implements TimeWidget {
   public Context context;
   public Activity activity;
   public float width;
   public float height;
   public Typeface typeFace;
   public float centerX;
   /**
    * unit is one thirtieth of the width and scales every inset and text size; width 600 gives unit
    * 20, halfUnit 10 and centerX 300.
    */
   public float unit;
   public float halfUnit;
   public Paint doublePaint;
   public Paint text;
   public Path path;
   /**
    * color holds the hex digits without the '#'; onDraw passes it, with a builder started with
    * "#", to colour the text paint.
    */
   public String color;
   public Typeface tf;
   public boolean isAnimating;
   public boolean isLocked;
   public Calendar calendar;
   public float downX;
   public float downY;
   public String hour;
   public String minute;
   public String date;
   public String weather;
   public int days;
   public int hours;
   public int minutes;
   public int seconds;

   public CountdownWidget(Context context, int width, int height, Typeface typeFace, Activity activity, boolean isExample) {
      super(context);
      this.color = "";
      this.hour = "";
      this.minute = "";
      this.date = "";
      this.weather = "";
      this.context = context;
      this.activity = activity;
      // When both sizes are zero, the paints, path and font stay unset and no updater or listener
      // is attached.
      if(width != 0 || height != 0) {
         this.typeFace = typeFace;
         this.width = (float)width;
         this.height = (float)height;
         this.color = "83d7ac";
         this.centerX = (float)width / 2.0F;
         this.unit = (float)width / 30.0F;
         this.halfUnit = this.unit / 2.0F;
         // The countdown line uses this asset font, while the date, weather and tab label use
         // typeFace.
         this.tf = Typeface.createFromAsset(activity.getAssets(), "fonts/Norican-Regular.ttf");
         this.doublePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.doublePaint.setStyle(Paint.Style.STROKE);
         this.doublePaint.setColor(Color.parseColor("#83d7ac"));
         this.doublePaint.setStrokeWidth(4.0F);
         this.doublePaint.setDither(true);
         this.doublePaint.setStrokeJoin(Paint.Join.ROUND);
         this.doublePaint.setStrokeCap(Paint.Cap.ROUND);
         // The outline's corners are rounded with a 30 px radius.
         this.doublePaint.setPathEffect(new CornerPathEffect(30.0F));
         this.text = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.path = new Path();
         // Sample mode shows fixed values, starts no updates and sets no touch listener.
         if(isExample) {
            this.hour = "09";
            this.minute = "26";
            this.date = "Mar 27 Mon";
            this.weather = "Clear";
            this.days = 0;
            this.hours = 9;
            this.minutes = 2;
            this.seconds = 6;
         } else {
            Handler handler = new Handler();
            ClockTimeUpdater clockTimeUpdater = new ClockTimeUpdater(this);
            handler.postDelayed(clockTimeUpdater, 350L);
            this.setOnTouchListener(new SectionTouchListener(this, this.context, width, height));
         }
      }

   }

   /**
    * Static entry point that returns the current date as month, two-digit day and weekday in the
    * default locale.
    */
   public static String formatDate(CountdownWidget widget) {
      return widget.getDate();
   }

   private String getDate() {
      return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMM dd EEE", Locale.getDefault()));
   }

   @Override
   public final void setTypeface3(Typeface typeface) {
      this.typeFace = typeface;
   }

   /**
    * Empty: calling it changes no field and requests no redraw.
    */
   @Override
   public final void refreshTime() {
   }

   /**
    * Each call posts a fresh updater, so calling it twice schedules two.
    */
   @Override
   public final void startUpdates() {
      Handler handler = new Handler();
      ClockTimeUpdater clockTimeUpdater = new ClockTimeUpdater(this);
      handler.postDelayed(clockTimeUpdater, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The previous draw leaves doublePaint in fill mode, so stroke is restored here; otherwise
      // the outline would be drawn filled.
      this.doublePaint.setStyle(Paint.Style.STROKE);
      this.path.reset();
      // With width 600 and unit 20, the outline runs from (30, 40) to (580, height - 10).
      this.path.moveTo(this.halfUnit + this.unit, this.unit * 2.0F);
      this.path.lineTo(this.width - this.unit, this.unit * 2.0F);
      this.path.lineTo(this.width - this.unit, this.height - this.halfUnit);
      this.path.lineTo(this.unit + this.halfUnit, this.height - this.halfUnit);
      this.path.close();
      canvas.drawPath(this.path, this.doublePaint);
      // The colour must be set again because the previous draw left the text paint white.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.text);
      this.text.setStyle(Paint.Style.FILL);
      this.text.setTextSize(this.unit * 8.0F);
      this.text.setTypeface(this.tf);
      this.text.setTextAlign(Paint.Align.CENTER);
      this.path.reset();
      this.path.moveTo(this.unit + this.halfUnit, this.height / 2.0F);
      // The numbers are appended without padding, so the sample values read "0 9 : 2 6". The
      // helper receives the path started at mid-height and returns the builder they are appended
      // to.
      String countdownText = AngleMath.lineToAndBuilder(this.height, 2.0F, this.path, this.width - this.unit).append(this.days).append(" ").append(this.hours).append(" : ").append(this.minutes).append(" ").append(this.seconds).toString();
      // Centre alignment puts the text at the middle of the path, one unit below it.
      canvas.drawTextOnPath(countdownText, this.path, 0.0F, this.unit, this.text);
      this.text.setTypeface(this.typeFace);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.text);
      this.text.setTextSize(this.height / 10.0F);
      this.path.reset();
      this.path.moveTo(this.unit + this.halfUnit, this.height / 2.0F);
      this.path.lineTo(this.width - this.unit, this.height / 2.0F);
      // The date uses a path at mid-height but sits height/5 + unit lower; height 300 and unit 20
      // give 80 px.
      canvas.drawTextOnPath(this.date, this.path, 0.0F, this.height / 5.0F + this.unit, this.text);
      this.path.reset();
      GeometryHelper.moveToOffset(this.height, 20.0F, this.height, this.path, this.unit + this.halfUnit);
      WaveMath.lineToDivided(this.height, 20.0F, this.height, this.path, this.width - this.unit);
      canvas.drawTextOnPath(this.weather, this.path, 0.0F, 0.0F, this.text);
      // Fill mode for the tab; it stays set until the next onDraw switches back to stroke.
      this.doublePaint.setStyle(Paint.Style.FILL);
      this.path.reset();
      // The tab spans from the centre to width - unit and from the top down to 4 units: x 300 to
      // 580 and y 0 to 80 at width 600.
      this.path.moveTo(this.centerX, 0.0F);
      this.path.lineTo(this.width - this.unit, 0.0F);
      this.path.lineTo(this.width - this.unit, this.unit * 4.0F);
      this.path.lineTo(this.centerX, this.unit * 4.0F);
      this.path.lineTo(this.centerX, 0.0F);
      this.path.close();
      canvas.drawPath(this.path, this.doublePaint);
      this.text.setTextSize(this.height / 10.0F);
      this.text.setColor(Color.WHITE);
      this.path.reset();
      this.path.moveTo(this.centerX, this.unit * 2.0F);
      this.path.lineTo(this.width - this.unit, this.unit * 2.0F);
      // The label is drawn in white on the filled tab, three quarters of a unit below the tab's
      // middle line.
      canvas.drawTextOnPath("times's up", this.path, 0.0F, this.unit * 3.0F / 4.0F, this.text);
   }
}
