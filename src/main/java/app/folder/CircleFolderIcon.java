/*
 * Draws a round launcher icon: a theme-coloured disc ringed by eight smaller dots, then either up
 * to four child icons placed on the diagonals (when the entry's extra is "FOLDER") or one centred
 * app icon, followed by an optional label and a red count badge. The constructor and bind run
 * applyLayout, which derives every size from profile.width and loads drawables into the four
 * corner fields. onDraw only reads those fields. Drawables come from LauncherState.drawableCache
 * by composite key, falling back to LauncherUtils.loadAppIcon. The angle field is shared state:
 * onDraw must set it before each drawIcon call, because drawIcon places the icon from it.
 */
package app.folder;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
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
import app.wallpaper.WaveMath;

public final class CircleFolderIcon extends BaseIconView {
    public final Context context;
    public List<ListEntry> items;
    public ListEntry item;
    public int previewSize, centerX, centerY;
    public int dotRadius, orbitRadius;
    public float dotCenterX, labelY;
    public final Paint circlePaint;
    /**
     * Slots for children 0 to 3; for a non-folder entry topLeftIcon alone holds the app icon, and
     * it is also the slot setIcon replaces.
     */
    public Drawable topLeftIcon, topRightIcon, bottomLeftIcon, bottomRightIcon;
    public int badgeCount = 0;
    public int previewLeft, previewTop, badgeSize;
    public TextPaint textPaint;
    public final Path path;
    public int miniRadius;
    public int miniIconSize, iconSize;
    public String label;
    public IconParams profile;
    /**
     * Radians; rewritten for each dot and each child icon during onDraw, so its value between
     * frames is whatever the last step left.
     */
    public double angle = 0;
    public CircleFolderIcon(Context context, ListEntry item, IconParams profile) {
        super(context);
        this.context = context;
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.profile = profile;
        this.item = item;
        // applyLayout reads the context field, so the assignment above must come first.
        applyLayout(item, profile);
    }

