/*
 * Draws a circular launcher tile for one list entry: rings of short theme-coloured arcs at growing
 * insets, a black disc with a thin theme outline in the middle, then either one centred app icon
 * or, for an entry whose extra is "FOLDER", up to four child icons placed by angle, plus an
 * optional label and a red count badge. applySettings turns IconParams into the stroke unit, icon
 * and badge geometry and loads drawables, and both the constructor and bind call it before
 * drawing. loadIcon prefers the shared LauncherState drawable cache. onDraw assigns the shared
 * angle field before each drawPreview call and resets paint style and stroke width on each pass,
 * because the badge leaves paint filled.
 */
package app.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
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

public final class RingFolderIconView extends BaseIconView {

    /**
     * Read once in the constructor; bind does not update it, so the arcs keep the first colour.
     */
    public final String themeColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final android.content.Context context;
    /**
     * Serves as the single app icon for a plain entry and as preview slot 0 for a folder.
     */
    public Drawable iconDrawable;
    public IconParams settings;
    public String label;
    public List<ListEntry> folderItems;
    /**
     * Preview slots 1 to 3, loaded from list positions 1, 2 and 3; a child with a null label
     * leaves its slot unchanged.
     */
    public android.graphics.drawable.Drawable previewBottomLeft;
    public android.graphics.drawable.Drawable previewTopRight;
    public ListEntry itemInfo;
    /**
     * One rectangle is reused for every ring: it is created in applySettings and reset with set
     * before each group of arcs.
     */
    public android.graphics.RectF arcBounds;
    public android.graphics.drawable.Drawable previewBottomRight;
    /**
     * drawPreview reads this field rather than taking a parameter, so onDraw sets it before each
     * call.
     */
    public double angle = 0;
    public int previewIconSize;
    public int previewSize;
    public android.text.TextPaint textPaint;
    /**
     * Base unit for every ring's inset and stroke: width / 40 in integer arithmetic, so 100 gives
     * 2 and any width under 40 gives 0, which Android paints as a hairline with all rings
     * collapsing onto the same bounds.
     */
    public int strokeWidth;
    public float labelY;
    /**
     * Any nonzero value, including a negative one, shows the badge.
     */
    public int badgeCount = 0;
    public int badgeSize;
    public int contentSize;
    public int iconTop;
    public int iconLeft;
    public int iconSize;
    public int centerY;
    public int centerX;

