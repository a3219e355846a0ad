/*
 * Draws a search tab: a body with a curved left end that is filled and then outlined, connector
 * lines and a ring at the right edge, and a letter laid along a path in the current typeface.
 * Sizes come from width and height in the constructor. Unless the view is built as a widget, it
 * attaches a SearchTouchListener, which keeps its touch state in the public armed, cancelled,
 * touchX and touchY fields.
 */
package app.ui.emblem;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class SearchTabView extends RelativeLayout implements TypefaceListener {

   public final Activity activity;
   /**
    * Set and cleared by SearchTouchListener, which reads them back when the finger lifts.
    */
   public boolean armed;
   public boolean cancelled;

   public float touchX;
   public float touchY;

   public final Context context;
   public Typeface typeface;

   public Paint paint;
   public TextPaint textPaint;
   public Path path;

   public String colorHex;
   public int width;
   public int height;
   public int unit;

   public int topInset;
   public int midY;
   public int thirdY;
   public int sideInset;

   public SearchTabView(Context context, Activity activity, String colorHex, int width, int height, Typeface typeface,
   boolean widget) {
      super(context);
      // The final fields are assigned before the early return, because Java requires each final
      // field to be set on every constructor path.
      this.context = context;
      this.typeface = typeface;
      this.activity = activity;

      if(width == 0 && height == 0) {
         return;
      }

      this.width = width;
      this.height = height;
      // Example 350 x 100: unit 10, topInset 20, midY 50, thirdY 33, sideInset 116, text size 120.
      unit = width / 35;

      this.colorHex = colorHex;

      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      path = new Path();

      topInset = height / 5;
      midY = height / 2;
      thirdY = height / 3;
      sideInset = width / 3;

      textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setColor(Color.WHITE);
      textPaint.setTextSize(unit * 12);
      textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

      // Widget instances get no touch handling.
      if(!widget) {
         this.setOnTouchListener(new SearchTouchListener(this, context, width, height));
      }
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // Set on every draw, so a typeface stored by applyTypeface takes effect on the next
      // invalidate.
      textPaint.setTypeface(typeface);

      path.reset();
      path.moveTo(width - sideInset, topInset - 0);
      path.lineTo(unit * 5, topInset - 0);
      // The control point at x = -2 units bulges the left end; at the curve's midpoint x is
      // 0.25*50 + 0.5*(-20) + 0.25*50 = 15 px in the example.
      path.quadTo(-unit * 2, midY, unit * 5, height - topInset);
      path.lineTo(width - sideInset, height - topInset + 0);
      path.close();

      paint.setStrokeWidth((float) unit / 2f);
      paint.setStyle(Paint.Style.FILL);
      // colorHex supplies the color after the prefix: "#40" for this fill and "#" for the outline
      // that follows.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#40"), colorHex, paint);
      canvas.drawPath(path, paint);

      paint.setStrokeWidth((float) unit / 2f);
      paint.setStyle(Paint.Style.STROKE);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
      canvas.drawPath(path, paint);

      // Two open polylines, stroked in the outline colour still set, step in from the right edge
      // to thirdY and to height - thirdY; the ring below sits at (310, 50) with radius 20 in the
      // example.
      path.reset();
      path.moveTo(width, topInset - 0);
      path.lineTo(width - unit * 3, topInset - 0);
      path.lineTo(width - unit * 6, thirdY);
      path.lineTo(width - sideInset, thirdY);
      path.moveTo(width, height - topInset + 0);
      path.lineTo(width - unit * 3, height - topInset + 0);
      path.lineTo(width - unit * 6, height - thirdY);
      path.lineTo(width - sideInset, height - thirdY);
      canvas.drawPath(path, paint);
      canvas.drawCircle(width - unit * 4, (float) height / (float) 2, unit * 2, paint);

      path.reset();
      GeometryHelper.moveToOffset(height, 8, midY, path, width / 10f);
      WaveMath.lineToDivided(height, 8, midY, path, width / 8f + width / 2f);
      // Centre alignment places the letter around the middle of the path the helpers build.
      canvas.drawTextOnPath("G", path, 0, 0, textPaint);
   }

   @Override
   public void applyTypeface(Typeface typeface) {
      this.typeface = typeface;
      invalidate();
   }

   @Override
   public void reloadLabels() {

   }
}
