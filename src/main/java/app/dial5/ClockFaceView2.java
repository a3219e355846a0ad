/*
 * Draws a ring of coloured segments on a canvas, one per index below segmentCount, with an
 * optional translucent band and text label for each. The constructor derives the dial centre from
 * width and height and every radius from width, and onDraw reads those values together with colors
 * and LauncherState.apps on each redraw. For each index, onDraw places anchor points on arcRadius
 * at three angles, builds two closed paths from points offset around those anchors, and, when
 * showShadow is set, a third polygon plus a label drawn along a chord. The Paint, Path, radians
 * and coordinate fields are scratch state rewritten in order within each pass.
 */
package app.dial5;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.util.LauncherState;
import app.model.ListEntry;
import app.callback.TypefaceListener;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

public final class ClockFaceView2 extends RelativeLayout implements TypefaceListener {
   /**
    * Colour values indexed by segment; each is handed to ViewUtils.setPaintColor together with a
    * "#" argument.
    */
   public String[] colors;
   /**
    * One sixtieth of the view width, truncated by integer division; every radius below is a
    * multiple of it, so widths under 60 make it 0 and shrink those radii to zero or to offsets of
    * centerX alone.
    */
   public int                    unitSize;
   public int                    centerY;
   public int                    centerX;
   public float                  outerRadius;
   public float                  midRadius;
   public float                  innerArcRadius;
   public float                  arcRadius;
   public float                  labelRadius;
   public float                  labelOffset;
   public Paint                  paint;
   public boolean                filled;
   /**
    * Shared scratch value: each helper call result is stored here and then read by the very next
    * pair of coordinate computations, so it must be reassigned before every pair.
    */
   public double                 radians;
   /**
    * Scratch vertex coordinates, rewritten on every pass: 1, 4 and 6 hold the anchor at prevAngle,
    * 2 the anchor at angle and 3 the anchor at nextAngle, until the shadow band overwrites 3
    * through 8.
    */
   public float                  pathY1;
   public float                  pathX1;
   public float                  pathX2;
   public float                  pathY2;
   public float                  pathX3;
   public float                  pathY3;
   public float                  pathY4;
   public float                  pathX4;
   public float                  pathX5;
   public float                  pathY5;
   public float                  pathY6;
   public float                  pathX6;
   public float                  pathX7;
   public float                  pathY7;
   public float                  pathY8;
   public float                  pathX8;
   public TextPaint              textPaint;
   public Path                   path;
   /**
    * Subtracted from each segment angle before the two segment shapes are placed; the shadow band
    * uses 90 instead, so the band and shapes are not measured from the same reference.
    */
   public float                  startAngle;
   public float                  anglePerItem;
   public float                  startOffset;
   /**
    * Must not exceed colors.length or the size of LauncherState.apps.
    */
   public int segmentCount = 8;
   /**
    * Extra gap added once per index, so consecutive segments sit anglePerItem + itemSpacing apart.
    */
   public float itemSpacing = 2.5f;
   public boolean showShadow = false;

   /**
    * With width 600 and height 800: unitSize 10, centre (300, 400), outerRadius 290, inner 150,
    * midRadius 130, innerArcRadius 80, labelRadius 55 and labelOffset 25.
    */
   public ClockFaceView2(final Context context, final int width, final int height, final float anglePerItem, final String[] colors) {
      super(context);
      this.anglePerItem = anglePerItem;
      this.startOffset = 0.0f;
      this.colors = colors;
      this.filled = true;
      this.unitSize = width / 60;
      this.centerX = width / 2;
      this.centerY = height / 2;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      // Chained assignment: outer keeps the same value as outerRadius so the inner bound can be
      // derived from it.
      float outer = this.outerRadius = (float)(this.centerX - this.unitSize);
      final float inner = outer - this.unitSize * 14;
      // arcRadius, where the segment anchors sit, comes from the outer radius and a radius
      // fourteen units further in, combined by the helper with a factor of 2.
      this.arcRadius = ViewUtils2.scaledDifferencePlus(outer, inner, 2.0f, inner);
      this.midRadius = (float)(this.unitSize * 13);
      this.innerArcRadius = (float)(this.unitSize * 8);
      // The half-unit is computed in float, so 5 units plus half gives 55 for a unit of 10 rather
      // than being truncated.
      this.labelRadius = (float)(this.unitSize * 5) + this.unitSize / 2.0f;
      this.labelOffset = (float)(this.unitSize * 3) - this.unitSize / 2.0f;
      this.startAngle = 28.0f;
   }

