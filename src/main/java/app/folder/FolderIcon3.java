/*
 * Draws a launcher icon from geometry computed once for each set of params. The constructor and
 * bind both pass the entry and params to setup. setup derives every size from the width and
 * fetches drawables through loadIcon, which checks the shared drawable cache first and otherwise
 * uses the app icon loader; for a folder it fills the four preview slots through loadPreviews.
 * onDraw then reads only those fields to paint the themed disc and its outline, the previews or
 * the single icon, an optional label and a red badge when the count is nonzero. The angle field is
 * scratch state: onDraw writes it just before each drawPreview call, and drawPreview reads it to
 * place that preview.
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

import java.util.HashMap;
import java.util.List;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import paint.AngleMath;

/**
 * Circular icon. A folder entry shows up to four child previews around the center, and any other
 * entry shows one centered icon. All sizes come from IconParams.width in setup, so bind re-runs
 * setup whenever the params change.
 */
public final class FolderIcon3 extends BaseIconView {

    /**
     * Kept so that setup, setItems and onDraw can load icons and scale text sizes after
     * construction.
     */
    public final Context context;

    /**
     * settings, item and context are assigned before setup runs because setup and onDraw read
     * them; themeColor is fixed here, and bind never changes it.
     */
    public FolderIcon3(Context context, ListEntry entry, IconParams iconParams) {
        super(context);
        this.context = context;
        this.settings = iconParams;
        this.item = entry;
        this.themeColor = iconParams.themeColor;
        setup(entry, iconParams);
    }

    @Override
    public void setIcon(final Drawable drawable) {
        // firstIcon is both the single-icon slot and the first folder preview, so a later setup or
        // loadPreviews call can overwrite what is set here.
        this.firstIcon = drawable;
        this.invalidate();
    }

    @Override
    public void setItems(List<ListEntry> folderItems) {
        // A null list is ignored, so the previous children and previews stay in place.
        if (folderItems != null) {
            this.items = folderItems;
            this.loadPreviews(context);
            this.invalidate();
        }
    }

    @Override
    public void setTitle(String label) {
        // The label is drawn only when settings.showLabel is true, and onDraw replaces this field
        // with its ellipsized form.
        this.label = label;
        this.invalidate();
    }

    @Override
    public void bind(IconParams settings, ListEntry entry) {
        this.settings = settings;
        this.item = entry;
        // entry is dereferenced here before setup's null checks, so bind needs a non-null entry.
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
        // Rerunning setup rebuilds labelPaint and all geometry from the new width and reloads the
        // icons for the new entry.
        setup(entry, settings);
        invalidate();
    }

    public Drawable loadIcon(Context context, ListEntry item) {
        final HashMap<String, Drawable> cache = LauncherState.drawableCache;
        // A missing cache and a cache miss both fall back to loading the app icon by name and tag;
        // only a non-null cached drawable is returned directly.
        if (cache == null || cache.get(item.compositeKey()) == null) {
            return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
        }
        return cache.get(item.compositeKey());
    }

