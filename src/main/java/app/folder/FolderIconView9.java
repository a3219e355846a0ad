/*
 * Draws a square launcher tile: a theme-coloured panel with rounded corners, a translucent inner
 * ring and three white stroked lines, then either up to four preview icons of a folder's children
 * or one centred app icon, an optional label under the tile, and a red count badge near the
 * top-right of the preview area. The constructor and bind both run updateLayout, which derives
 * every size from config.width and loads the preview drawables. Setters store a value and call
 * invalidate, and onDraw reads the cached sizes and drawables. The angle field is shared scratch
 * state: onDraw sets it just before each drawPreviewIcon call.
 */
package app.folder;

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

public final class FolderIconView9 extends BaseIconView {

  public final Context    context;

  public IconParams         config;

  public ListEntry                item;

  public final Paint                        paint;

  public final Path                         path;

  /**
   * Y of the label path, set to 1.25 times the width, so the label sits a quarter of the width
   * below the bottom edge of the square.
   */
  public float                           titleBaseline;

  public TextPaint                textPaint;

  public String                        title;

  /**
   * The square left after taking badgeSize off the width, centred in the tile; the badge circle
   * and its text are placed relative to it.
   */
  public int                                    previewLeft, previewTop, previewSize, iconSize;

  /**
   * Slots for the first four folder children; previewTopLeft also holds the single icon of a
   * non-folder entry and whatever setIcon passes in.
   */
  public Drawable      previewTopLeft, previewTopRight, previewBottomLeft, previewBottomRight;

  /**
   * Copied once from the constructor's config and final, so a later bind with a different config
   * keeps the first theme colour.
   */
  public final String                                  themeKey;

  /**
   * Only meaningful while drawing: onDraw writes it right before each drawPreviewIcon call, which
   * reads it.
   */
  public double                                      angle = 0.0;

  public List<ListEntry>                  folderItems;

  public int                                                  centerX, centerY;

  public int                                         iconHeight, iconWidth;

  public CornerPathEffect                largeCornerEffect, smallCornerEffect;

  /**
   * Integer width / 60, so any width below 60 gives 0, which collapses the corner radii and the
   * ring insets.
   */
  public int                                         strokeUnit;

  /**
   * Zero hides the badge; any other value, negative included, draws it.
   */
  public int                     badgeSize, badgeCount = 0;

  /**
   * previewIconSize is passed to the placement helpers in drawPreviewIcon; previewDrawSize is the
   * side of each drawn preview square.
   */
  public int                       previewIconSize, previewDrawSize;

  public FolderIconView9(Context context, ListEntry item, IconParams config) {

    super(context);

    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    this.path = new Path();

    this.context = context;

    this.config = config;

    this.item = item;

    // Needs a non-null config; read before updateLayout runs.
    this.themeKey = this.config.themeColor;

    // Must follow the context assignment, because updateLayout uses this.context for the text size
    // and for loading icons.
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
    // A null list is ignored and the previous list and previews stay.
    if (items != null) {
      this.folderItems = items;
      this.loadFolderPreviews(context);
      this.invalidate();
    }
  }

