/*
 * Draws a ring-style launcher icon: a theme-coloured disc inset from the edge and circled by 21
 * stroked dots, then either one centred app drawable or, for an entry whose extra is "FOLDER", up
 * to four child drawables on the diagonals, then an optional label and a red count badge. The
 * constructor and bind both run setup, which derives sizes from IconParams.width and fills icon,
 * bitmap0, bitmap1 and bitmap4 through loadIcon and loadFolderIcons, with
 * LauncherState.drawableCache checked before loading. onDraw recomputes the ring and dot sizes on
 * each pass and reads the slots back by child index. The angle field is written by the dot loop
 * and by the sub icon placement, each right before its own use.
 */
package app.folder;

import paint.AngleMath;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.model.ListEntry;
import app.wallpaper.ViewStyler;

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

import java.util.HashMap;
import java.util.List;
import app.wallpaper.WaveMath;

public final class FolderRingIcon extends BaseIconView {
    /**
     * Centred drawable for a plain entry, or child 0's sub icon for a folder.
     */
    public Drawable icon;
    public final Paint foregroundPaint;
    public TextPaint labelPaint;
    public String title;

    public double angle = 0;

    public final String themeColor;
    public int centerX, centerY;
    public float labelBaseline;
    /**
     * Set in setup from IconParams.width; width 100 with a badge radius of 15 gives innerSize 85
     * and badgeX = badgeY = 8.
     */
    public int innerSize, iconSize, subIconRadius, subIconSize, badgeX, badgeY, badgeRadius;
    public final Path path = new Path();
    public IconParams iconParams;
    public ListEntry entry;
    public final Context ctx;


    //list
    public List<ListEntry> list;
    /**
     * Slots for child indexes 1, 2 and 3 respectively.
     */
    public Drawable bitmap0, bitmap1, bitmap4;

    public int badge = 0;

    /**
     * One sixtieth of the width in whole pixels, recomputed each onDraw; widths under 60 make it
     * 0, so every dot gets zero radius and zero stroke.
     */
    public int strokeUnit;
    /**
     * Distances from the centre, each a number of strokeUnits short of centerX: ring 11, small-dot
     * orbit 9, mid-dot orbit 7; width 120 gives 38, 42 and 46.
     */
    public int dotRadiusSmall, dotRadiusMid, ringRadius;
    /**
     * Corner rounding of radius centerX / 2, rebuilt in setup because it depends on the width.
     */
    public CornerPathEffect roundBoarderEffect;
    /**
     * Holds only the x of the dot currently being drawn.
     */
    public float dotX;

