/*
 * Draws a circular battery gauge with four parts: a thin full ring, a wedge and arcs whose sweep
 * shows the charge, a connector line ending in a dot near the bottom right, and three centered
 * text rows for the label, percentage and state. The constructor derives every size and position
 * once from the given width and height, and onDraw reuses those fields together with the shared
 * paint, path and bounds objects. In home mode the gauge shows fixed preview values. Otherwise it
 * posts a TemperatureUpdater after 350 ms and attaches a SliderTouchListener2, and refresh reloads
 * the labels, ellipsizes them and picks the charging or discharging text.
 */
package app.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


public final class BatteryGauge extends RelativeLayout implements Refreshable {
   public final Context context;
   public boolean longPressed;
   public int strokeUnit;
   public int viewWidth;
   public int radius;
   public int strokeWidth;
   public int thickWidth;
   public RectF bounds;
   public int centerX;
   public int centerY;
   public int plugX;
   public int plugY;
   public int ringRadius;
   public float chargePercent;
   public int sweepAngle;
   public boolean moved;
   public int midRadius;
   public int viewHeight;
   public Typeface typeface;
   public final String colorHex;
   public Paint paint;
   public Path path;
   public TextPaint textPaint;
   public int innerRadius;
   public int textX;
   public float touchY;
   public float touchX;
   public String batteryLabel = "";
   public String stateLabel = "";
   public String chargingLabel = "";
   public String dischargingLabel = "";

   public BatteryGauge(Context context, int width, int height, String colorTokens, Typeface typeface, boolean isHome) {
      super(context);
      this.context = context;
      this.colorHex = colorTokens;
      // When both dimensions are zero nothing below runs, leaving paints, path, bounds and
      // geometry unset, so drawing relies on a nonzero size. With width 600 and height 400,
      // strokeUnit is 10, strokeWidth 7 and thickWidth 20, all in integer arithmetic.
      if (width != 0 || height != 0) {
         this.viewWidth = width;
         this.viewHeight = height;
         this.typeface = typeface;
         this.strokeUnit = width / 60;
         this.strokeWidth = this.strokeUnit * 3 / 4;
         this.thickWidth = this.strokeUnit * 2;
         // The radius follows the smaller side, 400 * 3 / 8 = 150 in the example.
         if (width < height) {
            this.radius = width * 3 / 8;
         } else {
            this.radius = height * 3 / 8;
         }

         // Example: ringRadius 85, centerX 75 + 40 = 115 and centerY 250 - 85 = 165, so the ring's
         // bottom sits at y 250, five eighths down the view.
         this.ringRadius = this.radius / 2 + this.strokeUnit;
         this.centerX = this.radius / 2 + this.strokeUnit * 4;
         this.centerY = height * 5 / 8 - this.ringRadius;
         // The plug anchor is at seven eighths of each side, (525, 350) in the example.
         this.plugX = width * 7 / 8;
         this.plugY = height * 7 / 8;
         // In the example innerRadius is 75 and midRadius 75 - 30 = 45.
         this.innerRadius = this.radius / 2;
         this.midRadius = this.radius / 2 - this.strokeUnit * 3;
         // The text column is at five eighths of the width, 375 for width 600.
         this.textX = width / 2 + width / 8;
         this.bounds = new RectF();
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.path = new Path();
         this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
         this.textPaint.setStyle(Paint.Style.FILL);
         this.textPaint.setColor(Color.WHITE);
         // Text size is one eleventh of the width, about 54.5 px for width 600.
         this.textPaint.setTextSize((float)width / 11.0F);
         this.textPaint.setTextAlign(Paint.Align.CENTER);
         this.batteryLabel = context.getResources().getString(R.string.battery);
         this.chargingLabel = context.getResources().getString(R.string.charging);
         // The state starts as the discharging text until refresh selects by charging state.
         this.stateLabel = this.dischargingLabel = context.getResources().getString(R.string.disCharging);
         // Home mode is a static preview: 252 degrees is 70% of 360, matching chargePercent, and
         // the label comes from the cached BATTERY widget entry rather than resources. No updater
         // or touch listener is installed there.
         if (isHome) {
            this.sweepAngle = 252;
            this.chargePercent = 70.0F;
            this.batteryLabel = LauncherState.widgetCache.get("BATTERY").label;
         } else {
            (new Handler()).postDelayed(new TemperatureUpdater(this), 350L);
            this.setOnTouchListener(new SliderTouchListener2(this, this.context, width, height));
         }

      }
   }

   /**
    * Queues another TemperatureUpdater with the same 350 ms delay; each call creates a new Handler
    * and an independent run.
    */
   @Override
   public final void scheduleRefresh() {
      (new Handler()).postDelayed(new TemperatureUpdater(this), 350L);
   }

   /**
    * The font takes effect on the next onDraw, which copies it into textPaint.
    */
   @Override
   public final void setTypeface(Typeface font) {
      this.typeface = font;
      this.invalidate();
   }

