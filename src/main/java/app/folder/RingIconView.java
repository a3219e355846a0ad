/*
 * Draws a launcher icon as a black disc framed by concentric arc segments in the theme color,
 * holding either one app icon or, for a "FOLDER" entry, up to four child mini icons, plus an
 * optional label and a count badge. The constructor and bind both run initLayout, which derives
 * stroke widths, radii, icon and badge sizes from settings.width and loads drawables through
 * loadIcon. loadIcon uses the shared cache first. onDraw recomputes the arc radius, paints the
 * ring groups in a fixed order, and then draws the icons, the label and the badge on top. The
 * setters change one field and invalidate.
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

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

/**
 * themeColor is read once in the constructor; bind replaces settings but not themeColor, so the
 * ring keeps the first theme while the label and badge follow the new settings.
 */
public final class RingIconView extends BaseIconView {
    public TextPaint labelPaint;
    public String label;
    public ListEntry item;
    public List<ListEntry> folderItems;
    public IconParams settings;
    /**
     * Folder slots filled by list position 0 to 3; a plain entry uses only mainIcon.
     */
    public Drawable mainIcon;
    public Drawable secondIcon;
    public Drawable thirdIcon;
    public Drawable fourthIcon;
    public final Context context;
    public int iconSize;
    public int ringRadius;
    public int arcRadius;
    /**
     * strokeUnit is width / 30, and the other widths and radii derive from it in initLayout, all
     * as whole pixels.
     */
    public int strokeUnit;
    public int thinStroke;
    public int hairlineStroke;
    public int thickStroke;
    public int halfStrokeUnit;
    public int badgeDiameter;
    /**
     * Side of the square left after removing the badge diameter; the badge is anchored at that
     * square's top-right corner.
     */
    public int badgeAreaWidth;
    public int centerX;
    public int centerY;
    public int iconOriginX;
    public int iconOriginY;
    public float labelOffsetY;
    /**
     * A single rectangle reset before each arc group in onDraw, so drawing allocates no
     * rectangles.
     */
    public RectF arcBounds;
    public final Path textPath;
    /**
     * Set by onDraw just before each drawMiniIcon call, which reads it as the slot angle in
     * radians.
     */
    public double drawAngle;
    public int miniIconOffset;
    public int miniIconSize;
    public int badgeCountValue;
    /**
     * Shared by the disc, the ring and the badge; each step sets the color, style and width it
     * needs.
     */
    public final Paint fillPaint;
    public final String themeColor;

    /**
     * Defaults are set before initLayout runs; this is the only place themeColor is taken from
     * settings.
     */
    public RingIconView(Context context, ListEntry entry, IconParams settings) {
        super(context);
        this.drawAngle = 0.0D;
        this.textPath = new Path();
        this.badgeCountValue = 0;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        this.settings = settings;
        this.item = entry;
        this.themeColor = settings.themeColor;
        this.initLayout(entry, settings);
    }

    /**
     * A plain entry needs mainIcon; a folder needs its first min(size, 4) slots filled, and a null
     * or empty child list gives false.
     */
    @Override
    public final boolean isBadgeEnabled() {
        if (this.item != null && this.item.extra.equals("FOLDER")) {
            if (this.folderItems == null) {
                return false;
            } else if (this.folderItems.size() >= 4) {
                return this.mainIcon != null && this.secondIcon != null && this.thirdIcon != null && this.fourthIcon != null;
            } else if (this.folderItems.size() == 3) {
                return this.mainIcon != null && this.secondIcon != null && this.thirdIcon != null;
            } else if (this.folderItems.size() == 2) {
                return this.mainIcon != null && this.secondIcon != null;
            } else if (this.folderItems.size() == 1) {
                return this.mainIcon != null;
            } else {
                return false;
            }
        } else {
            return this.mainIcon != null;
        }
    }

    /**
     * entry must not be null, since its fields are read before initLayout rebuilds sizes and
     * icons.
     */
    @Override
    public final void bind(IconParams settings, ListEntry entry) {
        this.settings = settings;
        this.item = entry;
        LauncherUtils.setIconTags(this, entry.label, entry.tag, entry.name, entry.index, entry.extra, entry.group, entry.children, settings);
        this.initLayout(entry, settings);
        this.invalidate();
    }

    @Override
    public final void setTitle(String title) {
        this.label = title;
        this.invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list is ignored, keeping the previous children and icons.
        if (items != null) {
            this.folderItems = items;
            this.loadFolderIcons(this.context);
            this.invalidate();
        }

    }

