/*
 * Draws a launcher icon on a square that is grid width wide: a 24-point rounded outline filled
 * with a theme color, then either up to four folder preview drawables around the center or one
 * centered drawable, then an optional label below and a red count badge. layout() derives all
 * geometry from IconParams and loads drawables into the four icon fields, either from
 * LauncherState.drawableCache or through LauncherUtils.loadAppIcon. onDraw only reads those
 * fields. The angle field is shared scratch state: onDraw sets it before computing each outline
 * point and before each drawIcon call, and drawIcon reads it. bind() swaps grid and item and
 * reruns layout before redrawing.
 */
package app.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import layout.LayoutHelper;
import app.model.ListEntry;
import paint.AngleMath;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Folder icon view showing up to 4 preview icons in a circular arrangement.
 */
public final class FolderIcon2 extends BaseIconView {
    /**
     * Read by layout to size text and load drawables, so the constructor must assign it before
     * calling layout.
     */
    public final Context context;
    /** Angle used for the background outline and for placing preview icons. */
    public double angle;
    /**
     * The badge is drawn whenever this is nonzero, so negative values also show one.
     */
    public int badgeCount;
    /** Badge circle radius. */
    public int badgeDiameter;
    /** Distance of the preview icons from the center. */
    public int badgeRadius;
    /** Preview icon size. */
    public int badgeSize;
    /**
     * Left edge of the square of side subIconSize centered in the view. With width 100 and
     * badgeDiameter 20 it is 50 - 80/2 = 10.
     */
    public int badgeX;
    /**
     * Top edge of the same square, computed as centerY - subIconSize/2, so it equals badgeX while
     * centerX equals centerY.
     */
    public int badgeY;
    /**
     * Half of grid.width, set in layout. The outline in onDraw computes its own center from
     * grid.width instead.
     */
    public int centerX;
    public int centerY;
    /**
     * Replaced by bind. onDraw reads width, textSize and showLabel from it on every frame.
     */
    public IconParams grid;
    /**
     * For folder items this is the item's children list itself. setItems can replace it with any
     * other non-null list.
     */
    public List<ListEntry> previewItems;
    public Drawable fourthIcon;
    /**
     * Side of the centered non-folder icon, taken as iconPercent of the width. For example, 60
     * percent of 100 gives 60, drawn from 20 to 80.
     */
    public int iconBoundsSize;
    /** Background color value, drawn with a leading "#". */
    public final String themeColor;
    /**
     * An extra value of "FOLDER" selects the preview layout. extra must be non-null because equals
     * is called on it.
     */
    public ListEntry item;
    /**
     * Slot 0 holds the first preview for folders, or the single centered icon otherwise, and
     * setIcon also writes here. The slot fields are only ever overwritten, never cleared, so a
     * slot beyond the end of a shorter new list keeps its previous drawable.
     */
    public Drawable firstIcon;
    public Drawable secondIcon;
    public Drawable thirdIcon;
    /**
     * Shared by the background outline and the badge circle.
     */
    public final Paint fillPaint;
    /**
     * Scratch x coordinate of the outline point being added. It only matters between the calls
     * that compute a single point.
     */
    public float pathX;
    /**
     * Refreshed from grid.width at the start of every onDraw.
     */
    public int iconSize;
    /**
     * Rebuilt by each layout call. onDraw sets its size, color and alignment again before each
     * use.
     */
    public TextPaint textPaint;
    /**
     * One path reused for the outline, the label baseline and the badge text line. Each use starts
     * with reset, because otherwise the new line would be appended to the previous shape.
     */
    public final Path arcPath;
    /**
     * The width minus badgeDiameter. It is the side of the square from which the badge position
     * and the preview area are sized.
     */
    public int subIconSize;
    /**
     * onDraw overwrites this with the ellipsized text, so the full title only lasts until the
     * first draw that truncates it.
     */
    public String title;
    /**
     * Label baseline at 1.25 times the width, below the icon square; for example, 125 for width
     * 100.
     */
    public float titleY;

