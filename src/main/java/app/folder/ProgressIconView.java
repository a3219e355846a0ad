/*
 * Draws a launcher icon as a translucent dark disc surrounded by theme-coloured arc segments of
 * several widths. The disc holds one app icon at its centre or up to four folder previews around
 * it, plus an optional label and a red count badge. applyLayout, run by the constructor and
 * bind(), turns iconSettings.width into a ring unit and its multiples and loads the drawables;
 * onDraw derives arcRadius from them on every frame. One Paint and one RectF serve every circle
 * and arc, so each drawing step sets the style, colour, stroke width or bounds it needs first. The
 * angle field hands each preview's position from onDraw to drawPreviewIcon.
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

import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import layout.LayoutHelper;
import app.model.ListEntry;

import java.util.List;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import app.wallpaper.ViewUtils;

public final class ProgressIconView extends BaseIconView {

    public final String themeColor;
    public ListEntry item;
    public List<ListEntry> folderItems;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public IconParams iconSettings;

    public final Context context;
    public Drawable icon;
    public int centerX;
    public int centerY;
    public int contentWidth;
    public String title;
    public TextPaint textPaint;
    public int iconSize;
    public float titleY;
    public int previewRadius;
    /**
     * Written by onDraw just before each drawPreviewIcon call, which reads it to place that
     * preview.
     */
    public double angle = 0.0;
    public Drawable secondPreviewIcon;
    public Drawable thirdPreviewIcon;
    public Drawable fourthPreviewIcon;
    public int previewSize;

    public ProgressIconView(Context context, ListEntry i, IconParams iconSettings) {
        super(context);
        this.context = context;
        this.iconSettings = iconSettings;
        this.item = i;
        // themeColor is final, so later bind() calls with new settings keep the colour from
        // construction.
        this.themeColor = iconSettings.themeColor;
        applyLayout(i, iconSettings);
    }

    @Override
    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> folderItems) {
        // A null list is ignored, leaving the current previews as they are.
        if(folderItems != null) {
            this.folderItems = folderItems;
            loadPreviewIcons(context);
            invalidate();
        }
    }

    public int badgeX;
    public int badgeY;
    public int badgeSize;

    /**
     * Zero hides the badge; any other value, negative ones included, draws it.
     */
    public int badgeCount = 0;
    /**
     * Ring unit, width / 30; the other stroke widths and gaps below are fractions or multiples of
     * it.
     */
    public int ringStroke;
    /**
     * Reused for the bounds of every arc through set().
     */
    public RectF arcBounds;
    public int ringGap;
    public int thinnestStroke;
    public int ringRadius;
    public int arcRadius;
    public int thinStroke;
    public int thickStroke;

    @Override
    public final boolean isBadgeEnabled() {
        // True only when each needed drawable is present. A folder needs its first min(n, 4)
        // preview slots filled for n children, and a null or empty child list gives false. A null
        // item or a non-folder needs only icon.
        if (item != null && item.extra.equals("FOLDER")) {
            if (folderItems != null) {
                if (folderItems.size() >= 4) {
                    return  !(icon == null || secondPreviewIcon == null || thirdPreviewIcon == null || fourthPreviewIcon == null);
                } else if (folderItems.size() == 3) {
                    return !(icon == null || secondPreviewIcon == null || thirdPreviewIcon == null);
                } else if (folderItems.size() == 2) {
                    return !(icon == null || secondPreviewIcon == null);
                } else if (folderItems.size() == 1) {
                    return icon != null;
                }
            }
        } else {
            return icon != null;
        }
        return false;
    }

    @Override
    public final void setIconBadgeCount(int i) {
        badgeCount = i;
        invalidate();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    public final void bind(IconParams iconSettings, ListEntry info) {
        // themeColor keeps its construction value; applyLayout below recomputes the ring sizes and
        // reloads drawables for the new entry.
        this.iconSettings = iconSettings;
        this.item = info;
        LauncherUtils.setIconTags(this, info.label, info.tag, info.name, info.index, info.extra, info.group, info.children, iconSettings);
        applyLayout(info, iconSettings);
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    public final Drawable loadIcon(Context context, ListEntry info) {
        // Returns the drawable cached under compositeKey when there is one; otherwise it loads one
        // from name and tag and does not add it to the cache.
        if(LauncherState.drawableCache != null && (LauncherState.drawableCache.get(info.compositeKey()) != null)) {
            return LauncherState.drawableCache.get(info.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, info.name, info.tag, null, null);
        }
    }

    public final void applyLayout(ListEntry item, IconParams iconSettings) {

        // icon system
        centerX = iconSettings.width / 2;
        centerY = iconSettings.width / 2;
        // At width 120: ringStroke 4, ringGap 2, thinStroke 1 and thickStroke 8.
        ringStroke = iconSettings.width / 30;
        arcBounds = new RectF();
        ringGap = ringStroke / 2;
        thinStroke = ringStroke / 3;
        // Integer division gives 0 whenever width is under 150, and a Paint stroke width of 0
        // draws a one-pixel hairline.
        thinnestStroke = ringStroke / 5;
        thickStroke = ringStroke * 2;
        // ringRadius is 56 at width 120, one ring unit inside the square's edge.
        ringRadius = centerX - ringStroke;

        // BADGE

        badgeSize = AngleMath.scaledPercent(iconSettings.widthPercent, iconSettings.width, 100, 15, 100);
        // With width 120 and a badgeSize of 18, contentWidth is 102 and badgeX and badgeY are both
        // 9.
        contentWidth = iconSettings.width - badgeSize;
        badgeX = centerX - (contentWidth / 2);
        badgeY = centerY - contentWidth / 2;

        // PREVIEWS

        iconSize = iconSettings.width * iconSettings.iconPercent / 100;
        // iconSize is iconPercent of width, so 60 for 50 percent at width 120. titleY is 150,
        // below the square icon area.
        titleY = iconSettings.width * 1.25f;
        // Label
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Each layout builds a new TextPaint, which the label and the badge text share.
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12f, iconSettings.textSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A folder takes its previews from item.children; if those are null, the previous sizes
        // and drawables remain.
        if (item != null && item.extra.equals("FOLDER")) {
            folderItems = item.children;
            if (folderItems != null) {
                // The local previewSize shadows the field. contentWidth 102 at heightPercent 80
                // gives 81, so previewRadius 24 and a 30 pixel preview.
                int previewSize = contentWidth * iconSettings.heightPercent / 100;
                previewRadius = previewSize * 30 / 100;
                this.previewSize = previewSize * 38 / 100;
                loadPreviewIcons(context);
            }
        } else {
            if (item != null) {
                icon = loadIcon(context, item);
            }
        }
    }

    /**
     * Centres a previewSize square on the helper-computed point for the current angle,
     * previewRadius and centre. A null drawable is skipped.
     */
    public final void drawPreviewIcon(Canvas canvas, Drawable icon) {
        // Dibujar iconos de vista previa si existen
        if (icon != null) {
            // Calcular la posición de cada icono de vista previa
            int x = (int) ViewUtils2.shiftedCosine(angle, previewRadius, previewRadius, centerX, centerX);
            int y = (int) WaveMath.sinScaleOffsetRad(angle, previewRadius, previewRadius, centerY, centerY);
            ViewUtils.drawDrawable(previewSize, 2, y, icon, x - previewSize / 2, y - previewSize / 2, x + previewSize / 2, canvas);
        }
    }

    /**
     * Requires a non-null folderItems, which callers check. Slot i takes child i, so a child with
     * a null label leaves its slot holding the earlier drawable.
     */
    public final void loadPreviewIcons(Context context) {
        // Recorrer los elementos de la carpeta
        for (int i = 0; i < folderItems.size(); i++) {
            ListEntry folderItem = folderItems.get(i);
            // Cargar el icono de vista previa si existe
            if (folderItem.label != null) {
                if (i == 4) {
                    break;
                } else if (i == 0) {
                    icon = loadIcon(context, folderItems.get(i));
                } else if (i == 1) {
                    secondPreviewIcon = loadIcon(context, folderItems.get(i));
                } else if (i == 2) {
                    thirdPreviewIcon = loadIcon(context, folderItems.get(i));
                } else if (i == 3) {
                    fourthPreviewIcon = loadIcon(context, folderItems.get(i));
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // BACKGROUND EX.

        arcRadius = ringRadius - thickStroke;

        // arcRadius is ringRadius - thickStroke, 48 at width 120, and is recomputed each frame
        // from layout values. The disc below is filled with radius ringRadius - ringGap, 54.
        paint.setStyle(Paint.Style.FILL);
        // The string is read as ARGB with a partial alpha, so the disc is translucent black.
        paint.setColor(Color.parseColor("#BF000000"));
        canvas.drawCircle(centerX, centerY, ringRadius - ringGap, paint);

        // BACKGROUND IN

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), themeColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinnestStroke);
        canvas.drawCircle(centerX, centerY, ringRadius + ringGap, paint);

        // RING BLUR

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        paint.setStrokeWidth(thickStroke);
        // The bounds have radius arcRadius + ringStroke, 52, so an 8 pixel stroke centred there
        // spans radii 48 to 56, out to ringRadius. The two arcs cover -10 to 55 and 90 to 135
        // degrees.
        arcBounds.set(centerX - arcRadius - ringStroke, centerY - arcRadius - ringStroke, centerX + arcRadius + ringStroke, centerY + arcRadius + ringStroke);
        canvas.drawArc(arcBounds, -10, 65, false, paint);
        canvas.drawArc(arcBounds, 90, 45, false, paint);
        // At radius 50 with 4 pixel strokes, the first arc covers 55 to 100 degrees, 60 to 80 is
        // drawn again inside it, and 100 to 120 extends it.
        arcBounds.set(centerX - arcRadius - ringGap, centerY - arcRadius - ringGap, centerX + arcRadius + ringGap, centerY + arcRadius + ringGap);
        paint.setStrokeWidth(ringStroke);
        canvas.drawArc(arcBounds, 55, 45, false, paint);
        canvas.drawArc(arcBounds, 60, 20, false, paint);
        canvas.drawArc(arcBounds, 100, 20, false, paint);
        // The left edge sits arcRadius + ringStroke + ringGap left of centre, 54 at width 120, and
        // the other edges come from the helpers. This arc sweeps 120 to 220 degrees.
        arcBounds.set(centerX - arcRadius - ringStroke - ringGap, ViewHelper.subtractAll(centerY, arcRadius, ringStroke, ringGap), WaveMath.sumFour(centerX, arcRadius, ringStroke, ringGap), WaveMath.sumFour(centerY, arcRadius, ringStroke, ringGap));
        paint.setStrokeWidth(ringStroke);
        canvas.drawArc(arcBounds, 120, 100, false, paint);
        paint.setStrokeWidth(thinStroke);
        // Innermost arc at radius 48 with a 1 pixel stroke, sweeping 180 to 270 degrees.
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        // RING SHARP

        arcBounds.set(centerX - arcRadius - ringStroke, centerY - arcRadius - ringStroke, centerX + arcRadius + ringStroke, centerY + arcRadius + ringStroke);
        paint.setStrokeWidth(thickStroke);
        canvas.drawArc(arcBounds, 250, 10, false, paint);
        canvas.drawArc(arcBounds, 300, 30, false, paint);
        arcBounds.set(centerX - arcRadius - ringStroke - ringGap, ViewHelper.subtractAll(centerY, arcRadius, ringStroke, ringGap), WaveMath.sumFour(centerX, arcRadius, ringStroke, ringGap), WaveMath.sumFour(centerY, arcRadius, ringStroke, ringGap));
        paint.setStrokeWidth(ringStroke);
        canvas.drawArc(arcBounds, 260, 40, false, paint);
        canvas.drawArc(arcBounds, 330, 30, false, paint);

        // ICON

        if (!(item != null && item.extra.equals("FOLDER"))) {
            // At iconSize 60 and centre 60, the single icon fills 30 to 90 on both axes.
            if (icon != null) {
                icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
                icon.draw(canvas);
            }
        } else {
            // Dibujar cada icono de vista previa de la carpeta si existen elementos en la carpeta
            if (folderItems != null) {

                // Recorrer los elementos de la carpeta
                for (int i = 0; i < folderItems.size(); i++) {
                    ListEntry folderItem = folderItems.get(i);
                    // Cargar el icono de vista previa si existe
                    if (folderItem.label != null) {
                        // Each branch assigns angle before drawing because drawPreviewIcon reads
                        // the field. A child without a label leaves its position empty instead of
                        // moving later children up.
                        if (i == 4) {
                            break;
                        } else if (i == 0) {
                            angle = 3.9269908169872414; // 225 degrees
                            drawPreviewIcon(canvas, icon);
                        } else if (i == 1) {
                            angle = 2.356194490192345; // 135 degrees
                            drawPreviewIcon(canvas, secondPreviewIcon);
                        } else if (i == 2) {
                            angle = -0.7853981633974483; // -45 degrees
                            drawPreviewIcon(canvas, thirdPreviewIcon);
                        } else if (i == 3) {
                            angle = 0.7853981633974483; // 45 degrees
                            drawPreviewIcon(canvas, fourthPreviewIcon);
                        }
                    }
                }
            }
        }

        // LABEL FOLDER

        if (iconSettings.showLabel) {
            if (title != null) {
                path.reset();
                // The label follows a horizontal line across the full width at titleY, and centre
                // alignment centres the text on it.
                path.moveTo(0, titleY);
                path.lineTo(iconSettings.width, titleY);
                // title is overwritten with the shortened text, which ends in an ellipsis when it
                // is wider than width.
                title = (String) TextUtils.ellipsize(title, textPaint, iconSettings.width, TextUtils.TruncateAt.END);
                canvas.drawTextOnPath(title, path, 0, 0, textPaint);
            }
        }

        // BADGE

        if (badgeCount != 0) {
            // The next onDraw sets FILL and its own colours again before drawing the disc, so this
            // red fill does not leak into the ring.
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);

            // Right edge of the content square, 111 in the layout example.
            final float cx = (float) badgeX + contentWidth;

            // Centred at (102, 18) for a badgeSize of 18, with a radius of the whole badgeSize.
            canvas.drawCircle(cx - (badgeSize / 2f), (float) badgeY + (badgeSize / 2f), (float) badgeSize, paint);

            // textPaint is shared with the label, so the label size is put back after the count.
            float labelTextSize = textPaint.getTextSize();
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));

            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, cx - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth + badgeSize);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, iconSettings.width, TextUtils.TruncateAt.END);
            // The count text is drawn along the helper-built path, moved back 5 pixels along it.
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
            textPaint.setTextSize(labelTextSize);
        }
    }
}
