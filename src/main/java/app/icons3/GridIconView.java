/*
 * Draws a framing icon: a thin rectangle inset from the view edges, thick L-shaped brackets on its
 * corners and short thick ticks centred on its top and bottom edges. The sizes are set once in the
 * constructor. onDraw reuses one Paint and Path and changes the stroke width between its two
 * passes. The typeface and label callbacks do nothing.
 */
package app.icons3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class GridIconView extends RelativeLayout implements TypefaceListener {
   public float width;
   public float height;
   public String color;
   public float strokeWidth;
   public float inset;
   public float tick;
   public float tickHalf;
   public float centerX;
   public Paint paint;
   public Path path;

   public GridIconView(Context context, String color, int border, int width, int height) {
      super(context);
      // Only nonzero sizes set up the fields that onDraw uses. Example with border 10 at 300 by
      // 300: strokeWidth 5, inset 5, tick 30, tickHalf 20, centerX 150.
      if (width != 0 && height != 0) {
         this.width = (float)width;
         this.height = (float)height;
         this.color = color;
         this.strokeWidth = this.width / 60.0F;
         this.inset = (float)border / 2.0F;
         this.tick = this.strokeWidth * 6.0F;
         this.tickHalf = this.strokeWidth * 4.0F;
         this.centerX = this.width / 2.0F;
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.path = new Path();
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
      // The thin pass uses a seventh of strokeWidth, about 0.71 in the example.
      this.paint.setStrokeWidth(this.strokeWidth / 7.0F);
      this.paint.setStyle(Style.STROKE);
      // Thin outer rectangle
      this.path.reset();
      this.path.moveTo(this.inset, this.inset);
      this.path.lineTo(this.width - this.inset, this.inset);
      this.path.lineTo(this.width - this.inset, this.height - this.inset);
      this.path.lineTo(this.inset, this.height - this.inset);
      this.path.lineTo(this.inset, this.inset);
      canvas.drawPath(this.path, this.paint);
      // Thick corner brackets and centre ticks
      this.paint.setStrokeWidth(this.strokeWidth);
      this.path.reset();
      // Each bracket arm ends at tick measured from the view edge, not from inset, so the arm is
      // tick - inset long, 25 in the example. tick depends only on the width, so the vertical arms
      // do not grow with the height.
      this.path.moveTo(this.inset, this.tick);
      this.path.lineTo(this.inset, this.inset);
      this.path.lineTo(this.tick, this.inset);
      this.path.moveTo(this.width - this.inset, this.tick);
      this.path.lineTo(this.width - this.inset, this.inset);
      this.path.lineTo(this.width - this.tick, this.inset);
      this.path.moveTo(this.width - this.inset, this.height - this.tick);
      this.path.lineTo(this.width - this.inset, this.height - this.inset);
      this.path.lineTo(this.width - this.tick, this.height - this.inset);
      this.path.moveTo(this.inset, this.height - this.tick);
      this.path.lineTo(this.inset, this.height - this.inset);
      this.path.lineTo(this.tick, this.height - this.inset);
      // The centre ticks are 2 * tickHalf long, 40 in the example, and lie on the rectangle's top
      // and bottom edges.
      this.path.moveTo(this.centerX - this.tickHalf, this.inset);
      this.path.lineTo(this.centerX + this.tickHalf, this.inset);
      this.path.moveTo(this.centerX - this.tickHalf, this.height - this.inset);
      this.path.lineTo(this.centerX + this.tickHalf, this.height - this.inset);
      canvas.drawPath(this.path, this.paint);
   }
}
