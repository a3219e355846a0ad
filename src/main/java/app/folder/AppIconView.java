/*
 * Draws a round launcher tile for one app or for a folder: a themed disc with a white ring, then
 * either one centred app drawable or up to four child drawables set around the centre, an optional
 * white label below the square and a red count badge near the top-right. The constructor and bind
 * both run setup, which derives every geometry field from IconParams.width and loads the
 * drawables, so onDraw relies on setup having run first. Drawables come from
 * LauncherState.drawableCache keyed by ListEntry.compositeKey, with LauncherUtils.loadAppIcon as
 * fallback. Setters store a value and call invalidate, and onDraw reads only stored fields.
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

public final class AppIconView extends BaseIconView {
    /**
     * Recomputed from settings.width on every onDraw, so they follow the latest settings passed to
     * bind.
     */
    public int centerX;
    public int centerY;
    public int strokeWidth;

    public String label;
    /**
     * Copied from settings once at construction; bind does not refresh it, so a later settings
     * object with another themeColor leaves the disc colour unchanged.
     */
    public final String themeColor;
    public final Context context;

    public final Paint paint;
    public final Path path;

    public IconParams settings;
    public ListEntry itemInfo;
    /**
     * For an app this is its own drawable; for a folder it holds the first child's drawable and is
     * drawn in slot 0.
     */
    public Drawable icon;

    public List<ListEntry> folderItems;
    public Drawable folderIcon2;
    public Drawable folderIcon3;
    public Drawable folderIcon4;

    /**
     * Centre of the square tile, half of settings.width, e.g. 50 for width 100.
     */
    public int iconX;
    public int iconY;
    public int badgeSize;
    /**
     * settings.width minus badgeSize; it is the side of the inner square whose top-right corner
     * anchors the badge.
     */
    public int innerWidth;

    /**
     * Scratch value written just before each drawSubIcon call; it carries no state between frames.
     */
    public double angle;
    public int orbitRadius;
    public int subIconSize;
    public int contentLeft;
    public int contentTop;
    public int iconSize;
    public TextPaint textPaint;
    public float pathY;
    /**
     * Zero hides the badge; any other value, including a negative one, is drawn.
     */
    public int badgeCount;

    /**
     * The label stays null until setTitle is called, so a freshly built view draws no text.
     */
    public AppIconView(Context context, ListEntry entry, IconParams settings) {
        super(context);
        this.angle = 0.0;
        this.badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.settings = settings;
        this.itemInfo = entry;
        this.themeColor = settings.themeColor;
        this.setup(entry, settings);
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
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

    /**
     * A null list is ignored and keeps the previous children; slots past the end of a shorter list
     * keep their old drawables, but onDraw only visits indices the list reaches.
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
     * Reports whether the drawables needed for the current entry are loaded. A non-folder or
     * missing entry needs only icon; a folder needs one slot per child, capped at four, e.g. three
     * children need icon, folderIcon2 and folderIcon3. A folder with a null or empty child list
     * gives false.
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
     * A cached drawable wins only when the cache exists and holds a non-null value for the key;
     * otherwise the icon is loaded by name and tag. Nothing is written back to the cache here.
     */
    public final Drawable loadIcon(Context context, ListEntry entry) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(entry.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
    }

    /**
     * Example with width 100: iconX and iconY are 50, and if scaledPercent yields 15 then
     * innerWidth is 85 and contentLeft and contentTop are 50 - 42 = 8 after integer division.
     */
    public final void setup(ListEntry itemInfo, IconParams settings) {
        final int size = settings.width;
        this.iconX = size / 2;
        this.iconY = size / 2;
        this.badgeSize = AngleMath.scaledPercent(settings.widthPercent, size, 100, 15, 100);
        this.contentLeft = this.iconX - (this.innerWidth = size - this.badgeSize) / 2;
        this.contentTop = this.iconY - (size - this.badgeSize) / 2;
        // Percent of the full width, e.g. iconPercent 60 at width 100 gives a 60-pixel app icon.
        this.iconSize = settings.iconPercent * size / 100;
        // Places the label baseline below the square, e.g. 125 for width 100.
        this.pathY = size * 1.25f;
        (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, settings.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // A folder with null children returns early; folderItems becomes null, so onDraw skips the
        // child loop, and orbitRadius and subIconSize keep values from any earlier setup.
        if (itemInfo != null && itemInfo.extra.equals("FOLDER")) {
            if ((this.folderItems = itemInfo.children) == null) {
                return;
            }
            // Multiplying before dividing keeps integer precision: innerWidth 85 at
            // heightPercent 100 gives n 85, orbitRadius 25 and subIconSize 32.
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
     * Does nothing for a null drawable. Otherwise the point comes from angle, orbitRadius and the
     * tile centre, and the drawable fills a square centred on it; integer halves make an odd size
     * such as 33 span x - 16 to x + 16.
     */
    public final void drawSubIcon(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            int x = (int) ViewUtils2.shiftedCosine(this.angle, this.orbitRadius, this.orbitRadius, this.iconX, this.iconX);
            int y = (int) WaveMath.sinScaleOffsetRad(this.angle, this.orbitRadius, this.orbitRadius, this.iconY, this.iconY);
            ViewUtils.drawDrawable(this.subIconSize, 2, y, drawable, x - this.subIconSize / 2, y - this.subIconSize / 2, x + this.subIconSize / 2, canvas);
        }
    }

    /**
     * Fills slots by list index, not by count of labelled entries: an entry with a null label is
     * skipped and its slot keeps its previous drawable. Callers must make folderItems non-null
     * first; both setup and setItems check.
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
     * Layers are painted in order disc, ring, icons, label, badge, so each later layer covers the
     * earlier ones.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.centerX = this.settings.width / 2;
        this.centerY = this.settings.width / 2;
        // Example: width 100 gives strokeWidth 2, so disc and ring share radius 48 and the ring
        // straddles the disc edge.
        this.strokeWidth = this.settings.width / 40;
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.themeColor, this.paint);
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)(this.centerX - this.strokeWidth), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.strokeWidth);
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)(this.centerX - this.strokeWidth), this.paint);
        // Breaking out of this block keeps a folder from also drawing icon as a single centred app
        // icon.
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
                                // Angles are in radians: 5π/4, 3π/4, -π/4 and π/4 for slots 0 to
                                // 3.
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
            if (this.icon != null) {
                // A square of side iconSize centred on the tile; integer halves drop one pixel
                // when iconSize is odd.
                this.icon.setBounds(this.iconX - this.iconSize / 2, this.iconY - this.iconSize / 2, this.iconX + this.iconSize / 2, this.iconY + this.iconSize / 2);
                this.icon.draw(canvas);
            }
        }
        // The text paint is reset each frame because the badge branch below changes its size.
        if (this.settings.showLabel && this.label != null) {
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, this.settings.textSize));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStrokeWidth(5.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            this.path.moveTo(0.0f, this.pathY);
            this.path.lineTo((float)this.settings.width, this.pathY);
            // The truncated text is stored back into label, so later frames start from the
            // shortened string until setTitle supplies a new one.
            this.label = (String) TextUtils.ellipsize(this.label, this.textPaint, (float)this.settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.label, this.path, 0.0f, 0.0f, this.textPaint);
        }
        if (this.badgeCount != 0) {
            // -65536 is opaque red.
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            // Example with contentLeft 8, innerWidth 85 and badgeSize 15: the centre is (85.5,
            // 15.5) and the radius is the full badgeSize.
            canvas.drawCircle(this.contentLeft + this.innerWidth - this.badgeSize / 2.0f, this.contentTop + this.badgeSize / 2.0f, (float)this.badgeSize, this.paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, this.settings.textSize));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStrokeWidth(5.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // This fixed 9-based size overrides the size set two lines above for the count text;
            // the label size is reapplied at the start of the next label draw.
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.path.reset();
            // The count path runs from contentLeft + innerWidth - 1.5 * badgeSize to contentLeft +
            // innerWidth + badgeSize, e.g. 70.5 to 108, and the text is then shifted 5 pixels
            // left.
            ViewUtils2.moveToProductSum((float)this.badgeSize, 0.85f, this.contentTop, this.path, this.contentLeft + this.innerWidth - 1.5f * this.badgeSize);
            AngleMath.lineToOffset(this.badgeSize, 0.85f, this.contentTop, this.path, this.contentLeft + this.innerWidth + this.badgeSize);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float)this.settings.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
        }
    }
}
