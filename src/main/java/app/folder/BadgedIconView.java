/*
 * Draws a launcher icon as a themed disc holding either one app icon or, for an entry whose extra
 * is "FOLDER", up to four mini icons taken from its children, with an optional label and a count
 * badge. The constructor and bind both run initLayout, which derives every size from
 * settings.width and loads drawables through loadIcon. loadIcon takes them from the shared
 * drawable cache or from the app loader. onDraw only reads those precomputed sizes and stored
 * drawables. The setters just swap one piece of state and call invalidate, so the next draw picks
 * it up.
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

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

/**
 * The four drawable fields are folder slots filled by list position 0 to 3; a plain entry uses
 * only mainIcon.
 */
public final class BadgedIconView extends BaseIconView {
    public TextPaint labelPaint;
    public String label;
    public ListEntry item;
    public List<ListEntry> folderItems;
    public IconParams settings;
    public Drawable mainIcon;
    public Drawable secondIcon;
    public Drawable thirdIcon;
    public Drawable fourthIcon;
    public final Context context;
    public int iconSize;
    public int badgeDiameter;
    /**
     * Side of the square left once the badge diameter is removed; iconOriginX and iconOriginY
     * centre that square in the view, and the badge is anchored at its top-right corner.
     */
    public int badgeAreaWidth;
    public int centerX;
    public int centerY;
    public int iconOriginX;
    public int iconOriginY;
    /**
     * 1.25 times the width, so the label baseline sits below the width-sized square, e.g. 150 for
     * width 120.
     */
    public float labelOffsetY;
    public final Path textPath = new Path();
    /**
     * Scratch angle in radians, set by onDraw just before each drawMiniIcon call, which reads it
     * from here rather than as a parameter.
     */
    public double drawAngle = 0.0D;
    public int miniIconOffset;
    public int miniIconSize;
    /**
     * Zero hides the badge; any other value, negative included, is drawn as text.
     */
    public int badgeCount = 0;
    /**
     * Shared by the background disc and the badge; onDraw sets its style and color again on each
     * draw because the badge step leaves it red.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgedIconView(Context context, ListEntry entry, IconParams settings) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.item = entry;
        // context is assigned before initLayout because initLayout uses it for text scaling and
        // icon loading.
        initLayout(entry, settings);
    }

    /**
     * A plain entry needs mainIcon; a folder needs the first min(size, 4) slots filled, so six
     * children need all four slots, and a null or empty child list gives false. A child with a
     * null label is never loaded, so its slot keeps whatever it held before.
     */
    @Override
    public final boolean isBadgeEnabled() {
        if (this.item != null && this.item.extra.equals("FOLDER")) {
            if (this.folderItems == null) {
                return false;
            }

            if (this.folderItems.size() >= 4) {
                return this.mainIcon != null && this.secondIcon != null && this.thirdIcon != null && this.fourthIcon != null;
            } else if (this.folderItems.size() == 3) {
                return this.mainIcon != null && this.secondIcon != null && this.thirdIcon != null;
            } else if (this.folderItems.size() == 2) {
                return this.mainIcon != null && this.secondIcon != null;
            } else if (this.folderItems.size() == 1) {
                return this.mainIcon != null;
            }
            return false;
        }

        return this.mainIcon != null;
    }

    /**
     * entry must not be null because its fields are read before initLayout; tags are set first,
     * then sizes and icons are rebuilt for the new settings and a redraw is queued.
     */
    @Override
    public final void bind(IconParams settings, ListEntry entry) {
        this.settings = settings;
        this.item = entry;
        LauncherUtils.setIconTags(
            this, 
            entry.label, 
            entry.tag, 
            entry.name, 
            entry.index, 
            entry.extra, 
            entry.group, 
            entry.children, 
            settings
        );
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
        // A null list is ignored, leaving the previous children and icons in place.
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
        this.badgeCount = count;
        this.invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return this.badgeCount;
    }