    @Override
    public final void setIcon(Drawable icon) {
        // For a folder, the next applyLayout or setItems reloads this slot from child 0 and
        // replaces this drawable.
        topLeftIcon = icon;
        this.invalidate();
    }
    @Override
    public final void setTypeface(Typeface typeface) {}
    @Override
    public final void setTitle(String title) {
        label = title;
        this.invalidate();
    }
    @Override
    public final void setItems(List<ListEntry> items) {
        // A null list is ignored, keeping the previous children and their drawables.
        if (items != null) {
            this.items = items;
            loadItemIcons(context);
            this.invalidate();
        }
    }
    @Override
    public final boolean isBadgeEnabled() {

        // item.extra must be non-null here, or equals throws.
        if (item != null && item.extra.equals("FOLDER")) {
            if (items != null) {
                // A folder counts only when every slot used by its first four children is loaded;
                // for example, three children with only two drawables gives false, and an empty or
                // null child list falls through to false.
                if (items.size() >=4) {
                    return topLeftIcon != null && topRightIcon != null && bottomLeftIcon != null && bottomRightIcon != null;
                } else if (items.size() == 3) {
                    return topLeftIcon != null && topRightIcon != null && bottomLeftIcon != null ;
                } else if (items.size() == 2) {
                    return topLeftIcon != null && topRightIcon != null;
                } else if (items.size() == 1) {
                    return topLeftIcon != null;
                }
            }
        } else {

            return  topLeftIcon != null;
        }
        return false;
    }
    @Override
    public final void setIconBadgeCount(int count) {
        // Any non-zero count, negative included, makes onDraw draw the badge.
        this.badgeCount = count;
        this.invalidate();
    }
    @Override
    public final void bind(IconParams profile, ListEntry item) {
        this.profile = profile;
        this.item = item;
        LauncherUtils.setIconTags(this, item.label, item.tag,item.name, item.index,item.extra,item.group,item.children,profile);
        applyLayout(item, profile);
        this.invalidate();
    }
    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }
    /**
     * The cache is queried twice with the same key; a miss or null cache falls back to loading by
     * the entry's name and tag.
     */
    public final Drawable loadIcon(Context context, ListEntry entry) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(entry.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, entry.name, entry.tag,null,null);
        }
    }
    public final void applyLayout(ListEntry entry, IconParams profile) {
        // Shadows the iconSize field, which is set further down to a percentage of this width.
        final int iconSize = profile.width;

        this.centerX = iconSize / 2;
        this.centerY = iconSize / 2;
        // Radius of the central circle; the surrounding dots use half of it
        this.dotRadius = (iconSize/2)-((iconSize/60)*7);
        // Distance of the surrounding dots from the centre
        this.orbitRadius = (iconSize*3/10);
        // Badge size; the preview area is inset by it
        this.badgeSize = AngleMath.scaledPercent(profile.widthPercent, iconSize, 100, 15, 100);

        // With width 120 and a badgeSize of 18, previewSize is 102 and previewLeft is 60 - 51 = 9.
        this.previewSize = iconSize - badgeSize;
        this.previewLeft = centerX - previewSize / 2;
        this.previewTop = centerY - previewSize / 2;

        // For example, width 120 with iconPercent 50 gives 60.
        this.iconSize=  iconSize * profile.iconPercent/100;
        // Label position below icon
        this.labelY = iconSize * 1.25f;
        // A fresh paint on each layout also discards the smaller size left by the badge code.
        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, profile.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        if(entry != null){
            // A folder whose children list is null keeps the previous miniRadius, miniIconSize and
            // drawables.
            if (entry.extra.equals("FOLDER")) {
                this.items = entry.children;
                if (items != null) {

                    // Example: previewSize 100 and heightPercent 80 give 80, so miniRadius 24 and
                    // miniIconSize 30.
                    this.miniRadius = (this.previewSize*profile.heightPercent/100) *  30 / 100;
                    this.miniIconSize = (this.previewSize*profile.heightPercent/100) * 38 / 100;

                    loadItemIcons(context);
                }

            }else{
                topLeftIcon  = loadIcon(context,entry);
            }
        }

    }


    public final void drawIcon(Canvas canvas,Drawable icon) {
        if(icon != null){

            // ix and iy come from the shared angle, miniRadius and the centre. The drawable is
            // then placed with its left and top half a miniIconSize before that point.
            final int ix =(int) ViewUtils2.shiftedCosine(angle, miniRadius, miniRadius, centerX, centerX);
            final int iy =(int) WaveMath.sinScaleOffsetRad(angle, miniRadius, miniRadius, centerY, centerY);

            ViewUtils.drawDrawable(miniIconSize, 2, iy, icon, ix-miniIconSize/2, iy-miniIconSize/2,ix+(miniIconSize/2),canvas);

        }
    }

    public final void loadItemIcons(Context context) {

        // items must be non-null. Only children at indices 0 to 3 with a non-null label are
        // loaded, and a child with a null label leaves its slot unchanged.
        for (int i = 0; i < items.size(); i++) {
            boolean hasItem = items.get(i).label != null;
                if (hasItem) {
                    if(i == 4){
                        break;
                    }else{
                        if(i == 0){
                            topLeftIcon = loadIcon(context,items.get(i));

                        }else if (i ==1) {
                            topRightIcon =  loadIcon(context,items.get(i));

                        }else if (i==2) {
                            bottomLeftIcon = loadIcon(context,items.get(i));

                        }else if (i==3) {
                            bottomRightIcon = loadIcon(context,items.get(i));
                        }
                    }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge step leaves circlePaint red, so style and theme colour are set again at the
        // start of every frame.
        circlePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),profile.themeColor, circlePaint);


        // Dots at 45° increments around the circle
        canvas.drawCircle(centerX, centerY, dotRadius, circlePaint);

        // Eight dots at 0, 45 … 315 degrees, each half the disc's radius; with width 120 they have
        // radius 23 and sit 36 from the centre.
        for (int deg = 0; deg < 360 ; deg += 45) {

            angle = ViewStyler.degreesToRadians(deg, deg, deg, deg, Math.PI,180);

            dotCenterX = (float) GeometryHelper.cosOffset(angle,orbitRadius,orbitRadius,orbitRadius,orbitRadius,centerX,centerX,centerX,centerX);
            float dotCenterY = (float) AngleMath.sinScaled(angle,orbitRadius,orbitRadius,orbitRadius,orbitRadius,centerY,centerY,centerY,centerY);
            canvas.drawCircle(dotCenterX, dotCenterY, dotRadius/2f, circlePaint);

        }


        // Set for every folder, even one with no children, so the single centred icon below is
        // drawn only for non-folder entries.
        boolean needExtra = false;
        if(item != null){
            if (item.extra.equals("FOLDER")) {
                needExtra = true;
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        boolean hasItem = items.get(i).label != null;
                        if (hasItem) {
                            if (i == 4) {
                                break;
                            } else {
                                if (i == 0) {
                                     // The four children use the diagonals 5π/4, 3π/4, -π/4 and
                                     // π/4, at distance miniRadius from the centre.
                                     angle = Math.PI*5/4;
                                    drawIcon(canvas,topLeftIcon);

                                }else if (i ==1) {
                                     angle = Math.PI*3/4;
                                    drawIcon(canvas,topRightIcon);

                                } else if (i==2) {
                                     angle = -Math.PI/4;
                                    drawIcon(canvas,bottomLeftIcon);

                                }else if (i==3) {
                                     angle  = Math.PI/4;
                                    drawIcon(canvas,bottomRightIcon);
                                }
                            }
                        }
                    }
                }

            }
        }

        if(!needExtra){
            // Centred square of side iconSize; the halves are truncated, so an odd size loses one
            // pixel on the right and bottom.
            if (topLeftIcon != null) {
                topLeftIcon.setBounds(
                        (centerX - (iconSize / 2)),
                        (centerY - (iconSize / 2)),
                        (centerX + (iconSize / 2)),
                        (centerY + (iconSize / 2)));
                topLeftIcon.draw(canvas);
            }

        }

        if ( profile.showLabel  && label != null) {


            // A horizontal path across the full width; with centre alignment, the text is centred
            // at width/2 on labelY.
            path.reset();
            path.moveTo(0f, labelY);
            path.lineTo(profile.width  , labelY);

            // ellipsize if still too long
            CharSequence fitted = TextUtils.ellipsize(
                    label, textPaint, profile.width , TextUtils.TruncateAt.END);
            // The shortened text replaces the label field, so later frames start from it.
            label = (String) fitted;


            canvas.drawTextOnPath(label, path, 0f, 0f, textPaint);

        }

        // Badge
        if (badgeCount != 0) {
            circlePaint.setColor(Color.RED);
            circlePaint.setStyle(Paint.Style.FILL);
            // Centred half a badge in from the preview's top-right corner, with radius equal to
            // the full badgeSize.
            canvas.drawCircle((previewLeft+ previewSize) - badgeSize/2f,previewTop+badgeSize/2f, badgeSize, circlePaint);


            // Badge digits use a 9-unit scaled size, restored after drawing from profile.textSize.
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context,9,0));
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, previewTop, path, previewLeft+ previewSize -(badgeSize*1.5f));
            AngleMath.lineToOffset(badgeSize, 0.85f, previewTop, path, previewLeft+ previewSize + badgeSize);


            CharSequence fitted = TextUtils.ellipsize(
                    String.valueOf(badgeCount), textPaint, profile.width , TextUtils.TruncateAt.END);
            // The -5 shifts the digits back along the path.
            canvas.drawTextOnPath(fitted.toString(), path, -5, 0f, textPaint);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, profile.textSize));

        }
    }

}
