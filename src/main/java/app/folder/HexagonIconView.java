/*
 * Draws a launcher icon inside a hexagon: a white rounded outline, a fill in the theme colour,
 * then either one app icon or up to four folder previews, an optional label under the shape and a
 * count badge. Construction and bind both run init, which derives every size and position from
 * settings.width and loads drawables through loadIcon, preferring the shared LauncherState cache.
 * The setters only change one field and invalidate, so onDraw reads the current state on every
 * frame. The paint, path and textPaint are shared by all drawing steps, so each step resets the
 * path and sets the paint attributes it needs before use.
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

// Hexagon-shaped icon view that draws an app icon or a folder preview,
// with an optional label and badge
public final class HexagonIconView extends BaseIconView
{
    /**
     * Children of a folder item, where list indices 0 to 3 map to the four preview slots. Binding
     * a non-folder item leaves this list as it was, but onDraw ignores it for such items.
     */
    public List<ListEntry> folderApps;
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
     * Centre of the square drawing area, half of settings.width, set by init and used as the
     * origin of every shape.
     */
    public int centerX;
    public int centerY;
    /**
     * Side of each folder preview square in pixels; for innerWidth 102 and heightPercent 80 it is
     * 81 * 38 / 100 = 30.
     */
    public int miniIconSize;
    public final String themeColor;
    /**
     * Scratch angle that onDraw writes just before each drawMiniIcon call, which reads it to place
     * that preview.
     */
    public double angle;
    /**
     * Zero hides the badge; any other value, negative ones included, is drawn as text.
     */
    public int badgeCount;
    /**
     * Badge geometry from init. innerWidth is settings.width minus badgeSize and also sets the
     * size of the folder previews.
     */
    public int badgeX, badgeY, badgeSize, innerWidth;
    /**
     * Reused for the outline, the fill and the badge circle, so each step sets style, colour and
     * path effect before drawing.
     */
    public final Paint paint;
    /**
     * Shared by the hexagon, label and badge drawing; each of them resets it first.
     */
    public final Path path;
    public IconParams settings;
    public TextPaint textPaint;
    public ListEntry item;
    /**
     * Rounds the hexagon corners with a 15 px radius. It is applied only while the two hexagons
     * are drawn.
     */
    public CornerPathEffect cornerEffect;

    public int outerRadius, innerRadius;
    public int miniIconRadius;
    /**
     * Side of the square a non-folder icon fills: settings.width * iconPercent / 100, so width 120
     * and iconPercent 60 give 72.
     */
    public int iconInset;
    public int strokeWidth;
    public String label;
    /**
     * Baseline of the label path, 1.25 times settings.width, so 150 for width 120.
     */
    public float labelY;
    /**
     * Kept because init, setItems and the density scaling all need a Context after construction.
     */
    public final Context context;

    // Constructor for HexagonIconView
    public HexagonIconView(Context context, ListEntry item, IconParams settings)
    {
        super(context);
        this.angle = 0;
        this.badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // The context must be stored before init runs, because init passes this field to loadIcon
        // and to the text-size scaling.
        this.context = context;
        this.settings = settings;
        this.item = item;
        // The fill colour is fixed from the constructor's settings: themeColor is final, so bind
        // cannot change it.
        this.themeColor = settings.themeColor;
        init(item, settings);
    }

    public final Drawable loadIcon(Context context, ListEntry entry)
    {
        // Returns the cached drawable for entry.compositeKey() when the shared cache exists and
        // holds one; otherwise it loads the icon by name and tag. The loaded result is not stored
        // in the cache here, so every miss loads again.
        return LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null
                ? LauncherState.drawableCache.get(entry.compositeKey())
                : LauncherUtils.loadAppIcon(context, entry.name, entry.tag, null, null);
    }

    // Method to draw a hexagon
    public final void drawHexagon(Canvas canvas, float cx, float cy, float radius, Paint paint)
    {
        // Resetting discards whatever the label or badge step left in the shared path.
        this.path.reset();
        // Vertices start at -90 degrees and step by 60, giving angles of -90, -30, 30, 90, 150 and
        // 210 degrees. The helpers turn each angle, the radius and the centre into one coordinate.
        double angle = (0 * 60 - 90) * Math.PI / 180;
        double x = ViewUtils2.shiftedCosine(angle, radius, radius, cx, cx);
        double y = WaveMath.sinScaleOffsetRad(angle, radius, radius, cy, cy);
        this.path.moveTo((float) x, (float) y);

        for (int i = 1; i < 6; i++) {
            angle = (i * 60 - 90) * Math.PI / 180;
            x = ViewUtils2.shiftedCosine(angle, radius, radius, cx, cx);
            y = WaveMath.sinScaleOffsetRad(angle, radius, radius, cy, cy);
            this.path.lineTo((float) x, (float) y);
        }

        // Closing joins the last vertex to the first, so both the stroke and the fill cover a
        // whole shape.
        this.path.close();
        canvas.drawPath(this.path, paint);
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

        // A new corner effect and text paint are built on every call, so each bind starts from
        // fresh text settings.
        this.cornerEffect = new CornerPathEffect(15.0F);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // The size is density scaled from a base of 12 and settings.textSize. onDraw borrows this
        // paint for the badge and restores this size afterwards.
        this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, settings.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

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
    public int getIconBadgeCount()
    {
        return this.badgeCount;
    }

    // Method to set the icon drawable
    @Override
    public final void setIcon(Drawable icon)
    {
        this.primaryIcon = icon;
        invalidate();
    }

    // Method to set the icon typeface (not used in this class)
    @Override
    public final void setTypeface(Typeface typeface)
    {
        // Do nothing
    }

    // Method to set the icon title
    @Override
    public final void setTitle(String title)
    {
        this.label = title;
        invalidate();
    }

    // Method to set the folder items for the icon
    @Override
    public final void setItems(List<ListEntry> menuItems)
    {
        // A null list is ignored, so the current previews stay as they are.
        if (menuItems != null) {
            this.folderApps = menuItems;
            loadFolderIcons(context);
            invalidate();
        }
    }

    // Method to check whether all icons needed for drawing are loaded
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

    // Method to set the badge count
    @Override
    public final void setIconBadgeCount(int badgeCount)
    {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public final void bind(IconParams settings, ListEntry item)
    {
        this.settings = settings;
        this.item = item;
        // item must be non-null, since its fields are read for setIconTags before init runs.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, settings);
        // init re-derives every size from the new settings and reloads the drawables; invalidate
        // then asks for a redraw with them.
        init(item, settings);
        invalidate();
    }

    // Method to draw one icon of the folder preview at the current angle
    public final void drawMiniIcon(Canvas canvas, Drawable iconDrawable)
    {
        if (iconDrawable != null) {
            // The preview centre comes from this.angle, miniIconRadius and the view centre, so the
            // caller must set angle first. X uses the sine helper and Y the cosine helper, the
            // reverse of drawHexagon. A null drawable draws nothing, which leaves that slot empty.
            int iconX = (int) WaveMath.sinScaleOffsetRad(this.angle, this.miniIconRadius, this.miniIconRadius, this.centerX, this.centerX);
            int iconY = (int) ViewUtils2.shiftedCosine(this.angle, this.miniIconRadius, this.miniIconRadius, this.centerY, this.centerY);

            // Passes the edges of a miniIconSize square centred on (iconX, iconY): left and right
            // at iconX minus and plus half the size, and top at iconY minus half.
            ViewUtils.drawDrawable(miniIconSize, 2, iconY, iconDrawable, iconX - (miniIconSize / 2), iconY - (miniIconSize / 2), iconX + (miniIconSize / 2), canvas);
        }
    }

    public final void loadFolderIcons(Context context)
    {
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
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Trace for borderWidth 5 and centerX 60: strokeWidth 7, outerRadius 57 and innerRadius
        // 53. The stroke is centred on the outer path, so the outline band runs from 53.5 to 60.5
        // and the filled hexagon of radius 53 sits just inside it.
        this.strokeWidth = 3 * this.settings.borderWidth / 2;
        this.outerRadius = this.centerX - this.strokeWidth / 2;
        this.innerRadius = this.centerX - this.strokeWidth;

        this.paint.setPathEffect(this.cornerEffect);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        // The outline is always white; only the fill follows themeColor.
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        drawHexagon(canvas, this.centerX, this.centerY, this.outerRadius, this.paint);

        this.paint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException unless "#" plus themeColor forms a valid
        // colour string.
        this.paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.themeColor).toString()));

        drawHexagon(canvas, this.centerX, this.centerY, this.innerRadius, this.paint);

        // The corner effect is removed so that the badge circle, drawn later with this paint, does
        // not use it.
        this.paint.setPathEffect(null);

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

        // The label is drawn along a horizontal path at labelY that spans the view width, and the
        // paint's centre alignment centres it.
        if (this.settings.showLabel && this.label != null) {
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
            paint.setColor(-65536);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((this.badgeX + this.innerWidth) - (this.badgeSize / 2.0f), (this.badgeY + (this.badgeSize / 2.0f)), this.badgeSize, paint);
            // The label size is saved here and restored at the end, because the badge text briefly
            // uses a smaller size on the shared textPaint.
            float labelTextSize = this.textPaint.getTextSize();
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.path.reset();
            this.path.moveTo((this.badgeX + this.innerWidth) - (this.badgeSize * 1.5f), (this.badgeY + (this.badgeSize * 0.85f)));
            this.path.lineTo((this.badgeX + this.innerWidth) + this.badgeSize, (this.badgeY + (this.badgeSize * 0.85f)));
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, this.settings.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, this.path, -5.0f, 0.0f, this.textPaint);
            this.textPaint.setTextSize(labelTextSize);
        }
    }
}
