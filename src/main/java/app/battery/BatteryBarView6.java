/*
 * Draws a horizontal battery bar widget: a dashed, translucent full-length track and a dashed,
 * full-colour fill whose length follows percent, with the percentage, the charging text and a
 * title drawn below it. The constructor derives every coordinate from the given width in 1/40
 * units. Outside preview it posts a LevelRefreshTask after 350 ms and installs a TapListener.
 * refresh reloads the label strings and redraws, and scheduleRefresh posts another
 * LevelRefreshTask. onDraw reuses one Paint, one TextPaint and one Path, resetting the path before
 * each shape.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryBarView6 extends RelativeLayout implements Refreshable {
   public float barWidth;
   /**
    * One fortieth of barWidth; every other offset, dash length and text size in this view is a
    * multiple of it.
    */
   public float barUnit;
   public Context context;
   public String colorKey;
   public DashPathEffect dashEffect;
   public Path path;
   public Paint paint;
   public TextPaint textPaint;
   public float topY;
   public float centerY;
   public float bottomY;
   public float titleInset;
   public float leftX;
   public float percent;
   public String percentText = "";
   public String chargingText = "";
   public String titleText = "";
   public String chargingLabel = "";
   public String dischargingLabel = "";
   public float innerWidth;
   public float touchX;
   public float touchY;
   public boolean touchedDown;
   public boolean dragging;
   public Typeface typeface;

   public BatteryBarView6(Context context, String colorKey, int widthParam, int heightParam, Typeface typeface,
            boolean isPreview) {
      super(context);
      this.typeface = typeface;
      float barWidth = (float) widthParam;
      float barHeight = (float) heightParam;
      // If either dimension is zero nothing below runs, so the geometry, paints, path and labels
      // keep their default values.
      if (barWidth != 0.0F && barHeight != 0.0F) {
         this.barWidth = barWidth;
         this.barUnit = barWidth / 40.0F;
         this.context = context;
         this.colorKey = colorKey;
         // With a 400 by 200 view: barUnit 10, topY 200/4 - 20 = 30, centerY 100, bottomY about
         // 66.7, leftX 50 and titleInset 5.
         this.topY = barHeight / 4.0F - this.barUnit * 2.0F;
         this.centerY = barHeight / 2.0F;
         this.bottomY = barHeight / 3.0F;
         this.leftX = this.barUnit * 5.0F;
         this.titleInset = this.barUnit / 2.0F;
         // Dashes are four units long with a gap of unit/7 + unit/3 (about 4.76 at unit 10),
         // starting one pixel into the pattern; the effect stays on the paint for both the track
         // and the fill.
         this.dashEffect = new DashPathEffect(new float[]{this.barUnit * 4.0F,
                  this.barUnit / 7.0F + this.barUnit / 3.0F }, 1.0F);
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
         this.path = new Path();
         this.dischargingLabel = context.getResources().getString(R.string.disCharging);
         this.chargingLabel = context.getResources().getString(R.string.charging);
         this.titleText = context.getResources().getString(R.string.battery);
         // chargingText starts as the charging label, and refresh does not change it, so only code
         // outside these methods can switch what is shown.
         this.chargingText = this.chargingLabel;
         // Preview shows the cached BATTERY widget label and a fixed 70% instead of scheduling
         // live updates.
         if (isPreview) {
            this.titleText = LauncherState.widgetCache.get("BATTERY").label;
            this.percent = 70.0F;
            this.percentText = "70%";
         } else {
            Handler handler = new Handler();
            LevelRefreshTask refreshTask = new LevelRefreshTask(this);
            handler.postDelayed(refreshTask, 350L);
            this.setOnTouchListener(
                     new TapListener(this, context, barWidth, barHeight, context));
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
      this.dischargingLabel = this.context.getResources().getString(R.string.disCharging);
      this.chargingLabel = this.context.getResources().getString(R.string.charging);
      this.titleText = this.context.getResources().getString(R.string.battery);
      this.invalidate();
   }

   @Override
   public final void scheduleRefresh() {
      Handler handler = new Handler();
      LevelRefreshTask refreshTask = new LevelRefreshTask(this);
      handler.postDelayed(refreshTask, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      ViewHelper.setColorFromBuilder(
               ViewHelper.newBuilder("#4D"), this.colorKey, this.paint);
      this.paint.setPathEffect(this.dashEffect);
      this.paint.setStyle(Paint.Style.STROKE);
      // The stroke is bottomY minus one unit thick and centred on topY, e.g. 66.7 - 10 = 56.7
      // pixels around y 30.
      this.paint.setStrokeWidth(this.bottomY - this.barUnit);
      this.path.reset();
      this.path.moveTo(0.0F, this.topY);
      this.path.lineTo(this.barWidth - this.titleInset, this.topY);
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(
               ViewHelper.newBuilder("#"), this.colorKey, this.paint);
      this.paint.setStrokeWidth(this.bottomY - this.barUnit);
      // Fill length scales the track length by percent: (400 - 5) * 70 / 100 = 276.5. The fill
      // starts at titleInset, so at 0% it is a short backwards segment from 5 to 0.
      this.innerWidth = (this.barWidth - this.titleInset) * this.percent / 100.0F;
      this.path.reset();
      this.path.moveTo(this.titleInset, this.topY);
      this.path.lineTo(this.innerWidth, this.topY);
      canvas.drawPath(this.path, this.paint);
      this.textPaint.setColor(Color.WHITE);
      this.textPaint.setTextSize(this.barUnit * 6.0F);
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setTypeface(this.typeface);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.path.reset();
      // The percentage is centred along a baseline that the two helpers build from centerY and a
      // 10-unit offset, then lifted by titleInset.
      AngleMath.moveToInsetY(this.barUnit, 10.0F, this.centerY, this.path, this.leftX);
      ViewHelper.lineToScaledY(this.barUnit, 10.0F, this.centerY, this.path,
               this.barWidth - this.leftX);
      canvas.drawTextOnPath(this.percentText, this.path, 0.0F, -this.titleInset, this.textPaint);
      this.textPaint.setTextSize(this.barUnit * 4.0F);
      this.path.reset();
      // The charging line uses the same helpers with a 16-unit offset and smaller, 4-unit text.
      AngleMath.moveToInsetY(this.barUnit, 16.0F, this.centerY, this.path, this.leftX);
      ViewHelper.lineToScaledY(this.barUnit, 16.0F, this.centerY, this.path,
               this.barWidth - this.leftX);
      canvas.drawTextOnPath(this.chargingText, this.path, 0.0F, -this.titleInset, this.textPaint);
      // The title uses leftX (five units) as its text size and a plain horizontal baseline one
      // unit below centerY.
      this.textPaint.setTextSize(this.leftX);
      this.path.reset();
      this.path.moveTo(this.leftX, this.centerY + this.barUnit);
      this.path.lineTo(this.barWidth - this.leftX, this.centerY + this.barUnit);
      canvas.drawTextOnPath(this.titleText, this.path, 0.0F, 0.0F, this.textPaint);
   }
}
