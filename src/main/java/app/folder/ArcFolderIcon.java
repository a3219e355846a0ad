/*
 * Draws a round launcher icon as a custom view: a black disc framed by accent-coloured arc
 * segments. Inside it sits either one centred app icon or up to four child icons for a folder,
 * with an optional label below and a red count badge. applyItem derives every size from
 * config.width and loads drawables from the shared drawable cache or LauncherUtils.loadAppIcon.
 * Both the constructor and bind call it, so binding a new entry rebuilds geometry and icons.
 * onDraw only reads these fields, except that it sets angleRadians before each drawPreview call
 * and stores the ellipsized label back. The setters each change one field and call invalidate.
 */
package app.folder;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class ArcFolderIcon
extends BaseIconView {

    /**
     * Drawable for the fourth child (index 3). With previewDrawable1 and previewDrawable2 it fills
     * the slots after iconDrawable, which holds the first child when the entry is a folder.
     */
    public Drawable previewDrawable3;
    public Drawable previewDrawable1;
    public Drawable previewDrawable2;
    /**
     * For an app entry this is the centred icon. For a folder it holds the first child's icon and
     * is drawn as a preview, not centred.
     */
    public Drawable iconDrawable;
    public IconParams config;
    /**
     * Scratch angle read by drawPreview. onDraw sets it before each preview is drawn.
     */
    public double angleRadians = 0.0;
    public int centerX, centerY;
    /**
     * Derived from widthPercent. It is both the inset subtracted to get contentWidth and the badge
     * circle's radius.
     */
    public int cellWidth;
    public ListEntry item;
    /**
     * After applyItem this is 30% of the scaled content width, and it is passed to the placement
     * helpers in drawPreview.
     */
    public int previewSize;
    /**
     * Edge length of each square preview box, 38% of the scaled content width.
     */
    public int previewPadding;
    public int contentLeft;
    public int contentTop;
    /**
     * Reused by onDraw for every ring, so drawing allocates no new RectF.
     */
    public android.graphics.RectF arcBounds;
    public final String colorCode;
    public final Context context;
    public int contentWidth;
    public String label;
    public TextPaint labelPaint;
    /**
     * Baseline y of the label. At 1.25 times config.width it lies below the square icon area.
     */
    public float labelY;
    /**
     * Zero hides the badge. Any other value, negative included, is drawn.
     */
    public int badgeCount = 0;
    public final android.graphics.Path path;
    public int iconSize;
    public final Paint paint;
    public List<ListEntry> previewItems;
    /**
     * config.width / 40, the base unit for ring insets and stroke widths.
     */
    public int strokeUnit;

    public ArcFolderIcon(final Context context, final ListEntry item, final IconParams config) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new android.graphics.Path();
        this.context = context;
        this.config = config;
        this.item = item;
        // Read once. bind() replaces config but not this accent colour.
        colorCode = config.themeColor;
        // Must run before the first draw, because onDraw dereferences arcBounds and labelPaint and
        // only applyItem creates them.
        applyItem(item, config);
    }

    /**
     * Returns a drawable already in the shared cache, keyed by the entry's composite key. With no
     * cache or no hit, it loads the app icon from the entry's name and tag. A loaded icon is not
     * put back into the cache here.
     */
    public final Drawable loadIcon(final Context context, final ListEntry listEntry) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(listEntry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(listEntry.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, listEntry.name, listEntry.tag,
                null, null);
    }

    /**
     * Derives all geometry from iconParams.width, then loads the entry's drawables. Example: with
     * width 120 and scaledPercent returning 20, centerX and centerY are 60, cellWidth is 20 and
     * contentWidth 100. That gives contentLeft and contentTop of 10 and strokeUnit 3. iconPercent
     * 50 then gives iconSize 60, and labelY is 150.
     */
    public final void applyItem(final ListEntry entry, final IconParams iconParams) {
        final int iconWidth = iconParams.width,
                centerX = this.centerX = iconWidth / 2,
                centerY = this.centerY = iconWidth / 2;
        cellWidth = AngleMath.scaledPercent(iconParams.widthPercent, iconWidth, 100, 15, 100);
        contentLeft = centerX - (contentWidth = iconWidth - cellWidth) / 2;
        contentTop = centerY - (iconWidth- cellWidth)  / 2;
        strokeUnit = iconWidth/40;
        iconSize = iconWidth * iconParams.iconPercent / 100;
        labelY = iconWidth * 1.25F;
        // A new paint is built on every call, so the label size follows iconParams.textSize after
        // bind.
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, iconParams.textSize));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(5F);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        arcBounds = new RectF();
        // entry.extra must be non-null. A folder with null children draws no previews, and preview
        // fields are never cleared here.
        if (entry != null && entry.extra.equals("FOLDER")) {
            if ((previewItems = entry.children) != null) {
                // Order matters: previewPadding comes from the unscaled value before previewSize
                // is cut. contentWidth 100 and heightPercent 80 give 80, then previewPadding 30
                // and previewSize 24.
                previewSize = contentWidth * iconParams.heightPercent / 100;
                previewPadding = previewSize * 38 / 100;
                previewSize = previewSize  * 30 / 100;
                loadPreviews(context);
            }
        } else if (entry != null) {
            // Any non-folder entry is a single app whose own icon onDraw centres. A null entry
            // loads nothing and leaves earlier drawables in place.
            iconDrawable = loadIcon(context, entry);
        }
    }

    /**
     * Draws one preview centred on a point that the two helpers compute from angleRadians,
     * previewSize and the view centre. The box runs from finalX - previewPadding/2 to finalX +
     * previewPadding/2. A null drawable is skipped, so that slot stays empty.
     */
    public final void drawPreview(final Canvas canvas, final Drawable drawable) {
        if (drawable != null) {
            final int finalX = (int) ViewUtils2.shiftedCosine(angleRadians, previewSize, previewSize, centerX, centerX);
            int finalY = (int) WaveMath.sinScaleOffsetRad(angleRadians, previewSize, previewSize, centerY, centerY);
            ViewUtils.drawDrawable(previewPadding, 2, finalY, drawable, finalX - previewPadding / 2, finalY - previewPadding / 2, previewPadding / 2 + finalX, canvas);
        }
    }

    /**
     * Loads icons for the first four children into four slots, with index 0 going to iconDrawable.
     * A child with a null label is skipped, and its slot keeps whatever drawable it had, possibly
     * null. Children past index 3 are never loaded. The break fires only when the fifth child has
     * a label; otherwise the loop runs on without effect. previewItems must be non-null.
     */
    public final void loadPreviews(final Context context) {
        for (int index = 0; index < previewItems.size(); ++index) {
            if (previewItems.get(index).label != null) {
                if (index == 4) {
                    break;
                }
                if (index == 3) {
                    previewDrawable3 = loadIcon(context, previewItems.get(index));
                } else {
                    if (index == 2) {
                        previewDrawable2 = loadIcon(context, previewItems.get(index));
                    } else {
                        if (index == 0) {
                            iconDrawable = loadIcon(context, previewItems.get(index));
                            continue;
                        }
                        if (index == 1) {
                            previewDrawable1 = loadIcon(context, previewItems.get(index));
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the centre icon, or the first preview slot when the entry is a folder.
     */
    @Override
    public final void setIcon(final Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
        invalidate();
    }

    /**
     * No-op, so labelPaint keeps its default typeface.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * Null is ignored. Slots beyond the new list size keep their old drawables, but onDraw and
     * isBadgeEnabled only look at the first min(size, 4) slots.
     */
    @Override
    public final void setItems(final List<ListEntry> previewItems) {
        if (previewItems != null) {
            this.previewItems = previewItems;
            loadPreviews(context);
            invalidate();
        }
    }

    @Override
    public final void setTitle(final String label) {
        this.label = label;
        invalidate();
    }

    /**
     * Reports whether every drawable the entry needs is loaded. A folder needs one per child, up
     * to four: two children need iconDrawable and previewDrawable1, and an empty or null child
     * list gives false. For any other entry the result is true when iconDrawable is set.
     * item.extra must be non-null.
     */
    @Override
    public final boolean isBadgeEnabled() {
        if (item != null && item.extra.equals("FOLDER")) {
            if (previewItems != null) {
                if (previewItems.size() >= 4) {
                    return iconDrawable != null && previewDrawable1 != null && previewDrawable2 != null && previewDrawable3 != null;
                } else if (previewItems.size() == 3) {
                    return iconDrawable != null && previewDrawable1 != null && previewDrawable2 != null;
                } else if (previewItems.size() == 2) {
                    return iconDrawable != null && previewDrawable1 != null;
                } else if (previewItems.size() == 1) {
                    return iconDrawable != null;
                }
            }
            return false;
        }
        return iconDrawable != null;
    }

    @Override
    public final void setIconBadgeCount(final int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    /**
     * item must be non-null, since its fields are read before applyItem. Tags are set on the view
     * first, then geometry and drawables are rebuilt from the new params.
     */
    @Override
    public final void bind(final IconParams iconParams, final ListEntry item) {
        config = iconParams;
        this.item = item;
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, config);
        applyItem(item, iconParams);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    /**
     * Draws back to front: filled disc, accent rings, previews or the centre icon, then label and
     * badge. It relies on applyItem having run, because arcBounds, labelPaint and all sizes come
     * from it.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // Black disc inset by two stroke units, e.g. from 6 to 114 with width 120 and strokeUnit
        // 3.
        arcBounds.set(strokeUnit*2, strokeUnit*2, config.width - strokeUnit*2, config.width - strokeUnit*2);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        // The outer segments are about 1.25 units thick: strokeUnit 4 gives 4 + (4 >> 2) = 5.
        paint.setStrokeWidth(strokeUnit + (strokeUnit >> 2));
        arcBounds.set(strokeUnit, strokeUnit, config.width - strokeUnit, config.width - strokeUnit);
        // Negative sweeps run counter-clockwise, so each segment ends on an axis. They cover
        // 230–270, 320–360, 50–90 and 140–180 degrees.
        canvas.drawArc(arcBounds, 270.0F, -40.0F, false, paint);
        canvas.drawArc(arcBounds, 0.0F, -40.0F, false, paint);
        canvas.drawArc(arcBounds, 90.0F, -40.0F, false, paint);
        canvas.drawArc(arcBounds, 180.0F, -40.0F, false, paint);
        paint.setStrokeWidth(strokeUnit);
        arcBounds.set(strokeUnit*2, strokeUnit*2, config.width - strokeUnit*2, config.width - strokeUnit*2);
        // Thin full ring at the same two-unit inset as the disc, stroked over its edge.
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        // Multiplication binds before the shift, so this is (3 × strokeUnit) / 2; strokeUnit 4
        // gives 6.
        paint.setStrokeWidth(strokeUnit*3 >> 1);
        arcBounds.set(strokeUnit*3, strokeUnit*3, config.width - strokeUnit*3, config.width - strokeUnit*3);
        // Four 70-degree inner segments at 280–350, 10–80, 100–170 and 190–260. They leave
        // 20-degree gaps centred on each axis.
        canvas.drawArc(arcBounds, 280.0F, 70.0F, false, paint);
        canvas.drawArc(arcBounds, 10.0F, 70.0F, false, paint);
        canvas.drawArc(arcBounds, 100.0F, 70.0F, false, paint);
        canvas.drawArc(arcBounds, 190.0F, 70.0F, false, paint);
        if (item != null && item.extra.equals("FOLDER")) {
            if (previewItems != null) {
                // The first four previews are placed around the center, one per quadrant.
                for (int index = 0; index < previewItems.size(); ++index) {
                    // A child with a null label is skipped here just as in loadPreviews, so its
                    // slot is not drawn.
                    if (previewItems.get(index).label != null) {
                        if (index == 4) {
                            break;
                        }
                        if (index == 3) {
                            // Slot angles are multiples of π/4: index 0 at 5π/4, 1 at 3π/4, 2 at
                            // -π/4 and 3 at π/4 radians.
                            angleRadians = 0.7853981633974483;
                            drawPreview(canvas, previewDrawable3);
                        } else {
                            if (index == 2) {
                                angleRadians = -0.7853981633974483;
                                drawPreview(canvas, previewDrawable2);
                            } else {
                                if (index == 0) {
                                    angleRadians = 3.9269908169872414;
                                    drawPreview(canvas, iconDrawable);
                                } else {
                                    if (index == 1) {
                                        angleRadians = 2.356194490192345;
                                        drawPreview(canvas, previewDrawable1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (iconDrawable != null) {
                // Centres a square of iconSize around the centre. Odd sizes lose a pixel: iconSize
                // 61 gives half 30 and bounds 30–90 around centre 60.
                iconDrawable.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
                iconDrawable.draw(canvas);
            }
        }
        if (config.showLabel) {
            if (label != null) {
                path.reset();
                path.moveTo(0.0F, labelY);
                path.lineTo(config.width, labelY);
                // The label is cut to config.width with a trailing ellipsis and stored back in
                // label, so later draws start from the shortened string. The path is a horizontal
                // line across the full width at labelY.
                canvas.drawTextOnPath(label = (String) TextUtils.ellipsize(label, labelPaint, config.width, TextUtils.TruncateAt.END), path, 0.0F, 0.0F, labelPaint);
            }
        }
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // Red disc of radius cellWidth, centred half a cellWidth in from the content area's
            // top-right corner.
            canvas.drawCircle(contentLeft + contentWidth - cellWidth / 2F, cellWidth / 2F + contentTop, cellWidth, paint);
            // The label text size is saved here and restored after the badge text, which is drawn
            // at a 9-unit density-scaled size with textSize 0.
            final float labelTextSize = labelPaint.getTextSize();
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            path.reset();
            ViewUtils2.moveToProductSum(cellWidth, 0.85F, contentTop, path, contentLeft + contentWidth - cellWidth * 1.5F);
            AngleMath.lineToOffset(cellWidth, 0.85F, contentTop, path, contentLeft + contentWidth + cellWidth);
            // The count is ellipsized to config.width and drawn with a -5 horizontal offset along
            // the path the two helpers build beside the badge.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), labelPaint, config.width, TextUtils.TruncateAt.END), path, -5.0F, 0.0F, labelPaint);
            labelPaint.setTextSize(labelTextSize);
        }
    }
}
