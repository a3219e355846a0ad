/*
 * Draws a round launcher tile for an app or a folder: a themed disc overlaid with three arcs in
 * the same paint, then one centred app drawable or up to four child drawables around the centre,
 * an optional label in a chosen typeface and a red count badge. The constructor and bind call
 * setup, which allocates bounds and the text paint, derives geometry from IconParams.width and
 * loads drawables; onDraw depends on those fields. Drawables are read from
 * LauncherState.drawableCache by ListEntry.compositeKey or loaded through
 * LauncherUtils.loadAppIcon. Setters store their value and invalidate, and onDraw reads only
 * stored state.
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

import java.util.List;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class CircleIconView3 extends BaseIconView {
    /**
     * Applied to textPaint just before the label is drawn, so setTypeface takes effect on the next
     * frame.
     */
    public Typeface typeface;

    public String label;
    /**
     * Copied from settings at construction only; bind does not update it.
     */
    public final String themeColor;
    public final Context context;

    public final Paint paint;
    public final Path path;

    /**
     * Allocated in setup and reset in every onDraw for the arcs, so setup must run before the
     * first draw.
     */
    public RectF bounds;
    /**
     * Recomputed each frame as iconX minus width / 60, e.g. 60 - 2 = 58 for width 120.
     */
    public int radius;

    public IconParams settings;
    public ListEntry itemInfo;
    /**
     * For a folder this holds the first child's drawable, drawn in slot 0.
     */
    public Drawable icon;

    public List<ListEntry> folderItems;
    public Drawable folderIcon2;
    public Drawable folderIcon3;
    public Drawable folderIcon4;

    public int iconX;
    public int iconY;
    public int badgeSize;
    public int innerWidth;

    /**
     * Scratch value set before each drawSubIcon call.
     */
    public double angle;
    public int badgeCount;
    public int orbitRadius;
    public int subIconSize;
    public int contentLeft;
    public int contentTop;
    public int iconSize;
    public TextPaint textPaint;
    public float pathY;

    /**
     * entry must not be null: its label is read directly, and it seeds the label drawn under the
     * tile.
     */
    public CircleIconView3(Context context, ListEntry entry, IconParams settings) {
        super(context);
        this.angle = 0.0;
        this.badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.settings = settings;
        this.itemInfo = entry;
        this.themeColor = settings.themeColor;
        this.label = entry.label;
        this.typeface = settings.typeface;
        this.setup(entry, settings);
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        this.invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void setTitle(String label) {
        this.label = label;
        this.invalidate();
    }

    /**
     * Null is ignored; slots past the end of a shorter list keep earlier drawables, but onDraw
     * only reaches indices within the list.
     */
    @Override
    public final void setItems(List<ListEntry> folderItems) {
        if (folderItems != null) {
            this.folderItems = folderItems;
            this.loadFolderIcons(this.context);
            this.invalidate();
        }
    }

    /**
     * True when the drawables needed for drawing are loaded: icon alone for a non-folder or
     * missing entry, otherwise one slot per child up to four, e.g. two children need icon and
     * folderIcon2. A folder with a null or empty list gives false.
     */
    @Override
    public final boolean isBadgeEnabled() {
        if (this.itemInfo == null || (!this.itemInfo.extra.equals("FOLDER"))) {
            return this.icon != null;
        }
        if (this.folderItems != null) {
            if (this.folderItems.size() >= 4) {
                return this.icon != null && this.folderIcon2 != null && this.folderIcon3 != null && this.folderIcon4 != null;
            }
            if (this.folderItems.size() == 3) {
                return this.icon != null && this.folderIcon2 != null && this.folderIcon3 != null;
            }
            if (this.folderItems.size() == 2) {
                return this.icon != null && this.folderIcon2 != null;
            }
            if (this.folderItems.size() == 1) {
                return this.icon != null;
            }
        }
        return false;
    }

    @Override
    public final void setIconBadgeCount(int n) {
        this.badgeCount = n;
        this.invalidate();
    }

    /**
     * Retags the view and reruns setup with the new settings; label, typeface and themeColor are
     * not refreshed from them.
     */
    @Override
    public final void bind(IconParams settings, ListEntry itemInfo) {
        this.settings = settings;
        this.itemInfo = itemInfo;
        LauncherUtils.setIconTags(this, itemInfo.label, itemInfo.tag, itemInfo.name, itemInfo.index, itemInfo.extra, itemInfo.group, itemInfo.children, this.settings);
        this.setup(itemInfo, this.settings);
        this.invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return this.badgeCount;
    }

    /**
     * Uses the cached drawable when the cache holds a non-null value for the key, else loads by
     * name and tag; the result is not stored in the cache here.
     */
    public final Drawable loadIcon(Context context, ListEntry entry) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(entry.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
    }

    /**
     * Example with width 100 and a scaledPercent result of 15: iconX 50, innerWidth 85,
     * contentLeft and contentTop 8 after integer division, and pathY 125, below the square.
     */
    public final void setup(ListEntry itemInfo, IconParams settings) {
        final int size = settings.width;
        this.iconX = size / 2;
        this.iconY = size / 2;
        this.badgeSize = AngleMath.scaledPercent(settings.widthPercent, size, 100, 15, 100);
        this.contentLeft = this.iconX - (this.innerWidth = size - this.badgeSize) / 2;
        this.contentTop = this.iconY - (size - this.badgeSize) / 2;
        this.bounds = new RectF();
        this.iconSize = settings.iconPercent * settings.width / 100;
        this.pathY = settings.width * 1.25f;
        (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, settings.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Null children end setup early, leaving folderItems null so onDraw draws no child icons.
        if (itemInfo != null && itemInfo.extra.equals("FOLDER")) {
            if ((this.folderItems = itemInfo.children) == null) {
                return;
            }
            // Example: innerWidth 85 at heightPercent 100 gives orbitRadius 25 and subIconSize
            // 32.
            final int scaledWidth = this.innerWidth * settings.heightPercent / 100;
            this.orbitRadius = scaledWidth * 30 / 100;
            this.subIconSize = scaledWidth * 38 / 100;
            this.loadFolderIcons(this.context);
            return;
        }
        if (itemInfo != null) {
            this.icon = this.loadIcon(this.context, itemInfo);
        }
    }

    /**
     * Skips null drawables; otherwise the drawable fills a subIconSize square centred on the point
     * derived from angle, orbitRadius and the tile centre.
     */
    public final void drawSubIcon(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            int x = (int) ViewUtils2.shiftedCosine(this.angle, this.orbitRadius, this.orbitRadius, this.iconX, this.iconX);
            int y = (int) WaveMath.sinScaleOffsetRad(this.angle, this.orbitRadius, this.orbitRadius, this.iconY, this.iconY);
            ViewUtils.drawDrawable(this.subIconSize, 2, y, drawable, x - this.subIconSize / 2, y - this.subIconSize / 2, x + this.subIconSize / 2, canvas);
        }
    }

    /**
     * Slots follow list indices; an entry with a null label is skipped and leaves its slot
     * unchanged. Both callers make sure folderItems is non-null first.
     */
    public final void loadFolderIcons(Context context) {
        for (int i = 0; i < this.folderItems.size(); ++i) {
            if (this.folderItems.get(i).label != null) {
                if (i == 4) {
                    break;
                }
                if (i == 0) {
                    this.icon = this.loadIcon(context, this.folderItems.get(i));
                } else {
                    if (i == 1) {
                        this.folderIcon2 = this.loadIcon(context, this.folderItems.get(i));
                        continue;
                    }
                    if (i == 2) {
                        this.folderIcon3 = this.loadIcon(context, this.folderItems.get(i));
                    } else if (i == 3) {
                        this.folderIcon4 = this.loadIcon(context, this.folderItems.get(i));
                    }
                }
            }
        }
    }

    /**
     * Layers are painted disc and arcs, icons, label, then badge, so later ones cover earlier
     * ones.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.radius = this.iconX - this.settings.width / 60;
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, this.paint);
        this.bounds.set(this.iconX - this.radius, this.iconY - this.radius, this.iconX + this.radius, this.iconY + this.radius);
        canvas.drawCircle((float)this.iconX, (float)this.iconY, (float)this.radius, this.paint);
        // Canvas arc angles are degrees clockwise from the positive x axis: a 180° wedge from
        // 140°, a 140° counter-clockwise sweep from 220°, and a 140° sweep from 240°, all with the
        // fill paint.
        canvas.drawArc(this.bounds, 140.0f, 180.0f, true, this.paint);
        canvas.drawArc(this.bounds, 220.0f, -140.0f, false, this.paint);
        canvas.drawArc(this.bounds, 240.0f, 140.0f, false, this.paint);
        drawIcons: {
            if (this.itemInfo != null && this.itemInfo.extra.equals("FOLDER")) {
                // Up to four child icons, one per diagonal around the centre
                if (this.folderItems != null) {
                    for (int i = 0; i < this.folderItems.size(); ++i) {
                        if (this.folderItems.get(i).label != null) {
                            if (i == 4) {
                                break;
                            }
                            if (i == 0) {
                                // Radian angles 5π/4, 3π/4, -π/4 and π/4 place slots 0 to 3.
                                this.angle = 3.9269908169872414;
                                this.drawSubIcon(canvas, this.icon);
                            } else {
                                if (i == 1) {
                                    this.angle = 2.356194490192345;
                                    this.drawSubIcon(canvas, this.folderIcon2);
                                    continue;
                                }
                                if (i == 2) {
                                    this.angle = -0.7853981633974483;
                                    this.drawSubIcon(canvas, this.folderIcon3);
                                } else if (i == 3) {
                                    this.angle = 0.7853981633974483;
                                    this.drawSubIcon(canvas, this.folderIcon4);
                                }
                            }
                        }
                    }
                }
                break drawIcons;
            }
            // The single app icon is a square of side iconSize centred on the tile.
            if (this.icon != null) {
                this.icon.setBounds(this.iconX - this.iconSize / 2, this.iconY - this.iconSize / 2, this.iconX + this.iconSize / 2, this.iconY + this.iconSize / 2);
                this.icon.draw(canvas);
            }
        }
        if (this.settings.showLabel && this.label != null) {
            this.path.reset();
            this.path.moveTo(0.0f, this.pathY);
            this.path.lineTo((float)this.settings.width, this.pathY);
            // Set before ellipsize so truncation measures with the same font the text is drawn in;
            // only the drawn copy is shortened and label keeps the full text.
            this.textPaint.setTypeface(this.typeface);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(this.label, this.textPaint, (float)this.settings.width, TextUtils.TruncateAt.END), this.path, 0.0f, 0.0f, this.textPaint);
        }
        if (this.badgeCount != 0) {
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            // Integer halves here: with contentLeft 8, innerWidth 85 and badgeSize 15, the centre
            // is (86, 15) and the radius is 15.
            canvas.drawCircle((float)(this.contentLeft + this.innerWidth - this.badgeSize / 2), (float)(this.contentTop + this.badgeSize / 2), (float)this.badgeSize, this.paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.path.reset();
            // The count path spans contentLeft + innerWidth - 1.5 * badgeSize to contentLeft +
            // innerWidth + badgeSize, and the text is drawn 5 pixels left of its start.
            ViewUtils2.moveToProductSum((float)this.badgeSize, 0.85f, this.contentTop, this.path, this.contentLeft + this.innerWidth - 1.5f * this.badgeSize);
            AngleMath.lineToOffset(this.badgeSize, 0.85f, this.contentTop, this.path, this.contentLeft + this.innerWidth + this.badgeSize);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float)this.settings.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
            // Restores the label size, because the label branch never sets a text size and would
            // otherwise draw at the badge's 9-based size on the next frame.
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, this.settings.textSize));
        }
    }
}
