/*
 * Draws a launcher icon on a mirror-symmetric curved background in a fixed theme color. The
 * background holds either one app icon in the middle or up to four folder-item icons around the
 * center, with an optional label underneath and a red count badge. setUp derives every size field
 * from settings.width and its percentages and loads the drawables; it runs from the constructor
 * and from bind. The setters store a value and call invalidate, and onDraw paints the background,
 * icons, label and badge in that order with one shared Paint, TextPaint and Path.
 */
package app.folder;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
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
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils;

public final class FolderShapeView extends BaseIconView {
    /**
     * Shared by the background and the badge. The badge turns it red, so onDraw sets the theme
     * color again on every draw.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final String themeColor;
    public final Context context;
    public int centerX;
    public int centerY;
    /**
     * Read by drawMiniIcon from this field, so it must be set right before each call.
     */
    public double angle = 0.0;
    public IconParams settings;
    public TextPaint textPaint;
    public float labelY;
    public Drawable icon;
    public int iconSize;
    public int badgeCount = 0;
    public int badgeSize;
    public int badgeX;
    public int badgeY;
    public int iconInset;
    public int miniRadius;
    public int miniIconSize;
    public Drawable folderIcon2;
    public Drawable folderIcon3;
    public Drawable folderIcon4;
    /**
     * Slots 0 to 3 of this list map to icon, folderIcon2, folderIcon3 and folderIcon4.
     */
    public List<ListEntry> folderItems;
    public String label;
    public ListEntry item;

