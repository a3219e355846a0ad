/*
 * Draws a framed digital clock from outlined shapes: a diamond, a bar along the top and two
 * side-by-side boxes, with a resource label on the bar and the hour and minute in the boxes. The
 * constructor precomputes integer fractions of the size. Outside sample mode it also posts a
 * TimeTextRunnable 350 ms later and attaches a LaunchTapListener. refreshTime fills hour and
 * minute from the calendar field and invalidates, and onDraw paints only those fields.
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
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class RoundClockWidget extends RelativeLayout implements TimeWidget {
   public Context context;
   public int width;
   public int height;
   /**
    * Integer pixels: unit is width / 30 truncated, so width 600 and width 610 both give 20.
    */
   public int unit;
   public Path path;
   public Paint paint;
   public TextPaint text;
   public String color;
   public String hour;
   public String minute;
   public String am;
   public String format;
   public int paddingTwo;
   public int widthbythree;
   /**
    * Width 600 yields 200, 150, 75 and 37; widthbysixteen drops the .5.
    */
   public int widthbyfour;
   public int widthbyeight;
   public int widthbysixteen;
   public int heightbytwo;
   public int heightbyfour;
   public int heightbyeight;
   /**
    * The reference is fixed but its time can change; refreshTime reads it without setting it.
    */
   public final Calendar calendar;
   public float downXValue;
   public float downYValue;
   public boolean started;
   public boolean longClick;
   public Typeface typeFace;

   public RoundClockWidget(Context context, int width, int height, String color, Typeface typeFace, boolean isExample) {
      super(context);
      this.hour = "";
      this.minute = "";
      this.am = "";
      this.calendar = Calendar.getInstance();
      // If both sizes are zero, the paints, path and derived sizes stay unset and neither updates
      // nor touch handling start.
      if(width != 0 || height != 0) {
         this.context = context;
         this.width = width;
         this.height = height;
         this.unit = width / 30;
         this.color = color;
         this.typeFace = typeFace;
         this.paddingTwo = this.unit * 2;
         this.widthbythree = width / 3;
         this.widthbyfour = width / 4;
         this.widthbyeight = width / 8;
         this.widthbysixteen = width / 16;
         this.heightbytwo = height / 2;
         this.heightbyfour = height / 4;
         this.heightbyeight = height / 8;
         this.path = new Path();
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
         this.text.setStyle(Paint.Style.FILL);
         this.text.setColor(Color.WHITE);
         this.text.setStrokeWidth((float)this.unit / 3.0F);
         if(isExample) {
            this.hour = "09";
            this.minute = "26";
            // Sample mode still reads the label resource, but it shows fixed digits and schedules
            // nothing.
            this.am = context.getResources().getString(R.string.time);
         } else {
            this.am = context.getResources().getString(R.string.time);
            Handler handler = new Handler();
            TimeTextRunnable timeTextRunnable = new TimeTextRunnable(this);
            handler.postDelayed(timeTextRunnable, 350L);
            this.setOnTouchListener(new LaunchTapListener(this, context, width, height, context));
         }
      }

   }

   @Override
   public final void setTypeface3(Typeface typeface) {
      this.typeFace = typeface;
      this.invalidate();
   }

   @Override
   public final void refreshTime() {
      // Rereading the label on each refresh picks up the current configuration's string.
      this.am = this.context.getResources().getString(R.string.time);
      if(DateFormat.is24HourFormat(this.context)) {
         this.format = "HH";
      } else {
         this.format = "hh";
      }

      // The calendar must already hold the time to show. At 14:05 in 12-hour mode, the fields
      // become "02" and "05".
      this.hour = (String)DateFormat.format(this.format, this.calendar);
      this.minute = (String)DateFormat.format("mm", this.calendar);
      this.invalidate();
   }

   @Override
   public final void startUpdates() {
      Handler handler = new Handler();
      TimeTextRunnable timeTextRunnable = new TimeTextRunnable(this);
      handler.postDelayed(timeTextRunnable, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.text.setTypeface(this.typeFace);
      // Centre alignment is restored on every draw because the hour and minute step below leaves
      // the paint left-aligned.
      this.text.setTextAlign(Paint.Align.CENTER);
      this.paint.setStrokeWidth((float)this.unit / 3.0F);
      this.paint.setStyle(Paint.Style.STROKE);
      // The colour comes from the hex string passed to the constructor, combined with a builder
      // started with "#".
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
      this.path.reset();
      // The diamond in the top-left corner is sized from the width only; at width 600 its points
      // are (75, 2), (150, 75), (75, 150) and (2, 75).
      this.path.moveTo((float)this.widthbyeight, 2.0F);
      this.path.lineTo((float)this.widthbyfour, (float)this.widthbyeight);
      this.path.lineTo((float)this.widthbyeight, (float)this.widthbyfour);
      this.path.lineTo(2.0F, (float)this.widthbyeight);
      this.path.lineTo((float)this.widthbyeight, 2.0F);
      canvas.drawPath(this.path, this.paint);
      this.path.reset();
      // Three sides of a bar; the path is not closed, so the stroke leaves its left end open. At
      // width 600 it spans x 113 to 598 and y 37 to 113.
      this.path.moveTo((float)(this.widthbyfour - this.widthbysixteen), (float)this.widthbysixteen);
      this.path.lineTo((float)(this.width - 2), (float)this.widthbysixteen);
      this.path.lineTo((float)(this.width - 2), (float)(this.widthbyfour - this.widthbysixteen));
      this.path.lineTo((float)(this.widthbyfour - this.widthbysixteen), (float)(this.widthbyfour - this.widthbysixteen));
      canvas.drawPath(this.path, this.paint);
      this.path.reset();
      // Hour box: at width 600 its sides sit at x 130 and 330, from y 113 down to height -
      // height/8. The helper adds a point on the left side, then the last line angles to x 190 at
      // the top.
      this.path.moveTo((float)(this.widthbyfour - this.unit), (float)(this.widthbyfour - this.widthbysixteen));
      this.path.lineTo((float)(this.widthbythree + this.widthbyfour - this.unit), (float)(this.widthbyfour - this.widthbysixteen));
      this.path.lineTo((float)(this.widthbyfour + this.widthbythree - this.unit), (float)(this.height - this.heightbyeight));
      this.path.lineTo((float)(this.widthbyfour - this.unit), (float)(this.height - this.heightbyeight));
      WaveMath.lineToDivided(this.height, 7.0F, (float)this.heightbytwo, this.path, (float)(this.widthbyfour - this.unit));
      this.path.lineTo((float)(this.widthbyfour + this.paddingTwo), (float)(this.widthbyfour - this.widthbysixteen));
      canvas.drawPath(this.path, this.paint);
      this.path.reset();
      // The minute box lies at x 370 to 570. Its right side passes through the helper point, and
      // its bottom edge starts at x 510.
      this.path.moveTo((float)(this.widthbyfour + this.widthbythree + this.unit), (float)(this.widthbyfour - this.widthbysixteen));
      this.path.lineTo((float)(this.widthbyfour + this.widthbythree + this.widthbythree + this.unit), (float)(this.widthbyfour - this.widthbysixteen));
      WaveMath.lineToDivided(this.height, 7.0F, (float)this.heightbytwo, this.path, (float)(this.widthbyfour + this.widthbythree + this.widthbythree + this.unit));
      this.path.lineTo((float)(this.widthbyfour + this.widthbythree + this.widthbythree - this.paddingTwo), (float)(this.height - this.heightbyeight));
      this.path.lineTo((float)(this.widthbyfour + this.widthbythree + this.unit), (float)(this.height - this.heightbyeight));
      this.path.lineTo((float)(this.widthbyfour + this.widthbythree + this.unit), (float)(this.widthbyfour - this.widthbysixteen));
      canvas.drawPath(this.path, this.paint);
      this.text.setTextSize((float)(this.unit * 5) / 2.0F);
      this.path.reset();
      GeometryHelper.moveToOffset(this.height, 40.0F, (float)this.heightbyfour, this.path, (float)this.widthbyfour);
      WaveMath.lineToDivided(this.height, 40.0F, (float)this.heightbyfour, this.path, (float)(this.width - this.widthbyfour));
      // The label, 50 px at width 600, is centred on its path and shifted paddingTwo along it and
      // half a unit down.
      canvas.drawTextOnPath(this.am, this.path, (float)this.paddingTwo, (float)this.unit / 2.0F, this.text);
      this.text.setTypeface(this.typeFace);
      this.text.setTextAlign(Paint.Align.LEFT);
      // Unit 20 gives 60 px digits.
      this.text.setTextSize((float)(this.unit * 3));
      this.path.reset();
      GeometryHelper.moveToOffset(this.height, 30.0F, (float)(this.height * 3) / 4.0F, this.path, (float)this.widthbyfour);
      WaveMath.lineToDivided(this.height, 30.0F, (float)(this.height * 3) / 4.0F, this.path, (float)(this.width * 3) / 5.0F - (float)(this.unit * 2));
      // The hour path starts at x 150, so with the 40 px offset the digits begin at 190, inside
      // the 130 to 330 box. The minute path starts at 360, so its digits begin at 400, inside the
      // 370 to 570 box.
      canvas.drawTextOnPath(this.hour, this.path, (float)this.paddingTwo, (float)this.unit, this.text);
      this.path.reset();
      GeometryHelper.moveToOffset(this.height, 30.0F, (float)(this.height * 3) / 4.0F, this.path, (float)(this.width * 3) / 5.0F);
      WaveMath.lineToDivided(this.height, 30.0F, (float)(this.height * 3) / 4.0F, this.path, (float)(this.width - this.unit * 2));
      canvas.drawTextOnPath(this.minute, this.path, (float)this.paddingTwo, (float)this.unit, this.text);
   }
}
