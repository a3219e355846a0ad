/*
 * Draws a square launcher tile shaped as an octagon, filled and outlined in the theme colour,
 * holding either up to four preview icons of a folder's children or one centred app icon, with an
 * optional label under it and a red count badge near the top-right of the preview area.
 * updateLayout, run by the constructor and by bind, derives sizes from config.width and loads
 * preview drawables into four slots. Setters store a value and invalidate, and onDraw builds the
 * octagon path each time before drawing. The angle field carries the current preview angle from
 * onDraw into drawPreviewIcon.
 */
package app.folder;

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

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.model.ListEntry;
import paint.AngleMath;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.WaveMath;

public final class ShapeIconView extends BaseIconView {

  public final Context    context;

  public IconParams         config;

  public ListEntry                item;

  public final Paint                        paint;

  public final Path                         path;

  /**
   * strokeWidth is width / 40 and the outline is drawn at twice that; titleBaseline is 1.25 times
   * the width, below the tile.
   */
  public float                           strokeWidth, titleBaseline;

  public TextPaint                textPaint;

  public String                        title;

  public int                                    previewLeft, previewTop, previewSize, iconSize;

  /**
   * Four slots for the first folder children; previewTopLeft also serves as the only icon of a
   * non-folder entry and as the target of setIcon.
   */
  public Drawable      previewTopLeft, previewTopRight, previewBottomLeft, previewBottomRight;

  /**
   * Taken from the constructor's config and never updated, so bind with another config keeps the
   * original theme.
   */
  public final String                                  themeKey;

  /**
   * Set by onDraw before each preview is drawn; drawPreviewIcon reads it.
   */
  public double                                      angle = 0.0;

  public List<ListEntry>                  folderItems;

  public int                                                  centerX, centerY;

  /**
   * Recomputed at the start of each onDraw as width / 8.
   */
  public float                                           cornerSize;

  /**
   * Any nonzero count, negative included, draws the badge.
   */
  public int                     badgeSize, badgeCount = 0;

  public int                       previewIconSize, previewDrawSize;

  public ShapeIconView(Context context, ListEntry item, IconParams config) {

    super(context);

    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    this.path = new Path();

    this.context = context;

    this.config = config;

    this.item = item;

    this.themeKey = this.config.themeColor;

    // Runs after context is assigned because it needs this.context to scale text and load icons.
    this.updateLayout(this.item, this.config);
  }

  @Override
  public final void setIcon(Drawable icon) {
    this.previewTopLeft = icon;
    this.invalidate();
  }

  @Override
  public final void setTypeface(Typeface typeface) {
    // nothing
  }

  @Override
  public final void setTitle(String title) {
    this.title = title;
    this.invalidate();
  }

  @Override
  public final void setItems(List<ListEntry> items) {
    // Null input is ignored, keeping the current list and previews.
    if (items != null) {
      this.folderItems = items;
      this.loadFolderPreviews(context);
      this.invalidate();
    }
  }

  @Override
  public final boolean isBadgeEnabled() {
    // True when the slots required by the folder's child count are filled, all four for four or
    // more children; for a non-folder or missing item only previewTopLeft counts. extra must be
    // non-null.
    if (this.item != null) {
      if (this.item.extra.equals("FOLDER")) {
        if (this.folderItems == null) {
          return false;
        }
        else {
          if (this.folderItems.size() >= 4) {
            if (this.previewTopLeft == null || this.previewTopRight == null
                    || this.previewBottomLeft == null || this.previewBottomRight == null) {
              return false;
            }
            else {
              return true;
            }
          }
          if (this.folderItems.size() == 3) {
            if (this.previewTopLeft == null || this.previewTopRight == null
                    || this.previewBottomLeft == null) {
              return false;
            }
            else {
              return true;
            }
          }
          if (this.folderItems.size() == 2) {
            if (this.previewTopLeft == null || this.previewTopRight == null) {
              return false;
            }
            else {
              return true;
            }
          }
          if (this.folderItems.size() == 1) {
            if (this.previewTopLeft == null) {
              return false;
            }
            else {
              return true;
            }
          }
        }
      }
      else {
        return this.previewTopLeft != null;
      }
    }
    else {
      return this.previewTopLeft != null;
    }

    // Only an empty child list gets here.
    return false;
  }

  @Override
  public final void setIconBadgeCount(int badgeCount) {
    this.badgeCount = badgeCount;
    this.invalidate();
  }

