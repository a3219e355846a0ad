/*
 * Draws a circular storage dial: an outer ring, a translucent disc, minor and major tick arcs, the
 * numbers 10 to 100, a needle whose angle comes from gaugeValue, and a caption along the bottom.
 * In full mode the constructor posts a DialAnimationTask 350 ms ahead, which fills the storage
 * fields and starts an animator. It also installs a listener that opens storage settings on a tap.
 * Compact mode skips both and sets gaugeValue to 126. onDraw keeps changing the shared ringPaint
 * and textPaint, so the order of its steps matters.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils2;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class DialGaugeView extends RelativeLayout implements Refreshable {
   public Typeface typeface;
   public final float centerY;
   public final float ringRadius;
   public float stroke;
   public float textRadius;
   public final float height;
   public final Paint ringPaint;
   public final Path arcPath;
   public double arcAngle;
   public String colorHex;
   public final TextPaint textPaint;
   public final Path textPath;
   public final RectF arcBounds;
   public final float diameter;
   public final float unit;
   public float arcStartX;
   public float arcMidX;
   public float arcEndX;
   public final Context context;
   public final Rect textBounds = new Rect();
   public long freeMemory;
   public long totalMemory;
   public float freeScaled;
   public float totalScaled;
   public int percent;
   public ValueAnimator animator;
   public float centerX;
   public float touchX;
   public float touchY;
   public boolean holdTriggered;
   public boolean dragging;
   /**
    * onDraw turns 126 - gaugeValue into the needle angle, so the compact value of 126 gives an
    * offset of 0.
    */
   public float gaugeValue = 340.0F;
   public String label = "";
   public String suffix = "";
   /**
    * Entry i is drawn at i * 36 degrees, so 10 sits at 0 degrees and 100 at 324; nothing is
    * printed at 360.
    */
   public final int[] scaleValues = new int[]{10, 20, 30, 40, 50, 60, 70, 80, 90, 100};

   public DialGaugeView(Context context, float width, float height, String colorHex, Typeface typeface, boolean compact) {
      super(context);
      this.diameter = width;
      this.context = context;
      this.height = height;
      this.colorHex = colorHex;
      this.typeface = typeface;
      this.centerX = width / 2.0F;
      this.centerY = height / 2.0F;
      // Base size unit. A 400-pixel-wide view gives unit 10, stroke 10, textRadius 190 and
      // ringRadius 150.
      this.unit = width / 40.0F;
      this.stroke = this.unit;
      this.textRadius = this.centerX - this.unit;
      this.ringRadius = this.centerX - this.unit * 5.0F;
      this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      ViewUtils.setPaintColor("#", colorHex, this.ringPaint);
      this.ringPaint.setStyle(Paint.Style.STROKE);
      this.ringPaint.setStrokeWidth(this.stroke / 4.0F);
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setStrokeWidth(this.stroke / 2.0F);
      this.textPaint.setColor(Color.parseColor("#" + colorHex));
      this.arcPath = new Path();
      this.textPath = new Path();
      this.arcBounds = new RectF();
      // A square of side 2 * ringRadius around the centre. onDraw overwrites this RectF with the
      // tick radius, so these bounds only last until the first draw.
      this.arcBounds.set(this.centerX - this.ringRadius, this.centerY - this.ringRadius, this.centerX + this.ringRadius, this.centerY + this.ringRadius);
      this.label = context.getResources().getString(R.string.memory);
      // Compact mode is a static preview: no storage sampling, no animation and no touch handling.
      if (compact) {
         this.gaugeValue = 126.0F;
      } else {
         // new Handler() binds to the calling thread's Looper, so construction must happen on a
         // thread that has one. The 350 ms delay defers the first storage read.
         Handler handler = new Handler();
         DialAnimationTask task = new DialAnimationTask(this);
         handler.postDelayed(task, 350L);
         this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public final void onPreTouch(View view, MotionEvent event) {
               int action = event.getAction();
               // Only DOWN and UP matter. DOWN records the start point and clears both gesture
               // flags, UP may open settings, and every other action returns.
               if (action != MotionEvent.ACTION_DOWN) {
                  if (action != MotionEvent.ACTION_UP) {
                     return;
                  }

                  float x = event.getX();
                  float y = event.getY();
                  // The bounds test uses the recorded DOWN point, which must lie strictly inside
                  // 0..width by 0..height from the constructor arguments.
                  if (LauncherUtils.isTapGesture(touchX, x, touchY, y, holdTriggered, dragging) && touchX > 0.0F && touchX < width && touchY > 0.0F && touchY < height) {
                     LauncherUtils.openInternalStorageSettings(context);
                     return;
                  }
               } else {
                  touchX = event.getX();
                  touchY = event.getY();
                  holdTriggered = false;
                  dragging = false;
               }
            }

            @Override
            public final void onLongPressed() {
               // Marks the gesture as a hold, so the UP that follows passes holdTriggered = true
               // to isTapGesture.
               holdTriggered = true;
               Launcher.showOverlay();
            }

            @Override
            public final void refresh() {
               // Sets the outer view's dragging flag, which the UP branch also passes to
               // isTapGesture.
               dragging = true;
            }
         });
      }
   }

   @Override
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      // The typeface is only stored here; onDraw applies it to textPaint.
      this.invalidate();
   }

   @Override
   public final void reloadText() {
      // Re-reads the localised label so a language change shows on the next draw; the percent
      // suffix is not touched.
      this.label = this.context.getResources().getString(R.string.memory);
      this.invalidate();
   }

   @Override
   public final void refresh() {
      // Each call posts a new DialAnimationTask, which after 350 ms re-samples storage and starts
      // a fresh 0-to-percent animation.
      Handler handler = new Handler();
      DialAnimationTask task = new DialAnimationTask(this);
      handler.postDelayed(task, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // ringPaint is shared by every shape below. Style, width and colour are reset here because
      // the previous frame left the paint white, filled and wider.
      this.ringPaint.setStyle(Paint.Style.STROKE);
      this.ringPaint.setStrokeWidth(this.stroke / 4.0F);
      Paint paint = this.ringPaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
      this.ringPaint.setStrokeWidth(this.stroke / 4.0F);
      // Outer ring radius is diameter / 2 - 3 * stroke; with width 400 and stroke 10 that is 170.
      canvas.drawCircle(this.centerX, this.centerY, this.diameter / 2.0F - this.stroke * 3.0F, this.ringPaint);
      paint = this.ringPaint;
      // The "#4D" prefix puts an alpha value before colorHex, so the filled disc below is a
      // translucent tint of the theme colour.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
      this.ringPaint.setStyle(Paint.Style.FILL);
      // Same radius as the outer ring (diameter / 2 - stroke - 2 * stroke), drawn filled.
      canvas.drawCircle(this.centerX, this.centerY, this.diameter / 2.0F - this.stroke - this.stroke * 2.0F, this.ringPaint);
      this.ringPaint.setStyle(Paint.Style.STROKE);
      // Wide stroke for the ticks: each tick is a 1-degree arc drawn with this width.
      this.ringPaint.setStrokeWidth(this.stroke * 2.0F);
      paint = this.ringPaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
      float halfDiameter = this.diameter / 2.0F;
      float strokeWidth = this.stroke;
      float tickRadius = ViewUtils2.productQuotientPlus(strokeWidth, 7.0F, 2.0F, halfDiameter) - strokeWidth / 3.0F - strokeWidth * 2.0F;
      // arcBounds is reset to the tick circle, replacing the ringRadius square set in the
      // constructor.
      this.arcBounds.set(this.centerX - tickRadius, this.centerY - tickRadius, this.centerX + tickRadius, this.centerY + tickRadius);

      // the step is truncated to an int, so minor ticks land every 3 degrees
      int tick;
      for(tick = 0; tick <= 360; tick = (int)((double)tick + 3.6D)) {
         canvas.drawArc(this.arcBounds, (float)tick, 1.0F, false, this.ringPaint);
      }

      // Major ticks are drawn in white over the minor ones, and ringPaint stays white for the
      // needle and hub as well.
      this.ringPaint.setColor(Color.WHITE);

      // Eleven passes at 0, 36, ..., 360 degrees; the first and last land on the same spot.
      for(tick = 0; tick <= 10; ++tick) {
         canvas.drawArc(this.arcBounds, (float)tick * 36.0F, 1.0F, false, this.ringPaint);
      }

      this.textPaint.setTextSize(this.stroke * 3.0F);
      int index = 0;
      // Recomputed every frame. With diameter 400 and stroke 10, the numbers sit 100 px from the
      // centre.
      this.textRadius = this.diameter / 2.0F - this.stroke * 10.0F;

      while(index < 10) {
         this.ringPaint.getTextBounds(String.valueOf(this.scaleValues[index]), 0, String.valueOf(this.scaleValues[index]).length(), this.textBounds);
         // On a Canvas y points down, so growing angles run clockwise from the right-hand side: 10
         // at the right, 30 lower left of it, and so on.
         double angle = index * 36.0F;
         double cos = Math.cos(Math.toRadians(angle));
         double radius = this.textRadius;
         double originX = this.centerX;
         double sin = Math.sin(Math.toRadians(angle));
         double originY = ViewUtils2.productQuotientPlus(this.stroke, 3.0F, 2.0F, this.centerY);
         canvas.drawText(String.valueOf(this.scaleValues[index]), (float)(cos * radius + originX), (float)(sin * radius + originY), this.textPaint);
         ++index;
      }

      this.arcPath.reset();
      // The needle angle depends only on gaugeValue; the AngleMath call converts the degree offset
      // using the pi and 180 constants.
      double angleOffset = 126.0F - this.gaugeValue;
      this.arcAngle = AngleMath.toRadians(angleOffset, angleOffset, angleOffset, 3.141592653589793D, 180.0D);
      double hubRadius = this.unit * 4.0F;
      this.arcStartX = (float)GeometryHelper.sinOffset(this.arcAngle, hubRadius, hubRadius, hubRadius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      float startY = (float)WaveMath.cosScaleOffset(this.arcAngle, hubRadius, hubRadius, hubRadius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      // The needle starts on a circle of radius 4 units around the centre. The second point uses
      // the same angle and radius, and the tip lies at ringRadius - 2 * stroke (130 px for width
      // 400).
      this.arcPath.moveTo(this.arcStartX, startY);
      angleOffset = 126.0F - this.gaugeValue;
      this.arcAngle = AngleMath.toRadians(angleOffset, angleOffset, angleOffset, 3.141592653589793D, 180.0D);
      this.arcMidX = (float)GeometryHelper.sinOffset(this.arcAngle, hubRadius, hubRadius, hubRadius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      float midY = (float)WaveMath.cosScaleOffset(this.arcAngle, hubRadius, hubRadius, hubRadius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.arcPath.lineTo(this.arcMidX, midY);
      angleOffset = 126.0F - this.gaugeValue;
      this.arcAngle = AngleMath.toRadians(angleOffset, angleOffset, angleOffset, 3.141592653589793D, 180.0D);
      double needleRadius = this.ringRadius - this.stroke * 2.0F;
      this.arcEndX = (float)GeometryHelper.sinOffset(this.arcAngle, needleRadius, needleRadius, needleRadius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      float endY = (float)WaveMath.cosScaleOffset(this.arcAngle, needleRadius, needleRadius, needleRadius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.arcPath.lineTo(this.arcEndX, endY);
      canvas.drawPath(this.arcPath, this.ringPaint);
      this.ringPaint.setStyle(Paint.Style.FILL);
      // Filled hub of radius 2 * stroke at the centre, still in white.
      canvas.drawCircle(this.centerX, this.centerY, this.stroke * 2.0F, this.ringPaint);
      this.textPaint.setTypeface(this.typeface);
      this.textPaint.setTextSize(this.stroke * 3.0F);
      // Caption setup: the stored typeface, white colour and text size 3 * stroke, centred along
      // the path.
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.textPaint.setColor(Color.WHITE);
      this.textPath.reset();
      // The caption baseline is a line across the full width near the bottom, ending at height -
      // height / 50. Centre alignment puts the caption in its middle.
      GeometryHelper.moveToOffset(this.height, 50.0F, this.height, this.textPath, 0.0F);
      this.textPath.lineTo(this.diameter, this.height - this.height / 50.0F);
      // The suffix stays empty until a DialAnimationTask has sampled mounted storage.
      canvas.drawTextOnPath(label + "   " + suffix, this.textPath, 0.0F, 0.0F, this.textPaint);
      // Restores the theme colour on textPaint so the scale numbers on the next frame are not
      // drawn white.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.textPaint);
   }

}
