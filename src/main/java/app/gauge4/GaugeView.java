/*
 * Paints a fixed circular gauge face whose size is worked out once, in the constructor, from the
 * view width. The constructor turns the width into a base unit and a set of radii. onDraw then
 * draws, in this order: the centre rings, two mirrored groups of short arcs with twelve angled
 * marks between them, an arc band across the top, and ten segments from drawSegment. A single
 * Paint, Path and RectF are reused for every shape, and many public fields hold scratch
 * coordinates that each step overwrites. Each shape therefore sets its own colour, style and
 * stroke width before it draws. The result depends only on the constructor sizes and on colorHex.
 */
package app.gauge4;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

// Gauge face drawn entirely in onDraw(): rings, tick arcs, needle marks and ten scale segments.
public final class GaugeView extends RelativeLayout implements TypefaceListener {
  public final Context context;
  /**
   * Read again on every colour change, where it goes to ViewHelper.setColorFromBuilder after a "#"
   * or "#BF" builder, so a new value shows on the next draw.
   */
  public String colorHex;
  /**
   * Base length for every stroke and radius: width / 40 in integer division, so a width of 400
   * gives 10 and any width below 40 gives 0.
   */
  public int unit;
  public int centerX;
  public int centerY;
  /**
   * centerX + unit / 2, which reaches half a unit past half the width; for width 400 this is 200 +
   * 5 = 205.
   */
  public int radius;
  /**
   * Outer arc radius of each drawSegment piece, equal to scaleRadius (60 for unit 10).
   */
  public int arcRadius;
  public int scaleRadius;
  public int labelRadius;
  /**
   * Inner arc radius in drawSegment (30 for unit 10); labelRadius, at 40, places the two edge
   * points between the inner and outer arcs.
   */
  public int needleRadius;
  /**
   * Degrees swept by each segment's outer arc; added to sweepGain it spaces the segments 36
   * degrees apart.
   */
  public float arcLength;
  /**
   * Degrees by which drawSegment pulls both edge points back from the ends of the outer arc.
   */
  public float gap;
  public float sweepGain;
  public RectF arcBounds;
  public Path needlePath;
  public Paint paint;
  public float touchY;
  public float touchX;
  /**
   * Radians for Math.cos and Math.sin in onDraw; drawSegment reuses it for its converted angles,
   * so its value after a draw means nothing.
   */
  public double angle;
  public double angleStep;
  public float lineStartX;
  public float lineStartY;
  public float lineEndX;
  public float lineEndY;
  public float tipX;
  public float tipY;
  public float sweep;
  public float arcMidX;
  public float arcMidY;
  public float arcInnerX;
  public float arcInnerY;
  public float arcEndX;
  public float arcEndY;
  /**
   * Reassigned before every arc group; the needle marks read its current value as their outer
   * reach, so the order of assignments matters.
   */
  public int ringRadius;

  public boolean longPressed;
  public boolean moved;

