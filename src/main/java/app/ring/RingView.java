/*
 * Draws a decorative gauge of three concentric rings sized from the width passed in. The
 * constructor derives unit, center and radius and prepares two paints. onDraw reuses one mutable
 * ringPaint for every stroke and changes its color and width before each draw, so the order of
 * statements decides how each arc looks. The outer ring is a dark full circle overlaid with
 * quarter arcs in shades of colorHex and white seam marks, the middle ring carries four white
 * ticks, and the inner ring is one faint circle.
 */
package app.ring;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class RingView extends RelativeLayout implements TypefaceListener {
   public RectF bounds;
   public int centerX;
   public int centerY;
   public Paint highlightPaint;
   public String colorHex;
   public Paint ringPaint;
   public int radius;
   public int unit;

   public RingView(Context context, int width, int height, String colorHex) {
      super(context);
      this.colorHex = colorHex;
      // With both sizes zero no paint or bounds is created, so onDraw must only run on a view
      // built with a real size.
      if(width != 0 || height != 0) {
         // Example: width 400 gives unit 10, centerX 200 and radius 190; every stroke width and
         // ring radius below scales from these.
         this.unit = width / 40;
         this.centerX = width / 2;
         this.centerY = height / 2;
         this.radius = this.centerX - this.unit;
         this.bounds = new RectF();
         this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.ringPaint);
         this.ringPaint.setStyle(Paint.Style.STROKE);
         // onDraw sets its own stroke width and color before drawing, so this width and the
         // constructor's color last only until the first draw.
         this.ringPaint.setStrokeWidth((float)this.unit / 4.0F);
         this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.highlightPaint.setColor(Color.parseColor("#FFFFFF"));
         this.highlightPaint.setStyle(Paint.Style.STROKE);
         this.highlightPaint.setStrokeWidth((float)(this.unit * 8));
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
      this.ringPaint.setColor(Color.parseColor("#D9000000"));
      this.ringPaint.setStyle(Paint.Style.STROKE);
      this.ringPaint.setStrokeWidth((float)(this.unit * 8));
      int outerRadius = this.radius;
      // Example: radius 190 gives 190 - 21 - 10 = 159.
      outerRadius = outerRadius - outerRadius / 9 - this.unit;
      this.bounds.set((float)(this.centerX - outerRadius), (float)(this.centerY - outerRadius), (float)(this.centerX + outerRadius), (float)(this.centerY + outerRadius));
      canvas.drawArc(this.bounds, 0.0F, 360.0F, false, this.ringPaint);
      Paint paint = this.ringPaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
      // The four 90-degree arcs start at 46, 136, 226 and 316 degrees and together cover the whole
      // circle; Android measures angles clockwise from the three o'clock position.
      canvas.drawArc(this.bounds, 226.0F, 90.0F, false, this.ringPaint);
      paint = this.ringPaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.colorHex, paint);
      canvas.drawArc(this.bounds, 316.0F, 90.0F, false, this.ringPaint);
      canvas.drawArc(this.bounds, 136.0F, 90.0F, false, this.ringPaint);
      paint = this.ringPaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, paint);
      canvas.drawArc(this.bounds, 46.0F, 90.0F, false, this.ringPaint);
      this.highlightPaint.setStrokeWidth((float)(this.unit * 8));
      // Each 2-degree white arc ends where a quarter arc starts, such as 44 to 46, marking the
      // seams between the shaded quarters.
      canvas.drawArc(this.bounds, 44.0F, 2.0F, false, this.highlightPaint);
      canvas.drawArc(this.bounds, 134.0F, 2.0F, false, this.highlightPaint);
      canvas.drawArc(this.bounds, 224.0F, 2.0F, false, this.highlightPaint);
      canvas.drawArc(this.bounds, 314.0F, 2.0F, false, this.highlightPaint);
      this.ringPaint.setStrokeWidth((float)(this.unit * 2));
      int middleRadius = this.radius - this.radius / 3;
      middleRadius = WaveMath.mulDivAdd(this.unit, 3, 2, middleRadius);
      this.bounds.set((float)(this.centerX - middleRadius), (float)(this.centerY - middleRadius), (float)(this.centerX + middleRadius), (float)(this.centerY + middleRadius));
      canvas.drawArc(this.bounds, 0.0F, 360.0F, false, this.ringPaint);
      this.ringPaint.setStrokeWidth((float)(this.unit * 5));
      this.ringPaint.setColor(Color.parseColor("#FFFFFF"));
      // Each 2-degree tick is centered on a compass point: 179 to 181 straddles 180, and likewise
      // 270, 0 and 90.
      canvas.drawArc(this.bounds, 179.0F, 2.0F, false, this.ringPaint);
      canvas.drawArc(this.bounds, 269.0F, 2.0F, false, this.ringPaint);
      canvas.drawArc(this.bounds, 359.0F, 2.0F, false, this.ringPaint);
      canvas.drawArc(this.bounds, 89.0F, 2.0F, false, this.ringPaint);
      this.ringPaint.setStrokeWidth((float)(this.unit * 2));
      paint = this.ringPaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorHex, paint);
      // Example: radius 190 gives an inner radius of 95.
      int innerRadius = this.radius - this.radius / 2;
      this.bounds.set((float)(this.centerX - innerRadius), (float)(this.centerY - innerRadius), (float)(this.centerX + innerRadius), (float)(this.centerY + innerRadius));
      canvas.drawArc(this.bounds, 0.0F, 360.0F, false, this.ringPaint);
   }
}
