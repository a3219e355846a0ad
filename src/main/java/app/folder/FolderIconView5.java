/*
 * Draws a launcher icon as a rounded square filled with the theme colour, holding either one
 * centred app icon or, for an entry whose extra is "FOLDER", up to four mini icons taken from the
 * entry's children, followed by an optional label and a red count badge. The constructor and bind
 * both run setup, which derives the sizes from IconParams.width and loads drawables through
 * loadIcon. setItems and setIcon replace drawables later and request a redraw. onDraw reads only
 * fields, so setup must have run before the first draw. The angle field is shared state: onDraw
 * sets it right before each drawMiniIcon call, which reads it instead of taking a parameter.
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

public final class FolderIconView5 extends BaseIconView {

    public final Paint paint;
    public final Path path;
    public int strokeWidth;
    public int centerX;
    public int centerY;
    public TextPaint textPaint;
    public float textPathY;
    /**
     * Holds the mini-icon angle for the current drawMiniIcon call only. onDraw overwrites it for
     * each slot, so its value between draws has no meaning.
     */
    public double angle;
    public CornerPathEffect cornerEffect;
    /**
     * For a non-folder entry this is the single centred icon. For a folder it is child 0's icon,
     * and the next three fields hold children 1 to 3.
     */
    public Drawable mainIcon;
    public Drawable secondIcon;
    public Drawable thirdIcon;
    public Drawable fourthIcon;
    public String label;
    /**
     * Zero hides the badge. Any other value, negative ones included, is drawn as text in the
     * badge.
     */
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
    public int miniRadius;
    public int miniSize;

    public FolderIconView5(Context context, ListEntry item, IconParams deviceProfile) {
        super(context);
        this.angle = 0.0f;
        this.badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.deviceProfile = deviceProfile;
        this.item = item;
        final IconParams dp = deviceProfile;
        // themeColor is final, so the background colour taken from it in onDraw stays the same
        // when bind passes a new profile.
        this.themeColor = dp.themeColor;
        // setup runs last because it reads this.context, for the text size and icon loading, and
        // needs item and deviceProfile to be already stored.
        setup(item, deviceProfile);
    }

    @Override
    public final void setIcon(final Drawable mainIcon) {
        // Only the main slot is replaced. For a folder that is the first mini icon, and a later
        // setup or setItems can overwrite it again.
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
        // A null list is ignored. A non-null list reuses miniRadius and miniSize from the last
        // setup, which are still 0 if setup never saw folder children. Slots past the new list's
        // length keep their earlier drawables.
        if (folderItems != null) {
            this.folderItems = folderItems;
            this.loadFolderIcons(this.context);
            this.invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // Reports whether every icon this view is expected to show has loaded. For a folder it
        // needs one slot per child, up to four, so three children require mainIcon, secondIcon and
        // thirdIcon. A null or empty children list gives false. Any other entry, or a null item,
        // depends only on mainIcon. item.extra must be non-null.
        if (this.item != null) {
            if (this.item.extra.equals("FOLDER")) {
                if (this.folderItems != null) {
                    // size() counts children with a null label too, but loadFolderIcons skips
                    // their slots. Such a child therefore makes this false unless its slot still
                    // holds an earlier drawable.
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
        // Unlike setup, this reads item's fields directly, so item must be non-null here.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, deviceProfile);
        // setup builds a new TextPaint, so a changed textSize in the new profile takes effect on
        // the next draw.
        this.setup(item, deviceProfile);
        this.invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return this.badgeCount;
    }

    public final Drawable loadIcon(final Context context, final ListEntry listEntry) {
        // Uses the shared drawableCache entry under compositeKey() when a cache exists and holds
        // one. On a hit the key is computed and looked up twice. Otherwise it falls back to
        // LauncherUtils.loadAppIcon with the entry's name and tag.
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(listEntry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(listEntry.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, listEntry.name, listEntry.tag, null, null);
    }

    public final void setup(final ListEntry listEntry, final IconParams iconParams) {
        this.centerX = iconParams.width / 2;
        this.centerY = iconParams.width / 2;
        // The corner radius is a quarter of the width, for example 48 for width 192, so the
        // background square in onDraw is strongly rounded.
        this.cornerEffect = new CornerPathEffect(this.centerX / 2.0f);
        this.badgeSize = AngleMath.scaledPercent(iconParams.widthPercent, iconParams.width, 100, 15, 100);
        // The content square is the width minus badgeSize and is centred, so badgeX and badgeY are
        // both its top-left offset. With width 192 and badgeSize 24, contentSize is 168 and both
        // offsets are 96 - 84 = 12.
        this.contentSize = iconParams.width - this.badgeSize;
        this.badgeX = this.centerX - this.contentSize / 2;
        this.badgeY = this.centerY - (iconParams.width - this.badgeSize) / 2;
        // Integer arithmetic: for width 192 and iconPercent 60 this gives 115.
        this.iconSize = iconParams.width * iconParams.iconPercent / 100;
        // The label baseline lies below the square, at y 240 for width 192.
        this.textPathY = iconParams.width * 1.25f;
        (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, iconParams.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // equals is called on extra, so extra must be non-null whenever an entry is given. A null
        // entry skips all icon loading and keeps the drawables already held.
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
            // Only the main slot is loaded. The other three keep whatever they held before.
            this.mainIcon = this.loadIcon(this.context, listEntry);
        }
    }

    public final void drawMiniIcon(final Canvas canvas, final Drawable drawable) {
        if (drawable != null) {
            // Both axes get miniRadius and the centre, and the point is truncated to int before
            // the bounds are built from it.
            final int x = (int) ViewUtils2.shiftedCosine(this.angle, this.miniRadius, this.miniRadius, this.centerX, this.centerX);
            final int y = (int) WaveMath.sinScaleOffsetRad(this.angle, this.miniRadius, this.miniRadius, this.centerY, this.centerY);
            // Passes a miniSize square centred on (x, y). Halving uses integer division, so for
            // miniSize 63 the left and right are x - 31 and x + 31. A null drawable draws nothing
            // and leaves that slot empty.
            ViewUtils.drawDrawable(this.miniSize, 2, y, drawable, x - this.miniSize / 2, y - this.miniSize / 2, x + this.miniSize / 2, canvas);
        }
    }

    public final void loadFolderIcons(final Context context) {
        // Maps child index to slot: 0 to mainIcon, 1 to secondIcon, 2 to thirdIcon and 3 to
        // fourthIcon, stopping at index 4. A null-label child is skipped without shifting the
        // others: if index 1 has a null label, index 2 still fills thirdIcon. folderItems must be
        // non-null, and both callers check that first.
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
        // The inset is recomputed from the current profile on each draw, so a profile passed to
        // bind changes it at once. For width 192 it is 3.
        this.strokeWidth = this.deviceProfile.width / 60;
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, this.paint);
        // Rounded square background
        this.paint.setPathEffect(this.cornerEffect);
        this.path.reset();
        // The outline starts and ends at the middle of the top edge, so all four corners are joins
        // between segments and CornerPathEffect rounds each one. Starting at a corner would leave
        // that corner sharp. The fill closes the open path.
        this.path.moveTo((float) this.centerX, (float) this.strokeWidth);
        this.path.lineTo((float) this.strokeWidth, (float) this.strokeWidth);
        this.path.lineTo((float) this.strokeWidth, (float) (this.deviceProfile.width - this.strokeWidth));
        this.path.lineTo((float) (this.deviceProfile.width - this.strokeWidth), (float) (this.deviceProfile.width - this.strokeWidth));
        this.path.lineTo((float) (this.deviceProfile.width - this.strokeWidth), (float) this.strokeWidth);
        this.path.lineTo((float) this.centerX, (float) this.strokeWidth);
        canvas.drawPath(this.path, this.paint);
        // Clearing the effect keeps it off the badge circle drawn later with the same paint.
        this.paint.setPathEffect(null);
        // A folder draws only its mini icons, never a centred mainIcon, even when folderItems is
        // null.
        if (this.item != null && this.item.extra.equals("FOLDER")) {
            if (this.folderItems != null) {
                // The first four items are drawn on the diagonals around the centre
                for (int i = 0; i < this.folderItems.size(); ++i) {
                    if (this.folderItems.get(i).label != null) {
                        if (i == 4) {
                            break;
                        }
                        if (i == 0) {
                            // The angle must be assigned before each call because drawMiniIcon
                            // reads the field. The four values are odd multiples of a quarter pi
                            // radian.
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
            // Centres the icon in an iconSize square: for width 192 and iconSize 115 the bounds
            // run from 39 to 153 on both axes.
            this.mainIcon.setBounds(this.centerX - this.iconSize / 2, this.centerY - this.iconSize / 2, this.centerX + this.iconSize / 2, this.centerY + this.iconSize / 2);
            this.mainIcon.draw(canvas);
        }
        if (this.deviceProfile.showLabel && this.label != null) {
            this.path.reset();
            this.path.moveTo(0.0f, this.textPathY);
            this.path.lineTo((float) this.deviceProfile.width, this.textPathY);
            // The ellipsized text is stored back into label, so later draws start from the
            // truncated string until setTitle runs again. Align.CENTER centres it on the path
            // midpoint, size / 2.
            canvas.drawTextOnPath(this.label = (String) TextUtils.ellipsize(this.label, this.textPaint, (float) this.deviceProfile.width, TextUtils.TruncateAt.END), this.path, 0.0f, 0.0f, this.textPaint);
        }
        if (this.badgeCount != 0) {
            // -65536 is the ARGB int for opaque red, the same value as Color.RED.
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            // The circle is centred half a badgeSize in from the content square's top-right
            // corner, at (168, 24) for width 192 and badgeSize 24, and its radius is a full
            // badgeSize.
            canvas.drawCircle((this.badgeX + this.contentSize) - this.badgeSize / 2.0f, this.badgeSize / 2.0f + this.badgeY, (float) this.badgeSize, this.paint);
            // textPaint is shared with the label, so its size is saved here and restored after the
            // count is drawn.
            final float labelTextSize = this.textPaint.getTextSize();
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.path.reset();
            // The count runs along a line that the two helpers build from badgeSize, 0.85 and
            // badgeY. The line spans from 1.5 badgeSizes left of the content's right edge to one
            // badgeSize right of it. The -5 offset moves the text 5 pixels back along that line.
            ViewUtils2.moveToProductSum((float) this.badgeSize, 0.85f, this.badgeY, this.path, -1.5f * this.badgeSize + (this.badgeX + this.contentSize));
            AngleMath.lineToOffset((float) this.badgeSize, 0.85f, this.badgeY, this.path, this.badgeX + this.contentSize + this.badgeSize);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) this.deviceProfile.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
            this.textPaint.setTextSize(labelTextSize);
        }
    }
}
