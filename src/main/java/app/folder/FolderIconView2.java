/*
 * Draws a square launcher tile filled with settings.themeColor and outlined in white. It holds one
 * app icon, or, when the entry's extra is "FOLDER", up to four child icons on diagonals around the
 * centre. layout turns IconParams.width into centre, preview, badge and child sizes and loads
 * drawables through loadIcon, which prefers LauncherState.drawableCache. onDraw only reads those
 * prepared fields, then adds an optional label below the tile and a red count badge. The
 * constructor and bind both go through layout, so sizes and icons follow the params and entry
 * given last.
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
import app.wallpaper.WaveMath;
import static paint.AngleMath.lineToOffset;
import static paint.AngleMath.scaledPercent;

public final class FolderIconView2 extends BaseIconView {
    public final Context context;
    public IconParams settings;
    public ListEntry item;
    public final Paint paint;
    public final Path path;

    /**
     * Slots for the first four child positions, or icon alone for a non-folder entry; a slot is
     * left as it was when its child's label is null.
     */
    public Drawable icon, secondIcon, thirdIcon, fourthIcon;

    public int centerX, centerY;
    public int previewSize;
    public int offsetX, offsetY;
    public int badgeSize;
    public int iconSize;
    public int badgeCount = 0;
    public TextPaint textPaint;
    public String title;
    public float labelY;
    /**
     * Float division here: width 100 gives 2.5, which onDraw doubles to a 5 pixel border.
     */
    public float strokeWidth;

    public List<ListEntry> items;

    /**
     * onDraw sets this radian angle just before each drawSubIcon call, and drawSubIcon reads it to
     * place that child.
     */
    public double angle = 0;
    public int miniRadius;
    public int miniIconSize;

    public FolderIconView2(Context context, ListEntry item, IconParams params) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.settings = params;
        this.item = item;
        // Because layout reads settings.textSize, settings must already be assigned when this
        // runs.
        layout(item, params);
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    public void setItems(List<ListEntry> items) {
        // A null argument leaves the current children untouched; loadSubIcons below depends on
        // items being non-null.
        if (items == null) return;
        this.items = items;
        loadSubIcons(context);
        invalidate();
    }

    // True once every icon that will be shown has been loaded
    @Override
    public boolean isBadgeEnabled() {
        // extra must be non-null, since equals is called on it; a folder with no child list or an
        // empty one yields false.
        if (item != null && item.extra.equals("FOLDER")) {
            if (items != null) {
                if (items.size() >= 4) {
                    return !(icon == null || secondIcon == null || thirdIcon == null || fourthIcon == null);
                }
                else if (items.size() == 3) {
                    return !(icon == null || secondIcon == null || thirdIcon == null);
                }
                else if (items.size() == 2) {
                    return !(icon == null || secondIcon == null);
                }
                else if (items.size() == 1) {
                    return icon != null;
                }
            }
            return false;
        } else {
            return icon != null;
        }
    }

    @Override
    public void setIconBadgeCount(int count) {
        this.badgeCount = count;
        invalidate();
    }

    @Override
    public void bind(IconParams params, ListEntry item) {
        this.settings = params;
        this.item = item;
        // Tagging comes first; layout then resets items from item.children and rebuilds textPaint,
        // discarding any list given through setItems.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, params);
        layout(item, params);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    public Drawable loadIcon(Context context, ListEntry entry) {
        Drawable drawable = null;
        // The cache is used only when it exists and holds compositeKey; otherwise
        // LauncherUtils.loadAppIcon supplies the drawable, and the result is not put into the
        // cache here.
        if (!(LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null)) {
            drawable = LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
        } else {
            if(LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null) {
                drawable = LauncherState.drawableCache.get(entry.compositeKey());
            }
        }
        return drawable;
    }

    public void layout(ListEntry item, IconParams params) {
        int size = params.width;
        // At width 100 the centre is 50,50.
        centerX = size / 2;
        centerY = size / 2;

        // With a badgeSize of 20 at width 100, previewSize becomes 80 and offsetX becomes 50 - 40
        // = 10.
        badgeSize = scaledPercent(params.widthPercent, size, 100, 15, 100);
        previewSize = size - badgeSize;
        strokeWidth = size / 40.0f;
        offsetX = centerX - previewSize / 2;
        // This gives the same value as offsetX, because size - badgeSize equals previewSize.
        offsetY = centerY - (size - badgeSize) / 2;
        // Width 100 with iconPercent 60 gives a 60 pixel icon.
        iconSize = size * params.iconPercent / 100;

        // Width 100 places the label line at y 125, below the square tile.
        labelY = size * 1.25f;
        // Rebuilt on every layout, so the badge's temporary text size cannot persist past a
        // rebind.
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0f, settings.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        if (item != null && item.extra.equals("FOLDER")) {
            // items refers to the same list object as item.children.
            this.items = item.children;
            if (this.items != null) {
                // Integer percentages truncate. previewSize 80 with heightPercent 100 gives
                // miniRadius 24 and miniIconSize 30, with 30.4 cut to 30.
                int nextLevelSize = previewSize * params.heightPercent / 100;
                miniRadius = nextLevelSize * 30 / 100;
                miniIconSize = nextLevelSize * 38 / 100;
                loadSubIcons(context);
            }
        } else {
            if (item != null) {
                // A non-folder entry loads only icon, and items is not changed.
                icon = loadIcon(context, item);
            }
        }
    }

    public void drawSubIcon(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            // The centre point is derived from angle, miniRadius and the view centre; the bounds
            // handed on are that point plus or minus miniIconSize/2.
            int x = (int) ViewUtils2.shiftedCosine(angle, miniRadius, miniRadius, centerX, centerX);
            int y = (int) WaveMath.sinScaleOffsetRad(angle, miniRadius, miniRadius, centerY, centerY);
            ViewUtils.drawDrawable(miniIconSize, 2, y, drawable, x - miniIconSize / 2, y - miniIconSize / 2, x + miniIconSize / 2, canvas);
        }
    }

    public void loadSubIcons(Context context) {
        // Slots are filled by index 0 to 3 only; an entry with a null label skips its slot, and a
        // labelled entry at index 4 breaks the loop.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).label != null) {
                if (i == 4) break;
                if (i == 0) {
                    icon = loadIcon(context, items.get(i));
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
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // The path is the full width-by-width square; it is filled and then stroked, and Android
        // centres a stroke on the path, so the white border straddles the tile edge.
        path.moveTo(0, 0);
        path.lineTo(settings.width, 0);
        path.lineTo(settings.width, settings.width);
        path.lineTo(0, settings.width);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        // The fill colour is read from settings.themeColor on every draw, so a theme change shows
        // up after the next invalidate.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), settings.themeColor, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        // strokeWidth 2.5 at width 100 becomes a 5 pixel stroke here.
        paint.setStrokeWidth(strokeWidth * 2);
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);

        if (item != null && item.extra.equals("FOLDER")) {
            if (items != null) {
                // Up to four child icons are placed around the centre at diagonal angles
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).label != null) {
                        if (i == 4) break;
                        if (i == 0) { angle = 225 * Math.PI / 180; drawSubIcon(canvas, icon); }
                        else if (i == 1) { angle = 135 * Math.PI / 180; drawSubIcon(canvas, secondIcon); }
                        else if (i == 2) { angle = -(45 * Math.PI / 180); drawSubIcon(canvas, thirdIcon); }
                        else if (i == 3) { angle = 45 * Math.PI / 180; drawSubIcon(canvas, fourthIcon);}
                    }
                }
            }
        } else {
            if (icon != null) {
                // The plain icon is centred with side iconSize; iconSize 60 at width 100 gives
                // bounds 20,20 to 80,80.
                icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
                icon.draw(canvas);
            }
        }

        if (settings.showLabel && title != null) {
            path.reset();
            path.moveTo(0, labelY);
            path.lineTo(settings.width, labelY);
            // The shortened text is stored back into title, so each later draw begins from it.
            this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.title, path, 0, 0, this.textPaint);
        }

        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // With badgeSize 20 and offsets of 10, the badge circle is centred at 80,20 with
            // radius 20, near the preview's top-right corner.
            canvas.drawCircle(offsetX + previewSize - (float) badgeSize / 2, offsetY + (float) badgeSize / 2, badgeSize, paint);
            // This switches the shared textPaint to the badge size, and the label size is restored after the badge is drawn.
            float labelTextSize = textPaint.getTextSize();
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9.0f, 0f));
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, offsetY, path, (offsetX + previewSize) - 1.5f * badgeSize);
            lineToOffset(badgeSize, 0.85f, offsetY, path, offsetX + previewSize + badgeSize);
            // The count string is ellipsized to the view width and drawn centred along the badge
            // path, shifted back 5 pixels.
            String badge = (String) TextUtils.ellipsize(String.valueOf(badgeCount), this.textPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badge, path, -5, 0, this.textPaint);
            textPaint.setTextSize(labelTextSize);
        }
    }
}
