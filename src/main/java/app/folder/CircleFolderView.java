/*
 * Draws a launcher icon inside a circular ring; for a folder entry it draws up to four child icons
 * in one layout instead of a single centered icon. The constructor and bind both call layoutIcon,
 * which derives every position and size from params.width and loads the drawables into the
 * icon0..icon3 slots, using the drawable cache first. onDraw then paints, in order, the ring
 * background, the themed arcs, the icon or mini icons, an optional label and a red count badge.
 * The paint and path fields are shared by all of these steps, so each step sets the style, color
 * or path it needs before drawing.
 */
package app.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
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
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils;
import static paint.AngleMath.lineToOffset;
import static paint.AngleMath.scaledPercent;

public final class CircleFolderView extends BaseIconView {
    public final String themeColor;
    /**
     * Slots for up to four drawables: a plain entry uses only icon0, and a folder fills slot i
     * from child i in loadFolderIcons.
     */
    public Drawable icon0;
    public Drawable icon1;
    public Drawable icon2;
    public Drawable icon3;
    public String label;
    public int centerX, centerY;
    public int iconSize;
    public int badgeSize;
    /**
     * badgeX and badgeY are the corner of the iconSize square. ringInset is the unit for every
     * ring radius and stroke in onDraw.
     */
    public int badgeX, badgeY, ringInset;
    /**
     * Scratch value written by onDraw just before each drawMiniIcon call, which reads it to place
     * that mini icon.
     */
    public double angle = 0;
    public int badgeCount = 0;
    public TextPaint labelPaint;
    public float labelY;
    public int iconDrawSize;
    public final Context context;
    public IconParams params;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcBounds;
    public int miniRadius;
    public int miniIconSize;
    public List<ListEntry> folderItems;
    /**
     * One path is reused for the label baseline and the badge baseline, and it is reset before
     * each use.
     */
    public final Path path = new Path();
    public ListEntry item;

    public CircleFolderView(Context context, ListEntry item, IconParams params) {
        super(context);
        this.context = context;
        this.params = params;
        this.item = item;

        // themeColor keeps the ring color from the constructor's params. bind replaces params but
        // never updates themeColor.
        this.themeColor = params.themeColor;

        // This runs after this.context is assigned, because layoutIcon reads that field to size
        // labelPaint.
        layoutIcon(item, params);
    }

    // replaces the main icon
    @Override
    public final void setIcon(Drawable icon) {
        this.icon0 = icon;
        invalidate();
    }

    // typeface is not used
    @Override
    public final void setTypeface(Typeface tf) {
    }

    @Override
    public final void setTitle(String title) {
        this.label = title;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list is ignored, so the current children and icons stay in place.
        if (items != null) {
            this.folderItems = items;
            loadFolderIcons(context);

            invalidate();
        }
    }

    // Folder logic
    @Override
    public final boolean isBadgeEnabled() {
        // For a folder, this is true only when every slot up to min(size, 4) holds a drawable. For
        // example, with 3 children it needs icon0, icon1 and icon2. A null or empty child list
        // reaches the return false below. A plain entry only needs icon0.
        if (item != null && item.extra.equals("FOLDER")) {
            if (this.folderItems != null) {
                if (this.folderItems.size() >= 4)
                    return !(this.icon0 == null || this.icon1 == null
                            || this.icon2 == null || this.icon3 == null);
                else if (this.folderItems.size() == 3)
                    return !(this.icon0 == null || this.icon1 == null
                            || this.icon2 == null);
                else if (this.folderItems.size() == 2)
                    return !(this.icon0 == null || this.icon1 == null);
                else if (this.folderItems.size() == 1)
                    return !(this.icon0 == null);
            }
            return false;
        } else
            return !(this.icon0 == null);
    }

    @Override
    public final void setIconBadgeCount(int new_count) {
        badgeCount = new_count;
        invalidate();
    }

