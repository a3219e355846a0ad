/*
 * Draws a ring-shaped battery gauge with a full background ring in colors[0], an inset arc in
 * colors[1] of length sweepAngle minus a small gap, a filled disc holding the percentage text, and
 * a caption near the bottom. Sizes come from the width in units of width / 60 and are fixed at
 * construction. onDraw reads the mutable sweepAngle and percentText on every frame. Outside
 * preview the constructor posts a GaugeAnimationStarter and installs an anonymous listener that
 * shows the overlay on a long press and opens the power-usage screen on a tap; preview shows a
 * fixed 70 percent.
 */
package app.battery;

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
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class BatteryGaugeView extends RelativeLayout implements Refreshable {
   public final Paint paint;
   public final Path path;
   public final RectF outerRect;
   public final RectF innerRect;
   /**
    * Needs at least two entries: index 0 for the background ring and centre disc, index 1 for the
    * arc and percentage text.
    */
   public final String[] colors;
   public final float unit;
   public final int margin;
   public final float baseRadius;
   public final float viewHeight;
   public final Context context;
   public final float centerX;
   public float centerY;
   public float outerRadius;
   public float innerRadius;
   public float labelRadius;
   public float arcScale;
   /**
    * Arc length in degrees, clockwise from the top; the preview uses 252, which is 70 percent of
    * 360.
    */
   public float sweepAngle = 340.0f;
   public float arcStartX;
   public float arcEndX;
   public String label = "";
   public String percentText = "";
   /**
    * Subtracted from sweepAngle for the drawn arc, and used again to place the two end points.
    */
   public float gapAngle = 4.0f;
   public Typeface typeface;
   public double angleRad;
   public float touchX;
   public float touchY;
   public boolean longPressed;
   public boolean moved;
   public int refreshDelay = 1000;
   public int percent;

   @Override
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      this.invalidate();
   }

   public final void drawCenteredText(String text, int cx, int cy, Paint p, Canvas canvas) {
      // Centres the text by shifting it left by half its measured width, truncated to int; the
      // baseline comes from ViewUtils.baselineY using the paint's descent.
      float halfW = p.measureText(text) / 2.0f;
      float adjY = ViewUtils.baselineY(p, p.descent(), 2.0f, cy);
      canvas.drawText(text, cx - (int)halfW, (int)adjY, p);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.outerRadius = this.baseRadius;
      // With width 600 (unit 10, margin 50) the ring runs from radius 250 out to 180 in, so it is
      // seven units thick.
      this.innerRadius = this.baseRadius - this.unit * 7.0f;
      this.arcScale = ViewUtils2.scaledDifferencePlus(this.outerRadius, this.innerRadius, 2.0f, this.innerRadius);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(Color.parseColor(this.colors[0]));
      this.outerRect.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
      this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
      // The background ring is built as a right half and a left half. Each goes round the outer
      // arc, across to the inner circle and back along it, and together the two halves close the
      // full annulus.
      this.path.reset();
      this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
      this.path.arcTo(this.outerRect, -90.0f, 180.0f);
      this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
      this.path.arcTo(this.innerRect, 90.0f, -180.0f);
      this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
      this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
      this.path.arcTo(this.outerRect, -90.0f, -180.0f);
      this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
      this.path.arcTo(this.innerRect, 90.0f, 180.0f);
      this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
      canvas.drawPath(this.path, this.paint);
      // Shrinking both radii by half a unit, to 245 and 185 in the example, insets the coloured
      // arc inside the background ring.
      this.outerRadius -= this.unit / 2.0f;
      this.innerRadius += this.unit / 2.0f;
      this.outerRect.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
      this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(Color.parseColor(this.colors[1]));
      this.path.reset();
      this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
      // The arc starts at the top (-90 degrees) and runs clockwise for sweepAngle - gapAngle,
      // which is 336 degrees by default and 248 in preview.
      this.path.arcTo(this.outerRect, -90.0f, this.sweepAngle - this.gapAngle);
      // The end point uses the angle 180 - (sweep + gap), which is -164 degrees by default. The
      // start point uses 180 - 2 * gap, which is 172 degrees. The sine and cosine helpers place
      // both points using arcScale and the centre.
      double angle = 180.0f - (this.sweepAngle + this.gapAngle);
      this.angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180.0);
      this.arcEndX = (float)GeometryHelper.sinOffset(this.angleRad, (double)this.arcScale, (double)this.arcScale, (double)this.arcScale, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      float endY = (float)WaveMath.cosScaleOffset(this.angleRad, (double)this.arcScale, (double)this.arcScale, (double)this.arcScale, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.path.lineTo(this.arcEndX, endY);
      // run back along the inner edge to the start of the arc
      float arcSweep = this.sweepAngle - this.gapAngle;
      this.path.arcTo(this.innerRect, -90.0f + arcSweep, -arcSweep);
      angle = 180.0f - this.gapAngle * 2.0f;
      this.angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180.0);
      this.arcStartX = (float)GeometryHelper.sinOffset(this.angleRad, (double)this.arcScale, (double)this.arcScale, (double)this.arcScale, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      float startY = (float)WaveMath.cosScaleOffset(this.angleRad, (double)this.arcScale, (double)this.arcScale, (double)this.arcScale, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.path.lineTo(this.arcStartX, startY);
      this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
      canvas.drawPath(this.path, this.paint);
      this.paint.setColor(Color.parseColor(this.colors[0]));
      // The disc stops five units inside the arc: 185 - 50 = 135 in the example.
      this.labelRadius = this.innerRadius - this.unit * 5.0F;
      canvas.drawCircle(this.centerX, this.centerY, this.labelRadius, this.paint);
      this.paint.setColor(Color.parseColor(this.colors[1]));
      AngleMath.applyTextSize(this.unit, 5.0F, this.labelRadius, this.paint);
      this.drawCenteredText(this.percentText, (int)this.centerX, (int)this.centerY, this.paint, canvas);
      this.paint.setColor(Color.WHITE);
      this.paint.setTypeface(this.typeface);
      // The caption size follows the disc, 135 / 2 + 10 = 77.5 in the example, and the caption is
      // drawn margin pixels above the view's bottom.
      this.paint.setTextSize(this.labelRadius / 2.0f + this.unit);
      this.drawCenteredText(this.label, (int)this.centerX, (int)this.viewHeight - this.margin, this.paint, canvas);
   }

   public BatteryGaugeView(final Context context, final float width, final float height, String[] colors, Typeface typeface, boolean preview) {
      super(context);
      this.context = context;
      this.viewHeight = height;
      this.colors = colors;
      this.typeface = typeface;
      // All sizes scale with the width: unit is one sixtieth of it, and margin is five units
      // truncated to int.
      this.unit = width / 60.0f;
      this.centerX = width / 2.0f;
      this.margin = (int)(5.0f * this.unit);
      this.baseRadius = this.centerX - (float)this.margin;
      // centerY sits margin above the vertical middle; with height 700 and margin 50 it is 300.
      this.centerY = height / 2.0f - (float)this.margin;
      // This is an initial value only; onDraw recomputes labelRadius from innerRadius on every
      // frame.
      this.labelRadius = this.baseRadius - this.unit * 8.0f;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.outerRect = new RectF();
      this.innerRect = new RectF();
      if (preview) {
         this.label = LauncherState.widgetCache.get("BATTERY").label;
         this.percentText = "70%";
         this.sweepAngle = 252.0f;
      } else {
         this.label = context.getResources().getString(R.string.battery);
         Handler handler = new Handler();
         GaugeAnimationStarter task = new GaugeAnimationStarter(this);
         // The live values come from GaugeAnimationStarter, which first runs 350 ms after creation.
         handler.postDelayed(task, 350L);
         // width, height and context are final parameters that this listener captures for its tap
         // bounds.
         this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public void onLongPressed() {
               BatteryGaugeView.this.longPressed = true;
               Launcher.showOverlay();
            }

            @Override
            public void refresh() {
               BatteryGaugeView.this.moved = true;
            }

            @Override
            public void onPreTouch(View v, MotionEvent event) {
               switch(event.getAction()) {
               // ACTION_DOWN records the start point and clears both flags so that an earlier
               // gesture cannot affect this one.
               case 0:
                  BatteryGaugeView.this.touchX = event.getX();
                  BatteryGaugeView.this.touchY = event.getY();
                  BatteryGaugeView.this.longPressed = false;
                  BatteryGaugeView.this.moved = false;
                  break;
               case 1:
                  float endX = event.getX();
                  float endY = event.getY();
                  // On ACTION_UP the bounds are checked against the press point. With width 600
                  // and height 700 it must lie at 60 < x < 600 and 0 < y < 560.
                  if (LauncherUtils.isTapGesture(BatteryGaugeView.this.touchX, endX, BatteryGaugeView.this.touchY, endY, BatteryGaugeView.this.longPressed, BatteryGaugeView.this.moved) && BatteryGaugeView.this.touchX > 10.0F * width / (float)100 && BatteryGaugeView.this.touchX < width && BatteryGaugeView.this.touchY > 0.0F && BatteryGaugeView.this.touchY < height * 80.0F / (float)100) {
                     LauncherUtils.openPowerUsage(context);
                  }
               }

            }
         });
      }

   }

   @Override
   public final void refresh() {
      // Reloads only the caption; percentText and sweepAngle are left as they are.
      this.label = this.context.getResources().getString(R.string.battery);
      this.invalidate();
   }

   @Override
   public final void scheduleRefresh() {
      // Posts a BatteryLevelUpdater 350 ms later on a new Handler.
      Handler handler = new Handler();
      BatteryLevelUpdater task = new BatteryLevelUpdater(this);
      handler.postDelayed(task, 350L);
   }
}
