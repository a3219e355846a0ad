/*
 * Draws an app icon framed by themed rings over a black disc, with the drawable centred on top, an
 * optional label and an optional red count badge. Ring spacing comes from ringStep, a fortieth of
 * the width. Content, badge and label geometry are computed once in the constructor, the same way
 * as in the other icon views. onDraw paints back to front: disc, four short outer arcs, a full
 * middle ring, four longer inner arcs, then the icon, label and badge. The theme colour is kept in
 * a field of its own, which setThemeColor updates together with the IconParams copy. The arcs read
 * that field on every draw.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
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

public final class RingIconView2 extends IconView {
   public final String viewType;
   public final IconParams style;
   public final Context context;
   /**
    * The colour string used for every ring; it starts as style.themeColor and is changed only
    * through setThemeColor.
    */
   public String themeColor;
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
   public final RectF arcBounds;
   /**
    * With width 200, ringStep is 5, innerInset 10 and outerInset 15; below width 40 all three are
    * 0.
    */
   public final int ringStep, innerInset, outerInset;

   public RingIconView2(Context context, IconParams style, String viewType, float textEndX) {
      super(context);
      this.badgeCount = 0;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.context = context;
      this.style = style;
      this.viewType = viewType;
      this.centerX = style.width / 2;
      // Both centre coordinates come from the width, so the rings and icon assume a square area.
      this.centerY = this.centerX;
      ringStep = style.width / 40;
      innerInset = ringStep * 2;
      outerInset = ringStep * 3;
      arcBounds = new RectF();
      themeColor = style.themeColor;
      Log.d("themecolor-", themeColor);
      int size = style.width;
      this.badgeSize = AngleMath.scaledPercent(style.widthPercent, size, 100, 15, 100);
      // The content is centred on centerX and is badgeSize narrower than the view, so width 200
      // and badgeSize 30 give contentWidth 170 and contentX 15.
      this.contentWidth = size - this.badgeSize;
      int contentHeight = size * style.heightPercent / 100;
      this.contentX = this.centerX - this.contentWidth / 2;
      this.badgeY = this.centerY - contentHeight / 2;
      this.iconSize = size * style.iconPercent / 100;
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, this.textPaint, 5.0F);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      if(viewType.equals("GRID_TYPE")) {
         // Grid labels sit below the square at 1.25 × width; every other view type uses a
         // left-aligned line starting right of the icon.
         this.textY = (float)style.width * 1.25F;
         this.textStartX = 0;
         this.textEndX = (float)style.width;
      } else {
         this.textY = (float)(contentHeight * 60) / 100.0F;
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
   public void setLabel(String label) {
      this.label = label;
      this.invalidate();
   }

   @Override
   public void setTextStyle(int scale, Typeface typeface) {
      IconParams params  = this.style;
      // Written into the shared IconParams; onDraw reads typeface and textSize from there on the
      // next frame.
      params.textSize = scale;
      params.typeface = typeface;
      this.invalidate();
   }

   @Override
   public void setThemeColor(String themeColor) {
      this.themeColor = themeColor;
      // Both copies are updated: the field drives the ring colour, and the IconParams value stays
      // in step for any other reader of it.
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

      // FILL is set first because the badge step of the previous frame and the stroked arcs below
      // leave the paint changed.
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.BLACK);
      // The black disc is inset by two ring steps, so with width 200 it spans 10 to 190.
      arcBounds.set(ringStep*2, ringStep*2,
              (style.width-ringStep*2),
              (style.width-ringStep*2));
      canvas.drawArc(arcBounds, 0, 360, false, paint);
      paint.setStyle(Paint.Style.STROKE);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
      // The stroke is ringStep plus a quarter of it, so ringStep 5 gives 5 + 1 = 6; when ringStep
      // is 0 the width is 0, which Android draws as a hairline.
      paint.setStrokeWidth(ringStep+(ringStep>>2));
      arcBounds.set(ringStep, ringStep,
              (style.width-ringStep),
              (style.width-ringStep));
      // Angles start at 3 o'clock and run clockwise; the four 40-degree arcs begin a quarter turn
      // apart at 270, 0, 90 and 180, leaving 50-degree gaps.
      canvas.drawArc(arcBounds, 270, 40, false, paint);
      canvas.drawArc(arcBounds, 0, 40, false, paint);
      canvas.drawArc(arcBounds, 90, 40, false, paint);
      canvas.drawArc(arcBounds, 180, 40, false, paint);

      paint.setStrokeWidth(ringStep);
      arcBounds.set(innerInset, innerInset,
              (style.width-(innerInset)),
              (style.width-(innerInset)));
      // A complete ring one step wide, at the same inset as the disc's edge.
      canvas.drawArc(arcBounds, 0, 360, false, paint);
      // Half of outerInset, so outerInset 15 gives a 7 px stroke for the innermost arcs.
      paint.setStrokeWidth(outerInset>>1);
      arcBounds.set(outerInset, outerInset,
              (style.width-(outerInset)),
              (style.width-(outerInset)));
      // The four 70-degree arcs start 10 degrees past each quarter, so they cover 280 to 350, 10
      // to 80 and so on, leaving 20-degree gaps centred on 0, 90, 180 and 270.
      canvas.drawArc(arcBounds, 280, 70, false, paint);
      canvas.drawArc(arcBounds, 10, 70, false, paint);
      canvas.drawArc(arcBounds, 100, 70, false, paint);
      canvas.drawArc(arcBounds, 190, 70, false, paint);

      if(this.icon != null) {
         // The icon is drawn after all rings, so it covers their centre.
         this.icon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
         this.icon.draw(canvas);
      }

      if(this.style.showLabel && this.label != null) {
         this.textPaint.setTypeface(this.style.typeface);
         if(this.viewType.equals("LIST_TYPE")) {
            // The badge step leaves the shared paint CENTER-aligned, so LEFT is set again for list
            // labels.
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 15.0F, this.style.textSize));
         } else if(this.viewType.equals("GRID_TYPE")) {
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.style.textSize));
         }

         this.path.reset();
         this.path.moveTo(this.textStartX, this.textY);
         this.path.lineTo(this.textEndX, this.textY);
         // The ellipsized label replaces the stored one, so it stays shortened on later frames.
         this.label = TextUtils.ellipsize(this.label, this.textPaint, this.textEndX - this.textStartX, TextUtils.TruncateAt.END).toString();
         canvas.drawTextOnPath(this.label, this.path, 0.0F, 0.0F, this.textPaint);
      }

      if(this.badgeCount != 0) {
         // Opaque red, and FILL replaces the STROKE style left by the ring arcs.
         this.paint.setColor(-65536);
         this.paint.setStyle(Paint.Style.FILL);
         // The circle is centred half a badge inside the top-right content corner, with a radius
         // of a full badgeSize.
         canvas.drawCircle((float)(this.contentX + this.contentWidth) - (float)this.badgeSize / 2.0F, (float)this.badgeY + (float)this.badgeSize / 2.0F, (float)this.badgeSize, this.paint);
         this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
         this.textPaint.setTextAlign(Paint.Align.CENTER);
         this.path.reset();
         ViewUtils2.moveToProductSum( badgeSize, 0.85F, badgeY, this.path, contentX + contentWidth - badgeSize * 1.5f);
         AngleMath.lineToOffset( badgeSize, 0.85F, badgeY, this.path, contentX + contentWidth + badgeSize );

         // The count is drawn along the path built just above, shifted 5 px back by the -5
         // horizontal offset.
         canvas.drawTextOnPath(TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float)this.style.width, TextUtils.TruncateAt.END).toString(), this.path, -5.0F, 0.0F, this.textPaint);
      }

   }
}
