/*
 * Draws a square launcher icon as a black rounded rectangle, inset from the view edges and
 * outlined in the theme color. Inside it is either one centered app icon or, when the entry's
 * extra is "FOLDER", up to four child icons placed around the center. updateLayout, run by the
 * constructor and by bind, derives all sizes from settings.width and loads drawables through
 * loadIcon, directly or through loadFolderIcons into icon..icon4. onDraw reads these fields and
 * sets angle right before each drawSubIcon call, then adds an optional label beneath the square
 * and a badge circle when badgeCount is non-zero.
 */
package app.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.model.ListEntry;

import java.util.HashMap;
import java.util.List;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import static paint.AngleMath.lineToOffset;
import static paint.AngleMath.scaledPercent;

public final class RoundedSquareIcon extends BaseIconView {
   public String title;
   public Drawable icon;
   public IconParams settings;
   public int width;
   public int height;
   public int inset;
   public int centerX;
   public int iconSize;
   public int centerY;
   public float titleBaseline;
   /**
    * Rounds each joint of the outline path with a radius of width/4; onDraw installs it on the
    * shared paint.
    */
   public CornerPathEffect cornerEffect;
   public TextPaint textPaint;
   public ListEntry itemInfo;
   /**
    * Written by onDraw immediately before each drawSubIcon call, which reads it as the placement
    * angle.
    */
   public double angle = 0.0D;
   public List<ListEntry> items;
   public Drawable icon2;
   public Drawable icon3;
   public Drawable icon4;
   public int miniRadius;
   public int innerSize;
   public int miniIconSize;
   public int badgeSize;
   public int offsetX;
   public int offsetY;
   public int badgeCount = 0;
   /**
    * One paint serves the fill, the outline and the badge, so onDraw sets its style and color
    * again before every shape.
    */
   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final Path path = new Path();
   public final Context context;
   /**
    * Fixed at construction; bind swaps settings but leaves this, so the outline color does not
    * follow later settings.
    */
   public final String themeColor;

   public RoundedSquareIcon(Context context, ListEntry itemInfo, IconParams settings) {
      super(context);
      this.context = context;
      this.settings = settings;
      this.itemInfo = itemInfo;
      this.themeColor = settings.themeColor;
      this.updateLayout(itemInfo, settings);
   }

   /**
    * No effect; the label paint is built in updateLayout without a typeface.
    */
   @Override
   public final void setTypeface(Typeface typeface) {
   }

   @Override
   public final void setTitle(String title) {
      this.title = title;
      this.invalidate();
   }

   @Override
   public final void setIcon(Drawable icon) {
      this.icon = icon;
      this.invalidate();
   }

   /**
    * Null leaves the current children in place. A new list refills slots by position, and slots
    * beyond its length keep earlier drawables.
    */
   @Override
   public final void setItems(List<ListEntry> items) {
      if (items != null) {
         this.items = items;
         this.loadFolderIcons(this.context);
         this.invalidate();
      }
   }

   /**
    * For folders, this needs a drawable in every slot among the first min(size, 4) children; for
    * example, two children require icon and icon2. No children, or a null list, yields false.
    * Non-folder entries need only icon.
    */
   @Override
   public final boolean isBadgeEnabled() {
      if (this.itemInfo != null && this.itemInfo.extra.equals("FOLDER")) {
         if (this.items != null) {
            if (this.items.size() >= 4) {
               return this.icon != null && this.icon2 != null && this.icon3 != null && this.icon4 != null;
            }

            if (this.items.size() == 3) {
               return this.icon != null && this.icon2 != null && this.icon3 != null;
            }

            if (this.items.size() == 2) {
               return this.icon != null && this.icon2 != null;
            }

            if (this.items.size() == 1) {
               return this.icon != null;
            }
         }

         return false;
      } else {
         return this.icon != null;
      }
   }

   @Override
   public final void setIconBadgeCount(int count) {
      this.badgeCount = count;
      this.invalidate();
   }

   /**
    * Reads itemInfo's fields without a null check, unlike updateLayout, so callers must pass an
    * entry. The layout, text paint and drawables are then rebuilt from the new settings.
    */
   @Override
   public final void bind(IconParams settings, ListEntry itemInfo) {
      this.settings = settings;
      this.itemInfo = itemInfo;
      LauncherUtils.setIconTags(this, itemInfo.label, itemInfo.tag, itemInfo.name, itemInfo.index, itemInfo.extra, itemInfo.group, itemInfo.children, settings);
      this.updateLayout(itemInfo, settings);
      this.invalidate();
   }

   @Override
   public int getIconBadgeCount() {
      return this.badgeCount;
   }

