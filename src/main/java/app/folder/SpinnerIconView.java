/*
 * Draws a launcher icon styled as a dial: a translucent black disc, a theme-coloured inner ring
 * with four filled notches and four short outer arcs. Inside it shows either one centred app icon
 * or, for an entry whose extra is "FOLDER", up to four mini icons from its children, plus an
 * optional label and a red count badge. setup, run by the constructor and by bind, derives every
 * radius and inset from IconParams.width and loads drawables through loadIcon. onDraw reuses one
 * paint, path and arcBounds for every shape, so each step sets the style, colour and bounds it
 * depends on.
 */
package app.folder;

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

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.model.ListEntry;
import paint.AngleMath;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.WaveMath;

public final class SpinnerIconView extends BaseIconView {

    public final Paint paint;
    public final Path path;
    /**
     * Fixed in setup as width / 40, 4 for width 192. The ring inset and the notch depth are
     * multiples of it.
     */
    public int strokeWidth;
    public int centerX;
    public int centerY;
    public TextPaint textPaint;
    public float textPathY;
    /**
     * Carries each mini icon's angle from onDraw into drawMiniIcon. It is valid only during a
     * draw.
     */
    public double angle;
    /**
     * A single RectF is reused for every oval in onDraw, so each drawArc or arcTo must follow its
     * own set call.
     */
    public RectF arcBounds;
    public Drawable mainIcon;
    public Drawable secondIcon;
    public Drawable thirdIcon;
    public Drawable fourthIcon;
    public String label;
    public int badgeCount;
    public final Context context;
    public ListEntry item;
    public int iconSize;
    public int badgeSize;
    public IconParams deviceProfile;
    public int badgeX;
    public int contentSize;
    public int badgeY;
    public final String themeColor;
    public List<ListEntry> folderItems;
    /**
     * Half the width less half a stroke: 96 - 2 = 94 for width 192.
     */
    public int ringRadius;
    public int miniRadius;
    public int miniSize;
    /**
     * Twice strokeWidth, 8 for width 192. It insets both the disc and the inner ring.
     */
    public int ringInset;

    public SpinnerIconView(Context context, ListEntry item, IconParams deviceProfile) {
        super(context);
        this.angle = 0.0f;
        this.badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.deviceProfile = deviceProfile;
        this.item = item;
        final IconParams dp = deviceProfile;
        // themeColor is final, so the ring colour taken from it in onDraw stays the same when
        // bind passes a new profile.
        this.themeColor = dp.themeColor;
        setup(item, deviceProfile);
    }

    @Override
    public final void setIcon(final Drawable mainIcon) {
        // Replaces only the first slot. For a folder, setup or setItems may overwrite it again
        // later.
        this.mainIcon = mainIcon;
        this.invalidate();
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
    }

    @Override
    public final void setTitle(final String label) {
        this.label = label;
        this.invalidate();
    }

