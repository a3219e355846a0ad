/*
 * Draws a launcher icon inside a translucent dark disc. A plain entry shows one centred app icon.
 * An entry whose extra is "FOLDER" shows up to four child icons set around the centre at fixed
 * diagonal angles. applySettings derives every size and position from IconParams and fills the
 * four icon slots, from the shared drawable cache or else from the app itself. It must therefore
 * run, from the constructor or bind, before onDraw reads those fields. onDraw paints the disc, the
 * icons, an optional label below the icon and, when the count is non-zero, a red badge holding the
 * count.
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

import java.util.List;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class CircleFolderIconView extends BaseIconView {
    
    
    public final Context context;
    public IconParams iconConfig;
    public ListEntry item;

    public final Path path = new Path();
    /**
     * Slots for the first four folder children in list order; mainIcon also holds the single icon
     * of a plain entry.
     */
    public Drawable fourthIcon;
    public Drawable thirdIcon;
    public Drawable secondIcon;
    public Drawable mainIcon;

    /**
     * Children of a folder entry, read by loadFolderIcons, isBadgeEnabled and onDraw;
     * loadFolderIcons needs it non-null.
     */
    public List<ListEntry> folderItems;

    public int centerY;
    public int centerX;
    public int badgeY;
    public int badgeX;
    public int badgeSize;
    public int contentWidth;
    
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch value: onDraw sets it just before each drawSubIcon call, and drawSubIcon reads it to
     * place that icon.
     */
    public double angle = 0.0;
    public int iconSize;
    public float textY;
    public TextPaint textPaint;
    /**
     * Set by setTitle; each labelled draw replaces it with its ellipsized form.
     */
    public String label;
    public int badgeCount = 0;
    public int subIconOffset;
    public int subIconSize;

    public  CircleFolderIconView(Context context, ListEntry item, IconParams config) {
        super(context);
        this.context = context;
        this.iconConfig = config;
        this.item = item;
        applySettings(item, config);
    }

    @Override
    public final void setIcon(Drawable icon) {
        // For a folder this fills the first sub-icon slot, which loadFolderIcons may overwrite on
        // the next setItems or bind.
        mainIcon = icon;
        invalidate();
    }

    
    /**
     * Ignored; the label always uses the TextPaint built in applySettings.
     */
    @Override
    public final void setTypeface(Typeface tf) {
    }

    @Override
    public final void setTitle(String title) {
        label = title;
        invalidate();
    }

	@Override
	public final void setItems(List<ListEntry> items) {
		// A null list is ignored, so the previous children and icons stay in place.
		if (items != null) {
			folderItems = items;
            loadFolderIcons(context);
			invalidate();
		}
	}

	@Override
	public final boolean isBadgeEnabled() {
		// Returns true only once every icon the entry needs has loaded: one for a plain entry, or
		// one per child up to four for a folder. A folder with three children needs mainIcon,
		// secondIcon and thirdIcon. An empty or null child list gives false. item.extra must be
		// non-null here.
		if (item != null) {
			if (item.extra.equals("FOLDER")) {
				if (folderItems != null) {
					if (folderItems.size() >= 4) {
						if (mainIcon == null || secondIcon == null || thirdIcon == null || fourthIcon == null ) return false;
					} else if (folderItems.size() == 3) {
						if (mainIcon == null || secondIcon == null || thirdIcon == null) return false;
					} else if (folderItems.size() == 2) {
						if (mainIcon == null || secondIcon == null) return false;
					} else if (folderItems.size() == 1) {
						if (mainIcon == null ) return false;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (mainIcon == null) return false;
			}
		} else {
			if (mainIcon == null) return false;
		}
		return true;
	}

	@Override
	public final void setIconBadgeCount(int n) {
		badgeCount = n;
		invalidate();
	}

	@Override
	public int getIconBadgeCount() {
		return badgeCount;
	}

    @Override
    public final void bind(IconParams config, ListEntry item) {
        this.iconConfig = config;
        this.item = item;
        
        // Tags come from the new entry before applySettings rebuilds the layout and reloads icons.
        LauncherUtils.setIconTags(this, item.label, item.tag, item.name, item.index, item.extra, item.group, item.children, config);
        applySettings(item, config);
        invalidate();
    }

    public final Drawable loadIcon(Context context, ListEntry item) {
        // Looks up the cache by compositeKey; on a miss it loads from the entry's name and tag,
        // and nothing here writes the result back to the cache.
        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(item.compositeKey()) != null) {
            return LauncherState.drawableCache.get(item.compositeKey());
        } else {
            return LauncherUtils.loadAppIcon(context, item.name, item.tag, null, null);
        }
    }

    public final void applySettings(ListEntry item, IconParams config) {
        // Both centre coordinates come from width, so the icon is laid out as a width-by-width
        // square.
        centerX = config.width / 2;
        centerY = config.width / 2;

        badgeSize = AngleMath.scaledPercent(config.widthPercent, config.width, 100, 15, 100);
        contentWidth = config.width - badgeSize;
        // badgeX and badgeY both come to about badgeSize / 2: width 120 with badgeSize 18 gives
        // contentWidth 102 and 60 - 51 = 9.
        badgeX = centerX - (contentWidth / 2);
        badgeY = centerY - ((config.width - badgeSize) / 2);
        // Side of the plain icon, e.g. width 120 at iconPercent 70 gives 84.
        iconSize = config.width * config.iconPercent / 100;
        // Label baseline sits a quarter width below the icon square, e.g. 150 for width 120.
        textY = 1.25f * config.width;
        // A fresh TextPaint on each call drops any text size left over from an earlier binding.
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0f, config.textSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // When a folder has no child list, subIconOffset and subIconSize keep their earlier
        // values.
        if (item != null && item.extra.equals("FOLDER")) {
            folderItems = item.children;
            if (folderItems != null) {
                // Integer percentages truncate. contentWidth 102 with heightPercent 80 gives 81, so
                // sub-icons orbit 24 from the centre and are 30 wide.
                int folderContentSize = contentWidth * config.heightPercent / 100;
                subIconOffset = folderContentSize * 30 / 100;
                subIconSize = folderContentSize * 38 / 100;
                loadFolderIcons(context);
            }
        } else {
            if (item != null) {
                mainIcon = loadIcon(context, item);
            }
        }
    }

    // Draws a folder sub-icon around the center at the current angle.
    public final void drawSubIcon(Canvas canvas, Drawable iconDrawable) {
        if (iconDrawable != null) {
            // Centre of the sub-icon from angle, orbit radius subIconOffset and the view centre,
            // truncated to whole pixels.
            int iconCenterX = (int) ViewUtils2.shiftedCosine(angle, subIconOffset, subIconOffset, centerX, centerX);
            int iconCenterY = (int) WaveMath.sinScaleOffsetRad(angle, subIconOffset, subIconOffset, centerY, centerY);
            // The bounds span half of subIconSize on each side of the computed centre.
            ViewUtils.drawDrawable(subIconSize, 2, iconCenterY, iconDrawable, iconCenterX - (subIconSize / 2), iconCenterY - (subIconSize / 2), (subIconSize / 2) + iconCenterX, canvas);
        }
    }

    public final void loadFolderIcons(Context context) {
        // Slot i takes child i. The loop returns at index 4 only if that child has a label; later
        // indices match no branch in any case. A child with a null label leaves its slot unloaded.
        for (int i = 0; i < folderItems.size(); i++) {
            if (folderItems.get(i).label != null) {
                if (i == 4) {
                    return;
                }
                else if (i == 0) {
                    mainIcon = loadIcon(context, folderItems.get(i));
                }
                else if (i == 1) {
                    secondIcon = loadIcon(context, folderItems.get(i));
                }
                else if (i == 2) {
                    thirdIcon = loadIcon(context, folderItems.get(i));
                }
                else if (i == 3) {
                    fourthIcon = loadIcon(context, folderItems.get(i));
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#40000000"));

        // A disc of radius centerX fills the width square and serves as the background for both
        // folder and plain icons.
        canvas.drawCircle(centerX, centerY, centerX, paint);

        if (item != null && item.extra.equals("FOLDER")) {
		if (folderItems != null) {
			// Angles in radians for the first four folder items.
			for (int i = 0; i < folderItems.size(); i++) {
                if (folderItems.get(i).label != null) {
                    if (i == 4) {
                        break;
                    }
                    else if (i == 0) {
                        // The angles are 5π/4, 3π/4, -π/4 and π/4, all on diagonals, so each child
                        // gets its own position. A child with a null label leaves its position
                        // empty rather than shifting the next child.
                        angle = 3.9269908169872414;
                        drawSubIcon(canvas, mainIcon);
                    } else if (i == 1) {
                        angle = 2.356194490192345;
                        drawSubIcon(canvas, secondIcon);
                    } else if (i == 2) {
                        angle = -0.7853981633974483;
                        drawSubIcon(canvas, thirdIcon);
                    } else if (i == 3) {
                        angle = 0.7853981633974483;
                        drawSubIcon(canvas, fourthIcon);
                    }
                }
            }
            }
		} else {
			if (mainIcon != null) {
				// Draws an iconSize square centred in the view; an odd iconSize loses a pixel to
				// integer halving.
				mainIcon.setBounds(
				centerX - iconSize / 2, 
				centerY - iconSize / 2, 
				centerX + iconSize / 2, 
				centerY + iconSize / 2
				);
				mainIcon.draw(canvas);
			}
		}
        
        if (iconConfig.showLabel) {
			if (label != null) {
				path.reset();
				path.moveTo(0, textY);
				path.lineTo(iconConfig.width, textY);
                // Ellipsizes to the view width and stores the result back into label, so later
                // draws start from the shortened text.
                label = (String) TextUtils.ellipsize(label, textPaint, iconConfig.width, TextUtils.TruncateAt.END);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
            }
        }

        // The badge shows for any non-zero count, including negative ones.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // With the figures above, the disc is centred at (102, 18) with radius 18, the
            // top-right of the content area.
            canvas.drawCircle(badgeX + contentWidth - (badgeSize / 2f), badgeY + (badgeSize / 2f), badgeSize, paint);
            // Saves the label size and restores it after the smaller badge number is drawn;
            // without the restore the next label would draw at badge size.
            float labelTextSize = textPaint.getTextSize();
            float badgeTextSize = LauncherUtils.computeDensityScaled(context, 9.0f, 0.0f);
            textPaint.setTextSize(badgeTextSize);
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth - (1.5f * badgeSize));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth + badgeSize);
            String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, iconConfig.width, TextUtils.TruncateAt.END);
            float textOffset = -5f;
            canvas.drawTextOnPath(badgeText, path, textOffset, 0, textPaint);
            textPaint.setTextSize(labelTextSize);
        }
    }
}
