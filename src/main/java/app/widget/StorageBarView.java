/*
 * Draws a storage panel: a tinted, outlined trapezoid strip along the left edge and three rows of
 * text for free, used and total space. All sizes are derived in the constructor from width/60 and
 * height/4, and the constructor skips every step when both dimensions are zero. A live view stores
 * only the localized labels and posts a TextRefreshTask 350 ms later. That task fills freeText,
 * usedText and totalText and invalidates; refresh() posts another. A preview fills the texts once
 * from fixed byte counts and gets no refresher or touch listener.
 */
package app.widget;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


public final class StorageBarView extends RelativeLayout implements Refreshable {
   /**
    * Combined in onDraw with the "#4D" and "#" prefixes through ViewHelper to colour the strip's
    * fill and its outline.
    */
   public String colorCode;
   public String freeText;
   public String usedText;
   public String totalText;
   /**
    * Labels that TextRefreshTask puts before each byte count; they stay empty in preview.
    */
   public String freeLabel;
   public String usedLabel;
   public String totalLabel;
   public int inset;
   public boolean longPressed;
   public boolean moved;
   public float touchX;
   public float touchY;
   public int width;
   public int height;
   public int lineOffset;
   public int padding;
   public int strokeWidth;
   public int rowHeight;
   public Paint borderPaint;
   public Paint fillPaint;
   public Path path;
   public Typeface typeface;
   public final Context context;

   public StorageBarView(Context context, int width, int height, String colorCode, Typeface typeface, boolean isPreview) {
      super(context);
      this.freeText = "";
      this.usedText = "";
      this.totalText = "";
      this.freeLabel = "";
      this.usedLabel = "";
      this.totalLabel = "";
      this.context = context;
      this.colorCode = colorCode;
      this.typeface = typeface;
      // Setup is skipped only when width and height are both zero; then the sizes stay 0 and the
      // paints and path stay unset.
      if (width != 0 || height != 0) {
         this.width = width;
         this.height = height;
         // Every size steps by width/60 under integer division: width 600 gives padding 20,
         // lineOffset 30, inset 60 and strokeWidth 5, and any width below 60 makes all four 0.
         this.padding = width / 60 * 2;
         this.lineOffset = width / 60 * 3;
         this.inset = width / 60 * 6;
         this.strokeWidth = width / 60 / 2;
         this.rowHeight = height / 4;
         this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.borderPaint.setStrokeWidth((float)this.strokeWidth);
         this.path = new Path();
         this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         if (isPreview) {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendResourceString(context, R.string.free, builder, " ");
            // The preview numbers keep used equal to total minus free: 350000 - 150000 = 200000.
            this.freeText = ViewUtils2.formatSize(150000L, builder);
            builder = new StringBuilder();
            ViewUtils.appendResourceString(context, R.string.used, builder, " ");
            this.usedText = ViewUtils2.formatSize(200000L, builder);
            builder = new StringBuilder();
            ViewUtils.appendResourceString(context, R.string.total, builder, " ");
            this.totalText = ViewUtils2.formatSize(350000L, builder);
         } else {
            this.freeLabel = context.getResources().getString(R.string.free);
            this.totalLabel = context.getResources().getString(R.string.total);
            this.usedLabel = context.getResources().getString(R.string.used);
            (new Handler()).postDelayed(new TextRefreshTask(this), 350L);
            this.setOnTouchListener(new ThirdGaugeTouchListener(this, context, width, height));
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
      this.totalLabel = this.context.getResources().getString(R.string.total);
      this.usedLabel = this.context.getResources().getString(R.string.used);
      this.invalidate();
   }

   @Override
   public final void refresh() {
      (new Handler()).postDelayed(new TextRefreshTask(this), 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.fillPaint.setStyle(Style.FILL);
      this.fillPaint.setTextAlign(Align.LEFT);
      // Text size scales with width: width 600 gives 66.7.
      this.fillPaint.setTextSize((float)this.width / 9.0F);
      this.fillPaint.setColor(Color.WHITE);
      this.fillPaint.setTypeface(this.typeface);
      this.borderPaint.setStyle(Style.FILL);
      // The same path is filled first with the colour built from the "#4D" prefix, then stroked
      // with the "#" prefix, so the outline sits over the fill.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorCode, this.borderPaint);
      this.path.reset();
      // The strip runs from (strokeWidth, strokeWidth) down the left edge to (strokeWidth, height
      // - strokeWidth), then slants in to (inset, height - inset) and back up to (inset, inset);
      // width 600 and height 200 give x from 5 to 60.
      this.path.moveTo((float)this.strokeWidth, (float)this.strokeWidth);
      this.path.lineTo((float)this.strokeWidth, (float)(this.height - this.strokeWidth));
      this.path.lineTo((float)this.inset, (float)(this.height - this.inset));
      this.path.lineTo((float)this.inset, (float)this.inset);
      this.path.close();
      canvas.drawPath(this.path, this.borderPaint);
      this.borderPaint.setStyle(Style.STROKE);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.borderPaint);
      canvas.drawPath(this.path, this.borderPaint);
      this.path.reset();
      // One baseline from inset + lineOffset to the right edge serves all three rows. vOffset
      // shifts the rows by 0, rowHeight and 2 × rowHeight, so height 200 with lineOffset 30 puts
      // the baselines at y 80, 130 and 180.
      this.path.moveTo((float)(this.inset + this.lineOffset), (float)(this.rowHeight + this.lineOffset));
      this.path.lineTo((float)this.width, (float)(this.rowHeight + this.lineOffset));
      canvas.drawTextOnPath(this.freeText, this.path, 0.0F, 0.0F, this.fillPaint);
      canvas.drawTextOnPath(this.usedText, this.path, 0.0F, (float)this.rowHeight, this.fillPaint);
      canvas.drawTextOnPath(this.totalText, this.path, 0.0F, (float)(this.rowHeight * 2), this.fillPaint);
   }
}
