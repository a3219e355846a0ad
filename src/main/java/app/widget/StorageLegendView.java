/*
 * Draws three centred rows of free, used and total storage text with a single TextPaint. The
 * constructor fixes the layout: padding width/60, line offset three paddings, row height height/4
 * and text size 15% of height. A live view stores the localized labels, posts a StatsRefresher 350
 * ms later, posts another on each refresh(), and attaches a touch listener. A preview fills the
 * texts from fixed byte counts instead.
 */
package app.widget;

import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


public final class StorageLegendView extends RelativeLayout implements Refreshable {
   public int width;
   public int rowHeight;
   public int lineOffset;
   public int padding;
   public boolean longPressed;
   public boolean moved;
   public float touchX;
   public float touchY;
   public TextPaint textPaint;
   public Path path;
   public Typeface typeface;
   public String freeText = "";
   public String usedText = "";
   public String totalText = "";
   public String freeLabel = "";
   public String usedLabel = "";
   public String totalLabel = "";
   public Context context;

   public StorageLegendView(Context context, int width, int height, Typeface typeface, boolean isPreview) {
      super(context);
      this.context = context;
      this.width = width;
      this.padding = width / 60;
      this.typeface = typeface;
      this.lineOffset = this.padding * 3;
      this.rowHeight = height / 4;
      this.path = new Path();
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setStyle(Style.FILL);
      this.textPaint.setTextAlign(Align.LEFT);
      // Height 200 gives text size 30.
      this.textPaint.setTextSize(height * 15 / 100.0F);
      this.textPaint.setColor(Color.WHITE);
      // This later CENTER replaces the LEFT set above, so each row is centred on the path between
      // the two paddings.
      this.textPaint.setTextAlign(Align.CENTER);
      if (isPreview) {
         StringBuilder builder = new StringBuilder();
         // The preview uses " : " between label and size, and its numbers keep used equal to total
         // minus free: 350000 - 150000 = 200000.
         ViewUtils.appendResourceString(context, R.string.free, builder, " : ");
         this.freeText = ViewUtils2.formatSize(150000L, builder);
         builder = new StringBuilder();
         ViewUtils.appendResourceString(context, R.string.used, builder, " : ");
         this.usedText = ViewUtils2.formatSize(200000L, builder);
         builder = new StringBuilder();
         ViewUtils.appendResourceString(context, R.string.total, builder, " : ");
         this.totalText = ViewUtils2.formatSize(350000L, builder);
      } else {
         this.freeLabel = context.getResources().getString(R.string.free);
         this.usedLabel = context.getResources().getString(R.string.used);
         this.totalLabel = context.getResources().getString(R.string.total);
         (new Handler()).postDelayed(new StatsRefresher(this), 350L);
         this.setOnTouchListener(new SecondGaugeTouchListener(this, context, width, height, context));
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
      this.invalidate();
   }

   @Override
   public final void refresh() {
      (new Handler()).postDelayed(new StatsRefresher(this), 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The typeface is applied on every draw, so a setTypeface call takes effect at the next
      // invalidate.
      this.textPaint.setTypeface(this.typeface);
      this.path.reset();
      // Width 600 and height 200 give padding 10, lineOffset 30 and rowHeight 50: the baseline
      // spans x 10 to 590, and the rows land at y 80, 130 and 180.
      this.path.moveTo((float)this.padding, (float)(this.rowHeight + this.lineOffset));
      this.path.lineTo((float)(this.width - this.padding), (float)(this.rowHeight + this.lineOffset));
      canvas.drawTextOnPath(this.freeText, this.path, 0.0F, 0.0F, this.textPaint);
      canvas.drawTextOnPath(this.usedText, this.path, 0.0F, (float)this.rowHeight, this.textPaint);
      canvas.drawTextOnPath(this.totalText, this.path, 0.0F, (float)(this.rowHeight * 2), this.textPaint);
   }
}
