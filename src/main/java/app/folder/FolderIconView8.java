/*
 * Draws a launcher tile as a black square with rounded corners and a coloured stroked border. The
 * tile holds either one app icon in the centre or, for an entry whose extra is "FOLDER", up to
 * four child icons around the centre, plus an optional label and a count badge. updateLayout
 * derives sizes, positions and the corner effect from IconParams.width and loads the drawables; it
 * runs from the constructor and again from bind. setItems and loadFolderIcons fill the four icon
 * slots that onDraw reads, and onDraw sets angle before each drawSubIcon call. The frame inset is
 * recomputed on every draw.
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
import java.util.Objects;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class FolderIconView8 extends BaseIconView {
    /**
     * Holds the single app icon for a plain entry and the first preview for a folder, so both draw
     * paths read this field.
     */
    public Drawable firstIcon;
    public Drawable secondIcon;
    public Drawable thirdIcon;
    public Drawable fourthIcon;
    public IconParams deviceProfile;
    public String label;
    public final Paint fillPaint;
    public int iconDrawSize;
    public int iconSize;
    public int badgeSize;
    public int badgeX;
    public int badgeY;
    /**
     * Badge count: zero hides the badge, and any other value, negatives included, is drawn as
     * text.
     */
    public int iconBadgeReason;
    public List<ListEntry> folderItems;
    public float labelY;
    /**
     * Angle in radians that drawSubIcon reads; onDraw assigns it before every call.
     */
    public double angle;
    public int centerX;
    public int centerY;
    public final Context context;
    public int subIconSize;
    public int subIconDrawSize;
    public ListEntry shortcutInfo;
    /**
     * Assigned only in onDraw, as width / 60, so it stays zero until the first draw.
     */
    public int inset;
    /**
     * Rounds the corners of the frame path; it is rebuilt from the centre on every layout pass.
     */
    public CornerPathEffect cornerEffect;
    /**
     * One path is shared by the frame, the label line and the badge text line, and each use resets
     * it first.
     */
    public final Path path = new Path();
    public TextPaint textPaint;

    public FolderIconView8(Context context2, ListEntry shortcutInfo2, IconParams deviceProfile2) {
        super(context2);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.angle = 0.0d;
        this.iconBadgeReason = 0;
        this.context = context2;
        this.deviceProfile = deviceProfile2;
        this.shortcutInfo = shortcutInfo2;
        // Fails with a NullPointerException here, before updateLayout dereferences the profile.
        Objects.requireNonNull(deviceProfile2);
        // Layout has to run here because onDraw reads the corner effect, the derived sizes and the
        // text paint.
        updateLayout(shortcutInfo2, deviceProfile2);
    }

    @Override
    public final void setIcon(Drawable d) {
        this.firstIcon = d;
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface face) {
    }

    @Override
    public final void setTitle(String title) {
        this.label = title;
        invalidate();
    }

    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list is ignored, so the previous items and icons stay in place.
        if (items != null) {
            this.folderItems = items;
            this.loadFolderIcons(this.context);
            invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // A plain entry, or no entry at all, counts as ready once its single icon has loaded.
        // extra must be non-null whenever shortcutInfo is set, because equals is called on it.
        if (this.shortcutInfo == null || !this.shortcutInfo.extra.equals("FOLDER")) {
            return this.firstIcon != null;
        }
        if (this.folderItems == null) {
            return false;
        }
        // For a folder, the result is true only when every slot the item count needs is non-null,
        // and an empty list gives false. Slots are filled by list position, so an item with a null
        // label is never loaded into its slot.
        if (this.folderItems.size() >= 4) {
            return (this.firstIcon == null || this.secondIcon == null || this.thirdIcon == null || this.fourthIcon == null) ? false : true;
        } else if (this.folderItems.size() == 3) {
            return (this.firstIcon == null || this.secondIcon == null || this.thirdIcon == null) ? false : true;
        } else if (this.folderItems.size() == 2) {
            return (this.firstIcon == null || this.secondIcon == null) ? false : true;
        } else if (this.folderItems.size() != 1) {
            return false;
        } else {
            return this.firstIcon != null;
        }
    }

    @Override
    public final void setIconBadgeCount(int count) {
        this.iconBadgeReason = count;
        invalidate();
    }

    @Override
    public final void bind(IconParams deviceProfile2, ListEntry info) {
        this.deviceProfile = deviceProfile2;
        this.shortcutInfo = info;
        // Copies the entry's fields onto the view through LauncherUtils before the layout is
        // recomputed for the new entry.
        LauncherUtils.setIconTags(this, info.label, info.tag, info.name, info.index, info.extra, info.group, info.children, deviceProfile2);
        updateLayout(info, deviceProfile2);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return this.iconBadgeReason;
    }

    public final Drawable loadIcon(Context context2, ListEntry entry) {
        // A drawable cached under the entry's composite key takes precedence; otherwise the icon
        // is loaded from the entry's name and tag. The draw code skips a null slot.
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(entry.compositeKey());
        }
        return LauncherUtils.loadAppIcon(context2, entry.name, entry.tag, null, null);
    }

    public final void updateLayout(ListEntry entry, IconParams deviceProfile2) {
        // Both centre coordinates come from width, so the tile is treated as a square. Worked
        // example: width 200 gives centre 100, and a badgeSize of 30 then gives iconSize 170,
        // badgeX and badgeY both 15, and labelY 250.
        this.centerX = deviceProfile2.width / 2;
        this.centerY = deviceProfile2.width / 2;
        // The corner radius is a quarter of the width: width 200 gives 50.
        this.cornerEffect = new CornerPathEffect(((float) this.centerX) / 2.0f);
        int computeBadgePercentage = AngleMath.scaledPercent(deviceProfile2.widthPercent, deviceProfile2.width, 100, 15, 100);
        this.badgeSize = computeBadgePercentage;
        this.iconSize = deviceProfile2.width - computeBadgePercentage;
        this.badgeX = this.centerX - (this.iconSize / 2);
        this.badgeY = this.centerY - ((deviceProfile2.width - this.badgeSize) / 2);
        // iconPercent 60 with width 200 gives a 120-pixel plain icon.
        this.iconDrawSize = (deviceProfile2.iconPercent * deviceProfile2.width) / 100;
        this.labelY = ((float) deviceProfile2.width) * 1.25f;
        // A new text paint is built on every layout pass.
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, deviceProfile2.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // For a non-folder entry only firstIcon is reloaded, and the other slots keep what they
        // held.
        if (entry == null || !entry.extra.equals("FOLDER")) {
            if (entry != null) {
                this.firstIcon = this.loadIcon(this.context, entry);
            }
        } else {
            // A folder with null children leaves folderItems null, and onDraw then draws no
            // previews.
            this.folderItems = entry.children;
            if (this.folderItems != null) {
                // Worked example: iconSize 100 and heightPercent 90 give 90, so subIconSize is 27
                // and subIconDrawSize is 34, since integer division truncates.
                int computeBadgePercentage2 = (this.iconSize * deviceProfile2.heightPercent) / 100;
                this.subIconSize = (computeBadgePercentage2 * 30) / 100;
                this.subIconDrawSize = (computeBadgePercentage2 * 38) / 100;
                this.loadFolderIcons(this.context);
            }
        }
    }

    public final void drawSubIcon(Canvas canvas, Drawable mSubIcon) {
        if (mSubIcon != null) {
            // The centre point comes from angle, subIconSize and the view centre through the
            // helpers. The drawable is then given a square of side subIconDrawSize around that
            // point; 34 gives 17 pixels on each side.
            int cX = (int) ViewUtils2.shiftedCosine(this.angle, this.subIconSize, this.subIconSize, this.centerX, this.centerX);
            int cY = (int) WaveMath.sinScaleOffsetRad(this.angle, this.subIconSize, this.subIconSize, this.centerY, this.centerY);
            ViewUtils.drawDrawable(this.subIconDrawSize, 2, cY, mSubIcon, cX - (this.subIconDrawSize / 2), cY - (this.subIconDrawSize / 2), cX + (this.subIconDrawSize / 2), canvas);
        }
    }

    // Only the first four folder entries get a preview icon.
    public final void loadFolderIcons(Context context2) {
        // Callers must have set folderItems to a non-null list. The index is the list position, so
        // a null-label item at position 1 leaves secondIcon unloaded, and the early return fires
        // only when the fifth item has a label. Slots past the list size keep their earlier
        // drawables.
        for (int i = 0; i < this.folderItems.size(); i++) {
            if (this.folderItems.get(i).label != null) {
                if (i == 4) {
                    return;
                }
                if (i == 0) {
                    this.firstIcon = this.loadIcon(context2, this.folderItems.get(i));
                } else if (i == 1) {
                    this.secondIcon = this.loadIcon(context2, this.folderItems.get(i));
                } else if (i == 2) {
                    this.thirdIcon = this.loadIcon(context2, this.folderItems.get(i));
                } else if (i == 3) {
                    this.fourthIcon = this.loadIcon(context2, this.folderItems.get(i));
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: width 200 gives an inset of 3.
        this.inset = this.deviceProfile.width / 60;
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor("#000000"));
        this.fillPaint.setPathEffect(this.cornerEffect);
        this.path.reset();
        // The outline starts and ends at the midpoint of the top edge, so all four corners are
        // interior joints that the corner effect rounds.
        this.path.moveTo((float) this.centerX, (float) this.inset);
        this.path.lineTo((float) this.inset, (float) this.inset);
        this.path.lineTo((float) this.inset, (float) (this.deviceProfile.width - this.inset));
        this.path.lineTo((float) (this.deviceProfile.width - this.inset), (float) (this.deviceProfile.width - this.inset));
        this.path.lineTo((float) (this.deviceProfile.width - this.inset), (float) this.inset);
        this.path.lineTo((float) this.centerX, (float) this.inset);
        canvas.drawPath(this.path, this.fillPaint);
        // The same path is filled black and then stroked. The stroke is twice the inset wide, 6
        // for width 200, and is centred on the path, so its outer half reaches the view edge.
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setColor(Color.parseColor("#e3c32e"));
        this.fillPaint.setStrokeWidth((float) (this.inset * 2));
        canvas.drawPath(this.path, this.fillPaint);
        // Clearing the effect keeps the rounding off later drawing with fillPaint, such as the
        // badge circle.
        this.fillPaint.setPathEffect(null);
        if (this.shortcutInfo == null || !this.shortcutInfo.extra.equals("FOLDER")) {
            if (this.firstIcon != null) {
                this.firstIcon.setBounds(this.centerX - (this.iconDrawSize / 2), this.centerY - (this.iconDrawSize / 2), this.centerX + (this.iconDrawSize / 2), this.centerY + (this.iconDrawSize / 2));
                this.firstIcon.draw(canvas);
            }
        } else if (this.folderItems != null) {
            // Each preview icon is placed on a circle at its own diagonal angle (radians).
            for (int i = 0; i < this.folderItems.size(); i++) {
                // Slot positions match loadFolderIcons, so each drawable is drawn at the list
                // position it was loaded from.
                if (this.folderItems.get(i).label != null) {
                    if (i == 4) {
                        break;
                    } else if (i == 0) {
                        // angle must be assigned before drawSubIcon runs, because drawSubIcon
                        // reads it from the field.
                        this.angle = 3.9269908169872414d;
                        drawSubIcon(canvas, this.firstIcon);
                    } else if (i == 1) {
                        this.angle = 2.356194490192345d;
                        this.drawSubIcon(canvas, this.secondIcon);
                    } else if (i == 2) {
                        this.angle = -0.7853981633974483d;
                        this.drawSubIcon(canvas, this.thirdIcon);
                    } else if (i == 3) {
                        this.angle = 0.7853981633974483d;
                        this.drawSubIcon(canvas, this.fourthIcon);
                    }
                }
            }
        }
        // The label runs along a horizontal line across the full width at labelY, and centre
        // alignment places it at the middle of that line.
        if (this.deviceProfile.showLabel && this.label != null) {
            this.path.reset();
            this.path.moveTo(0.0f, this.labelY);
            this.path.lineTo((float) this.deviceProfile.width, this.labelY);
            // The ellipsized label is written back into the field, so later frames start from the
            // truncated text until setTitle supplies a new one.
            canvas.drawTextOnPath(this.label = (String) TextUtils.ellipsize(this.label, this.textPaint, (float) this.deviceProfile.width, TextUtils.TruncateAt.END), this.path, 0.0f, 0.0f, this.textPaint);
        }
        if (this.iconBadgeReason != 0) {
            // Colour and style are both reset here because the border left the paint in stroke
            // mode with its own colour.
            this.fillPaint.setColor(-65536);
            this.fillPaint.setStyle(Paint.Style.FILL);
            // With the layout example, the badge circle is centred at (170, 30) with radius 30.
            canvas.drawCircle(((float) (this.badgeX + this.iconSize)) - (((float) this.badgeSize) / 2.0f), (((float) this.badgeSize) / 2.0f) + ((float) this.badgeY), (float) this.badgeSize, this.fillPaint);
            // The label size is saved so the next frame's label keeps its size after the smaller
            // badge size is used.
            float labelTextSize = this.textPaint.getTextSize();
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.path.reset();
            ViewUtils2.moveToProductSum((float) this.badgeSize, 0.85f, this.badgeY, this.path, ((float) (this.badgeX + this.iconSize)) - 1.5f * ((float) this.badgeSize));
            AngleMath.lineToOffset(this.badgeSize, 0.85f, this.badgeY, this.path, this.badgeX + this.iconSize + this.badgeSize);
            // The count is ellipsized to the view width and shifted 5 pixels back along the path.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.iconBadgeReason), this.textPaint, (float) this.deviceProfile.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
            this.textPaint.setTextSize(labelTextSize);
        }
    }
}
