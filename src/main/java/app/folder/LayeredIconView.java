/*
 * Draws a square launcher icon from three nested rounded squares in white, dark blue and light
 * blue. On top it places either one app icon in the centre or, for an entry whose extra is
 * "FOLDER", up to four preview icons around the centre. initLayout derives every size from
 * IconParams.width and its percentages and loads drawables into four slots. onDraw only reads that
 * state, so the constructor or bind must have run initLayout first. The setters change one field
 * and call invalidate. An optional label sits below the square, and a red badge showing the count
 * appears near the top-right whenever the count is non-zero.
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

public final class LayeredIconView extends BaseIconView {

    /**
     * Shared by the three layers and the badge circle; colour, style and path effect are set again
     * before each use inside onDraw.
     */
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every layer, the label baseline and the badge text path; each use begins with
     * reset.
     */
    public final Path path = new Path();
    public final Context context;
    public CornerPathEffect cornerEffect;
    /**
     * Four drawable slots: slot 0 holds the single app icon or the first folder preview, and slots
     * 1 to 3 hold the next previews.
     */
    public Drawable iconImage0;
    public Drawable iconImage1;
    public Drawable iconImage2;
    public Drawable iconImage3;
    /**
     * Border in pixels, recomputed on every draw as width / 60; it is zero until the first draw.
     */
    public int inset;
    public TextPaint textPaint;
    public float textY;
    /**
     * How far the second and third layers sit inside the outer one; onDraw sets it to 4 and then 8
     * times inset.
     */
    public int layerOffset;
    public int badgeY;
    public int iconSize;
    public int previewSize;
    public int previewInset;
    public int badgeX;
    public int badgeCount = 0;
    public int badgeSize;
    public int contentWidth;
    /**
     * Angle in radians handed to drawIcon through this field rather than a parameter, so it must
     * be set before each call.
     */
    public double angle = 0;
    public int centerX;
    public int centerY;
    public List<ListEntry> items;
    public IconParams deviceProfile;
    public String label;
    public ListEntry entry;

    /**
     * Layout runs at once, so profile must be non-null, and a folder item's children have their
     * icons loaded here.
     */
    public LayeredIconView(Context context,
                            ListEntry item,
                            IconParams profile
    ) {
        super(context);
        this.context = context;
        this.deviceProfile = profile;
        this.entry = item;
        initLayout(item, profile);
    }

    /**
     * Returns the drawable stored under the entry's composite key when the shared cache exists and
     * holds one; otherwise it loads the app icon from the entry's name and tag.
     */
    public final Drawable loadIcon(Context context, ListEntry item) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
    }

    public final void initLayout(ListEntry item, IconParams profile) {
        // Height is taken from width too, so the icon area is always square; width 120 gives a
        // centre of (60, 60).
        centerX = profile.width / 2;
        centerY = profile.width / 2;
        layerOffset = inset * 4;
        // Corner radius is half of centerX, so 30 px for width 120.
        cornerEffect = new CornerPathEffect(centerX / 2.0f);
        badgeSize = AngleMath.scaledPercent(profile.widthPercent, profile.width, 100, 15, 100);
        contentWidth = profile.width - badgeSize;
        // badgeX and badgeY both come to about badgeSize / 2: with width 120 and badgeSize 18,
        // contentWidth is 102 and badgeX is 60 - 51 = 9.
        badgeX = centerX - (profile.width - badgeSize) / 2;
        badgeY = centerY - (profile.width - badgeSize) / 2;
        // With width 120 and iconPercent 50 the single icon is 60 px square.
        iconSize = (profile.width * profile.iconPercent) / 100;
        // Label baseline sits a quarter of the width below the square's bottom edge, at 150 for
        // width 120.
        textY = (float) (profile.width * 1.25);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, profile.textSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // item.extra must be non-null here. A folder returns early, so its own icon never goes
        // into slot 0, and with null children no previews load either, leaving slot 0 as it was.
        if (item != null && item.extra.equals("FOLDER")) {
            items = item.children;
            if (items != null) {
                // With contentWidth 100 and heightPercent 100, previews are 38 px wide and centered
                // 30 px from the middle.
                int availableWidth = contentWidth * profile.heightPercent / 100;
                previewInset = availableWidth * 30 / 100;
                previewSize = availableWidth * 38 / 100;
                loadPreviewIcons(context);
            }
            return;
        }

        // Non-folder entry: its own icon fills slot 0.
        if (item != null) {
            iconImage0 = loadIcon(context, item);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on each draw from the current profile, so a bind with a new width takes
        // effect here; width 120 gives 2 px.
        inset = deviceProfile.width / 60;
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(Color.parseColor("#FFFFFF"));
        iconPaint.setPathEffect(cornerEffect);

        // Outer layer
        path.reset();
        // The contour starts midway along the top edge so that every corner lies between two
        // segments and the corner effect rounds all four; it runs top-left, bottom-left,
        // bottom-right, top-right and back.
        path.moveTo(centerX, inset);
        path.lineTo(inset, inset);
        path.lineTo(inset, deviceProfile.width - inset);
        path.lineTo(deviceProfile.width - inset, deviceProfile.width - inset);
        path.lineTo(deviceProfile.width - inset, inset);
        path.lineTo(centerX, inset);
        canvas.drawPath(path, iconPaint);

        // Second layer, inset from the outer one
        iconPaint.setColor(Color.parseColor("#16314c"));
        // With inset 2 and width 120 this square spans 10 to 110 on both axes.
        layerOffset = inset * 4;
        path.reset();
        path.moveTo(centerX, inset + layerOffset);
        path.lineTo(inset + layerOffset, inset + layerOffset);
        path.lineTo(inset + layerOffset, deviceProfile.width - inset - layerOffset);
        path.lineTo(deviceProfile.width - inset - layerOffset, deviceProfile.width - inset - layerOffset);
        path.lineTo(deviceProfile.width - inset - layerOffset, inset + layerOffset);
        path.lineTo(centerX, inset + layerOffset);
        canvas.drawPath(path, iconPaint);

        // Third layer, further inward
        iconPaint.setColor(Color.parseColor("#558ec5"));
        // Eight times inset: with inset 2 and width 120 the square spans 18 to 102.
        layerOffset = inset * 8;
        path.reset();
        path.moveTo(centerX, inset + layerOffset);
        path.lineTo(inset + layerOffset, inset + layerOffset);
        path.lineTo(inset + layerOffset, deviceProfile.width - inset - layerOffset);
        path.lineTo(deviceProfile.width - inset - layerOffset, deviceProfile.width - inset - layerOffset);
        path.lineTo(deviceProfile.width - inset - layerOffset, inset + layerOffset);
        path.lineTo(centerX, inset + layerOffset);
        canvas.drawPath(path, iconPaint);

        // Cleared so the badge circle, drawn later with the same paint, is drawn without the
        // corner effect.
        iconPaint.setPathEffect(null);

        // Same folder test as initLayout; entry.extra must be non-null.
        boolean showLayeredIcons = entry != null && entry.extra.equals("FOLDER");
        if (showLayeredIcons) {
            if (items != null) {
                // The index picks both the slot and the angle; the four angles are a quarter turn
                // apart at odd multiples of π/4. Entries with a null label leave their position
                // empty, and indexes above 3 draw nothing.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).label != null) {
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
                        if (i == 4) break;
                    }
                }
            }
        } else {
            if (iconImage0 != null) {
                // Bounds are centred on (centerX, centerY); with iconSize 60 and centre 60 they
                // run from 30 to 90.
                iconImage0.setBounds(centerX - iconSize / 2,
                        centerY - iconSize / 2, centerX + iconSize / 2,
                        centerY + iconSize / 2);
                iconImage0.draw(canvas);
            }
        }

        // The label follows a horizontal path at textY, and CENTER alignment places it at half the
        // width.
        if (deviceProfile.showLabel) {
            if (label != null) {
                path.reset();
                path.moveTo(0, textY);
                path.lineTo(deviceProfile.width, textY);
                // Ellipsized to the view width and stored back, so later draws reuse the shortened
                // text.
                label = (String) TextUtils.ellipsize(label, textPaint, deviceProfile.width, TextUtils.TruncateAt.END);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
            }
        }

        // Any non-zero count, negative included, shows the badge.
        if (badgeCount != 0) {
            iconPaint.setColor(Color.RED);
            iconPaint.setStyle(Paint.Style.FILL);
            // With width 120 and badgeSize 18 the circle is centred at (102, 18) with radius 18,
            // the full badgeSize.
            canvas.drawCircle(badgeX + contentWidth - (badgeSize / 2f), badgeY + (badgeSize / 2f), badgeSize, iconPaint);

            // The label text size is saved here and restored at the end, so the smaller badge size
            // does not carry over into the next label draw.
            float labelTextSize = textPaint.getTextSize();
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            path.reset();
            // Lay out the path the badge text is drawn along
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth + badgeSize);
            String badgeText = String.valueOf(badgeCount);
            badgeText = (String) TextUtils.ellipsize(badgeText, textPaint, deviceProfile.width, TextUtils.TruncateAt.END);
            // Drawn with a horizontal offset of -5 along the badge path.
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
            textPaint.setTextSize(labelTextSize);
        }
    }

    // Draws a preview icon at the current angle around the center
    public final void drawIcon(Canvas canvas, Drawable icon) {
        if (icon != null) {
            // The preview's centre point comes from angle, previewInset and the view centre; the
            // drawable then gets a previewSize box around that point.
            int entryX = (int) ViewUtils2.shiftedCosine(angle, previewInset, previewInset, centerX, centerX);
            int entryY = (int) WaveMath.sinScaleOffsetRad(angle, previewInset, previewInset, centerY, centerY);
            ViewUtils.drawDrawable(previewSize, 2,
                    entryY, icon, entryX - previewSize / 2, entryY - previewSize / 2, entryX + previewSize / 2, canvas);
        }
    }

    /**
     * Fills slots 0 to 3 from the first four children and needs items to be non-null. A child with
     * a null label leaves its slot untouched, so a drawable from an earlier list can remain.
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
        // Replaces slot 0, which in a folder view is the first preview.
        iconImage0 = icon;
        invalidate();
    }

    @Override
    public final void setTitle(String title) {
        label = title;
        invalidate();
    }

    /**
     * Ignored: textPaint keeps the typeface it was created with.
     */
    @Override
    public final void setTypeface(Typeface textTypeface) {

    }

    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list is ignored, keeping the current items and drawables.
        if (items != null) {
            this.items = items;
            loadPreviewIcons(context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // True when every slot the child count needs holds a drawable: all four for four or more
        // children, fewer for smaller folders. A null or empty child list gives false, and slots
        // are checked without regard to labels.
        if (entry != null && entry.extra.equals("FOLDER")) {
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
        // Non-folder views need only slot 0.
        return iconImage0 != null;
    }

    @Override
    public final void setIconBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    @Override
    public final void bind(IconParams params, ListEntry item) {
        // item must be non-null. Tags are set before initLayout rebuilds the layout, and
        // initLayout replaces textPaint, so the label size follows the new params.
        deviceProfile = params;
        entry = item;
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
