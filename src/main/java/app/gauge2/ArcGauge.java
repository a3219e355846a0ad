/*
 * Draws a RAM-usage ring gauge as a RelativeLayout: a translucent full-circle track, a filled arc
 * whose angle is sweepAngle, a shaded centre disc with the percentage text, and a label under the
 * ring. Outside preview mode, the constructor posts an ArcGaugeStarter 350 ms later. That starter
 * reads memory figures and runs a ValueAnimator whose ArcGaugeUpdater writes sweepAngle and
 * valueText and then invalidates, so onDraw just renders the fields it is handed. The ring
 * geometry scales from unit, one sixtieth of the width, and a touch listener turns a tap inside
 * the view into opening internal storage settings.
 */
package app.gauge2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class ArcGauge extends RelativeLayout implements MeterWidget {
   /**
    * Set by ArcGaugeStarter from LauncherUtils.getTotalMemory and passed into its percentage
    * calculation.
    */
   public long startValue;
   /**
    * Set by ArcGaugeStarter from LauncherUtils.getAvailableMemory and passed into the same
    * percentage calculation.
    */
   public long valueStep;
   public final float centerX;
   public final float radius;
   /**
    * Base length, width / 60; padding, ring radii, ring thickness and the disc radius are all
    * multiples of it.
    */
   public final float unit;
   public final float height;
   public final int padding;
   /**
    * Vertical centre of the ring, raised padding pixels above the middle of the view; the label is
    * drawn lower, at height - padding.
    */
   public float centerY;
   public float arcRadius;
   public float innerRadius;
   public float knobRadius;
   public final Paint paint;
   public final Path path;
   public final RectF outerRect;
   public final RectF innerRect;
   /**
    * Radius handed to the sinOffset and cosScaleOffset helpers to place the straight joins of the
    * filled arc; it is recomputed every frame from the unshrunk radii.
    */
   public float arcRatio;
   /**
    * Filled arc angle in degrees, written by ArcGaugeUpdater as percent × 3.6; 340 is what onDraw
    * shows until the first update arrives.
    */
   public float sweepAngle = 340.0F;
   public float arcStartX;
   public float arcEndX;
   public String label = "";
   public String valueText = "";
   public ValueAnimator animator;
   public long targetValue;
   /**
    * onDraw reads colors[1] as the filled-arc colour, so the array needs at least two entries, and
    * that entry must be a string Color.parseColor accepts.
    */
   public String[] colors;
   public float touchX;
   public float touchY;
   /**
    * longPressed and cancelled are cleared on ACTION_DOWN, set by onLongPressed and refresh, and
    * passed to LauncherUtils.isTapGesture on ACTION_UP.
    */
   public boolean longPressed;
   public boolean cancelled;
   public double angleRad;
   public final Context context;

   /**
    * Example: width 600 and height 600 give unit 10, centerX 300, padding 50, radius 250 and
    * centerY 250. In preview mode the gauge shows a fixed 58% with no animation and no touch
    * handling. Otherwise it must be built on a thread with a Looper, because new Handler() binds
    * to the calling thread's looper.
    */
   public ArcGauge(Context context, float width, float height, String[] colors, boolean preview) {
      super(context);
      this.context = context;
      this.height = height;
      this.unit = width / 60.0F;
      this.colors = colors;
      this.centerX = width / 2.0F;
      this.padding = (int)(5.0F * this.unit);
      this.radius = this.centerX - (float)this.padding;
      this.centerY = height / 2.0F - (float)this.padding;
      this.knobRadius = this.radius - this.unit * 8.0F;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.outerRect = new RectF();
      this.innerRect = new RectF();
      this.label = context.getResources().getString(R.string.ram);
      if (preview) {
         // 208.8 degrees is 58 × 3.6, the same mapping ArcGaugeUpdater uses, so the static preview
         // matches a live 58% reading.
         this.sweepAngle = 208.79999F;
         this.valueText = "58%";
         // Replaces the resource label with the cached RAM widget entry; widgetCache.get("RAM")
         // must return a non-null entry here or this line throws.
         this.label = LauncherState.widgetCache.get("RAM").label;
      } else {
         (new Handler()).postDelayed(new ArcGaugeStarter(this), 350L);
         this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public final void onPreTouch(View view, MotionEvent event) {
               switch(event.getAction()) {
               case MotionEvent.ACTION_DOWN:
                  // The press position is stored because the bounds check on ACTION_UP tests it
                  // rather than the release position.
                  ArcGauge.this.touchX = event.getX();
                  ArcGauge.this.touchY = event.getY();
                  ArcGauge.this.longPressed = false;
                  ArcGauge.this.cancelled = false;
                  break;
               case MotionEvent.ACTION_UP:
                  float x = event.getX();
                  float y = event.getY();
                  ArcGauge gauge = ArcGauge.this;
                  if (LauncherUtils.isTapGesture(gauge.touchX, x, gauge.touchY, y, ArcGauge.this.longPressed, ArcGauge.this.cancelled)) {
                     gauge = ArcGauge.this;
                     // Both bounds are exclusive, so a press at exactly 0 or exactly width/height
                     // is not treated as a tap.
                     if (gauge.touchX > 0.0F && ArcGauge.this.touchX < width) {
                        gauge = ArcGauge.this;
                        if (gauge.touchY > 0.0F && ArcGauge.this.touchY < height) {
                           LauncherUtils.openInternalStorageSettings(context);
                        }
                     }
                  }
               }

            }

            @Override
            public final void refresh() {
               // Sets the cancelled flag that the next ACTION_UP passes to isTapGesture.
               ArcGauge.this.cancelled = true;
            }

            @Override
            public final void onLongPressed() {
               // The overlay opens right away, and longPressed stays true for the release that
               // follows, until the next ACTION_DOWN clears it.
               ArcGauge.this.longPressed = true;
               Launcher.showOverlay();
            }
         });
      }
   }

   @Override
   public final void applyTypeface(Typeface typeface) {
   }

   @Override
   public final void refreshLabel() {
      this.label = this.context.getResources().getString(R.string.ram);
      this.invalidate();
   }

   /**
    * Each call posts a fresh ArcGaugeStarter, which re-reads memory and replaces animator with a
    * new one that animates again from 0.
    */
   @Override
   public final void scheduleUpdate() {
      (new Handler()).postDelayed(new ArcGaugeStarter(this), 350L);
   }

   /**
    * Centres horizontally by subtracting half the measured text width, truncated to int. The
    * baseline comes from ViewUtils.baselineY with the paint's descent, so the text follows the
    * paint's current size.
    */
   public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
      canvas.drawText(text, (float)(x - (int)(paint.measureText(text) / 2.0F)), (float)(int)ViewUtils.baselineY(paint, paint.descent(), 2.0F, y), paint);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Radii are rebuilt from radius on every frame, so the half-unit shrink further down does
      // not accumulate across draws.
      this.arcRadius = this.radius;
      this.innerRadius = this.arcRadius - this.unit * 7.0F;
      // Computed from the full ring radii before they shrink, for example 250 and 180 at unit 10.
      this.arcRatio = ViewUtils2.scaledDifferencePlus(this.arcRadius, this.innerRadius, 2.0F, this.innerRadius);
      this.paint.setStyle(android.graphics.Paint.Style.FILL);
      this.paint.setColor(Color.parseColor("#1A000000"));
      // Track: two closed half-annuli, right then left, each running from the outer top round to
      // the inner bottom and back up, filled with translucent black.
      this.path.reset();
      this.outerRect.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
      this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
      this.path.moveTo(this.centerX, this.centerY - this.arcRadius);
      this.path.arcTo(this.outerRect, -90.0F, 180.0F);
      this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
      this.path.arcTo(this.innerRect, 90.0F, -180.0F);
      this.path.lineTo(this.centerX, this.centerY - this.arcRadius);
      this.path.moveTo(this.centerX, this.centerY - this.arcRadius);
      this.path.arcTo(this.outerRect, -90.0F, -180.0F);
      this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
      this.path.arcTo(this.innerRect, 90.0F, 180.0F);
      this.path.lineTo(this.centerX, this.centerY - this.arcRadius);
      canvas.drawPath(this.path, this.paint);
      // The fill sits half a unit inside the track on each edge. At unit 10 the outer radius goes
      // from 250 to 245 and the inner from 180 to 185.
      float halfUnit = this.unit / 2.0F;
      this.arcRadius -= halfUnit;
      this.innerRadius += halfUnit;
      this.outerRect.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
      this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
      this.paint.setStyle(android.graphics.Paint.Style.FILL);
      this.paint.setColor(Color.parseColor(this.colors[1]));
      this.path.reset();
      this.path.moveTo(this.centerX, this.centerY - this.arcRadius);
      // The outer edge runs clockwise from 12 o'clock for sweepAngle - 4 degrees.
      this.path.arcTo(this.outerRect, -90.0F, this.sweepAngle - 4.0F);
      // The angle 180 - (sweepAngle + 4) is passed with π and 180 to AngleMath.toRadians, then to
      // the offset helpers for the join point; a sweep of 208.8 gives -32.8.
      double degrees = (double)(180.0F - (this.sweepAngle + 4.0F));
      this.angleRad = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793D, 180.0D);
      this.arcStartX = (float)GeometryHelper.sinOffset(this.angleRad, (double)this.arcRatio, (double)this.arcRatio, (double)this.arcRatio, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      float pointY = (float)WaveMath.cosScaleOffset(this.angleRad, (double)this.arcRatio, (double)this.arcRatio, (double)this.arcRatio, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.path.lineTo(this.arcStartX, pointY);
      float innerSweep = this.sweepAngle - 4.0F;
      // The inner edge comes back counter-clockwise over the same sweepAngle - 4 degrees and ends
      // at the inner top.
      this.path.arcTo(this.innerRect, -90.0F + innerSweep, -innerSweep);
      // The second join uses a fixed angle, so it does not move as sweepAngle changes.
      this.angleRad = 3.0019663134302466D;
      this.arcEndX = (float)GeometryHelper.sinOffset(3.0019663134302466D, (double)this.arcRatio, (double)this.arcRatio, (double)this.arcRatio, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      pointY = (float)WaveMath.cosScaleOffset(this.angleRad, (double)this.arcRatio, (double)this.arcRatio, (double)this.arcRatio, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.path.lineTo(this.arcEndX, pointY);
      // Returning to the outer top closes the shape before it is filled with colors[1].
      this.path.lineTo(this.centerX, this.centerY - this.arcRadius);
      canvas.drawPath(this.path, this.paint);
      this.paint.setColor(Color.parseColor("#26000000"));
      // The disc radius is the shrunk inner radius minus 5 units, 185 - 50 = 135 at unit 10, and
      // it overwrites the value set in the constructor.
      this.knobRadius = this.innerRadius - this.unit * 5.0F;
      canvas.drawCircle(this.centerX, this.centerY, this.knobRadius, this.paint);
      this.paint.setColor(Color.WHITE);
      // The value text size comes from AngleMath.applyTextSize with unit, 5 and the disc radius,
      // and the text is centred on the ring centre.
      AngleMath.applyTextSize(this.unit, 5.0F, this.knobRadius, this.paint);
      this.drawCenteredText(this.valueText, (int)this.centerX, (int)this.centerY, this.paint, canvas);
      this.paint.setColor(Color.WHITE);
      // The label size is half the disc radius plus one unit, 135 / 2 + 10 = 77.5 at unit 10, and
      // the label is centred at height - padding.
      this.paint.setTextSize(this.knobRadius / 2.0F + this.unit);
      this.drawCenteredText(this.label, (int)this.centerX, (int)this.height - this.padding, this.paint, canvas);
   }
}