    public FolderRingIcon(Context context, ListEntry entry, IconParams iconParams) {
        super(context);
        this.ctx = context;
        this.iconParams = iconParams;
        this.entry = entry;
        // Read only here. bind replaces iconParams but keeps this color.
        this.themeColor = iconParams.themeColor;
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // setup reads ctx for text scaling and icon loading, so ctx is assigned first.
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
     * Null lists are ignored; a new list reloads only labelled children's slots, leaving the other
     * slots and the sub icon sizes as they were.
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
     * For a folder, true when the slots of the first min(size, 4) children are all loaded and
     * false for a null or empty list; any other case tests icon alone.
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
     * Tags the reused view via LauncherUtils.setIconTags and reruns setup, which also rebuilds
     * roundBoarderEffect and labelPaint for the new width.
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
     * Cached drawable by compositeKey when the cache exists and holds a non-null value, otherwise
     * LauncherUtils.loadAppIcon; new loads are not stored in the cache here.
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
        int size = params.width / 2;
        this.centerY = this.centerX = size;

        roundBoarderEffect = new CornerPathEffect(centerX / 2.0F);
        int fullSize = params.width;
        this.badgeRadius = AngleMath.scaledPercent(params.widthPercent, fullSize, 100, 15, 100);
        this.innerSize = fullSize - this.badgeRadius;
        this.badgeX = this.centerX - this.innerSize / 2;
        // Equals badgeX because both are the shared centre minus innerSize / 2.
        this.badgeY = this.centerY - (fullSize - this.badgeRadius) / 2;
        this.iconSize = params.iconPercent * fullSize / 100;
        this.labelBaseline = 1.25F * fullSize;

        // A new TextPaint on each call, so a rebind also resets the text size the badge step
        // borrows.
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(ctx, 12.0F, params.textSize));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(5.0F);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        if (info != null) {
            String extra = info.extra;
            // Folder entries return before the loadIcon call below, so icon holds child 0; null
            // children leave list null and keep the sub icon sizes from the last setup.
            if (extra.equals("FOLDER")) {
                this.list = info.children;
                if (list != null) {
                    // Integer percentages: innerSize 85 at heightPercent 100 gives an orbit radius
                    // of 25 and a child size of 32.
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
     * Centres the child on the point the trig helpers derive from angle, subIconRadius and the
     * centre, in a square of side subIconSize; a null drawable draws nothing.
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
     * Index 0 goes to icon, 1 to bitmap0, 2 to bitmap1, 3 to bitmap4; unlabelled children are
     * skipped and their slot keeps its old drawable, and a labelled index 4 returns. Needs a
     * non-null list.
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
        // Ring and dot sizes come from iconParams on every draw, so they follow a rebind without
        // extra state.
        strokeUnit = iconParams.width / 60;
        dotRadiusSmall = this.centerX - strokeUnit * 9;
        dotRadiusMid = this.centerX - strokeUnit * 7;
        ringRadius = this.centerX - strokeUnit * 11;
        // FILL must be set again here because the dot loop below leaves foregroundPaint stroking,
        // and the theme colour replaces the badge red left by the previous draw.
        foregroundPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, foregroundPaint);
        // The effect stays on the paint for the dots and the badge too; nothing clears it.
        foregroundPaint.setPathEffect(roundBoarderEffect);
        // The disc is inset by 11 strokeUnits so the dots fit outside it.
        canvas.drawCircle(centerX, centerY, ringRadius, foregroundPaint);

        // dots around the ring; every third one is larger and sits further out
        for (int position = 0; position < 352; position += 17) {
            if (position % 51 == 0) {
                // A stroked circle reaches its radius plus half its stroke, so a large dot's
                // outline extends 6u from its own centre and a small one 4.5u; on orbits of
                // centerX - 7u and centerX - 9u they end at centerX - u and centerX - 4.5u, which
                // for u = 2 and centerX 60 is 58 and 51.
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setStrokeWidth(strokeUnit * 4);
                // The angle field is overwritten here; the sub icon loop below sets it again
                // before each drawSubIcon call.
                angle = ViewStyler.degreesToRadians(position, position, position, position, Math.PI, 180.0);

                dotX = (float) (GeometryHelper.cosOffset(angle, dotRadiusMid, dotRadiusMid, dotRadiusMid, dotRadiusMid, centerX, centerX, centerX, centerX));
                float dotY = (float) (AngleMath.sinScaled(angle, dotRadiusMid, dotRadiusMid, dotRadiusMid, dotRadiusMid, centerY, centerY, centerY, centerY));
                canvas.drawCircle(dotX, dotY, strokeUnit * 4, foregroundPaint);
            } else {
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setStrokeWidth(strokeUnit * 3);
                angle = ViewStyler.degreesToRadians(position, position, position, position, Math.PI, 180.0);
                dotX = (float) (GeometryHelper.cosOffset(angle, dotRadiusSmall, dotRadiusSmall, dotRadiusSmall, dotRadiusSmall, centerX, centerX, centerX, centerX));
                float dotY = (float) (AngleMath.sinScaled(angle, dotRadiusSmall, dotRadiusSmall, dotRadiusSmall, dotRadiusSmall, centerY, centerY, centerY, centerY));
                canvas.drawCircle(dotX, dotY, strokeUnit * 3, foregroundPaint);
            }
        }

        if (this.entry != null) {
            String extra = entry.extra;
            if (extra.equals("FOLDER")) {

                if (list != null) {
                    for (int i = 0; i < this.list.size(); ++i) {

                        // Same skip rule as loadFolderIcons, keeping each slot tied to its child
                        // index and angle.
                        if (list.get(i).label != null) {
                            if (i == 4) {
                                break;
                            }

                            // one sub icon per quadrant, angles in radians
                            if (i == 0) {
                                // The four diagonals: 5π/4, 3π/4, -π/4 and π/4, each assigned
                                // before the drawSubIcon call that reads it.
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
                    // The truncated title replaces the field until setTitle sets a new one; the
                    // text is centred on a path as wide as the view.
                    this.title = (String) TextUtils.ellipsize(this.title, this.labelPaint, this.iconParams.width, TextUtils.TruncateAt.END);
                    canvas.drawTextOnPath(this.title, this.path, 0.0F, 0.0F, this.labelPaint);
                }
            } else {
                if (this.icon != null) {
                    // An iconSize of 60 gives bounds from centerX - 30 to centerX + 30.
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
            // Without an entry the plain icon drawing runs, as for a non-folder entry.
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
            this.foregroundPaint.setColor(Color.RED);
            // FILL overrides the stroke style the dot loop left on the paint.
            this.foregroundPaint.setStyle(Paint.Style.FILL);

            // Float halving here: width 100 and badge radius 15 put the circle centre at (85.5,
            // 15.5).
            canvas.drawCircle(this.badgeX + this.innerSize - this.badgeRadius / 2.0F, this.badgeY + this.badgeRadius / 2.0F, this.badgeRadius, this.foregroundPaint);

            // labelPaint is shared with the title, so its size is saved here and restored once the
            // count is drawn.
            float labelTextSize = this.labelPaint.getTextSize();
            this.labelPaint.setTextSize(LauncherUtils.computeDensityScaled(this.ctx, 9.0F, 0.0F));

            this.path.reset();
            // x values 1.5 radii left and one radius right of the badge box's right edge, with
            // badgeY and 0.85 of the radius, feed the path; the -5 hOffset moves the centred count
            // back along it.
            ViewUtils2.moveToProductSum(badgeRadius, 0.85F, this.badgeY, this.path, (badgeX + innerSize) - 1.5F * badgeRadius);
            AngleMath.lineToOffset(badgeRadius, 0.85F, this.badgeY, this.path, badgeX + innerSize + badgeRadius);

            String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badge), this.labelPaint, this.iconParams.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, this.path, -5.0F, 0.0F, this.labelPaint);
            this.labelPaint.setTextSize(labelTextSize);


        }
    }
}
