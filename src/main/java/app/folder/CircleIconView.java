/*
 * Draws a launcher icon as a filled circle ringed by triangular teeth in a fixed theme color. The
 * circle holds either one app icon in the middle or up to four folder-item icons around the
 * center, with an optional label below and a red count badge. setUp turns the IconParams width and
 * percentages into the cached geometry fields and loads the drawables; both the constructor and
 * bind run it, so every size field follows settings.width. The setters only store a value and call
 * invalidate, leaving all painting to onDraw. onDraw reuses one Paint, one TextPaint, one Path and
 * the angle field across its steps, so each step sets the state it needs before drawing.
 */
package app.folder;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

public final class CircleIconView extends BaseIconView {
    /**
     * Shared by the background, the teeth and the badge. The badge turns it red, which is why
     * onDraw sets the theme color again at the start of every draw.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the teeth, the label baseline and the badge baseline. Each use resets it first,
     * except that the teeth pile up in it during one loop.
     */
    public final Path path = new Path();
    public final String themeColor;
    public final Context context;

    public int centerX;
    public int centerY;
    public int ringRadius;
    public int outerRingRadius;
    public float pointX;
    public float nextX;
    /**
     * Input to drawMiniIcon, read from this field rather than passed in, so a caller must set it
     * right before each call; the tooth loop also overwrites it.
     */
    public double angle = 0.0;
    public IconParams settings;
    public TextPaint textPaint;
    public float labelY;
    public Drawable icon;
    public int iconSize;
    /**
     * Zero hides the badge; any other value, negative included, is drawn as text.
     */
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
     * Slots 0 to 3 of this list map to icon, folderIcon2, folderIcon3 and folderIcon4, so for a
     * folder icon doubles as the first mini icon.
     */
    public List<ListEntry> folderItems;
    public String label;
    public ListEntry item;