  public GaugeView(Context context, int width, int height, String colorHex, boolean interactive) {
    super(context);
    this.colorHex = colorHex;
    this.context = context;

    // A zero size leaves the drawing state uninitialised.
    if (width == 0 && height == 0) {
      return;
    }

    // Example: width 400 gives unit 10, scaleRadius 60, needleRadius 30 and labelRadius 40.
    int scale = width / 40;
    this.unit = scale;
    this.centerX = width / 2;
    this.centerY = height / 2;
    this.radius = centerX + scale / 2;
    this.scaleRadius = scale * 6;
    this.arcRadius = scaleRadius;
    this.needleRadius = scale * 3;
    this.labelRadius = scale * 4;
    this.sweepGain = 2.5f;
    this.arcLength = 33.5f;
    this.gap = 10.0f;
    this.arcBounds = new RectF();
    this.needlePath = new Path();
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Touch handling is only attached when the flag is not set.
    if (!interactive) {
      // The listener keeps the constructor width and height, not sizes from any later layout.
      setOnTouchListener(new ShortcutTouchListener(this, context, width, height));
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // For unit 10 this is 2.5. When unit is 0 the stroke width is 0, which Android draws as a
    // one-pixel hairline.
    paint.setStrokeWidth(unit / 4.0f);
    paint.setStyle(Paint.Style.FILL);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorHex, paint);
    // Filled disc of radius radius / 8, which is 25.625 for radius 205.
    canvas.drawCircle(centerX, centerY, radius / 8.0f, paint);

    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    // Two stroked rings a quarter unit apart, at radius / 3 and radius / 3 + unit / 4 (68.33 and
    // 70.83 for the example).
    canvas.drawCircle(centerX, centerY, radius / 3.0f, paint);
    canvas.drawCircle(centerX, centerY, unit / 4.0f + radius / 3.0f, paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorHex, paint);
    // Paint is still STROKE here, so this draws a third ring one unit outside the first, at 78.33
    // in the example.
    canvas.drawCircle(centerX, centerY, radius / 3.0f + unit, paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStrokeWidth(unit / 6.0f);
    // Inner edge of the left arc group: 205 / 2 + 10 = 112 with integer division.
    ringRadius = radius / 2 + unit;
    arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
    // Three arcs spanning 139 to 164, 167 to 192 and 195 to 221 degrees, with 3-degree gaps; they
    // centre on 180, the left side in Canvas angles.
    canvas.drawArc(arcBounds, 139.0f, 25.0f, false, paint);
    canvas.drawArc(arcBounds, 167.0f, 25.0f, false, paint);
    canvas.drawArc(arcBounds, 195.0f, 26.0f, false, paint);

    // 205 - 205 / 15 = 192. Every mark up to the next reassignment uses this value as its outer
    // end.
    ringRadius = radius - radius / 15;
    arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
    canvas.drawArc(arcBounds, 139.0f, 25.0f, false, paint);
    canvas.drawArc(arcBounds, 167.0f, 25.0f, false, paint);
    canvas.drawArc(arcBounds, 195.0f, 26.0f, false, paint);

    angleStep = 0.22689280275926285d;
    // Each mark joins an outer point on ringRadius to an inner point on radius / 2 + unit, then to
    // a tip offset from the mark's angle by angleStep.
    angle = 2.426007660272118d;
    // Each helper gets the angle, the radius twice and the centre coordinate twice; the results
    // are used directly as path points.
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    // The tip distance comes from WaveMath.mulDivAdd with ringRadius / 2 in integer division,
    // which is 96 when ringRadius is 192.
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle + angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle + angleStep));
    // The shared path still holds the previous shape, so it must be reset. The three points are
    // never closed, so the STROKE paint draws two joined lines.
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    angle = 2.8623399732707d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    // This mark subtracts angleStep, so its tip leans the other way from the one before it; the
    // sign alternates across all twelve marks.
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle - angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle - angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    // 2.9146998508305306 - 2.8623399732707 = 0.05236, the same spacing as the 3.3510321638291125 /
    // 3.4033920413889422 pair. Within each pair the tips lean away from each other.
    angle = 2.9146998508305306d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle + angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle + angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    angle = 3.3510321638291125d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle - angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle - angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    angle = 3.4033920413889422d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle + angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle + angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    angle = 3.8571776469074686d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle - angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle - angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    // Right-hand group: the three arc starts are the left group's starts plus 180 degrees.
    ringRadius = radius / 2 + unit;
    arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
    canvas.drawArc(arcBounds, 319.0f, 25.0f, false, paint);
    canvas.drawArc(arcBounds, 347.0f, 25.0f, false, paint);
    // 375 is 15 degrees plus a full turn, which continues the 3-degree gaps after 347 + 25 = 372.
    canvas.drawArc(arcBounds, 375.0f, 26.0f, false, paint);

    // Recomputed to 192, so the six right-hand marks reach the same outer radius as the left-hand
    // six.
    ringRadius = radius - radius / 15;
    arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
    canvas.drawArc(arcBounds, 319.0f, 25.0f, false, paint);
    canvas.drawArc(arcBounds, 347.0f, 25.0f, false, paint);
    canvas.drawArc(arcBounds, 375.0f, 26.0f, false, paint);

