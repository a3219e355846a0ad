/*
 * Draws a circular battery widget: an outer and an inner thin ring, a thicker translucent arc
 * whose sweep shows the level, the percentage text in the centre and a charge icon below it. The
 * constructor sizes everything from the smaller half of the view in integer units. Outside preview
 * it posts a TemperatureRefreshTask2 after 350 ms and installs a ToggleTouchListener2, and
 * scheduleRefresh posts another such task. refresh does nothing here, so redraws come from
 * invalidate calls such as setTypeface.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import androidx.core.content.res.ResourcesCompat;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryRingView6 extends RelativeLayout implements Refreshable {
   public int width;
   public int height;
   public int unit;
   public int radius;
   public int centerX;
   public int centerY;
   public String colorKey = "";
   public String percentText = "";
   public Paint paint;
   public final Context context;
   public TextPaint textPaint;
   public Typeface typeface;
   public Drawable currentDrawable;
   public Drawable chargeDrawable;
   public Drawable dischargeDrawable;
   public int arcSweep;
   public float touchX;
   public float touchY;
   public boolean longPressed;
   public boolean dragged;
   public RectF arcBounds;
   public int percent;

   public BatteryRingView6(Context context, int width, int height, String colorKey, Typeface typeface,
            boolean isPreview) {
      super(context);
      this.context = context;
      // Unlike the bar view, setup runs when either dimension is nonzero.
      if (width != 0 || height != 0) {
         this.width = width;
         this.height = height;
         this.colorKey = colorKey;
         this.typeface = typeface;
         // Integer division: a width of 400 gives unit 10, but any width under 40 gives 0.
         this.unit = width / 40;
         this.centerX = width / 2;
         this.centerY = height / 2;
         this.radius = 0;
         // The radius is the smaller half-dimension minus one unit so the ring fits: 400 by 300
         // gives centerY 150 - 10 = 140.
         if (width < height) {
            this.radius = this.centerX - this.unit;
         } else {
            this.radius = this.centerY - this.unit;
         }

         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.arcBounds = new RectF();
         this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
         this.textPaint.setStyle(Paint.Style.FILL);
         this.textPaint.setTextAlign(Paint.Align.CENTER);
         this.textPaint.setTextSize((float) width / 6.0F);
         this.textPaint.setColor(Color.WHITE);
         this.chargeDrawable = ResourcesCompat.getDrawable(context.getResources(),
                  R.drawable.battery_charge_90degree_rotated, context.getTheme());
         this.dischargeDrawable = ResourcesCompat.getDrawable(context.getResources(),
                  R.drawable.battery_discharge_90degree_rotated, context.getTheme());
         // The charge icon is shown first; dischargeDrawable is only loaded here, and no method in
         // this class swaps currentDrawable.
         this.currentDrawable = this.chargeDrawable;
         this.currentDrawable.setBounds(this.centerX - this.unit * 3, this.centerY + this.unit,
                  this.centerX + this.unit * 3, this.centerY + this.unit * 8);
         if (isPreview) {
            this.percentText = "70%";
            // 252 degrees is 70% of a full circle, matching the preview text.
            this.arcSweep = 252;
         } else {
            Handler handler = new Handler();
            TemperatureRefreshTask2 refreshTask = new TemperatureRefreshTask2(this);
            handler.postDelayed(refreshTask, 350L);
            this.setOnTouchListener(
                     new ToggleTouchListener2(this, context, width, height));
         }

      }
   }

   @Override
   public final void setTypeface(Typeface newTypeface) {
      this.typeface = newTypeface;
      this.invalidate();
   }

   @Override
   public final void refresh() {
   }

   @Override
   public final void scheduleRefresh() {
      Handler handler = new Handler();
      TemperatureRefreshTask2 refreshTask = new TemperatureRefreshTask2(this);
      handler.postDelayed(refreshTask, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      ViewHelper.setColorFromBuilder(
               ViewHelper.newBuilder("#"), this.colorKey, this.paint);
      this.paint.setStrokeWidth((float) this.unit / 2.0F);
      this.paint.setStyle(Paint.Style.STROKE);
      this.textPaint.setTypeface(this.typeface);
      // The outer ring is drawn at the full radius with a half-unit stroke, and the inner one at
      // radius - radius/4 (140 - 35 = 105).
      this.arcBounds.set((float) (this.centerX - this.radius), (float) (this.centerY - this.radius),
               (float) (this.centerX + this.radius), (float) (this.centerY + this.radius));
      canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      this.arcBounds.set((float) (this.centerX - (this.radius - this.radius / 4)),
               (float) (this.centerY - (this.radius - this.radius / 4)),
               (float) (this.centerX + (this.radius - this.radius / 4)),
               (float) (this.centerY + (this.radius - this.radius / 4)));
      canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      ViewHelper.setColorFromBuilder(
               ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
      this.paint.setStrokeWidth((float) (this.unit * 4));
      // The level arc sits between the rings at radius - radius/8 (140 - 17 = 123, integer
      // division) with a four-unit stroke.
      this.arcBounds.set(
               (float) (this.centerX - (this.radius - this.radius / 8)),
               (float) (this.centerY - (this.radius - this.radius / 8)),
               (float) (this.centerX + (this.radius - this.radius / 8)),
               (float) (this.centerY + (this.radius - this.radius / 8)));
      // Angle 270 is the top of the circle; the sweep runs clockwise by arcSweep degrees.
      canvas.drawArc(this.arcBounds, 270.0F, (float) this.arcSweep, false, this.paint);
      canvas.drawText(this.percentText, (float) this.centerX, (float) this.centerY, this.textPaint);
      if (this.currentDrawable != null) {
         // Icon bounds span six units wide, from one to eight units below the centre: 170..230 by
         // 160..230 in the 400 by 300 example.
         this.currentDrawable.setBounds(this.width / 2 - this.unit * 3, this.height / 2 + this.unit,
                  this.width / 2 + this.unit * 3, this.height / 2 + this.unit * 8);
         this.currentDrawable.draw(canvas);
      }

   }
}