    /**
     * Stores context, grid and item before calling layout(item, grid), because layout reads the
     * context field. A null item skips all icon loading.
     */
    public FolderIcon2(Context context, ListEntry item, IconParams grid) {
        super(context);
        this.angle = 0;
        this.badgeCount = 0;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPath = new Path();
        this.context = context;
        this.grid = grid;
        this.item = item;
        // The color is read once here. bind() replaces grid but not themeColor, so the background keeps
        // the constructing grid's color.
        this.themeColor = grid.themeColor;
        layout(item, grid);
    }

    /**
     * Replaces slot 0 only. For a folder that is the first preview; otherwise it is the centered
     * icon.
     */
    @Override
    public final void setIcon(Drawable drawable) {
        this.firstIcon = drawable;
        invalidate();
    }

    /**
     * Ignores the typeface, so the label always uses the TextPaint built in layout.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    /**
     * A null list is ignored, and the previous list and drawables stay. Otherwise, slots 0 to 3
     * whose entries carry labels are reloaded from the new list.
     */
    @Override
    public final void setItems(List<ListEntry> previewItems) {
        if (previewItems != null) {
            this.previewItems = previewItems;
            loadPreviewIcons(context);
            invalidate();
        }
    }

    /**
     * Reports whether the drawables the current item needs are loaded. A non-folder or null item
     * needs firstIcon. A folder needs the first min(size, 4) slots, so six children need all four
     * slots non-null. A null or empty list gives false. Slot fields are tested rather than labels,
     * so a child with a null label leaves its slot unloaded, or holding an older drawable.
     */
    @Override
    public final boolean isBadgeEnabled() {
        ListEntry item = this.item;
        boolean hasAllPreviews;
        if (item == null || !item.extra.equals("FOLDER")) {
            // Not a folder → requires firstIcon only
            hasAllPreviews = (firstIcon != null);
        } else if (previewItems == null) {
            hasAllPreviews = false;
        } else if (previewItems.size() >= 4) {
            // 4+ previews → requires all 4 icons
            hasAllPreviews = (firstIcon != null
                    && secondIcon != null
                    && this.thirdIcon != null
                    && this.fourthIcon != null);
        } else if (previewItems.size() == 3) {
            // 3 previews → requires first 3
            hasAllPreviews = (firstIcon != null
                    && secondIcon != null
                    && this.thirdIcon != null);
        } else if (previewItems.size() == 2) {
            // 2 previews → requires first 2
            hasAllPreviews = (firstIcon != null
                    && secondIcon != null);
        } else if (previewItems.size() == 1) {
            // 1 preview → requires first
            hasAllPreviews = (firstIcon != null);
        } else {
            hasAllPreviews = false;
        }
        return hasAllPreviews;
    }

    /**
     * Stores the count and redraws; zero hides the badge.
     */
    @Override
    public final void setIconBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    /**
     * Tags the view from the new item, then reruns layout with the new grid, which recomputes
     * geometry and reloads drawables. item must be non-null, because its fields are read before
     * layout.
     */
    @Override
    public final void bind(IconParams grid, ListEntry item) {
        this.grid = grid;
        this.item = item;
        // The tags take the new item's values. grid and item are replaced, but themeColor keeps the
        // constructor's color.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name,
                item.index, item.extra, item.group, item.children,
                grid);
        layout(item, grid);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    /**
     * Prefers the shared cache keyed by compositeKey(), looking the key up a second time to return
     * it on a hit. On a miss, or when no cache exists, it loads by name and tag, and the result is
     * not stored in the cache here.
     */
    public final Drawable loadIcon(Context context, ListEntry item) {
        Drawable cached = LauncherState.drawableCache != null
                ? LauncherState.drawableCache.get(item.compositeKey()) : null;
        if (cached != null) return LauncherState.drawableCache.get(item.compositeKey());
        return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
    }