    @Override
    public final void setItems(final List<ListEntry> folderItems) {
        // Null is ignored. Otherwise the icons load with the miniRadius and miniSize computed by
        // the last setup, which stay 0 if setup never had folder children. Slots the new list does
        // not reach keep their earlier drawables.
        if (folderItems != null) {
            this.folderItems = folderItems;
            this.loadFolderIcons(this.context);
            this.invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // True when all expected icons are present. A folder needs one slot per child, capped at
        // four. A folder with a null or empty children list gives false. Any other entry, or a
        // null item, checks mainIcon alone. Children with a null label still count toward size()
        // although their slots are never loaded.
        if (this.item != null) {
            if (this.item.extra.equals("FOLDER")) {
                if (this.folderItems != null) {
                    if (this.folderItems.size() >= 4) {
                        return this.mainIcon != null && this.secondIcon != null && this.thirdIcon != null && this.fourthIcon != null;
                    } else if (this.folderItems.size() == 3) {
                        return this.mainIcon != null && this.secondIcon != null && this.thirdIcon != null;
                    } else if (this.folderItems.size() == 2) {
                        return this.mainIcon != null && this.secondIcon != null;
                    } else if (this.folderItems.size() == 1) {
                        return this.mainIcon != null;
                    }
                }
                return false;
            }
        }
        return this.mainIcon != null;
    }

    @Override
    public final void setIconBadgeCount(final int badgeCount) {
        this.badgeCount = badgeCount;
        this.invalidate();
    }

    @Override
    public final void bind(final IconParams deviceProfile, final ListEntry item) {
        this.deviceProfile = deviceProfile;
        this.item = item;
        // item is dereferenced here before setup runs, so bind needs a non-null item, while setup
        // alone tolerates null.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, deviceProfile);
        this.setup(item, deviceProfile);
        this.invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return this.badgeCount;
    }

    public final Drawable loadIcon(final Context context, final ListEntry listEntry) {
        // A cached drawable under compositeKey() wins, and the cache is queried twice on a hit.
        // Without a cache or an entry, the icon is loaded by name and tag through LauncherUtils.
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(listEntry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(listEntry.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, listEntry.name, listEntry.tag, null, null);
    }

    public final void setup(final ListEntry listEntry, final IconParams iconParams) {
        this.centerX = iconParams.width / 2;
        this.centerY = iconParams.width / 2;
        this.strokeWidth = iconParams.width / 40;
        // A fresh RectF on each setup. onDraw sets its bounds before every use, so the initial
        // empty rectangle is never drawn.
        this.arcBounds = new RectF();
        this.ringInset = this.strokeWidth * 2;
        this.ringRadius = this.centerX - this.strokeWidth / 2;
        this.badgeSize = AngleMath.scaledPercent(iconParams.widthPercent, iconParams.width, 100, 15, 100);
        // The badge takes badgeSize from the width and the centred remainder is contentSize. With
        // width 192 and badgeSize 24 that is 168, and badgeX and badgeY are both 12.
        this.contentSize = iconParams.width - this.badgeSize;
        this.badgeX = this.centerX - this.contentSize / 2;
        this.badgeY = this.centerY - (iconParams.width - this.badgeSize) / 2;
        this.iconSize = iconParams.width * iconParams.iconPercent / 100;
        this.textPathY = iconParams.width * 1.25f;
        (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, iconParams.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // extra must be non-null for equals. A folder whose children list is null loads nothing,
        // and onDraw then draws no icon at all.
        if (listEntry != null && listEntry.extra.equals("FOLDER")) {
            this.folderItems = listEntry.children;
            if (this.folderItems != null) {
                // Mini-icon geometry is set only here, and setItems reuses these values. For
                // contentSize 168 and folderScale 100, miniRadius is 50 and miniSize is 63.
                final int folderScale = this.contentSize * iconParams.heightPercent / 100;
                this.miniRadius = folderScale * 30 / 100;
                this.miniSize = folderScale * 38 / 100;
                this.loadFolderIcons(this.context);
            }
        } else if (listEntry != null) {
            // Only the main slot is filled for a non-folder entry. The other slots are left
            // untouched.
            this.mainIcon = this.loadIcon(this.context, listEntry);
        }
    }

    public final void drawMiniIcon(final Canvas canvas, final Drawable drawable) {
        if (drawable != null) {
            // The helpers take the current angle, miniRadius for both axes and the centre. The
            // results are cast to int before use.
            final int x = (int) ViewUtils2.shiftedCosine(this.angle, this.miniRadius, this.miniRadius, this.centerX, this.centerX);
            final int y = (int) WaveMath.sinScaleOffsetRad(this.angle, this.miniRadius, this.miniRadius, this.centerY, this.centerY);
            // The bounds handed over form a miniSize square around the point. Integer halving
            // gives x - 31 to x + 31 when miniSize is 63.
            ViewUtils.drawDrawable(this.miniSize, 2, y, drawable, x - this.miniSize / 2, y - this.miniSize / 2, x + this.miniSize / 2, canvas);
        }
    }

    public final void loadFolderIcons(final Context context) {
        // Children 0 to 3 fill the four slots in order, and the loop ends at index 4. A null label
        // skips that child but does not shift later children into its slot. Both callers ensure
        // folderItems is non-null.
        for (int i = 0; i < this.folderItems.size(); ++i) {
            if (this.folderItems.get(i).label != null) {
                if (i == 4) {
                    break;
                }
                if (i == 0) {
                    this.mainIcon = this.loadIcon(context, this.folderItems.get(i));
                } else if (i == 1) {
                    this.secondIcon = this.loadIcon(context, this.folderItems.get(i));
                } else if (i == 2) {
                    this.thirdIcon = this.loadIcon(context, this.folderItems.get(i));
                } else {
                    if (i != 3) {
                        continue;
                    }
                    this.fourthIcon = this.loadIcon(context, this.folderItems.get(i));
                }
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.FILL);
        // #99000000 is black with partial alpha, so whatever lies behind the view shows through
        // the disc.
        this.paint.setColor(Color.parseColor("#99000000"));
        this.arcBounds.set((float) this.ringInset, (float) this.ringInset, (float) (this.deviceProfile.width - this.ringInset), (float) (this.deviceProfile.width - this.ringInset));
        // With FILL style a 360-degree sweep fills the whole oval, even with useCenter false. For
        // width 192 the disc spans 8 to 184.
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // This theme colour stays on paint for the ring, the notches and the outer arcs. Only the
        // badge sets a different colour later, and the next draw sets it back here.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // The ring's oval is the circle of ringRadius shrunk by ringInset, spanning 10 to 182 for
        // width 192, so it sits just inside the disc edge.
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.ringInset), (float) (this.centerY - this.ringRadius + this.ringInset), (float) (this.centerX + this.ringRadius - this.ringInset), (float) (this.centerY + this.ringRadius - this.ringInset));
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setStyle(Paint.Style.FILL);
        // Four filled notches on the inner ring, centred at 0, 90, 180 and 270 degrees
        this.path.reset();
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.ringInset), (float) (this.centerY - this.ringRadius + this.ringInset), (float) (this.centerX + this.ringRadius - this.ringInset), (float) (this.centerY + this.ringRadius - this.ringInset));
        // Each notch joins a 30-degree arc on the ring's oval to a 20-degree arc on an oval inset
        // by four strokes. arcTo adds a straight edge between the two arcs and close adds the
        // other, giving a tapering band between radii 86 and 78 for width 192. Android measures
        // these angles clockwise from the positive x axis.
        this.path.arcTo(this.arcBounds, 345.0f, 30.0f);
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.strokeWidth * 4), (float) (this.centerY - this.ringRadius + this.strokeWidth * 4), (float) (this.centerX + this.ringRadius - this.strokeWidth * 4), (float) (this.centerY + this.ringRadius - this.strokeWidth * 4));
        // Sweeping -20 from 10 runs back to 350, so the inner arc starts on the side where the
        // outer arc ended at 15. This keeps the outline from crossing itself.
        this.path.arcTo(this.arcBounds, 10.0f, -20.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.ringInset), (float) (this.centerY - this.ringRadius + this.ringInset), (float) (this.centerX + this.ringRadius - this.ringInset), (float) (this.centerY + this.ringRadius - this.ringInset));
        // The same shape turned by 90 degrees: 75 to 105 on the ring, then 100 back to 80 on the
        // inner oval.
        this.path.arcTo(this.arcBounds, 75.0f, 30.0f);
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.strokeWidth * 4), (float) (this.centerY - this.ringRadius + this.strokeWidth * 4), (float) (this.centerX + this.ringRadius - this.strokeWidth * 4), (float) (this.centerY + this.ringRadius - this.strokeWidth * 4));
        this.path.arcTo(this.arcBounds, 100.0f, -20.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.ringInset), (float) (this.centerY - this.ringRadius + this.ringInset), (float) (this.centerX + this.ringRadius - this.ringInset), (float) (this.centerY + this.ringRadius - this.ringInset));
        this.path.arcTo(this.arcBounds, 165.0f, 30.0f);
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.strokeWidth * 4), (float) (this.centerY - this.ringRadius + this.strokeWidth * 4), (float) (this.centerX + this.ringRadius - this.strokeWidth * 4), (float) (this.centerY + this.ringRadius - this.strokeWidth * 4));
        this.path.arcTo(this.arcBounds, 190.0f, -20.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.ringInset), (float) (this.centerY - this.ringRadius + this.ringInset), (float) (this.centerX + this.ringRadius - this.ringInset), (float) (this.centerY + this.ringRadius - this.ringInset));
        // 270 degrees points up on the y-down canvas, so this is the top notch.
        this.path.arcTo(this.arcBounds, 255.0f, 30.0f);
        this.arcBounds.set((float) (this.centerX - this.ringRadius + this.strokeWidth * 4), (float) (this.centerY - this.ringRadius + this.strokeWidth * 4), (float) (this.centerX + this.ringRadius - this.strokeWidth * 4), (float) (this.centerY + this.ringRadius - this.strokeWidth * 4));
        this.path.arcTo(this.arcBounds, 280.0f, -20.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // Outer arc segments
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) (this.strokeWidth * 2));
        // A stroke two strokeWidths wide on an oval inset by one reaches exactly to the view's
        // edge. For width 192 the oval radius is 92 and the stroke covers radii 88 to 96.
        this.arcBounds.set((float) this.strokeWidth, (float) this.strokeWidth, (float) (this.deviceProfile.width - this.strokeWidth), (float) (this.deviceProfile.width - this.strokeWidth));
        // Each segment sweeps 40 degrees counter-clockwise and ends at 270, 0, 90 or 180, the
        // centre angle of one of the notches.
        canvas.drawArc(this.arcBounds, 270.0f, -40.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 360.0f, -40.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 90.0f, -40.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 180.0f, -40.0f, false, this.paint);
        // A folder shows only mini icons, and never a centred mainIcon, even when its children
        // list is null.
        if (this.item != null && this.item.extra.equals("FOLDER")) {
            if (this.folderItems != null) {
                // The first four items are drawn on the diagonals around the centre
                for (int i = 0; i < this.folderItems.size(); ++i) {
                    if (this.folderItems.get(i).label != null) {
                        if (i == 4) {
                            break;
                        }
                        if (i == 0) {
                            // drawMiniIcon reads this field, so it is set right before each call.
                            // The values are odd multiples of a quarter pi radian.
                            this.angle = 3.9269908169872414;
                            this.drawMiniIcon(canvas, this.mainIcon);
                        } else if (i == 1) {
                            this.angle = 2.356194490192345;
                            this.drawMiniIcon(canvas, this.secondIcon);
                        } else if (i == 2) {
                            this.angle = -0.7853981633974483;
                            this.drawMiniIcon(canvas, this.thirdIcon);
                        } else {
                            if (i != 3) {
                                continue;
                            }
                            this.angle = 0.7853981633974483;
                            this.drawMiniIcon(canvas, this.fourthIcon);
                        }
                    }
                }
            }
        } else if (this.mainIcon != null) {
            // The icon is centred in an iconSize square, from 39 to 153 for width 192 and iconSize
            // 115.
            this.mainIcon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
            this.mainIcon.draw(canvas);
        }
        if (this.deviceProfile.showLabel && this.label != null) {
            this.path.reset();
            this.path.moveTo(0.0f, this.textPathY);
            this.path.lineTo((float) this.deviceProfile.width, this.textPathY);
            // The ellipsized text is stored back into label, so later draws start from the
            // truncated string until setTitle runs again.
            canvas.drawTextOnPath(this.label = (String) TextUtils.ellipsize(this.label, this.textPaint, (float) this.deviceProfile.width, TextUtils.TruncateAt.END), this.path, 0.0f, 0.0f, this.textPaint);
        }
        if (this.badgeCount != 0) {
            // -65536 is opaque red as an ARGB int.
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            // Centre (168, 24) and radius 24 for width 192 and badgeSize 24, so the circle extends
            // past the content square's corner.
            canvas.drawCircle((this.badgeX + this.contentSize) - this.badgeSize / 2.0f, this.badgeSize / 2.0f + this.badgeY, (float) this.badgeSize, this.paint);
            // The label's size is kept because textPaint is shared. It is restored after the
            // smaller count text is drawn.
            float labelTextSize = this.textPaint.getTextSize();
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.path.reset();
            // The two helpers build a line from badgeSize, 0.85 and badgeY, running from 1.5
            // badgeSizes left of the content's right edge to one badgeSize right of it.
            // drawTextOnPath then starts the text 5 pixels back along it.
            ViewUtils2.moveToProductSum((float) this.badgeSize, 0.85f, this.badgeY, this.path, -1.5f * this.badgeSize + (this.badgeX + this.contentSize));
            AngleMath.lineToOffset((float) this.badgeSize, 0.85f, this.badgeY, this.path, this.badgeX + this.contentSize + this.badgeSize);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) this.deviceProfile.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
            this.textPaint.setTextSize(labelTextSize);
        }
    }
}
