/*
 * Renders a square launcher icon as three overlapping rounded rectangles: a translucent white
 * layer shifted up-left, a translucent black layer shifted down-right and a theme-colored face on
 * top. It then draws one centered app icon or up to four folder member icons, an optional label
 * and a count badge. The constructor and bind both call updateLayout, which derives sizes and the
 * corner effect from IconParams.width and loads drawables into the four slot fields. onDraw only
 * reads that state, apart from shortening the label, and setters store a value and invalidate to
 * redraw.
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
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class FolderIconView6 extends BaseIconView {

    /**
     * Rebuilt by each updateLayout with a corner radius of 25 insets and applied to every
     * rectangle drawn with paint.
     */
    public CornerPathEffect cornerEffect;
    public final Context context;
    public IconParams config;
    public ListEntry item;
    public String label;
    public final Paint paint;
    public final Path path;
    public TextPaint textPaint;
    public int width, height;
    public List<ListEntry> folderItems;
    /**
     * centerX and centerY are half of config.width. inset is width / 60, the unit for the layer
     * offsets; for example width 180 gives inset 3 and a corner radius of 75. Below width 60,
     * inset is 0, so the layers coincide and the corner radius is 0.
     */
    public int inset, centerX, centerY, badgeSize, badgeX, badgeY, badgeCount, iconSize, labelWidth;
    public float labelBaseline;
    public double angle = 0;
    public int miniIconSize;
    public int miniIconInset;
    public Drawable topLeftIcon, topRightIcon, bottomLeftIcon, bottomRightIcon;

    public FolderIconView6(Context context, ListEntry listEntry, IconParams config) {
        super(context);
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        this.config = config;
        this.item = listEntry;
        updateLayout(listEntry, config);
    }

    /**
     * listEntry must be non-null. config and item are replaced before updateLayout because the
     * layout and the draw both read them.
     */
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
        this.label = title;
        invalidate();

    }

    @Override
    public final void setIcon(Drawable icon) {
        this.topLeftIcon = icon;
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface textView) {

    }

    @Override
    public final void setIconBadgeCount(int count) {
        this.badgeCount = count;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> list) {
        if (list != null) {
            this.folderItems = list;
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
     * Uses the cached drawable keyed by compositeKey when the cache has one, and otherwise loads
     * the icon by the entry's name and tag.
     */
    public final Drawable loadIcon(Context context, ListEntry item) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
        }

    }

    public final void updateLayout(ListEntry listEntry, IconParams config) {
        this.centerX = config.width / 2;
        this.centerY = config.width / 2;
        this.badgeSize = AngleMath.scaledPercent(config.widthPercent, config.width, 100, 15, 100);
        this.labelWidth = config.width - this.badgeSize;
        this.inset = config.width / 60;
        this.cornerEffect = new CornerPathEffect(this.inset * 25);
        // labelWidth / 2 is the same offset that badgeY uses, so the badge reference point is
        // shifted equally on both axes from the center.
        this.badgeX = this.centerX - (labelWidth / 2);
        this.badgeY = centerY - ((config.width - this.badgeSize) / 2);
        this.iconSize = (config.width * config.iconPercent) / 100;
        this.labelBaseline = 1.25F * config.width;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, config.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0F);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // extra is read whenever listEntry is non-null, so it must not be null. Folders return
        // early so their first member, not the folder itself, fills topLeftIcon.
        if (listEntry != null && listEntry.extra.equals("FOLDER")) {
            this.folderItems = listEntry.children;
            if (this.folderItems != null) {
                // Mini sizes are percentages of labelWidth scaled by heightPercent. For example,
                // labelWidth 100 at heightPercent 90 gives 90, so mini size 27 and inset 34. A
                // folder with null items keeps its previous mini sizes.
                int scaledIconSize = (this.labelWidth * config.heightPercent) / 100;
                this.miniIconSize = (scaledIconSize * 30) / 100;
                this.miniIconInset = (scaledIconSize * 38) / 100;
                loadFolderIcons(this.context);
            }
            return;
        } else if (listEntry != null) {
            this.topLeftIcon = loadIcon(this.context, listEntry);
        }
    }
    public final void drawMiniIcon(Canvas canvas, Drawable miniIcon) {
        if (miniIcon!= null) {
            // position around the center at the current angle
            double rX, rY;
            rX = (int) ViewUtils2.shiftedCosine(angle, this.miniIconSize, this.miniIconSize, centerX, centerX);
            rY = (int) WaveMath.sinScaleOffsetRad(angle, this.miniIconSize, this.miniIconSize, centerY, centerY);
            ViewUtils.drawDrawable(this.miniIconInset,  2, (int) rY, miniIcon, (int) (rX-this.miniIconInset/2), (int) (rY-this.miniIconInset/2), (int) (rX+this.miniIconInset/2), canvas);

        }
    }
    /**
     * Index 0 to 3 fills the four slots in order; entries with a null label leave their slot as it
     * was, and folderItems must be non-null.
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

        this.width = this.height = this.config.width; // square bounds

        this.paint.setPathEffect(cornerEffect);
        this.paint.setColor(Color.parseColor("#33FFFFFF"));
        // With width 180 and inset 3, the light layer covers (0, 0) to (168, 171), the dark layer
        // (9, 6) to (180, 180) and the face (6, 6) to (174, 174). The face is drawn last so only a
        // light rim shows at the top-left and a dark rim at the bottom-right.
        canvas.drawRect(0, 0, width - inset*4, height - inset*3, paint);

        this.paint.setColor(Color.parseColor("#4D000000"));
        canvas.drawRect(inset*3, inset*2, width, height, paint);

        this.paint.setMaskFilter(null);
        this.paint.setStrokeWidth(5);
        this.paint.setStyle(Paint.Style.FILL);
        // The theme color is applied through the builder helper from config, so a bind with a new
        // config changes the face color.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.config.themeColor, paint);
        canvas.drawRect(inset*2, inset*2, width - inset*2, height - inset*2, paint);

        // Member icons go at 5π/4, 3π/4, -π/4 and π/4 for indices 0 to 3, set into angle just
        // before each drawMiniIcon call; a null-label member leaves its position empty.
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
            // An iconSize square is centered on (centerX, centerY); iconSize 90 at center 90 gives
            // bounds 45 to 135.
            this.topLeftIcon.setBounds(this.centerX - (this.iconSize / 2), this.centerY - (this.iconSize / 2),
                    this.centerX + (this.iconSize / 2), this.centerY + (this.iconSize / 2));
            this.topLeftIcon.draw(canvas);
        }

        // textPaint is not reset here, so this relies on the badge block restoring the configured
        // size after it draws.
        if (this.config.showLabel && this.label != null) {
            this.path.reset();
            this.path.moveTo(0.0F, this.labelBaseline);
            this.path.lineTo((float) this.config.width, this.labelBaseline);
            String formattedLabel = (String) TextUtils.ellipsize(this.label, this.textPaint, (float) this.config.width, TextUtils.TruncateAt.END);
            // The ellipsized text replaces label, so the full title is only recovered through
            // setTitle.
            this.label = formattedLabel;
            canvas.drawTextOnPath(formattedLabel, this.path, 0.0F, 0.0F, this.textPaint);
        }
        if (this.badgeCount != 0) {
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            // The badge circle has radius badgeSize and is centered half a badgeSize inside the
            // right end of labelWidth and below badgeY. It is drawn with the same paint, so the
            // corner effect is still set on it.
            canvas.drawCircle(this.badgeX + this.labelWidth - (((float) this.badgeSize) / 2.0F), this.badgeY + (((float) this.badgeSize) / 2.0F), (float) this.badgeSize, this.paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
            this.path.reset();
            // The count baseline runs from 1.5 badge sizes left of badgeX + labelWidth to one
            // badge size right of it, and the count is drawn shifted 5 pixels back along that
            // path.
            ViewUtils2.moveToProductSum(this.badgeSize, 0.85F, this.badgeY, this.path, ((float) (this.badgeX + this.labelWidth)) - (1.5F * ((float) this.badgeSize)));
            AngleMath.lineToOffset(this.badgeSize, 0.85F, this.badgeY, this.path, this.badgeX + this.labelWidth + this.badgeSize);
            String formattedLabel = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) this.config.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(formattedLabel, this.path, -5.0F, 0.0F, this.textPaint);
            // Restores the label text size after the count so that the next frame's label, which
            // sets no size, is drawn at the configured size.
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.config.textSize));

        }
    }
}
