/*
 * Draws a banner from filled and stroked paths: a small tab hanging from the top centre, an open
 * outline with slanted sides, six pairs of diagonal hatch lines near the edges, and two filled
 * side bands. Sizes come from width alone and are computed once in the constructor.
 */
package app.ui.emblem;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class RibbonView extends RelativeLayout implements TypefaceListener {

   public String color;

   public Paint paint;
   public Path path;

   public int width;
   public int height;
   public int unit;
   public int stepY;
   public int inset;

   public RibbonView(Context context, int width, int height, String c) {
      super(context);

      this.color = c;

      // When both sizes are zero, paint and path are not created.
      if(width == 0 && height == 0) {
         return;
      }

      this.width = width;
      this.height = height;
      // Example width 600: unit 10 and inset 200, so the top tab runs from x 200 to 400, and its
      // lower edge at y 10 runs from 220 to 380.
      unit = width / 60;
      inset = width / 3;

      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      path = new Path();
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      paint.setStyle(Paint.Style.FILL);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), color, paint);
      paint.setStrokeWidth((float) unit / 4f);
      path.reset();
      path.moveTo(inset, 0);
      path.lineTo(inset + unit * 2, unit);
      path.lineTo(width - inset - unit * 2, unit);
      path.lineTo(width - inset, 0);
      path.close();
      canvas.drawPath(path, paint);

      paint.setStyle(Paint.Style.STROKE);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
      canvas.drawPath(path, paint);

      // Left open and drawn with the stroke style still set, so only a polyline shows; for width
      // 600 its x values are 0, 60, 75, 525, 540, 600.
      path.reset();
      path.moveTo(0, height);
      path.lineTo(width / 10f, height);
      path.lineTo((width >> 3), 0);
      path.lineTo(width - (width >> 3), 0);
      path.lineTo(width - width / 10f, height);
      path.lineTo(width, height);
      canvas.drawPath(path, paint);

      // stepY is reused as an x offset, 1, 11, 21 up to 51 for unit 10; each line rises from the
      // bottom edge to half height plus unit / 2 and is mirrored at the right edge.
      stepY = unit / 10;
      for(int i = 0; i < 6; i++) {
         canvas.drawLine(stepY, height, stepY + (unit * 5 / 8f), (height >> 1) + (unit >> 1), paint);
         canvas.drawLine(width - stepY, height, width - stepY - (unit * 5 / 8f), (height >> 1) + (unit >> 1), paint);
         stepY += unit;
      }

      paint.setStyle(Paint.Style.FILL);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), color, paint);
      path.reset();
      // Left band, for width 600: x 60 and about 85.7 at the bottom, 75 and 100 at the top.
      path.moveTo(width / 10f, height);
      path.lineTo((width >> 3), 0);
      path.lineTo((width / 6f), 0);
      path.lineTo((width / 7f), height);
      path.close();
      canvas.drawPath(path, paint);

      path.reset();
      path.moveTo(width - width / 10f, height);
      path.lineTo(width - (width >> 3), 0);
      path.lineTo(width - (width / 6f), 0);
      path.lineTo(width - (width / 7f), height);
      path.close();
      canvas.drawPath(path, paint);
   }

   /**
    * No text is drawn, so there is nothing to apply.
    */
   @Override
   public void applyTypeface(Typeface typeface) {

   }

   @Override
   public void reloadLabels() {

   }
}
