/*
 * Renders a square launcher icon: a dark filled disk, three bands of theme-colored arc segments,
 * four small triangles pointing inward, then either one centered app icon or up to four folder
 * member icons around the center, an optional label under the square and a count badge. The
 * constructor and bind both go through updateLayout, which derives every size from
 * IconParams.width and loads the drawables. onDraw then only reads those fields, apart from
 * recomputing the ring geometry and shortening the label. The setters store one value and
 * invalidate, so their effect appears on the next draw.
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
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class CircleIconView2 extends BaseIconView {

    public final Context context;
    public IconParams config;
    public ListEntry item;
    public String label;
    public final String colorHex;
    public final Paint paint;
    public final Path path;
    public RectF arcBounds;
    public TextPaint textPaint;
    /**
     * left and top both hold the icon center (half of config.width), not a corner; onDraw copies
     * them into centerX and centerY and recomputes width, height, strokeWidth and radius on every
     * frame.
     */
    public int width, height, left, top, centerX, centerY, strokeWidth, radius, iconSize, labelWidth;
    public List<ListEntry> folderItems;
    public int badgeSize, badgeX, badgeY, badgeCount, miniIconSize, miniIconInset;
    public float labelBaseline;
    /**
     * Shared between onDraw and drawMiniIcon: onDraw writes the slot's angle just before each
     * drawMiniIcon call, so the two must stay in that order.
     */
    public double angle = 0;
    /**
     * topLeftIcon serves both as the single app icon of a plain entry and as folder slot 0; the
     * other three fields are only filled for folders.
     */
    public Drawable topLeftIcon, topRightIcon, bottomLeftIcon, bottomRightIcon;

    public CircleIconView2(Context context, ListEntry listEntry, IconParams config) {
        super(context);
        this.path = new Path();
        // A count of 0 means onDraw draws no badge at all.
        this.badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        this.config = config;
        this.item = listEntry;
        // Read once here, so a later bind with a config carrying a different themeColor leaves the
        // ring color unchanged.
        this.colorHex = config.themeColor;
        updateLayout(listEntry, config);
    }

    /**
     * Returns the drawable cached in LauncherState.drawableCache under the entry's compositeKey,
     * and otherwise loads it by the entry's name and tag; a null cache goes straight to the
     * loader.
     */
    public final Drawable loadIcon(Context context, ListEntry item) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
        }

    }

    /**
     * Worked example with config.width 200 and iconPercent 50: left = top = 100, iconSize = 100,
     * labelBaseline = 250, which is a quarter width below the square. labelWidth is width minus
     * badgeSize, and badgeX = badgeY = 100 - labelWidth / 2, the same offset on both axes.
     */
    public final void updateLayout(ListEntry listEntry, IconParams config) {
        this.left = config.width / 2;
        this.top = config.width / 2;
        this.badgeSize = AngleMath.scaledPercent(config.widthPercent, config.width, 100, 15, 100);
        this.labelWidth = config.width - this.badgeSize;
        this.badgeX = this.left - ((config.width - this.badgeSize) / 2);
        this.badgeY = this.top - ((config.width - this.badgeSize) / 2);
        this.iconSize = (config.width * config.iconPercent) / 100;
        this.labelBaseline = 1.25F * config.width;
        this.arcBounds = new RectF();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, config.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0F);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // extra is dereferenced whenever listEntry is non-null, so a bound entry needs a non-null
        // extra.
        if (listEntry != null && listEntry.extra.equals("FOLDER")) {
            this.folderItems = listEntry.children;
            if (this.folderItems != null) {
                // Mini sizes are percentages of labelWidth scaled by heightPercent. For example,
                // labelWidth 100 at heightPercent 90 gives mini size 27 and inset 34. A folder with
                // null items keeps its previous mini sizes.
                int scaledIconSize = (this.labelWidth * config.heightPercent) / 100;
                this.miniIconSize = (scaledIconSize * 30) / 100;
                this.miniIconInset = (scaledIconSize * 38) / 100;
                loadFolderIcons(this.context);
            }
            // Returning here keeps a folder from also loading its own icon into topLeftIcon, which
            // holds its first member.
            return;
        }
        if (listEntry != null) {
            this.topLeftIcon = loadIcon(this.context, listEntry);
        }

    }
    public final void drawMiniIcon(Canvas canvas, Drawable miniIcon) {
        if (miniIcon!= null) {
            // position around the center at the current angle
            double rX, rY;
            rX = (int) ViewUtils2.shiftedCosine(angle, this.miniIconSize, this.miniIconSize, left, left);
            rY = (int) WaveMath.sinScaleOffsetRad(angle, this.miniIconSize, this.miniIconSize, top, top);
            // The bounds form a square of side miniIconInset centered on the computed point; for
            // example inset 34 at (120, 80) gives left 103, top 63 and right 137, because integer
            // division halves 34 to 17.
            ViewUtils.drawDrawable(this.miniIconInset,  2, (int) rY, miniIcon, (int) (rX-this.miniIconInset/2), (int) (rY-this.miniIconInset/2), (int) (rX+this.miniIconInset/2), canvas);

        }
    }

    @Override
    public final void bind(IconParams config, ListEntry listEntry) {
        this.config = config;
        this.item = listEntry;
        LauncherUtils.setIconTags(this, listEntry.label, listEntry.tag, listEntry.name, listEntry.index, listEntry.extra, listEntry.group, listEntry.children, config);
        updateLayout(listEntry, config);
        invalidate();
    }

    @Override
    public final void setTitle(String title) {
        // Stored as given; onDraw later replaces it with its ellipsized form.
        this.label = title;
        invalidate();

    }

    @Override
    public final void setIcon(Drawable topLeftIcon) {
        this.topLeftIcon = topLeftIcon;
        invalidate();
    }

    /**
     * Left empty: the label keeps whatever typeface textPaint has.
     */
    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void setIconBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> folderItems) {
        if (folderItems != null) {
            this.folderItems = folderItems;
            loadFolderIcons(context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        ListEntry listEntry = this.item;
        if (listEntry != null && listEntry.extra.equals("FOLDER")) {
            if (this.folderItems != null) {
                if (folderItems.size() >= 4) {
                    return (this.topLeftIcon == null || this.topRightIcon == null || this.bottomLeftIcon == null || this.bottomRightIcon == null) ? false : true;
                } else if (this.folderItems.size() == 3) {
                    return (this.topLeftIcon == null || this.topRightIcon == null || this.bottomLeftIcon == null) ? false : true;
                } else if (this.folderItems.size() == 2) {
                    return (this.topLeftIcon == null || this.topRightIcon == null) ? false : true;
                } else if (this.folderItems.size() == 1) {
                    return this.topLeftIcon != null;
                }
            }
            return false;
        }
        return this.topLeftIcon != null;
    }

    @Override
    public int getIconBadgeCount() {
        return this.badgeCount;
    }
    /**
     * Maps list index to slot (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right). Entries
     * with a null label leave their slot untouched rather than shifting later items forward. The
     * loop ends at index 4 only if that entry has a label; otherwise later indices simply match no
     * branch. folderItems must be non-null.
     */
    public final void loadFolderIcons(Context context) {
        for (int i = 0; i < this.folderItems.size(); i++) {
            if (this.folderItems.get(i).label != null) {
                if (i == 4)
                    break;
                else if (i == 0)
                    this.topLeftIcon = loadIcon(context, this.folderItems.get(i));
                else if (i == 1)
                    this.topRightIcon = loadIcon(context, this.folderItems.get(i));
                else if (i == 2)
                    this.bottomLeftIcon = loadIcon(context, this.folderItems.get(i));
                else if (i == 3)
                    this.bottomRightIcon = loadIcon(context, this.folderItems.get(i));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.centerX = left;
        this.centerY = top;
        this.strokeWidth = this.config.width / 40;
        this.width = this.height = this.config.width; // square bounds
        // With width 200: strokeWidth 5 and radius 100 - 15 = 85, which is the circle the triangle
        // base points lie on.
        this.radius = this.width / 2 - this.strokeWidth * 3;

        this.paint.setStrokeWidth((float)this.strokeWidth /2);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        this.arcBounds.set((float) this.strokeWidth, (float) this.strokeWidth, this.width - this.strokeWidth, this.height - this.strokeWidth);
        // A full sweep drawn with FILL paints the whole disk, inset by strokeWidth on each side.
        canvas.drawArc(this.arcBounds, 0, 360, false, this.paint);


        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.arcBounds.set((float) this.strokeWidth, (float) this.strokeWidth, this.width - this.strokeWidth, this.height - this.strokeWidth);
        // The outer band draws four 60-degree arcs, each starting 30 degrees before a multiple of
        // 90, so they center on 270, 0, 90 and 180, which are top, right, bottom and left in
        // canvas angles. With width 200 the stroke is 2.5.
        canvas.drawArc(this.arcBounds, 240, 60, false, this.paint);
        canvas.drawArc(this.arcBounds, -30, 60, false, this.paint);
        canvas.drawArc(this.arcBounds, 60, 60, false, this.paint);
        canvas.drawArc(this.arcBounds, 150, 60, false, this.paint);

        this.paint.setStrokeWidth((float)this.strokeWidth/5);
        this.arcBounds.set((float) this.strokeWidth*2, (float) this.strokeWidth*2, this.width - this.strokeWidth*2, this.height - this.strokeWidth*2);
        // The middle band is inset by two strokeWidths, with 80-degree arcs centered on 315, 45,
        // 135 and 225, the diagonals between the outer segments, and a stroke of strokeWidth / 5
        // (1 at width 200).
        canvas.drawArc(this.arcBounds, 275, 80, false, this.paint);
        canvas.drawArc(this.arcBounds, 5, 80, false, this.paint);
        canvas.drawArc(this.arcBounds, 95, 80, false, this.paint);
        canvas.drawArc(this.arcBounds, 185, 80, false, this.paint);

        this.paint.setStrokeWidth((float)this.strokeWidth - ((float)this.strokeWidth/4));
        this.arcBounds.set((float) this.strokeWidth*3, (float) this.strokeWidth*3, this.width - this.strokeWidth*3, this.height - this.strokeWidth*3);
        // The inner band is inset by three strokeWidths, with 40-degree arcs again centered on the
        // four axis directions, and a stroke of three quarters of strokeWidth (3.75 at width 200).
        canvas.drawArc(this.arcBounds, 250, 40, false, this.paint);
        canvas.drawArc(this.arcBounds, -20, 40, false, this.paint);
        canvas.drawArc(this.arcBounds, 70, 40, false, this.paint);
        canvas.drawArc(this.arcBounds, 160, 40, false, this.paint);
        // Each of the four triangles runs from a point on the radius circle, computed by the
        // helpers from the first constant, to a tip six strokeWidths inward along an axis, and
        // back out to a second point from the paired constant. At width 200 the top tip sits at
        // (100, 45). The path is reset before each one so they are filled separately.
        this.path.reset();
        this.paint.setStrokeWidth((float)this.strokeWidth/4);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo((float) WaveMath.cosScaleOffset(4.625122517784973, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX), (float) GeometryHelper.sinOffset(4.625122517784973, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        this.path.lineTo((float) this.centerX, (float) this.centerY - this.radius + this.strokeWidth*6);
        this.path.lineTo((float) WaveMath.cosScaleOffset(4.799655442984406, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX), (float) GeometryHelper.sinOffset(4.799655442984406, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);

        this.path.reset();
        this.paint.setStrokeWidth((float)this.strokeWidth/4);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo((float) WaveMath.cosScaleOffset(-0.08726646259971647, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX), (float) GeometryHelper.sinOffset(-0.08726646259971647, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        this.path.lineTo((float) this.centerX + this.radius - this.strokeWidth*6, (float) this.centerY);
        this.path.lineTo((float) WaveMath.cosScaleOffset(0.08726646259971647, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX), (float) GeometryHelper.sinOffset(0.08726646259971647, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);

        this.path.reset();
        this.paint.setStrokeWidth((float)this.strokeWidth/4);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo((float) WaveMath.cosScaleOffset(1.4835298641951802, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX), (float) GeometryHelper.sinOffset(1.4835298641951802, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        this.path.lineTo((float) this.centerX, (float) this.centerY + this.radius - this.strokeWidth*6);
        this.path.lineTo((float) WaveMath.cosScaleOffset(1.6580627893946132, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX), (float) GeometryHelper.sinOffset(1.6580627893946132, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);

        this.path.reset();
        this.paint.setStrokeWidth((float)this.strokeWidth/4);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo((float) WaveMath.cosScaleOffset(3.0543261909900763, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX), (float) GeometryHelper.sinOffset(3.0543261909900763, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        this.path.lineTo((float) this.centerX - this.radius + this.strokeWidth*6, (float) this.centerY);
        this.path.lineTo((float) WaveMath.cosScaleOffset(3.2288591161895095, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX), (float) GeometryHelper.sinOffset(3.2288591161895095, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
        // Folder members are placed at fixed angles by index: 0 at 5π/4, 1 at 3π/4, 2 at -π/4 and
        // 3 at π/4. The helpers turn each angle into an offset of miniIconSize from the center. A
        // member with a null label leaves its position empty, which matches the slot loading in
        // loadFolderIcons.
        if (this.item != null && this.item.extra.equals("FOLDER") ) {
            if (this.folderItems != null) {
                for (int i = 0; i < this.folderItems.size(); i++) {
                    if (this.folderItems.get(i).label != null) {
                        if (i == 4)
                            break;
                        else if (i == 0) {
                            this.angle = 5 * Math.PI / 4;
                            drawMiniIcon(canvas, this.topLeftIcon);
                        }
                        else if (i == 1) {
                            this.angle = 3 * Math.PI / 4;
                            drawMiniIcon(canvas, this.topRightIcon);
                        }
                        else if (i == 2) {
                            this.angle = -Math.PI / 4;
                            drawMiniIcon(canvas, this.bottomLeftIcon);
                        }
                        else if (i == 3) {
                            this.angle = Math.PI / 4;
                            drawMiniIcon(canvas, this.bottomRightIcon);
                        }
                    }
                }
            }
        } else if (this.topLeftIcon != null) {
            // Centers an iconSize square on the icon center; for example, iconSize 100 at center
            // 100 gives bounds 50 to 150 on both axes.
            this.topLeftIcon.setBounds(this.left - (this.iconSize / 2), this.top - (this.iconSize / 2),
                    this.left + (this.iconSize / 2), this.top + (this.iconSize / 2));
            this.topLeftIcon.draw(canvas);
        }

        if (this.config.showLabel && this.label != null) {
            // The text settings are set again on each draw because the badge block below leaves
            // textPaint at the smaller badge size.
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.config.textSize));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStrokeWidth(5.0F);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            this.path.moveTo(0.0F, this.labelBaseline);
            this.path.lineTo((float) this.config.width, this.labelBaseline);
            // The label is laid on a horizontal path at labelBaseline across the full width,
            // shortened with a trailing ellipsis when wider than config.width.
            String formattedLabel = (String) TextUtils.ellipsize(this.label, this.textPaint, (float) this.config.width, TextUtils.TruncateAt.END);
            // The shortened text replaces label, so later draws ellipsize the already-shortened
            // string until setTitle sets a new one.
            this.label = formattedLabel;
            canvas.drawTextOnPath(formattedLabel, this.path, 0.0F, 0.0F, this.textPaint);
        }
        if (this.badgeCount != 0) {
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            // With an assumed badgeSize of 30 at width 200: labelWidth 170 and badgeX = badgeY =
            // 15, so the circle is centered at (170, 30) with radius 30, the full badgeSize rather
            // than half of it.
            canvas.drawCircle(this.badgeX + this.labelWidth - (((float) this.badgeSize) / 2.0F), this.badgeY + (((float) this.badgeSize) / 2.0F), (float) this.badgeSize, this.paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.config.textSize));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStrokeWidth(5.0F);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // This call overrides the size set three lines above, so the count is drawn at the
            // 9-unit size.
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
            this.path.reset();
            // The count's baseline path spans x from badgeX + labelWidth - 1.5 × badgeSize to
            // badgeX + labelWidth + badgeSize (155 to 215 in the example above); the helpers
            // derive its y from badgeSize, 0.85 and badgeY.
            ViewUtils2.moveToProductSum(this.badgeSize, 0.85F, this.badgeY, this.path, ((float) (this.badgeX + this.labelWidth)) - (1.5F * ((float) this.badgeSize)));
            AngleMath.lineToOffset(this.badgeSize, 0.85F, this.badgeY, this.path, this.badgeX + this.labelWidth + this.badgeSize);
            String formattedLabel = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) this.config.width, TextUtils.TruncateAt.END);
            // The -5 horizontal offset moves the count 5 pixels back along the path.
            canvas.drawTextOnPath(formattedLabel, this.path, -5.0F, 0.0F, this.textPaint);

        }
    }
}
