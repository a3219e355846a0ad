package app.folder;

import app.wallpaper.GeometryHelper;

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

/**
 * Icon drawn as a filled circle ringed by twenty pairs of stroked circles,
 * holding either a single icon or up to four folder preview icons, plus a label
 * and an optional count badge.
 */
public final class FolderRingIconView extends BaseIconView {

    /**
     * The icon shown at the centre when this view shows a single app,
     * or the first preview icon of a folder.
     */
    public Drawable    topLeftIcon;

    // Remaining preview icon slots.
    public Drawable    topRightIcon;
    public Drawable    bottomLeftIcon;
    public Drawable    bottomRightIcon;
    public List<ListEntry> previewItems;

    /** Current label string (ellipsized when drawn on the path). */
    public String      title;
    /** The entry this view represents. */
    public ListEntry        itemInfo;

    /** Size and layout parameters of the icon. */
    public IconParams       deviceProfile;
    /** Side length of the centred single icon. */
    public int         iconSize;
    /** Y-coordinate at which the label is drawn. */
    public float       labelY;

    /** Radius of the red count badge. */
    public int         badgeSize;
    /** Side length of the usable area (icon size minus the badge). */
    public int         contentSize;
    /** X-coordinate of the centre of the icon. */
    public int         centerX;
    /** Y-coordinate of the centre of the icon. */
    public int         centerY;
    /** Current angle in radians, used for the ring decorations and the preview icons. */
    public double      arcAngle = 0.0D;
    /** Stroke width and base radius of the ring decorations. */
    public int         dotGap;
    /** Side length of each preview icon. */
    public int         largeIconSize;
    /** Radius of the circle on which the ring decorations are centred. */
    public int         ringRadius;
    /** Centre of the most recently drawn ring decoration. */
    public double      lastDotX;
    public double      lastDotY;
    /** Radius of the filled background circle. */
    public int         innerRadius;
    /** Distance of the preview icons from the centre. */
    public int         smallIconSize;

    /** Left and top of the badge area. */
    public int         badgeLeft;
    public int         badgeTop;
    /** Value from the icon params used to colour the background circle. */
    public final String themeColor;

    public final Paint            ringPaint;
    public TextPaint      labelPaint;
    public final Context          context;
    public final Path         path;

    /** Badge count; 0 means "nothing to draw". */
    public int         badgeCount = 0;

    /**
     * Creates the view for the given entry and layout parameters.
     */
    public FolderRingIconView(Context context, ListEntry fi, IconParams dp) {
        super(context);
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        // Captured once here. bind replaces deviceProfile but not this value, so the background
        // colour follows the params given at construction.
        this.themeColor = dp.themeColor;
        this.deviceProfile = dp;
        this.itemInfo = fi;

        // Runs after context is assigned, since loadIcon and the label text size read that field.
        updateLayout(fi, dp);
    }

    /** Sets the centre icon. */
    @Override
    public final void setIcon(Drawable icon) {
        topLeftIcon = icon;
        invalidate();
    }

    /**
     * Typeface changes are ignored.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /** Updates the label text (ellipsized later by onDraw). */
    @Override
    public final void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    /**
     * Sets the preview items and loads their icons.
     */
    @Override
    public final void setItems(List<ListEntry> fi) {
        // A null list is ignored, keeping the previous previews.
        if (fi != null) {
            previewItems = fi;
            loadPreviewIcons(context);
            invalidate();
        }
    }

    /** Returns true when every icon this view needs to draw has been loaded. */
    @Override
    public final boolean isBadgeEnabled() {
        // Same readiness rule as the square view: a folder needs its first min(size, 4) slots
        // loaded, an empty or null list is not ready, and other entries need only the centre icon.
        if (itemInfo != null
                && itemInfo.extra.equals("FOLDER")) {
            if (previewItems != null) {
                boolean result = true;
                if (previewItems.size() >= 4) {
                    if (topLeftIcon     == null
                        || topRightIcon    == null
                        || bottomLeftIcon  == null
                        || bottomRightIcon == null) {
                        result = false;
                    }
                    return result;
                }
                if (previewItems.size() == 3) {
                    if (topLeftIcon    == null
                        || topRightIcon   == null
                        || bottomLeftIcon == null) {
                        result = false;
                    }
                    return result;
                }
                if (previewItems.size() == 2) {
                    if (topLeftIcon  == null
                        || topRightIcon == null) {
                        result = false;
                    }
                    return result;
                }
                if (previewItems.size() == 1) {
                    if (topLeftIcon == null) {
                        result = false;
                    }
                    return result;
                }
            }
            return false;
        }
        return topLeftIcon != null;
    }

