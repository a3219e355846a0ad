/*
 * Draws an icon of two filled and outlined polygons in the given colour: a larger outer shape
 * reaching the left and right edges, and a smaller inner shape. Each shape is filled black first,
 * filled again with a prefixed form of the colour, and then stroked. Because of the black base,
 * the colour fill blends with black rather than with whatever lies behind the view. The shared
 * Path is rebuilt for each shape, and the typeface and label callbacks do nothing.
 */
package app.icons3;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils2;

public final class ShapeIconView extends RelativeLayout implements TypefaceListener {
   public int width;
   public int height;
   public final String color;
   public Paint paint;
   public int strokeWidth;
   public Path path;
   public int inset;

   public ShapeIconView(Context context, int width, int height, String color) {
      super(context);
      this.color = color;
      // The fields are set up when at least one size is nonzero. Integer division makes
      // strokeWidth 0 for widths below 60, and Android draws a zero-width stroke as a hairline.
      // Example at 120 by 120: strokeWidth 2, inset 1.
      if (width != 0 || height != 0) {
         this.width = width;
         this.height = height;
         this.strokeWidth = width / 60;
         this.inset = this.strokeWidth / 2;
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
      // Outer shape: black base, translucent fill, then outline
      this.paint.setColor(Color.BLACK);
      this.paint.setStyle(Style.FILL);
      this.path.reset();
      this.path.moveTo((float)this.inset, (float)this.inset);
      // In the example the outline starts at (1,1) and goes through (20,20), (20,24), (119,40) and
      // (119,80) before the WaveMath steps. It then runs to (1,119) and closes. The second point
      // takes both of its coordinates from the width.
      this.path.lineTo((float)this.width / 6.0F, (float)this.width / 6.0F);
      this.path.lineTo((float)this.width / 6.0F, (float)this.height / 5.0F);
      this.path.lineTo((float)(this.width - this.inset), (float)this.height / 3.0F);
      this.path.lineTo((float)(this.width - this.inset), (float)(this.height * 2) / 3.0F);
      WaveMath.lineToDivided(this.height, 5.0F, this.height, this.path, (float)this.width / 6.0F);
      WaveMath.lineToDivided(this.width, 6.0F, this.height, this.path, (float)this.width / 6.0F);
      this.path.lineTo((float)this.inset, (float)(this.height - this.inset));
      this.path.close();
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.color, this.paint);
      this.paint.setStyle(Style.FILL);
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
      this.paint.setStyle(Style.STROKE);
      // The outline is twice strokeWidth wide, 4 in the example. The stroke is centred on the
      // path, so half of it lies outside the filled area.
      this.paint.setStrokeWidth((float)(this.strokeWidth * 2));
      canvas.drawPath(this.path, this.paint);
      // Inner shape drawn the same way
      this.paint.setColor(Color.BLACK);
      this.paint.setStyle(Style.FILL);
      this.path.reset();
      // In the example the inner shape starts at (40,60), and the WaveMath and ViewUtils2 helpers
      // add its other points. Its fill uses the "#BF" prefix, where the outer shape used "#80".
      this.path.moveTo((float)this.width / 3.0F, (float)this.height / 2.0F);
      WaveMath.lineToDivided(this.height, 10.0F, (float)this.height / 2.0F, this.path, (float)(this.width * 3) / 4.0F);
      ViewUtils2.lineToQuotientSum(this.height, 10.0F, (float)this.height / 2.0F, this.path, (float)(this.width * 3) / 4.0F);
      this.path.close();
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.color, this.paint);
      this.paint.setStyle(Style.FILL);
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
      this.paint.setStyle(Style.STROKE);
      this.paint.setStrokeWidth((float)(this.strokeWidth * 2));
      canvas.drawPath(this.path, this.paint);
   }
}