    // Each right-hand angle is its left-hand partner plus pi: 2.426007660272118 + 3.14159265 =
    // 5.567600313861911.
    angle = 5.567600313861911d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle + angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle + angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    angle = 6.003932626860493d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle - angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle - angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    angle = 6.056292504420323d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle + angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle + angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    angle = 6.492624817418905d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle - angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle - angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    angle = 6.544984694978735d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle + angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle + angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    // 6.998770300497261 is past 2 pi, but Math.cos and Math.sin are periodic, so it lands where
    // 3.8571776469074686 + pi does.
    angle = 6.998770300497261d;
    lineStartX = (float) ViewUtils2.shiftedCosine(angle, radius / 2 + unit, radius / 2 + unit, centerX, centerX);
    lineStartY = (float) WaveMath.sinScaleOffsetRad(angle, radius / 2 + unit, radius / 2 + unit, centerY, centerY);
    lineEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, centerX, centerX);
    lineEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, centerY, centerY);
    tipX = (float) (centerX + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.cos(angle - angleStep));
    tipY = (float) (centerY + WaveMath.mulDivAdd(unit, 3, 2, ringRadius / 2) * Math.sin(angle - angleStep));
    needlePath.reset();
    needlePath.moveTo(lineEndX, lineEndY);
    needlePath.lineTo(lineStartX, lineStartY);
    needlePath.lineTo(tipX, tipY);
    canvas.drawPath(needlePath, paint);

    // 205 - 205 / 4 = 154. The arc from 230 to 310 degrees centres on 270, straight up in Canvas
    // angles.
    ringRadius = radius - radius / 4;
    arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
    canvas.drawArc(arcBounds, 230.0f, 80.0f, false, paint);
    // A unit-wide band drawn one unit outside the thin arc. The paint keeps this width afterwards,
    // which is why drawSegment sets its own width.
    paint.setStrokeWidth(unit);
    ringRadius = (radius - radius / 4) + unit;
    arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
    canvas.drawArc(arcBounds, 230.0f, 80.0f, false, paint);

    for (int i = 0; i < 10; i++) {
      // The start angle simplifies to 36 * i - 20: -20, 16, 52, up to 304 for i = 9. Ten steps of
      // 36 degrees cover the full 360.
      drawSegment(canvas, sweepGain * i + (arcLength * i + 0.0f) - 20.0f, colorHex);
    }
  }

  // Draws one scale segment: an outer arc, an inner arc and the connecting edges, starting at
  // the given angle in degrees.
  public final void drawSegment(Canvas canvas, float segmentAngle, String color) {
    // perimeter cancels in the next line, so it changes the result only if it is zero, infinite or
    // NaN.
    double perimeter = AngleMath.stepToRadians(scaleRadius, scaleRadius, scaleRadius, 6.28d);
    double gainFraction = sweepGain / 360.0f;
    // (2.5 / 360) * p / p * 360 is about 2.5 degrees for any finite nonzero p.
    sweep = (float) (gainFraction * perimeter / perimeter * 360.0d);
    // For the first segment, segmentAngle is -20, so baseAngle is 110. The edge points below then
    // sit at 110, 66.5 (110 - 33.5 - 10), 76.5 and 98.75 (110 - 10 - 1.25).
    float baseAngle = 90.0f - segmentAngle;
    // Each degree value goes to AngleMath.toRadians along with pi and 180, and the result feeds
    // the sin and cos offset helpers for X and Y.
    angle = AngleMath.toRadians(baseAngle, baseAngle, baseAngle, 3.14159265358979323846264338327d, 180.0d);
    // Start of the outer edge at baseAngle on arcRadius; the path's last line returns here.
    lineStartX = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
    lineStartY = (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
    angle = AngleMath.toRadians(baseAngle - arcLength - gap, baseAngle - arcLength - gap, baseAngle - arcLength - gap, 3.14159265358979323846264338327d, 180.0d);
    arcInnerX = (float) GeometryHelper.sinOffset(angle, labelRadius, labelRadius, labelRadius, centerX, centerX, centerX);
    arcInnerY = (float) WaveMath.cosScaleOffset(angle, labelRadius, labelRadius, labelRadius, centerY, centerY, centerY);
    angle = AngleMath.toRadians(baseAngle - arcLength, baseAngle - arcLength, baseAngle - arcLength, 3.14159265358979323846264338327d, 180.0d);
    arcMidX = (float) GeometryHelper.sinOffset(angle, needleRadius, needleRadius, needleRadius, centerX, centerX, centerX);
    arcMidY = (float) WaveMath.cosScaleOffset(angle, needleRadius, needleRadius, needleRadius, centerY, centerY, centerY);
    angle = AngleMath.toRadians(baseAngle - gap - sweep / 2.0f, baseAngle - gap - sweep / 2.0f, baseAngle - gap - sweep / 2.0f, 3.14159265358979323846264338327d, 180.0d);
    arcEndX = (float) GeometryHelper.sinOffset(angle, labelRadius, labelRadius, labelRadius, centerX, centerX, centerX);
    arcEndY = (float) WaveMath.cosScaleOffset(angle, labelRadius, labelRadius, labelRadius, centerY, centerY, centerY);

    // onDraw leaves the stroke width at unit, so colour, style and width are all set again before
    // the segment is drawn.
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(unit / 6.0f);

    needlePath.reset();
    arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
    // forceMoveTo true starts a new contour at the start of the outer arc, which runs 33.5 degrees
    // clockwise from segmentAngle.
    needlePath.arcTo(arcBounds, segmentAngle, arcLength, true);
    needlePath.lineTo(arcInnerX, arcInnerY);
    needlePath.lineTo(arcMidX, arcMidY);
    arcBounds.set(centerX - needleRadius, centerY - needleRadius, centerX + needleRadius, centerY + needleRadius);
    // This arcTo does not force a move, so a straight line joins arcMid to the inner arc's start.
    // Its sweep of -33.5 + 2.5 = -31 degrees runs back counter-clockwise from segmentAngle + 33.5.
    needlePath.arcTo(arcBounds, segmentAngle + arcLength, -arcLength + sweep);
    needlePath.lineTo(arcEndX, arcEndY);
    // The contour is left open and stroked, so no line joins lineStart back to the outer arc's
    // start.
    needlePath.lineTo(lineStartX, lineStartY);
    canvas.drawPath(needlePath, paint);
  }

  @Override
  public final void applyTypeface(Typeface typeface) {
  }

  @Override
  public final void reloadLabels() {
  }
}
