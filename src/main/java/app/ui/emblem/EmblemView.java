/*
 * Draws a static emblem: four angular corner plates, each filled with a "#4D"-prefixed colour and
 * then outlined with the plain "#" prefix, plus two opposing arcs and four short ticks around the
 * centre. The constructor derives every size once from the given width and height. onDraw reuses
 * the single Paint, Path and RectF, and it resets style, colour and stroke width before each
 * shape, because each block leaves the shared paint changed. No text is drawn, so the typeface
 * callbacks do nothing.
 */
package app.ui.emblem;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class EmblemView extends RelativeLayout implements TypefaceListener {

   /**
    * Colour text handed to ViewHelper behind a "#" or "#4D" prefix every time the paint colour is
    * set.
    */
   public String color;

   public Paint paint;
   public Path path;
   public RectF bounds;

   public int width;
   public int height;
   public int centerX;
   public int centerY;
   public int radius;
   public int arcRadius;

   /**
    * Horizontal grid step, width / 80 in whole pixels; below 80 px wide it is 0 and all unit-based
    * x offsets collapse.
    */
   public int unit;
   /**
    * Vertical grid step, height / 60; each plate spans 20 of these steps from the top or bottom
    * edge.
    */
   public int stepY;
   /**
    * These fields, through phase, are scratch values for the tick lines and are overwritten on
    * every draw.
    */
   public float startX;
   public float startY;
   public float endX;
   public double phase;

   public EmblemView(Context context, int width, int height, String c) {
      super(context);

      this.color = c;

      // Only both sizes being zero stops here; the colour is kept, but the paint, path and bounds
      // are not created.
      if(width == 0 && height == 0) {
         return;
      }

      this.width = width;
      this.height = height;
      // For 800 x 600: unit 10, stepY 10, centre (400, 300), radius 300 - 10 = 290.
      unit = width / 80;
      stepY = height / 60;

      centerX = width / 2;
      centerY = height / 2;

      radius = centerY - stepY;

      path = new Path();
      bounds = new RectF();

      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
      paint.setStyle(Paint.Style.STROKE);
      // This width only lasts until onDraw replaces it at its start.
      paint.setStrokeWidth((float) unit / 4f);
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // Reset first because the tick block at the end leaves the width at unit / 2; without this,
      // every frame after the first would outline the plates at the thicker width.
      paint.setStrokeWidth((float) unit / 3f);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, paint);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      // Top-left plate: a closed polygon of 15 points, starting 20% across the top, with x in unit
      // steps and y in stepY steps; with unit and stepY both 10 it reaches down to y 200.
      path.reset();
      path.moveTo(20 * width / 100f, (float) stepY / 2f);
      path.lineTo(20 * width / 100f + unit, stepY * 3);
      path.lineTo(unit * 4f, stepY * 3);
      path.lineTo(unit * 2f, stepY * 6);
      path.lineTo(unit * 2f, stepY * 8);
      path.lineTo(unit * 3f, stepY * 8);
      path.lineTo(unit * 3f, stepY * 10);
      path.lineTo(unit * 2f, stepY * 10);
      path.lineTo(unit * 2f, stepY * 12);
      path.lineTo(unit * 7f / 2f, stepY * 12);
      path.lineTo(unit * 7f / 2f, stepY * 18);
      path.lineTo(unit * 2f, stepY * 18);
      path.lineTo(unit / 2f, stepY * 20);
      path.lineTo(unit / 2f, stepY * 5);
      path.lineTo(4 * unit, (float) stepY / 2f);
      path.close();
      canvas.drawPath(path, paint);

      // The same path is drawn again as an outline so the edge sits on top; a fill-and-stroke
      // drawn second would cover the inner half of that line.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);

      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, paint);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      // Bottom-left plate: the same x values with each y mirrored as height - y; its first and
      // last points come from the GeometryHelper and WaveMath calls instead of a direct moveTo and
      // lineTo.
      path.reset();
      GeometryHelper.moveToOffset(stepY, 2f, height, path, 20 * width / 100f);
      path.lineTo(20 * width / 100f + unit, height - stepY * 3);
      path.lineTo(unit * 4f, height - stepY * 3);
      path.lineTo(unit * 2f, height - stepY * 6);
      path.lineTo(unit * 2f, height - stepY * 8);
      path.lineTo(unit * 3f, height - stepY * 8);
      path.lineTo(unit * 3f, height - stepY * 10);
      path.lineTo(unit * 2f, height - stepY * 10);
      path.lineTo(unit * 2f, height - stepY * 12);
      path.lineTo(unit * 7f / 2f, height - stepY * 12);
      path.lineTo(unit * 7f / 2f, height - stepY * 18);
      path.lineTo(unit * 2f, height - stepY * 18);
      path.lineTo(unit / 2f, height - stepY * 20);
      path.lineTo(unit / 2f, height - stepY * 5);
      WaveMath.lineToDivided(stepY, 2f, height, path, 4 * unit);
      path.close();
      canvas.drawPath(path, paint);

      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);

      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, paint);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      // Top-right plate: the top-left x values mirrored as width - x, with the same y values.
      path.reset();
      path.moveTo(width - 20 * width / 100f, (float) stepY / 2f);
      path.lineTo(width - (20 * width / 100f + unit), stepY * 3);
      path.lineTo(width - unit * 4, stepY * 3);
      path.lineTo(width - unit * 2, stepY * 6);
      path.lineTo(width - unit * 2, stepY * 8);
      path.lineTo(width - unit * 3, stepY * 8);
      path.lineTo(width - unit * 3, stepY * 10);
      path.lineTo(width - unit * 2, stepY * 10);
      path.lineTo(width - unit * 2, stepY * 12);
      path.lineTo(width - unit * 7 / 2f, stepY * 12);
      path.lineTo(width - unit * 7 / 2f, stepY * 18);
      path.lineTo(width - unit * 2, stepY * 18);
      path.lineTo(width - unit / 2f, stepY * 20);
      path.lineTo(width - unit / 2f, stepY * 5);
      path.lineTo(width - unit * 4, (float) stepY / 2f);
      path.close();
      canvas.drawPath(path, paint);

      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);

      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, paint);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      // Bottom-right plate mirrors both axes, again using the helper calls for its first and last
      // point.
      path.reset();
      GeometryHelper.moveToOffset(stepY, 2f, height, path, width - 20 * width / 100f);
      path.lineTo(width - (20 * width / 100f + unit), height - stepY * 3);
      path.lineTo(width - unit * 4, height - stepY * 3);
      path.lineTo(width - unit * 2, height - stepY * 6);
      path.lineTo(width - unit * 2, height - stepY * 8);
      path.lineTo(width - unit * 3, height - stepY * 8);
      path.lineTo(width - unit * 3, height - stepY * 10);
      path.lineTo(width - unit * 2, height - stepY * 10);
      path.lineTo(width - unit * 2, height - stepY * 12);
      path.lineTo(width - unit * 7 / 2f, height - stepY * 12);
      path.lineTo(width - unit * 7 / 2f, height - stepY * 18);
      path.lineTo(width - unit * 2, height - stepY * 18);
      path.lineTo(width - unit / 2f, height - stepY * 20);
      path.lineTo(width - unit / 2f, height - stepY * 5);
      WaveMath.lineToDivided(stepY, 2f, height, path, width - 4 * unit);
      path.close();
      canvas.drawPath(path, paint);

      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);

      // The arcs and ticks use a stroke of unit / 2, which is 5 px when unit is 10.
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth((float) unit / 2f);
      // 80% of radius in integer math: 290 gives 232, so the arcs' square bounds run from (168,
      // 68) to (632, 532).
      arcRadius = 80 * radius / 100;
      bounds.set(centerX - arcRadius, centerY - arcRadius,
            centerX + arcRadius, centerY + arcRadius);
      // Canvas angles are degrees clockwise from the positive x axis; two 135-degree sweeps that
      // start 180 apart leave gaps from 157 to 202 and from 337 to 22, one on each side.
      canvas.drawArc(bounds, 22f, 135, false, paint);
      canvas.drawArc(bounds, 202f, 135, false, paint);

      // Ticks from the arc outwards; angles are in radians.
      phase = 0.3839724354387525;
      // The start point passes arcRadius and the centre coordinates; the end point below passes
      // centerX in the same slots where this call passes arcRadius.
      startX = (float) WaveMath.cosScaleOffset(phase, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
      startY = (float) GeometryHelper.sinOffset(phase, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

      phase = 0.24434609527920614;
      endX = (float) WaveMath.cosScaleOffset(phase, centerX, centerX, centerX, centerX, centerX, centerX);
      // endY is a local, while the other coordinates are fields; each tick assigns all four before
      // drawLine, so no value carries over from one tick to the next.
      float endY = (float) GeometryHelper.sinOffset(phase, centerX, centerX, centerX, centerY, centerY, centerY);
      canvas.drawLine(startX, startY, endX, endY, paint);

      // The remaining three ticks repeat the pattern with other start and end phases.
      phase = 2.740166925631097;
      startX = (float) WaveMath.cosScaleOffset(phase, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
      startY = (float) GeometryHelper.sinOffset(phase, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

      phase = 2.8797932657906435;
      endX = (float) WaveMath.cosScaleOffset(phase, centerX, centerX, centerX, centerX, centerX, centerX);
      endY = (float) GeometryHelper.sinOffset(phase, centerX, centerX, centerX, centerY, centerY, centerY);
      canvas.drawLine(startX, startY, endX, endY, paint);

      phase = 3.5255650890285457;
      startX = (float) WaveMath.cosScaleOffset(phase, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
      startY = (float) GeometryHelper.sinOffset(phase, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

      phase = 3.385938748868999;
      endX = (float) WaveMath.cosScaleOffset(phase, centerX, centerX, centerX, centerX, centerX, centerX);
      endY = (float) GeometryHelper.sinOffset(phase, centerX, centerX, centerX, centerY, centerY, centerY);
      canvas.drawLine(startX, startY, endX, endY, paint);

      phase = 5.88175957922089;
      startX = (float) WaveMath.cosScaleOffset(phase, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
      startY = (float) GeometryHelper.sinOffset(phase, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

      phase = 6.021385919380437;
      endX = (float) WaveMath.cosScaleOffset(phase, centerX, centerX, centerX, centerX, centerX, centerX);
      endY = (float) GeometryHelper.sinOffset(phase, centerX, centerX, centerX, centerY, centerY, centerY);
      canvas.drawLine(startX, startY, endX, endY, paint);
   }

   /**
    * Left empty because the emblem has no text, so a typeface change needs no redraw.
    */
   @Override
   public void applyTypeface(Typeface typeface) {
   }

   /**
    * There are no labels to refresh.
    */
   @Override
   public void reloadLabels() {

   }
}