    public RingFolderIconView(android.content.Context context, ListEntry listEntry, IconParams settings) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.themeColor = settings.themeColor;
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
        // A null list is ignored and the old children and drawables stay.
        if (items != null) {
            this.folderItems = items;
            loadFolderIcons(context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // True once each slot the folder fills has its drawable: one child needs iconDrawable, two
        // also previewBottomLeft, three also previewTopRight, four or more all four. A null or
        // empty list gives false, and a plain entry needs only iconDrawable. A child with a null
        // label leaves its slot empty, which can keep this false.
        boolean isFolder = itemInfo != null && itemInfo.extra.equals("FOLDER");
        boolean result = false;
        if (isFolder) {
            if (folderItems != null) {
                if (folderItems.size() >= 4) {
                    if (iconDrawable != null) {
                        if (previewBottomLeft != null) {
                            if (previewTopRight != null) {
                                if (previewBottomRight != null) {
                                    result = true;
                                }
                            }
                        }
                    }
                } else if (folderItems.size() == 3) {
                    if (iconDrawable != null) {
                        if (previewBottomLeft != null) {
                            if (previewTopRight != null) {
                                result = true;
                            }
                        }
                    }
                } else if (folderItems.size() == 2) {
                    if (iconDrawable != null) {
                        if (previewBottomLeft != null) {
                            result = true;
                        }
                    }
                } else if (folderItems.size() == 1) {
                    if (iconDrawable != null) {
                        result = true;
                    }
                }
            }
        } else {
            if (iconDrawable != null) {
                result = true;
            }
        }
        return result;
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
        this.settings = settings;
        this.itemInfo = listEntry;
        // Tags are set from the entry before applySettings recomputes geometry and reloads icons.
        app.util.LauncherUtils.setIconTags(this, listEntry.label, listEntry.tag, listEntry.name, listEntry.index, listEntry.extra, listEntry.group, listEntry.children, settings);
        applySettings(listEntry, settings);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    public final android.graphics.drawable.Drawable loadIcon(android.content.Context context, ListEntry itemInfo) {
        android.graphics.drawable.Drawable result = null;
        // A cached drawable is used only when the cache exists and holds a non-null value for
        // compositeKey; otherwise the icon is loaded by name and tag and may be null.
        if (app.util.LauncherState.drawableCache != null && app.util.LauncherState.drawableCache.get(itemInfo.compositeKey()) != null) {
            result = app.util.LauncherState.drawableCache.get(itemInfo.compositeKey());
        } else {
            result = LauncherUtils.loadAppIcon(context, itemInfo.name, itemInfo.tag, null, null);
        }
        return result;
    }

    public final void applySettings(ListEntry listEntry, IconParams settings) {
        // Example with width 100: centre (50, 50) and strokeWidth 2.
        centerY = settings.width / 2;
        centerX = centerY;
        strokeWidth = settings.width / 40;
        arcBounds = new RectF();
        // With width 100 and badgeSize 20, iconTop and iconLeft are 10 and contentSize is 80.
        badgeSize = AngleMath.scaledPercent(settings.widthPercent, settings.width, 100, 15, 100);
        iconTop = centerY - (settings.width - badgeSize) / 2;
        iconLeft = centerX - (settings.width - badgeSize) / 2;
        iconSize = settings.width * settings.iconPercent / 100;
        labelY = settings.width * 1.25f;
        // Must be assigned before the folder branch below, which derives foldersize from it.
        contentSize = settings.width - badgeSize;
        // A fresh TextPaint is built on every bind.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(app.util.LauncherUtils.computeDensityScaled(context, 12f, settings.textSize));
        textPaint.setColor(android.graphics.Color.WHITE);
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);

        // A plain entry loads its own icon, and a null entry leaves iconDrawable unchanged. For a
        // folder, folderItems is reassigned from children inside the condition, so null children
        // clear it and skip both the preview sizing and icon loading.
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
     * The centre comes from helpers given the angle field, previewSize and the tile centre, and
     * the drawable is drawn as a previewIconSize square around it; a null slot draws nothing.
     */
    public final void drawPreview(Canvas canvas, final android.graphics.drawable.Drawable iconDrawable) {
        if (iconDrawable != null) {
            int cx = (int) ViewUtils2.shiftedCosine(angle, previewSize, previewSize, centerX, centerX);
            int cy = (int) WaveMath.sinScaleOffsetRad(angle, previewSize, previewSize, centerY, centerY);

            ViewUtils.drawDrawable(previewIconSize, 2, cy, iconDrawable, cx - previewIconSize / 2, cy - previewIconSize / 2, cx + previewIconSize / 2, canvas);
        }

    }

    /**
     * folderItems must be non-null. Slots follow list positions, and the stop at position 4 is
     * reached only by a labelled child, so children after the fourth position never load.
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

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        // themeColor's colour also replaces the red the previous badge left on paint.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        // Android measures arc angles in degrees clockwise from 3 o'clock, and useCenter false
        // draws open arcs. The outer ring, inset by one stroke (2 to 98 for width 100), gets four
        // 60° arcs spaced 90° apart.
        arcBounds.set(strokeWidth, strokeWidth, settings.width - strokeWidth, settings.width - strokeWidth);
        canvas.drawArc(arcBounds, 275f, 60, false, paint);
        canvas.drawArc(arcBounds, 15f, 60, false, paint);
        canvas.drawArc(arcBounds, 105f, 60, false, paint);
        canvas.drawArc(arcBounds, 195f, 60, false, paint);
        // The second ring, inset by two strokes, gets 10° marks starting 5° after each outer arc.
        arcBounds.set(strokeWidth * 2, strokeWidth * 2, settings.width - strokeWidth * 2, settings.width - strokeWidth * 2);
        canvas.drawArc(arcBounds, 280f, 10, false, paint);
        canvas.drawArc(arcBounds, 20f, 10, false, paint);
        canvas.drawArc(arcBounds, 110f, 10, false, paint);
        canvas.drawArc(arcBounds, 200f, 10, false, paint);
        // The stroke for the next ring is computed by a helper from strokeWidth, 2 and twice
        // strokeWidth.
        ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 2f, strokeWidth * 2, paint);
        arcBounds.set(strokeWidth * 2.5f, strokeWidth * 2.5f, settings.width - strokeWidth * 2.5f, settings.width - strokeWidth * 2.5f);
        canvas.drawArc(arcBounds, 320f, 15, false, paint);
        canvas.drawArc(arcBounds, 60f, 15, false, paint);
        canvas.drawArc(arcBounds, 150f, 15, false, paint);
        canvas.drawArc(arcBounds, 240f, 15, false, paint);
        // A half-width stroke draws four 65° arcs at an inset of 3.5 strokes.
        paint.setStrokeWidth(strokeWidth / 2f);
        arcBounds.set(strokeWidth * 3.5f, strokeWidth * 3.5f, settings.width - strokeWidth * 3.5f, settings.width - strokeWidth * 3.5f);
        canvas.drawArc(arcBounds, 270f, 65, false, paint);
        canvas.drawArc(arcBounds, 5f, 65, false, paint);
        canvas.drawArc(arcBounds, 100f, 65, false, paint);
        canvas.drawArc(arcBounds, 190f, 65, false, paint);
        // A stroke 1.5 times as wide draws four short 10° marks at an inset of 4 strokes.
        paint.setStrokeWidth(strokeWidth * 1.5f);
        arcBounds.set(strokeWidth * 4, strokeWidth * 4, settings.width - strokeWidth * 4, settings.width - strokeWidth * 4);
        canvas.drawArc(arcBounds, 40f, 10, false, paint);
        canvas.drawArc(arcBounds, 130f, 10, false, paint);
        canvas.drawArc(arcBounds, 210f, 10, false, paint);
        canvas.drawArc(arcBounds, 300f, 10, false, paint);
        // A quarter-width full circle at an inset of 4.5 strokes (9 to 91 for width 100) marks the
        // edge of the central disc.
        paint.setStrokeWidth(strokeWidth / 4f);
        arcBounds.set(strokeWidth * 4.5f, strokeWidth * 4.5f, settings.width - strokeWidth * 4.5f, settings.width - strokeWidth * 4.5f);
        canvas.drawArc(arcBounds, 15f, 360, false, paint);

        // The disc is filled black over those same bounds and then outlined again in the theme
        // colour, so the fill cannot hide its edge; icons are drawn afterwards so that they sit on
        // top of the disc.
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 4f);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        // Regular Icon
        if (itemInfo == null || !itemInfo.extra.equals("FOLDER")) {
            if (iconDrawable != null) {
                // A plain entry's icon is an iconSize square centred in the tile.
                iconDrawable.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
                iconDrawable.draw(canvas);
            }
        } else if (folderItems != null) {
            // Position 0 uses angle 5π/4, 1 uses 3π/4, 2 uses −π/4 and 3 uses π/4, each assigned
            // just before drawPreview reads the field; children with a null label are skipped.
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
        // Draw label
        if (settings.showLabel && label != null) {
            // The label uses textPaint at its configured size; the badge restores that size after
            // drawing the count.
            path.reset();
            path.moveTo(0, labelY);
            path.lineTo(settings.width, labelY);
            // The ellipsized text replaces label, so later draws reuse the truncated title until
            // setTitle is called again.
            label = (String) TextUtils.ellipsize(label, textPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }
        // Draw Badge
        if (badgeCount != 0) {

            paint.setColor(Color.RED);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            // For width 100 and badgeSize 20 the red circle is centred at (80, 20) with radius 20.
            canvas.drawCircle(iconLeft + contentSize - badgeSize / 2f, iconTop + badgeSize / 2f, badgeSize, paint);
            // The label size is put back after the badge is drawn; textScale is passed as 0 for
            // the count.
            float labelTextSize = textPaint.getTextSize();
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));
            path.reset();
            // The count runs along a path from iconLeft + contentSize − 1.5·badgeSize to iconLeft
            // + contentSize + badgeSize (60 to 110 in that example), with its height from helpers
            // using badgeSize, 0.85 and iconTop. The text is centred on the path and shifted 5
            // pixels left.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, iconTop, path, iconLeft + contentSize - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, iconTop, path, iconLeft + contentSize + badgeSize);
            String displayText = String.valueOf(badgeCount);
            String badgeText = (String) TextUtils.ellipsize(displayText, textPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
            textPaint.setTextSize(labelTextSize);
        }
    }
}
