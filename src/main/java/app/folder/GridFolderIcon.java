/*
 * Draws a rectangular launcher tile: a theme-coloured rectangle, then either a folder's child
 * icons in a grid or one centred app icon, then a label and a count badge. Folders also get
 * translucent grid lines, chosen by profile.type. applyLayout derives the preview, badge and icon
 * sizes from the profile and loads the single app icon. Child icons are instead fetched through
 * loadIcon on every onDraw pass, with cache first and loadAppIcon as the fallback. The grid's
 * spacing depends on whether profile.width is one, two or four times the cellSize captured at
 * construction.
 */
package app.folder;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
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

/**
 * Rectangular folder or app icon: a background rectangle and optional grid lines chosen by
 * type. Child icons are laid out in rows, with a label and a count badge.
 */
public final class GridFolderIcon extends BaseIconView {
    public final Context context;
    public List<ListEntry> items;

    public ListEntry item;
    public int previewHeight, previewWidth, centerX, centerY;
    public float  labelY;
    public final Paint paint;
    public Drawable icon;
    public int badgeCount = 0;
    public int previewLeft, previewTop, badgeSize;
    public final Path path;
    public int miniIconSize,iconSize,cellSize;
    public String label;
    /**
     * Starts as the profile's typeface and is applied to textPaint only when the label is drawn.
     */
    public Typeface typeface;
    public TextPaint textPaint;
    public IconParams profile;



    public GridFolderIcon(Context context, ListEntry item, IconParams profile) {
        super(context);
        this.context = context;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.profile = profile;
        this.item = item;
        // Set only here; bind does not refresh it, so onDraw compares this original unit size with
        // the current profile.width.
        this.cellSize = profile.unitSize;
        this.typeface = profile.typeface;

        // applyLayout reads the context field, so it must already be assigned.
        applyLayout(item, profile);
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        this.invalidate();
    }



    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void setTitle(String title) {
        this.label = title;
        this.invalidate();
    }
    @Override
    public final void setItems(List<ListEntry> items) {
        // Child drawables are not loaded here; onDraw fetches them on each pass.
        if (items != null) {
            this.items = items;
            this.invalidate();
        }
    }