    /**
     * Recomputes geometry from g and creates a fresh TextPaint, then loads drawables. With width
     * 100 and diameter 20 the center is 50, subIconSize is 80, and badgeX and badgeY are 10. A
     * folder with null children returns early, so badgeRadius and badgeSize keep values from an
     * earlier layout and nothing is loaded.
     */
    public final void layout(ListEntry item, IconParams g) {
        int iconSize = g.width;
        this.centerX = iconSize / 2;
        this.centerY = iconSize / 2;
        // The result is used both as the badge circle radius and as the amount trimmed off the
        // width to get subIconSize.
        int diameter = AngleMath.scaledPercent(g.widthPercent, iconSize, 100, 15, 100);
        this.badgeDiameter = diameter;
        this.subIconSize = iconSize - diameter;
        this.badgeX = this.centerX - this.subIconSize / 2;
        this.badgeY = this.centerY - (iconSize - diameter) / 2;
        this.iconBoundsSize = (g.iconPercent * iconSize) / 100;
        this.titleY = iconSize * 1.25f;
        // The paint is configured the same way onDraw configures it again before drawing.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0f, g.textSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (item != null && item.extra.equals("FOLDER")) {
            this.previewItems = item.children;
            if (this.previewItems != null) {
                // The local iconSize is reused as the preview area size. With subIconSize 80 and
                // heightPercent 100 it is 80, giving badgeRadius 24 and badgeSize 30.
                iconSize = (this.subIconSize * g.heightPercent) / 100;
                this.badgeRadius = (iconSize * 30) / 100;
                this.badgeSize = (iconSize * 38) / 100;
                loadPreviewIcons(context);
                return;
            }
            return;
        }
        // A non-folder item gets a single drawable in slot 0, which onDraw later draws centered at
        // iconBoundsSize.
        if (item != null) {
            this.firstIcon = loadIcon(context, item);
        }
    }

    /**
     * Places a square of side badgeSize centered on a point badgeRadius away from the view center,
     * at the current angle, so callers must set angle first. For example, badgeSize 30 and x 60
     * give left 45 and right 75. A null drawable draws nothing.
     */
    public final void drawIcon(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            int x = (int) ViewUtils2.shiftedCosine(this.angle, this.badgeRadius, this.badgeRadius, this.centerX, this.centerX);
            int y = (int) WaveMath.sinScaleOffsetRad(this.angle, this.badgeRadius, this.badgeRadius, this.centerY, this.centerY);
            int size = this.badgeSize;
            ViewUtils.drawDrawable(size, 2, y, drawable, x - (size / 2), y - (size / 2), (size / 2) + x, canvas);
        }
    }

    /**
     * Fills slots by list position: entry i with a non-null label goes to slot i, and an unlabeled
     * entry leaves its slot untouched. The loop returns at index 4 only if that entry is labeled;
     * otherwise entries past index 3 match no branch. previewItems must be non-null, and both
     * callers check that first.
     */
    public final void loadPreviewIcons(Context context) {
        for (int i = 0; i < this.previewItems.size(); i++) {
            if (this.previewItems.get(i).label != null) {
                if (i == 4) {
                    return;
                }
                if (i == 0) {
                    this.firstIcon = loadIcon(context, this.previewItems.get(i));
                } else if (i == 1) {
                    this.secondIcon = loadIcon(context, this.previewItems.get(i));
                } else if (i == 2) {
                    this.thirdIcon = loadIcon(context, this.previewItems.get(i));
                } else if (i == 3) {
                    this.fourthIcon = loadIcon(context, this.previewItems.get(i));
                }
            }
        }
    }

    /**
     * Draws in a fixed order so later layers cover earlier ones: background outline, then previews
     * or the centered icon, then the label, then the badge.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.iconSize = this.grid.width;
        // Worked numbers for width 90: inset 3, center 45, outer radius 42, inner radius 36. The
        // outline's tips therefore sit 3 pixels inside the edge and its notches 9 pixels inside.
        int inset = this.iconSize / 30;
        float center = this.iconSize / 2.0f;
        float outerRadius = center - inset;
        float innerRadius = center - inset * 3;
        this.fillPaint.setStyle(Paint.Style.FILL);
        Paint paint = this.fillPaint;
        // The fill color is rebuilt from themeColor on every frame, which also undoes the red set
        // for the badge in a previous frame.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, paint);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // A corner radius of a quarter of the width rounds every outer tip and inner notch of the
        // outline.
        this.fillPaint.setPathEffect(new CornerPathEffect((float) this.grid.width / 4.0f));
        this.arcPath.reset();
        // Background outline: 24 points every 15 degrees, alternating between outer and inner radius
        this.angle = 0.0;
        this.pathX = (float) ViewUtils.cosineScaled(0.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        float pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.moveTo(this.pathX, pointY);
        // Even multiples of 15 degrees use outerRadius and odd ones use innerRadius, which gives
        // 12 tips and 12 notches. Here the angle field holds degrees.
        this.angle = 15.0;
        this.pathX = (float) ViewUtils.cosineScaled(15.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 30.0;
        this.pathX = (float) ViewUtils.cosineScaled(30.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 45.0;
        this.pathX = (float) ViewUtils.cosineScaled(45.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 60.0;
        this.pathX = (float) ViewUtils.cosineScaled(60.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 75.0;
        this.pathX = (float) ViewUtils.cosineScaled(75.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 90.0;
        this.pathX = (float) ViewUtils.cosineScaled(90.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 105.0;
        this.pathX = (float) ViewUtils.cosineScaled(105.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 120.0;
        this.pathX = (float) ViewUtils.cosineScaled(120.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 135.0;
        this.pathX = (float) ViewUtils.cosineScaled(135.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 150.0;
        this.pathX = (float) ViewUtils.cosineScaled(150.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 165.0;
        this.pathX = (float) ViewUtils.cosineScaled(165.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 180.0;
        this.pathX = (float) ViewUtils.cosineScaled(180.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 195.0;
        this.pathX = (float) ViewUtils.cosineScaled(195.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 210.0;
        this.pathX = (float) ViewUtils.cosineScaled(210.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 225.0;
        this.pathX = (float) ViewUtils.cosineScaled(225.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 240.0;
        this.pathX = (float) ViewUtils.cosineScaled(240.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 255.0;
        this.pathX = (float) ViewUtils.cosineScaled(255.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 270.0;
        this.pathX = (float) ViewUtils.cosineScaled(270.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 285.0;
        this.pathX = (float) ViewUtils.cosineScaled(285.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 300.0;
        this.pathX = (float) ViewUtils.cosineScaled(300.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 315.0;
        this.pathX = (float) ViewUtils.cosineScaled(315.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 330.0;
        this.pathX = (float) ViewUtils.cosineScaled(330.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.angle = 345.0;
        this.pathX = (float) ViewUtils.cosineScaled(345.0, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        // The last point repeats the 0 degree point before close(), so the outline ends exactly
        // where it began.
        this.angle = 0.0;
        this.pathX = (float) ViewUtils.cosineScaled(0.0, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        pointY = (float) LayoutHelper.sineScaled(this.angle, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius,
                center, center, center, center, center);
        this.arcPath.lineTo(this.pathX, pointY);
        this.arcPath.close();
        // Only the outline is filled here; everything drawn afterwards sits on top of it.
        canvas.drawPath(this.arcPath, this.fillPaint);
        // The label lets the loop leave the whole folder block at once, either at the end of the
        // list or at a labeled fifth entry.
        previews:
        if (this.item != null && this.item.extra.equals("FOLDER")) {
            if (this.previewItems != null) {
                int index = 0;

                while (true) {
                    if (index >= this.previewItems.size()) {
                        break previews;
                    }

                    // Uses the same label and index rules as loadPreviewIcons, so each drawable is
                    // drawn at the position of the slot it was loaded into. An unlabeled entry
                    // leaves its position empty.
                    if (this.previewItems.get(index).label != null) {
                        if (index == 4) {
                            break previews;
                        }

                        if (index == 0) {
                            // Preview angles are in radians, unlike the degrees used for the
                            // outline: slot 0 at 5π/4, slot 1 at 3π/4, slot 2 at −π/4 and slot 3
                            // at π/4, one on each diagonal.
                            this.angle = 3.9269908169872414D;
                            this.drawIcon(canvas, this.firstIcon);
                        } else if (index == 1) {
                            this.angle = 2.356194490192345D;
                            this.drawIcon(canvas, this.secondIcon);
                        } else if (index == 2) {
                            this.angle = -0.7853981633974483D;
                            this.drawIcon(canvas, this.thirdIcon);
                        } else if (index == 3) {
                            this.angle = 0.7853981633974483D;
                            this.drawIcon(canvas, this.fourthIcon);
                        }
                    }

                    ++index;
                }
            }
        } else if (this.firstIcon != null) {
            int halfBounds = this.iconBoundsSize / 2;
            // For example, iconBoundsSize 60 and center 50 give bounds from 20,20 to 80,80.
            this.firstIcon.setBounds(this.centerX - halfBounds, this.centerY - halfBounds, this.centerX + halfBounds, halfBounds + this.centerY);
            this.firstIcon.draw(canvas);
        }

        // showLabel is read from the grid on each frame, so a bind with a different grid can
        // switch the label on or off.
        if (this.grid.showLabel && this.title != null) {
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, this.grid.textSize));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStrokeWidth(5.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.arcPath.reset();
            this.arcPath.moveTo(0.0f, this.titleY);
            // A horizontal path across the full width, combined with center alignment, puts the
            // middle of the label at half the width.
            this.arcPath.lineTo((float) this.grid.width, this.titleY);
            // Truncates to the width with an ellipsis and stores the result back in title.
            this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, (float) this.grid.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.title, this.arcPath, 0.0f, 0.0f, this.textPaint);
        }

        if (this.badgeCount != 0) {
            // -65536 is opaque red, the same value as Color.RED.
            this.fillPaint.setColor(-65536);
            this.fillPaint.setStyle(Paint.Style.FILL);
            float badgeRight = this.badgeX + this.subIconSize;
            // The circle's radius is badgeDiameter itself; badgeHalf only shifts the center. With
            // badgeX 10, subIconSize 80 and badgeDiameter 20, the center is (80, 20) and the
            // radius is 20.
            float badgeCircleRadius = this.badgeDiameter;
            float badgeHalf = badgeCircleRadius / 2.0f;
            canvas.drawCircle(badgeRight - badgeHalf, badgeHalf + this.badgeY, badgeCircleRadius, this.fillPaint);

            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, this.grid.textSize));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStrokeWidth(5.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // This second size call is the one in effect when the count text is drawn.
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.arcPath.reset();
            // The text line runs from badgeRight minus 1.5 times badgeDiameter to badgeRight plus
            // badgeDiameter; with the numbers above, that is from x 60 to x 110.
            ViewUtils2.moveToProductSum((float) this.badgeDiameter, 0.85f, this.badgeY, this.arcPath, (float) (this.badgeX + this.subIconSize) - 1.5f * (float) this.badgeDiameter);
            AngleMath.lineToOffset(this.badgeDiameter, 0.85f, this.badgeY, this.arcPath, this.badgeX + this.subIconSize + this.badgeDiameter);
            // Ellipsized to the full width, so a count is only shortened when it is wider than the
            // whole icon.
            String badgeText = (String) TextUtils.ellipsize(
                    String.valueOf(this.badgeCount), this.textPaint, (float) this.grid.width, TextUtils.TruncateAt.END
            );
            // The horizontal offset of -5 shifts the count left along its path.
            canvas.drawTextOnPath(badgeText, this.arcPath, -5.0f, 0.0f, this.textPaint);
        }

    }
}
