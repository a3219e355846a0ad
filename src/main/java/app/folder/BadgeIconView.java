/*
 * Draws a round launcher icon: a black disc ringed in the accent color with four wedges and four
 * outer arcs, then either up to four child icons for a folder entry or one centered app icon, an
 * optional label below, and a red count badge. The constructor and bind both run myApplyConfig,
 * which derives layout sizes from IconParams and loads drawables into the four icon fields through
 * loadIcon, trying the shared LauncherState.drawableCache before LauncherUtils.loadAppIcon. onDraw
 * reads those fields, and each setter stores its value and then calls invalidate so the next
 * onDraw shows it. drawIconAt takes its angle from the sweepAngle field, which onDraw sets just
 * before each call.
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
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class BadgeIconView extends BaseIconView {
    public final Context context;
    /**
     * Children of a folder entry, taken from ListEntry.children in myApplyConfig or given by
     * setItems; only indices 0 to 3 map to icon slots.
     */
    public List<ListEntry> apps;
    public IconParams config;
    /**
     * Drawables for folder slots 0 to 3; for a non-folder entry only topLeftIcon holds the app
     * icon. A slot is not cleared when its child is skipped, so it can keep an earlier drawable.
     */
    public Drawable topLeftIcon, topRightIcon, bottomLeftIcon, bottomRightIcon;
    public int badgeDiameter;
    public int canvasWidth, canvasHeight, ringInset;
    public int centerX, centerY, ringRadius;
    public int iconCenterX, iconCenterY, iconSlot;
    public String label;
    /**
     * Final and taken from the constructor's settings, so bind with new settings does not change
     * the ring color.
     */
    public final String accentColor;
    public TextPaint labelPaint;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path ringPath = new Path();
    public RectF arcBounds;
    public int iconDrawSize, miniIconSize, miniIconGap, badgeY, badgeX;
    public float labelY;

    /**
     * Angle read by drawIconAt to place a mini icon; onDraw sets it before each mini icon is
     * drawn, so it is per-call state, not configuration.
     */
    public double sweepAngle = 0d;
    /**
     * Zero hides the badge; any other value, negative included, is drawn as text.
     */
    public int badgeCount = 0;
    public ListEntry appItem;

    public BadgeIconView(Context context, ListEntry item, IconParams settings) {
        super(context);
        this.context = context;
        this.config = settings;
        this.appItem = item;
        this.accentColor = settings.themeColor;
        // onDraw uses the labelPaint and arcBounds that myApplyConfig creates, so this call must
        // happen before the first draw.
        myApplyConfig(item, settings);
    }

    @Override
    public final void setIcon(Drawable icon) {
        // Only the top-left slot is replaced; onDraw draws it as folder child 0 or as the single
        // centered icon.
        topLeftIcon = icon;
        invalidate();
    }

    @Override
    public final void setTitle(String text) {
        label = text;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> apps) {
        // A null list is ignored and keeps the previous children and drawables.
        if (apps != null) {
            this.apps = apps;
            loadFolderIcons(context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // appItem.extra must be non-null, because equals is called on it.
        if (appItem != null &&
                appItem.extra.equals("FOLDER")) {
            // For a folder, the result is true only when every slot that the first four children
            // map to has a drawable; for example, three children need the top-left, top-right and
            // bottom-left icons. A null or empty child list gives false.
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
            // A plain app entry needs only its single icon.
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
    public final void bind(IconParams config, ListEntry info) {
        // The fields are replaced before setIconTags and myApplyConfig run, so the next onDraw
        // uses the new config and entry.
        this.config = config;
        this.appItem = info;

        LauncherUtils.setIconTags(this, info.label, info.tag,
                info.name, info.index, info.extra, info.group,
                info.children, config);

        myApplyConfig(info, config);
        invalidate();
    }

    public final void myApplyConfig(ListEntry info, IconParams settings) {
        // All sizes derive from settings.width, treated as the side of a square icon. For example,
        // width 100 with a badgeDiameter of 15 gives iconSlot 85, badgeX = 50 - 42 = 8 and badgeY
        // = 50 - 85 / 2 = 8; iconPercent 60 gives iconDrawSize 60, and labelY is 125, below the
        // square.
        int s = settings.width;
        iconCenterX = iconCenterY = s / 2;

        badgeDiameter = AngleMath.scaledPercent(settings.widthPercent, s, 100, 15, 100);
        iconSlot = s - (badgeDiameter);
        badgeX = iconCenterX - (iconSlot / 2);
        badgeY = iconCenterY - ((s - badgeDiameter) / 2);
        iconDrawSize = s * settings.iconPercent / 100;
        labelY = s * 1.25f;
        arcBounds = new RectF();
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        if (info != null) {
            if (info.extra.equals("FOLDER")) {
                // Replaces apps with the entry's children; if those are null, the previous
                // drawables stay.
                apps = info.children;
                if (apps != null) {
                    // Mini icon sizes are recomputed only for a folder with a child list. With
                    // iconSlot 85 and heightPercent 80, iconArea is 68, miniIconSize is 2040 / 100
                    // = 20 and miniIconGap is 2584 / 100 = 25.
                    int iconArea = iconSlot * settings.heightPercent / 100;
                    int avail = iconArea;
                    miniIconSize = avail * 30 / 100;
                    miniIconGap = avail * 38 / 100;
                    loadFolderIcons(context);
                }
            } else {
                // A non-folder entry fills only topLeftIcon; the other slots keep whatever they
                // held.
                topLeftIcon = loadIcon(context, info);
            }
        }
    }

    public final Drawable loadIcon(Context context, ListEntry item) {
        // The shared cache is checked by compositeKey first; the cache may be null, and a null
        // cache or a miss falls back to loading the app icon from name and tag.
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
            // The center point comes from the helpers applied to sweepAngle, miniIconSize and the
            // icon center; the drawable then gets edges half of miniIconGap from that point.
            int cx = (int) ViewUtils2.shiftedCosine(sweepAngle, miniIconSize, miniIconSize, iconCenterX, iconCenterX);
            int cy = (int) WaveMath.sinScaleOffsetRad(sweepAngle, miniIconSize, miniIconSize, iconCenterY, iconCenterY);
            ViewUtils.drawDrawable(miniIconGap, 2, cy, icon,
                    cx - miniIconGap / 2, cy - miniIconGap / 2,
                    cx + miniIconGap / 2, canvas);
        }
    }

    public final void loadFolderIcons(Context context) {
        // apps must be non-null with non-null elements. Slots follow list position: an entry with
        // a null label is skipped, leaving its slot unchanged, and index 4 ends the loop, so at
        // most the first four positions load.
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
        // Ring geometry is recomputed from config.width on every frame. For example, width 120
        // gives ringInset 3, center 60 and ringRadius 59; the disc bounds, inset by 2 * ringInset,
        // span 7 to 113, and the inner ring bounds, inset by 4 * ringInset, span 13 to 107.
        canvasWidth = canvasHeight = config.width;
        ringInset = config.width / 40;
        centerX = canvasWidth / 2;
        centerY = canvasHeight / 2;
        ringRadius = (canvasWidth / 2) - (ringInset / 2);

        fillPaint.setStrokeWidth(ringInset);
        fillPaint.setStyle(Paint.Style.FILL);
        // The black disc is filled first; the same bounds are then stroked in the accent color so
        // the outline sits on top.
        fillPaint.setColor(Color.parseColor("#000000"));
        arcBounds.set(centerX - ringRadius + 2 * ringInset, centerY - ringRadius + 2 * ringInset,
                centerX + ringRadius - 2 * ringInset, centerY + ringRadius - 2 * ringInset);
        canvas.drawArc(arcBounds, 0, 360, false, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        Paint paint = fillPaint;
        // The accent color is applied through ViewHelper; the style switch just before makes this
        // arc an outline, not a fill.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, paint);
        arcBounds.set(centerX - ringRadius + 2 * ringInset, centerY - ringRadius + 2 * ringInset,
                centerX + ringRadius - 2 * ringInset, centerY + ringRadius - 2 * ringInset);
        canvas.drawArc(arcBounds, 0, 360, false, fillPaint);
        arcBounds.set(centerX - ringRadius + 4 * ringInset, centerY - ringRadius + 4 * ringInset,
                centerX + ringRadius - 4 * ringInset, centerY + ringRadius - 4 * ringInset);
        fillPaint.setStrokeWidth(ringInset);
        fillPaint.setStyle(Paint.Style.FILL);
        // Four filled wedges between the outer and the inner ring, at 0, 90, 180 and 270 degrees
        ringPath.reset();
        arcBounds.set(centerX - ringRadius + 2 * ringInset, centerY - ringRadius + 2 * ringInset,
                centerX + ringRadius - 2 * ringInset, centerY + ringRadius - 2 * ringInset);
        // Each wedge spans 30 degrees on the outer bounds. arcTo then joins it with a straight
        // edge to a 20 degree arc on the inner bounds, run backwards, and close seals the shape;
        // for example, 345 to 15 outside and 10 to -10 inside, centered on 0 degrees.
        ringPath.arcTo(arcBounds, 345.0f, 30.0f);
        arcBounds.set(centerX - ringRadius + 4 * ringInset, centerY - ringRadius + 4 * ringInset,
                centerX + ringRadius - 4 * ringInset, centerY + ringRadius - 4 * ringInset);
        ringPath.arcTo(arcBounds, 10.0f, -20.0f);
        ringPath.close();
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        arcBounds.set(centerX - ringRadius + 2 * ringInset, centerY - ringRadius + 2 * ringInset,
                centerX + ringRadius - 2 * ringInset, centerY + ringRadius - 2 * ringInset);
        ringPath.arcTo(arcBounds, 75.0f, 30.0f);
        arcBounds.set(centerX - ringRadius + 4 * ringInset, centerY - ringRadius + 4 * ringInset,
                centerX + ringRadius - 4 * ringInset, centerY + ringRadius - 4 * ringInset);
        ringPath.arcTo(arcBounds, 100.0f, -20.0f);
        ringPath.close();
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        arcBounds.set(centerX - ringRadius + 2 * ringInset, centerY - ringRadius + 2 * ringInset,
                centerX + ringRadius - 2 * ringInset, centerY + ringRadius - 2 * ringInset);
        ringPath.arcTo(arcBounds, 165.0f, 30.0f);
        arcBounds.set(centerX - ringRadius + 4 * ringInset, centerY - ringRadius + 4 * ringInset,
                centerX + ringRadius - 4 * ringInset, centerY + ringRadius - 4 * ringInset);
        ringPath.arcTo(arcBounds, 190.0f, -20.0f);
        ringPath.close();
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        arcBounds.set(centerX - ringRadius + 2 * ringInset, centerY - ringRadius + 2 * ringInset,
                centerX + ringRadius - 2 * ringInset, centerY + ringRadius - 2 * ringInset);
        ringPath.arcTo(arcBounds, 255.0f, 30.0f);
        arcBounds.set(centerX - ringRadius + 4 * ringInset, centerY - ringRadius + 4 * ringInset,
                centerX + ringRadius - 4 * ringInset, centerY + ringRadius - 4 * ringInset);
        ringPath.arcTo(arcBounds, 280.0f, -20.0f);
        ringPath.close();
        canvas.drawPath(ringPath, fillPaint);
        // Four 40 degree arcs on the outermost bounds, stroked at 2 * ringInset and centered at
        // 270, 0, 90 and 180 degrees; with width 120 the bounds run from 3 to 117.
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(ringInset * 2);
        arcBounds.set(ringInset, ringInset, canvasWidth - ringInset, canvasHeight - ringInset);
        canvas.drawArc(arcBounds, 250, 40, false, fillPaint);
        canvas.drawArc(arcBounds, 340, 40, false, fillPaint);
        canvas.drawArc(arcBounds, 70, 40, false, fillPaint);
        canvas.drawArc(arcBounds, 160, 40, false, fillPaint);

        // Folder children are placed with the same index rules as loadFolderIcons, so each drawn
        // slot matches the one loaded for it.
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
                        // sweepAngle must be set before drawIconAt, which reads it to place the
                        // icon.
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
            // A non-folder icon is centered at iconDrawSize; for example, width 100 and
            // iconDrawSize 60 give bounds from 20 to 80 on both axes.
            topLeftIcon.setBounds(
                    iconCenterX - iconDrawSize / 2, iconCenterY - iconDrawSize / 2,
                    iconCenterX + iconDrawSize / 2, iconCenterY + iconDrawSize / 2);
            topLeftIcon.draw(canvas);
        }

        // The label runs along a horizontal path at labelY across the full width, centered by the
        // alignment and ellipsized at the end to fit config.width. The shortened text is stored
        // back in label.
        if (config.showLabel && label != null) {
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, config.textSize));
            labelPaint.setColor(Color.WHITE);
            labelPaint.setStrokeWidth(5);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            ringPath.reset();
            ringPath.moveTo(0, labelY);
            ringPath.lineTo(config.width, labelY);
            label = (String) TextUtils.ellipsize(label, labelPaint, (float) config.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, ringPath, 0, 0, labelPaint);
        }

        // The badge circle is centered near the top-right corner of the icon slot; with the
        // myApplyConfig example values, the center is (8 + 85 - 7.5, 8 + 7.5) = (85.5, 15.5).
        if (badgeCount != 0) {
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);
            float cx2 = badgeX + iconSlot - ((float) badgeDiameter / 2);
            float cy2 = badgeY + ((float) badgeDiameter / 2);
            canvas.drawCircle(cx2, cy2, badgeDiameter, fillPaint);
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, config.textSize));
            labelPaint.setColor(Color.WHITE);
            labelPaint.setStrokeWidth(5);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            // The count text uses this smaller size; the label block sets its own size on every
            // frame, so this size does not carry over.
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            ringPath.reset();
            // The helpers build the count text's path from badgeDiameter, badgeY and positions to
            // the left and right of the badge; drawTextOnPath then shifts the text 5 pixels back
            // along it.
            ViewUtils2.moveToProductSum(badgeDiameter, 0.85f, badgeY,
                    ringPath, badgeX + iconSlot - (badgeDiameter * 1.5f));
            AngleMath.lineToOffset(badgeDiameter, 0.85f, badgeY,
                    ringPath, badgeX + iconSlot + badgeDiameter);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), labelPaint, (float) config.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, ringPath, -5, 0, labelPaint);
        }
    }

    @Override
    public final void setTypeface(Typeface font) {
    }
}
