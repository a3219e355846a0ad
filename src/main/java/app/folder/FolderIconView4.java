/*
 * Draws a hexagonal launcher icon, filled dark gray and outlined in the theme color, holding up to
 * four child icons for a folder entry or one centered app icon, with an optional label below and a
 * red count badge. Construction and bind run applyConfig, which derives sizes from IconParams,
 * prepares the label paint and fills the four icon fields through loadIcon, trying
 * LauncherState.drawableCache before LauncherUtils.loadAppIcon. onDraw reads those fields, and
 * each setter stores a value and calls invalidate. sweepAngle is shared scratch state: it holds
 * each hexagon corner's angle while the outline is built, then each child slot's angle before
 * drawIconAt reads it.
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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class FolderIconView4 extends BaseIconView {
    public final Context context;
    public List<ListEntry> apps;
    public IconParams config;
    public Drawable topLeftIcon, topRightIcon, bottomLeftIcon, bottomRightIcon;
    public int badgeSize, centerX, centerY, iconSlot;
    public String label;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path hexPath = new Path();
    /**
     * Inset of the hexagon from the edge, width / 40; with width 120 it is 3, so the corner radius
     * used in onDraw is 57.
     */
    public float strokeInset;
    public int iconDrawSize, miniIconSize, miniIconGap, badgeY, badgeX;
    public float labelY;

    /**
     * Set up once in applyConfig with the label size and style; onDraw changes its size only while
     * drawing the badge and restores it afterwards.
     */
    public TextPaint labelPaint;

    public double sweepAngle = 0.0;
    public int badgeCount = 0;
    public ListEntry appItem;

    public FolderIconView4(Context context, ListEntry item, IconParams settings) {
        super(context);
        this.context = context;
        this.config = settings;
        this.appItem = item;
        // applyConfig creates the labelPaint that onDraw uses, so it must run before the first
        // draw.
        applyConfig(item, settings);
    }

    @Override
    public final void setIcon(Drawable drawable) {
        // Replaces only slot 0; onDraw draws it as folder child 0 or as the single centered icon.
        topLeftIcon = drawable;
        invalidate();
    }

    @Override
    public final void setTitle(String title) {
        label = title;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> apps) {
        // A null list is ignored, keeping the earlier children and drawables.
        if (apps != null) {
            this.apps = apps;
            loadFolderIcons(context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // appItem.extra must be non-null. For a folder, the result is true only if each slot that
        // the first four children map to has a drawable; null or empty children give false, and a
        // plain app needs just topLeftIcon.
        if (appItem != null &&
                appItem.extra.equals("FOLDER")) {
            if (apps != null) {
                if (apps.size() >= 4) {
                    return topLeftIcon != null
                            && topRightIcon != null
                            && bottomLeftIcon != null
                            && bottomRightIcon != null;
                } else if (apps.size() == 3) {
                    return topLeftIcon != null
                            && topRightIcon != null
                            && bottomLeftIcon != null;
                } else if (apps.size() == 2) {
                    return topLeftIcon != null
                            && topRightIcon != null;
                } else if (apps.size() == 1) {
                    return topLeftIcon != null;
                }
            }
        } else {
            return topLeftIcon != null;
        }
        return false;
    }

    @Override
    public final void setIconBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    @Override
    public final void bind(IconParams config, ListEntry item) {
        // The new config and entry are stored first, so applyConfig and the next onDraw use them.
        this.config = config;
        this.appItem = item;

        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index,
                item.extra, item.group, item.children, config);

        applyConfig(item, config);
        invalidate();
    }

    public final void applyConfig(ListEntry item, IconParams settings) {
        // For example, width 100 with a badgeSize of 15 gives iconSlot 85, strokeInset 2.5, badgeX
        // and badgeY both 8, and labelY 125.
        int s = settings.width;
        centerX = centerY = s / 2;
        badgeSize = AngleMath.scaledPercent(settings.widthPercent, s, 100, 15, 100);
        iconSlot = s - badgeSize;
        strokeInset = s / 40f;
        badgeX = centerX - (iconSlot / 2);
        badgeY = centerY - ((s - badgeSize) / 2);
        iconDrawSize = s * settings.iconPercent / 100;
        labelY = s * 1.25f;

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The label text size is fixed here from settings.textSize; bind must run again for a new
        // size to show.
        labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(5);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        if (item != null) {
            if (item.extra.equals("FOLDER")) {
                apps = item.children;
                if (apps != null) {
                    // Mini icon sizes change only for a folder with a child list; other items keep
                    // earlier values. With iconSlot 85 and heightPercent 100, miniIconSize is 2550
                    // / 100 = 25 and miniIconGap is 3230 / 100 = 32.
                    int iconArea = iconSlot * settings.heightPercent / 100;
                    int avail = iconArea;
                    miniIconSize = avail * 30 / 100;
                    miniIconGap = avail * 38 / 100;
                    loadFolderIcons(context);
                }
            } else {
                // Non-folder entries fill only topLeftIcon; the other slots are left as they were.
                topLeftIcon = loadIcon(context, item);
            }
        }
    }

    public final Drawable loadIcon(Context context, ListEntry item) {
        // compositeKey selects the cached drawable; a null cache or a miss loads the app icon from
        // name and tag instead.
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(
                    context,
                    item.name,
                    item.tag,
                    null,
                    null);
        }
    }

    public final void drawIconAt(Canvas canvas, Drawable icon) {
        if (icon != null) {
            // Reads sweepAngle, so the caller sets it first; the drawable gets edges half of
            // miniIconGap from the computed point.
            int cx = (int) ViewUtils2.shiftedCosine(sweepAngle, miniIconSize, miniIconSize, centerX, centerX);
            int cy = (int) WaveMath.sinScaleOffsetRad(sweepAngle, miniIconSize, miniIconSize, centerY, centerY);
            ViewUtils.drawDrawable(miniIconGap, 2, cy, icon,
                    cx - miniIconGap / 2, cy - miniIconGap / 2,
                    cx + miniIconGap / 2, canvas);
        }
    }

    public final void loadFolderIcons(Context context) {
        // Requires non-null apps and non-null elements. Slots follow list position: a null-label
        // entry is skipped and leaves its slot unchanged, and index 4 stops the loop.
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).label == null) {
                continue;
            }
            if (i == 4) {
                break;
            }
            if (i == 0) {
                topLeftIcon = loadIcon(context, apps.get(i));
            } else if (i == 1) {
                topRightIcon = loadIcon(context, apps.get(i));
            } else if (i == 2) {
                bottomLeftIcon = loadIcon(context, apps.get(i));
            } else if (i == 3) {
                bottomRightIcon = loadIcon(context, apps.get(i));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Builds the color string from a '#' start and config.themeColor; Color.parseColor throws
        // IllegalArgumentException if the result is not a valid color string.
        String colorHex = ViewHelper.newBuilder("#")
                .append(config.themeColor)
                .toString();
        int cx = centerX, cy = centerY;
        // The corner radius keeps the outline inside the view; with width 120 it is 60 - 3 = 57
        // around center 60.
        float r = config.width / 2f - strokeInset;
        hexPath.reset();

        // Hexagon outline: six corners, 60 degrees apart
        sweepAngle = 0.0;
        hexPath.moveTo(
                (float) AngleMath.sinScaled(sweepAngle, r, r, r, r, cx, cx, cx, cx),
                (float) GeometryHelper.cosOffset(sweepAngle, r, r, r, r, cy, cy, cy, cy)
        );
        // Corners 1 to 5 are added here after the moveTo for corner 0; close supplies the sixth
        // edge back to the first corner.
        for (int i = 1; i < 6; i++) {
            sweepAngle = ViewStyler.degreesToRadians(60 * i, 60 * i, 60 * i, 60 * i, Math.PI, 180.0);
            hexPath.lineTo(
                    (float) AngleMath.sinScaled(sweepAngle, r, r, r, r, cx, cx, cx, cx),
                    (float) GeometryHelper.cosOffset(sweepAngle, r, r, r, r, cy, cy, cy, cy)
            );
        }
        hexPath.close();

        // The stroke width of width / 30 affects only the outline pass, for example 4 for width
        // 120. The fill goes first so the outline is drawn over it.
        fillPaint.setStrokeWidth(config.width / 30f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#444444"));
        canvas.drawPath(hexPath, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.parseColor(colorHex));
        canvas.drawPath(hexPath, fillPaint);

        // Child icons use the same index rules as loadFolderIcons, so each drawn slot is the one
        // loaded for it.
        if (appItem != null
                && appItem.extra.equals("FOLDER")) {
            if (apps != null) {
                for (int i = 0; i < apps.size(); i++) {
                    if (apps.get(i).label == null) {
                        continue;
                    }
                    if (i == 4) {
                        break;
                    }
                    if (i == 0) {
                        sweepAngle = 3.9269908169872414;
                        drawIconAt(canvas, topLeftIcon);
                    } else if (i == 1) {
                        sweepAngle = 2.356194490192345;
                        drawIconAt(canvas, topRightIcon);
                    } else if (i == 2) {
                        sweepAngle = -0.7853981633974483;
                        drawIconAt(canvas, bottomLeftIcon);
                    } else if (i == 3) {
                        sweepAngle = 0.7853981633974483;
                        drawIconAt(canvas, bottomRightIcon);
                    }
                }
            }
        } else if (topLeftIcon != null) {
            // A single icon is centered at iconDrawSize; with width 100 and iconPercent 60, the
            // bounds run from 20 to 80 on each axis.
            topLeftIcon.setBounds(
                    centerX - iconDrawSize / 2, centerY - iconDrawSize / 2,
                    centerX + iconDrawSize / 2, centerY + iconDrawSize / 2);
            topLeftIcon.draw(canvas);
        }

        // hexPath is reused as the label baseline once the outline has been drawn; the text is
        // centered on it and ellipsized to config.width, and the result is kept in label.
        if (config.showLabel && label != null) {
            hexPath.reset();
            hexPath.moveTo(0, labelY);
            hexPath.lineTo(config.width, labelY);
            label = (String) TextUtils.ellipsize(label, labelPaint,
                    (float) config.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, hexPath, 0, 0, labelPaint);
        }

        if (badgeCount != 0) {
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);
            // The badge center sits at the top-right of the icon slot; with the applyConfig
            // example, it is (8 + 85 - 7.5, 8 + 7.5) = (85.5, 15.5).
            float cx2 = badgeX + iconSlot - (badgeSize / 2f);
            float cy2 = badgeY + (badgeSize / 2f);
            canvas.drawCircle(cx2, cy2, badgeSize, fillPaint);
            // The label size is saved so it can be restored after the smaller count size is used;
            // labelPaint is set only in applyConfig, so without the restore later labels would
            // draw at the badge size.
            float labelTextSize = labelPaint.getTextSize();
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            hexPath.reset();
            // The count text follows a path that the helpers build around the badge, and
            // drawTextOnPath shifts it 5 pixels back along that path.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY,
                    hexPath, badgeX + iconSlot - (badgeSize * 1.5f));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY,
                    hexPath, badgeX + iconSlot + badgeSize);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), labelPaint,
                    (float) config.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, hexPath, -5, 0, labelPaint);
            labelPaint.setTextSize(labelTextSize);
        }
    }

    @Override
    public final void setTypeface(Typeface font) {
    }
}