  @Override
  public final void bind(IconParams config, ListEntry item) {
    this.config = config;
    this.item = item;
    // item must be non-null, since its fields are read straight away.
    LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group,
            item.children, config);
    // Recomputes sizes; a folder with no child list keeps previews from before.
    this.updateLayout(item, config);
    this.invalidate();
  }

  @Override
  public int getIconBadgeCount() {
    return this.badgeCount;
  }

  public final Drawable loadIcon(Context context, ListEntry item) {
    // Cache hit returns the shared drawable; otherwise a fresh icon comes from LauncherUtils and
    // is not added to the cache here.
    if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
      return LauncherState.drawableCache.get(item.compositeKey());
    }
    else {
      return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
    }
  }

  public final void updateLayout(ListEntry entry, IconParams config) {

    this.centerX = config.width / 2;

    // The tile is square, so centerY comes from width as well.
    this.centerY = config.width / 2;

    this.strokeWidth = config.width / 40.0f;

    this.badgeSize = AngleMath.scaledPercent(config.widthPercent, config.width, 100, 15, 100);

    this.previewSize = config.width - this.badgeSize;

    this.previewLeft = this.centerX - (this.previewSize / 2);

    // Equals previewLeft since centerY equals centerX; width 120 with badgeSize 18 gives
    // previewSize 102 and an offset of 9 on both axes.
    this.previewTop = this.centerY - ((config.width - this.badgeSize) / 2);

    // Width 120 at iconPercent 50 gives a 60-pixel icon.
    this.iconSize = config.width * config.iconPercent / 100;

    this.titleBaseline = config.width * 1.25f;

    this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, config.textSize));

    this.textPaint.setColor(Color.WHITE);

    this.textPaint.setStrokeWidth(5.0f);

    this.textPaint.setTextAlign(Paint.Align.CENTER);

    if (entry != null) {
      if (entry.extra.equals("FOLDER")) {
        // Shares the entry's list object rather than copying it.
        this.folderItems = entry.children;

        if (this.folderItems != null) {
          // Multiplying before dividing keeps precision in integer math. previewSize 100 at
          // heightPercent 100 gives 30 and 38.
          int tempSize = this.previewSize * config.heightPercent / 100;

          this.previewIconSize = tempSize * 30 / 100;

          this.previewDrawSize = tempSize * 38 / 100;

          this.loadFolderPreviews(context);
        }
      }
      else {
        // A non-folder entry loads its own icon into the first slot.
        this.previewTopLeft = this.loadIcon(context, entry);
      }
    }
  }

  public final void drawPreviewIcon(Canvas canvas, Drawable icon) {
    if (icon != null) {
      // Derives the preview's centre from the angle, previewIconSize and the tile centre through
      // helpers.
      int left = (int) ViewUtils2.shiftedCosine(this.angle, this.previewIconSize,
              this.previewIconSize, this.centerX, this.centerX);

      int top = (int) WaveMath.sinScaleOffsetRad(this.angle, this.previewIconSize, this.previewIconSize,
              this.centerY, this.centerY);

      // Passes edges of a previewDrawSize square centred on that point.
      ViewUtils.drawDrawable(this.previewDrawSize, 2, top, icon, left - this.previewDrawSize / 2,
              top - this.previewDrawSize / 2, left + this.previewDrawSize / 2, canvas);
    }
  }

  public final void loadFolderPreviews(Context context) {
    // Slots follow list positions, so a child with a null label leaves its slot unchanged; a
    // labelled child at position 4 ends the loop. folderItems must be non-null.
    for (int i = 0; i < this.folderItems.size(); i++) {
      if (this.folderItems.get(i).label != null) {
        if (i == 4) {
          return;
        }

        if (i == 0) {
          this.previewTopLeft = this.loadIcon(context, this.folderItems.get(i));
        }

        else if (i == 1) {
          this.previewTopRight = this.loadIcon(context, this.folderItems.get(i));
        }

        else if (i == 2) {
          this.previewBottomLeft = this.loadIcon(context, this.folderItems.get(i));
        }

        else if (i == 3) {
          this.previewBottomRight = this.loadIcon(context, this.folderItems.get(i));
        }
      }
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Octagon: a square with its corners cut off by an eighth of the size
    this.cornerSize = config.width / 8.0f;

    this.path.reset();

    // Width 120 gives cornerSize 15 and vertices (15,0), (105,0), (120,15) and so on round the
    // square.
    this.path.moveTo(this.cornerSize, 0);

    this.path.lineTo(config.width - this.cornerSize, 0);

    this.path.lineTo(config.width, this.cornerSize);

    this.path.lineTo(config.width, config.width - this.cornerSize);

    this.path.lineTo(config.width - this.cornerSize, config.width);

    this.path.lineTo(this.cornerSize, config.width);

    this.path.lineTo(0, config.width - this.cornerSize);

    this.path.lineTo(0, this.cornerSize);

    this.path.close();

    this.paint.setStyle(Paint.Style.FILL);

    // First pass fills the octagon using a different colour prefix than the outline pass below.
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#0D"), this.themeKey, this.paint);

    canvas.drawPath(this.path, this.paint);

    this.paint.setStyle(Paint.Style.STROKE);

    // A stroke straddles the path, so half of this width falls outside the filled octagon.
    this.paint.setStrokeWidth(this.strokeWidth * 2);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);

    canvas.drawPath(this.path, this.paint);

    if (this.item != null && this.item.extra.equals("FOLDER")) {
      if (this.folderItems != null) {
        // Up to four previews, one on each diagonal around the center
        for (int i = 0; i < this.folderItems.size(); i++) {
          if (this.folderItems.get(i).label != null) {

            if (i == 4) {
              break;

            }

            // The four positions get angles a quarter turn apart, one diagonal each.
            if (i == 0) {

              this.angle = 5 * Math.PI / 4;

              this.drawPreviewIcon(canvas, this.previewTopLeft);
            }

            else if (i == 1) {

              this.angle = 3 * Math.PI / 4;

              this.drawPreviewIcon(canvas, this.previewTopRight);
            }

            else if (i == 2) {

              this.angle = -Math.PI / 4;

              this.drawPreviewIcon(canvas, this.previewBottomLeft);
            }

            else if (i == 3) {

              this.angle = Math.PI / 4;

              this.drawPreviewIcon(canvas, this.previewBottomRight);
            }
          }
        }
      }
    }
    else {
      if (this.previewTopLeft != null) {
        // With width 120 and iconSize 60 the icon spans 30 to 90 on each axis.
        this.previewTopLeft.setBounds(this.centerX - this.iconSize / 2,
                this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2,
                this.centerY + this.iconSize / 2);

        this.previewTopLeft.draw(canvas);
      }
    }

    if (config.showLabel && this.title != null) {
      this.path.reset();

      this.path.moveTo(0, this.titleBaseline);

      this.path.lineTo(config.width, this.titleBaseline);

      // Overwrites the field with the shortened text, which later draws shorten again.
      this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, config.width,
              TextUtils.TruncateAt.END);

      // Centre alignment centres the text on the path midpoint at width / 2.
      canvas.drawTextOnPath(this.title, this.path, 0.0f, 0.0f, this.textPaint);
    }

    if (this.badgeCount != 0) {
      this.paint.setColor(Color.RED);

      this.paint.setStyle(Paint.Style.FILL);

      // Radius is the whole badgeSize; badgeSize 18 and previewLeft 9 put the centre at (102, 18).
      canvas.drawCircle(this.previewLeft + this.previewSize - (this.badgeSize / 2.0f),
              this.previewTop + (this.badgeSize / 2.0f), this.badgeSize, this.paint);

      // Saved because the label step never sets the text size; without restoring it, the next
      // label would use the badge's smaller size.
      float labelTextSize = this.textPaint.getTextSize();
      this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));

      this.path.reset();

      // Text path spans from 84 to 129 with the numbers above; its midpoint is 106.5, and the -5
      // offset below moves the centred count to 101.5.
      ViewUtils2.moveToProductSum(this.badgeSize, 0.85f, this.previewTop,
              this.path, this.previewLeft + this.previewSize - (this.badgeSize * 1.5f));

      AngleMath.lineToOffset(this.badgeSize, 0.85f, this.previewTop, path,
              this.previewLeft + this.previewSize + this.badgeSize);

      String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint,
              config.width, TextUtils.TruncateAt.END);

      canvas.drawTextOnPath(badgeText, this.path, -5.0f, 0.0f, this.textPaint);
      this.textPaint.setTextSize(labelTextSize);
    }
  }
}
