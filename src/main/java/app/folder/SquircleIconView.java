/*
 * Draws a launcher icon on a squircle filled with the theme colour, then either one app icon or up
 * to four folder previews, an optional label and a count badge. Construction and bind both run
 * init, which derives the layout from settings.width and loads drawables through loadIcon,
 * preferring the shared LauncherState cache. onDraw builds a new paint and outline path on every
 * frame and sets up textPaint just before drawing text, so init only creates the text paint. The
 * setters change one field and invalidate, and each frame reads the current state.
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

import java.util.List;

import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import paint.AngleMath;

// Squircle-shaped icon view that draws an app icon or a folder preview,
// with an optional label and badge
public final class SquircleIconView extends BaseIconView {

    // Icon layout parameters
    public IconParams settings;
    /**
     * Created by init without any settings. onDraw sets size, colour and alignment each time
     * before drawing text.
     */
    public TextPaint textPaint;
    /**
     * Replaced by a new instance on every onDraw, so any attributes set on it elsewhere do not
     * carry over.
     */
    public Paint paint;

    /**
     * Preview slots for folder indices 0 to 3; primaryIcon also holds the single icon of a
     * non-folder item. A slot is only overwritten when its entry has a label, so it can keep a
     * drawable from an earlier bind.
     */
    public Drawable primaryIcon;
    public Drawable secondIcon;
    public Drawable thirdIcon;
    public Drawable fourthIcon;

    /**
     * Children of a folder item; binding a non-folder item leaves this list unchanged, but onDraw
     * ignores it then.
     */
    public List<ListEntry> folderApps;
    /**
     * Side of the square a non-folder icon fills: settings.width * iconPercent / 100, so width 120
     * and iconPercent 60 give 72.
     */
    public int iconInset;
    public ListEntry item;

    public final String themeColor;
    /**
     * Centre of the drawing area, half of settings.width, shared by the previews, the single icon
     * and nothing else; the squircle itself is built from settings.width directly.
     */
    public int centerX;
    public int centerY;
    public int miniIconSize;
    public Path path;
    /**
     * Scratch angle that onDraw writes just before each drawMiniIcon call, which reads it to place
     * that preview.
     */
    public double angle;
    /**
     * Zero hides the badge; any other value, negative ones included, is drawn as text.
     */
    public int badgeCount;
    public int badgeX, badgeY, badgeSize, innerWidth;
    public String label;
    /**
     * Set on every onDraw: iconSize and outerSize both equal settings.width, and cornerInset is
     * eight times strokeWidth.
     */
    public int iconSize, outerSize, cornerInset;
    public int strokeWidth, miniIconRadius;
    /**
     * Baseline of the label path, 1.25 times settings.width, so 150 for width 120.
     */
    public float labelY;
    public final Context context;
    // Constructor for SquircleIconView
    public SquircleIconView(Context context, ListEntry item, IconParams settings) {
        super(context);
        this.angle = 0;
        this.badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // The context must be stored before init runs, because init passes this field to loadIcon.
        this.context = context;
        this.settings = settings;
        this.item = item;
        // The fill colour is fixed from the constructor's settings: themeColor is final, so bind
        // cannot change it.
        this.themeColor = settings.themeColor;
        init(item, settings);
    }

    public final Drawable loadIcon(Context context, ListEntry entry) {
        // Returns the cached drawable for entry.compositeKey() when the shared cache exists and
        // holds one; otherwise it loads the icon by name and tag. The loaded result is not stored
        // in the cache here, so every miss loads again.
        return LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null
                ? LauncherState.drawableCache.get(entry.compositeKey())
                : LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
    }

    /**
     * Recomputes all layout from settings.width. For example, width 120 with badge size 18
     * gives center 60, innerWidth 102, and badgeX and badgeY 9.
     */
    public final void init(ListEntry item, IconParams settings) {
        int paddingSizePercent = settings.width;

        this.centerX = paddingSizePercent / 2;
        this.centerY = paddingSizePercent / 2;

        int badgeSizePercent = AngleMath.scaledPercent(settings.widthPercent, paddingSizePercent, 100, 15, 100);
        this.badgeSize = badgeSizePercent;
        this.innerWidth = paddingSizePercent - badgeSizePercent;

        this.badgeX = centerX - innerWidth / 2;
        this.badgeY = centerY - (paddingSizePercent - badgeSizePercent) / 2;

        // Integer maths truncates here: width 121 with iconPercent 60 gives 72, not 72.6.
        this.iconInset = (paddingSizePercent * settings.iconPercent / 100);
        this.labelY = paddingSizePercent * 1.25F;

        // Only created here; text attributes are applied in onDraw, so a fresh paint after bind
        // gets them on the next frame.
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // item.extra must be non-null whenever item is, because equals is called on it. Folder
        // items fill the preview slots from their children, and other items load one icon into
        // primaryIcon. A null item loads nothing and keeps the previous drawables.
        if (item != null && item.extra.equals("FOLDER")) {
            folderApps = item.children;
            // With null children, the preview sizes keep their previous values and no icon is
            // loaded.
            if (folderApps != null) {
                int folderIconPercent = settings.heightPercent;
                // Trace for innerWidth 102 and heightPercent 80: innerDiameter 81, miniIconRadius
                // 24 and miniIconSize 30, each step truncated.
                int innerDiameter = innerWidth * folderIconPercent / 100;
                this.miniIconRadius = 30 * innerDiameter / 100;
                this.miniIconSize = innerDiameter * 38 / 100;
                loadFolderIcons(context);
            }
        } else if (item != null) {
            primaryIcon = loadIcon(context, item);
        }
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    // Override to set custom icon
    @Override
    public final void setIcon(Drawable icon) {
        this.primaryIcon = icon;
        invalidate();
    }

    // Override to set custom typeface
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    // Override to set icon title
    @Override
    public final void setTitle(String title) {
        this.label = title;
        invalidate();
    }

    // Override to set the folder items
    @Override
    public final void setItems(List<ListEntry> menuItems) {
        // A null list is ignored, so the current previews stay as they are.
        if (menuItems != null) {
            this.folderApps = menuItems;
            loadFolderIcons(context);
            invalidate();
        }
    }

    // Override to check whether all icons needed for drawing are loaded
    @Override
    public final boolean isBadgeEnabled() {
        // Despite its name, this reports whether every preview slot needed for the folder's size
        // holds a drawable: four slots for four or more children, otherwise one slot per child. A
        // folder with a null or empty child list gives false, and a non-folder item gives whether
        // primaryIcon is loaded.
        if (this.item != null && this.item.extra.equals("FOLDER")) {
            if (this.folderApps != null) {
                // Slots are checked by index, so a child with a null label at index 1 leaves
                // secondIcon unset. The result is then false unless an earlier load filled that
                // slot.
                if (this.folderApps.size() >= 4) {
                    return this.primaryIcon != null && this.secondIcon != null && this.thirdIcon != null && this.fourthIcon != null;
                }
                if (this.folderApps.size() == 3) {
                    return this.primaryIcon != null && this.secondIcon != null && this.thirdIcon != null;
                }
                if (this.folderApps.size() == 2) {
                    return this.primaryIcon != null && this.secondIcon != null;
                }
                if (this.folderApps.size() == 1) {
                    return this.primaryIcon != null;
                }
            }
            return false;
        }
        return this.primaryIcon != null;
    }

    // Override to set the badge count
    @Override
    public final void setIconBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public final void bind(IconParams settings, ListEntry item) {
        this.settings = settings;
        this.item = item;
        // item must be non-null, since its fields are read for setIconTags before init runs.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, settings);
        // init re-derives the layout from the new settings and reloads the drawables; invalidate
        // then asks for a redraw with them.
        init(item, settings);
        invalidate();
    }

    // Method to draw one icon of the folder preview at the current angle
    public final void drawMiniIcon(Canvas canvas, Drawable iconDrawable) {
        if (iconDrawable != null) {
            // The preview centre comes from this.angle, miniIconRadius and the view centre, so the
            // caller must set angle first. A null drawable draws nothing, which leaves that slot
            // empty.
            int iconX = (int) WaveMath.sinScaleOffsetRad(this.angle, this.miniIconRadius, this.miniIconRadius, this.centerX, this.centerX);
            int iconY = (int) ViewUtils2.shiftedCosine(this.angle, this.miniIconRadius, this.miniIconRadius, this.centerY, this.centerY);
            // Passes the edges of a miniIconSize square centred on (iconX, iconY): left and right
            // at iconX minus and plus half the size, and top at iconY minus half.
            ViewUtils.drawDrawable(miniIconSize, 2, iconY, iconDrawable, iconX - (miniIconSize / 2), iconY - (miniIconSize / 2), iconX + (miniIconSize / 2), canvas);
        }
    }

    public final void loadFolderIcons(Context context) {
        // Slots follow list indices 0 to 3, not the count of loaded entries, and entries beyond
        // index 3 are ignored. folderApps must be non-null; init and setItems check this before
        // calling.
        for (int i = 0; i < folderApps.size(); i++) {
            // An entry with a null label is skipped, so its slot keeps whatever drawable it held
            // before.
            if (folderApps.get(i).label != null) {
                if(i == 4) break;
                if(i == 0)
                    this.primaryIcon = loadIcon(context, folderApps.get(i));
                else if(i == 1)
                    this.secondIcon = loadIcon(context, folderApps.get(i));
                else if(i == 2)
                    this.thirdIcon = loadIcon(context, folderApps.get(i));
                else if(i == 3)
                    this.fourthIcon = loadIcon(context, folderApps.get(i));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Trace for width 120: strokeWidth 2 and cornerInset 16, so the curves pass through corner
        // points at 16 and 104, with control points at the edge midpoints (60,0), (120,60),
        // (60,120) and (0,60). Below width 60 the division gives 0, the points fall on the view
        // corners and each curve becomes a straight edge, so a plain square is drawn.
        this.strokeWidth = this.settings.width / 60;

        this.cornerInset = this.strokeWidth * 8;

        this.iconSize = this.settings.width;
        this.outerSize = this.settings.width;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        // The style is fill, so this stroke width does not change the filled shape.
        this.paint.setStrokeWidth((this.strokeWidth / 2.0F));
        // Color.parseColor throws IllegalArgumentException unless "#" plus themeColor forms a valid
        // colour string.
        this.paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.themeColor).toString()));

        this.path = new Path();
        // The outline starts at the top-left inset point and runs clockwise; each quadTo bows
        // outward toward the midpoint of one view edge.
        this.path.moveTo(this.cornerInset, this.cornerInset);
        this.path.quadTo(this.iconSize / 2.0F, 0.0F, this.iconSize - this.cornerInset, this.cornerInset);
        this.path.quadTo(this.iconSize, this.outerSize / 2.0F, this.iconSize - this.cornerInset, this.outerSize - this.cornerInset);
        this.path.quadTo(this.iconSize / 2.0F, this.outerSize, this.cornerInset, this.outerSize - this.cornerInset);
        this.path.quadTo(0.0F, this.outerSize / 2.0F, this.cornerInset, this.cornerInset);
        this.path.close();

        canvas.drawPath(this.path, this.paint);

        // Folder previews are placed by child index at fixed angles: 1.25π, 0.75π, -0.25π and
        // 0.25π for indices 0 to 3. A child with a null label therefore leaves a gap instead of
        // shifting the later ones.
        if (this.item != null && this.item.extra.equals("FOLDER")) {
            if (folderApps != null) {
                for (int i = 0; i < folderApps.size(); i++) {
                    if (folderApps.get(i).label != null) {
                        if (i == 4) break;
                        if (i == 0) {
                            this.angle = 1.25 * Math.PI;
                            drawMiniIcon(canvas, primaryIcon);
                        } else if (i == 1) {
                            this.angle = 0.75 * Math.PI;
                            drawMiniIcon(canvas, secondIcon);
                        } else if (i == 2) {
                            this.angle = -0.25 * Math.PI;
                            drawMiniIcon(canvas, thirdIcon);
                        } else if (i == 3) {
                            this.angle = 0.25 * Math.PI;
                            drawMiniIcon(canvas, fourthIcon);
                        }
                    }
                }
            }
        } else if (primaryIcon != null) {
            // A non-folder icon fills a square of side iconInset centred on the view; for example,
            // 72 with centre 60 gives bounds from 24 to 96 on both axes.
            this.primaryIcon.setBounds(centerX - (this.iconInset / 2), centerY - (this.iconInset / 2), centerX + (this.iconInset / 2), centerY + (this.iconInset / 2));
            this.primaryIcon.draw(canvas);
        }
        IconParams iconParams = this.settings;
        if (iconParams.showLabel && this.label != null) {
            // Text attributes are set on every label draw, because init leaves textPaint
            // unconfigured. This also undoes the smaller badge size left from the previous frame.
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, iconParams.textSize));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStrokeWidth(5.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            this.path.moveTo(0.0f, this.labelY);
            this.path.lineTo(this.settings.width, this.labelY);
            // The ellipsized text replaces label, so later frames start from the shortened text
            // until setTitle supplies the full text again.
            this.label = (String) TextUtils.ellipsize(this.label, this.textPaint, this.settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.label, this.path, 0.0f, 0.0f, this.textPaint);
        }
        // Badge trace for width 120 and badgeSize 18: the circle is centred at (102, 18) with
        // radius 18, and the text path runs from x 84 to 129 at y 24.3.
        if (this.badgeCount != 0) {
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((this.badgeX + this.innerWidth) - (this.badgeSize / 2.0f), (this.badgeY + (this.badgeSize / 2.0f)), this.badgeSize, this.paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, this.settings.textSize));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStrokeWidth(5.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // The badge text ends up with a 9-based density-scaled size. That size is left on
            // textPaint, and the label branch sets its own size again on the next frame.
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.path.reset();
            this.path.moveTo((this.badgeX + this.innerWidth) - (this.badgeSize * 1.5f), (this.badgeY + (this.badgeSize * 0.85f)));
            this.path.lineTo((this.badgeX + this.innerWidth) + this.badgeSize, (this.badgeY + (this.badgeSize * 0.85f)));
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, this.settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, this.path, -5.0f, 0.0f, this.textPaint);
        }
    }
}
