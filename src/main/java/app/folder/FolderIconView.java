/*
 * Draws a square launcher tile for one list entry: a filled, rounded square in the theme colour,
 * then either one centred app icon or, for an entry whose extra is "FOLDER", up to four child
 * icons placed by angle, followed by an optional label and a red count badge. applySettings turns
 * IconParams into every size and offset and loads the drawables. Both the constructor and bind
 * call it, so a rebind recomputes geometry before the next onDraw. Icons come from loadIcon, which
 * prefers the shared LauncherState drawable cache. onDraw sets the shared angle field before each
 * drawPreview call and restyles paint and textPaint on each pass, because the badge leaves them
 * red, filled and at a smaller text size.
 */
package app.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class FolderIconView extends BaseIconView {

    /**
     * Read once from the constructor's settings; bind does not refresh it, so the background keeps
     * the first colour even after new settings arrive.
     */
    public final String themeColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final android.content.Context context;
    /**
     * Holds the single app icon for a plain entry and preview slot 0 for a folder.
     */
    public Drawable iconDrawable;
    public IconParams settings;
    public String label;
    public android.graphics.CornerPathEffect cornerEffect;
    public List<ListEntry> folderItems;
    /**
     * Preview slots 1 to 3, filled by loadFolderIcons from list positions 1, 2 and 3; a position
     * whose label is null leaves its slot holding whatever it held before.
     */
    public android.graphics.drawable.Drawable previewBottomLeft;
    public android.graphics.drawable.Drawable previewTopRight;
    public ListEntry itemInfo;
    public android.graphics.drawable.Drawable previewBottomRight;
    /**
     * Input to drawPreview rather than a parameter, so onDraw must assign it immediately before
     * each preview is drawn.
     */
    public double angle = 0;
    public int previewIconSize;
    public int previewSize;
    public int badgeSize;
    public android.text.TextPaint textPaint;
    public float labelY;
    /**
     * Any nonzero value, negative included, makes onDraw draw the badge.
     */
    public int badgeCount = 0;
    /**
     * Tile width minus badgeSize; the badge circle is placed against the right edge of this
     * content area.
     */
    public int contentSize;
    public int iconTop;
    public int iconLeft;
    public int iconSize;
    public int centerY;
    public int centerX;

    public FolderIconView(android.content.Context context, ListEntry listEntry, IconParams settings) {
        super(context);
        this.context = context;
        this.settings = settings;
        themeColor = settings.themeColor;
        this.itemInfo = listEntry;
        applySettings(listEntry, settings);
    }

    @Override
    public final void setTypeface(android.graphics.Typeface typeface) {

    }

    @Override
    public final void setTitle(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list is ignored, keeping the previous children and their loaded drawables.
        if (items != null) {
            this.folderItems = items;
            loadFolderIcons(context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // Result is true once every slot the folder should fill has a drawable: one child needs
        // iconDrawable, two add previewBottomLeft, three add previewTopRight, and four or more
        // need all four. A null or empty list gives false, and a plain entry needs only
        // iconDrawable. Slots are checked by count, so a child with a null label leaves its slot
        // unloaded and can keep this false.
        boolean isFolder;
        isFolder = itemInfo != null && itemInfo.extra.equals("FOLDER");
        boolean maybe = false;
        if (isFolder) {
            if (folderItems == null) {
                maybe = false;
            } else if (folderItems.size() >= 4) {
                if (this.iconDrawable != null) {
                    if (this.previewBottomLeft != null) {
                        if (this.previewTopRight != null) {
                            if (this.previewBottomRight != null) {
                                maybe = true;
                            }
                        }
                    }
                }
            } else if (this.folderItems.size() == 3) {
                if (this.iconDrawable != null) {
                    if (this.previewBottomLeft != null) {
                        if (this.previewTopRight != null) {
                            maybe = true;
                        }
                    }
                }
            } else if (this.folderItems.size() == 2) {
                if (this.iconDrawable != null) {
                    if (this.previewBottomLeft != null) {
                        maybe = true;
                    }
                }
            } else if (this.folderItems.size() == 1) {
                if (this.iconDrawable != null) {
                    maybe = true;
                }
            }
        } else {
            if (this.iconDrawable != null) {
                maybe = true;
            }
        }
        return maybe;
    }

    @Override
    public final void setIconBadgeCount(int count) {
        this.badgeCount = count;
        invalidate();
    }

    @Override
    public final void setIcon(android.graphics.drawable.Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
        invalidate();
    }

    @Override
    public final void bind(IconParams settings, ListEntry listEntry) {
        // applySettings recomputes geometry from the new settings and reloads icons, but
        // themeColor stays as set in the constructor.
        this.settings = settings;
        this.itemInfo = listEntry;
        app.util.LauncherUtils.setIconTags(this, listEntry.label, listEntry.tag, listEntry.name, listEntry.index, listEntry.extra, listEntry.group, listEntry.children, settings);
        applySettings(listEntry, settings);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    public final Drawable loadIcon(Context context, ListEntry itemInfo) {
        Drawable drawable = null;
        // A cache hit needs both a non-null cache and a non-null entry for compositeKey; otherwise
        // the icon is loaded by name and tag, and that result may itself be null.
        if (app.util.LauncherState.drawableCache != null && app.util.LauncherState.drawableCache.get(itemInfo.compositeKey()) != null) {
            drawable = app.util.LauncherState.drawableCache.get(itemInfo.compositeKey());
        } else {
            drawable = LauncherUtils.loadAppIcon(context, itemInfo.name, itemInfo.tag, null, null);
        }
        return drawable;
    }

    public final void applySettings(ListEntry listEntry, IconParams settings) {
        // Example with width 100 and badgeSize 20: centre (50, 50), contentSize 80, iconLeft and
        // iconTop both 10, so the content area spans 10 to 90.
        centerX = settings.width / 2;
        centerY = settings.width / 2;
        badgeSize = AngleMath.scaledPercent(settings.widthPercent, settings.width, 100, 15, 100);
        contentSize = settings.width - badgeSize;
        iconLeft = centerX - contentSize / 2;
        iconTop = centerY - (settings.width - badgeSize) / 2;
        // Integer arithmetic truncates: width 100 with iconPercent 60 gives 60, drawn from 20 to
        // 80.
        iconSize = settings.width * settings.iconPercent / 100;
        // A quarter of the width below the tile's bottom edge, e.g. 125 for width 100.
        labelY = settings.width * 1.25f;
        cornerEffect = new android.graphics.CornerPathEffect(settings.cornerRadius);

        // A new TextPaint is built on every call.
        textPaint = new android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(app.util.LauncherUtils.computeDensityScaled(context, 12f, settings.textSize));
        textPaint.setColor(android.graphics.Color.WHITE);
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);

        // A plain entry loads its own icon, and a null entry leaves iconDrawable untouched. For a
        // folder, folderItems is replaced by children inside the condition; null children set it
        // to null, keep the previous preview sizes and load nothing.
        if (listEntry == null || !listEntry.extra.equals("FOLDER")) {
            if (listEntry != null) {
                this.iconDrawable = loadIcon(context, listEntry);
            }
        } else if ((folderItems = listEntry.children) != null) {
            // With contentSize 80 and heightPercent 100, foldersize is 80, previewSize 24 and
            // previewIconSize 30.
            int foldersize = contentSize * settings.heightPercent / 100;
            this.previewSize = foldersize * 30 / 100;
            this.previewIconSize = foldersize * 38 / 100;
            loadFolderIcons(context);
        }
    }

    /**
     * The centre comes from helpers fed the angle field, previewSize and the tile centre, and the
     * icon is a previewIconSize square around it; a null drawable is skipped, leaving a gap in
     * that slot.
     */
    public final void drawPreview(Canvas canvas, final android.graphics.drawable.Drawable iconDrawable) {
        if (iconDrawable != null) {
            int cx = (int) ViewUtils2.shiftedCosine(angle, previewSize, previewSize, centerX, centerX);
            int cy = (int) WaveMath.sinScaleOffsetRad(angle, previewSize, previewSize, centerY, centerY);
            ViewUtils.drawDrawable(previewIconSize, 2, cy, iconDrawable, cx - previewIconSize / 2, cy - previewIconSize / 2, cx + previewIconSize / 2, canvas);
        }

    }

    /**
     * Requires folderItems to be non-null. Slots follow list positions, not a count of labelled
     * children, and the break at position 4 is reached only by a labelled child, so later children
     * never load.
     */
    public final void loadFolderIcons(Context context) {
        int index = 0;
        while (index < folderItems.size()) {
            if (folderItems.get(index).label != null) {
                if (index == 4) break;
                if (index == 0) {
                    iconDrawable = loadIcon(context, folderItems.get(index));
                } else if (index == 1) {
                    previewBottomLeft = loadIcon(context, folderItems.get(index));
                } else if (index == 2) {
                    previewTopRight = loadIcon(context, folderItems.get(index));
                } else if (index == 3) {
                    previewBottomRight = loadIcon(context, folderItems.get(index));
                }
            }
            index++;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setPathEffect(cornerEffect);

        path.reset();
        // Both axes use settings.width, so the background is always a square.
        path.moveTo(0, 0);
        path.lineTo(settings.width, 0);
        path.lineTo(settings.width, settings.width);
        path.lineTo(0, settings.width);
        path.close();

        canvas.drawPath(path, paint);
        // Follows the same position rules as loadFolderIcons: position 0 uses angle 5π/4, 1 uses
        // 3π/4, 2 uses −π/4 and 3 uses π/4, each assigned to the field just before drawPreview
        // reads it.
        if (itemInfo != null && itemInfo.extra.equals("FOLDER")) {
            if (folderItems != null) {
                int index = 0;
                while (index < folderItems.size()) {
                    if (folderItems.get(index).label != null) {
                        if (index == 4) break;
                        if (index == 0) {
                            angle = (Math.PI / 2 + Math.PI / 4 + Math.PI / 2);
                            drawPreview(canvas, iconDrawable);
                        } else if (index == 1) {
                            angle = (Math.PI / 2 + Math.PI / 4);
                            drawPreview(canvas, previewBottomLeft);
                        } else if (index == 2) {
                            angle = -Math.PI / 4;
                            drawPreview(canvas, previewTopRight);
                        } else if (index == 3) {
                            angle = Math.PI / 4;
                            drawPreview(canvas, previewBottomRight);
                        }

                    }
                    index++;
                }
            }
        } else if (iconDrawable != null) {
            // For a plain entry the icon is an iconSize square centred in the tile; with width 100
            // and iconSize 60 its bounds are 20 to 80.
            iconDrawable.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
            iconDrawable.draw(canvas);
        }
        // Draw label
        if (settings.showLabel && label != null) {
            // textPaint is restyled here because the badge block leaves it at the smaller count
            // size from the previous draw.
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12f, settings.textSize));
            textPaint.setColor(android.graphics.Color.WHITE);
            textPaint.setStrokeWidth(5);
            textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            path.reset();
            path.moveTo(0, labelY);
            path.lineTo(settings.width, labelY);
            // The ellipsized text overwrites label, so later draws start from the truncated title
            // until setTitle supplies a new one.
            label = (String) TextUtils.ellipsize(label, textPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }
        // Draw Badge
        if (badgeCount != 0) {

            // With width 100 and badgeSize 20 the circle is centred at (80, 20) with radius 20.
            paint.setColor(Color.RED);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            canvas.drawCircle(iconLeft + contentSize - badgeSize / 2f, iconTop + badgeSize / 2f, badgeSize, paint);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12f, settings.textSize));
            textPaint.setColor(android.graphics.Color.WHITE);
            textPaint.setStrokeWidth(5);
            textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            // The count's size replaces the label size set three lines above, passing 0 as the
            // textSize setting.
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));
            path.reset();
            // The text path starts at iconLeft + contentSize − 1.5·badgeSize and ends at iconLeft
            // + contentSize + badgeSize (60 to 110 in the example above), with its height taken
            // from helpers using badgeSize, 0.85 and iconTop. The count is centred on this path
            // and then shifted 5 pixels left.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, iconTop, path, iconLeft + contentSize - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, iconTop, path, iconLeft + contentSize + badgeSize);
            String displayText = String.valueOf(badgeCount);
            String badgeText = (String) TextUtils.ellipsize(displayText, textPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
        }
    }
}