    @Override
    public final void bind(IconParams params, ListEntry item) {
        this.params = params;
        this.item = item;
        // Stores the entry's fields on the view through LauncherUtils before the relayout reloads
        // the drawables for the new entry.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, params);
        layoutIcon(item, params);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    public final Drawable loadIcon(Context context, ListEntry item) {
        // The cached drawable, keyed by compositeKey, is returned first. Only on a cache miss, or
        // with no cache, is the icon loaded from the entry's name and tag.
        if (LauncherState.drawableCache != null
                && LauncherState.drawableCache.get(item.compositeKey()) != null)
            return LauncherState.drawableCache.get(item.compositeKey());

        return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
    }

    public final void layoutIcon(ListEntry item, IconParams params) {
        this.centerX = params.width / 2;
        this.centerY = params.width / 2;
        badgeSize = scaledPercent(params.widthPercent, params.width, 100, 15, 100);
        // Because iconSize equals width minus badgeSize, badgeX and badgeY come out equal and
        // place the iconSize square centered in the view.
        iconSize = params.width - badgeSize;
        badgeX = centerX - iconSize / 2;
        badgeY = centerY - (params.width - badgeSize) / 2;
        // With width 200, ringInset is 5, centerX and centerY are 100, and labelY is 250. With
        // iconPercent 60, iconDrawSize is 120.
        ringInset = params.width / 40;
        iconDrawSize = params.width * params.iconPercent / 100;
        labelY = params.width * 1.25f;

        // init labelPaint
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12f, params.textSize));
        labelPaint.setColor(0xFFFFFFFF);
        labelPaint.setStrokeWidth(5);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Arc bounds
        arcBounds = new RectF();

