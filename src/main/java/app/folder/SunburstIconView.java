/*
 * Draws a launcher icon as a disc in the theme colour, ringed by 30 stroked rays one every 12
 * degrees. It shows either one app icon or, for a folder entry, up to four of the folder's
 * children as mini icons, plus an optional label and a count badge. applyItem works out the ring
 * radii and layout from IconParams.width and loads drawables; the constructor and bind run it, and
 * onDraw only reads the results. The angle field is scratch state: the ray loop overwrites it for
 * each vertex, and the folder loop sets it before each drawMiniIcon call. Colours are read from
 * iconSpec on each draw, so binding a new spec also recolours the icon.
 */
package app.folder;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SunburstIconView extends BaseIconView {
   public IconParams iconSpec;
   public int centerX;
   public int centerY;
   /**
    * Unit for the ray geometry, one sixtieth of the width; the five radii below are the centre
    * offset less a whole number of these units.
    */
   public int ringUnit;
   public int outerRadius;
   public int baseRadius;
   public int upperRadius;
   public int lowerRadius;
   public int midRadius;
   /**
    * Scratch x coordinates for ray vertices, overwritten on every step of the ray loop.
    */
   public float pointX;
   public float nextX;
   public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public Drawable mainIcon;
   public Drawable icon1;
   public Drawable icon2;
   public Drawable icon3;
   public List<ListEntry> folderItems;
   /**
    * Written by both the ray loop and the folder loop in onDraw; drawMiniIcon reads whatever value
    * was set last.
    */
   public double angle = 0.0D;
   public ListEntry item;
   public int iconLeft;
   public int iconTop;
   public int iconArea;
   public int badgeSize;
   public TextPaint labelPaint;
   /**
    * Shared by the rays, the label baseline and the badge baseline; each of them resets it before
    * use.
    */
   public final Path path = new Path();
   public String label;
   public int iconSize;
   public float labelY;
   public final Context context;
   public int badgeCount = 0;
   public int miniOrbit;
   public int miniSize;

   public SunburstIconView(Context context, ListEntry item, IconParams spec) {
      super(context);
      // context is assigned before applyItem, which needs it for text scaling and icon loading.
      this.context = context;
      this.iconSpec = spec;
      this.item = item;
      this.applyItem(item, spec);
   }

   public final void applyItem(ListEntry entry, IconParams s) {
      this.centerX = s.width / 2;
      this.centerY = s.width / 2;
      // For width 120: ringUnit 2, outerRadius 44, upperRadius 48, midRadius 52, baseRadius 54,
      // lowerRadius 58. A width under 60 makes ringUnit 0, so every radius equals centerX and the
      // rays flatten onto one circle.
      this.ringUnit = s.width / 60;
      this.outerRadius = this.centerX - 8 * this.ringUnit;
      this.baseRadius = this.centerX - 3 * this.ringUnit;
      this.upperRadius = this.centerX - 6 * this.ringUnit;
      this.lowerRadius = this.centerX - this.ringUnit;
      this.midRadius = this.centerX - 4 * this.ringUnit;
      this.badgeSize = AngleMath.scaledPercent(s.widthPercent, s.width, 100, 15, 100);
      // iconArea is the width less the badge allowance, and iconTop equals centerY minus
      // iconArea/2, so the area is a square centred in the view; its top-right corner places the
      // badge.
      this.iconArea = s.width - this.badgeSize;
      this.iconLeft = this.centerX - this.iconArea / 2;
      this.iconTop = this.centerY - (s.width - this.badgeSize) / 2;
      // iconPercent 60 at width 120 gives a 72-pixel single icon; the label baseline then sits at
      // y 150, below the square.
      this.iconSize = s.iconPercent * s.width / 100;
      this.labelY = 1.25F * (float)s.width;
      // A new TextPaint on each call resets the label size to the spec's scaled value on every
      // bind.
      this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, s.textSize));
      this.labelPaint.setColor(Color.WHITE);
      this.labelPaint.setStrokeWidth(5.0F);
      this.labelPaint.setTextAlign(Paint.Align.CENTER);
      // extra must be non-null. A folder with null children loads nothing and keeps earlier mini
      // sizes; any other non-null entry loads its single icon.
      if (entry != null && entry.extra.equals("FOLDER")) {
         this.folderItems = entry.children;
         if (this.folderItems != null) {
            // iconArea 102 at heightPercent 100 gives an orbit radius of 30 and a mini icon side
            // of 38.
            int iconAreaInner = this.iconArea * s.heightPercent / 100;
            this.miniOrbit = iconAreaInner * 30 / 100;
            this.miniSize = iconAreaInner * 38 / 100;
            this.loadFolderIcons(this.context);
         }
      } else if (entry != null) {
         this.mainIcon = this.loadIcon(this.context, entry);
      }

   }

   public final Drawable loadIcon(Context context, ListEntry entry) {
      // Uses the shared cache entry for the composite key when present, otherwise loads by the
      // entry's name and tag; a hit reads the cache twice.
      return LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null ? LauncherState.drawableCache.get(entry.compositeKey()) : LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
   }

   public final void drawMiniIcon(Canvas canvas, Drawable icon) {
      if (icon != null) {
         // The centre comes from angle, miniOrbit and the view centre; the icon gets a miniSize
         // square around it, so 38 pixels gives a half-side of 19.
         int cx = (int)ViewUtils2.shiftedCosine(this.angle, this.miniOrbit, this.miniOrbit, this.centerX, this.centerX);
         int cy = (int)WaveMath.sinScaleOffsetRad(this.angle, this.miniOrbit, this.miniOrbit, this.centerY, this.centerY);
         ViewUtils.drawDrawable(this.miniSize, 2, cy, icon, cx - this.miniSize / 2, cy - this.miniSize / 2, cx + this.miniSize / 2, canvas);
      }

   }

   public final void loadFolderIcons(Context context) {
      // Fills mainIcon, icon1, icon2 and icon3 from positions 0 to 3 that have a label; a labelled
      // entry at position 4 stops the walk. A slot whose entry lacks a label keeps its previous
      // drawable.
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
      // True only when every slot the folder's size calls for is filled (four slots for four or
      // more children, down to one slot for one); an empty or null list gives false, and a
      // non-folder needs only mainIcon.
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
      // Tags are refreshed from the new entry, then geometry and drawables are rebuilt before the
      // redraw is requested.
      LauncherUtils.setIconTags(this, entry.label, entry.tag, entry.name, entry.index, entry.extra, entry.group, entry.children, spec);
      this.applyItem(entry, spec);
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.fillPaint.setStyle(Paint.Style.FILL);
      // The theme colour is applied again on every draw because the badge step leaves fillPaint
      // red; the disc fills out to outerRadius, which is where every ray starts and ends.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.iconSpec.themeColor, this.fillPaint);
      canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.outerRadius, this.fillPaint);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth((float)this.ringUnit / 2.0F);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.iconSpec.themeColor, this.strokePaint);
      // Rays are stroked half a ringUnit wide, and the corner effect with radius iconArea/4 rounds
      // each ray's joints instead of leaving sharp points.
      this.strokePaint.setPathEffect(new CornerPathEffect((float)this.iconArea / 4.0F));

      // Rays every 12 degrees; every third ray reaches further out than the others
      this.path.reset();
      // Thirty passes at 12-degree steps; i % 36 == 0 holds at 0, 36, …, 324, so ten rays are long
      // and twenty are short.
      for(int i = 0; i < 360; i += 12) {
         if (i % 36 == 0) {
            // A long ray leaves the disc edge at angle i, steps out to midRadius, reaches its tip
            // at lowerRadius at i − 6, returns to midRadius at i − 12 and closes at the disc edge
            // there. For i = 36 at width 120 the tip is 58 from the centre at 30 degrees.
            this.angle = ViewStyler.degreesToRadians(i, i, i, i, Math.PI, 180.0D);
            this.pointX = (float)AngleMath.sinScaled(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            // The vertex is found by helper functions from the angle, the radius and the centre,
            // with x and y computed separately.
            float y = (float)GeometryHelper.cosOffset(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.moveTo(this.pointX, y);
            this.nextX = (float)AngleMath.sinScaled(this.angle, this.midRadius, this.midRadius, this.midRadius, this.midRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            y = (float)GeometryHelper.cosOffset(this.angle, this.midRadius, this.midRadius, this.midRadius, this.midRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.nextX, y);
            this.angle = ViewStyler.degreesToRadians((double)(i - 6), (double)(i - 6), (double)(i - 6), (double)(i - 6), Math.PI, 180.0D);
            this.nextX = (float)AngleMath.sinScaled(this.angle, this.lowerRadius, this.lowerRadius, this.lowerRadius, this.lowerRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            y = (float)GeometryHelper.cosOffset(this.angle, this.lowerRadius, this.lowerRadius, this.lowerRadius, this.lowerRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.nextX, y);
            this.angle = ViewStyler.degreesToRadians((double)(i - 12), (double)(i - 12), (double)(i - 12), (double)(i - 12), Math.PI, 180.0D);
            this.nextX = (float)AngleMath.sinScaled(this.angle, this.midRadius, this.midRadius, this.midRadius, this.midRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            y = (float)GeometryHelper.cosOffset(this.angle, this.midRadius, this.midRadius, this.midRadius, this.midRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.nextX, y);
            this.nextX = (float)AngleMath.sinScaled(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            y = (float)GeometryHelper.cosOffset(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.nextX, y);
            canvas.drawPath(this.path, this.strokePaint);
         } else {
            // A short ray has the same shape, with shoulders at upperRadius and its tip at
            // baseRadius; at width 120 that is 48 and 54, against 52 and 58 for a long ray.
            this.angle = ViewStyler.degreesToRadians(i, i, i, i, Math.PI, 180.0D);
            this.pointX = (float)AngleMath.sinScaled(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            float y = (float)GeometryHelper.cosOffset(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.moveTo(this.pointX, y);
            this.nextX = (float)AngleMath.sinScaled(this.angle, this.upperRadius, this.upperRadius, this.upperRadius, this.upperRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            y = (float)GeometryHelper.cosOffset(this.angle, this.upperRadius, this.upperRadius, this.upperRadius, this.upperRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.nextX, y);
            this.angle = ViewStyler.degreesToRadians((double)(i - 6), (double)(i - 6), (double)(i - 6), (double)(i - 6), Math.PI, 180.0D);
            this.nextX = (float)AngleMath.sinScaled(this.angle, this.baseRadius, this.baseRadius, this.baseRadius, this.baseRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            y = (float)GeometryHelper.cosOffset(this.angle, this.baseRadius, this.baseRadius, this.baseRadius, this.baseRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.nextX, y);
            this.angle = ViewStyler.degreesToRadians((double)(i - 12), (double)(i - 12), (double)(i - 12), (double)(i - 12), Math.PI, 180.0D);
            this.nextX = (float)AngleMath.sinScaled(this.angle, this.upperRadius, this.upperRadius, this.upperRadius, this.upperRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            y = (float)GeometryHelper.cosOffset(this.angle, this.upperRadius, this.upperRadius, this.upperRadius, this.upperRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.nextX, y);
            this.nextX = (float)AngleMath.sinScaled(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            y = (float)GeometryHelper.cosOffset(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerY, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.nextX, y);
            canvas.drawPath(this.path, this.strokePaint);
         }
      }

      // Children at positions 0 to 3 with a label are placed at angles 5π/4, 3π/4, −π/4 and π/4,
      // one per quadrant; unlabelled entries leave their angle empty.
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
         // A non-folder icon is drawn as an iconSize square centred on the view, over the disc.
         this.mainIcon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
         this.mainIcon.draw(canvas);
      }

      if (this.iconSpec.showLabel && this.label != null) {
         this.path.reset();
         this.path.moveTo(0.0F, this.labelY);
         this.path.lineTo((float)this.iconSpec.width, this.labelY);
         // The shortened text replaces label, so each later draw starts from the shortened value;
         // CENTER alignment centres it on a baseline as wide as the view.
         this.label = (String)TextUtils.ellipsize(this.label, this.labelPaint, (float)this.iconSpec.width, TextUtils.TruncateAt.END);
         canvas.drawTextOnPath(this.label, this.path, 0.0F, 0.0F, this.labelPaint);
      }

      if (this.badgeCount != 0) {
         // Badge disc in opaque red, radius badgeSize, centred half a badge in from the icon
         // area's top-right corner, which lets it spill past that corner.
         this.fillPaint.setColor(-65536);
         this.fillPaint.setStyle(Paint.Style.FILL);
         canvas.drawCircle((float)(this.iconLeft + this.iconArea) - (float)this.badgeSize / 2.0F, (float)this.iconTop + (float)this.badgeSize / 2.0F, (float)this.badgeSize, this.fillPaint);
         // The label size is saved, the count is drawn at a size computed from 9 by
         // computeDensityScaled along a short baseline across the badge, and the size is put back
         // for the next label draw.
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