    /** Stores the new badge count and triggers a redraw. */
    @Override
    public final void setIconBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    /** Binds this view to a new {@link ListEntry} and layout parameters and recomputes the layout. */
    @Override
    public final void bind(IconParams dp, ListEntry fi) {
        deviceProfile = dp;
        itemInfo = fi;
        // fi must be non-null because its fields are read here.
        LauncherUtils.setIconTags(this, fi.label, fi.tag, fi.name, fi.index, fi.extra, fi.group, fi.children, dp);
        updateLayout(fi, dp);
        invalidate();
    }

    /** Returns the current badge count. */
    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    /** Returns the cached drawable for the entry, or loads its app icon. */
    public final Drawable loadIcon(Context context, ListEntry info) {
        // A cache hit wins; otherwise the icon is loaded and not stored in the cache here.
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(info.compositeKey()) != null) {
            return LauncherState.drawableCache.get(info.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, info.name, info.tag, null, null);
    }

    /** Prepares geometry, paints, and icons for the current size and entry. */
    public final void updateLayout(ListEntry item, IconParams cfg) {
        IconParams dp = cfg;

        centerX = dp.width / 2;
        centerY = dp.width / 2;
        badgeSize  = AngleMath.scaledPercent(dp.widthPercent, dp.width, 100, 15, 100);
        contentSize = dp.width - badgeSize;
        // Size 100 with badgeSize 15 gives contentSize 85 and badgeLeft = badgeTop = 50 - 42 = 8.
        badgeLeft = centerX - (dp.width - badgeSize) / 2;
        badgeTop  = centerY - (dp.width - badgeSize) / 2;

        iconSize = dp.width * dp.iconPercent / 100;
        // Baseline a quarter of size below the icon area, e.g. 150 for size 120.
        labelY = 1.25F * (float) dp.width;
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0F, dp.textSize));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(5.0F);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Non-folder or null entries skip the preview sizes, which keep earlier values.
        if (item != null && item.extra.equals("FOLDER")) {
            previewItems = item.children;
            if (previewItems == null)
                return;
            // smallIconSize holds the orbit distance and largeIconSize the preview side length.
            // For example, contentSize 85 at heightPercent 100 gives j 85, distance 25 and side 32.
            int j = contentSize * dp.heightPercent / 100;
            smallIconSize = j * 30 / 100;
            largeIconSize = j * 38 / 100;
            loadPreviewIcons(context);
            return;
        }
        if (item != null)
            topLeftIcon = loadIcon(context, item);
    }

    /** Draws a single preview icon positioned around the centre at {@link #arcAngle}. */
    public final void drawPreviewIcon(Canvas canvas, Drawable drawable) {
        // A null drawable is skipped, leaving a gap at its angle.
        if (drawable != null) {
            int x = (int) ViewUtils2.shiftedCosine(arcAngle, smallIconSize, smallIconSize, centerX, centerX);
            int y = (int) WaveMath.sinScaleOffsetRad(arcAngle, smallIconSize, smallIconSize, centerY, centerY);
            ViewUtils.drawDrawable(largeIconSize, 2, y, drawable, x - largeIconSize / 2, y - largeIconSize / 2, x + largeIconSize / 2, canvas);
        }
    }

    /** Loads icons for the first four preview items. */
    public final void loadPreviewIcons(Context context) {
        // Slots follow list position; an unlabelled entry leaves its slot unchanged, and positions
        // 4 and above fill none. previewItems must be non-null here, which both callers check.
        for (int i = 0; i < previewItems.size(); i++) {
            if (previewItems.get(i).label != null) {
                if (i == 4)
                    return;
                if (i == 0) {
                    topLeftIcon = loadIcon(context, previewItems.get(i));
                } else if (i == 1) {
                    topRightIcon = loadIcon(context, previewItems.get(i));
                } else if (i == 2) {
                    bottomLeftIcon = loadIcon(context, previewItems.get(i));
                } else if (i == 3) {
                    bottomRightIcon = loadIcon(context, previewItems.get(i));
                }
            }
        }
    }

    /** Renders the ring backdrop, icons, label, and optional count badge. */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i;
        // dotGap and both radii follow the current size. For example, size 120 gives dotGap 2 and
        // centerX 60, so innerRadius and ringRadius are 60 - 14 = 46.
        dotGap = i = deviceProfile.width / 60;
        ringRadius = innerRadius = centerX - i * 7;
        ringPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, ringPaint);
        ringPaint.setPathEffect(new CornerPathEffect(centerX / 2.0F));
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // The filled circle uses the same radius the decorations are centred on, so each
        // decoration straddles the circle's edge.
        canvas.drawCircle(centerX, centerY, innerRadius, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Each decoration ring is stroked one dotGap thick.
        ringPaint.setStrokeWidth(dotGap);
        // Twenty decorations, one every 18 degrees, each a pair of concentric stroked circles.
        for (int angle = 0; angle < 360; angle += 18) {
            double degrees = angle;
            // arcAngle is overwritten here, so after the loop it holds the 342-degree value until
            // a preview branch sets its own angle.
            double t = arcAngle = AngleMath.toRadians(degrees, degrees, degrees, 3.1415926535897932D, 180D);
            lastDotX = ((float) WaveMath.cosScaleOffset(t, ringRadius, ringRadius, ringRadius, centerX, centerX, centerX));
            lastDotY = ((float) GeometryHelper.sinOffset(arcAngle, ringRadius, ringRadius, ringRadius, centerY, centerY, centerY));
            // The radii are 2*dotGap - dotGap/4 and 4*dotGap - dotGap/4; dotGap 2 gives 3.5 and
            // 7.5, leaving a gap between the two concentric rings.
            canvas.drawCircle((float) lastDotX, (float) lastDotY, (float) (dotGap * 2) - ((float) dotGap / 4F), ringPaint);
            canvas.drawCircle((float) lastDotX, (float) lastDotY, (float) (dotGap * 4) - ((float) dotGap / 4F), ringPaint);
        }
        if (itemInfo == null || !itemInfo.extra.equals("FOLDER")) {
            if (topLeftIcon != null) {
                // i is reused as half the icon side; the loop below assigns it afresh.
                i = iconSize / 2;
                topLeftIcon.setBounds(centerX - i, centerY - i, centerX + i, centerY + i);
                topLeftIcon.draw(canvas);
            }
        } else
        if (previewItems != null)
            // Preview icons sit at 225, 135, -45 and 45 degrees.
            for (i = 0; i < previewItems.size(); i++) {
                if (previewItems.get(i).label != null) {
                    // Only labelled positions reach this check; later unlabelled positions match
                    // no branch.
                    if (i == 4)
                        break;
                    if (i == 0) {
                        arcAngle = 3.9269908169872414D;
                        drawPreviewIcon(canvas, topLeftIcon);
                    } else
                    if (i == 1) {
                        arcAngle = 2.3561944901923449D;
                        drawPreviewIcon(canvas, topRightIcon);
                    } else
                    if (i == 2) {
                        arcAngle = -0.78539816339744828D;
                        drawPreviewIcon(canvas, bottomLeftIcon);
                    } else
                    if (i == 3) {
                        arcAngle = 0.78539816339744828D;
                        drawPreviewIcon(canvas, bottomRightIcon);
                    }
                }
            }

        if (deviceProfile.showLabel && title != null) {
            path.reset();
            path.moveTo(0.0F, labelY);
            path.lineTo(deviceProfile.width, labelY);
            // The stored title is replaced by its shortened form until setTitle sets it again.
            title = (String) TextUtils.ellipsize(title, labelPaint, deviceProfile.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(title, path, 0.0F, 0.0F, labelPaint);
        }
        if (badgeCount != 0) {
            // The corner path effect set above stays on ringPaint; only the colour and style
            // switch for the badge.
            ringPaint.setColor(Color.RED);
            ringPaint.setStyle(Paint.Style.FILL);
            // For size 100 and badgeSize 15 the centre is (85.5, 15.5) with radius 15. Any
            // non-zero count, negative ones included, draws the badge.
            canvas.drawCircle((float) (badgeLeft + contentSize) - (float) badgeSize / 2.0F, ((float) badgeTop + (float) badgeSize / 2.0F), badgeSize, ringPaint);
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9F, 0.0F));
            path.reset();
            ViewUtils2.moveToProductSum((float) badgeSize, 0.85F, badgeTop, path, (float) (badgeLeft + contentSize) - 1.5F * (float) badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85F, badgeTop, path, badgeLeft + contentSize + badgeSize);
            String s = String.valueOf(badgeCount);
            s = (String) TextUtils.ellipsize(s, labelPaint, deviceProfile.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(s, path, -5F, 0.0F, labelPaint);
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0F, deviceProfile.textSize));
        }
    }
}
