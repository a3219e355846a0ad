/*
 * Draws an app icon with no backdrop: just the drawable centred in a square area, plus an optional
 * label and an optional red count badge. All layout values are fixed in the constructor from the
 * IconParams width and percentages, and the label line depends on whether the view type is
 * "GRID_TYPE". The setters store a value and call invalidate, so changes appear on the next
 * onDraw. Label and badge share one TextPaint and one Path, which onDraw reconfigures before each
 * use. Unlike the badge step in CircleIconView, the badge step here never sets the text colour
 * again, so the count uses the textColor set in the constructor.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class PlainIconView extends IconView {
   public final String viewType;
   public final IconParams style;
   public final Context context;
   public final int iconSize;
   public String label;
   public final int centerX;
   public final int centerY;
   public final TextPaint textPaint;
   public final int badgeSize;
   public final int contentWidth;
   public final int contentX;
   public final int badgeY;
   public final Path path;
   public final float textY;
   public final float textStartX;
   public final float textEndX;
   public Drawable icon;
   public int badgeCount;
   public final Paint paint;


   @Override
   public void setLabel(String label) {
      this.label = label;
      this.invalidate();
   }

   @Override
   public void setTextStyle(int textScale, Typeface fontTypeface) {
      // The edit goes into the IconParams instance passed to the constructor, not into a copy
      // owned by this view.
      IconParams params  = this.style;
      params.textSize = textScale;
      params.typeface = fontTypeface;
      this.invalidate();
   }

   public PlainIconView(Context context, IconParams style, String viewType, float textEndX) {
      super(context);
      this.badgeCount = 0;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.context = context;
      this.style = style;
      this.viewType = viewType;
      this.centerX = style.width / 2;
      // Both centre coordinates come from the width alone, so the icon area is treated as a width
      // × width square.
      this.centerY = this.centerX;
      Log.d("themecolor-", style.themeColor);
      int size = style.width;
      this.badgeSize = AngleMath.scaledPercent(style.widthPercent, size, 100, 15, 100);
      // contentWidth plus badgeSize always equals the width, and contentX centres contentWidth on
      // centerX; width 160 and badgeSize 24 give contentWidth 136 and contentX 80 - 68 = 12.
      this.contentWidth = size - this.badgeSize;
      int contentHeight = size * style.heightPercent / 100;
      this.contentX = this.centerX - this.contentWidth / 2;
      // badgeY is half the integer content height above the centre, so a 160 width at
      // heightPercent 75 gives contentHeight 120 and badgeY 20.
      this.badgeY = this.centerY - contentHeight / 2;
      this.iconSize = size * style.iconPercent / 100;
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, this.textPaint, 5.0F);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      if(viewType.equals("GRID_TYPE")) {
         // For the grid, the baseline at 1.25 × width is under the square icon area, and the label
         // may use the full width from 0 to width.
         this.textY = (float)style.width * 1.25F;
         this.textStartX = 0;
         this.textEndX = (float)style.width;
      } else {
         this.textY = (float)(contentHeight * 60) / 100.0F;
         // For a list, the label begins at three times contentX plus contentWidth, which puts it
         // past the right edge of the icon area.
         this.textStartX = (float) (this.contentX * 3 + this.contentWidth);
         this.textEndX = textEndX;
         this.textPaint.setTextAlign(Paint.Align.LEFT);
      }

   }

   @Override
   public void setBadgeCount(int count) {
      this.badgeCount = count;
      this.invalidate();
   }

   @Override
   public int getIconBadgeCount() {
      return 0;
   }

   @Override
   public void setThemeColor(String themeColor) {
      this.style.themeColor = themeColor;
      this.invalidate();
   }

   @Override
   public void setIcon(Drawable icon) {
      this.icon = icon;
      this.invalidate();
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if(this.icon != null) {
         // The bounds are re-applied on every draw, so a drawable replaced through setIcon is
         // sized without other calls; integer halving of an odd iconSize loses one pixel.
         this.icon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
         this.icon.draw(canvas);
      }

      if(this.style.showLabel && this.label != null) {
         this.textPaint.setTypeface(this.style.typeface);
         if(this.viewType.equals("LIST_TYPE")) {
            // LEFT is set again because the badge step leaves the shared paint CENTER-aligned from
            // the previous frame.
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 15.0F, this.style.textSize));
         } else if(this.viewType.equals("GRID_TYPE")) {
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.style.textSize));
         }

         this.path.reset();
         this.path.moveTo(this.textStartX, this.textY);
         this.path.lineTo(this.textEndX, this.textY);
         // The width available to the label is textEndX - textStartX, and the result replaces
         // label, so the original full text is not kept.
         this.label = TextUtils.ellipsize(this.label, this.textPaint, this.textEndX - this.textStartX, TextUtils.TruncateAt.END).toString();
         canvas.drawTextOnPath(this.label, this.path, 0.0F, 0.0F, this.textPaint);
      }

      if(this.badgeCount != 0) {
         // -65536 is the colour int 0xFFFF0000, which is opaque red.
         this.paint.setColor(-65536);
         this.paint.setStyle(Paint.Style.FILL);
         // Its radius is badgeSize rather than half of it, so the circle extends a full badge
         // width around a centre set half a badge inside the content's top-right corner.
         canvas.drawCircle((float)(this.contentX + this.contentWidth) - (float)this.badgeSize / 2.0F, (float)this.badgeY + (float)this.badgeSize / 2.0F, (float)this.badgeSize, this.paint);
         // A fixed size with scale 0 is used for the count and overwrites the label size, which
         // the label branch restores only for the two known view types.
         this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
         this.textPaint.setTextAlign(Paint.Align.CENTER);
         this.path.reset();
         ViewUtils2.moveToProductSum( badgeSize, 0.85F, badgeY, this.path, contentX + contentWidth - badgeSize * 1.5f);
         AngleMath.lineToOffset( badgeSize, 0.85F, badgeY, this.path, contentX + contentWidth + badgeSize );


         // A -5 horizontal offset shifts the count 5 px back along the badge path.
         canvas.drawTextOnPath(TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float)this.style.width, TextUtils.TruncateAt.END).toString(), this.path, -5.0F, 0.0F, this.textPaint);
      }

   }
}
