/*
 * Draws a launcher icon as a theme-coloured hexagon with rounded corners. The hexagon holds either
 * one app icon at its centre or up to four folder previews around the centre, with an optional
 * label below and a red count badge. The constructor and bind() both run applyLayout, which
 * derives every size from iconSettings.width and loads the drawables that onDraw paints; the
 * setters only store state and invalidate. An entry counts as a folder when item.extra equals
 * "FOLDER", and the first folder preview reuses the icon field. onDraw writes the angle field just
 * before each drawPreviewIcon call, which reads it.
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

public final class FolderIconView3 extends BaseIconView {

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
    public int width;
    public int height;
    /**
     * Distance from the top and from the bottom at which the hexagon's straight vertical sides
     * start and end.
     */
    public int inset;
    /**
     * Base unit of the hexagon geometry: width / 60, so 2 pixels at a width of 120.
     */
    public int strokeWidth;
    public CornerPathEffect cornerEffect;
    public int contentWidth;
    public String title;
    public TextPaint textPaint;
    public int iconSize;
    public float titleY;
    /**
     * Distance from the centre that is handed to the preview position helpers.
     */
    public int previewRadius;
    /**
     * Written by onDraw before each drawPreviewIcon call; it carries the radian position between
     * the two methods.
     */
    public double angle = 0.0;
    public Drawable secondPreviewIcon;
    public Drawable thirdPreviewIcon;
    public Drawable fourthPreviewIcon;
    /**
     * Side length of each square preview drawable.
     */
    public int previewSize;

    public FolderIconView3(Context context, ListEntry i, IconParams iconSettings) {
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
        // A null list is ignored, so the previews already loaded stay in place.
        if(folderItems != null) {
            this.folderItems = folderItems;
            loadPreviewIcons(context);
            invalidate();
        }
    }

    /**
     * Top-left corner of the content square, which is the icon width shrunk by badgeSize and
     * centred.
     */
    public int badgeX;
    public int badgeY;
    public int badgeSize;

    /**
     * Zero hides the badge; any other value, negative ones included, draws it.
     */
    public int badgeCount = 0;

    @Override
    public final boolean isBadgeEnabled() {
        // True only when every drawable this entry needs is loaded. A folder with n children needs
        // the first min(n, 4) slots, so a folder of six needs all four, and a null or empty child
        // list gives false. A null item or a non-folder needs only icon.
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
        // Replacing the settings here leaves themeColor as it was; applyLayout below recomputes
        // every size and reloads drawables for the new entry.
        this.iconSettings = iconSettings;
        this.item = info;
        LauncherUtils.setIconTags(this, info.label, info.tag, info.name, info.index, info.extra, info.group, info.children, iconSettings);
        applyLayout(info, iconSettings);
        invalidate();
    }

    /**
     * Does nothing, so the label keeps the default typeface of textPaint.
     */
    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    public final Drawable loadIcon(Context context, ListEntry info) {
        // A drawable cached under the entry's compositeKey is returned first; otherwise it is
        // loaded from the entry's name and tag, and this method does not store it in the cache.
        if(LauncherState.drawableCache != null && (LauncherState.drawableCache.get(info.compositeKey()) != null)) {
            return LauncherState.drawableCache.get(info.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, info.name, info.tag, null, null);
        }
    }

    public final void applyLayout(ListEntry item, IconParams iconSettings) {

        // icon system

        centerX = iconSettings.width / 2;
        // Both centre coordinates come from width, so the drawing area is a width-by-width square;
        // at width 120 the centre is (60, 60).
        centerY = iconSettings.width / 2;
        width = iconSettings.width;
        height = iconSettings.width;
        strokeWidth = iconSettings.width / 60;
        // At width 120, strokeWidth is 2 and inset is 24 + 6 = 30.
        inset = iconSettings.width / 5 + (strokeWidth * 3);
        // Corners are rounded with a radius of five stroke widths, 10 pixels at width 120.
        cornerEffect = new CornerPathEffect(strokeWidth * 5);

        // BADGE

        badgeSize = AngleMath.scaledPercent(iconSettings.widthPercent, iconSettings.width, 100, 15, 100);
        // With width 120 and a badgeSize of 18, contentWidth is 102, and badgeX and badgeY are
        // both 60 - 51 = 9.
        contentWidth = width - badgeSize;
        badgeX = centerX - (contentWidth / 2);
        badgeY = centerY - contentWidth / 2;

        // PREVIEWS

        iconSize = iconSettings.width * iconSettings.iconPercent / 100;
        titleY = iconSettings.width * 1.25f;
        // Label
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // A fresh TextPaint is built on each layout and replaces the one that onDraw uses for both
        // the label and the badge.
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12f, iconSettings.textSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // For a folder, the entry's children replace any list passed to setItems; when they are
        // null, the sizes and drawables from an earlier layout stay.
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
            // A null item leaves icon unchanged.
            if (item != null) {
                icon = loadIcon(context, item);
            }
        }
    }

    /**
     * Draws a previewSize square centred on the point that the helpers compute from angle,
     * previewRadius and the centre. With previewSize 30 it spans 15 pixels on each side of that
     * point. A null drawable draws nothing.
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
     * Needs folderItems to be non-null, which both callers check first. Child index i fills slot
     * i, so a child with a null label is skipped but still uses up its slot, and that slot keeps
     * whatever drawable it held before.
     */
    public final void loadPreviewIcons(Context context) {
        // Recorrer los elementos de la carpeta
        for (int i = 0; i < folderItems.size(); i++) {
            ListEntry folderItem = folderItems.get(i);
            // Cargar el icono de vista previa si existe
            if (folderItem.label != null) {
                // The loop stops at a fifth child that has a label; children past the fourth never
                // reach a slot in any case.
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

        // BACKGROUND

        paint.setPathEffect(cornerEffect);
        paint.setStyle(Paint.Style.FILL);
        // The fill colour comes from a builder seeded with "#" and themeColor.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        path.reset();
        // The outline runs top centre, right side, bottom centre, left side. At width 120 the
        // points are (60, 2), (112, 30), (112, 90), (60, 118), (8, 90) and (8, 30).
        path.moveTo(((float) width / 2), strokeWidth);
        path.lineTo(width - (strokeWidth * 4), inset);
        path.lineTo(width - (strokeWidth * 4), height - inset);
        path.lineTo((float) width / 2, height - strokeWidth);
        path.lineTo(strokeWidth * 4, height - inset);
        path.lineTo(strokeWidth * 4, inset);
        path.lineTo(((float) width / 2), strokeWidth);
        path.close();
        canvas.drawPath(path, paint);

        // ICON

        if (!(item != null && item.extra.equals("FOLDER"))) {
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
                        // The angle is set before each call because drawPreviewIcon reads the
                        // field, not an argument. Positions follow the child index, so a child
                        // without a label leaves its position empty rather than shifting the
                        // others.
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
                // The label runs along a straight line across the full width at titleY, and centre
                // alignment centres the text on that line.
                path.moveTo(0, titleY);
                path.lineTo(iconSettings.width, titleY);
                // The stored title is replaced by the shortened text, which ends in an ellipsis
                // when the title is wider than width.
                title = (String) TextUtils.ellipsize(title, textPaint, iconSettings.width, TextUtils.TruncateAt.END);
                canvas.drawTextOnPath(title, path, 0, 0, textPaint);
            }
        }

        // BADGE

        if (badgeCount != 0) {
            // The background step sets FILL and the theme colour again at the start of the next
            // onDraw, so these settings do not carry over.
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);

            // Right edge of the content square, 9 + 102 = 111 in the layout example.
            final float cx = (float) badgeX + contentWidth;

            // The circle is centred half a badge in from that edge and half a badge below badgeY,
            // at (102, 18) for a badgeSize of 18. Its radius is the full badgeSize.
            canvas.drawCircle(cx - (badgeSize / 2f), (float) badgeY + (badgeSize / 2f), (float) badgeSize, paint);

            // textPaint is shared with the label, so the label size is put back after the badge
            // text is drawn.
            final float labelTextSize = textPaint.getTextSize();
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));

            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, cx - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth + badgeSize);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, iconSettings.width, TextUtils.TruncateAt.END);
            // The count is shortened to width if needed and drawn along the helper-built path,
            // shifted 5 pixels back along it.
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
            textPaint.setTextSize(labelTextSize);
        }
    }
}
