/*
 * Draws a round launcher icon: a theme-coloured disc, then either one app drawable centred in it
 * or, for an entry whose extra is "FOLDER", up to four child drawables set on the diagonals,
 * followed by an optional label under the disc and a red count badge. The constructor and bind
 * both run setup, which derives every size from IconParams.width and loads drawables through
 * loadIcon, preferring LauncherState.drawableCache over LauncherUtils.loadAppIcon. For folders,
 * loadFolderIcons fills the slots icon, bitmap0, bitmap1 and bitmap4 from child indexes 0 to 3,
 * and onDraw reads them back in the same order. The angle field is shared: onDraw sets it right
 * before each drawSubIcon call, which reads it.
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

import paint.AngleMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.model.ListEntry;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class FolderIcon4 extends BaseIconView {
    /**
     * For a folder this holds child 0's slot, drawn as a sub icon rather than centred.
     */
    public Drawable icon;
    public Paint paint;
    public TextPaint labelPaint;
    public String title;

    /**
     * Radians handed from onDraw to drawSubIcon through the field; it is meaningful only right
     * after onDraw assigns it.
     */
    public double angle = 0;

    public final String themeColor;
    public int centerX, centerY;
    public float labelBaseline;
    /**
     * All set in setup from IconParams.width: for width 100 and a badge radius of 15, innerSize is
     * 85 and badgeX and badgeY are both 50 - 42 = 8.
     */
    public int innerSize, iconSize, subIconRadius, subIconSize, badgeX, badgeY, badgeRadius;
    public final Path path = new Path();
    public IconParams iconParams;
    public ListEntry entry;
    public final Context ctx;


    //list
    public List<ListEntry> list;
    /**
     * Slots for child indexes 1, 2 and 3 in that order; the digits in the names are not the
     * indexes.
     */
    public Drawable bitmap0, bitmap1, bitmap4;

    /**
     * Any non-zero count, negative included, makes onDraw paint the badge.
     */
    public int badge = 0;


    public FolderIcon4(Context context, ListEntry entry, IconParams iconParams) {
        super(context);
        this.ctx = context;
        this.iconParams = iconParams;
        this.entry = entry;
        // Read only here. bind replaces iconParams but keeps this color.
        this.themeColor = iconParams.themeColor;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // setup needs ctx assigned first, for label text scaling and icon loading.
        setup(entry, iconParams);
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        this.invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        this.invalidate();
    }

    /**
     * A null list is ignored. A new list reloads only the slots of labelled children, so other
     * slots keep earlier drawables, and the sub icon sizes stay as setup last computed them.
     */
    @Override
    public final void setItems(List<ListEntry> list) {
        if (list != null) {
            this.list = list;
            loadFolderIcons(this.ctx);
            this.invalidate();
        }
    }

    /**
     * For a folder, true only when the slots for the first min(size, 4) children are all non-null:
     * 6 children need all four, 2 need icon and bitmap0, and a null or empty list gives false.
     * Otherwise only icon is checked.
     */
    @Override
    public final boolean isBadgeEnabled() {
        if (this.entry != null) {
            String extra = entry.extra;
            if (extra.equals("FOLDER")) {
                if (this.list == null) {
                    return false;
                } else if (this.list.size() >= 4) {
                    return this.icon != null && bitmap0 != null && bitmap1 != null && bitmap4 != null;
                } else if (this.list.size() == 3) {
                    return this.icon != null && bitmap0 != null && bitmap1 != null;
                } else if (this.list.size() == 2) {
                    return this.icon != null && bitmap0 != null;
                } else if (this.list.size() == 1) {
                    return this.icon != null;
                }
                return false;
            }
        }
        return this.icon != null;
    }

    @Override
    public final void setIconBadgeCount(int badgeCount) {
        this.badge = badgeCount;
        this.invalidate();
    }

    /**
     * Reuses the view for another entry: tags it through LauncherUtils.setIconTags, then reruns
     * setup so geometry, labelPaint and drawables follow the new params.
     */
    @Override
    public final void bind(IconParams iconParams, ListEntry listEntry) {
        this.iconParams = iconParams;
        this.entry = listEntry;
        LauncherUtils.setIconTags(this, listEntry.label, listEntry.tag, listEntry.name, listEntry.index, listEntry.extra, listEntry.group, listEntry.children, iconParams);
        this.setup(listEntry, iconParams);
        this.invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return this.badge;
    }

    /**
     * Uses the cached drawable for compositeKey when the cache exists and holds a non-null value,
     * else LauncherUtils.loadAppIcon; a freshly loaded drawable is not put into the cache here.
     */
    public final Drawable loadIcon(Context ctx, ListEntry item) {
        Drawable drawable;
        HashMap<String, Drawable> bitmapCache = LauncherState.drawableCache;
        if (bitmapCache != null && bitmapCache.get(item.compositeKey()) != null) {
            drawable = LauncherState.drawableCache.get(item.compositeKey());
        } else {
            drawable = LauncherUtils.loadAppIcon(ctx, item.name, item.tag, null, null);
        }
        return drawable;
    }

    public final void setup(ListEntry info, IconParams params) {
        int fullSize = params.width;
        int size = fullSize / 2;
        this.centerY = this.centerX = size;
        this.badgeRadius = AngleMath.scaledPercent(params.widthPercent, fullSize, 100, 15, 100);
        this.innerSize = fullSize - this.badgeRadius;
        this.badgeX = this.centerX - this.innerSize / 2;
        // Same as centerY - innerSize / 2, and centerX equals centerY, so badgeY always equals
        // badgeX.
        this.badgeY = this.centerY - (fullSize - this.badgeRadius) / 2;
        this.iconSize = params.iconPercent * fullSize / 100;
        this.labelBaseline = 1.25F * fullSize;

        // A fresh TextPaint on every call, so bind also resets the text size to the label size.
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(ctx, 12.0F, params.textSize));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(5.0F);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Folders take their children and return before the loadIcon call below, so icon comes
        // from child 0, not the folder entry. Null children leave list null and the sub icon sizes
        // unchanged.
        if (info != null) {
            String extra = info.extra;
            if (extra.equals("FOLDER")) {
                this.list = info.children;
                if (list != null) {
                    // Integer math truncates. With innerSize 85 and heightPercent 100, folderSize is
                    // 85, the orbit radius is 25 and each child is 32.
                    int folderSize = this.innerSize * params.heightPercent / 100;
                    this.subIconRadius = folderSize * 30 / 100;
                    this.subIconSize = folderSize * 38 / 100;
                    loadFolderIcons(ctx);
                }
                return;
            }

        }
        if (info != null) {
            this.icon = this.loadIcon(ctx, info);
        }
    }

    /**
     * Centres one child on the point the two trig helpers compute from angle, subIconRadius and
     * the centre, in a square of side subIconSize whose left, top and right edges go to
     * drawDrawable. A null drawable draws nothing.
     */
    public final void drawSubIcon(Canvas canvas, Drawable drawable) {

        if (drawable != null) {
            double radius = this.subIconRadius;
            int subX = (int) ViewUtils2.shiftedCosine(angle, radius, radius, this.centerX, this.centerX);
            radius = this.subIconRadius;
            int subY = (int) WaveMath.sinScaleOffsetRad(angle, radius, radius, this.centerY, this.centerY);
            int sub = this.subIconSize;
            ViewUtils.drawDrawable(sub, 2, subY, drawable, subX - sub / 2, subY - sub / 2, sub / 2 + subX, canvas);
        }
    }

    /**
     * A child with a null label is skipped and its slot keeps its old value; a labelled child at
     * index 4 ends the loop. list must be non-null.
     */
    public final void loadFolderIcons(Context ctx) {

        for (int i = 0; i < this.list.size(); ++i) {
            if (list.get(i).label != null) {
                if (i == 4) {
                    return;
                }
                if (i == 0) {
                    this.icon = this.loadIcon(ctx, this.list.get(i));
                } else if (i == 1) {
                    bitmap0 = this.loadIcon(ctx, this.list.get(i));
                } else if (i == 2) {
                    bitmap1 = this.loadIcon(ctx, this.list.get(i));
                } else if (i == 3) {
                    bitmap4 = this.loadIcon(ctx, this.list.get(i));
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reapplied on every draw because the badge step at the end leaves paint red.
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, this.paint);
        canvas.drawCircle(centerX, centerY, centerX, this.paint);

        if (this.entry != null) {
            String extra = entry.extra;
            if (extra.equals("FOLDER")) {

                if (list != null) {
                    for (int i = 0; i < this.list.size(); ++i) {

                        // Same skip rule as loadFolderIcons, so each slot is drawn at the angle of
                        // its own child index.
                        if (list.get(i).label != null) {
                            if (i == 4) {
                                break;
                            }

                            // one sub icon per quadrant, angles in radians
                            if (i == 0) {
                                // 5π/4, 3π/4, -π/4 and π/4 are the four diagonals; each must be
                                // assigned before its drawSubIcon call, which reads the field.
                                angle = 3.9269908169872414;
                                this.drawSubIcon(canvas, this.icon);
                            } else if (i == 1) {
                                angle = 2.356194490192345;
                                this.drawSubIcon(canvas, bitmap0);
                            } else if (i == 2) {
                                angle = -0.7853981633974483;
                                this.drawSubIcon(canvas, bitmap1);
                            } else if (i == 3) {
                                angle = 0.7853981633974483;
                                this.drawSubIcon(canvas, bitmap4);
                            }
                        }
                    }
                }

                if (this.iconParams.showLabel && this.title != null) {
                    this.path.reset();
                    this.path.moveTo(0.0F, this.labelBaseline);
                    this.path.lineTo(this.iconParams.width, this.labelBaseline);
                    // The ellipsized text is stored back into title and stays until setTitle
                    // replaces it; CENTER alignment centres it on a path spanning the full width.
                    this.title = (String) TextUtils.ellipsize(this.title, this.labelPaint, this.iconParams.width, TextUtils.TruncateAt.END);
                    canvas.drawTextOnPath(this.title, this.path, 0.0F, 0.0F, this.labelPaint);
                }
            } else {
                if (this.icon != null) {
                    // Width 100 with iconPercent 60 gives iconSize 60, half 30, and bounds 20 to
                    // 80.
                    int size = this.iconSize / 2;
                    this.icon.setBounds(this.centerX - size, this.centerY - size, this.centerX + size, this.centerY + size);
                    this.icon.draw(canvas);
                }

                if (this.iconParams.showLabel && this.title != null) {
                    this.path.reset();
                    this.path.moveTo(0.0F, this.labelBaseline);
                    this.path.lineTo(this.iconParams.width, this.labelBaseline);
                    this.title = (String) TextUtils.ellipsize(this.title, this.labelPaint, this.iconParams.width, TextUtils.TruncateAt.END);
                    canvas.drawTextOnPath(this.title, this.path, 0.0F, 0.0F, this.labelPaint);
                }
            }
        } else {
            if (this.icon != null) {
                int size = this.iconSize / 2;
                this.icon.setBounds(this.centerX - size, this.centerY - size, this.centerX + size, this.centerY + size);
                this.icon.draw(canvas);
            }

            if (this.iconParams.showLabel && this.title != null) {
                this.path.reset();
                this.path.moveTo(0.0F, this.labelBaseline);
                this.path.lineTo(this.iconParams.width, this.labelBaseline);
                this.title = (String) TextUtils.ellipsize(this.title, this.labelPaint, this.iconParams.width, TextUtils.TruncateAt.END);
                canvas.drawTextOnPath(this.title, this.path, 0.0F, 0.0F, this.labelPaint);
            }
        }

        if (this.badge != 0) {
            this.paint.setColor(Color.RED);
            this.paint.setStyle(Paint.Style.FILL);

            // Width 100 and badge radius 15 give a centre of (8 + 85 - 7, 8 + 7) = (86, 15), the
            // halves truncated.
            canvas.drawCircle(this.badgeX + this.innerSize - this.badgeRadius / 2, this.badgeY + this.badgeRadius / 2, this.badgeRadius, this.paint);

            // labelPaint also draws the title, so its size is saved, set to a 9-unit
            // density-scaled size for the count, and restored after.
            float labelSize = this.labelPaint.getTextSize();
            this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.ctx, 9.0F, 0.0F));

            this.path.reset();
            // The helpers get x values 1.5 radii left and one radius right of the badge box's
            // right edge along with badgeY and 0.85 of the radius; the -5 hOffset then shifts the
            // centred count back along the path.
            ViewUtils2.moveToProductSum(badgeRadius, 0.85F, this.badgeY, this.path, (badgeX + innerSize) - 1.5F * badgeRadius);
            AngleMath.lineToOffset(badgeRadius, 0.85F, this.badgeY, this.path, badgeX + innerSize + badgeRadius);

            String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badge), this.labelPaint, this.iconParams.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, this.path, -5.0F, 0.0F, this.labelPaint);
            this.labelPaint.setTextSize(labelSize);


        }
    }
}