   // Each segment is drawn as two tinted shapes around the dial; the optional band carries the entry's label.
   @Override
   public final void onDraw(final Canvas canvas) {
      super.onDraw(canvas);
      System.currentTimeMillis();
      // Each pass reads colors[i] and LauncherState.apps.get(i). Both must hold at least
      // segmentCount entries, even when showShadow is false and the entry's label goes unused.
      for (int i = 0; i < this.segmentCount; ++i) {
         // Angle of this segment: with startOffset 0, anglePerItem 42.5 and itemSpacing 2.5 each
         // index adds 45, so i = 3 gives 135.
         final float angle = this.startOffset + this.anglePerItem * i + this.itemSpacing * i;
         final String color = this.colors[i];
         final ListEntry listEntry = LauncherState.apps.get(i);
         // prevAngle is angle plus segmentCount − 1 steps and nextAngle is angle plus segmentCount
         // + 1 steps; with a 45 step and 8 segments, i = 0 gives 315 and 405, one step either side
         // of a full eight-step turn of 360.
         final float prevAngle = this.startOffset + this.anglePerItem * (this.segmentCount - 1 + i) + this.itemSpacing * (this.segmentCount - 1 + i);
         final float nextAngle = this.startOffset + this.anglePerItem * (this.segmentCount + 1 + i) + this.itemSpacing * (this.segmentCount + 1 + i);
         // Style and width are reset each pass because the shadow band leaves the paint in FILL
         // with a translucent colour; in filled mode the quarter-unit width has no effect on
         // filled paths, while outline mode narrows it to a fifth of a unit.
         this.paint.setStyle(Paint.Style.STROKE);
         this.paint.setStrokeWidth(this.unitSize / 4.0f);
         if ( this.filled) {
            this.paint.setStyle(Paint.Style.FILL);
         }
         else {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.unitSize / 5.0f);
         }
         // The single Path instance is reused for every shape, so it must be cleared before each
         // new outline.
         this.path.reset();

         // Anchor points on the arc radius
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle, this.startAngle - prevAngle, this.startAngle - prevAngle, 3.141592653589793, 180.0);
         this.pathX1 = (float)GeometryHelper.sinOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
         this.pathY1 = (float)WaveMath.cosScaleOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle, this.startAngle - prevAngle, this.startAngle - prevAngle, 3.141592653589793, 180.0);
         this.pathX4 = (float)GeometryHelper.sinOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
         this.pathY4 = (float)WaveMath.cosScaleOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle, this.startAngle - prevAngle, this.startAngle - prevAngle, 3.141592653589793, 180.0);
         this.pathX6 = (float)GeometryHelper.sinOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
         this.pathY6 = (float)WaveMath.cosScaleOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
         // Anchor for this segment's own angle, used as the centre for two vertices of the second
         // shape and as the second vertex of the shadow polygon.
         this.radians = AngleMath.toRadians(this.startAngle - angle, this.startAngle - angle, this.startAngle - angle, 3.141592653589793, 180.0);
         this.pathX2 = (float)GeometryHelper.sinOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
         this.pathY2 = (float)WaveMath.cosScaleOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
         // Anchor one step beyond this segment, used only as the centre of the second shape's last
         // vertex.
         this.radians = AngleMath.toRadians(this.startAngle - nextAngle, this.startAngle - nextAngle, this.startAngle - nextAngle, 3.141592653589793, 180.0);
         this.pathX3 = (float)GeometryHelper.sinOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
         this.pathY3 = (float)WaveMath.cosScaleOffset(this.radians, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);

         // First shape
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle + 3.0f, this.startAngle - prevAngle + 3.0f, this.startAngle - prevAngle + 3.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.innerArcRadius, this.innerArcRadius, this.innerArcRadius, this.pathX1, this.pathX1, this.pathX1);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.innerArcRadius, this.innerArcRadius, this.innerArcRadius, this.pathY1, this.pathY1, this.pathY1);
         this.path.moveTo(this.pathX5, this.pathY5);
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle + 35.0f, this.startAngle - prevAngle + 35.0f, this.startAngle - prevAngle + 35.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.labelRadius, this.labelRadius, this.labelRadius, this.pathX4, this.pathX4, this.pathX4);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.labelRadius, this.labelRadius, this.labelRadius, this.pathY4, this.pathY4, this.pathY4);
         this.path.lineTo(this.pathX5, this.pathY5);
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle - 30.0f, this.startAngle - prevAngle - 30.0f, this.startAngle - prevAngle - 30.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.labelOffset, this.labelOffset, this.labelOffset, this.pathX6, this.pathX6, this.pathX6);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.labelOffset, this.labelOffset, this.labelOffset, this.pathY6, this.pathY6, this.pathY6);
         this.path.lineTo(this.pathX5, this.pathY5);
         // Recomputes the opening vertex exactly, so the outline returns to its start and the
         // shape is a triangle of the +3, +35 and −30 offsets around the prevAngle anchor.
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle + 3.0f, this.startAngle - prevAngle + 3.0f, this.startAngle - prevAngle + 3.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.innerArcRadius, this.innerArcRadius, this.innerArcRadius, this.pathX1, this.pathX1, this.pathX1);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.innerArcRadius, this.innerArcRadius, this.innerArcRadius, this.pathY1, this.pathY1, this.pathY1);
         this.path.lineTo(this.pathX5, this.pathY5);
         this.path.close();
         // colors[i] supplies this segment's colour; the text drawn later comes from
         // listEntry.label.
         ViewUtils.setPaintColor("#", color, this.paint);
         canvas.drawPath(this.path, this.paint);
         // A second draw of the same path with translucent black darkens this shape relative to
         // the second one, which is drawn with the segment colour alone.
         this.paint.setColor(Color.parseColor("#40000000"));
         canvas.drawPath(this.path, this.paint);

         // Second shape
         this.path.reset();
         // The second shape begins on the first shape's −30 and +3 vertices, so the two outlines
         // share that edge.
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle - 30.0f, this.startAngle - prevAngle - 30.0f, this.startAngle - prevAngle - 30.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.labelOffset, this.labelOffset, this.labelOffset, this.pathX6, this.pathX6, this.pathX6);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.labelOffset, this.labelOffset, this.labelOffset, this.pathY6, this.pathY6, this.pathY6);
         this.path.moveTo(this.pathX5, this.pathY5);
         this.radians = AngleMath.toRadians(this.startAngle - prevAngle + 3.0f, this.startAngle - prevAngle + 3.0f, this.startAngle - prevAngle + 3.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.innerArcRadius, this.innerArcRadius, this.innerArcRadius, this.pathX1, this.pathX1, this.pathX1);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.innerArcRadius, this.innerArcRadius, this.innerArcRadius, this.pathY1, this.pathY1, this.pathY1);
         this.path.lineTo(this.pathX5, this.pathY5);
         // Two vertices around this segment's own anchor, at labelRadius with +35 and at
         // labelOffset with −30, mirror the first shape's offsets.
         this.radians = AngleMath.toRadians(this.startAngle - angle + 35.0f, this.startAngle - angle + 35.0f, this.startAngle - angle + 35.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.labelRadius, this.labelRadius, this.labelRadius, this.pathX2, this.pathX2, this.pathX2);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.labelRadius, this.labelRadius, this.labelRadius, this.pathY2, this.pathY2, this.pathY2);
         this.path.lineTo(this.pathX5, this.pathY5);
         this.radians = AngleMath.toRadians(this.startAngle - angle - 30.0f, this.startAngle - angle - 30.0f, this.startAngle - angle - 30.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.labelOffset, this.labelOffset, this.labelOffset, this.pathX2, this.pathX2, this.pathX2);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.labelOffset, this.labelOffset, this.labelOffset, this.pathY2, this.pathY2, this.pathY2);
         this.path.lineTo(this.pathX5, this.pathY5);
         // The closing vertex lies midRadius from the next segment's anchor at that angle plus
         // 185, pulling the outline toward the following segment.
         this.radians = AngleMath.toRadians(this.startAngle - nextAngle + 185.0f, this.startAngle - nextAngle + 185.0f, this.startAngle - nextAngle + 185.0f, 3.141592653589793, 180.0);
         this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, this.midRadius, this.midRadius, this.midRadius, this.pathX3, this.pathX3, this.pathX3);
         this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, this.midRadius, this.midRadius, this.midRadius, this.pathY3, this.pathY3, this.pathY3);
         this.path.lineTo(this.pathX5, this.pathY5);
         this.path.close();
         // Reapplied because the overlay draw left the paint set to translucent black.
         ViewUtils.setPaintColor("#", color, this.paint);
         canvas.drawPath(this.path, this.paint);
         // For a unit of 10 and outerRadius 290, the band uses farRadius 230 and nearRadius 260,
         // around the dial centre at 90 − angle and one anglePerItem before it, without
         // itemSpacing.
         if (this.showShadow) {
            final float outer = this.outerRadius;
            final int unit = this.unitSize;
            final float shadowAngle = 90.0f - angle;
            final double farRadius = outer - unit * 6;
            final double nearRadius = outer - unit * 3;
            this.radians = AngleMath.toRadians(shadowAngle - this.anglePerItem, shadowAngle - this.anglePerItem, shadowAngle - this.anglePerItem, 3.141592653589793, 180.0);
            this.pathX3 = (float)GeometryHelper.sinOffset(this.radians, farRadius, farRadius, farRadius, this.centerX, this.centerX, this.centerX);
            this.pathY3 = (float)WaveMath.cosScaleOffset(this.radians, farRadius, farRadius, farRadius, this.centerY, this.centerY, this.centerY);
            this.radians = AngleMath.toRadians(shadowAngle - this.anglePerItem, shadowAngle - this.anglePerItem, shadowAngle - this.anglePerItem, 3.141592653589793, 180.0);
            this.pathX4 = (float)GeometryHelper.sinOffset(this.radians, nearRadius, nearRadius, nearRadius, this.centerX, this.centerX, this.centerX);
            this.pathY4 = (float)WaveMath.cosScaleOffset(this.radians, nearRadius, nearRadius, nearRadius, this.centerY, this.centerY, this.centerY);
            this.radians = AngleMath.toRadians(shadowAngle - this.anglePerItem, shadowAngle - this.anglePerItem, shadowAngle - this.anglePerItem, 3.141592653589793, 180.0);
            this.pathX5 = (float)GeometryHelper.sinOffset(this.radians, nearRadius, nearRadius, nearRadius, this.centerX, this.centerX, this.centerX);
            this.pathY5 = (float)WaveMath.cosScaleOffset(this.radians, nearRadius, nearRadius, nearRadius, this.centerY, this.centerY, this.centerY);
            // One angle value feeds the three band points at shadowAngle; slots 6 and 7 receive
            // the same near point, as do slots 4 and 5 before them.
            final double endRadians = AngleMath.toRadians(shadowAngle, shadowAngle, shadowAngle, 3.141592653589793, 180.0);
            this.radians = endRadians;
            this.pathX6 = (float)GeometryHelper.sinOffset(endRadians, nearRadius, nearRadius, nearRadius, this.centerX, this.centerX, this.centerX);
            this.pathY6 = (float)WaveMath.cosScaleOffset(this.radians, nearRadius, nearRadius, nearRadius, this.centerY, this.centerY, this.centerY);
            this.radians = endRadians;
            this.pathX7 = (float)GeometryHelper.sinOffset(endRadians, nearRadius, nearRadius, nearRadius, this.centerX, this.centerX, this.centerX);
            this.pathY7 = (float)WaveMath.cosScaleOffset(this.radians, nearRadius, nearRadius, nearRadius, this.centerY, this.centerY, this.centerY);
            this.radians = endRadians;
            this.pathX8 = (float)GeometryHelper.sinOffset(endRadians, farRadius, farRadius, farRadius, this.centerX, this.centerX, this.centerX);
            this.pathY8 = (float)WaveMath.cosScaleOffset(this.radians, farRadius, farRadius, farRadius, this.centerY, this.centerY, this.centerY);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.parseColor("#26000000"));
            this.path.reset();
            // The first two vertices reuse this pass's arc anchors at prevAngle and angle; only
            // vertices 3 to 8 belong to the band radii, so the polygon spans from the arc out to
            // the band.
            this.path.moveTo(this.pathX1, this.pathY1);
            this.path.lineTo(this.pathX2, this.pathY2);
            this.path.lineTo(this.pathX3, this.pathY3);
            this.path.lineTo(this.pathX4, this.pathY4);
            this.path.lineTo(this.pathX5, this.pathY5);
            this.path.lineTo(this.pathX6, this.pathY6);
            this.path.lineTo(this.pathX7, this.pathY7);
            this.path.lineTo(this.pathX8, this.pathY8);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
            // Text size comes from the unit with factors 3 and 2, and centre alignment with zero
            // horizontal offset puts the label at the middle of the chord.
            ViewHelper.setScaledTextSizeForText(this.unitSize, 3.0f, 2.0f, this.textPaint);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // The label path runs from the band point at shadowAngle to the one at shadowAngle −
            // anglePerItem on nearRadius; the negative vertical offset, about −8.57 for a unit of
            // 10, lifts the text above that chord.
            this.path.reset();
            this.path.moveTo(this.pathX6, this.pathY6);
            this.path.lineTo(this.pathX5, this.pathY5);
            canvas.drawTextOnPath(listEntry.label, this.path, 0.0f, -this.unitSize * 6.0f / 7.0f, this.textPaint);
         }
      }
   }

   /**
    * Has no effect, so a typeface reported through the listener leaves textPaint with the typeface
    * it had when it was constructed.
    */
   @Override
   public final void applyTypeface(final Typeface typeface) {
   }

   /**
    * Has no effect; labels are read from LauncherState.apps during each onDraw, so a redraw shows
    * the current entries.
    */
   @Override
   public final void reloadLabels() {
   }

}
