/*
 * Draws a battery gauge widget: a horizontal battery body with its tip pointing left, a fill that
 * grows leftwards from the right edge with the battery level, nine separator lines, a bracket line
 * ending in two dots, and status, title and percentage text. The constructor precomputes all
 * geometry from size (the width) and height. Outside preview it loads the label strings, posts a
 * ChargeUpdater after 350 ms and installs a gesture listener that opens the power usage screen on
 * a tap over the body or the percentage. refresh reloads the labels and picks the status text from
 * the charging state, and scheduleRefresh posts another ChargeUpdater.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class BatteryGaugeView14 extends RelativeLayout implements Refreshable {
   public final float size;
   public final float height;
   /**
    * One eightieth of size; the dot radius, stroke widths and text offsets are all derived from
    * it.
    */
   public final float unit;
   public int batteryLevel;
   public String batteryPercent = "";
   public String statusText = "";
   public String titleText = "";
   public String chargingText = "";
   public String dischargingText = "";
   public String accentHex;
   public Typeface typeface;
   public final float halfSize;
   public final float topInset;
   public final float tipHeight;
   public final float dotRadius;
   public final float strokeWidth;
   public final Path outlinePath = new Path();
   public final Path fillPath = new Path();
   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
   public final float x;
   public final float y;
   public final float xx;
   public final float yy;
   /**
    * Width of one of ten equal segments of the body, measured from its right edge (size -
    * dotRadius) to halfSize.
    */
   public final float step;
   /**
    * Recomputed on every draw; the distance from the right edge of the view to the left end of the
    * fill.
    */
   public float fillLength;
   /**
    * Set by the long-press callback and cleared on ACTION_DOWN, so a long press is never also
    * treated as a tap.
    */
   public boolean longPressed;
   public boolean dragged;
   public float xPosition;
   public float yPosition;
   public final Context context;

   public BatteryGaugeView14(Context context, int size, int height, String accentColorHex, Typeface typeface,
            boolean isPreview) {
         super(context);
         this.context = context;
         this.accentHex = accentColorHex;
         this.typeface = typeface;
         this.size = (float) size;
         this.height = (float) height;
         this.unit = this.size / 80.0F;
         this.halfSize = this.size / 2.0F;
         this.topInset = this.height / 3.0F;
         this.tipHeight = this.height / 10.0F;
         this.dotRadius = this.unit * 2.0F;
         this.strokeWidth = this.unit / 2.0F;
         this.textPaint.setColor(Color.WHITE);
         this.textPaint.setStyle(Paint.Style.FILL);
         // With size 400 and height 300: unit 5, halfSize 200, topInset 100, tipHeight 30,
         // dotRadius 10, so step = (400 - 200 - 10) / 10 = 19.
         this.step = (this.size - this.halfSize - this.dotRadius) / 10.0F;
         // x and xx are the same right edge; y and yy sit a quarter unit inside the body's top and
         // bottom, so the separator lines stop just short of the outline (101.25 to 198.75 in the
         // example).
         this.x = this.size - this.dotRadius;
         this.y = this.topInset + this.unit / 4.0F;
         this.xx = this.size - this.dotRadius;
         this.yy = this.height - this.topInset - this.unit / 4.0F;
         // Preview uses fixed English strings and 60%; chargingText and dischargingText stay
         // empty, and no update task or touch listener is installed.
         if (isPreview) {
            this.titleText = "Battery";
            this.batteryLevel = 60;
            this.batteryPercent = "60%";
            this.statusText = "Charging";
         } else {
            this.titleText = context.getResources().getString(R.string.battery);
            this.chargingText = context.getResources().getString(R.string.charging);
            this.dischargingText = context.getResources().getString(R.string.disCharging);
            Handler handler = new Handler();
            ChargeUpdater updater = new ChargeUpdater(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {
               @Override
               public final void onLongPressed() {
                  BatteryGaugeView14.this.longPressed = true;
                  Launcher.showOverlay();
               }

               @Override
               public final void refresh() {
                  BatteryGaugeView14.this.dragged = true;
               }

               @Override
               public final void onPreTouch(View v, MotionEvent event) {
                  // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action is ignored.
                  switch(event.getAction()) {
                  case 0:
                     // The down position is stored and later used for the hit test, so the area is
                     // chosen by where the finger went down, not where it was lifted.
                     BatteryGaugeView14.this.xPosition = event.getX();
                     BatteryGaugeView14.this.yPosition = event.getY();
                     BatteryGaugeView14.this.longPressed = false;
                     BatteryGaugeView14.this.dragged = false;
                     break;
                  case 1:
                     float xPos = event.getX();
                     float yPos = event.getY();
                     // LauncherUtils.isTapGesture decides from the down and up points and the
                     // long-press and drag flags whether the gesture was a tap.
                     if (LauncherUtils.isTapGesture(BatteryGaugeView14.this.xPosition, xPos,
                              BatteryGaugeView14.this.yPosition, yPos, BatteryGaugeView14.this.longPressed,
                              BatteryGaugeView14.this.dragged)) {
                        // tap on the battery body or on the percentage area below it
                        if (BatteryGaugeView14.this.xPosition > BatteryGaugeView14.this.halfSize
                                 && BatteryGaugeView14.this.xPosition < BatteryGaugeView14.this.size
                                 && BatteryGaugeView14.this.yPosition > 0.0F
                                 && BatteryGaugeView14.this.yPosition < BatteryGaugeView14.this.height
                              || BatteryGaugeView14.this.xPosition > BatteryGaugeView14.this.size / 5.0F
                                       && BatteryGaugeView14.this.xPosition < BatteryGaugeView14.this.halfSize
                                       && BatteryGaugeView14.this.yPosition > 3.0F * BatteryGaugeView14.this.height
                                                / 4.0F
                                       && BatteryGaugeView14.this.yPosition < BatteryGaugeView14.this.height) {
                           // Reached when the down point is in the right half (the body area, any
                           // height) or in the lower-left zone. With size 400 and height 300, a
                           // tap at (300, 150) qualifies, as does (100, 250), since 80 < 100 < 200
                           // and 225 < 250 < 300.
                           LauncherUtils.openPowerUsage(BatteryGaugeView14.this.context);
                        }
                     }
                  default:
                  }
               }
            });
         }

      }

      @Override
      public final void setTypeface(Typeface newTypeface) {
         this.typeface = newTypeface;
         this.invalidate();
      }

      @Override
      public final void refresh() {
         this.titleText = this.context.getResources().getString(R.string.battery);
         this.chargingText = this.context.getResources().getString(R.string.charging);
         this.dischargingText = this.context.getResources().getString(R.string.disCharging);
         // The status text comes from the current charging state each time refresh runs, so it
         // stays empty in live mode until the first refresh.
         this.statusText = LauncherUtils.isCharging(this.context) ? this.chargingText : this.dischargingText;
         this.invalidate();
      }

      @Override
      public final void scheduleRefresh() {
         Handler handler = new Handler();
         ChargeUpdater updater = new ChargeUpdater(this);
         handler.postDelayed(updater, 350L);
      }

      @Override
      public final void onDraw(Canvas canvas) {
         super.onDraw(canvas);
         float bodyLength = this.size - this.halfSize;
         float inset = this.dotRadius;
         int level = this.batteryLevel;
         // At level 95 or less the fill is a rectangle from the right edge leftwards by
         // fillLength; above 95 it is drawn as the whole body outline, tip included.
         this.fillLength = ViewUtils2.productQuotientPlus(bodyLength - inset, level, 95.0F, inset);
         if (level <= 95) {
            this.fillPath.reset();
            this.fillPath.moveTo(this.size - this.dotRadius, this.topInset);
            this.fillPath.lineTo(this.size - this.fillLength, this.topInset);
            this.fillPath.lineTo(this.size - this.fillLength, this.height - this.topInset);
            this.fillPath.lineTo(this.size - this.dotRadius, this.height - this.topInset);
            this.fillPath.lineTo(this.size - this.dotRadius, this.topInset);
         } else {
            this.fillPath.reset();
            this.fillPath.moveTo(this.size - this.dotRadius, this.topInset);
            this.fillPath.lineTo(this.halfSize, this.topInset);
            this.fillPath.lineTo(this.halfSize, this.topInset + this.tipHeight);
            this.fillPath.lineTo(this.halfSize - this.dotRadius, this.topInset + this.tipHeight);
            this.fillPath.lineTo(this.halfSize - this.dotRadius, this.height - this.topInset - this.tipHeight);
            this.fillPath.lineTo(this.halfSize, this.height - this.topInset - this.tipHeight);
            this.fillPath.lineTo(this.halfSize, this.height - this.topInset);
            this.fillPath.lineTo(this.size - this.dotRadius, this.height - this.topInset);
            this.fillPath.lineTo(this.size - this.dotRadius, this.topInset);
         }

         ViewHelper.setColorFromBuilder(
                  ViewHelper.newBuilder("#"), this.accentHex, this.paint);
         this.paint.setStyle(Paint.Style.STROKE);
         // The bracket is two thirds of a unit thick: from the lower dot at (size/5, height -
         // dotRadius) right to size - unit, up, then left to the upper dot at halfSize.
         this.paint.setStrokeWidth(this.unit - this.unit / 3.0F);
         this.outlinePath.reset();
         this.outlinePath.moveTo(this.size / 5.0F, this.height - this.dotRadius);
         this.outlinePath.lineTo(this.size - this.unit, this.height - this.dotRadius);
         this.outlinePath.lineTo(this.size - this.unit, this.dotRadius);
         this.outlinePath.lineTo(this.size / 2.0F, this.dotRadius);
         canvas.drawPath(this.outlinePath, this.paint);
         ViewHelper.setColorFromBuilder(
                  ViewHelper.newBuilder("#"), this.accentHex, this.paint);
         this.paint.setStyle(Paint.Style.FILL);
         canvas.drawCircle(this.size / 5.0F, this.height - this.dotRadius, this.unit * 2.0F, this.paint);
         canvas.drawCircle(this.halfSize, this.dotRadius, this.unit * 2.0F, this.paint);
         // The body outline: right edge at size - dotRadius, left side at halfSize, and a tip
         // dotRadius wide between topInset + tipHeight and height - topInset - tipHeight.
         this.outlinePath.reset();
         this.outlinePath.moveTo(this.size - this.dotRadius, this.topInset);
         this.outlinePath.lineTo(this.halfSize, this.topInset);
         this.outlinePath.lineTo(this.halfSize, this.topInset + this.tipHeight);
         this.outlinePath.lineTo(this.halfSize - this.dotRadius, this.topInset + this.tipHeight);
         this.outlinePath.lineTo(this.halfSize - this.dotRadius,
                  this.height - this.topInset - this.tipHeight);
         this.outlinePath.lineTo(this.halfSize, this.height - this.topInset - this.tipHeight);
         this.outlinePath.lineTo(this.halfSize, this.height - this.topInset);
         this.outlinePath.lineTo(this.size - this.dotRadius, this.height - this.topInset);
         this.outlinePath.lineTo(this.size - this.dotRadius, this.topInset);
         this.paint.setStrokeWidth(this.strokeWidth);
         // The body is first filled black, then filled again with the "#33" colour variant, then
         // stroked in the full colour, and the level fill is drawn last, on top.
         this.paint.setStyle(Paint.Style.FILL);
         this.paint.setColor(Color.BLACK);
         canvas.drawPath(this.outlinePath, this.paint);
         this.paint.setStrokeWidth(this.strokeWidth);
         this.paint.setStyle(Paint.Style.FILL);
         ViewHelper.setColorFromBuilder(
                  ViewHelper.newBuilder("#33"), this.accentHex, this.paint);
         canvas.drawPath(this.outlinePath, this.paint);
         ViewHelper.setColorFromBuilder(
                  ViewHelper.newBuilder("#"), this.accentHex, this.paint);
         this.paint.setStrokeWidth(this.strokeWidth);
         this.paint.setStyle(Paint.Style.STROKE);
         canvas.drawPath(this.outlinePath, this.paint);
         this.paint.setStrokeWidth(this.strokeWidth);
         this.paint.setStyle(Paint.Style.FILL);
         ViewHelper.setColorFromBuilder(
                  ViewHelper.newBuilder("#A6"), this.accentHex, this.paint);
         canvas.drawPath(this.fillPath, this.paint);
         // No alignment is set on textPaint here, so each string starts at its x rather than being
         // centred on it.
         this.textPaint.setTextSize(this.size / 13.0F);
         this.textPaint.setTypeface(this.typeface);
         canvas.drawText(this.statusText, this.halfSize, this.size / 6.0F, this.textPaint);
         canvas.drawText(this.titleText, this.halfSize, this.height - this.unit * 6.0F, this.textPaint);
         this.textPaint.setTextSize(this.size / 11.0F);
         // The percentage sits at size/4 - unit (95 in the example) on the same baseline as the
         // title, inside the lower-left tap zone.
         canvas.drawText(this.batteryPercent, this.size / 4.0F - this.unit, this.height - this.unit * 6.0F,
                  this.textPaint);
         this.paint.setStrokeWidth(this.unit / 3.0F);
         this.paint.setColor(Color.BLACK);
         this.paint.setStyle(Paint.Style.STROKE);
         // separator lines across the battery body
         this.outlinePath.reset();
         // Nine lines at x - k*step for k = 1..9 (371, 352, ... 219 in the example) split the body
         // into ten segments.
         this.outlinePath.moveTo(this.x - this.step * 1.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 1.0F, this.yy);
         this.outlinePath.moveTo(this.x - this.step * 2.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 2.0F, this.yy);
         this.outlinePath.moveTo(this.x - this.step * 3.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 3.0F, this.yy);
         this.outlinePath.moveTo(this.x - this.step * 4.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 4.0F, this.yy);
         this.outlinePath.moveTo(this.x - this.step * 5.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 5.0F, this.yy);
         this.outlinePath.moveTo(this.x - this.step * 6.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 6.0F, this.yy);
         this.outlinePath.moveTo(this.x - this.step * 7.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 7.0F, this.yy);
         this.outlinePath.moveTo(this.x - this.step * 8.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 8.0F, this.yy);
         this.outlinePath.moveTo(this.x - this.step * 9.0F, this.y);
         this.outlinePath.lineTo(this.xx - this.step * 9.0F, this.yy);
         canvas.drawPath(this.outlinePath, this.paint);
      }
}