  @Override
  public final boolean isBadgeEnabled() {
    // Reports whether the preview drawables needed for the folder's size are loaded: a list of
    // four or more needs all four slots, three needs three, and so on. A non-folder or null item
    // only needs previewTopLeft. item.extra must be non-null.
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

    // Reached only for a folder whose child list is empty.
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
    // item must be non-null here, since its fields are read before anything else.
    LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group,
            item.children, config);
    // For a folder with a null child list, previews from an earlier binding are left in place.
    this.updateLayout(item, config);
    this.invalidate();
  }

  @Override
  public int getIconBadgeCount() {
    return this.badgeCount;
  }

  public final Drawable loadIcon(Context context, ListEntry item) {
    // Looks up the shared cache by the entry's composite key; on a miss, or with no cache, the
    // icon is loaded through LauncherUtils and is not stored in the cache here.
    if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
      return LauncherState.drawableCache.get(item.compositeKey());
    }
    else {
      return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
    }
  }

  public final void updateLayout(ListEntry entry, IconParams config) {

    // centerY also comes from width: the tile is square and no height is read from config.
    this.centerX = config.width / 2;

    this.centerY = config.width / 2;

    this.iconHeight = this.iconWidth = config.width;

    this.badgeSize = AngleMath.scaledPercent(config.widthPercent, this.iconWidth, 100, 15, 100);

    this.previewSize = this.iconWidth - this.badgeSize;

    this.previewLeft = this.centerX - (this.previewSize / 2);

    // Same value as previewLeft because centerY equals centerX. If width is 120 and badgeSize 18,
    // previewSize is 102 and both previewLeft and previewTop are 60 - 51 = 9.
    this.previewTop = this.centerY - ((this.iconWidth - this.badgeSize) / 2);

    // Width 120 gives strokeUnit 2, so corner radii of 50 and 20.
    this.strokeUnit = this.iconWidth / 60;

    this.largeCornerEffect = new CornerPathEffect(strokeUnit * 25);

    this.smallCornerEffect = new CornerPathEffect(strokeUnit * 10);

    // Width 120 at iconPercent 50 gives iconSize 60.
    this.iconSize = this.iconWidth * config.iconPercent / 100;

    this.titleBaseline = this.iconWidth * 1.25f;

    this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    // onDraw sets this size again before each label, because the badge step leaves the paint at a
    // smaller size.
    this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, config.textSize));

    this.textPaint.setColor(Color.WHITE);

    this.textPaint.setStrokeWidth(5.0f);

    this.textPaint.setTextAlign(Paint.Align.CENTER);

    if (entry != null) {
      // extra must be non-null; a non-folder entry falls to the else branch and uses its own icon.
      if (entry.extra.equals("FOLDER")) {
        // Keeps a reference to the entry's own child list, not a copy.
        this.folderItems = entry.children;

        if (this.folderItems != null) {
          // Multiplying before dividing keeps precision in integer math. previewSize 100 at
          // heightPercent 100 gives previewIconSize 30 and previewDrawSize 38; computing 30 / 100
          // first would give 0.
          int tempSize = this.previewSize * config.heightPercent / 100;

          this.previewIconSize = tempSize * 30 / 100;

          this.previewDrawSize = tempSize * 38 / 100;

          this.loadFolderPreviews(context);
        }
      }
      else {
        this.previewTopLeft = this.loadIcon(context, entry);
      }
    }
  }

  public final void drawPreviewIcon(Canvas canvas, Drawable icon) {
    if (icon != null) {
      // Turns the current angle, previewIconSize and the centre into the point at which the
      // preview is centred.
      int left = (int) ViewUtils2.shiftedCosine(this.angle, this.previewIconSize,
              this.previewIconSize, this.centerX, this.centerX);

      int top = (int) WaveMath.sinScaleOffsetRad(this.angle, this.previewIconSize, this.previewIconSize,
              this.centerY, this.centerY);

      // The left, top and right edges passed are those of a previewDrawSize square centred on that
      // point.
      ViewUtils.drawDrawable(this.previewDrawSize, 2, top, icon, left - this.previewDrawSize / 2,
              top - this.previewDrawSize / 2, left + this.previewDrawSize / 2, canvas);
    }
  }

  /**
   * Slots are tied to list positions: a child with a null label is skipped and its slot keeps
   * whatever it held, and the loop stops at position 4 only if that child is labelled. folderItems
   * must be non-null.
   */
  public final void loadFolderPreviews(Context context) {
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

    // Refreshes the width in case config was replaced without a relayout.
    this.iconHeight = this.iconWidth = config.width;

    this.paint.setStyle(Paint.Style.FILL);

    this.paint.setPathEffect(this.largeCornerEffect);

    this.paint.setStrokeWidth(5.0f);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);

    canvas.drawRect(0, 0, this.iconWidth, this.iconHeight, this.paint);

    // Drawn inset by three stroke units over the theme fill, so only a translucent ring stays
    // visible once the next rectangle covers the middle.
    this.paint.setColor(Color.parseColor("#33FFFFFF"));

    canvas.drawRect(this.strokeUnit * 3, this.strokeUnit * 3, this.iconWidth - (this.strokeUnit * 3),
            this.iconHeight - (this.strokeUnit * 3), this.paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);

    // Theme colour again, inset 5% on each side and five stroke units top and bottom.
    canvas.drawRect(this.iconWidth * 5 / 100.0f, this.strokeUnit * 5, this.iconWidth * 95 / 100.0f,
            this.iconHeight - (this.strokeUnit * 5), this.paint);

    this.paint.setStrokeWidth(this.strokeUnit / 3.0f);
    this.paint.setStyle(Paint.Style.STROKE);

    this.paint.setColor(Color.WHITE);

    this.paint.setPathEffect(this.smallCornerEffect);

    // Three stroked lines at 35%, 51% and 67% of the height
    for (float lineY = this.iconHeight * 35 / 100.0f; lineY <= this.iconHeight * 67 / 100.0f;
            lineY += this.iconHeight * 16 / 100.0f) {
      this.path.reset();

      this.path.moveTo(this.iconWidth * 5 / 100.0f, lineY);

      // Each segment ends at a fixed share of the width, 35%, 65% and 95%, with a helper-computed
      // y built from lineY and its own multiple of the height.
      ViewUtils2.lineToQuotientSum(this.iconHeight * 6, 100.0f, lineY, this.path, this.iconWidth * 35 / 100.0f);

      ViewUtils2.lineToQuotientSum(this.iconHeight * 3, 100.0f, lineY, this.path, this.iconWidth * 65 / 100.0f);

      ViewUtils2.lineToQuotientSum(this.iconHeight * 5, 100.0f, lineY, this.path, this.iconWidth * 95 / 100.0f);

      canvas.drawPath(this.path, this.paint);
    }

    // Cleared so the badge circle, drawn later with this paint, gets no corner effect.
    this.paint.setPathEffect(null);

    if (this.item != null && this.item.extra.equals("FOLDER")) {
      if (this.folderItems != null) {
        // Up to four previews, one on each diagonal around the center
        for (int i = 0; i < this.folderItems.size(); i++) {
          if (this.folderItems.get(i).label != null) {

            if (i == 4) {
              break;

            }

            // Each child position is paired with an angle a quarter turn apart, so the previews
            // land on the four diagonals.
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
      // Width 120 and iconSize 60 give bounds from 30 to 90 on both axes.
      if (this.previewTopLeft != null) {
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

      this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, config.textSize));

      // The field itself is replaced by the shortened text, so later draws start from the
      // shortened version.
      this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, config.width,
              TextUtils.TruncateAt.END);

      // With centre alignment the text is centred on the path's midpoint, x = width / 2.
      canvas.drawTextOnPath(this.title, this.path, 0.0f, 0.0f, this.textPaint);
    }

    if (this.badgeCount != 0) {
      this.paint.setColor(Color.RED);

      this.paint.setStyle(Paint.Style.FILL);

      // The radius is the full badgeSize. With badgeSize 18 and previewLeft 9, the centre is at
      // (102, 18) and the radius 18.
      canvas.drawCircle(this.previewLeft + this.previewSize - (this.badgeSize / 2.0f),
              this.previewTop + (this.badgeSize / 2.0f), this.badgeSize, this.paint);

      this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));

      this.path.reset();

      // The text path runs from 1.5 badge sizes left of the preview's right edge to one badge size
      // past it; with the numbers above, 84 to 129.
      ViewUtils2.moveToProductSum(this.badgeSize, 0.85f, this.previewTop,
              this.path, this.previewLeft + this.previewSize - (this.badgeSize * 1.5f));

      AngleMath.lineToOffset(this.badgeSize, 0.85f, this.previewTop, path,
              this.previewLeft + this.previewSize + this.badgeSize);

      String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint,
              config.width, TextUtils.TruncateAt.END);

      // The midpoint of 84 and 129 is 106.5; the -5 offset moves the centred count to 101.5, near
      // the circle centre at 102.
      canvas.drawTextOnPath(badgeText, this.path, -5.0f, 0.0f, this.textPaint);
    }
  }
}
