/*
 * Draws one line of time text centred across the view. The constructor sizes the paint from the
 * height. Outside sample mode it posts a TimeTextUpdater3 350 ms later and attaches a
 * ClockTouchHandler. refreshTime formats timeText from the calendar field and invalidates, and
 * onDraw paints that string along a path from x 0 to the width.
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
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class TimeTextWidget extends RelativeLayout implements TimeWidget {
   public Context context;
   public float width;
   public float height;
   public float unit;
   public String timeText;
   public Path path;
   public Paint paint;
   public boolean held;
   public boolean released;
   public float touchX;
   public float touchY;
   public Calendar calendar;
   public Typeface typeFace;

   public TimeTextWidget(Context context, int width, int height, Typeface typeFace, boolean isExample) {
      super(context);
      this.timeText = "";
      this.context = context;
      this.calendar = Calendar.getInstance();
      // With both sizes zero, the paint and path stay unset and neither updates nor touch handling
      // start.
      if(width != 0 || height != 0) {
         this.typeFace = typeFace;
         this.width = (float)width;
         this.height = (float)height;
         // Width 300 gives unit 10, a stroke of 2.5 and a text offset of 20.
         this.unit = (float)width / 30.0F;
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.paint.setStyle(Paint.Style.FILL);
         this.paint.setStrokeWidth(this.unit / 4.0F);
         // The text is 60% of the height: height 200 gives 120 px.
         this.paint.setTextSize((float)(height * 60) / 100.0F);
         this.paint.setTextAlign(Paint.Align.CENTER);
         this.paint.setColor(Color.WHITE);
         this.path = new Path();
         if(isExample) {
            this.timeText = "10:15 AM";
         } else {
            Handler handler = new Handler();
            TimeTextUpdater3 timeTextUpdater = new TimeTextUpdater3(this);
            handler.postDelayed(timeTextUpdater, 350L);
            this.setOnTouchListener(new ClockTouchHandler(this, this.context, width, height));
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
      // The calendar must already hold the time to show; this method does not set it. At 21:30 it
      // yields "21:30", or "09:30" followed by the PM marker, depending on the setting.
      if(DateFormat.is24HourFormat(this.context)) {
         this.timeText = (String)DateFormat.format("HH:mm", this.calendar);
      } else {
         this.timeText = (String)DateFormat.format("hh:mm aa", this.calendar);
      }

      this.invalidate();
   }

   @Override
   public final void startUpdates() {
      Handler handler = new Handler();
      TimeTextUpdater3 timeTextUpdater = new TimeTextUpdater3(this);
      handler.postDelayed(timeTextUpdater, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The typeface is applied on every draw, so setTypeface3 takes effect through its
      // invalidate.
      this.paint.setTypeface(this.typeFace);
      this.path.reset();
      ViewHelper.moveToScaledY(this.height, 50.0F, 100.0F, this.path, 0.0F);
      GeometryHelper.lineToScaled(this.height, 50.0F, 100.0F, this.path, this.width);
      // Centre alignment puts the text at the middle of the path, two units below it.
      canvas.drawTextOnPath(this.timeText, this.path, 0.0F, this.unit * 2.0F, this.paint);
   }
}