   /**
    * A cache hit under compositeKey is returned as is; otherwise the icon is loaded from the
    * entry's name and tag and is not added to the cache here.
    */
   public final Drawable loadIcon(Context context, ListEntry entry) {
      HashMap cache = LauncherState.drawableCache;
      if (cache != null && cache.get(entry.compositeKey()) != null) {
         return LauncherState.drawableCache.get(entry.compositeKey());
      } else {
         return LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
      }
   }

   /**
    * Width also sets height, keeping the shape square. Example: width 120 with badgeSize 18 gives
    * centers at 60, inset 4, corner radius 30, innerSize 102, offsetX = offsetY = 9, and
    * titleBaseline 150, just below the square.
    */
   public final void updateLayout(ListEntry itemInfo, IconParams settings) {
      this.width = settings.width;
      this.height = settings.width;
      this.centerX = this.width / 2;
      this.centerY = this.height / 2;
      this.inset = this.width / 30;
      this.cornerEffect = new CornerPathEffect((float)this.width / 4.0F);
      this.iconSize = this.width * settings.iconPercent / 100;
      this.badgeSize = scaledPercent(settings.widthPercent, this.width, 100, 15, 100);
      this.innerSize = this.width - this.badgeSize;
      this.offsetX = this.centerX - this.innerSize / 2;
      this.offsetY = this.centerY - (this.width - this.badgeSize) / 2;
      this.titleBaseline = 1.25F * (float)this.width;
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, settings.textSize));
      this.textPaint.setColor(Color.WHITE);
      this.textPaint.setStrokeWidth(5.0F);
      this.textPaint.setTextAlign(Align.CENTER);
      // Non-folder entries get one icon; a folder whose children are null loads nothing and keeps
      // any drawables already held.
      if (itemInfo != null && itemInfo.extra.equals("FOLDER")) {
         this.items = itemInfo.children;
         if (this.items != null) {
            // The same field holds the scaled inner size long enough to derive miniRadius before
            // it is reduced to 38%. For example, 102 at heightPercent 80 gives 81, so miniRadius
            // is 24 and miniIconSize is 30. The order of the next two lines matters.
            this.miniIconSize = this.innerSize * settings.heightPercent / 100;
            this.miniRadius = this.miniIconSize * 30 / 100;
            this.miniIconSize = this.miniIconSize * 38 / 100;
            this.loadFolderIcons(this.context);
         }

      } else {
         if (itemInfo != null) {
            this.icon = this.loadIcon(this.context, itemInfo);
         }

      }
   }

   /**
    * Draws the drawable as a miniIconSize square centered on the point computed from angle,
    * miniRadius and the center; a null slot is skipped, leaving that position empty.
    */
   public final void drawSubIcon(Canvas canvas, Drawable drawable) {
      if (drawable != null) {
         // Position on a circle of miniRadius around the center at the current angle
         int x = (int)ViewUtils2.shiftedCosine(this.angle, this.miniRadius, this.miniRadius, this.centerX, this.centerX);
         int y = (int)WaveMath.sinScaleOffsetRad(this.angle, this.miniRadius, this.miniRadius, this.centerY, this.centerY);
         int half = this.miniIconSize / 2;
         ViewUtils.drawDrawable(this.miniIconSize, 2, y, drawable, x - half, y - half, half + x, canvas);
      }
   }

   /**
    * Assumes items is non-null, as both callers ensure. Null-labelled children are skipped, but
    * slots stay tied to list positions, so a gap at position 0 leaves icon untouched while
    * position 1 still fills icon2. Nothing past position 3 is loaded.
    */
   public final void loadFolderIcons(Context context) {
      int index = 0;

      while (index < this.items.size()) {
         if (this.items.get(index).label == null) {
            ++index;
            continue;
         }
         if (index == 4) {
            break;
         }

         if (index == 0) {
            this.icon = this.loadIcon(context, this.items.get(index));
         } else if (index == 1) {
            this.icon2 = this.loadIcon(context, this.items.get(index));
         } else if (index == 2) {
            this.icon3 = this.loadIcon(context, this.items.get(index));
         } else if (index == 3) {
            this.icon4 = this.loadIcon(context, this.items.get(index));
         }

         ++index;
      }

   }

   /**
    * The path is rebuilt each time because it is reused below for the label and badge lines.
    */
   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The path effect stays on paint for the fill, the outline and the badge circle, since
      // nothing here removes it.
      this.paint.setPathEffect(this.cornerEffect);
      this.path.reset();
      // Starts and ends at the middle of the top edge without closing, so the one unrounded point
      // lies on a straight edge and all four corners are joints the effect rounds. With width 120
      // and inset 4, the rectangle spans 8..112 on both axes.
      this.path.moveTo((float)this.width / 2.0F, (float)(this.inset * 2));
      this.path.lineTo((float)(this.inset * 2), (float)(this.inset * 2));
      this.path.lineTo((float)(this.inset * 2), (float)(this.height - this.inset * 2));
      this.path.lineTo((float)(this.width - this.inset * 2), (float)(this.height - this.inset * 2));
      this.path.lineTo((float)(this.width - this.inset * 2), (float)(this.inset * 2));
      this.path.lineTo((float)this.width / 2.0F, (float)(this.inset * 2));
      this.paint.setStyle(Style.FILL);
      // Opaque black fill first, then the theme-colored outline, one inset wide, drawn over it.
      this.paint.setColor(Color.parseColor("#000000"));
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, this.paint);
      this.paint.setStyle(Style.STROKE);
      this.paint.setStrokeWidth((float)this.inset);
      canvas.drawPath(this.path, this.paint);
      if (this.itemInfo != null && this.itemInfo.extra.equals("FOLDER")) {
         if (this.items != null) {
            // Up to four folder icons, one per diagonal
            for(int index = 0; index < this.items.size(); ++index) {
               if (this.items.get(index).label != null) {
                  if (index == 4) {
                     break;
                  }

                  // Each slot sets angle before drawing, since drawSubIcon takes its position from
                  // that field.
                  if (index == 0) {
                     this.angle = 3.9269908169872414D;
                     this.drawSubIcon(canvas, this.icon);
                  } else if (index == 1) {
                     this.angle = 2.356194490192345D;
                     this.drawSubIcon(canvas, this.icon2);
                  } else if (index == 2) {
                     this.angle = -0.7853981633974483D;
                     this.drawSubIcon(canvas, this.icon3);
                  } else if (index == 3) {

                     this.angle = 0.7853981633974483D;
                     this.drawSubIcon(canvas, this.icon4);
                  }
               }
            }
         }
      } else if (this.icon != null) {
         // Centers the icon in a square of iconSize. For example, width 120 at iconPercent 60 is
         // 72, giving bounds 24..96.
         int left = this.centerX - this.iconSize / 2;
         int top = this.centerY - this.iconSize / 2;
         int right = this.centerX + this.iconSize / 2;
         int bottom = this.iconSize / 2 + this.centerY;
         this.icon.setBounds(left, top, right, bottom);
         this.icon.draw(canvas);
      }

      // Every text setting is applied again here because the badge step leaves textPaint at the
      // smaller badge size from the previous draw.
      if (this.settings.showLabel && this.title != null) {
         this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.settings.textSize));
         this.textPaint.setColor(Color.WHITE);
         this.textPaint.setStrokeWidth(5.0F);
         this.textPaint.setTextAlign(Align.CENTER);
         this.path.reset();
         this.path.moveTo(0.0F, this.titleBaseline);
         this.path.lineTo((float)this.settings.width, this.titleBaseline);
         // title is overwritten with the truncated text, so every later draw truncates the already
         // shortened string.
         this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, (float)this.settings.width, TruncateAt.END);
         canvas.drawTextOnPath(this.title, this.path, 0.0F, 0.0F, this.textPaint);
      }

      // Circle of radius badgeSize centered half a badgeSize inside the inner square's top right
      // corner. With the example values, that is (102, 18) with radius 18.
      if (this.badgeCount != 0) {
         this.paint.setColor(-65536);
         this.paint.setStyle(Style.FILL);
         canvas.drawCircle((float)this.offsetX + (float)this.innerSize - (float)this.badgeSize / 2.0F, (float)this.offsetY + (float)this.badgeSize / 2.0F, (float)this.badgeSize, this.paint);
         this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.settings.textSize));
         this.textPaint.setColor(Color.WHITE);
         this.textPaint.setStrokeWidth(5.0F);
         this.textPaint.setTextAlign(Align.CENTER);
         // The count is drawn at a density-scaled size of 9; the label block above resets the size
         // on the next draw, so the title is not affected.
         this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
         this.path.reset();
         ViewUtils2.moveToProductSum((float)this.badgeSize, 0.85F, this.offsetY, this.path, (float)this.offsetX + (float)this.innerSize - 1.5F * (float)this.badgeSize);
         lineToOffset(this.badgeSize, 0.85F, this.offsetY, this.path, this.offsetX + this.innerSize + this.badgeSize);
         String badgeText = (String)TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float)this.settings.width, TruncateAt.END);
         // The -5 offset moves the count slightly back along the badge path.
         canvas.drawTextOnPath(badgeText, this.path, -5.0F, 0.0F, this.textPaint);
      }

   }
}
