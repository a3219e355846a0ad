/*
 * Draws a round launcher icon as a custom view: an accent-coloured circle inside two rings of
 * small dots. Inside sits either one centred app icon or up to four child icons for a folder, with
 * an optional label below and a red count badge. applyItem derives every size from config.width
 * and loads drawables from the shared cache or LauncherUtils.loadAppIcon. The constructor and bind
 * both call it, so binding a new entry rebuilds geometry and icons. onDraw reads those fields and
 * writes only scratch values (angle, dotX, ringRadius, angleRadians) and the ellipsized label.
 * Setters change one field and call invalidate.
 */
package app.folder;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class DotFolderIcon
extends BaseIconView {

    /**
     * Drawable for the fourth child (index 3). previewDrawable1 and previewDrawable2 hold indices
     * 1 and 2, and iconDrawable holds index 0 for a folder.
     */
    public Drawable previewDrawable3;
    public Drawable previewDrawable1;
    public Drawable previewDrawable2;
    /**
     * The centred icon for an app entry. For a folder it holds the first child's icon, which is
     * drawn as a preview.
     */
    public Drawable iconDrawable;
    public IconParams config;
    /**
     * Scratch angle for drawPreview, set by onDraw before each preview.
     */
    public double angleRadians = 0.0;
    /**
     * config.width / 60, the base unit for the stroked circle, dot size and ring insets.
     */
    public int strokeUnit;
    public ListEntry item;
    /**
     * After applyItem this is 30% of the scaled content width, and it is passed to the placement
     * helpers.
     */
    public int previewSize;
    /**
     * Edge length of each square preview box.
     */
    public int previewPadding;
    /**
     * Content width: iconWidth minus badgeSize. Preview sizes and the badge position are derived
     * from it.
     */
    public int cellWidth;
    public String label;
    public TextPaint labelPaint;
    public final String colorCode;
    /**
     * Radius of the stroked accent circle: half the width minus six stroke units.
     */
    public int dotRadius;
    public final Context context;
    public int centerX, centerY;
    /**
     * Radians of the dot most recently placed by drawDots.
     */
    public double angle;
    public float labelY;
    public int badgeCount = 0;
    public int contentLeft;
    public int contentTop;
    /**
     * Derived from widthPercent. It is both the inset removed to get cellWidth and the badge
     * circle's radius.
     */
    public int badgeSize;
    public final android.graphics.Path path;
    /**
     * x coordinate of the dot most recently drawn by drawDots.
     */
    public float dotX;
    /**
     * onDraw sets ringRadius to the radius of whichever dot ring it is drawing.
     */
    public int iconSize, ringRadius;
    public final Paint paint;
    public List<ListEntry> previewItems;

    public DotFolderIcon(final Context context, final ListEntry item, final IconParams config) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new android.graphics.Path();
        this.context = context;
        this.config = config;
        this.item = item;
        // colorCode is read once here. bind() replaces config, but the accent colour stays the
        // one given at construction.
        colorCode = config.themeColor;
        // Must run before the first draw, since onDraw dereferences labelPaint and the sizes that
        // only applyItem sets.
        applyItem(item, config);
    }

    /**
     * Returns a drawable from the shared cache when one exists for the entry's composite key.
     * Otherwise it loads the app icon from the entry's name and tag, without adding it to the
     * cache.
     */
    public final Drawable loadIcon(final Context context, final ListEntry listEntry) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(listEntry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(listEntry.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, listEntry.name, listEntry.tag,
                null, null);
    }

    /**
     * Derives geometry from iconParams.width and loads drawables. Example: with width 120 and
     * scaledPercent returning 20, the centre is 60, badgeSize 20 and cellWidth 100. contentLeft
     * and contentTop are 10, strokeUnit is 2 and dotRadius is 60 - 12 = 48. A width under 60 gives
     * strokeUnit 0, and dotRadius becomes half the width.
     */
    public final void applyItem(final ListEntry entry, final IconParams iconParams) {
        final int iconWidth = iconParams.width,
                centerX = this.centerX = iconWidth / 2,
                centerY = this.centerY = iconWidth / 2;
        badgeSize = AngleMath.scaledPercent(iconParams.widthPercent, iconWidth, 100, 15, 100);
        contentLeft = centerX - (cellWidth = iconWidth - badgeSize) / 2;
        contentTop = centerY - (iconWidth- badgeSize)  / 2;
        iconSize = iconWidth * iconParams.iconPercent / 100;
        labelY = iconWidth * 1.25F;
        strokeUnit = iconWidth/60;
        dotRadius = iconWidth/2-strokeUnit*6;
        // A new paint on every call, so the label size follows iconParams.textSize after bind.
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, iconParams.textSize));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(5F);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // entry.extra must be non-null. A folder with null children leaves previewItems null and
        // draws no previews. Preview fields are overwritten here but never cleared.
        if (entry != null && entry.extra.equals("FOLDER")) {
            if ((previewItems = entry.children) != null) {
                // previewPadding must come from the unscaled value before previewSize is cut to
                // 30%. cellWidth 100 and heightPercent 80 give 80, then previewPadding 30 (edge
                // of each preview box) and previewSize 24 (passed to the orbit helpers).
                previewSize = cellWidth * iconParams.heightPercent / 100;
                previewPadding = previewSize * 38 / 100;
                previewSize = previewSize * 30 / 100;
                loadPreviews(context);
            }
        } else if (entry != null) {
            // Any non-folder entry is a single app whose icon onDraw centres. A null entry loads
            // nothing and keeps earlier drawables.
            iconDrawable = loadIcon(context, entry);
        }
    }

    // Draws dots along a circle around the center, stepping 10 degrees per dot.
    public final void drawDots(final Canvas canvas, double degree, final int maxRadius, final int radius) {
        // Draws radius + 1 dots, because the loop includes radius. For example, radius 4 from 10
        // degrees gives five dots at 10, 20, 30, 40 and 50. Each angle is converted to radians and
        // passed with maxRadius and the centre to the two helpers for x and y. Dot radius uses
        // integer arithmetic, strokeUnit * 3 / 2: strokeUnit 2 gives 3 and 1 gives 1.
        for (int index = 0; index <= radius; index++) {
            angle = ((Math.PI * degree) / 180.0);
            canvas.drawCircle((dotX = (float) GeometryHelper.sinOffset(angle, maxRadius, maxRadius, maxRadius, this.centerX, this.centerX, this.centerX)), (float) WaveMath.cosScaleOffset(angle, maxRadius, maxRadius, maxRadius, this.centerY, this.centerY, this.centerY), strokeUnit*3/2, paint);
            degree += 10.0;
        }
    }

    /**
     * Centres one preview on a point the helpers compute from angleRadians, previewSize and the
     * view centre. The box is previewPadding wide. A null drawable leaves the slot empty.
     */
    public final void drawPreview(final Canvas canvas, final Drawable drawable) {
        if (drawable != null) {
            final int finalX = (int) ViewUtils2.shiftedCosine(angleRadians, previewSize, previewSize, centerX, centerX);
            int finalY = (int) WaveMath.sinScaleOffsetRad(angleRadians, previewSize, previewSize, centerY, centerY);
            ViewUtils.drawDrawable(previewPadding, 2, finalY, drawable, finalX - previewPadding / 2, finalY - previewPadding / 2, previewPadding / 2 + finalX, canvas);
        }
    }

    /**
     * Fills four slots from the first four children, with index 0 going to iconDrawable. A child
     * with a null label is skipped and its slot keeps its prior value. Nothing past index 3 is
     * loaded. previewItems must be non-null.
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
     * Replaces the centre icon, which is the first preview slot for a folder.
     */
    @Override
    public final void setIcon(final Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
        invalidate();
    }

    /**
     * Ignored; labelPaint keeps its default typeface.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * Null is ignored. Slots past the new size keep stale drawables, but only the first min(size,
     * 4) are drawn or checked.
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
     * True when every needed drawable is loaded. For a folder that means one per child up to four:
     * three children need iconDrawable, previewDrawable1 and previewDrawable2, and an empty or
     * null list gives false. Otherwise it is true when iconDrawable is non-null. item.extra must
     * be non-null.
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
     * item must be non-null because its fields are read first. Tags go onto the view, then
     * applyItem recomputes sizes and reloads drawables for the new params.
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
     * Draws the stroked circle, the outer and inner dot rings, previews or the centre icon, then
     * label and badge. Requires applyItem to have run.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        // Stroke width is 1.5 units as a float: 3 for strokeUnit 2. A width under 60 gives
        // strokeUnit 0, which Android draws as a hairline.
        paint.setStrokeWidth(strokeUnit*3/2F);
        canvas.drawCircle(centerX, centerY, dotRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        // The outer ring lies two units in from the edge: 56 for width 120 and strokeUnit 2. Its
        // runs start at 10, 80, 130, 180, 260, 300, 320 and 340 degrees, with 5, 4, 3, 7, 3, 1, 1
        // and 2 dots.
        drawDots(canvas, 10.0, ringRadius = centerX - strokeUnit*2, 4);
        drawDots(canvas, 80.0, ringRadius, 3);
        drawDots(canvas, 130.0, ringRadius, 2);
        drawDots(canvas, 180.0, ringRadius, 6);
        drawDots(canvas, 260.0, ringRadius, 2);
        drawDots(canvas, 300.0, ringRadius, 0);
        drawDots(canvas, 320.0, ringRadius, 0);
        drawDots(canvas, 340.0, ringRadius, 1);
        // The inner ring lies four units inside the stroked circle, 40 in the same example. Its
        // runs start at 10, 80, 130, 180, 230, 260, 300, 320 and 340 degrees, with 3, 2, 4, 3, 1,
        // 5, 1, 1 and 2 dots.
        drawDots(canvas, 10.0, ringRadius = dotRadius - strokeUnit*4, 2);
        drawDots(canvas, 80.0, ringRadius, 1);
        drawDots(canvas, 130.0, ringRadius, 3);
        drawDots(canvas, 180.0, ringRadius, 2);
        drawDots(canvas, 230.0, ringRadius, 0);
        drawDots(canvas, 260.0, ringRadius, 4);
        drawDots(canvas, 300.0, ringRadius, 0);
        drawDots(canvas, 320.0, ringRadius, 0);
        drawDots(canvas, 340.0, ringRadius, 1);

        // item.extra must be non-null here, as in applyItem.
        if (item != null && item.extra.equals("FOLDER")) {
            if (previewItems != null) {
                // The first four previews are placed around the center, one per quadrant.
                for (int index = 0; index < previewItems.size(); ++index) {
                    // A child with a null label is skipped just as in loadPreviews, so its slot is
                    // not drawn.
                    if (previewItems.get(index).label != null) {
                            if (index == 4) {
                                break;
                            }
                            if (index == 3) {
                                // Slot angles are multiples of π/4: index 0 at 5π/4, 1 at 3π/4, 2
                                // at -π/4 and 3 at π/4 radians.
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
                // Square of iconSize centred on the view. Halving truncates, so iconSize 61 gives
                // bounds 30–90 around centre 60.
                iconDrawable.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
                iconDrawable.draw(canvas);
            }
        }
        if (config.showLabel) {
            if (label != null) {
                // labelPaint is reset to its applyItem settings before each label, so the 9-unit
                // size left by the previous draw's badge block does not carry over.
                labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, config.textSize));
                labelPaint.setColor(Color.WHITE);
                labelPaint.setStrokeWidth(5F);
                labelPaint.setTextAlign(Paint.Align.CENTER);
                path.reset();
                path.moveTo(0.0F, labelY);
                path.lineTo(config.width, labelY);
                // The label is cut to config.width with a trailing ellipsis and written back to
                // label, so later draws reuse the shortened text.
                canvas.drawTextOnPath(label = (String) TextUtils.ellipsize(label, labelPaint, config.width, TextUtils.TruncateAt.END), path, 0.0F, 0.0F, labelPaint);
            }
        }
        if (badgeCount != 0) {

            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // Red disc of radius badgeSize, centred half a badgeSize in from the top-right corner
            // of the content square.
            canvas.drawCircle(contentLeft + cellWidth - badgeSize / 2F, badgeSize / 2F + contentTop, badgeSize, paint);
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, config.textSize));
            labelPaint.setColor(Color.WHITE);
            labelPaint.setStrokeWidth(5F);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            // This size replaces the one set just above and stays in labelPaint after the draw.
            // Only the label block's reset keeps it from reaching the label.
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85F, contentTop, path, contentLeft + cellWidth - badgeSize * 1.5F);
            AngleMath.lineToOffset(badgeSize, 0.85F, contentTop, path, contentLeft + cellWidth + badgeSize);
            // The count is ellipsized to config.width and drawn with a -5 horizontal offset along
            // the path the two helpers build beside the badge.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), labelPaint, config.width, TextUtils.TruncateAt.END), path, -5.0F, 0.0F, labelPaint);
        }
    }
}