    public FolderShapeView(Context context, ListEntry item, IconParams settings) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.item = item;
        // Captured once; bind swaps settings but keeps this color.
        this.themeColor = this.settings.themeColor;
        setUp(item, settings);
    }

    @Override
    public final void setIcon(Drawable drawable) {
        icon = drawable;
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) { }

    @Override
    public final void setTitle(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list keeps the previous items and icons.
        if (items != null) {
            folderItems = items;
            loadFolderIcons(context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        if (item != null && item.extra.equals("FOLDER")) {
            if (folderItems != null) {
                if (folderItems.size() >= 4) {
                    return icon != null && folderIcon2 != null && folderIcon3 != null && folderIcon4 != null;
                } else if (folderItems.size() == 3) {
                    return icon != null && folderIcon2 != null && folderIcon3 != null;
                } else if (folderItems.size() == 2) {
                    return icon != null && folderIcon2 != null;
                } else if (folderItems.size() == 1) {
                    return icon != null;
                }
            }
            return false;
        } else {
            return icon != null;
        }
    }

    @Override
    public final void setIconBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    @Override
    public final void bind(IconParams settings,  ListEntry item) {
        this.settings = settings;
        this.item = item;
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name,
                item.index, item.extra, item.group, item.children, settings);
        setUp(item, this.settings);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    /**
     * Uses the cached drawable under compositeKey if one exists, otherwise loads the app icon by
     * name and tag; the result isn't stored in the cache here.
     */
    public final Drawable loadIcon(Context context, ListEntry item) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
        }
    }

    public final void setUp(ListEntry item, IconParams settings) {
        // Width 140 with iconPercent 50 gives center (70, 70), iconSize 70 and labelY 175; centerY
        // also uses width, so a square area is assumed.
        int size = settings.width;
        centerX = size / 2;
        centerY = size / 2;
        badgeSize = AngleMath.scaledPercent(settings.widthPercent, size, 100, 15, 100);
        iconInset = size - badgeSize;
        // badgeX equals badgeY: both are the center minus half of iconInset.
        badgeX = centerX - iconInset / 2;
        badgeY = centerY - (size - badgeSize) / 2;
        iconSize = settings.iconPercent * size / 100;
        labelY = 1.25f * size;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // item.extra must be non-null; a folder's icons come from its children instead of the
        // entry itself.
        if (item != null && item.extra.equals("FOLDER")) {
            this.folderItems = item.children;
            if (folderItems != null) {
                // Example: iconInset 100 and heightPercent 50 give i = 50, miniRadius 15 and
                // miniIconSize 19.
                int i = this.iconInset * settings.heightPercent / 100;
                this.miniRadius = i * 30 / 100;
                this.miniIconSize = i * 38 / 100;
                loadFolderIcons(context);
            }
        } else if (item != null) {
            this.icon = loadIcon(context, item);
        }
    }

    /**
     * Draws a child at the point found from angle, miniRadius and the center, with edges half of
     * miniIconSize from it; null draws nothing.
     */
    public final void drawMiniIcon(Canvas canvas, Drawable icon) {
        if (icon != null) {
            int x = (int) ViewUtils2.shiftedCosine(angle, miniRadius, miniRadius, centerX, centerX);
            int y = (int) WaveMath.sinScaleOffsetRad(angle, miniRadius, miniRadius, centerY, centerY);
            ViewUtils.drawDrawable(miniIconSize, 2, y, icon, x - miniIconSize / 2, y - miniIconSize / 2,
                    miniIconSize / 2 + x, canvas);
        }
    }

    public final void loadFolderIcons(Context context) {
        // Slots follow list position: an unlabeled entry leaves its slot alone. The loop returns
        // at index 4 only if that entry has a label. folderItems must be non-null.
        for (int i = 0; i < folderItems.size(); i++) {
            ListEntry item = folderItems.get(i);
            if (item.label != null) {
                if (i == 4) {
                    return;
                }
                if (i == 0) {
                    icon = loadIcon(context, folderItems.get(i));
                } else if (i == 1) {
                    folderIcon2 = loadIcon(context, folderItems.get(i));
                } else if (i == 2) {
                    folderIcon3 = loadIcon(context, folderItems.get(i));
                } else if (i == 3) {
                    folderIcon4 = loadIcon(context, folderItems.get(i));
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setStyle(Paint.Style.FILL);
        // Resets the color each frame because the badge leaves fillPaint red.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, fillPaint);
        // Background shape built from four cubic curves
        path.reset();
        // The outline starts at the top center, width/5 down, and the last curve returns there, so
        // the shape is closed. With width 140: start (70, 28), left point (5, 56), bottom tip (70,
        // 128.3), right point (135, 56). The control points mirror about x = width/2, for example
        // 5/14 against 9/14.
        path.moveTo(centerX, settings.width / 5.0f);
        float size = settings.width;
        path.cubicTo((5.0f * size) / 14.0f, 0.0f, 0.0f, size / 15.0f, size / 28.0f, (2.0f * size) / 5.0f);
        path.cubicTo(size / 14.0f, (size * 2.0f) / 3.0f, (size * 3.0f) / 7.0f, (size * 5.0f) / 6.0f, centerX, size - (size / 12.0f));
        path.cubicTo((size * 4.0f) / 7.0f, (5.0f * size) / 6.0f, (size * 13.0f) / 14.0f, (2.0f * size) / 3.0f, (size * 27.0f) / 28.0f, (2.0f * size) / 5.0f);
        path.cubicTo(size, size / 15.0f, (size * 9.0f) / 14.0f, 0.0f, centerX, size / 5.0f);
        canvas.drawPath(path, fillPaint);
        if (item != null && item.extra.equals("FOLDER")) {
            if (folderItems != null) {
                // Up to four folder items, one per diagonal direction
                for (int i = 0; i < folderItems.size(); i++) {
                    ListEntry item = folderItems.get(i);
                    if (item.label != null) {
                        if (i == 4) {
                            break;
                        }
                        if (i == 0) {
                            // The angles are 225, 135, -45 and 45 degrees in radians, 90 degrees
                            // apart.
                            angle = 3.9269908169872414;
                            drawMiniIcon(canvas, icon);
                        } else if (i == 1) {
                            angle = 2.356194490192345;
                            drawMiniIcon(canvas, folderIcon2);
                        } else if (i == 2) {
                            angle = -0.7853981633974483;
                            drawMiniIcon(canvas, folderIcon3);
                        } else if (i == 3) {
                            angle = 0.7853981633974483;
                            drawMiniIcon(canvas, folderIcon4);
                        }
                    }
                }
            }
        } else {
            if (icon != null) {
                // iconSize 61 gives halfIcon 30, so the icon is drawn 60 pixels square.
                int halfIcon = iconSize / 2;
                icon.setBounds(centerX - halfIcon, centerY - halfIcon, centerX + halfIcon, centerY + halfIcon);
                icon.draw(canvas);
            }
        }
        if (this.settings.showLabel && label != null) {
            path.reset();
            // A full-width horizontal baseline at labelY; center alignment centers the label on
            // it.
            path.moveTo(0.0f, labelY);
            path.lineTo(settings.width, labelY);
            // The ellipsized text replaces label, so later draws start from the shortened string.
            label = (String) TextUtils.ellipsize(label, textPaint, settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0.0f, 0.0f, textPaint);
        }
        if (badgeCount != 0) {
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);
            // Float division keeps half pixels: the center is badgeSize/2 left of badgeX +
            // iconInset and badgeSize/2 below badgeY, with radius badgeSize.
            canvas.drawCircle((badgeX + iconInset) - (badgeSize / 2.0f),
                    (badgeY + (badgeSize / 2.0f)), badgeSize, fillPaint);
            // Saves the label size and restores it after the badge text, so the label step needs
            // no reset on the next draw.
            float labelTextSize = textPaint.getTextSize();
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0.0f));
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, (badgeX + iconInset) - (1.50f * badgeSize));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, (badgeX + iconInset) + badgeSize);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, settings.width, TextUtils.TruncateAt.END);
            // An hOffset of -5 moves the count 5 pixels back along the baseline.
            canvas.drawTextOnPath(badgeText, path, -5.0f, 0.0f, textPaint);
            textPaint.setTextSize(labelTextSize);
        }
    }
}
