/*
 * Shows free, used and total internal storage as three centred text rows inside a double frame in
 * the theme colour. refreshStats builds the rows in a task posted 350 ms ahead: it formats each
 * row as label, " : " and byte size, ellipsizes it to 80 percent of the width, and invalidates.
 * refresh and reloadText both go through refreshStats. Compact mode fills fixed sample values
 * instead and installs no touch listener.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;


public final class StorageStatsView extends RelativeLayout implements Refreshable {
   public Paint paint;
   public Path path;
   public final Context context;
   public TextPaint textPaint;
   public int width;
   public int height;
   public int unit;
   public int margin;
   public int rowSpacing;
   public int sideInset;
   public int rowHeight;
   public Typeface typeface;
   public final String colorHex;
   public String freeLabel;
   public String usedLabel;
   public String totalLabel;
   public String freeText = "";
   public String usedText = "";
   public String totalText = "";
   public float touchX;
   public float touchY;
   public boolean holdTriggered;
   public boolean dragging;

   public StorageStatsView(Context context, int width, int height, String colorHex, Typeface typeface, boolean compact) {
      super(context);
      this.context = context;
      this.colorHex = colorHex;
      // Layout values and paints are created only when at least one dimension is non-zero.
      if (width != 0 || height != 0) {
         this.typeface = typeface;
         this.width = width;
         this.height = height;
         // For width 600 and height 200: unit 10, margin 20, rowSpacing 30, sideInset 60 and
         // rowHeight 50.
         this.unit = width / 60;
         this.margin = this.unit * 2;
         this.rowSpacing = this.unit * 3;
         this.sideInset = this.unit * 6;
         int baseUnit = this.unit;
         this.rowHeight = height / 4;
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.paint.setStrokeWidth((float)(baseUnit / 2));
         this.path = new Path();
         this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
         this.textPaint.setStyle(Paint.Style.FILL);
         // The LEFT alignment is replaced two lines later by CENTER, which drawTextOnPath uses to
         // centre each row.
         this.textPaint.setTextAlign(Paint.Align.LEFT);
         // Text size is width / 10, e.g. 60 px for width 600; the same size is used when the rows
         // are ellipsized.
         this.textPaint.setTextSize((float)width / 10.0F);
         this.textPaint.setTextAlign(Paint.Align.CENTER);
         this.textPaint.setColor(Color.WHITE);
         this.freeLabel = context.getResources().getString(R.string.free);
         this.usedLabel = context.getResources().getString(R.string.used);
         this.totalLabel = context.getResources().getString(R.string.total);
         if (compact) {
            // Preview values in which used plus free equals total (200000 + 150000 = 350000);
            // these strings are not ellipsized.
            this.freeText = GeometryHelper.appendWithByteSize(new StringBuilder(), this.freeLabel, " : ", 150000L);
            this.usedText = GeometryHelper.appendWithByteSize(new StringBuilder(), this.usedLabel, " : ", 200000L);
            this.totalText = GeometryHelper.appendWithByteSize(new StringBuilder(), this.totalLabel, " : ", 350000L);
         } else {
            // The first real sample lands 350 ms after construction; until then the rows draw as
            // empty strings.
            StorageStatsView.this.refreshStats();
            this.setOnTouchListener(new StorageTouchListener(this, context, width, height));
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
      this.freeLabel = this.context.getResources().getString(R.string.free);
      this.usedLabel = this.context.getResources().getString(R.string.used);
      this.totalLabel = this.context.getResources().getString(R.string.total);
      // New labels only appear once the posted task rebuilds the row strings, 350 ms later.
      this.refreshStats();
   }

   @Override
   public final void refresh() {
      this.refreshStats();
   }

   public final void refreshStats() {
      // The Handler binds to the calling thread's Looper, so the Runnable writes the view's fields
      // and invalidates on that same thread.
      Handler handler = new Handler();

      Runnable task = new Runnable() {
         @Override
         public final void run() {
            long total = LauncherUtils.getInternalStorageTotal();
            long free = LauncherUtils.getInternalAvailableSpace();

            freeText = GeometryHelper.appendWithByteSize(new StringBuilder(), freeLabel, " : ", free);
            // Cut with an ellipsis at the end when wider than 80 percent of the view width,
            // measured with textPaint's current size and typeface.
            freeText = (String) TextUtils.ellipsize(freeText, textPaint, width * 80 / 100.0F,
                    TextUtils.TruncateAt.END);

            // Used is total - free from the same two readings, so the three rows agree within one
            // refresh.
            usedText = GeometryHelper.appendWithByteSize(new StringBuilder(), usedLabel, " : ", total - free);
            usedText = (String) TextUtils.ellipsize(usedText, textPaint, width * 80 / 100.0F,
                    TextUtils.TruncateAt.END);

            totalText = GeometryHelper.appendWithByteSize(new StringBuilder(), totalLabel, " : ", total);
            totalText = (String) TextUtils.ellipsize(totalText, textPaint, width * 80 / 100.0F,
                    TextUtils.TruncateAt.END);

            invalidate();
         }
      };
      handler.postDelayed(task, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.textPaint.setTypeface(this.typeface);
      this.paint.setStyle(Paint.Style.STROKE);
      Paint framePaint = this.paint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, framePaint);
      // Hairline pass: unit >> 2 equals unit / 4 for a non-negative unit, e.g. 2 when unit is 10.
      this.paint.setStrokeWidth((float)(this.unit >> 2));
      this.path.reset();
      // One continuous path traces the rectangle inset by margin, then rises to the top edge and
      // runs around the outer rectangle, ending at x = unit.
      this.path.moveTo((float)this.margin, (float)this.margin);
      this.path.lineTo((float)(this.width - this.margin), (float)this.margin);
      this.path.lineTo((float)(this.width - this.margin), (float)(this.height - this.margin));
      this.path.lineTo((float)this.margin, (float)(this.height - this.margin));
      this.path.lineTo((float)this.margin, 0.0F);
      this.path.lineTo((float)this.width, 0.0F);
      this.path.lineTo((float)this.width, (float)this.height);
      this.path.lineTo(0.0F, (float)this.height);
      this.path.lineTo(0.0F, 0.0F);
      this.path.lineTo((float)this.unit, 0.0F);
      canvas.drawPath(this.path, this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      // Second pass over the same path with a stroke margin wide, in the "#80"-prefixed
      // translucent theme colour.
      this.paint.setStrokeWidth((float)this.margin);
      framePaint = this.paint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, framePaint);
      canvas.drawPath(this.path, this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      framePaint = this.paint;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, framePaint);
      this.path.reset();
      // A single baseline from sideInset to width - sideInset at y = rowHeight + rowSpacing. The
      // rows reuse it with offsets 0, rowHeight and 2 * rowHeight, e.g. baselines 80, 130 and 180
      // for height 200.
      this.path.moveTo((float)this.sideInset, (float)(this.rowHeight + this.rowSpacing));
      this.path.lineTo((float)(this.width - this.sideInset), (float)(this.rowHeight + this.rowSpacing));
      // Centre alignment places each row mid-path; textPaint keeps the white colour set in the
      // constructor.
      canvas.drawTextOnPath(this.freeText, this.path, 0.0F, 0.0F, this.textPaint);
      canvas.drawTextOnPath(this.usedText, this.path, 0.0F, (float)this.rowHeight, this.textPaint);
      canvas.drawTextOnPath(this.totalText, this.path, 0.0F, (float)(this.rowHeight * 2), this.textPaint);
   }

}
