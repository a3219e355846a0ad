/*
 * Draws a battery widget with a title, the percentage as text, a capacity line, and a slanted bar
 * whose filled part grows leftward from its right edge in proportion to percent. The constructor
 * derives all geometry once from the width, in units of width / 35. onDraw reuses one Path four
 * times per frame: for the background, the fill, nine black separators and the outline. Outside
 * preview the constructor posts a LabelUpdateTask after 350 ms and attaches a
 * SliderTouchListener6, and in preview the level is fixed at 70 percent.
 */
package app.battery;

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
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryBarView extends RelativeLayout implements Refreshable {
   public float width;
   public float height;
   /**
    * Battery level as a percentage; both the fill and the text read it, and the text drops the
    * fraction.
    */
   public float percent = 0.0F;
   public float unit;
   public float topY;
   public float bottomY;
   public float labelSize;
   public float barHeight;
   public float strokeOffset;
   public float barTop;
   public float barWidthStart;
   public float barWidthEnd;
   public String batteryLabel = "";
   public String capacityLabel = "";
   public String capacityLine = "";
   public float touchX;
   public float touchY;
   public boolean armed;
   public boolean dragged;
   public Paint paint;
   public Path path;
   public String colorKey;
   public Typeface typeface;
   public final Context context;
   public float sideBarLength;
   public float x1;

   @Override
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      // The typeface only reaches the paint inside onDraw, so a redraw is needed for it to show.
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setTypeface(this.typeface);
      this.paint.setColor(Color.WHITE);
      this.paint.setTextSize(this.unit * (float)3);
      canvas.drawText(this.batteryLabel, 0.0F, this.topY + this.unit, this.paint);
      this.paint.setColor(Color.WHITE);
      this.paint.setTextSize(this.labelSize);
      // The percent text sits at three quarters of the width less four units, so width 350 gives x
      // = 262.5 - 40 = 222.5.
      canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), (int)this.percent, "%"), this.width * 3.0F / 4.0F - 4.0F * this.unit, this.topY + this.unit, this.paint);
      this.paint.setTextSize(this.labelSize);
      canvas.drawText(this.capacityLine, this.barWidthStart, this.bottomY + this.strokeOffset, this.paint);
      this.paint.setStrokeWidth(this.unit / (float)3);
      this.paint.setStyle(Paint.Style.FILL);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#26"), this.colorKey, this.paint);
      this.path.reset();
      // Background shape: with width 350 and height 150 (unit 10, barTop 50), the top edge runs
      // from x 300 to x 5 at y 50 and the bottom edge from x 340 to x 50 at y 100.
      this.path.moveTo(this.width - this.barWidthStart, this.barTop);
      this.path.lineTo(this.width - this.unit, this.height - this.barTop);
      this.path.lineTo(this.width - this.unit - this.x1, this.height - this.barTop);
      this.path.lineTo(this.width - this.barWidthStart - this.sideBarLength, this.barTop);
      this.path.lineTo(this.width - this.barWidthStart, this.barTop);
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
      // barHeight and barWidthEnd are scratch lengths scaled by percent. At 70 percent with the
      // sizes above they are 206.5 and 203, so the fill's left edge runs from (137, 100) to (93.5,
      // 50).
      this.barHeight = this.sideBarLength / 100.0F * this.percent;
      this.barWidthEnd = this.x1 / 100.0F * this.percent;
      this.path.reset();
      this.path.moveTo(this.width - this.barWidthStart, this.barTop);
      this.path.lineTo(this.width - this.unit, this.height - this.barTop);
      this.path.lineTo(this.width - this.unit - this.barWidthEnd, this.height - this.barTop);
      this.path.lineTo(this.width - this.barWidthStart - this.barHeight, this.barTop);
      this.path.lineTo(this.width - this.barWidthStart, this.barTop);
      canvas.drawPath(this.path, this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(Color.parseColor("#000000"));
      this.path.reset();

      // separator lines every 10 percent
      for(float step = 10.0F; step < 99.0F; step += 10.0F) {
         float topLength = this.barHeight = this.sideBarLength / 100.0F * step;
         this.barWidthEnd = this.x1 / 100.0F * step;
         this.path.moveTo(this.width - this.unit - this.barWidthEnd, this.height - this.barTop);
         this.path.lineTo(this.width - this.barWidthStart - this.barHeight, this.barTop);
      }

      canvas.drawPath(this.path, this.paint);
      // The outline reuses the background's corner points and is stroked, because the style is
      // still STROKE.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
      this.path.reset();
      this.path.moveTo(this.width - this.barWidthStart, this.barTop);
      this.path.lineTo(this.width - this.unit, this.height - this.barTop);
      this.path.lineTo(this.width - this.unit - this.x1, this.height - this.barTop);
      this.path.lineTo(this.width - this.barWidthStart - this.sideBarLength, this.barTop);
      this.path.lineTo(this.width - this.barWidthStart, this.barTop);
      canvas.drawPath(this.path, this.paint);
   }

   public BatteryBarView(Context context, int width, int height, String colorKey, Typeface typeface, boolean preview) {
      super(context);
      this.context = context;
      this.colorKey = colorKey;
      this.typeface = typeface;
      // Geometry, paint, path, strings and listeners are set up only when both sizes are non-zero.
      if ((float)width != 0.0F && (float)height != 0.0F) {
         this.width = (float)width;
         this.height = (float)height;
         this.topY = this.height / 5.0F;
         this.bottomY = this.height * 3.0F / 4.0F;
         this.unit = (float)width / 35.0F;
         this.labelSize = 5.0F * this.unit / 2.0F;
         this.barWidthStart = 5.0F * this.unit;
         this.strokeOffset = this.unit * 2.0F;
         this.barTop = this.height / 3.0F;
         // The top edge spans from barWidthStart in from the right to half a unit from the left;
         // with width 350 that is 350 - 50 - 5 = 295.
         this.sideBarLength = (float)width - this.barWidthStart - this.unit / 2.0F;
         // Bottom-edge length is the width less one unit and one seventh of the width: 350 - 10 -
         // 50 = 290.
         this.x1 = (float)width - this.unit - (float)width / 7.0F;
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.path = new Path();
         this.batteryLabel = context.getResources().getString(R.string.battery);
         this.capacityLabel = context.getResources().getString(R.string.capacity);
         this.capacityLine = "";
         if (preview) {
            this.batteryLabel = LauncherState.widgetCache.get("BATTERY").label;
            this.percent = 70.0F;
            // Preview shows a fixed 70 percent and builds the capacity line at once; otherwise
            // capacityLine starts empty.
            this.capacityLine = context.getResources().getString(R.string.capacity) + " : " + LauncherUtils.getBatteryCapacity(context);
         } else {
            Handler handler = new Handler();
            LabelUpdateTask task = new LabelUpdateTask(this);
            handler.postDelayed(task, 350L);
            this.setOnTouchListener(new SliderTouchListener6(this, context, (float)width, (float)height));
         }

      }
   }

   @Override
   public final void refresh() {
      // Reloads only the localised strings; percent and capacityLine keep their values.
      this.batteryLabel = this.context.getResources().getString(R.string.battery);
      this.capacityLabel = this.context.getResources().getString(R.string.capacity);
      this.invalidate();
   }

   @Override
   public final void scheduleRefresh() {
      // new Handler() binds to the calling thread's looper, so this must run on a thread that has
      // one, such as the UI thread.
      Handler handler = new Handler();
      LabelUpdateTask task = new LabelUpdateTask(this);
      handler.postDelayed(task, 350L);
   }
}
