/*
 * Draws a launcher icon on a dark grey background shape. On it goes either one centred app icon
 * or, for an entry whose extra is "FOLDER", up to four preview icons placed around the centre.
 * initLayout derives sizes from IconParams.width and its percentages and loads drawables into four
 * slots, which onDraw then reads; the constructor and bind both run it. The setters change one
 * field and call invalidate. An optional label is drawn below the icon area, and a red badge with
 * the count appears near the top-right when the count is non-zero.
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

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SquareIconView extends BaseIconView {

    public final Context context;
    /**
     * Used for the background fill and later the badge circle; colour and style are set before
     * each use.
     */
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Slot 0 holds the single app icon or the first folder preview; slots 1 to 3 hold the next
     * three previews.
     */
    public Drawable iconImage0;
    public Drawable iconImage1;
    public Drawable iconImage2;
    public Drawable iconImage3;
    /**
     * Reused for the background, the label baseline and the badge text path, with reset before
     * each use.
     */
    public final Path path = new Path();
    /**
     * Both width and height are set from the profile width on every draw, so the background is
     * always square.
     */
    public int width;
    public int height;
    public TextPaint textPaint;
    public int iconSize;
    public int badgeX;
    public int badgeY;
    public int badgeSize;
    public float textY;
    public int previewSize;
    public int previewInset;
    public int badgeCount = 0;
    public String label;
    public int contentWidth;
    public int centerX;
    public int centerY;
    /**
     * Angle in radians read by drawIcon from this field, so it must be set before each call.
     */
    public double angle = 0;
    public List<ListEntry> items;
    public IconParams deviceProfile;
    public ListEntry info;

    /**
     * Runs layout immediately, so profile must be non-null, and a folder item's child icons are
     * loaded here.
     */
    public SquareIconView(Context context,
                           ListEntry item,
                           IconParams profile
    ) {
        super(context);
        this.context = context;
        this.deviceProfile = profile;
        this.info = item;
        initLayout(item, profile);
    }

    /**
     * Prefers the drawable cached under the entry's composite key; without a cache or a cached
     * entry it loads the app icon by name and tag.
     */
    public final Drawable loadIcon(Context context, ListEntry item) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
    }

    public final void initLayout(ListEntry item, IconParams profile) {
        // centerY also uses width, keeping the area square; width 120 puts the centre at (60, 60).
        centerX = profile.width / 2;
        centerY = profile.width / 2;
        badgeSize = AngleMath.scaledPercent(profile.widthPercent, profile.width, 100, 15, 100);
        contentWidth = profile.width - badgeSize;
        // For width 120 and badgeSize 18, contentWidth is 102 and badgeX = badgeY = 60 - 51 = 9.
        badgeX = centerX - (profile.width - badgeSize) / 2;
        badgeY = centerY - (profile.width - badgeSize) / 2;
        iconSize = (profile.width * profile.iconPercent) / 100;
        // Label baseline at 1.25 times the width, below the square area: 150 for width 120.
        textY = (float) (profile.width * 1.25);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, profile.textSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // item.extra must be non-null. Folders return here, so slot 0 is filled only by previews,
        // and a folder with null children loads nothing.
        if (item != null && item.extra.equals("FOLDER")) {
            items = item.children;
            if (items != null) {
                // contentWidth 100 at heightPercent 100 gives 38 px previews centered 30 px from the
                // middle.
                int availableWidth = contentWidth * profile.heightPercent / 100;
                previewInset = availableWidth * 30 / 100;
                previewSize = availableWidth * 38 / 100;
                loadPreviewIcons(context);
            }
            return;
        }

        if (item != null) {
            iconImage0 = loadIcon(context, item);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Set up the paint for the background
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(Color.parseColor("#4a4a4a")); // Background color

        // Get the full width and height of the view
        width = deviceProfile.width;
        height = deviceProfile.width;

        // Draw the background shape
        path.reset();
        path.moveTo(0, 0); // Top-left corner
        // The second moveTo starts the contour at the top-right, so it runs down the right edge,
        // along the bottom to a quarter of the width, through the helper's segment and up to the
        // top-left; filling closes it along the top edge.
        path.moveTo(width, 0); // Top-right corner
        path.lineTo(width, height); // Bottom-right corner
        path.lineTo(width / 4f, height);
        WaveMath.lineToDivided(width, 4.0f, height, path, 0.0f);
        path.lineTo(0, 0); // Back to top-left corner

        // Fill the shape with the background color
        canvas.drawPath(path, iconPaint);

        // Check if showing folder icons or a single icon
        boolean showSquareIcons = info != null && info.extra.equals("FOLDER");
        if (showSquareIcons) {
            if (items != null) {
                // Draw the first four icons
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).label != null) {
                        // Set angles and draw each icon at predefined positions
                        if (i == 0) {
                            angle = 5 * Math.PI / 4;
                            drawIcon(canvas, iconImage0);
                        } else if (i == 1) {
                            angle = 3 * Math.PI / 4;
                            drawIcon(canvas, iconImage1);
                        } else if (i == 2) {
                            angle = -Math.PI / 4;
                            drawIcon(canvas, iconImage2);
                        } else if (i == 3) {
                            angle = Math.PI / 4;
                            drawIcon(canvas, iconImage3);
                        }
                        if (i == 4) break; // Stop after drawing 4 icons
                    }
                }
            }
        } else {
            // Draw single icon at the center
            if (iconImage0 != null) {
                // Calculate bounds and draw the icon
                iconImage0.setBounds(centerX - iconSize / 2,
                        centerY - iconSize / 2,
                        centerX + iconSize / 2,
                        centerY + iconSize / 2);
                iconImage0.draw(canvas);
            }
        }

        // Draw the label
        if (deviceProfile.showLabel) {
            if (label != null) {
                path.reset();
                path.moveTo(0, textY); // Position the text
                path.lineTo(deviceProfile.width, textY);
                // The ellipsized text replaces label, so later draws start from the shortened
                // string.
                label = (String) TextUtils.ellipsize(label, textPaint, deviceProfile.width, TextUtils.TruncateAt.END);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
            }
        }

        // Draw badge if there are any
        if (badgeCount != 0) {
            iconPaint.setColor(Color.RED);
            iconPaint.setStyle(Paint.Style.FILL);

            // Badge for count display
            canvas.drawCircle(badgeX + contentWidth - (badgeSize / 2f), badgeY + (badgeSize / 2f),
                    badgeSize, iconPaint);

            // Saving and restoring the label size keeps the 9-unit badge size from carrying over
            // into the next label draw.
            float labelTextSize = textPaint.getTextSize();
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            path.reset();
            // Lay out the path the badge text is drawn along
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path,
                    badgeX + contentWidth - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path,
                    badgeX + contentWidth + badgeSize);
            String badgeText = String.valueOf(badgeCount);
            badgeText = (String) TextUtils.ellipsize(badgeText, textPaint, deviceProfile.width, TextUtils.TruncateAt.END);
            // A -5 horizontal offset shifts the count along its path.
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
            textPaint.setTextSize(labelTextSize);
        }
    }

    // Draws a preview icon at the current angle around the center
    public final void drawIcon(Canvas canvas, Drawable icon) {
        if (icon != null) {
            // The centre point comes from angle, previewInset and the view centre; the drawable is
            // given a previewSize box around it.
            int entryX = (int) ViewUtils2.shiftedCosine(angle, previewInset, previewInset, centerX, centerX);
            int entryY = (int) WaveMath.sinScaleOffsetRad(angle, previewInset, previewInset, centerY, centerY);
            ViewUtils.drawDrawable(previewSize, 2,
                    entryY, icon, entryX - previewSize / 2, entryY - previewSize / 2, entryX + previewSize / 2, canvas);
        }
    }

    /**
     * Loads slots 0 to 3 from the first four children; items must be non-null. A null-label child
     * leaves its slot unchanged, so an older drawable can remain.
     */
    public final void loadPreviewIcons(Context context) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).label != null) {
                if (i == 0) {
                    iconImage0 = loadIcon(context, items.get(i));
                } else if (i == 1) {
                    iconImage1 = loadIcon(context, items.get(i));
                } else if (i == 2) {
                    iconImage2 = loadIcon(context, items.get(i));
                } else if (i == 3) {
                    iconImage3 = loadIcon(context, items.get(i));
                }
                if (i == 4) {
                    break;
                }
            }
        }
    }

    @Override
    public final void setIcon(Drawable icon) {
        // In a folder view this replaces the first preview.
        iconImage0 = icon;
        invalidate();
    }

    @Override
    public final void setTitle(String title) {
        label = title;
        invalidate();
    }

    /**
     * Ignored: the label keeps textPaint's default typeface.
     */
    @Override
    public final void setTypeface(Typeface textTypeface) {

    }

    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list is ignored, leaving the current items and drawables in place.
        if (items != null) {
            this.items = items;
            loadPreviewIcons(context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // For folders, true only when every slot the child count needs holds a drawable, all four
        // for four or more children; null or empty children give false. Other views need only slot
        // 0.
        if (info != null) {
            if (info.extra.equals("FOLDER")) {
                if (items != null) {
                    if (items.size() >= 4) {
                        return (iconImage0 != null && iconImage1 != null && iconImage2 != null && iconImage3 != null);
                    }
                    if (items.size() == 3) {
                        return (iconImage0 != null && iconImage1 != null && iconImage2 != null);
                    }
                    if (items.size() == 2) {
                        return (iconImage0 != null && iconImage1 != null);
                    }
                    if (items.size() == 1) {
                        return (iconImage0 != null);
                    }
                }
                return false;
            }
        }
        return iconImage0 != null;
    }

    @Override
    public final void setIconBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    @Override
    public final void bind(IconParams params, ListEntry item) {
        // item must be non-null; initLayout rebuilds sizes and textPaint from the new params
        // before the redraw.
        deviceProfile = params;
        info = item;
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra,
                item.group, item.children, params);
        initLayout(item, params);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

}
