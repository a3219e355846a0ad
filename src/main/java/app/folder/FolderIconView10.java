/*
 * Draws a launcher icon inside an octagonal frame in the theme colour, around a filled centre
 * disc. It shows either one app icon or, for a folder entry, up to four of the folder's children
 * as mini icons at four angles 90 degrees apart, plus an optional label and a count badge.
 * applyItem works out all geometry from IconParams.width and loads the drawables; the constructor
 * and bind both run it, and onDraw only reads the results. The angle field is set by onDraw just
 * before each drawMiniIcon call, which reads it to place that icon.
 */
package app.folder;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class FolderIconView10 extends BaseIconView {
   public int badgeCount = 0;
   /**
    * Taken once from the constructor's spec, so a later bind with other IconParams changes the
    * geometry but not the frame and disc colour.
    */
   public final String colorHex;
   public final Context context;
   public int iconArea;
   public int iconLeft;
   public int iconSize;
   public int iconTop;
   public IconParams iconSpec;
   public ListEntry item;
   public List<ListEntry> folderItems;
   public int badgeSize;
   public float cornerInset;
   public int centerX;
   public int centerY;
   public TextPaint labelPaint;
   public float strokeSize;
   public String label;
   public float labelY;
   public int miniOrbit;
   public int miniSize;
   public Drawable mainIcon;
   public Drawable icon1;
   public Drawable icon2;
   public Drawable icon3;
   public double angle = 0.0D;
   public final Paint paint;
   /**
    * Scratch path shared by the frame, the label baseline and the badge baseline; each of them
    * resets it before adding points.
    */
   public final Path path;

   public FolderIconView10(Context context, ListEntry item, IconParams spec) {
      super(context);
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.context = context;
      this.iconSpec = spec;
      this.item = item;
      this.colorHex = spec.themeColor;
      // context is assigned above because applyItem reads it for text scaling and icon loading.
      this.applyItem(item, spec);
   }

   public final void applyItem(ListEntry entry, IconParams s) {
      // Geometry is recomputed on every bind; for width 120: centre (60, 60), strokeSize 12,
      // cornerInset 3.
      this.centerX = s.width / 2;
      this.centerY = s.width / 2;
      this.strokeSize = (float)s.width / 10.0F;
      this.cornerInset = this.strokeSize / 4.0F;
      this.badgeSize = AngleMath.scaledPercent(s.widthPercent, s.width, 100, 15, 100);
      // iconArea is the width less the badge allowance, and iconTop equals centerY minus
      // iconArea/2, so the area is a square centred in the view whose top-right corner anchors the
      // badge.
      this.iconArea = s.width - this.badgeSize;
      this.iconLeft = this.centerX - this.iconArea / 2;
      this.iconTop = this.centerY - (s.width - this.badgeSize) / 2;
      // iconSize is a percentage of width: iconPercent 60 at width 120 gives a 72-pixel single
      // icon.
      this.iconSize = s.iconPercent * s.width / 100;
      // The label baseline sits below the square view area: width 120 puts it at y 150.
      this.labelY = 1.25F * (float)s.width;
      // A new TextPaint on each call resets the text size to the spec's scaled value on every
      // bind.
      this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, s.textSize));
      this.labelPaint.setColor(Color.WHITE);
      this.labelPaint.setStrokeWidth(5.0F);
      this.labelPaint.setTextAlign(Paint.Align.CENTER);
      // extra must be non-null here. A folder whose children are null loads nothing and keeps
      // earlier miniOrbit and miniSize; a non-folder entry loads its one icon into mainIcon.
      if (entry != null && entry.extra.equals("FOLDER")) {
         this.folderItems = entry.children;
         if (this.folderItems != null) {
            // Mini icons scale from iconArea by heightPercent percent. iconArea 85 at 100 gives
            // an orbit radius of 25 and an icon side of 32.
            int iconAreaInner = this.iconArea * s.heightPercent / 100;
            this.miniOrbit = iconAreaInner * 30 / 100;
            this.miniSize = iconAreaInner * 38 / 100;
            this.loadFolderIcons(this.context);
         }
      } else if (entry != null) {
         this.mainIcon = this.loadIcon(this.context, entry);
      }
   }

   public final void loadFolderIcons(Context context) {
      // Fills slot i (mainIcon, icon1, icon2, icon3) for each of the first four positions whose
      // entry has a label; a labelled entry at position 4 ends the walk, and later positions load
      // nothing. A slot whose entry has a null label keeps the drawable it held before.
      for(int i = 0; i < this.folderItems.size(); ++i) {
         if (this.folderItems.get(i).label != null) {
            if (i != 0 && i != 1 && i != 2 && i != 3) {
               if (i == 4) {
                  return;
               }
            } else {
               if (i == 0) {
                  this.mainIcon = this.loadIcon(context, this.folderItems.get(i));
               } else if (i == 1) {
                  this.icon1 = this.loadIcon(context, this.folderItems.get(i));
               } else if (i == 2) {
                  this.icon2 = this.loadIcon(context, this.folderItems.get(i));
               } else if (i == 3) {
                  this.icon3 = this.loadIcon(context, this.folderItems.get(i));
               }

            }
         }
      }

   }

   public final Drawable loadIcon(Context context, ListEntry entry) {
      // Uses the shared cache keyed by the entry's composite key first, and falls back to loading
      // by the entry's name and tag; on a hit the cache is read twice.
      return LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null ? LauncherState.drawableCache.get(entry.compositeKey()) : LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
   }

   public final void drawMiniIcon(Canvas canvas, Drawable icon) {
      if (icon != null) {
         // The mini icon centre is worked out from the current angle, miniOrbit and the view
         // centre; the drawable then gets a miniSize square centred on that point.
         int cx = (int)ViewUtils2.shiftedCosine(this.angle, this.miniOrbit, this.miniOrbit, this.centerX, this.centerX);
         int cy = (int)WaveMath.sinScaleOffsetRad(this.angle, this.miniOrbit, this.miniOrbit, this.centerY, this.centerY);
         ViewUtils.drawDrawable(this.miniSize, 2, cy, icon, cx - this.miniSize / 2, cy - this.miniSize / 2, cx + this.miniSize / 2, canvas);
      }

   }

   @Override
   public final void setIcon(Drawable icon) {
      this.mainIcon = icon;
      this.invalidate();
   }

   @Override
   public final void setTypeface(Typeface typeface) {
   }

   @Override
   public final void setTitle(String title) {
      this.label = title;
      this.invalidate();
   }

   @Override
   public final void setItems(List<ListEntry> items) {
      if (items != null) {
         this.folderItems = items;
         this.loadFolderIcons(this.context);
         this.invalidate();
      }

   }

   @Override
   public final boolean isBadgeEnabled() {
      // Reports whether every icon slot the folder needs is filled: four or more children need all
      // four slots, three need three, and so on; an empty or null child list gives false. A
      // non-folder needs only mainIcon, and the badge count plays no part.
      if (this.item != null && this.item.extra.equals("FOLDER")) {
         if (this.folderItems == null) {
            return false;
         } else if (this.folderItems.size() >= 4) {
            return this.mainIcon != null && this.icon1 != null && this.icon2 != null && this.icon3 != null;
         } else if (this.folderItems.size() == 3) {
            return this.mainIcon != null && this.icon1 != null && this.icon2 != null;
         } else if (this.folderItems.size() == 2) {
            return this.mainIcon != null && this.icon1 != null;
         } else if (this.folderItems.size() == 1) {
            return this.mainIcon != null;
         } else {
            return false;
         }
      } else {
         return this.mainIcon != null;
      }
   }

   @Override
   public final void setIconBadgeCount(int count) {
      this.badgeCount = count;
      this.invalidate();
   }

   @Override
   public int getIconBadgeCount() {
      return this.badgeCount;
   }

   @Override
   public final void bind(IconParams spec, ListEntry entry) {
      this.iconSpec = spec;
      this.item = entry;
      // The view's tags are set from the new entry first, then geometry and drawables are rebuilt
      // and a redraw is requested.
      LauncherUtils.setIconTags(this, entry.label, entry.tag, entry.name, entry.index, entry.extra, entry.group, entry.children, spec);
      this.applyItem(entry, spec);
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The colour is set again on each draw because the badge step leaves paint red.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(this.strokeSize / 2.0F);
      // Octagonal frame around the icon
      this.path.reset();
      // Corners are cut 2·strokeSize in from each edge, and the sides sit cornerInset inside the
      // bounds: at width 120 the top edge runs from (24, 3) to (96, 3) and the first diagonal ends
      // at (117, 24).
      this.path.moveTo(this.strokeSize * 2.0F, this.cornerInset);
      this.path.lineTo((float)this.iconSpec.width - this.strokeSize * 2.0F, this.cornerInset);
      this.path.lineTo((float)this.iconSpec.width - this.cornerInset, this.strokeSize * 2.0F);
      ViewHelper.lineToScaledY(this.strokeSize, 2.0F, (float)this.iconSpec.width, this.path, (float)this.iconSpec.width - this.cornerInset);
      this.path.lineTo((float)this.iconSpec.width - this.strokeSize * 2.0F, (float)this.iconSpec.width - this.cornerInset);
      this.path.lineTo(this.strokeSize * 2.0F, (float)this.iconSpec.width - this.cornerInset);
      ViewHelper.lineToScaledY(this.strokeSize, 2.0F, (float)this.iconSpec.width, this.path, this.cornerInset);
      this.path.lineTo(this.cornerInset, this.strokeSize * 2.0F);
      this.path.lineTo(this.strokeSize * 2.0F, this.cornerInset);
      this.path.close();
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      // The disc is filled and stroked at the view centre after the frame, so it sits on top of
      // it.
      canvas.drawCircle((float)this.centerX, (float)this.centerY, WaveMath.subMulDiv(this.strokeSize, 3.0F, 2.0F, (float)this.centerX), this.paint);
      // Positions 0 to 3 get angles 5π/4, 3π/4, −π/4 and π/4, one per quadrant, and only entries
      // with a non-null label are drawn.
      if (this.item != null && this.item.extra.equals("FOLDER")) {
         if (this.folderItems != null) {
            for(int i = 0; i < this.folderItems.size(); ++i) {
               if (this.folderItems.get(i).label != null) {
                  if (i != 0 && i != 1 && i != 2 && i != 3) {
                     if (i == 4) {
                        break;
                     }
                  } else {
                     if (i == 0) {
                        this.angle = Math.PI * 5D / 4D;
                        this.drawMiniIcon(canvas, this.mainIcon);
                     } else if (i == 1) {
                        this.angle = Math.PI * 3D / 4D;
                        this.drawMiniIcon(canvas, this.icon1);
                     } else if (i == 2) {
                        this.angle = -Math.PI / 4D;
                        this.drawMiniIcon(canvas, this.icon2);
                     } else if (i == 3) {
                        this.angle = Math.PI / 4D;
                        this.drawMiniIcon(canvas, this.icon3);
                     }

                  }
               }
            }
         }
      } else if (this.mainIcon != null) {
         // A single icon is drawn as an iconSize square centred on the view.
         this.mainIcon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
         this.mainIcon.draw(canvas);
      }

      if (this.iconSpec.showLabel && this.label != null) {
         this.path.reset();
         this.path.moveTo(0.0F, this.labelY);
         this.path.lineTo((float)this.iconSpec.width, this.labelY);
         // The shortened text replaces label, so later draws start from the shortened string;
         // CENTER alignment centres it on the baseline, which is as long as the view is wide.
         this.label = (String)TextUtils.ellipsize(this.label, this.labelPaint, (float)this.iconSpec.width, TextUtils.TruncateAt.END);
         canvas.drawTextOnPath(this.label, this.path, 0.0F, 0.0F, this.labelPaint);
      }

      if (this.badgeCount != 0) {
         // Badge: an opaque red disc of radius badgeSize, centred half a badge in from the icon
         // area's top-right corner, with the count written along a short baseline over it.
         this.paint.setColor(-65536);
         this.paint.setStyle(Paint.Style.FILL);
         canvas.drawCircle((float)(this.iconLeft + this.iconArea) - (float)this.badgeSize / 2.0F, (float)this.iconTop + (float)this.badgeSize / 2.0F, (float)this.badgeSize, this.paint);
         // The label text size is saved, the count is drawn at a size computed from 9 by
         // computeDensityScaled, and the old size is put back so the next label draw is
         // unaffected.
         float labelTextSize = this.labelPaint.getTextSize();
         this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
         this.path.reset();
         ViewUtils2.moveToProductSum((float)this.badgeSize, 0.85F, this.iconTop, this.path, (float)(this.iconLeft + this.iconArea) - 1.5F * (float)this.badgeSize);
         AngleMath.lineToOffset(this.badgeSize, 0.85F, this.iconTop, this.path, this.iconLeft + this.iconArea + this.badgeSize);
         String badgeText = (String)TextUtils.ellipsize(String.valueOf(this.badgeCount), this.labelPaint, (float)this.iconSpec.width, TextUtils.TruncateAt.END);
         canvas.drawTextOnPath(badgeText, this.path, -5.0F, 0.0F, this.labelPaint);
         this.labelPaint.setTextSize(labelTextSize);
      }

   }
}
