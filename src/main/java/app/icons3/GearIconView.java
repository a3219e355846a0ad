/*
 * Draws a gear-style icon centred in the view. It has an outer ring with dashes across its
 * diameter, a tinted inner disc, a smaller circle, a hexagon and two sets of short ticks near the
 * rim. Every size comes from stroke, one fortieth of the width, and from radius, which is half the
 * width less one stroke. onDraw reuses one Paint, Path and RectF and resets the colour, style and
 * stroke width before each group, so each group depends on the settings made just before it. The
 * typeface and label callbacks do nothing.
 */
package app.icons3;

import paint.AngleMath;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class GearIconView extends RelativeLayout implements TypefaceListener {
   public int stroke;
   public String color;
   public Paint paint;
   public Path path;
   public RectF bounds;
   public int centerX;
   public int centerY;
   public int radius;
   public double angle;

   public GearIconView(Context context, int width, int height, String color) {
      super(context);
      this.color = color;
      // The fields are set up when at least one size is nonzero. Example at 200 by 200: stroke 5,
      // centre (100,100), radius 95.
      if (width != 0 || height != 0) {
         this.stroke = width / 40;
         this.centerX = width / 2;
         this.centerY = height / 2;
         this.radius = this.centerX - this.stroke;
         this.bounds = new RectF();
         this.path = new Path();
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      }

   }

   @Override
   public final void applyTypeface(Typeface typeface) {
   }

   @Override
   public final void reloadLabels() {
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
      this.paint.setStyle(Style.STROKE);
      // The outer ring uses a quarter of stroke as its width, which is 1.25 in the example.
      this.paint.setStrokeWidth((float)this.stroke / 4.0F);
      this.bounds.set((float)(this.centerX - this.radius), (float)(this.centerY - this.radius), (float)(this.centerX + this.radius), (float)(this.centerY + this.radius));
      canvas.drawArc(this.bounds, 0.0F, 360.0F, false, this.paint);
      this.path.reset();
      // The dashes are measured in stroke units from the ring's left edge: 0–2, 3–7, 31–34 and
      // 36–38. When the width is a multiple of 40, the diameter equals 38 strokes, so the last
      // dash ends on the right edge, at x 195 in the example.
      this.path.moveTo((float)(this.centerX - this.radius), (float)this.centerY);
      this.path.lineTo((float)(this.centerX - this.radius + this.stroke * 2), (float)this.centerY);
      this.path.moveTo((float)(this.centerX - this.radius + this.stroke * 3), (float)this.centerY);
      this.path.lineTo((float)(this.centerX - this.radius + this.stroke * 7), (float)this.centerY);
      this.path.moveTo((float)(this.centerX - this.radius + this.stroke * 31), (float)this.centerY);
      this.path.lineTo((float)(this.centerX - this.radius + this.stroke * 34), (float)this.centerY);
      this.path.moveTo((float)(this.centerX - this.radius + this.stroke * 36), (float)this.centerY);
      this.path.lineTo((float)(this.centerX - this.radius + this.stroke * 38), (float)this.centerY);
      canvas.drawPath(this.path, this.paint);
      // A disc of half the radius is filled using the "#26" prefix. A circle of a third of the
      // radius is then outlined in the "#" colour. With radius 95 these are 47.5 and about 31.7.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#26"), this.color, this.paint);
      this.paint.setStyle(Style.FILL_AND_STROKE);
      canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.radius / 2.0F, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
      this.paint.setStyle(Style.STROKE);
      canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.radius / 3.0F, this.paint);
      String color = this.color;
      int centerX = this.centerX;
      int centerY = this.centerY;
      // The hexagon radius is one stroke plus two thirds of radius, 5 + 63.3 = 68.3 in the
      // example, which puts it outside both inner circles.
      float hexRadius = (float)this.stroke + (float)(this.radius * 2) / 3.0F;
      this.paint.setStyle(Style.STROKE);
      this.paint.setStrokeWidth((float)this.stroke / 3.0F);
      this.path.reset();
      this.angle = 0.0D;
      double x = centerX;
      double r = hexRadius;
      double y = centerY;
      this.path.moveTo((float)GeometryHelper.cosOffset(0.0D, r, r, r, r, x, x, x, x), (float)AngleMath.sinScaled(this.angle, r, r, r, r, y, y, y, y));
      // Remaining vertices every 60 degrees
      for (int vertex = 1; vertex < 6; vertex++) {
         double degrees = vertex * 60;
         this.angle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, 3.141592653589793D, 180.0D);
         this.path.lineTo((float)GeometryHelper.cosOffset(this.angle, r, r, r, r, x, x, x, x), (float)AngleMath.sinScaled(this.angle, r, r, r, r, y, y, y, y));
      }

      this.path.close();
      ViewUtils.setPaintColor("#", color, this.paint);
      canvas.drawPath(this.path, this.paint);
      // The ticks are drawn 1.5 strokes wide on a circle one stroke inside the ring, radius 90 in
      // the example. Each arc sweeps 15 degrees and the next starts 16 degrees later, which leaves
      // 1-degree gaps. Android measures angles clockwise from 3 o'clock, so the arcs from 225 to
      // 320 form the upper set and those from 45 to 140 the lower set.
      this.paint.setStrokeWidth((float)(this.stroke * 3) / 2.0F);
      int arcRadius = this.radius - this.stroke;
      this.bounds.set((float)(this.centerX - arcRadius), (float)(this.centerY - arcRadius), (float)(this.centerX + arcRadius), (float)(this.centerY + arcRadius));
      canvas.drawArc(this.bounds, 225.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 241.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 257.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 273.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 289.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 305.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 45.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 61.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 77.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 93.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 109.0F, 15.0F, false, this.paint);
      canvas.drawArc(this.bounds, 125.0F, 15.0F, false, this.paint);
   }
}
