/*
 * Draws a horizontal pill-shaped storage bar: a translucent white track, a theme-coloured bar
 * whose length follows percent, a round badge at the right, the memory label and an "N%" text.
 * Full mode posts a BarUpdateTask 350 ms after construction, and again on each refresh, to fill
 * the storage fields and invalidate. It also hands touches to a DiskGaugeTouchListener. Compact
 * mode fixes percent at 70 as a preview. All geometry is integer math on unit = width / 40.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class MemoryBarView2 extends RelativeLayout implements Refreshable {
   public Context context;
   public int width;
   public int height;
   public int unit;
   public int fillWidth;
   public int centerY;
   public Typeface typeface;
   public Paint barPaint;
   public Path textPath;
   public TextPaint textPaint;
   public RectF bounds;
   public String colorHex;
   public int percent;
   public long freeMemory;
   public long totalMemory;
   public float freeScaled;
   public float totalScaled;
   public float touchX;
   public float touchY;
   public boolean holdTriggered;
   public boolean dragging;
   public String label = "";
   public boolean compact;

   public MemoryBarView2(Context context, int width, int height, String colorHex, Typeface typeface, boolean compact) {
      super(context);
      this.context = context;
      this.colorHex = colorHex;
      this.compact = compact;
      // Setup runs only when at least one dimension is non-zero; with both zero, no paints, path
      // or bounds are created.
      if (width != 0 || height != 0) {
         this.width = width;
         this.height = height;
         this.typeface = typeface;
         // Integer division: width 400 gives unit 10, and any width below 40 gives 0.
         this.unit = width / 40;
         this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
         this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.textPath = new Path();
         this.bounds = new RectF();
         this.centerY = height / 2;
         // The label set here is not ellipsized; only reloadText fits it to half the width.
         this.label = this.context.getResources().getString(R.string.memory);
         if (this.compact) {
            this.percent = 70;
            String label = this.context.getResources().getString(R.string.memory);
            this.label = label;
         } else {
            Handler handler = new Handler();
            BarUpdateTask task = new BarUpdateTask(MemoryBarView2.this);
            handler.postDelayed(task, 350L);
            this.setOnTouchListener(new DiskGaugeTouchListener(this, this.context, width, height));
         }
      }
   }

   @Override
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      this.invalidate();
   }

   @Override
   public final void reloadText() {
      String label = this.context.getResources().getString(R.string.memory);
      this.label = label;
      // Ellipsized with textPaint's current settings. The fit depends on the 4-unit text size last
      // set in onDraw, or the paint's default size before the first draw.
      this.label =
         (String)
            TextUtils.ellipsize(
               label,
               this.textPaint,
               (float) this.width / 2.0F,
               TextUtils.TruncateAt.END
            );
      this.invalidate();
   }

   @Override
   public final void refresh() {
      // The Handler binds to the calling thread's Looper. The BarUpdateTask runs 350 ms later and
      // ends in invalidate.
      Handler handler = new Handler();
      BarUpdateTask task = new BarUpdateTask(MemoryBarView2.this);
      handler.postDelayed(task, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.barPaint.setColor(Color.parseColor("#80FFFFFF"));
      this.barPaint.setStyle(Paint.Style.FILL);
      // The translucent track is built from three shapes. A left half-disc sits in the
      // height-sized square at x 0, and a right half-disc sits in the square at the right edge. A
      // rectangle from x height/2 to width - height/2 joins their centres.
      this.bounds.set(0.0F, 0.0F, (float)this.height, (float)this.height);
      canvas.drawArc(this.bounds, 90.0F, 180.0F, false, this.barPaint);
      this.bounds.set((float)(this.width - this.height), 0.0F, (float)this.width, (float)this.height);
      canvas.drawArc(this.bounds, 270.0F, 180.0F, false, this.barPaint);
      canvas.drawRect((float)this.centerY, 0.0F, (float)(this.width - this.centerY), (float)this.height, this.barPaint);
      Paint paint = this.barPaint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
      // Badge circle centred 8 units from the right with radius 6 units. It spans width - 14u to
      // width - 2u, the same span as the percent text path below.
      canvas.drawCircle((float)(this.width - this.unit * 8), (float)this.centerY, (float)(this.unit * 6), this.barPaint);
      // Left cap of the bar: a half-disc 12 units tall, centred on centerY.
      this.bounds.set((float)(this.unit * 2), (float)(this.centerY - this.unit * 6), (float)(this.height - this.unit * 2), (float)(this.centerY + this.unit * 6));
      canvas.drawArc(this.bounds, 90.0F, 180.0F, false, this.barPaint);
      // Bar length scales percent over width - 29 units, and multiplying before dividing keeps
      // integer precision. For width 400, unit 10 and percent 75: (400 - 290) * 75 / 100 = 82.
      int fill = (this.width - this.unit * 29) * this.percent / 100;
      this.fillWidth = fill;
      // The right cap follows the fill; its bounds start at 2 units + fill, so it moves right as
      // percent grows.
      this.bounds.set((float)(this.unit * 2 + fill), (float)(this.centerY - this.unit * 6), (float)(this.unit * 14 + fill), (float)(this.centerY + this.unit * 6));
      canvas.drawArc(this.bounds, 270.0F, 180.0F, false, this.barPaint);
      float barLeft = (float)this.height / 2.0F;
      int middle = this.centerY;
      // The body rectangle runs from height / 2 to 8.5 units + fill, joining the two caps.
      canvas.drawRect(barLeft, (float)(middle - this.unit * 6), (float)(this.unit * 17) / 2.0F + (float)this.fillWidth, (float)(middle + this.unit * 6), this.barPaint);
      this.textPaint.setColor(Color.BLACK);
      this.textPaint.setTextSize((float)(this.unit * 4));
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.textPaint.setTypeface(this.typeface);
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPath.reset();
      this.textPath.moveTo(0.0F, (float)this.centerY);
      this.textPath.lineTo((float)(this.width - this.unit * 14), (float)this.centerY);
      // The label is centred on a path from x 0 to the badge's left edge, shifted down one unit.
      canvas.drawTextOnPath(this.label, this.textPath, 0.0F, (float)this.unit, this.textPaint);
      this.textPath.reset();
      this.textPath.moveTo((float)(this.width - this.unit * 14), (float)this.centerY);
      // The percent path starts at the badge's left edge, and the helper gets width - 2 units as
      // the end. The helper's returned builder receives percent and "%", so the number is centred
      // over the badge.
      canvas.drawTextOnPath(ViewUtils.appendIntAndString(WaveMath.lineToNewBuilder(this.textPath, this.width - this.unit * 2, this.centerY), this.percent, "%"), this.textPath, 0.0F, (float)this.unit, this.textPaint);
   }

}
