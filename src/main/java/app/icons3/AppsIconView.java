/*
 * Draws an apps launcher icon: a stroked frame, a lower accent line, two filled dots and a text
 * label, all sized from the width and height given at construction. The constructor turns those
 * sizes into pixel offsets once. onDraw rebuilds one shared Path and reuses one Paint, changing
 * its style and colour before each draw call, so the order of steps decides how each shape looks.
 * applyTypeface and reloadLabels only replace the stored value and request a redraw.
 */
package app.icons3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import layout.LayoutHelper;

import com.alvaria.hitech.compactlauncher.R;

public final class AppsIconView extends RelativeLayout implements TypefaceListener {
   public String color;
   public Paint paint;
   public Path path;
   public int width;
   public int height;
   public Context context;
   public int inset;
   public int innerInset;
   public int slant;
   public int midY;
   public int quarterHeight;
   public int unit;
   public int radius;
   public int offset;
   public String label;
   public Typeface typeface;

   public AppsIconView(Context context, String color, int width, int height, Typeface typeface) {
      super(context);
      this.color = color;
      // The paint, the path and all the geometry are created only when both sizes are nonzero, and
      // onDraw uses them without checks. Example at 140 by 140: inset 35, innerInset 28, slant 23,
      // midY 70, quarterHeight 35, unit 10, radius 7, text size 40.
      if (width != 0 && height != 0) {
         this.context = context;
         this.typeface = typeface;
         this.width = width;
         this.inset = width / 4;
         this.innerInset = width / 5;
         this.slant = width / 6;
         this.height = height;
         this.midY = height / 2;
         this.quarterHeight = height / 4;
         this.unit = height / 14;
         this.radius = this.unit * 3 / 4;
         this.offset = 5;
         this.label = context.getResources().getString(R.string.apps);
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.paint.setStrokeWidth(2.0F);
         this.paint.setStrokeJoin(Join.ROUND);
         this.paint.setStrokeCap(Cap.ROUND);
         util.LayoutHelper.applyCornerEffect(2.0F, this.paint);
         this.paint.setTextAlign(Align.CENTER);
         this.paint.setTextSize((float)(this.unit * 4));
         this.path = new Path();
      }

   }

   @Override
   public final void applyTypeface(Typeface typeface) {
      // The typeface is only stored here, and onDraw applies it to the paint, so invalidate is
      // what makes the change appear.
      this.typeface = typeface;
      this.invalidate();
   }

   @Override
   public final void reloadLabels() {
      // The string resource is read again so that a changed value shows on the next draw.
      this.label = this.context.getResources().getString(R.string.apps);
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Outer frame
      this.path.reset();
      // In the 140 example the frame runs along y 10 from x 85 to 105. It goes down through
      // (112,35), (117,95) and (105,130), across the bottom to (35,130), and up through (23,95)
      // and (28,35) to (35,10). The last segment then runs to x 105 and covers the start of the
      // top edge.
      this.path.moveTo((float)(this.inset + 50), (float)this.unit);
      this.path.lineTo((float)(this.width - this.inset), (float)this.unit);
      this.path.lineTo((float)(this.width - this.innerInset), (float)this.quarterHeight);
      this.path.lineTo((float)(this.width - this.slant), (float)(this.height - this.quarterHeight - this.unit));
      this.path.lineTo((float)(this.width - this.inset), (float)(this.height - this.unit));
      this.path.lineTo((float)this.inset, (float)(this.height - this.unit));
      this.path.lineTo((float)this.slant, (float)(this.height - this.quarterHeight - this.unit));
      this.path.lineTo((float)this.innerInset, (float)this.quarterHeight);
      this.path.lineTo((float)this.inset, (float)this.unit);
      this.path.lineTo((float)(this.inset + 70), (float)this.unit);
      // Lower accent line
      this.path.moveTo((float)this.unit, (float)(this.height - this.quarterHeight - this.unit));
      this.path.lineTo((float)(this.slant - this.unit), (float)(this.height - this.quarterHeight - this.unit));
      this.path.lineTo((float)(this.inset - this.offset), (float)(this.height - this.offset));
      this.path.lineTo((float)(this.width - this.inset + this.offset), (float)(this.height - this.offset));
      this.path.lineTo((float)(this.width - this.slant + this.unit), (float)(this.height - this.quarterHeight - this.unit));
      this.path.lineTo((float)(this.width - this.unit), (float)(this.height - this.quarterHeight - this.unit));
      this.path.moveTo((float)(this.inset - this.offset), (float)(this.height - this.offset));
      this.path.lineTo((float)(this.width - this.inset + this.offset), (float)(this.height - this.offset));
      this.paint.setStyle(Style.STROKE);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
      canvas.drawPath(this.path, this.paint);
      // The dots are filled using the "#BF" prefix and sit on the accent's two bends, at (13,95)
      // and (127,95) in the example.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.color, this.paint);
      this.paint.setStyle(Style.FILL);
      canvas.drawCircle((float)(this.slant - this.unit), (float)(this.height - this.quarterHeight - this.unit), (float)this.radius, this.paint);
      canvas.drawCircle((float)(this.width - this.slant + this.unit), (float)(this.height - this.quarterHeight - this.unit), (float)this.radius, this.paint);
      // Label drawn along a horizontal line through the middle
      this.paint.setTypeface(this.typeface);
      // The label is always white, whatever color holds. The typeface is set again on every draw,
      // which is how applyTypeface takes effect.
      this.paint.setColor(Color.WHITE);
      // The frame path is cleared and reused as a line across the middle. Centre alignment places
      // the text around that line's midpoint, and the vOffset of unit moves the text down, to y 80
      // in the example.
      this.path.reset();
      this.path.moveTo(0.0F, (float)this.midY);
      this.path.lineTo((float)this.width, (float)this.midY);
      canvas.drawTextOnPath(this.label, this.path, 0.0F, (float)this.unit, this.paint);
   }
}
