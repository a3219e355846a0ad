/*
 * Draws a round launcher icon that shows either one app icon or, for entries whose extra is
 * "FOLDER", up to four child icons on the diagonals inside a grey disc with a themed ring. The
 * constructor and bind both go through updateLayout, which derives every size from
 * IconParams.width and fills up to four icon slots through loadIcon. The draw pass reads that
 * shared geometry and the slots, then adds the label along a horizontal path and, when badgeCount
 * is nonzero, a red badge with the count. setItems, setIcon, setTitle and setIconBadgeCount change
 * state and invalidate, so the next draw shows the change.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class FolderIcon extends BaseIconView {
  public final Context context;
  public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Path labelPath = new Path();
  public TextPaint labelPaint;
  public int centerX;
  public int centerY;
  public int badgeSize;
  public int contentWidth;
  public int contentLeft;
  public int contentTop;
  public int iconSize;
  public int previewIconSize;
  public int previewRadius;
  /**
   * Shared with drawPreviewIcon, which reads it instead of taking an angle argument. onDraw must
   * therefore assign it just before each drawPreviewIcon call.
   */
  public double previewAngle = 0.0;
  public float ringInset;
  public float labelY;
  public String label;
  /**
   * Serves as the only icon for non-folder entries and as the first preview slot for folders. The
   * other three slots are filled only for folders.
   */
  public Drawable firstIcon;
  public Drawable secondIcon;
  public Drawable thirdIcon;
  public Drawable fourthIcon;
  public List<ListEntry> previewItems;
  public int badgeCount = 0;
  public IconParams iconConfig;
  public ListEntry itemInfo;

  /**
   * context is assigned before updateLayout runs, because updateLayout reads this.context for the
   * text size and for icon loading.
   */
  public FolderIcon(final Context c, ListEntry item, IconParams p) {
    super(c);
    this.context = c;
    this.iconConfig = p;
    this.itemInfo = item;
    this.updateLayout(item, p);
  }

  @Override
  public final void setIcon(Drawable icon) {
    // For a folder this replaces the first preview icon until loadPreviewIcons runs again.
    this.firstIcon = icon;
    this.invalidate();
  }

  /**
   * The typeface is ignored, so the label keeps the default typeface of the TextPaint made in
   * updateLayout.
   */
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
    // A null list is ignored and the old one is kept. The preview radius and icon size stay as
    // last computed by updateLayout.
    if (items != null) {
      this.previewItems = items;
      this.loadPreviewIcons(this.context);
      this.invalidate();
    }
  }

  @Override
  public final boolean isBadgeEnabled() {
    // For folders this is true only when every slot the list size calls for is loaded: three
    // children need slots one to three, and more than four need all four. An empty or null list
    // gives false. extra must be non-null, since equals is called on it.
    if (this.itemInfo != null && this.itemInfo.extra.equals("FOLDER")) {
      if (this.previewItems != null) {
        if (this.previewItems.size() >= 4) {
          return this.firstIcon != null && this.secondIcon != null && this.thirdIcon != null && this.fourthIcon != null;
        } else if (this.previewItems.size() == 3) {
          return this.firstIcon != null && this.secondIcon != null && this.thirdIcon != null;
        } else if (this.previewItems.size() == 2) {
          return this.firstIcon != null && this.secondIcon != null;
        } else {
          return this.previewItems.size() == 1 ? this.firstIcon != null : false;
        }
      } else {
        return false;
      }
    } else {
      return this.firstIcon != null;
    }
  }

  @Override
  public final void setIconBadgeCount(int count) {
    // Zero hides the badge at draw time. Any other value, negative included, draws it.
    this.badgeCount = count;
    this.invalidate();
  }

  @Override
  public final void bind(IconParams p, ListEntry item) {
    this.iconConfig = p;
    this.itemInfo = item;
    // item is dereferenced here without a check, so bind needs a non-null item even though
    // updateLayout tolerates null.
    LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, p);
    this.updateLayout(item, p);
    this.invalidate();
  }

  @Override
  public int getIconBadgeCount() {
    return this.badgeCount;
  }

  public final Drawable loadIcon(Context context, ListEntry info) {
    // A cache hit under the entry's compositeKey wins. Otherwise the icon is loaded by name and
    // tag.
    if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(info.compositeKey()) != null) {
      return LauncherState.drawableCache.get(info.compositeKey());
    } else {
      return LauncherUtils.loadAppIcon(context, info.name, info.tag, null, null);
    }
  }

  public final void updateLayout(ListEntry item, IconParams p) {
    // Both centre coordinates come from width, so the layout is square. For width 200 the centre
    // is (100, 100).
    this.centerX = p.width / 2;
    this.centerY = p.width / 2;
    // badgeSize is reserved for the badge and contentWidth is what remains. If badgeSize is 30 at
    // width 200, contentWidth is 170 and contentLeft and contentTop are both 15. ringInset is 10
    // and iconPercent 50 gives iconSize 100.
    this.badgeSize = AngleMath.scaledPercent(p.widthPercent, p.width, 100, 15, 100);
    this.contentWidth = p.width - this.badgeSize;
    this.ringInset = (float)p.width / 20.0F;
    this.contentLeft = this.centerX - this.contentWidth / 2;
    this.contentTop = this.centerY - (p.width - this.badgeSize) / 2;
    this.iconSize = p.iconPercent * p.width / 100;
    // Width 200 puts the label baseline at 250, below the square icon area.
    this.labelY = (float)p.width * 1.25F;
    // A new paint on every call.
    this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, p.textSize));
    this.labelPaint.setColor(Color.WHITE);
    this.labelPaint.setStrokeWidth(5.0F);
    this.labelPaint.setTextAlign(Paint.Align.CENTER);
    // Preview metrics are only recomputed when children is non-null. Example: contentWidth 170 and
    // heightPercent 100 give previewSize 170, radius 51 and icon size 64. Slots are overwritten,
    // never cleared, so slots past a shorter list keep earlier icons.
    if (item != null && item.extra.equals("FOLDER")) {
      this.previewItems = item.children;
      if (this.previewItems != null) {
        int previewSize = this.contentWidth * p.heightPercent / 100;
        this.previewRadius = previewSize * 30 / 100;
        this.previewIconSize = previewSize * 38 / 100;
        this.loadPreviewIcons(this.context);
      }
    } else {
      // A null item changes no icon slot.
      if (item != null) {
        this.firstIcon = this.loadIcon(this.context, item);
      }
    }

  }

  /**
   * Finds the icon centre from previewAngle, previewRadius and the view centre through the helper
   * calls. It then passes the icon and bounds built from that centre and previewIconSize to
   * ViewUtils.drawDrawable. A null icon draws nothing.
   */
  public final void drawPreviewIcon(Canvas canvas, Drawable icon) {
    if (icon != null) {
      int x = (int) ViewUtils2.shiftedCosine(this.previewAngle, this.previewRadius, this.previewRadius, this.centerX, this.centerX);
      int y = (int)WaveMath.sinScaleOffsetRad(this.previewAngle, this.previewRadius, this.previewRadius, this.centerY, this.centerY);
      ViewUtils.drawDrawable(this.previewIconSize, 2, y, icon, x - this.previewIconSize / 2, y - this.previewIconSize / 2, x + this.previewIconSize / 2, canvas);
    }

  }

  /**
   * previewItems must be non-null. The list index, not the number loaded, chooses the slot, so
   * labels [A, null, C] fill slots one and three and leave slot two as it was. Indices of four and
   * above match no slot.
   */
  public final void loadPreviewIcons(Context context) {

    for(int i = 0; i < this.previewItems.size(); ++i) {
      if (this.previewItems.get(i).label != null) {
        if (i == 4) {
          break;
        }

        if (i == 0) {
          this.firstIcon = this.loadIcon(context, this.previewItems.get(i));
        } else if (i == 1) {
          this.secondIcon = this.loadIcon(context, this.previewItems.get(i));
        } else if (i == 2) {
          this.thirdIcon = this.loadIcon(context, this.previewItems.get(i));
        } else if (i == 3) {
          this.fourthIcon = this.loadIcon(context, this.previewItems.get(i));
        }
      }
    }

  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.circlePaint.setStyle(Paint.Style.FILL);
    // Colour and style are set again on every draw because the badge step leaves circlePaint red
    // and filled.
    this.circlePaint.setColor(Color.parseColor("#444444"));
    canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.centerX - this.ringInset, this.circlePaint);
    this.circlePaint.setStyle(Paint.Style.STROKE);
    // The ring is stroked on the same radius as the disc. Width 200 gives radius 90 and stroke 5.
    this.circlePaint.setStrokeWidth((float)this.iconConfig.width / 40.0F);
    Paint paint = this.circlePaint;
    String color = this.iconConfig.themeColor;
    // The ring colour comes from ViewHelper, given a "#" builder and themeColor. It is applied to
    // circlePaint before the stroke.
    StringBuilder colorBuilder = ViewHelper.newBuilder("#");
    ViewHelper.setColorFromBuilder(colorBuilder, color, paint);
    canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.centerX - this.ringInset, this.circlePaint);
    // extra must be non-null here, since equals is called on it.
    if (this.itemInfo != null && this.itemInfo.extra.equals("FOLDER")) {
      if (this.previewItems != null) {

        // Up to four preview icons, placed on the diagonals around the centre.
        for(int i = 0; i < this.previewItems.size(); ++i) {
          if (this.previewItems.get(i).label != null) {
            if (i == 4) {
              break;
            }

            if (i == 0) {
              // The angles are 225°, 135°, -45° and 45° in radians. A null-label entry leaves its
              // diagonal empty.
              this.previewAngle = 3.9269908169872414;
              this.drawPreviewIcon(canvas, this.firstIcon);
            } else if (i == 1) {
              this.previewAngle = 2.356194490192345;
              this.drawPreviewIcon(canvas, this.secondIcon);
            } else if (i == 2) {
              this.previewAngle = -0.7853981633974483;
              this.drawPreviewIcon(canvas, this.thirdIcon);
            } else if (i == 3) {
              this.previewAngle = 0.7853981633974483;
              this.drawPreviewIcon(canvas, this.fourthIcon);
            }
          }
        }
      }
    } else if (this.firstIcon != null) {
      // The icon is centred with side iconSize. iconSize 100 at centre 100 gives bounds 50 to 150.
      int left = this.centerX - this.iconSize / 2;
      int top = this.centerY - this.iconSize / 2;
      int right = this.centerX + this.iconSize / 2;
      int bottom = this.centerY + this.iconSize / 2;
      this.firstIcon.setBounds(left, top, right, bottom);
      this.firstIcon.draw(canvas);
    }

    if (this.iconConfig.showLabel && this.label != null) {
      this.labelPath.reset();
      this.labelPath.moveTo(0.0F, this.labelY);
      this.labelPath.lineTo((float) this.iconConfig.width, this.labelY);
      // The truncated text is stored back into label, so it stays shortened until setTitle is
      // called again.
      this.label = (String) TextUtils.ellipsize(this.label, this.labelPaint, (float) this.iconConfig.width, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(this.label, this.labelPath, 0.0F, 0.0F, this.labelPaint);
    }

    if (this.badgeCount != 0) {
      // -65536 is opaque red in ARGB.
      this.circlePaint.setColor(-65536);
      this.circlePaint.setStyle(Paint.Style.FILL);
      // Centred half a badge in from the top-right corner of the content square, with radius
      // badgeSize. Width 200 and badgeSize 30 give centre (170, 30) and radius 30.
      canvas.drawCircle((this.contentLeft + this.contentWidth - (float)this.badgeSize / 2.0F), (float)this.contentTop + (float)this.badgeSize / 2.0F, (float)this.badgeSize, this.circlePaint);
      // The label size is saved and restored after the badge text, so the 9-unit badge size does
      // not carry over to the next label draw.
      float labelTextSize = this.labelPaint.getTextSize();
      this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
      this.labelPath.reset();
      // The badge text path starts at the content's right edge minus 1.5 badge widths and ends one
      // badge width past that edge. For contentRight 185 and badgeSize 30 that is 140 to 215, with
      // the text shifted 5 to the left.
      ViewUtils2.moveToProductSum((float)this.badgeSize, 0.85F, this.contentTop, this.labelPath, (float)(this.contentLeft + this.contentWidth) - 1.5F * (float)this.badgeSize);
      AngleMath.lineToOffset(this.badgeSize, 0.85F, this.contentTop, this.labelPath, this.contentLeft + this.contentWidth + this.badgeSize);
      String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.labelPaint, (float) this.iconConfig.width, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(badgeText, this.labelPath, -5.0F, 0.0F, this.labelPaint);
      this.labelPaint.setTextSize(labelTextSize);
    }

  }

}