   /**
    * Reloads all three strings so a locale change is picked up. It then ellipsizes the battery
    * label and the chosen state label to half the view width plus half a stroke unit, 305 px for
    * width 600, cutting at the end.
    */
   @Override
   public final void refresh() {
      Resources res = this.context.getResources();
      // The inner assignment stores the raw string; the outer one replaces it with the ellipsized
      // copy.
      this.batteryLabel = String.valueOf(TextUtils.ellipsize(this.batteryLabel = res.getString(R.string.battery), textPaint, (this.viewWidth >> 1) + (this.strokeUnit >> 1), TextUtils.TruncateAt.END));
      this.chargingLabel = res.getString(R.string.charging);
      this.dischargingLabel = res.getString(R.string.disCharging);
      if (LauncherUtils.isCharging(this.context)) {
         this.stateLabel = this.chargingLabel;
      } else {
         this.stateLabel = this.dischargingLabel;
      }

      this.stateLabel = String.valueOf(TextUtils.ellipsize(this.stateLabel, textPaint, (this.viewWidth >> 1) + (this.strokeUnit >> 1), TextUtils.TruncateAt.END));
      this.invalidate();
   }

   /**
    * Layers are painted back to front, and because one paint is shared, each step resets the
    * style, width and color it needs.
    */
   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.paint.setStrokeWidth((float) this.strokeWidth);
      this.paint.setStyle(Paint.Style.STROKE);
      // Color strings are built from a prefix plus colorHex: the solid passes use "#", while the
      // wide mid arc and the thick inner arc use "#99" and "#66", giving those layers distinct
      // colors from one hex value.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
      this.bounds.set((float)(this.centerX - this.ringRadius), (float)(this.centerY - this.ringRadius), (float)(this.centerX + this.ringRadius), (float)(this.centerY + this.ringRadius));
      canvas.drawArc(this.bounds, -90.0F, 360.0F, false, this.paint);
      this.paint.setStrokeWidth((float)(this.strokeUnit * 4));
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), this.colorHex, paint);
      this.bounds.set((float)(this.centerX - this.midRadius), (float)(this.centerY - this.midRadius), (float)(this.centerX + this.midRadius), (float)(this.centerY + this.midRadius));
      // Charge arcs start at -90 degrees, twelve o'clock, and sweep clockwise by sweepAngle, 252
      // degrees in home mode.
      canvas.drawArc(this.bounds, -90.0F, (float)this.sweepAngle, false, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
      this.paint.setStyle(Paint.Style.FILL);
      // Setting useCenter to true turns the same sweep into a filled pie wedge over the wide
      // stroked arc.
      canvas.drawArc(this.bounds, -90.0F, (float)this.sweepAngle, true, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), this.colorHex, paint);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth((float)this.thickWidth);
      this.bounds.set((float)(this.centerX - this.innerRadius), (float)(this.centerY - this.innerRadius), (float)(this.centerX + this.innerRadius), (float)(this.centerY + this.innerRadius));
      canvas.drawArc(this.bounds, -90.0F, (float)this.sweepAngle, false, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth((float)this.strokeWidth);
      this.path.reset();
      // The connector starts at centerY + radius/2 + strokeUnit, which equals centerY +
      // ringRadius, the ring's bottom. It then runs diagonally down to the plug row and across to
      // plugX.
      this.path.moveTo((float)this.centerX, (float)(this.centerY + (this.radius >> 1) + this.strokeUnit));
      this.path.lineTo((float)(this.centerX + (this.radius >> 2)), (float)(this.plugY + this.thickWidth));
      this.path.lineTo((float)this.plugX, (float)(this.plugY + this.thickWidth));
      canvas.drawPath(this.path, this.paint);
      this.paint.setStyle(Paint.Style.FILL);
      // The dot is centered one stroke unit right of plugX with radius strokeUnit, so its left
      // edge meets the line's end.
      canvas.drawCircle((float)(this.plugX + this.strokeUnit), (float)(this.plugY + this.thickWidth), (float)this.strokeUnit, this.paint);
      this.textPaint.setTypeface(this.typeface);
      // Baselines are a quarter of the height plus thickWidth, half plus three units, and three
      // quarters plus three units, giving 120, 230 and 330 for height 400.
      canvas.drawText(this.batteryLabel, (float)this.textX, (float)((this.viewHeight >> 2) + this.thickWidth), this.textPaint);
      // The float percent is cast to int before formatting, dropping any fraction.
      String percentStr = ViewUtils.appendIntAndString(new StringBuilder(), (int)this.chargePercent, "%");
      canvas.drawText(percentStr, (float)this.textX, (float)((this.viewHeight >> 1) + this.strokeUnit * 3), this.textPaint);
      canvas.drawText(this.stateLabel, (float)this.textX, (float)((this.viewHeight * 3 >> 2) + this.strokeUnit * 3), this.textPaint);
   }
}