    /**
     * Ignored, so labelPaint keeps its default typeface.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * The cache is looked up by compositeKey, twice on a hit; the app icon is loaded by name and
     * tag when the cache is absent or holds nothing for that key.
     */
    public final Drawable loadIcon(Context context, ListEntry item) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
        }
    }

    public final void initLayout(ListEntry item, IconParams settings) {
        // Both centres come from the width, so the layout treats the view as a square.
        this.centerX = settings.width / 2;
        this.centerY = settings.width / 2;
        this.badgeDiameter = AngleMath.scaledPercent(settings.widthPercent, settings.width, 100, 15, 100);
        // Example: width 120 with badgeDiameter 18 gives badgeAreaWidth 102 and iconOriginX =
        // iconOriginY = 60 - 51 = 9.
        this.badgeAreaWidth = settings.width - this.badgeDiameter;
        this.iconOriginX = this.centerX - this.badgeAreaWidth / 2;
        this.iconOriginY = this.centerY - (settings.width - this.badgeDiameter) / 2;
        // Truncating integer percent, e.g. iconPercent 60 of width 120 gives 72.
        this.iconSize = settings.iconPercent * settings.width / 100;
        this.labelOffsetY = settings.width * 1.25F;

        // A fresh paint on each layout also discards any text size left by the badge step.
        this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, settings.textSize));
        this.labelPaint.setColor(Color.WHITE);
        this.labelPaint.setStrokeWidth(5.0F);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);

        // extra must be non-null here. Folders return early, so mainIcon comes from the first
        // child, not from the entry; the child list reference itself is kept.
        if (item != null && item.extra.equals("FOLDER")) {
            this.folderItems = item.children;
            if (this.folderItems != null) {
                // Example: badgeAreaWidth 102 and heightPercent 80 give availableSpace 81,
                // miniIconOffset 24 and miniIconSize 30, each truncated.
                int availableSpace = this.badgeAreaWidth * settings.heightPercent / 100;
                this.miniIconOffset = availableSpace * 30 / 100;
                this.miniIconSize = availableSpace * 38 / 100;
                this.loadFolderIcons(this.context);
            }
            return;
        }

        if (item != null) {
            this.mainIcon = this.loadIcon(this.context, item);
        }
    }

    public final void drawMiniIcon(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            // The slot centre is derived from drawAngle, the offset radius miniIconOffset and the
            // view centre; the drawable then fills a square of side miniIconSize around that
            // centre.
            int miniX = (int)ViewUtils2.shiftedCosine(this.drawAngle, this.miniIconOffset, this.miniIconOffset, this.centerX, this.centerX);
            int miniY = (int)WaveMath.sinScaleOffsetRad(this.drawAngle, this.miniIconOffset, this.miniIconOffset, this.centerY, this.centerY);
            ViewUtils.drawDrawable(this.miniIconSize, 2, miniY, drawable, miniX - this.miniIconSize / 2, miniY - this.miniIconSize / 2, this.miniIconSize / 2 + miniX, canvas);
        }
    }

    /**
     * The slot is the list position, so a child with a null label leaves its slot unchanged
     * instead of shifting later children forward, and positions past 3 load nothing. folderItems
     * must be non-null; both callers check it first.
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
        this.fillPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.settings.themeColor, this.fillPaint);
        float radius = (float)this.centerX;
        // The disc radius is centerX, so it touches all four edges of the square.
        canvas.drawCircle(radius, (float)this.centerY, radius, this.fillPaint);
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
                            // drawMiniIcon because that method reads the field.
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
            // Square of side iconSize centred on the view; integer halving drops a pixel for odd
            // sizes.
            this.mainIcon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
            this.mainIcon.draw(canvas);
        }

        if (this.settings.showLabel && this.label != null) {
            this.textPath.reset();
            this.textPath.moveTo(0.0F, this.labelOffsetY);
            this.textPath.lineTo((float)this.settings.width, this.labelOffsetY);
            // The shortened text is stored back into label, so later draws start from it.
            this.label = (String)TextUtils.ellipsize(this.label, this.labelPaint, (float)this.settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.label, this.textPath, 0.0F, 0.0F, this.labelPaint);
        }

        if (this.badgeCount != 0) {
            // -65536 is opaque red as an ARGB int.
            this.fillPaint.setColor(-65536);
            this.fillPaint.setStyle(Paint.Style.FILL);
            // With origin 9, area 102 and diameter 18 the centre is (102, 18) and the radius 18,
            // so the circle reaches the top and right edges of a 120-wide view.
            canvas.drawCircle((float)(this.iconOriginX + this.badgeAreaWidth) - (float)this.badgeDiameter / 2.0F, (float)this.iconOriginY + (float)this.badgeDiameter / 2.0F, (float)this.badgeDiameter, this.fillPaint);
            // The badge uses a smaller text size on the shared labelPaint, which is restored after
            // drawing.
            this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
            this.textPath.reset();
            float badgeRight = (float)(this.iconOriginX + this.badgeAreaWidth);
            // The badge text path starts from badgeRight - 1.5 times the diameter (84 in the
            // example) and ends near badgeRight + diameter; the helpers take the diameter, the
            // 0.85 factor and iconOriginY to place the ends.
            ViewUtils2.moveToProductSum((float)this.badgeDiameter, 0.85F, this.iconOriginY, this.textPath, badgeRight - 1.5F * (float)this.badgeDiameter);
            AngleMath.lineToOffset(this.badgeDiameter, 0.85F, this.iconOriginY, this.textPath, this.iconOriginX + this.badgeAreaWidth + this.badgeDiameter);
            String badgeText = (String)TextUtils.ellipsize(String.valueOf(this.badgeCount), this.labelPaint, (float)this.settings.width, TextUtils.TruncateAt.END);
            // The text is centred, and the hOffset of -5 moves it five pixels back along the path.
            canvas.drawTextOnPath(badgeText, this.textPath, -5.0F, 0.0F, this.labelPaint);
            // Restoring the size matters: without it the next label would draw at badge size.
            this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.settings.textSize));
        }

    }
}
