/*
 * Draws a launcher icon inside a filled hexagon with a rounded, theme-colored outline; a folder
 * entry gets up to four child icons instead of one centered icon. layoutIcon derives all geometry
 * from params.width and loads drawables into icon0..icon3, checking the drawable cache first; the
 * constructor and bind both run it. onDraw paints the hexagon, then the icon or mini icons, then
 * an optional label and a red count badge. All steps share one Paint and one Path, so each step
 * resets the path and the paint settings it relies on.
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

import java.util.List;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import static paint.AngleMath.lineToOffset;
import static paint.AngleMath.scaledPercent;

public final class HexagonFolderView extends BaseIconView {
    public final String themeColor;
    /**
     * Drawable slots: a plain entry uses icon0, and a folder fills slot i from child i.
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
     * strokeUnit is the base unit for the outline stroke, the corner radius and the horizontal
     * insets. vertexInset is the y of the upper side corners, and width minus it is the y of the
     * lower ones.
     */
    public int badgeX, badgeY, vertexInset, strokeUnit;
    /**
     * Written by onDraw before each mini icon draw and read by drawMiniIcon.
     */
    public double angle = 0;
    public int badgeCount = 0;
    public TextPaint labelPaint;
    public float labelY;
    public int iconDrawSize;
    public final Context context;
    public IconParams params;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public CornerPathEffect cornerEffect;
    public int miniRadius;
    public int miniIconSize;
    public List<ListEntry> folderItems;
    /**
     * Holds the hexagon outline, then the label baseline, then the badge baseline during one
     * onDraw, and is reset before each.
     */
    public final Path path = new Path();
    public ListEntry info;

    public HexagonFolderView(Context context, ListEntry info, IconParams params) {

        super(context);
        this.context = context;
        this.params = params;
        this.info = info;

        // themeColor keeps the outline color from the constructor's params. bind never updates it.
        this.themeColor = params.themeColor;
        // Runs after context is set, since labelPaint sizing in layoutIcon reads this.context.
        layoutIcon(info, params);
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
        // A null list leaves the current children and loaded icons unchanged.
        if (items != null) {
            this.folderItems = items;
            loadFolderIcons(context);

            invalidate();
        }
    }

    // Folder logic
    @Override
    public final boolean isBadgeEnabled() {
        // For a folder, this is true only if slots up to min(size, 4) are all loaded. For example,
        // with 2 children it needs icon0 and icon1. A missing or empty child list reaches the
        // return false below. A plain entry needs only icon0.
        if (info != null && info.extra.equals("FOLDER")) {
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
    public final void bind(IconParams params, ListEntry info) {
        this.params = params;
        this.info = info;
        // Copies the entry's fields onto the view through LauncherUtils before relayout.
        LauncherUtils.setIconTags(this, info.label, info.tag, info.name, info.index, info.extra, info.group, info.children, params);
        layoutIcon(info, params);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    public final Drawable loadIcon(Context context, ListEntry info) {
        // A cache hit on compositeKey wins. Otherwise the icon is loaded from the entry's name and
        // tag.
        if (LauncherState.drawableCache != null
                && LauncherState.drawableCache.get(info.compositeKey()) != null)
            return LauncherState.drawableCache.get(info.compositeKey());

        return LauncherUtils.loadAppIcon(context, info.name, info.tag, null, null);
    }

    public final void layoutIcon(ListEntry info, IconParams params) {
        this.centerX = params.width / 2;
        this.centerY = params.width / 2;
        // base unit for stroke width and insets
        strokeUnit = params.width / 60;
        cornerEffect = new CornerPathEffect(strokeUnit * 5);
        // vertical inset of the hexagon's side corners
        vertexInset = params.width / 5 + strokeUnit * 3;
        badgeSize = scaledPercent(params.widthPercent,
                params.width, 100, 15, 100);
        // badgeX equals badgeY, because iconSize is width minus badgeSize, which centers the
        // iconSize square.
        iconSize = params.width - badgeSize;
        badgeX = centerX - iconSize / 2;
        badgeY = centerY - (params.width - badgeSize) / 2;
        iconDrawSize = params.width * params.iconPercent / 100;
        // labelY is 1.25 × width, e.g. 150 for width 120. iconDrawSize is width × iconPercent /
        // 100.
        labelY = params.width * 1.25f;

        // init labelPaint
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12f, params.textSize));
        labelPaint.setColor(0xFFFFFFFF);
        labelPaint.setStrokeWidth(5);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // if it's a folder, load folder icons
        if (info != null && info.extra.equals("FOLDER")) {
            // The folder's own children override any list given earlier to setItems.
            this.folderItems = info.children;

            if (this.folderItems != null) {
                // Mini icon radius and size are 30% and 38% of iconSize scaled by heightPercent,
                // each step truncated by integer division.
                int icon1Size = (iconSize * params.heightPercent) / 100;
                // determine mini-icon metrics
                miniRadius = (icon1Size * 30) / 100;
                miniIconSize = (icon1Size * 38) / 100;

                loadFolderIcons(context);
            }

        }
        // single icon
        else {
            // A null entry leaves icon0 as it was.
            if (info != null)
                icon0 = loadIcon(context, info);
        }
    }

    public final void drawMiniIcon(Canvas canvas, Drawable dd) {
        if (dd != null) {
            // Places the mini icon around the center using the shared angle and miniRadius. A null
            // drawable draws nothing.
            int ix = (int) ViewUtils2.shiftedCosine(angle, miniRadius, miniRadius, centerX, centerX);
            int iy = (int) WaveMath.sinScaleOffsetRad(angle, miniRadius, miniRadius, centerY, centerY);

            ViewUtils.drawDrawable(miniIconSize, 2, iy, dd, ix - miniIconSize / 2, iy
                            - miniIconSize / 2, ix + miniIconSize / 2, canvas
            );
        }
    }

    public final void loadFolderIcons(Context context) {
        for (int i = 0; i < this.folderItems.size(); i++) {
            // Slots follow list index, so a child with a null label leaves its slot's previous
            // drawable. Only the first four indices are ever loaded.
            if (this.folderItems.get(i).label != null) {
                // load only 4 items
                if (i == 4)
                    break;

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

        // Hexagon outline
        path.reset();
        // With width 120 the vertices are (60,2), (112,30), (112,90), (60,118), (8,90), (8,30),
        // and the path returns to (60,2).
        path.moveTo(centerX, strokeUnit);
        path.lineTo(params.width - strokeUnit * 4, vertexInset);
        path.lineTo(params.width - strokeUnit * 4, params.width - vertexInset);
        path.lineTo(centerX, params.width - strokeUnit);
        path.lineTo(strokeUnit * 4, params.width - vertexInset);
        path.lineTo(strokeUnit * 4, vertexInset);
        path.lineTo(centerX, strokeUnit);
        path.close();

        paint.setStyle(Paint.Style.FILL);
        // The same path is filled first and then stroked at 2 × strokeUnit, so the outline sits on
        // top of the fill.
        paint.setColor(Color.parseColor("#BF000000"));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit * 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, paint);
        paint.setPathEffect(cornerEffect);
        canvas.drawPath(path, paint);
        // The corner effect is cleared so the rounding does not carry over to later draws with
        // this paint.
        paint.setPathEffect(null);

        // Render icon inside the hexagon
        if (info == null || !info.extra.equals("FOLDER")) {
            // The single icon is an iconDrawSize square centered on the view.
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

                        // Each slot sets a fixed angle before drawing. The index, label and
                        // cut-off checks match loadFolderIcons, so each slot draws the drawable
                        // loaded for it.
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

            // The label field is overwritten with its ellipsized form, so only setTitle brings
            // back the full text.
            label = (String) TextUtils.ellipsize(label, labelPaint, params.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, labelPaint);
        }

        // Render badge
        if (badgeCount != 0) {
            paint.setColor(0xFFFF0000);
            paint.setStyle(Paint.Style.FILL);
            // A red filled disc with radius badgeSize sits at the top-right corner of the iconSize
            // square.
            canvas.drawCircle(badgeX + iconSize - badgeSize / 2f, badgeY
                    + badgeSize / 2f, badgeSize, paint);

            // The shared labelPaint gets its label size back after the count is drawn.
            float labelTextSize = labelPaint.getTextSize();
            // The count text uses a smaller density-scaled size on the badge baseline path built
            // by the helper calls below.
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0f));
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY,
                    path, badgeX + iconSize - badgeSize * 3 / 2f);
            lineToOffset(badgeSize, 0.85f, badgeY,
                    path, badgeX + iconSize + badgeSize);
            String badgeText = String.valueOf(badgeCount);
            badgeText = (String) TextUtils.ellipsize(badgeText, labelPaint, params.width, TextUtils.TruncateAt.END);
            // The text is offset 5 pixels back along the path, and then the saved label size is
            // put back.
            canvas.drawTextOnPath(badgeText, path, -5, 0, labelPaint);
            labelPaint.setTextSize(labelTextSize);
        }

    }
}
