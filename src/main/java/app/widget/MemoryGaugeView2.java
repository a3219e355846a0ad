/*
 * Draws a semicircular memory gauge with a single shared Paint: an arc across the top of a circle
 * centred on the bottom edge, two sets of ticks, a dashed zone, a filled hub, a needle whose angle
 * follows percent, the percentText readout, an icon, scale numbers, the label and two marker
 * discs. All geometry is fixed in the constructor from width, with unit one fortieth of it.
 * Outside preview, a ThirdGaugeRefresher is posted 350 ms after construction and again after each
 * refresh() call, and a GaugeTouchListener is attached. A preview fixes percent and percentText
 * and gets neither.
 */
package app.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import androidx.core.graphics.drawable.DrawableCompat;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class MemoryGaugeView2 extends RelativeLayout implements Refreshable {
   public final Paint strokePaint;
   public final Path textPath;
   public final Drawable icon;
   public final RectF arcBounds;
   /**
    * Base length for every stroke width, tick length, offset and text size; width / 40, so 10 for
    * a 400-wide view.
    */
   public final float unit;
   public final float width;
   public final float height;
   public final float centerX;
   /**
    * Equal to height, so the circle's centre sits on the bottom edge and only the angles that
    * Android's drawArc places above the centre, 180 to 360 degrees, fall inside the view.
    */
   public final float centerY;
   /**
    * One unit of margin is left at each side: for width 400, centerX 200 gives radius 190.
    */
   public final float radius;
   /**
    * Scratch angles in radians, overwritten for each tick and for the needle during onDraw; their
    * values between frames carry no meaning.
    */
   public double arcEndAngle;
   public double tickAngle;
   public String label;
   public String percentText;
   public Typeface typeface;
   public final Context context;
   public float valueAngle;
   public float targetAngle;
   public float animationProgress;
   /**
    * Drives the needle: onDraw adds it to 215 degrees before converting to radians, so 0 points at
    * the start of the main arc.
    */
   public float percent;
   public float needleLength;
   /**
    * Scratch endpoints shared by every tick and the needle, recomputed before each drawLine.
    */
   public float lineX1;
   public float lineY1;
   public float lineX2;
   public boolean longPressed;
   public boolean scrolled;
   public float touchY;
   public float touchX;
   public long lastUpdate;
   public long startTime;

   public MemoryGaugeView2(Context context, float width, float height, Typeface typeface, boolean isPreview) {
      super(context);
      this.label = "";
      this.percentText = "";
      this.context = context;
      this.width = width;
      this.height = height;
      this.unit = width / 40.0F;
      this.centerX = width / 2.0F;
      // The expression reduces to height, placing the centre on the bottom edge.
      this.centerY = height * 100.0F / 100.0F;
      this.radius = this.centerX - this.unit;
      this.typeface = typeface;
      this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.strokePaint.setStyle(Style.STROKE);
      this.strokePaint.setStrokeWidth(this.unit / 2.0F);
      this.textPath = new Path();
      this.arcBounds = new RectF();
      // Set here and again at the start of onDraw, because onDraw later shrinks this same RectF
      // for the hub, the scale numbers and the label.
      this.arcBounds.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
      this.label = context.getResources().getString(R.string.memory);
      // Preview shows fixed sample values, and no refresher or touch listener is attached, so they
      // never change.
      if (isPreview) {
         this.percentText = "70%";
         this.percent = 77.0F;
         this.icon = context.getResources().getDrawable(R.drawable.set_memory_boost);
      } else {
         this.icon = context.getResources().getDrawable(R.drawable.set_memory_boost);
         (new Handler()).postDelayed(new ThirdGaugeRefresher(this), 350L);
         this.setOnTouchListener(new GaugeTouchListener(this, context, width, height, context));
      }

   }

   @Override
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      this.invalidate();
   }

   @Override
   public final void reloadText() {
      this.label = this.context.getResources().getString(R.string.memory);
      this.invalidate();
   }

   @Override
   public final void refresh() {
      (new Handler()).postDelayed(new ThirdGaugeRefresher(this), 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.strokePaint.setColor(Color.BLACK);
      this.strokePaint.setStyle(Style.STROKE);
      this.strokePaint.setStrokeWidth(this.unit / 2.0F);
      // Restores the full-radius bounds that the previous frame's hub, scale and label steps
      // narrowed.
      this.arcBounds.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
      // The main arc runs clockwise from 215 degrees, sweeping 110 degrees to 325, with useCenter
      // false so only the curve is stroked.
      canvas.drawArc(this.arcBounds, 215.0F, 110.0F, false, this.strokePaint);
      // The first two ticks, one black and one in -65536, reach from the arc outward by four
      // units.
      this.needleLength = this.radius + this.unit * 4.0F;
      this.tickAngle = 3.752457891787808D;
      // Each tick is a segment from the arc radius out to needleLength at one angle. Both ends
      // come from the WaveMath and GeometryHelper helpers, which are given the angle, the length
      // and the centre coordinate.
      this.lineX1 = (float)WaveMath.cosScaleOffset(3.752457891787808D, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      this.lineY1 = (float)GeometryHelper.sinOffset(this.tickAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.lineX2 = (float)WaveMath.cosScaleOffset(this.tickAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      float lineY2 = (float)GeometryHelper.sinOffset(this.tickAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2, this.strokePaint);
      this.strokePaint.setColor(-65536);
      this.tickAngle = 5.672320068981571D;
      this.lineX1 = (float)WaveMath.cosScaleOffset(5.672320068981571D, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      this.lineY1 = (float)GeometryHelper.sinOffset(this.tickAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.lineX2 = (float)WaveMath.cosScaleOffset(this.tickAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      lineY2 = (float)GeometryHelper.sinOffset(this.tickAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2, this.strokePaint);
      this.strokePaint.setColor(Color.BLACK);
      // The next five ticks reach eight units past the arc; the first three stay black and the
      // last two switch to -65536.
      this.needleLength = this.radius + this.unit * 8.0F;
      this.arcEndAngle = 4.71238898038469D;
      this.lineX1 = (float)WaveMath.cosScaleOffset(4.71238898038469D, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      this.lineY1 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.lineX2 = (float)WaveMath.cosScaleOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      lineY2 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2, this.strokePaint);
      this.arcEndAngle = 4.071853144902771D;
      this.lineX1 = (float)WaveMath.cosScaleOffset(4.071853144902771D, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      this.lineY1 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.lineX2 = (float)WaveMath.cosScaleOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      lineY2 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2, this.strokePaint);
      this.arcEndAngle = 4.38601241026175D;
      this.lineX1 = (float)WaveMath.cosScaleOffset(4.38601241026175D, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      this.lineY1 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.lineX2 = (float)WaveMath.cosScaleOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      lineY2 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2, this.strokePaint);
      this.strokePaint.setColor(-65536);
      this.arcEndAngle = 5.0317842334996525D;
      this.lineX1 = (float)WaveMath.cosScaleOffset(5.0317842334996525D, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      this.lineY1 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.lineX2 = (float)WaveMath.cosScaleOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      lineY2 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2, this.strokePaint);
      this.arcEndAngle = 5.345943498858631D;
      this.lineX1 = (float)WaveMath.cosScaleOffset(5.345943498858631D, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      this.lineY1 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      this.lineX2 = (float)WaveMath.cosScaleOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      lineY2 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.needleLength, (double)this.needleLength, (double)this.needleLength, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2, this.strokePaint);
      this.strokePaint.setColor(-65536);
      this.strokePaint.setStyle(Style.STROKE);
      // Dashed overlay in -65536 along the arc from 288 degrees for 36.6 degrees, ending at 324.6,
      // just short of the main arc's 325 end; the dash pattern is set up by ViewUtils2 from unit
      // and the two ratios.
      ViewUtils2.setDashEffect(this.unit, 3.0F, 2.0F, this.strokePaint);
      this.arcBounds.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
      canvas.drawArc(this.arcBounds, 288.0F, 36.6F, false, this.strokePaint);
      // The path effect must be cleared here, or the hub, the needle, the text and the next
      // frame's main arc would all be drawn dashed.
      this.strokePaint.setPathEffect(null);
      this.strokePaint.setColor(Color.BLACK);
      this.strokePaint.setStyle(Style.FILL_AND_STROKE);
      // Hub: FILL_AND_STROKE with useCenter false fills the region between the upper half-circle
      // of radius radius/4 and its chord, 47.5 across for radius 190.
      float hubRadius = this.radius / 4.0F;
      this.arcBounds.set(this.centerX - hubRadius, this.centerY - hubRadius, this.centerX + hubRadius, this.centerY + hubRadius);
      canvas.drawArc(this.arcBounds, 180.0F, 180.0F, false, this.strokePaint);
      this.strokePaint.setStrokeWidth(this.unit / 2.0F);
      this.tickAngle = 4.71238898038469D;
      // The needle starts two units from the centre along tickAngle and ends on the arc radius at
      // the angle derived from percent.
      this.lineX1 = (float)WaveMath.cosScaleOffset(4.71238898038469D, (double)(this.unit * 2.0F), (double)(this.unit * 2.0F), (double)(this.unit * 2.0F), (double)this.centerX, (double)this.centerX, (double)this.centerX);
      this.lineY1 = (float)GeometryHelper.sinOffset(this.tickAngle, (double)(this.unit * 2.0F), (double)(this.unit * 2.0F), (double)(this.unit * 2.0F), (double)this.centerY, (double)this.centerY, (double)this.centerY);
      // needle angle: gauge start (215 degrees) plus the current percentage
      double needleDegrees = (double)(this.percent + 215.0F);
      // Preview percent 77 gives 292 degrees before conversion; AngleMath.toRadians receives the
      // degrees together with π and 180 as the conversion factors.
      this.arcEndAngle = AngleMath.toRadians(needleDegrees, needleDegrees, needleDegrees, 3.141592653589793D, 180.0D);
      this.lineX2 = (float)WaveMath.cosScaleOffset(this.arcEndAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerX, (double)this.centerX, (double)this.centerX);
      lineY2 = (float)GeometryHelper.sinOffset(this.arcEndAngle, (double)this.radius, (double)this.radius, (double)this.radius, (double)this.centerY, (double)this.centerY, (double)this.centerY);
      canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2, this.strokePaint);
      // FILL makes the glyphs solid. LEFT alignment anchors percentText at the start of its path.
      this.strokePaint.setStrokeWidth(this.unit / 6.0F);
      this.strokePaint.setTextAlign(Align.LEFT);
      this.strokePaint.setTextSize(this.unit * 2.0F);
      this.strokePaint.setTypeface(this.typeface);
      this.strokePaint.setStyle(Style.FILL);
      this.textPath.reset();
      // percentText follows a path built by the ViewHelper and GeometryHelper helpers from the
      // height scaled by 95/100, one unit and a third of the width.
      ViewHelper.moveToScaledY(this.height, 95.0F, 100.0F, this.textPath, this.unit);
      GeometryHelper.lineToScaled(this.height, 95.0F, 100.0F, this.textPath, this.width / 3.0F);
      canvas.drawTextOnPath(this.percentText, this.textPath, 0.0F, 0.0F, this.strokePaint);
      DrawableCompat.setTint(DrawableCompat.wrap(this.icon), -16777216);
      // Icon box: left at 80% of width, top at 85% of height, 6 units wide and 4 tall; width 400
      // and height 300 give (320, 255, 380, 295).
      this.icon.setBounds((int)this.width * 80 / 100, (int)this.height * 85 / 100, (int)(this.width * 80.0F / 100.0F + this.unit * 6.0F), (int)(this.height * 85.0F / 100.0F + this.unit * 4.0F));
      this.icon.draw(canvas);
      // Scale numbers sit on a circle four units inside the arc. Each is centred on a 10-degree
      // segment, so 0, 25, 50, 75 and 100 land at 215, 245, 270, 300 and 325 degrees, and the
      // unit/2 vertical offset moves each off its path.
      float scaleRadius = this.radius - this.unit * 4.0F;
      this.arcBounds.set(this.centerX - scaleRadius, this.centerY - scaleRadius, this.centerX + scaleRadius, this.centerY + scaleRadius);
      this.strokePaint.setStrokeWidth(this.unit / 8.0F);
      this.strokePaint.setTextSize(this.unit * 3.0F);
      // The CENTER alignment set here also applies to the label drawn after the numbers.
      this.strokePaint.setTextAlign(Align.CENTER);
      this.textPath.reset();
      this.textPath.arcTo(this.arcBounds, 210.0F, 10.0F);
      canvas.drawTextOnPath("0", this.textPath, 0.0F, this.unit / 2.0F, this.strokePaint);
      this.textPath.reset();
      this.textPath.arcTo(this.arcBounds, 240.0F, 10.0F);
      canvas.drawTextOnPath("25", this.textPath, 0.0F, this.unit / 2.0F, this.strokePaint);
      this.textPath.reset();
      this.textPath.arcTo(this.arcBounds, 265.0F, 10.0F);
      canvas.drawTextOnPath("50", this.textPath, 0.0F, this.unit / 2.0F, this.strokePaint);
      this.textPath.reset();
      this.textPath.arcTo(this.arcBounds, 295.0F, 10.0F);
      canvas.drawTextOnPath("75", this.textPath, 0.0F, this.unit / 2.0F, this.strokePaint);
      this.textPath.reset();
      this.textPath.arcTo(this.arcBounds, 320.0F, 10.0F);
      canvas.drawTextOnPath("100", this.textPath, 0.0F, this.unit / 2.0F, this.strokePaint);
      // The label follows the whole upper half-circle of radius radius/3 plus two units, about 83
      // for width 400, so with CENTER alignment it sits centred at the top.
      float labelRadius = this.radius / 3.0F + this.unit * 2.0F;
      this.arcBounds.set(this.centerX - labelRadius, this.centerY - labelRadius, this.centerX + labelRadius, this.centerY + labelRadius);
      this.textPath.reset();
      this.textPath.arcTo(this.arcBounds, 180.0F, 180.0F);
      canvas.drawTextOnPath(this.label, this.textPath, 0.0F, 0.0F, this.strokePaint);
      this.strokePaint.setColor(Color.BLACK);
      // Two discs at 88% of width and 10% of height with radii of one and two units. The style is
      // still FILL, and the larger disc, in the parsed colour, is drawn second over the smaller
      // black one.
      canvas.drawCircle(this.width * 88.0F / 100.0F, this.height * 10.0F / 100.0F, this.unit, this.strokePaint);
      this.strokePaint.setColor(Color.parseColor("#80cc0606"));
      canvas.drawCircle(this.width * 88.0F / 100.0F, this.height * 10.0F / 100.0F, this.unit * 2.0F, this.strokePaint);
   }
}