    public CircleIconView(Context context, ListEntry item, IconParams settings) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.item = item;
        // The background color is fixed here. bind replaces settings but not themeColor, so the
        // color chosen at construction stays.
        this.themeColor = settings.themeColor;
        setUp(item, settings);
    }

    @Override
    public final void setIcon(Drawable drawable) {
        icon = drawable;
        invalidate();
    }

    /**
     * Ignored: text always uses the TextPaint's default typeface.
     */
    @Override
    public final void setTypeface(Typeface typeface) { }

    @Override
    public final void setTitle(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list keeps the previous items and icons unchanged.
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
        setUp(item, settings);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    /**
     * Looks the entry up by compositeKey in the shared cache and, on a miss or with no cache,
     * loads the app icon by name and tag; a freshly loaded icon isn't put into the cache here.
     */
    public final Drawable loadIcon(Context context, ListEntry item) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
        }
    }

    public final void setUp(ListEntry item, IconParams settings) {
        // Geometry comes from width alone and centerY uses width too, so the layout assumes a
        // square area. Example with width 120 and iconPercent 50: center (60, 60), iconSize 60,
        // labelY 150.
        int size = settings.width;
        centerX = size / 2;
        centerY = size / 2;
        badgeSize = AngleMath.scaledPercent(settings.widthPercent, size, 100, 15, 100);
        iconInset = size - badgeSize;
        // badgeX and badgeY come out equal, center minus half of iconInset. If badgeSize were 18
        // at width 120, iconInset is 102 and both are 60 - 51 = 9.
        badgeX = centerX - iconInset / 2;
        badgeY = centerY - (size - badgeSize) / 2;
        // Multiplies before dividing, so integer truncation happens only once: 45 percent of 110
        // gives 4950 / 100 = 49.
        iconSize = settings.iconPercent * size / 100;
        labelY = 1.25f * size;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // item.extra must be non-null. A folder takes its icons from its children, so no icon is
        // loaded for the entry itself.
        if (item != null && item.extra.equals("FOLDER")) {
            this.folderItems = item.children;
            if (folderItems != null) {
                // Example: iconInset 102 and heightPercent 100 give scaledInset 102, miniRadius 30
                // and miniIconSize 38.
                int scaledInset = this.iconInset * settings.heightPercent / 100;
                this.miniRadius = scaledInset * 30 / 100;
                this.miniIconSize = scaledInset * 38 / 100;
                loadFolderIcons(context);
            }
        } else {
            if (item != null) {
                this.icon = loadIcon(context, item);
            }
        }
    }

    /**
     * Places a folder child at the point found from the current angle field, miniRadius and the
     * center. The edges passed on sit half of miniIconSize from that point, and a null drawable
     * draws nothing.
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
        // Slots follow list position, not the count of labeled items: an entry with a null label
        // leaves its slot untouched and the next entry still goes to its own index. The loop stops
        // at index 4 only when that entry has a label. folderItems must be non-null.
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
        // Size 120 gives unit = 2, an inner radius of 50 and an outer radius of 58. Below size 60, unit
        // is 0 and both radii equal centerX, so the teeth have no height.
        int unit = settings.width / 60;
        ringRadius = centerX - unit * 5;
        outerRingRadius = centerX - unit;
        fillPaint.setStyle(Paint.Style.FILL);
        // Restores the theme color every frame, since a badge drawn in the last frame left the
        // paint red.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, fillPaint);
        canvas.drawCircle(centerX, centerY, ringRadius, fillPaint);
        // One triangular tooth every 18 degrees around the circle
        int step = 0;
        // The path is cleared only here, so it gathers every tooth and each drawPath paints all
        // teeth added so far.
        path.reset();
        // step starts at 0 so that the first pass uses 0 degrees. After that it is 18, giving 20
        // teeth for degrees 0 to 342.
        for (int degrees = 0; degrees < 360; degrees += step) {
            angle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, 3.141592653589793d, 180.0d);
            pointX = (float) GeometryHelper.cosOffset(angle, ringRadius, ringRadius, ringRadius, ringRadius, centerX, centerX, centerX, centerX);
            float toothY = (float) AngleMath.sinScaled(angle, ringRadius, ringRadius, ringRadius, ringRadius, centerY, centerY, centerY, centerY);
            // Each tooth starts on the inner ring at degrees, peaks on the outer ring at degrees - 9 and
            // returns to the inner ring at degrees - 18.
            path.moveTo(pointX, toothY);
            angle = ViewStyler.degreesToRadians(degrees - 9, degrees - 9, degrees - 9, degrees - 9, 3.141592653589793d, 180.0d);
            nextX = (float) GeometryHelper.cosOffset(angle, outerRingRadius, outerRingRadius, outerRingRadius, outerRingRadius, centerX, centerX, centerX, centerX);
            toothY = (float) AngleMath.sinScaled(angle, outerRingRadius, outerRingRadius, outerRingRadius, outerRingRadius, centerY, centerY, centerY, centerY);
            path.lineTo(nextX, toothY);
            angle = ViewStyler.degreesToRadians(degrees - 18, degrees - 18, degrees - 18, degrees - 18, 3.141592653589793d, 180.0d);
            nextX = (float) GeometryHelper.cosOffset(angle, ringRadius, ringRadius, ringRadius, ringRadius, centerX, centerX, centerX, centerX);
            toothY = (float) AngleMath.sinScaled(angle, ringRadius, ringRadius, ringRadius, ringRadius, centerY, centerY, centerY, centerY);
            path.lineTo(nextX, toothY);
            canvas.drawPath(path, fillPaint);
            step = 18;
        }
        if (item != null && item.extra.equals("FOLDER")) {
            if (folderItems != null) {
                // Up to four folder items, one per diagonal direction
                for (int i3 = 0; i3 < folderItems.size(); i3++) {
                    ListEntry item = folderItems.get(i3);
                    if (item.label != null) {
                        // Index 4 ends the loop only if that entry has a label; later unlabeled
                        // entries are simply skipped.
                        if (i3 == 4) {
                            break;
                        }
                        if (i3 == 0) {
                            // The four angles are 5π/4, 3π/4, -π/4 and π/4 radians, that is 225,
                            // 135, -45 and 45 degrees, so the children sit 90 degrees apart around
                            // the center.
                            angle = 3.9269908169872414;
                            drawMiniIcon(canvas, icon);
                        } else if (i3 == 1) {
                            angle = 2.356194490192345;
                            drawMiniIcon(canvas, folderIcon2);
                        } else if (i3 == 2) {
                            angle = -0.7853981633974483;
                            drawMiniIcon(canvas, folderIcon3);
                        } else if (i3 == 3) {
                            angle = 0.7853981633974483;
                            drawMiniIcon(canvas, folderIcon4);
                        }
                    }
                }
            }
        } else {
            if (icon != null) {
                // Odd sizes lose a pixel: iconSize 61 gives halfIcon 30 and a 60-pixel square
                // centered on the view.
                int halfIcon = iconSize / 2;
                icon.setBounds(centerX - halfIcon, centerY - halfIcon, centerX + halfIcon, halfIcon + centerY);
                icon.draw(canvas);
            }
        }
        if (this.settings.showLabel && label != null) {
            path.reset();
            // A horizontal path the full width at labelY; with center alignment the text sits
            // centered across the view.
            path.moveTo(0.0f, labelY);
            path.lineTo(this.settings.width, labelY);
            // Restores the label size on every draw because the badge step below sets the shared
            // TextPaint to the smaller size.
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
            // Shortens the text with a trailing ellipsis to fit the view width. The result
            // replaces label, so later draws start from the shortened text.
            label = (String) TextUtils.ellipsize(label, textPaint, this.settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0.0f, 0.0f, textPaint);
        }
        if (badgeCount != 0) {
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);
            // Centered badgeSize/2 left of badgeX + iconInset and badgeSize/2 below badgeY, with
            // radius badgeSize. With the width 120 and badgeSize 18 example this gives a center of
            // (102, 18) and a radius of 18.
            canvas.drawCircle(badgeX + iconInset - (badgeSize / 2),
                    badgeY + (badgeSize / 2), badgeSize, fillPaint);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0.0f));
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, badgeX + iconInset - (1.50f * badgeSize));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + iconInset + badgeSize);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, this.settings.width, TextUtils.TruncateAt.END);
            // An hOffset of -5 moves the text 5 pixels back along the baseline path.
            canvas.drawTextOnPath(badgeText, path, -5.0f, 0.0f, textPaint);
        }
    }
}