        // if it's a folder, load folder icons
        if (item != null && item.extra.equals("FOLDER")) {
            // The folder's children replace any list set earlier through setItems.
            this.folderItems = item.children;

            if (this.folderItems != null) {
                // Worked example: with iconSize 170 and heightPercent 80, icon1Size is 136. Then
                // miniRadius is 136*30/100 = 40 and miniIconSize is 136*38/100 = 51, after integer
                // truncation.
                int icon1Size = (iconSize * params.heightPercent) / 100;
                // determine mini-icon metrics
                miniRadius = (icon1Size * 30) / 100;
                miniIconSize = (icon1Size * 38) / 100;

                loadFolderIcons(context);
            }

        }
        // single icon
        else {
            // With a null entry, icon0 keeps whatever drawable it already had.
            if (item != null)
                icon0 = loadIcon(context, item);
        }
    }

    public final void drawMiniIcon(Canvas canvas, Drawable dd) {
        if (dd != null) {
            // The mini icon center is found from the shared angle, miniRadius and the view center
            // through the wallpaper helpers. A null drawable is skipped, so an empty slot leaves a
            // gap.
            int ix = (int) ViewUtils2.shiftedCosine(angle, miniRadius, miniRadius, centerX, centerX);
            int iy = (int) WaveMath.sinScaleOffsetRad(angle, miniRadius, miniRadius, centerY, centerY);

            // The drawable is given a miniIconSize box around (ix, iy); the remaining arguments
            // are passed straight to ViewUtils.drawDrawable.
            ViewUtils.drawDrawable(miniIconSize, 2, iy, dd, ix - miniIconSize / 2, iy
                            - miniIconSize / 2, ix + miniIconSize / 2, canvas
            );
        }
    }

    public final void loadFolderIcons(Context context) {
        for (int i = 0; i < this.folderItems.size(); i++) {
            // Children with a null label are skipped, but slots are still chosen by list index. A
            // skipped index leaves that slot holding its previous drawable.
            if (this.folderItems.get(i).label != null) {
                // load only 4 items
                if (i == 4)
                    break;

                // Index 0 to 3 maps to icon0 to icon3. The break above stops at the fifth labelled
                // child, so at most four loads happen.
                if (i == 0)
                    icon0 = loadIcon(context, this.folderItems.get(i));
                else if (i == 1)
                    icon1 = loadIcon(context, this.folderItems.get(i));
                else if (i == 2)
                    icon2 = loadIcon(context, this.folderItems.get(i));
                else if (i == 3)
                    icon3 = loadIcon(context, this.folderItems.get(i));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Ring background
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff000000);
        // With ringInset 5 and width 200, the filled black disc spans 10..190. The same bounds are
        // used for the full ring stroke below.
        arcBounds.set(ringInset * 2, ringInset * 2, params.width - ringInset * 2,
                params.width - ringInset * 2);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        // outer quarter arcs
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, paint);
        // The outer arcs use a stroke of ringInset plus a quarter of it, e.g. 5 + 1 = 6, on bounds
        // 5..195. Each of the four arcs sweeps 40 degrees, starting at 270, 0, 90 and 180.
        paint.setStrokeWidth(ringInset + (ringInset >> 2));
        arcBounds.set(ringInset, ringInset, params.width - ringInset, params.width - ringInset);
        canvas.drawArc(arcBounds, 270, 40, false, paint);
        canvas.drawArc(arcBounds, 0, 40, false, paint);
        canvas.drawArc(arcBounds, 90, 40, false, paint);
        canvas.drawArc(arcBounds, 180, 40, false, paint);

        // full ring
        paint.setStrokeWidth(ringInset);
        arcBounds.set(ringInset * 2, ringInset * 2, params.width - ringInset * 2,
                params.width - ringInset * 2);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // inner arcs
        paint.setStrokeWidth((ringInset * 3) >> 1);
        // The inner arcs use a stroke of 1.5 × ringInset truncated, e.g. 7, on bounds 15..185.
        // Four arcs each sweep 70 degrees from 280, 10, 100 and 190, so they are offset from the
        // outer ones.
        arcBounds.set(ringInset * 3, ringInset * 3, params.width - ringInset * 3,
                params.width - ringInset * 3);
        canvas.drawArc(arcBounds, 280, 70, false, paint);
        canvas.drawArc(arcBounds, 10, 70, false, paint);
        canvas.drawArc(arcBounds, 100, 70, false, paint);
        canvas.drawArc(arcBounds, 190, 70, false, paint);

        // Render icon inside the ring
        if (item == null || !item.extra.equals("FOLDER")) {
            // The single icon is drawn as an iconDrawSize square centered on (centerX, centerY).
            if (icon0 != null) {
                int halfSize = iconDrawSize / 2;
                icon0.setBounds(centerX - halfSize, centerY - halfSize,
                        centerX + halfSize, centerY + halfSize);
                icon0.draw(canvas);
            }
        }
        // draw a Folder's mini icons
        else {
            if (folderItems != null) {
                for (int i = 0; i < this.folderItems.size(); i++) {
                    if (this.folderItems.get(i).label != null) {
                        // draw only 4 items
                        if (i == 4)
                            break;

                        // Each child slot sets its own fixed angle before the shared drawMiniIcon
                        // call. The same null-label skip and four-item cut-off as in
                        // loadFolderIcons keep slots and drawables aligned.
                        if (i == 0) {
                            angle = 3.9269908169872414;
                            drawMiniIcon(canvas, icon0);
                        } else if (i == 1) {
                            angle = 2.356194490192345;
                            drawMiniIcon(canvas, icon1);
                        } else if (i == 2) {
                            angle = -0.7853981633974483;
                            drawMiniIcon(canvas, icon2);
                        } else if (i == 3) {
                            angle = 0.7853981633974483;
                            drawMiniIcon(canvas, icon3);
                        }
                    }
                }
            }
        }

        // Render label below icon
        if (params.showLabel && label != null) {
            path.reset();
            path.moveTo(0, labelY);
            path.lineTo(params.width, labelY);

            // The field itself is replaced with the ellipsized text. A later draw at the same
            // width keeps that text, and only setTitle restores the full title.
            label = (String) TextUtils.ellipsize(label, labelPaint, params.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, labelPaint);
        }

        // Render badge
        if (badgeCount != 0) {
            // The red disc is centered near the top-right of the iconSize square, with badgeSize
            // as its radius.
            paint.setColor(0xFFFF0000);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(badgeX + iconSize - badgeSize / 2f, badgeY
                    + badgeSize / 2f, badgeSize, paint);

            // labelPaint is shared with the title. Its previous size is restored after the badge
            // text is drawn.
            float labelTextSize = labelPaint.getTextSize();
            // The count is drawn on labelPaint at a smaller density-scaled size, on a baseline
            // path built from badgeSize, badgeX, badgeY and iconSize.
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0f));
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY,
                    path, badgeX + iconSize - badgeSize * 3 / 2f);
            lineToOffset(badgeSize, 0.85f, badgeY,
                    path, badgeX + iconSize + badgeSize);
            String badgeText = String.valueOf(badgeCount);
            badgeText = (String) TextUtils.ellipsize(badgeText, labelPaint, params.width, TextUtils.TruncateAt.END);
            // The count is shifted 5 pixels back along the path before drawing, and then the saved
            // label text size is restored.
            canvas.drawTextOnPath(badgeText, path, -5, 0, labelPaint);
            labelPaint.setTextSize(labelTextSize);
        }
    }
}
