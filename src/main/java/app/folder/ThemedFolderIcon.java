/*
 * Draws a round launcher icon that shows one app icon or up to four folder previews, framed by an
 * outline circle and a set of themed arc segments at several radii and stroke widths. updateLayout
 * derives every radius and stroke from IconParams.width and fills up to four icon slots through
 * loadIcon. The draw pass reuses one Paint and one RectF, resetting width and bounds before each
 * group of arcs, then draws the icons, the label and the optional red badge. bind and the setters
 * change state and invalidate, and the next draw reads the shared fields.
 */
package app.folder;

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

public final class ThemedFolderIcon extends BaseIconView {
  public final Context context;
  public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Path labelPath = new Path();
  public final RectF arcBounds = new RectF();
  public TextPaint labelPaint;
  public int centerX;
  public int centerY;
  public int badgeSize;
  public int contentWidth;
  public int contentLeft;
  public int contentTop;
  public int iconSize;
  public int thickStroke;
  public int ringGap;
  public int strokeOffset;
  public int outerRadius;
  public int innerRadius;
  public int thinStroke;
  public int outlineStroke;
  public int previewIconSize;
  public int previewRadius;
  /**
   * Written by onDraw immediately before each drawPreviewIcon call, which reads it as its angle.
   */
  public double previewAngle = 0.0;
  public String themeColor;
  public float labelY;
  public String label;
  public Drawable firstIcon;
  public Drawable secondIcon;
  public Drawable thirdIcon;
  public Drawable fourthIcon;
  public List<ListEntry> previewItems;
  public int badgeCount = 0;
  public IconParams iconConfig;
  public ListEntry itemInfo;

  /**
   * context is assigned before updateLayout, which uses it for text sizing and icon loading.
   */
  public ThemedFolderIcon(Context c, ListEntry item, IconParams p) {
    super(c);
    this.context = c;
    this.iconConfig = p;
    this.itemInfo = item;
    // themeColor is read only here. bind swaps iconConfig but not this field, so the
    // rings keep the colour from construction.
    this.themeColor = p.themeColor;
    this.updateLayout(item, p);
  }