    @Override
    public final boolean isBadgeEnabled() {
        // For a folder, only one child with a non-null icon counts; two or more children, or no
        // list, give false. Other entries count whenever icon is set.
        if (item != null && item.extra.equals("FOLDER")) {
            if (items != null) {
                if (items.size() >= 4) {
                    return false;
                }else if (items.size() == 3) {
                    return false;
                }else if (items.size() == 2) {
                    return false;
                }else if (items.size() == 1) {
                    return icon != null;
                }
            }
        } else {

           return icon != null;
        }
        return false;
    }
    @Override
    public final void setIconBadgeCount(int count) {
        this.badgeCount = count;
        this.invalidate();
    }
    @Override
    public final void bind(IconParams profile, ListEntry item) {
        this.profile = profile;
        this.item = item;
        // The entry must be non-null; its fields are read before layout.
        LauncherUtils.setIconTags(this, item.label, item.tag,item.name, item.index,item.extra,item.group,item.children,profile);
        applyLayout(item, profile);

        this.invalidate();
    }
    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    public final Drawable loadIcon(Context context, ListEntry entry) {
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(entry.compositeKey()) != null) {
            return LauncherState.drawableCache.get(entry.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, entry.name, entry.tag,null,null);
        }
    }

    public final void applyLayout(ListEntry entry, IconParams profile) {
        final int iconWidth = profile.width;
        final int iconHeight = profile.height;
        this.centerX = iconWidth / 2;
        this.centerY = iconHeight /2;

        this.badgeSize = AngleMath.scaledPercent(profile.widthPercent, iconWidth, 100, 15, 100);
        // This replaces the scaled value above, so the effective badge size is one and a half
        // margins, rounded down: margin 8 gives 12, margin 5 gives 7.
        this.badgeSize = profile.margin * 1 + (profile.margin * 1)/2;
        this.previewWidth = iconWidth -badgeSize;
        this.previewHeight = iconWidth -badgeSize;

        // Uses the width-minus-badge sizes, which places the badge; the preview sizes are replaced
        // further down. Width 120 with margin 8 gives previewLeft 60 - 54 = 6.
        this.previewLeft = centerX- previewWidth/ 2;
        this.previewTop = centerY - previewHeight / 2;

        this.iconSize=  iconWidth * profile.iconPercent/100;
        // Label baseline near the bottom of the icon
        this.labelY = iconHeight * 94 / 100f;
        // The entry must be non-null, and its label replaces any earlier setTitle value.
        this.label = entry.label;
        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12,profile.textSize));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(5);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Final preview size as percentages of the profile; width 120 with widthPercent 90 gives
        // 108.
        previewWidth = (profile.width * profile.widthPercent/100);
        previewHeight = (profile.height * profile.heightPercent/100);
        if(entry.extra.equals("FOLDER")){
            this.items = entry.children;
            if (items != null) {

                previewWidth = (profile.width * profile.widthPercent/100);
                previewHeight = (profile.height * profile.heightPercent/100);

                // 34% of the unit size, for example 34 for 100; the two- and four-unit branches of
                // onDraw replace it with 42%.
                this.miniIconSize = cellSize * 34 / 100;
                int smallIconSize = cellSize * 30 / 100;
            }

        }else{
            // For a wide or square preview, the size comes from the full tile height, otherwise
            // from previewWidth. For example, 200x100 at 90% gives 180x90, so iconSize uses the
            // height of 100.
            if(this.previewHeight <= previewWidth){
                iconSize=  iconHeight * profile.iconPercent/100;
            }else{
                iconSize=  previewWidth * profile.iconPercent/100;
            }

            icon = loadIcon(context,entry);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the margin serves as both the border stroke width and the inset of the fill. For
        // example, margin 8 gives 4.
        int offset = profile.margin/2; // border inset
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(offset);
        paint.setColor(Color.parseColor("#00000000"));

        // The outline is drawn in a colour with zero alpha.
        canvas.drawRect(0, 0, 0+previewWidth,previewHeight, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),profile.themeColor,paint);

        // Inset by offset on the left and top and by offset on the right and bottom; preview 108
        // with offset 4 spans 4 to 104.
        canvas.drawRect(offset,offset,(0+previewWidth)+offset - offset*2, previewHeight+offset- offset*2, paint);


        if(item.extra.equals("FOLDER")) {
            // Grid lines span the full tile less the insets, not the preview.
            int widthCol = profile.width - offset * 2;
            int height = profile.height - offset * 2;
            int r = profile.unitSize/2;

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                paint.setColor(Color.parseColor("#80FFFFFF"));

            // Type 1 draws one vertical and one horizontal line at half a unit, for example at 50
            // for unitSize 100.
            if(profile.type ==1){

                canvas.drawLine(r, offset, r, (offset+height), paint);
                canvas.drawLine( offset,r, (offset+widthCol), r, paint);

            }
            // Square cells of a third of the inner width, with lines from one cell plus the inset
            // onward. Width 120 with margin 8 gives widthCol 112 and a cell of 37, so vertical
            // lines fall at 41 and 78.
            if(profile.type ==2){
                int cellWidth = widthCol/3;
                int cellHeight = cellWidth;
                int s = cellHeight+offset;
                for (int i = s; i < widthCol; i += cellWidth) {
                    canvas.drawLine(i, offset, i, (offset+height), paint);
                }

                for (int i = s; i < height; i += cellHeight) {
                    canvas.drawLine(offset,i,offset+widthCol,i, paint);
                }


            }
            if(profile.type ==3){

                // Same as type 2 with cells a sixth wide: widthCol 112 gives 18, so lines fall at
                // 22, 40, 58, 76 and 94. Any other type draws no lines.
                int cellWidth = widthCol/6;
                int cellHeight = cellWidth;
                int s = cellHeight+offset;
                for (int i = s; i < widthCol; i += cellWidth) {
                    canvas.drawLine(i, offset, i, (offset+height), paint);
                }

                for (int i = s; i < height; i += cellHeight) {
                    canvas.drawLine(offset,i, offset+widthCol,i, paint);
                }


            }
        }
        boolean needExtra = false;
        if(item != null){
            if (item.extra.equals("FOLDER")) {
                needExtra = true;

                if (items != null) {
                    // A one-unit tile places icons at a half-unit pitch, with the first box
                    // centred on the quarter point. cellSize 100 and miniIconSize 34 give boxes at
                    // 8 and 58 in each direction. The children fill row by row while they fit
                    // inside the preview.
                    if(this.cellSize == profile.width){
                        for (int i = 0; i < items.size(); i++) {
                            boolean hasItem = items.get(i).label != null;
                            if (hasItem) {
                                if (i == 4) {
                                    break;
                                } else {
                                    int top = (cellSize/4)-(miniIconSize/2);
                                    int index = 0;
                                    // index is shared across rows, so the rows continue through
                                    // the list and stop once every child is drawn.
                                    for (; top < previewHeight; top += cellSize / 2) {
                                        int left = (cellSize/4)-(miniIconSize/2);
                                        if (items.size() <= index) {
                                            break;
                                        }
                                        for (; left < previewWidth && items.size() > index; index++, left += cellSize / 2) {
                                            Drawable icon = loadIcon(context, items.get(index));
                                            // loadIcon must return a drawable for each child here;
                                            // there is no null check before setBounds.
                                            icon.setBounds(left, top, left + miniIconSize, top + miniIconSize);
                                            icon.draw(canvas);
                                        }
                                    }

                                }
                            }
                        }
                    }else if(cellSize*2 == profile.width) {
                        // A two-unit tile uses 42% icons, with the first box offset by a sixth of
                        // two units: cellSize 100 gives 42 and an offset of 33 - 21 = 12. The
                        // pitch comes from WaveMath.mulDivAdd with 2 and 3.
                        miniIconSize = (cellSize * 42) / 100;

                        for (int i = 0; i < items.size(); i++) {
                            boolean hasItem = items.get(i).label != null;
                            if (hasItem) {
                                if (i == 9) {
                                    break;
                                } else {
                                    int top = ((2 * cellSize) / 6) - (miniIconSize / 2);
                                    int index = 0;
                                    for (; top < previewHeight; top = WaveMath.mulDivAdd(cellSize, 2,3,top)) {
                                        int left = ((2 * cellSize) / 6) - (miniIconSize / 2);
                                        if (items.size() <= index) {
                                            break;
                                        }
                                        for (; left < previewWidth && items.size() > index; index++, left = WaveMath.mulDivAdd(cellSize, 2,3,left)) {
                                            Drawable icon = loadIcon(context, items.get(index));
                                            icon.setBounds(left, top, left + miniIconSize, top + miniIconSize);
                                            icon.draw(canvas);
                                        }
                                    }

                                }
                            }
                        }
                    }else if(cellSize*4 == profile.width) {
                        // A four-unit tile starts at a twelfth of four units, 33 - 21 = 12 for
                        // cellSize 100, and steps with WaveMath.mulDivAdd using 4 and 6. A width
                        // matching none of the three cases draws no children.
                        miniIconSize = (cellSize * 42) / 100;

                        for (int i = 0; i < items.size(); i++) {
                            boolean hasItem = items.get(i).label != null;
                            if (hasItem) {

                                if (i == 18) {
                                    break;
                                } else {
                                    int top = ((4 * cellSize) / 12) - (miniIconSize / 2);
                                    int index = 0;
                                    for (; top < previewHeight; top = WaveMath.mulDivAdd(cellSize, 4,6,top)) {
                                        int left = ((4 * cellSize) / 12) - (miniIconSize / 2);
                                        if (items.size() <= index) {
                                            break;
                                        }
                                        for (; left < previewWidth && items.size() > index; index++, left = WaveMath.mulDivAdd(cellSize, 4,6,left)) {
                                            Drawable icon = loadIcon(context, items.get(index));
                                            icon.setBounds(left, top, left + miniIconSize, top + miniIconSize);
                                            icon.draw(canvas);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
        }

        // Folders never reach this, so a folder shows no centred icon even when no grid branch
        // matched.
        if(!needExtra){
        if (this.icon != null) {
            this.icon.setBounds(
                    (centerX - (iconSize / 2)),
                    ( centerY - (iconSize / 2)),
                    (centerX + (iconSize / 2)),
                    ( centerY + (iconSize / 2)));
            this.icon.draw(canvas);
        }

        }

        if ( profile.showLabel  && label != null) {
            path.reset();
            path.moveTo(0f, labelY);
            path.lineTo(profile.width, labelY);
            // setTypeface therefore takes effect at the next draw.
            textPaint.setTypeface(typeface);
            // ellipsize to the icon width
            CharSequence fitted = TextUtils.ellipsize(label, textPaint, profile.width  , TextUtils.TruncateAt.END);
            // Ellipsized each frame to the tile width; unlike the label field, the shortened text
            // is not stored.
            canvas.drawTextOnPath((String) fitted, path, 0, 0, textPaint);
        }


        // Badge
        if (badgeCount != 0) {
            paint.setColor(Color.parseColor("#30ffffff"));
            paint.setStyle(Paint.Style.FILL);
            // Translucent white circle of radius badgeSize, centred two badge sizes left of the
            // preview's right edge and one below its top. previewLeft 6, previewWidth 108 and
            // badgeSize 12 put the centre at x 90.
            canvas.drawCircle((previewLeft + previewWidth) - badgeSize*2, previewTop+badgeSize, badgeSize, paint);


            // The label's text size is saved so the smaller badge size does not carry into later
            // label draws.
            float labelTextSize = textPaint.getTextSize();
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context,9,0));
            path.reset();
            WaveMath.moveToRatio(badgeSize, 1.35f, previewTop, path, previewLeft+ previewWidth -(badgeSize*4f));
            ViewUtils2.lineToQuotientSum(badgeSize, 1.35f, previewTop, path, previewLeft+ previewWidth);
            canvas.drawTextOnPath(String.valueOf(badgeCount), path, 0, 0, textPaint);
            textPaint.setTextSize(labelTextSize);

        }
    }




}
