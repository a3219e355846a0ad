/*
 * Draws a square launcher icon whose side is deviceProfile.width. It shows either one centred app
 * icon or, when the entry's extra is "FOLDER", up to four child icons placed around the centre,
 * then an optional label below and a red count badge near the top-right. updateLayout turns
 * IconParams into pixel geometry and loads drawables. The setters store new state and call
 * invalidate, and onDraw only reads that state, apart from rewriting angle before each
 * drawPreviewIcon call. topLeftIcon holds both the single-app icon and folder slot 0.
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

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class PlainFolderIcon extends BaseIconView {
  public final Context context;
  public final Paint paint;
  public final Path path;
  /**
   * Used as the badge circle's radius, and also subtracted from width to get previewSize.
   */
  public int badgeSize;
  public int previewSize;
  public int centerY;
  public int iconSize;
  /**
   * previewLeft and previewTop are the top-left corner of the previewSize square centred in the
   * icon; the badge circle and count text are anchored to that square's top-right corner.
   */
  public int previewLeft;
  public int miniIconSize;
  public List<ListEntry> previewItems;
  public ListEntry itemInfo;
  public Drawable topRightIcon, bottomRightIcon;
  public Drawable topLeftIcon, bottomLeftIcon;
  public String title;
  public int previewTop;
  /**
   * Distance from the centre to each folder preview; it is set only when a folder entry has a
   * non-null child list.
   */
  public int previewRadius;
  public float titleBaseline;
  public int badgeCount;
  public TextPaint textPaint;
  public IconParams deviceProfile;
  public int centerX;
  /**
   * Radians for the next drawPreviewIcon call; onDraw sets it per slot, so it only has meaning
   * during a draw.
   */
  public double angle;

  /**
   * itemInfo may be null, in which case updateLayout computes geometry and loads no icon;
   * deviceProfile is dereferenced at once and must not be null.
   */
  public PlainFolderIcon(final Context context, final ListEntry itemInfo,
                         final IconParams deviceProfile) {
    super(context);
    this.angle = 0.0;
    this.badgeCount = 0;
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.path = new Path();
    this.context = context;
    this.deviceProfile = deviceProfile;
    this.itemInfo = itemInfo;
    this.updateLayout(itemInfo, deviceProfile);
  }

  @Override
  public final void setIcon(final Drawable topLeftIcon) {
    this.topLeftIcon = topLeftIcon;
    this.invalidate();
  }

  /**
   * Ignored: the label keeps the TextPaint's default typeface.
   */
  @Override
  public final void setTypeface(final Typeface typeface) {
  }

  @Override
  public final void setTitle(final String title) {
    this.title = title;
    this.invalidate();
  }

  @Override
  public final void setItems(final List<ListEntry> previewItems) {
    if (previewItems == null) {
      return;
    }
    this.previewItems = previewItems;
    this.loadPreviewIcons(this.context);
    this.invalidate();
  }

  @Override
  public final boolean isBadgeEnabled() {
    if (this.itemInfo != null && this.itemInfo.extra.equals("FOLDER")) {
      if (this.previewItems != null) {
        if (this.previewItems.size() >= 4) {
          if (this.topLeftIcon == null || this.topRightIcon == null || this.bottomLeftIcon == null || this.bottomRightIcon == null) {
            return false;
          }
        } else if (this.previewItems.size() == 3) {
          if (this.topLeftIcon == null || this.topRightIcon == null || this.bottomLeftIcon == null) {
            return false;
          }
        } else if (this.previewItems.size() == 2) {
          if (this.topLeftIcon == null || this.topRightIcon == null) {
            return false;
          }
        } else if (this.previewItems.size() == 1) {
          if (this.topLeftIcon == null) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else if (this.topLeftIcon == null) {
      return false;
    }

    return true;
  }

  @Override
  public final void setIconBadgeCount(final int badgeCount) {
    this.badgeCount = badgeCount;
    this.invalidate();
  }

  @Override
  public final void bind(final IconParams deviceProfile, final ListEntry itemInfo) {
    this.deviceProfile = deviceProfile;
    this.itemInfo = itemInfo;
    LauncherUtils.setIconTags(this, itemInfo.label, itemInfo.tag, itemInfo.name, itemInfo.index, itemInfo.extra, itemInfo.group, itemInfo.children, deviceProfile);
    this.updateLayout(itemInfo, deviceProfile);
    this.invalidate();
  }

  @Override
  public int getIconBadgeCount() {
    return this.badgeCount;
  }

  public final Drawable loadIcon(final Context context, final ListEntry itemInfo) {
    // Returns the drawable cached under the entry's compositeKey in LauncherState.drawableCache,
    // looking the key up twice; if the cache or the entry is missing, it loads through
    // LauncherUtils.loadAppIcon with the entry's name and tag.
    return (LauncherState.drawableCache == null || LauncherState.drawableCache.get(itemInfo.compositeKey()) == null) ? LauncherUtils.loadAppIcon(context, itemInfo.name, itemInfo.tag, null, null) : LauncherState.drawableCache.get(itemInfo.compositeKey());
  }

  public final void updateLayout(final ListEntry itemInfo, final IconParams deviceProfile) {
    // centerY is also taken from width, so the drawing area is a width-by-width square.
    this.centerX = deviceProfile.width / 2;
    this.centerY = deviceProfile.width / 2;
    this.badgeSize = AngleMath.scaledPercent(deviceProfile.widthPercent, deviceProfile.width, 100, 15, 100);
    // For width 100 and badgeSize 15, previewSize is 85, and previewLeft and previewTop are both
    // 50 - 42 = 8 after integer division.
    this.previewSize = deviceProfile.width - this.badgeSize;
    this.previewLeft = this.centerX - this.previewSize / 2;
    this.previewTop = this.centerY - (deviceProfile.width - this.badgeSize) / 2;
    // Edge of the single-app icon; width 100 and iconPercent 60 give 60, drawn from 20 to 80 on
    // both axes.
    this.iconSize = deviceProfile.width * deviceProfile.iconPercent / 100;
    // Puts the label a quarter-width below the square, at 125 for width 100.
    this.titleBaseline = (float) deviceProfile.width * 1.25F;
    (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, deviceProfile.textSize));
    // A new TextPaint is built on every layout pass. onDraw here never reapplies these settings
    // for the label, so it relies on them.
    this.textPaint.setColor(Color.WHITE);
    this.textPaint.setStrokeWidth(5.0F);
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    // extra must be non-null whenever itemInfo is. A folder returns before the single-icon branch,
    // so topLeftIcon then comes from its first labelled child, or stays unchanged if the children
    // list is null.
    if (itemInfo != null && itemInfo.extra.equals("FOLDER")) {
      this.previewItems = itemInfo.children;
      if (this.previewItems != null) {
        // With previewSize 85 and heightPercent 100: subIconSize 85, previewRadius 25, miniIconSize
        // 32. Integer division truncates each value.
        final int subIconSize = this.previewSize * deviceProfile.heightPercent / 100;
        this.previewRadius = subIconSize * 30 / 100;
        this.miniIconSize = subIconSize * 38 / 100;
        this.loadPreviewIcons(this.context);
      }
      return;
    }
    if (itemInfo != null) {
      this.topLeftIcon = this.loadIcon(this.context, itemInfo);
    }
  }

  /**
   * Null slots are skipped. The point comes from the angle field, so the caller must set angle
   * first; a miniIconSize box centred on that point goes to ViewUtils.drawDrawable.
   */
  public final void drawPreviewIcon(final Canvas canvas, final Drawable drawable) {
    if (drawable == null) {
      return;
    }
    // Place the icon on a circle of previewRadius around the center, at the current angle.
    final int x = (int) ViewUtils2.shiftedCosine(this.angle, this.previewRadius, this.previewRadius, this.centerX, this.centerX);
    final int y = (int) WaveMath.sinScaleOffsetRad(this.angle, this.previewRadius, this.previewRadius, this.centerY, this.centerY);
    final int size = this.miniIconSize;
    ViewUtils.drawDrawable(size, 2, y, drawable, x - size / 2, y - size / 2, x + size / 2, canvas);
  }

  /**
   * previewItems must be non-null. Index i feeds slot i for i from 0 to 3, and an entry with a
   * null label leaves its slot unchanged; the loop returns at index 4 if that entry has a label.
   */
  public final void loadPreviewIcons(final Context context) {
    for (int i = 0; i < this.previewItems.size(); ++i) {
      if (this.previewItems.get(i).label != null) {
        if (i == 4) {
          return;
        }
        if (i == 0) {
          this.topLeftIcon = this.loadIcon(context, this.previewItems.get(i));
        } else if (i == 1) {
          this.topRightIcon = this.loadIcon(context, this.previewItems.get(i));
        } else if (i == 2) {
          this.bottomLeftIcon = this.loadIcon(context, this.previewItems.get(i));
        } else if (i == 3) {
          this.bottomRightIcon = this.loadIcon(context, this.previewItems.get(i));
        }
      }
    }
  }

  @Override
  public final void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    // Same test as updateLayout: anything other than a "FOLDER" entry draws topLeftIcon centred at
    // iconSize.
    if (this.itemInfo == null || !this.itemInfo.extra.equals("FOLDER")) {
      if (this.topLeftIcon != null) {
        this.topLeftIcon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
        this.topLeftIcon.draw(canvas);
      }
    } else if (this.previewItems != null) {
      // Uses the same slot rules as loadPreviewIcons: index i draws slot i, null-label entries are
      // skipped, and nothing past index 3 is drawn.
      for (int i = 0; i < this.previewItems.size(); ++i) {
        if (this.previewItems.get(i).label != null) {
          if (i == 4) {
            break;
          }
          if (i == 0) {
            // The four angles are 5π/4, 3π/4, -π/4 and π/4 radians, four diagonals a quarter turn
            // apart.
            this.angle = 3.9269908169872414;
            this.drawPreviewIcon(canvas, this.topLeftIcon);
          } else if (i == 1) {
            this.angle = 2.356194490192345;
            this.drawPreviewIcon(canvas, this.topRightIcon);
          } else if (i == 2) {
            this.angle = -0.7853981633974483;
            this.drawPreviewIcon(canvas, this.bottomLeftIcon);
          } else if (i == 3) {
            this.angle = 0.7853981633974483;
            this.drawPreviewIcon(canvas, this.bottomRightIcon);
          }
        }
      }
    }
    if (this.deviceProfile.showLabel && this.title != null) {
      this.path.reset();
      this.path.moveTo(0.0f, this.titleBaseline);
      this.path.lineTo((float) this.deviceProfile.width, this.titleBaseline);
      // With centre alignment, the label is centred on the line from 0 to width. The ellipsized
      // text is stored back into title, so later draws start from the shortened string.
      canvas.drawTextOnPath((this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, this.deviceProfile.width, TextUtils.TruncateAt.END)), this.path, 0.0f, 0.0f, this.textPaint);
    }
    if (this.badgeCount != 0) {
      this.paint.setColor(Color.RED);
      this.paint.setStyle(Paint.Style.FILL);
      // With previewLeft 8, previewSize 85 and badgeSize 15, the centre is (8 + 85 - 7, 8 + 7) =
      // (86, 15) and the radius is 15.
      canvas.drawCircle((float) (this.previewLeft + this.previewSize - this.badgeSize / 2), (float) (this.previewTop + this.badgeSize / 2), (float) this.badgeSize, this.paint);
      // textPaint is shared with the label branch, so its size is put back after the count.
      float labelTextSize = this.textPaint.getTextSize();
      // The count is scaled from 9 with 0 as the second term, whereas the label passes 12 and
      // deviceProfile.textSize.
      this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0f));
      this.path.reset();
      // The count's path runs from 1.5 badgeSizes left of the preview square's right edge to one
      // badgeSize past it. The helpers take factor 0.85 and previewTop for the height, and the -5
      // offset moves the text left along the path.
      ViewUtils2.moveToProductSum(this.badgeSize, 0.85F, this.previewTop, this.path, this.previewLeft + this.previewSize - this.badgeSize * 1.5F);
      AngleMath.lineToOffset(this.badgeSize, 0.85F, this.previewTop, this.path, this.previewLeft + this.previewSize + this.badgeSize);
      canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, this.deviceProfile.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
      this.textPaint.setTextSize(labelTextSize);
    }
  }
}