  @Override
  public final void setIcon(Drawable icon) {
    this.firstIcon = icon;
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
      this.previewItems = items;
      this.loadPreviewIcons(this.context);
      this.invalidate();
    }
  }

  /**
   * The required slots follow the list size: four or more children need all four slots, and an
   * empty or null list gives false. extra must be non-null.
   */
  @Override
  public final boolean isBadgeEnabled() {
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
    this.badgeCount = count;
    this.invalidate();
  }

  @Override
  public final void bind(IconParams p, ListEntry item) {
    this.iconConfig = p;
    this.itemInfo = item;
    // item is read without a null check, so bind requires a non-null item.
    LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, p);
    this.updateLayout(item, p);
    this.invalidate();
  }

  @Override
  public int getIconBadgeCount() {
    return this.badgeCount;
  }

  /**
   * A cached drawable under compositeKey is returned first. Otherwise the icon is loaded by name
   * and tag.
   */
  public final Drawable loadIcon(Context context, ListEntry info) {
    if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(info.compositeKey()) != null) {
      return LauncherState.drawableCache.get(info.compositeKey());
    } else {
      return LauncherUtils.loadAppIcon(context, info.name, info.tag, null, null);
    }
  }

  public final void updateLayout(ListEntry item, IconParams p) {
    this.centerX = p.width / 2;
    this.centerY = p.width / 2;
    this.badgeSize = AngleMath.scaledPercent(p.widthPercent, p.width, 100, 15, 100);
    this.contentWidth = p.width - this.badgeSize;
    this.contentLeft = this.centerX - this.contentWidth / 2;
    this.contentTop = this.centerY - (p.width - this.badgeSize) / 2;
    this.iconSize = p.iconPercent * p.width / 100;
    this.labelY = (float)p.width * 1.25F;
    // All ring metrics scale from ringGap. Width 300 gives ringGap 10, outerRadius 140,
    // strokeOffset 5, thickStroke 20, thinStroke 3, outlineStroke 2 and innerRadius 120. Integer
    // division truncates, so a width under 30 makes every one of these zero.
    this.ringGap = p.width / 30;
    this.outerRadius = this.centerX - this.ringGap;
    this.strokeOffset = this.ringGap / 2;
    this.thickStroke = this.ringGap * 2;
    this.thinStroke = this.ringGap / 3;
    this.outlineStroke = this.ringGap / 5;
    this.innerRadius = this.outerRadius - this.thickStroke;
    // A new paint on every call, built from the current params.
    this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, p.textSize));
    this.labelPaint.setColor(Color.WHITE);
    this.labelPaint.setStrokeWidth(5.0F);
    this.labelPaint.setTextAlign(Paint.Align.CENTER);
    if (item != null && item.extra.equals("FOLDER")) {
      this.previewItems = item.children;
      if (this.previewItems != null) {
        // Preview metrics change only when children is non-null. Slots are overwritten and never
        // cleared, so a shorter list keeps icons in its higher slots.
        int previewSize = this.contentWidth * p.heightPercent / 100;
        this.previewRadius = previewSize * 30 / 100;
        this.previewIconSize = previewSize * 38 / 100;
        this.loadPreviewIcons(this.context);
      }
    } else {
      if (item != null) {
        this.firstIcon = this.loadIcon(this.context, item);
      }
    }

  }

  /**
   * Finds the icon centre from previewAngle, previewRadius and the view centre through the helper
   * calls, then hands bounds sized by previewIconSize to ViewUtils.drawDrawable. A null icon draws
   * nothing.
   */
  public final void drawPreviewIcon(Canvas canvas, Drawable icon) {
    if (icon != null) {
      int x = (int) ViewUtils2.shiftedCosine(this.previewAngle, this.previewRadius, this.previewRadius, this.centerX, this.centerX);
      int y = (int)WaveMath.sinScaleOffsetRad(this.previewAngle, this.previewRadius, this.previewRadius, this.centerY, this.centerY);
      ViewUtils.drawDrawable(this.previewIconSize, 2, y, icon, x - this.previewIconSize / 2, y - this.previewIconSize / 2, x + this.previewIconSize / 2, canvas);
    }

  }

  /**
   * previewItems must be non-null. The list index chooses the slot, so an entry with a null label
   * leaves its slot as it was, and indices of four and above fill nothing.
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
    // Recomputed from outerRadius and thickStroke on every draw, giving the same value
    // updateLayout set.
    this.innerRadius = this.outerRadius - this.thickStroke;
    Paint paint = this.circlePaint;
    String color = this.themeColor;
    // The outline colour is built with a "#80" builder and the arcs with a "#" builder, both from
    // themeColor.
    StringBuilder colorBuilder = ViewHelper.newBuilder("#80");
    ViewHelper.setColorFromBuilder(colorBuilder, color, paint);
    // The style is reset to STROKE on each draw because the badge step leaves circlePaint set to
    // FILL and red.
    this.circlePaint.setStyle(Paint.Style.STROKE);
    this.circlePaint.setStrokeWidth((float)this.outlineStroke);
    // Width 300 gives an outline radius of 145 with stroke 2.
    canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)(this.outerRadius + this.strokeOffset), this.circlePaint);
    paint = this.circlePaint;
    color = this.themeColor;
    colorBuilder = ViewHelper.newBuilder("#");
    ViewHelper.setColorFromBuilder(colorBuilder, color, paint);
    this.circlePaint.setStrokeWidth((float)this.thickStroke);
    // These bounds have radius innerRadius plus ringGap, 130 at width 300, stroked 20 wide.
    // drawArc measures degrees clockwise from the positive x axis, so the arcs cover -10° to 55°
    // and 90° to 135°, open because useCenter is false.
    this.arcBounds.set((float)(this.centerX - this.innerRadius - this.ringGap), (float)(this.centerY - this.innerRadius - this.ringGap), (float)(this.centerX + this.innerRadius + this.ringGap), (float)(this.centerY + this.innerRadius + this.ringGap));
    canvas.drawArc(this.arcBounds, -10.0F, 65.0F, false, this.circlePaint);
    canvas.drawArc(this.arcBounds, 90.0F, 45.0F, false, this.circlePaint);
    // Radius innerRadius plus strokeOffset, 125 at width 300, stroked ringGap wide. The 60° to 80°
    // arc lies inside the 55° to 100° one, and the third runs on from 100° to 120°.
    this.arcBounds.set((float)(this.centerX - this.innerRadius - this.strokeOffset), (float)(this.centerY - this.innerRadius - this.strokeOffset), (float)(this.centerX + this.innerRadius + this.strokeOffset), (float)(this.centerY + this.innerRadius + this.strokeOffset));
    this.circlePaint.setStrokeWidth((float)this.ringGap);
    canvas.drawArc(this.arcBounds, 55.0F, 45.0F, false, this.circlePaint);
    canvas.drawArc(this.arcBounds, 60.0F, 20.0F, false, this.circlePaint);
    canvas.drawArc(this.arcBounds, 100.0F, 20.0F, false, this.circlePaint);
    // The left edge is centre minus innerRadius, ringGap and strokeOffset, which is 15 at width
    // 300. The other three edges come from ViewHelper.subtractAll and WaveMath.sumFour with the
    // same four values. The arc runs from 120° to 220°.
    this.arcBounds.set((float)(this.centerX - this.innerRadius - this.ringGap - this.strokeOffset), ViewHelper.subtractAll(this.centerY, this.innerRadius, this.ringGap, this.strokeOffset), WaveMath.sumFour(this.centerX, this.innerRadius, this.ringGap, this.strokeOffset), WaveMath.sumFour(this.centerY, this.innerRadius, this.ringGap, this.strokeOffset));
    this.circlePaint.setStrokeWidth((float)this.ringGap);
    canvas.drawArc(this.arcBounds, 120.0F, 100.0F, false, this.circlePaint);
    this.circlePaint.setStrokeWidth((float)this.thinStroke);
    // A thin arc on innerRadius itself, 120 at width 300, from 180° to 270°.
    this.arcBounds.set((float)(this.centerX - this.innerRadius), (float)(this.centerY - this.innerRadius), (float)(this.centerX + this.innerRadius), (float)(this.centerY + this.innerRadius));
    canvas.drawArc(this.arcBounds, 180.0F, 90.0F, false, this.circlePaint);
    // The same thick radius-130 bounds as before, here for two short arcs at 250° to 260° and 300°
    // to 330°.
    this.arcBounds.set((float)(this.centerX - this.innerRadius - this.ringGap), (float)(this.centerY - this.innerRadius - this.ringGap), (float)(this.centerX + this.innerRadius + this.ringGap), (float)(this.centerY + this.innerRadius + this.ringGap));
    this.circlePaint.setStrokeWidth((float)this.thickStroke);
    canvas.drawArc(this.arcBounds, 250.0F, 10.0F, false, this.circlePaint);
    canvas.drawArc(this.arcBounds, 300.0F, 30.0F, false, this.circlePaint);
    // Reuses the bounds built for the 120° arc and adds arcs at 260° to 300° and 330° to 360°.
    this.arcBounds.set((float)(this.centerX - this.innerRadius - this.ringGap - this.strokeOffset), ViewHelper.subtractAll(this.centerY, this.innerRadius, this.ringGap, this.strokeOffset), WaveMath.sumFour(this.centerX, this.innerRadius, this.ringGap, this.strokeOffset), WaveMath.sumFour(this.centerY, this.innerRadius, this.ringGap, this.strokeOffset));
    this.circlePaint.setStrokeWidth((float)this.ringGap);
    canvas.drawArc(this.arcBounds, 260.0F, 40.0F, false, this.circlePaint);
    canvas.drawArc(this.arcBounds, 330.0F, 30.0F, false, this.circlePaint);
    // extra must be non-null, since equals is called on it.
    if (this.itemInfo != null && this.itemInfo.extra.equals("FOLDER")) {
      if (this.previewItems != null) {

        // Up to four preview icons, placed on the diagonals around the centre.
        for(int i = 0; i < this.previewItems.size(); ++i) {
          if (this.previewItems.get(i).label != null) {
            if (i == 4) {
              break;
            }

            if (i == 0) {
              // The angles are 225°, 135°, -45° and 45° in radians, one diagonal per slot.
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
      // The icon is centred with side iconSize. iconPercent 50 at width 300 gives bounds 75 to
      // 225.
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
      // The truncated text replaces label, so it stays shortened until setTitle is called again.
      this.label = (String) TextUtils.ellipsize(this.label, this.labelPaint, (float) this.iconConfig.width, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(this.label, this.labelPath, 0.0F, 0.0F, this.labelPaint);
    }

    if (this.badgeCount != 0) {
      // -65536 is opaque red in ARGB.
      this.circlePaint.setColor(-65536);
      this.circlePaint.setStyle(Paint.Style.FILL);
      // The circle has radius badgeSize and is centred half a badge in from the top-right corner
      // of the content square.
      canvas.drawCircle((this.contentLeft + this.contentWidth - (float)this.badgeSize / 2.0F), (float)this.contentTop + (float)this.badgeSize / 2.0F, (float)this.badgeSize, this.circlePaint);
      // The 12-based label size is saved before switching to the 9-based badge size and restored
      // afterwards, so the next label draw is unaffected.
      float labelTextSize = this.labelPaint.getTextSize();
      this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
      this.labelPath.reset();
      // The path spans from the content's right edge minus 1.5 badge widths to one badge width
      // past that edge. Its height comes from the helper calls with badgeSize, 0.85 and
      // contentTop.
      ViewUtils2.moveToProductSum((float)this.badgeSize, 0.85F, this.contentTop, this.labelPath, (float)(this.contentLeft + this.contentWidth) - 1.5F * (float)this.badgeSize);
      AngleMath.lineToOffset(this.badgeSize, 0.85F, this.contentTop, this.labelPath, this.contentLeft + this.contentWidth + this.badgeSize);
      String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.labelPaint, (float) this.iconConfig.width, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(badgeText, this.labelPath, -5.0F, 0.0F, this.labelPaint);
      this.labelPaint.setTextSize(labelTextSize);
    }

  }

}
