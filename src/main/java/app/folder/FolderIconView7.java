package app.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Icon drawn as a rounded square with a gradient fill and a white outline,
 * holding either a single icon or up to four folder preview icons, plus a label
 * and an optional count badge.
 */
public final class FolderIconView7 extends BaseIconView {

    /**
     * The icon shown at the square's centre when this view shows a single app,
     * or the first preview icon of a folder.
     */
    public Drawable topLeftIcon;

    // Remaining preview icon slots.
    public Drawable topRightIcon;
    public Drawable bottomLeftIcon;
    public Drawable bottomRightIcon;
    public List<ListEntry> previewItems;

    /** Current label string (ellipsized when drawn on the path). */
    public String  title;
    /** The entry this view represents. */
    public ListEntry    itemInfo;
    /** Size and layout parameters of the icon. */
    public IconParams   deviceProfile;
    /** Side length of the centred single icon. */
    public int     iconSize;
    /** Y-coordinate at which the label is drawn. */
    public float   labelY;

    /** Radius of the red count badge. */
    public int     badgeSize;
    /** Side length of the usable area inside the square (icon size minus the badge). */
    public int     contentSize;
    /** X-coordinate of the centre of the icon square. */
    public int     centerX;
    /** Y-coordinate of the centre of the icon square. */
    public int     centerY;
    /** Per-preview-icon angle in radians, updated while iterating previewItems. */
    public double  arcAngle = 0.0D;
    /** Inset of the outline path from the view edges. */
    public int     padding;
    /** Side length of each preview icon, sized from contentSize. */
    public int     innerIconSize;
    /** Distance of the preview icons from the centre. */
    public int     innerPadding;
    /** Left and top of the badge area. */
    public int     badgeLeft;
    public int     badgeTop;

    public final Paint         strokePaint;
    public Paint         fillPaint;
    public LinearGradient fillGradient;
    public TextPaint  labelPaint;
    public CornerPathEffect cornerEffect;
    public final Path path;
    public final Context context;

    /** Badge count; 0 means "nothing to draw". */
    public int badgeCount = 0;

    /**
     * Creates the view for the given entry and layout parameters.
     */
    public FolderIconView7(Context context, ListEntry fi, IconParams dp) {
        super(context);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.context = context;

        this.deviceProfile = dp;
        this.itemInfo = fi;

        // Runs after context is assigned because loadIcon and the label text size read that field;
        // calling it earlier would pass a null context.
        updateLayout(fi, dp);
    }

    /** Sets the centre icon. */
    @Override
    public final void setIcon(Drawable icon) {
        topLeftIcon = icon;
        invalidate();
    }