    @Override
    public final void setIcon(Drawable icon) {
        this.mainIcon = icon;
        this.invalidate();
    }

    @Override
    public final void setIconBadgeCount(int count) {
        this.badgeCountValue = count;
        this.invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return this.badgeCountValue;
    }

    /**
     * Ignored, so labelPaint keeps its default typeface.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * Uses the cache entry for compositeKey when there is one; otherwise loads the app icon by
     * name and tag.
     */
    public final Drawable loadIcon(Context context, ListEntry entry) {
        return LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null ? LauncherState.drawableCache.get(entry.compositeKey()) : LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
    }

    public final void initLayout(ListEntry entry, IconParams settings) {
        // Both centres use the width, so the view is treated as square.
        this.centerX = settings.width / 2;
        this.centerY = settings.width / 2;
        // Example: width 120 gives strokeUnit 4, halfStrokeUnit 2, thinStroke 1, hairlineStroke 0,
        // thickStroke 8 and ringRadius 56; any width under 30 makes every stroke 0.
        this.strokeUnit = settings.width / 30;
        this.halfStrokeUnit = this.strokeUnit / 2;
        this.thinStroke = this.strokeUnit / 3;
        // Below width 150 this is 0, which Paint draws as a one-pixel hairline.
        this.hairlineStroke = this.strokeUnit / 5;
        this.thickStroke = this.strokeUnit * 2;
        this.ringRadius = this.centerX - this.strokeUnit;
        this.arcBounds = new RectF();
        this.badgeDiameter = AngleMath.scaledPercent(settings.widthPercent, settings.width, 100, 15, 100);
        // Example: width 120 and badgeDiameter 18 give 102, and iconOriginX = iconOriginY = 60 -
        // 51 = 9.
        this.badgeAreaWidth = settings.width - this.badgeDiameter;
        this.iconOriginX = this.centerX - this.badgeAreaWidth / 2;
        this.iconOriginY = this.centerY - (settings.width - this.badgeDiameter) / 2;
        this.iconSize = settings.iconPercent * settings.width / 100;
        // 1.25 times the width, e.g. 150 for width 120, so the label sits below the ring.
        this.labelOffsetY = (float) settings.width * 1.25F;
        // A new paint on each layout resets any text size left by the badge step.
        this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, settings.textSize));
        this.labelPaint.setColor(Color.WHITE);
        this.labelPaint.setStrokeWidth(5.0F);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        // Folders take mainIcon from the first child; only a non-folder entry loads its own icon.
        if (entry != null && entry.extra.equals("FOLDER")) {
            this.folderItems = entry.children;
            if (this.folderItems != null) {
                // Example: badgeAreaWidth 102 and heightPercent 80 give availableSpace 81,
                // miniIconOffset 24 and miniIconSize 30.
                int availableSpace = this.badgeAreaWidth * settings.heightPercent / 100;
                this.miniIconOffset = availableSpace * 30 / 100;
                this.miniIconSize = availableSpace * 38 / 100;
                this.loadFolderIcons(this.context);
            }
        } else if (entry != null) {
            this.mainIcon = this.loadIcon(this.context, entry);
        }

    }

    public final void drawMiniIcon(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            // The slot centre comes from drawAngle, the offset radius miniIconOffset and the view
            // centre; the drawable fills a miniIconSize square around it.
            int miniX = (int) ViewUtils2.shiftedCosine(this.drawAngle, this.miniIconOffset, this.miniIconOffset, this.centerX, this.centerX);
            int miniY = (int) WaveMath.sinScaleOffsetRad(this.drawAngle, this.miniIconOffset, this.miniIconOffset, this.centerY, this.centerY);
            ViewUtils.drawDrawable(this.miniIconSize, 2, miniY, drawable, miniX - this.miniIconSize / 2, miniY - this.miniIconSize / 2, miniX + this.miniIconSize / 2, canvas);
        }

    }

    /**
     * The slot is the list position: a child with a null label leaves its slot unchanged, and
     * positions past 3 load nothing. folderItems must be non-null.
     */
    public final void loadFolderIcons(Context context) {
        for (int i = 0; i < this.folderItems.size(); ++i) {
            if (this.folderItems.get(i).label != null) {
                if (i == 4) {
                    return;
                }

                if (i == 0) {
                    this.mainIcon = this.loadIcon(context, this.folderItems.get(i));
                } else if (i == 1) {
                    this.secondIcon = this.loadIcon(context, this.folderItems.get(i));
                } else if (i == 2) {
                    this.thirdIcon = this.loadIcon(context, this.folderItems.get(i));
                } else if (i == 3) {
                    this.fourthIcon = this.loadIcon(context, this.folderItems.get(i));
                }
            }
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw, e.g. 56 - 8 = 48.
        this.arcRadius = this.ringRadius - this.thickStroke;
        // Black is set again here because the badge may have left the paint red. With a FILL
        // style, a full 360-degree sweep fills the whole oval, whose radius is arcRadius +
        // thickStroke, which equals ringRadius.
        this.fillPaint.setColor(Color.BLACK);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.arcBounds.set(this.centerX - this.arcRadius - this.thickStroke, this.centerY - this.arcRadius - this.thickStroke, this.centerX + this.arcRadius + this.thickStroke, this.centerY + this.arcRadius + this.thickStroke);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.fillPaint);
        // A themed hairline ring just outside the disc, at ringRadius + halfStrokeUnit, 58 in the
        // example.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.themeColor, this.fillPaint);
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStrokeWidth((float) this.hairlineStroke);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.ringRadius + this.halfStrokeUnit), this.fillPaint);
        // The remaining groups share the "#" builder color. Each group resets arcBounds to a
        // concentric square and sets a stroke width; angles are degrees clockwise from the
        // positive x axis, as Canvas.drawArc takes them.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, this.fillPaint);
        this.fillPaint.setStrokeWidth((float) this.thickStroke);
        // Radius arcRadius + strokeUnit, 52 in the example, with thick segments from -10 to 55 and
        // from 90 to 135 degrees.
        this.arcBounds.set(this.centerX - this.arcRadius - this.strokeUnit, this.centerY - this.arcRadius - this.strokeUnit, this.centerX + this.arcRadius + this.strokeUnit, this.centerY + this.arcRadius + this.strokeUnit);
        canvas.drawArc(this.arcBounds, -10.0F, 65.0F, false, this.fillPaint);
        canvas.drawArc(this.arcBounds, 90.0F, 45.0F, false, this.fillPaint);
        // Radius 50 at strokeUnit width: 55 to 100 (60 to 80 drawn again over it) and 100 to 120.
        this.arcBounds.set(this.centerX - this.arcRadius - this.halfStrokeUnit, this.centerY - this.arcRadius - this.halfStrokeUnit, this.centerX + this.arcRadius + this.halfStrokeUnit, this.centerY + this.arcRadius + this.halfStrokeUnit);
        this.fillPaint.setStrokeWidth((float) this.strokeUnit);
        canvas.drawArc(this.arcBounds, 55.0F, 45.0F, false, this.fillPaint);
        canvas.drawArc(this.arcBounds, 60.0F, 20.0F, false, this.fillPaint);
        canvas.drawArc(this.arcBounds, 100.0F, 20.0F, false, this.fillPaint);
        // Radius arcRadius + 1.5 strokeUnits, 54 in the example, covering 120 to 220 degrees.
        this.arcBounds.set(this.centerX - this.arcRadius - this.strokeUnit - this.halfStrokeUnit, this.centerY - this.arcRadius - this.strokeUnit - this.halfStrokeUnit, this.centerX + this.arcRadius + this.strokeUnit + this.halfStrokeUnit, this.centerY + this.arcRadius + this.strokeUnit + this.halfStrokeUnit);
        this.fillPaint.setStrokeWidth((float) this.strokeUnit);
        canvas.drawArc(this.arcBounds, 120.0F, 100.0F, false, this.fillPaint);
        this.fillPaint.setStrokeWidth((float) this.thinStroke);
        // The innermost thin arc at arcRadius, 48, spans 180 to 270.
        this.arcBounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        canvas.drawArc(this.arcBounds, 180.0F, 90.0F, false, this.fillPaint);
        // Back to radius 52 with thick segments at 250 to 260 and 300 to 330.
        this.arcBounds.set(this.centerX - this.arcRadius - this.strokeUnit, this.centerY - this.arcRadius - this.strokeUnit, this.centerX + this.arcRadius + this.strokeUnit, this.centerY + this.arcRadius + this.strokeUnit);
        this.fillPaint.setStrokeWidth((float) this.thickStroke);
        canvas.drawArc(this.arcBounds, 250.0F, 10.0F, false, this.fillPaint);
        canvas.drawArc(this.arcBounds, 300.0F, 30.0F, false, this.fillPaint);
        // Radius 54 at 260 to 300 and 330 to 360; these alternate with the two thick segments
        // above, so 250 to 360 is covered without an angular gap.
        this.arcBounds.set(this.centerX - this.arcRadius - this.strokeUnit - this.halfStrokeUnit, this.centerY - this.arcRadius - this.strokeUnit - this.halfStrokeUnit, this.centerX + this.arcRadius + this.strokeUnit + this.halfStrokeUnit, this.centerY + this.arcRadius + this.strokeUnit + this.halfStrokeUnit);
        this.fillPaint.setStrokeWidth((float) this.strokeUnit);
        canvas.drawArc(this.arcBounds, 260.0F, 40.0F, false, this.fillPaint);
        canvas.drawArc(this.arcBounds, 330.0F, 30.0F, false, this.fillPaint);
        // Icons are drawn after the ring so they sit on top of it.
        if (this.item != null && this.item.extra.equals("FOLDER")) {
            if (this.folderItems != null) {
                // Up to four folder entries are drawn as mini icons on the diagonals.
                for (int i = 0; i < this.folderItems.size(); ++i) {
                    if (this.folderItems.get(i).label != null) {
                        if (i == 4) {
                            break;
                        }

                        if (i == 0) {
                            // Each slot has its own fixed angle; drawAngle must be set before
                            // drawMiniIcon reads it.
                            this.drawAngle = 3.9269908169872414D;
                            this.drawMiniIcon(canvas, this.mainIcon);
                        } else if (i == 1) {
                            this.drawAngle = 2.356194490192345D;
                            this.drawMiniIcon(canvas, this.secondIcon);
                        } else if (i == 2) {
                            this.drawAngle = -0.7853981633974483D;
                            this.drawMiniIcon(canvas, this.thirdIcon);
                        } else if (i == 3) {
                            this.drawAngle = 0.7853981633974483D;
                            this.drawMiniIcon(canvas, this.fourthIcon);
                        }
                    }
                }
            }
        } else if (this.mainIcon != null) {
            // Square of side iconSize centred on the view; odd sizes lose a pixel to integer
            // halving.
            this.mainIcon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
            this.mainIcon.draw(canvas);
        }

        if (this.settings.showLabel && this.label != null) {
            this.textPath.reset();
            this.textPath.moveTo(0.0F, this.labelOffsetY);
            this.textPath.lineTo((float) this.settings.width, this.labelOffsetY);
            // The shortened text replaces label, so later draws start from it.
            this.label = (String) TextUtils.ellipsize(this.label, this.labelPaint, (float) this.settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.label, this.textPath, 0.0F, 0.0F, this.labelPaint);
        }

        if (this.badgeCountValue != 0) {
            // -65536 is opaque red as an ARGB int.
            this.fillPaint.setColor(-65536);
            this.fillPaint.setStyle(Paint.Style.FILL);
            // With origin 9, area 102 and diameter 18 the centre is (102, 18) and the radius 18,
            // reaching the top and right edges of a 120-wide view.
            canvas.drawCircle((float) (this.iconOriginX + this.badgeAreaWidth) - (float) this.badgeDiameter / 2.0F, (float) this.iconOriginY + (float) this.badgeDiameter / 2.0F, (float) this.badgeDiameter, this.fillPaint);
            // A smaller badge size on the shared labelPaint, restored after the count is drawn.
            this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
            this.textPath.reset();
            float badgeRight = (float) (this.iconOriginX + this.badgeAreaWidth);
            // The path runs from badgeRight - 1.5 times the diameter (84 in the example) toward
            // badgeRight + diameter; the helpers take the diameter, 0.85 and iconOriginY to place
            // its ends.
            ViewUtils2.moveToProductSum((float) this.badgeDiameter, 0.85F, this.iconOriginY, this.textPath, badgeRight - 1.5F * (float) this.badgeDiameter);
            AngleMath.lineToOffset(this.badgeDiameter, 0.85F, this.iconOriginY, this.textPath, this.iconOriginX + this.badgeAreaWidth + this.badgeDiameter);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badgeCountValue), this.labelPaint, (float) this.settings.width, TextUtils.TruncateAt.END);
            // The count is centred on the path and moved five pixels back by the hOffset of -5.
            canvas.drawTextOnPath(badgeText, this.textPath, -5.0F, 0.0F, this.labelPaint);
            // Restores the label size; otherwise the next label would draw at badge size.
            this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.settings.textSize));
        }

    }
}