    public void loadPreviews(Context context) {
        // Child i fills slot i, so a child with a null label leaves its slot as it was and later
        // children do not move into it; only indices 0 to 3 reach a slot. items must be non-null
        // before this runs.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).label != null) {
                if (i == 4) {
                    break;
                }
                if (i == 0) {
                    firstIcon = loadIcon(context, items.get(i));
                } else if (i == 1) {
                    secondIcon = loadIcon(context, items.get(i));
                } else if (i == 2) {
                    thirdIcon = loadIcon(context, items.get(i));
                } else if (i == 3) {
                    fourthIcon = loadIcon(context, items.get(i));
                }
            }
        }
    }

    @Override
    public void setIconBadgeCount(int i) {
        this.badgeCount = i;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return this.badgeCount;
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public boolean isBadgeEnabled() {
        final ListEntry item = this.item;
        // A folder counts as ready only when every slot its child count calls for holds a
        // drawable, up to four. For example, 3 children need first, second and third icons, while
        // a null or empty child list gives false. Any other entry needs only firstIcon. item.extra
        // must be non-null for the equals call.
        if (item != null && item.extra.equals("FOLDER")) {
            if (items != null) {
                if (items.size() >= 4) {
                    return firstIcon != null && secondIcon != null && thirdIcon != null && fourthIcon != null;
                } else if (items.size() == 3) {
                    return firstIcon != null && secondIcon != null && thirdIcon != null;
                } else if (items.size() == 2) {
                    return firstIcon != null && secondIcon != null;
                } else if (items.size() == 1) {
                    return firstIcon != null;
                }
            }
            return false;
        }
        return firstIcon != null;
    }

    public void setup(ListEntry entry, IconParams iconParams) {
        // All values here use integer division. For example, cellSize 120 gives center 60, ring
        // radius 60 - 2 = 58, and an iconSize of 60 at iconPercent 50. If subtractProduct returns 18,
        // contentSize is 102 and contentLeft and contentTop are 9.
        this.centerX = iconParams.width / 2;
        this.centerY = iconParams.width / 2;
        // badgeSize is a percentage of the width scaled by widthPercent. contentLeft and
        // contentTop center a square of side contentSize in the icon, and the badge is later
        // placed against its top-right corner.
        badgeSize = AngleMath.scaledPercent(iconParams.widthPercent, iconParams.width, 100, 15, 100);
        this.contentSize = iconParams.width - badgeSize;
        this.radius = (iconParams.width / 2) - (iconParams.width / 60);
        this.contentTop = (iconParams.width / 2) - (this.contentSize / 2);
        this.contentLeft = (iconParams.width / 2) - (this.contentSize / 2);
        this.iconSize = (iconParams.width * iconParams.iconPercent) / 100;
        // The label baseline sits below the icon square: width 120 gives labelY 150.
        this.labelY = iconParams.width * 1.25f;
        // A new paint is made on every setup so that a textSize change in the params takes effect;
        // onDraw shrinks it briefly for the badge and then restores it.
        this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0f, iconParams.textSize));
        this.labelPaint.setColor(Color.WHITE);
        this.labelPaint.setStrokeWidth(5.0f);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        // A folder returns early, so firstIcon comes only from its first child and never from the
        // folder entry itself. If children is null, the slots keep whatever they held.
        if (entry != null && entry.extra.equals("FOLDER")) {
            // Assigns items as a side effect, so onDraw and isBadgeEnabled see the same child list
            // that loadPreviews used.
            if ((items = entry.children) != null) {
                // For example, contentSize 100 at heightPercent 80 gives 80, so previewRadius is
                // 24 and previewSpacing is 30.
                int i = (this.contentSize * iconParams.heightPercent) / 100;
                this.previewRadius = (i * 30) / 100;
                this.previewSpacing = (i * 38) / 100;
                loadPreviews(context);
            }
            return;
        }
        if (entry != null) {
            this.firstIcon = loadIcon(context, entry);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        radius = centerX - (settings.width / 60);
        paint.setStyle(Paint.Style.FILL);
        // The disc is filled with the theme color and then outlined with a translucent white
        // stroke at the same radius, so the outline lies on top of the fill.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
        final ListEntry item = this.item;
        if (item != null && item.extra.equals("FOLDER")) {
            if (this.items != null) {
                // Up to four previews, one on each diagonal around the center
                int i = 0;
                // Uses the same slot rule as loadPreviews, so slot i is drawn only when child i
                // has a label. angle must be set before each drawPreview call because drawPreview
                // reads the field.
                while (true) {
                    if (i >= this.items.size()) {
                        break;
                    }
                    if (items.get(i).label != null) {
                        if (i == 4) {
                            break;
                        }
                        if (i == 0) {
                            angle = 3.9269908169872414d;
                            drawPreview(canvas, this.firstIcon);
                        } else if (i == 1) {
                            angle = 2.356194490192345d;
                            drawPreview(canvas, this.secondIcon);
                        } else if (i == 2) {
                            angle = -0.7853981633974483d;
                            drawPreview(canvas, this.thirdIcon);
                        } else if (i == 3) {
                            angle = 0.7853981633974483d;
                            drawPreview(canvas, this.fourthIcon);
                        }
                    }
                    i++;
                }
            }
        } else if (this.firstIcon != null) {
            // Centers a square of side iconSize on the icon center. For example, center 60 and
            // iconSize 60 give bounds from 30 to 90 on both axes.
            this.firstIcon.setBounds(this.centerX - (this.iconSize / 2), this.centerY - (this.iconSize / 2), this.centerX + (this.iconSize / 2), this.centerY + (this.iconSize / 2));
            this.firstIcon.draw(canvas);
        }
        if (settings.showLabel && this.label != null) {
            // The path is shared with the badge text below, so it is reset before each use.
            this.path.reset();
            this.path.moveTo(0.0f, this.labelY);
            this.path.lineTo(settings.width, this.labelY);
            // Ellipsizes to the icon width and stores the result back into label, so later draws
            // start from the shortened text.
            label = (String) TextUtils.ellipsize(this.label, this.labelPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, this.path, 0.0f, 0.0f, this.labelPaint);
        }
        // The badge circle has radius badgeSize and is centered half a badge inside the content
        // square's top-right corner. For example, contentLeft 9, contentSize 102 and badgeSize 18
        // put its center at 102, 18.
        if (this.badgeCount != 0) {
            this.paint.setColor(Color.RED);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((this.contentLeft + this.contentSize) - (this.badgeSize / 2.0f), (this.badgeSize / 2.0f) + this.contentTop, this.badgeSize, this.paint);
            final float labelTextSize = this.labelPaint.getTextSize();
            // The badge number uses a fixed 9-unit scaled size. The label size saved just above is
            // restored at the end so that the label keeps its own size.
            this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9.0f, 0.0f));
            this.path.reset();
            // The badge text path runs from 1.5 badge sizes left of the content's right edge to
            // one badge size beyond it, at a height the helpers derive from badgeSize, 0.85 and
            // contentTop.
            ViewUtils2.moveToProductSum(this.badgeSize, 0.85f, this.contentTop, this.path, (this.contentLeft + this.contentSize) - (1.5f * this.badgeSize));
            AngleMath.lineToOffset(this.badgeSize, 0.85f, this.contentTop, this.path, this.contentLeft + this.contentSize + this.badgeSize);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.labelPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, this.path, -5.0f, 0.0f, this.labelPaint);
            this.labelPaint.setTextSize(labelTextSize);
        }
    }

    /**
     * A null slot draws nothing. The preview center comes from the helpers applied to angle,
     * previewRadius and the icon center. The drawable then fills a square of side previewSpacing
     * around that point, so previewSpacing 30 gives a box from center minus 15 to center plus 15.
     */
    public void drawPreview(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            int centerXOffset = (int) ViewUtils2.shiftedCosine(angle, previewRadius, previewRadius, centerX, centerX);
            int centerYOffset = (int) WaveMath.sinScaleOffsetRad(angle, previewRadius, previewRadius, centerY, centerY);
            ViewUtils.drawDrawable(previewSpacing, 2, centerYOffset, drawable, centerXOffset - (previewSpacing / 2), centerYOffset - (previewSpacing / 2), centerXOffset + (previewSpacing / 2), canvas);
        }
    }

    /**
     * Reused for both the label and the badge text paths in onDraw.
     */
    public final Path path = new Path();
    public Drawable firstIcon;
    public ListEntry item;
    public TextPaint labelPaint;
    public IconParams settings;
    /**
     * Set by onDraw just before each drawPreview call; it is meaningful only for that call.
     */
    public double angle = 0.0d;
    public String label;
    public int centerX;
    public int centerY;
    public int iconSize;
    public int radius;
    public int contentLeft;
    public int contentTop;
    public int contentSize;
    public int badgeSize;
    /**
     * Zero hides the badge entirely.
     */
    public int badgeCount = 0;
    public float labelY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String themeColor;
    public Drawable secondIcon;
    public Drawable thirdIcon;
    public Drawable fourthIcon;
    /**
     * Child list of a folder entry; null until setup or setItems supplies a list.
     */
    public List<ListEntry> items;
    public int previewRadius;
    /**
     * Side length of each preview box, 38 percent of the scaled content size.
     */
    public int previewSpacing;
}