    /**
     * Typeface changes are ignored; the label keeps labelPaint's default face.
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
        // A null list is ignored, so the previous previews and icons stay in place.
        if (fi != null) {
            previewItems = fi;
            loadPreviewIcons(context);
            invalidate();
        }
    }

    /** Returns true when every icon this view needs to draw has been loaded. */
    @Override
    public final boolean isBadgeEnabled() {
        // For a folder, the first min(size, 4) slots must all be loaded; an empty or null list
        // counts as not ready. Any other entry is ready once the centre icon exists.
        if (itemInfo != null
                && itemInfo.extra.equals("FOLDER")) {
            if (previewItems != null) {
                boolean result = true;
                if (previewItems.size() >= 4) {
                    if (topLeftIcon == null
                            || topRightIcon == null
                            || bottomLeftIcon == null
                            || bottomRightIcon == null) {
                        result = false;
                    }
                    return result;
                }
                if (previewItems.size() == 3) {
                    if (topLeftIcon == null
                            || topRightIcon == null
                            || bottomLeftIcon == null) {
                        result = false;
                    }
                    return result;
                }
                if (previewItems.size() == 2) {
                    if (topLeftIcon == null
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

    /**
     * Binds this view to a new {@link ListEntry} and layout parameters
     * and recomputes the layout.
     */
    @Override
    public final void bind(IconParams profile, ListEntry item) {
        deviceProfile = profile;
        itemInfo = item;
        // item must be non-null because its fields are read here; tags are set before the layout
        // is rebuilt.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, profile);
        updateLayout(item, profile);
        invalidate();
    }

    /** Returns the current badge count. */
    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    /**
     * Returns the cached drawable for the entry, or loads its app icon.
     */
    public final Drawable loadIcon(Context context, ListEntry info) {
        // A cached drawable wins. On a miss, or with no cache, the app icon is loaded by name and
        // tag, and this method does not store it in the cache.
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(info.compositeKey()) != null) {
            return LauncherState.drawableCache.get(info.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, info.name, info.tag, null, null);
    }

    /**
     * Prepares geometry, paints, and icons for the current size and entry.
     */
    public final void updateLayout(ListEntry item, IconParams cfg) {
        IconParams dp = cfg;

        centerX = dp.width / 2;
        centerY = dp.width / 2;
        // The corner radius is a quarter of the side; size 120 gives centerX 60 and radius 30.
        cornerEffect = new CornerPathEffect(centerX / 2.0F);
        badgeSize = AngleMath.scaledPercent(dp.widthPercent, dp.width, 100, 15, 100);
        contentSize = dp.width - badgeSize;
        // This is centerX minus half of contentSize, using integer division. For example, size 100
        // and badgeSize 15 give contentSize 85 and badgeLeft 50 - 42 = 8. badgeTop is the same
        // because centerY equals centerX.
        badgeLeft = centerX - (dp.width - badgeSize) / 2;
        badgeTop = centerY - (dp.width - badgeSize) / 2;

        // iconScale is a percentage of size; size 120 at 50 gives 60.
        iconSize = dp.width * dp.iconPercent / 100;
        // Puts the label baseline a quarter of size below the square's bottom edge, e.g. 150 for
        // size 120.
        labelY = 1.25F * (float) dp.width;
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0F, dp.textSize));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(5.0F);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint = new Paint();
        // Vertical gradient from y 0 to contentSize. With CLAMP, the first colour fills everything
        // above 30% of that span and the second everything below 80%, including the strip past
        // contentSize.
        fillGradient = new LinearGradient(centerX, 0.0F, centerX, contentSize
                , new int[]{
                Color.parseColor("#d3806b"),
                Color.parseColor("#282155")
        }
                , new float[]{
                0.30F,
                0.80F
        }
                , Shader.TileMode.CLAMP);

        // Non-folder entries only load the centre icon; a null entry leaves all icons and preview
        // sizes as they were.
        if (item == null || !item.extra.equals("FOLDER")) {
            if (item != null)
                topLeftIcon = loadIcon(context, item);
            return;
        }
        previewItems = item.children;
        // Without children the preview sizes are not recomputed and keep earlier values, which are
        // zero on the first layout.
        if (previewItems == null)
            return;
        // heightPercent is a percentage of contentSize. For example, contentSize 85 at 100 gives j
        // 85, innerPadding 25 and innerIconSize 32.
        int j = contentSize * dp.heightPercent / 100;
        innerPadding = j * 30 / 100;
        innerIconSize = j * 38 / 100;
        loadPreviewIcons(context);
    }

    /**
     * Draws a single preview icon at {@link #arcAngle} around the centre.
     */
    public final void drawPreviewIcon(Canvas canvas, Drawable drawable) {
        // An unloaded slot is skipped, leaving a gap at its angle.
        if (drawable != null) {
            int x = (int) ViewUtils2.shiftedCosine(arcAngle, innerPadding, innerPadding, centerX, centerX);
            int y = (int) WaveMath.sinScaleOffsetRad(arcAngle, innerPadding, innerPadding, centerY, centerY);
            ViewUtils.drawDrawable(innerIconSize, 2, y, drawable, x - innerIconSize / 2, y - innerIconSize / 2, x + innerIconSize / 2, canvas);
        }
    }

    /**
     * Loads icons for the first four preview items.
     */
    public final void loadPreviewIcons(Context context) {
        // Slots follow list position, not the count of labelled entries: an entry with a null
        // label leaves its slot unchanged, and positions 4 and above never fill a slot.
        // previewItems must be non-null here, which both callers check.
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

    /**
     * Renders the icon background, icons, label, and optional count badge.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Recomputed on every draw from the current size; size 120 gives 2.
        padding = deviceProfile.width / 60;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setStrokeWidth(3.0F);
        strokePaint.setPathEffect(cornerEffect);
        path.reset();
        // The outline starts and ends mid-way along the top edge, so all four corners are interior
        // vertices and the CornerPathEffect rounds each one; starting on a corner would leave that
        // corner sharp.
        path.moveTo(centerX, padding);
        path.lineTo(padding, padding);
        path.lineTo(padding, deviceProfile.width - padding);
        path.lineTo(deviceProfile.width - padding, deviceProfile.width - padding);
        path.lineTo(deviceProfile.width - padding, padding);
        path.lineTo(centerX, padding);
        fillPaint.setDither(true);
        fillPaint.setShader(fillGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(cornerEffect);
        // Fill comes first so the white outline lies on top of the gradient edge.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        // Cleared because the same paint draws the badge circle below.
        strokePaint.setPathEffect(null);
        if (itemInfo == null || !itemInfo.extra.equals("FOLDER")) {
            if (topLeftIcon != null) {
                topLeftIcon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
                topLeftIcon.draw(canvas);
            }
        } else if (previewItems != null) {
            // Preview icons sit at 225, 135, -45 and 45 degrees.
            int i = 0;
            do {
                if (i >= previewItems.size())
                    break;
                if (previewItems.get(i).label != null) {
                    // Only labelled positions reach this check; later unlabelled positions match
                    // no branch and draw nothing.
                    if (i == 4)
                        break;
                    if (i == 0) {
                        arcAngle = 3.9269908169872414D;
                        drawPreviewIcon(canvas, topLeftIcon);
                    } else if (i == 1) {
                        arcAngle = 2.3561944901923449D;
                        drawPreviewIcon(canvas, topRightIcon);
                    } else if (i == 2) {
                        arcAngle = -0.78539816339744828D;
                        drawPreviewIcon(canvas, bottomLeftIcon);
                    } else if (i == 3) {
                        arcAngle = 0.78539816339744828D;
                        drawPreviewIcon(canvas, bottomRightIcon);
                    }
                }
                i++;
            } while (true);
        }
        if (deviceProfile.showLabel && title != null) {
            path.reset();
            path.moveTo(0.0F, labelY);
            path.lineTo(deviceProfile.width, labelY);
            // The stored title is replaced by its shortened form, so it stays shortened until
            // setTitle is called again.
            title = (String) TextUtils.ellipsize(title, labelPaint, deviceProfile.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(title, path, 0.0F, 0.0F, labelPaint);
        }
        if (badgeCount != 0) {
            strokePaint.setColor(Color.RED);
            strokePaint.setStyle(Paint.Style.FILL);
            // For size 100 and badgeSize 15 the centre is (93 - 7.5, 8 + 7.5) = (85.5, 15.5) with
            // radius 15. Any non-zero count, negative ones included, draws the badge.
            canvas.drawCircle((float) (badgeLeft + contentSize) - (float) badgeSize / 2.0F, ((float) badgeTop + (float) badgeSize / 2.0F), badgeSize, strokePaint);
            float labelTextSize = labelPaint.getTextSize();
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9F, 0.0F));
            path.reset();
            ViewUtils2.moveToProductSum((float) badgeSize, 0.85F, badgeTop, path, (float) (badgeLeft + contentSize) - 1.5F * (float) badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85F, badgeTop, path, badgeLeft + contentSize + badgeSize);
            String s = String.valueOf(badgeCount);
            // Ellipsized against the full view width, so only very long counts are cut.
            s = (String) TextUtils.ellipsize(s, labelPaint, deviceProfile.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(s, path, -5F, 0.0F, labelPaint);
            labelPaint.setTextSize(labelTextSize);
        }
    }
}
