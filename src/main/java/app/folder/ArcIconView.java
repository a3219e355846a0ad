/*
 * Draws a square launcher icon as a black disc inside a theme-coloured segmented ring. The middle
 * holds either one app icon or up to four folder sub-icons, with an optional label below the
 * square and a red count badge near the top-right. setup derives the geometry from
 * IconParams.width and loads drawables from LauncherState.drawableCache or through
 * LauncherUtils.loadAppIcon; the constructor and bind both run it before any onDraw. Each setter
 * stores its value and calls invalidate, so onDraw repaints from the stored fields. Folder mode
 * applies whenever info.extra equals "FOLDER", and setup, isBadgeEnabled and onDraw all make that
 * same check.
 */
package app.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.HashMap;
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

public final class ArcIconView extends BaseIconView {

	// drawing tools
	public final Paint paint;
	public final Path path;
	/**
	 * Kept because setup, setItems and onDraw need a Context but receive none as a parameter.
	 */
	public final Context context;

	// icon differences
	public Drawable firstIcon, secondIcon, thirdIcon, fourthIcon;
	public final String themeColor;
	/**
	 * onDraw replaces this with its ellipsized form, so a shortened label stays shortened until
	 * setTitle is called again.
	 */
	public String label;
	public List<ListEntry> folderItems;

	/**
	 * Any nonzero value, negatives included, makes onDraw paint the badge.
	 */
	public int badgeCount = 0;

	// params/styling
	public IconParams settings;
	public ListEntry info;

	public int centerX, centerY, innerSize;
	public int badgeX, badgeY, badgeSize, iconSize;
	public float textPathY;
	public TextPaint textPaint;
	/**
	 * Radians, written by onDraw just before each drawSubIcon call, which reads this field instead
	 * of taking a parameter.
	 */
	public double angle = 0;
	public int subIconRadius, subIconSize;
	public int strokeWidth;

	/**
	 * Reused for every ring in onDraw and reset with set() before each group, so drawing allocates
	 * no rectangles.
	 */
	public RectF arcBounds;

	public ArcIconView(Context context, ListEntry info, IconParams settings) {
		super(context);

		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.context = context;
		this.settings = settings;
		this.info = info;

		// themeColor comes only from the constructor's settings, so the ring colour keeps using it
		// even after bind() swaps in new settings.
		this.themeColor = settings.themeColor;

		// Runs last because setup reads the context field to scale text and load icons.
		setup(info, settings);
	}

	@Override
	public final void setIcon(Drawable drawable) {

		firstIcon = drawable;
		invalidate();
	}

	@Override
	public final void setTypeface(Typeface font) {
	}

	@Override
	public final void setTitle(String name) {

		label = name;
		invalidate();
	}

	@Override
	public final void setItems(List<ListEntry> items) {

		// A null list returns early with no reload and no invalidate, so the earlier items and
		// icons stay.
		if (null != items) {
			folderItems = items;
			loadFolderIcons(context);
		} else return;

		invalidate();
	}

	@Override
	public final boolean isBadgeEnabled() {

		// info.extra must be non-null here, because equals is called on it.
		if (info != null && info.extra.equals("FOLDER")) {
			if (folderItems != null) {

				// A folder with more than four items still needs only four icons, since only four
				// slots exist; an empty list gives false.
				if (folderItems.size() >= 4)
					if (firstIcon == null || secondIcon == null || thirdIcon == null || fourthIcon == null) return false;
					else return true;
				else if (folderItems.size() == 3)
					if (firstIcon == null || secondIcon == null || thirdIcon == null) return false;
					else return true;
				else if (folderItems.size() == 2)
					if (firstIcon == null || secondIcon == null) return false;
					else return true;
				else if (folderItems.size() == 1)
					if (firstIcon == null) return false;
					else return true;
				else return false;
			} else return false;
		} else if (firstIcon == null) return false;
		else return true;
	}

	@Override
	public int getIconBadgeCount() {
		return badgeCount;
	}

	@Override
	public final void setIconBadgeCount(int count) {

		badgeCount = count;
		invalidate();
	}

	@Override
	public final void bind(IconParams settings, ListEntry info) {

		this.settings = settings;
		this.info = info;

		// info is dereferenced before setup, so bind needs a non-null entry, unlike the
		// constructor.
		LauncherUtils.setIconTags(this, info.label, info.tag, info.name, info.index, info.extra, info.group, info.children, settings);

		// setup reloads icons for the new entry; slots the new entry does not fill keep their
		// earlier drawables.
		setup(info, settings);
		invalidate();
	}

	// loading icon for an entry
	public final Drawable loadIcon(
			Context context, ListEntry info) {

		HashMap<String, Drawable> drawableCache;

		Drawable icon;
		drawableCache = LauncherState.drawableCache;

		// try and load from cache
		if (drawableCache != null && drawableCache.get(info.compositeKey()) != null)
			icon = LauncherState.drawableCache.get(info.compositeKey());
		else // otherwise use call method to load in
			icon = LauncherUtils.loadAppIcon(context, info.name, info.tag, null, null);

		return icon;
	}

	public final void setup(ListEntry info, IconParams settings) {

		centerX = settings.width / 2;
		// Both centre coordinates come from width, so the drawing assumes a square area.
		centerY = settings.width / 2;
		// For example, width 200 gives a stroke of 4; any width under 50 gives 0.
		strokeWidth = settings.width / 50;

		arcBounds = new RectF();

		badgeSize = AngleMath.scaledPercent(settings.widthPercent, settings.width, 100, 15, 100);
		// For example, with width 200 and a badgeSize of 30, innerSize is 170 and badgeX and
		// badgeY are both 100 - 85 = 15.
		innerSize = settings.width - badgeSize;

		badgeX = centerX - innerSize / 2;
		badgeY = centerY - (settings.width - badgeSize) / 2;

		// Multiplying before dividing keeps precision: width 200 at iconPercent 60 gives 120.
		iconSize = settings.width * settings.iconPercent / 100;

		// Places the label baseline a quarter width below the square, at 250 for width 200.
		textPathY = (float) settings.width * 1.25f;

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12F, settings.textSize));
		textPaint.setColor(Color.WHITE);
		textPaint.setStrokeWidth(5f);
		textPaint.setTextAlign(Paint.Align.CENTER);

		if (info != null && info.extra.equals("FOLDER")) {

			folderItems = info.children;

			if (folderItems != null) {

				// innerSize 80 at heightPercent 100 gives subScale 80, radius 24 and sub-icon size
				// 30.
				int subScale = innerSize * settings.heightPercent / 100;
				subIconRadius = subScale * 30 / 100;
				subIconSize = subScale * 38 / 100;

				loadFolderIcons(context);
			}
		} else if (info != null) firstIcon = loadIcon(context, info);
	}

	public final void drawSubIcon(
			Canvas canvas, Drawable d) {

		if (d != null) {

			int tx = (int) ViewUtils2.shiftedCosine(angle, subIconRadius, subIconRadius, centerX, centerX);
			int ty = (int) WaveMath.sinScaleOffsetRad(angle, subIconRadius, subIconRadius, centerY, centerY);

			// The left, top and right edges passed lie half a sub-icon size from the computed
			// point.
			ViewUtils.drawDrawable(subIconSize, 2, ty, d, tx - subIconSize / 2, ty - subIconSize / 2, tx + subIconSize / 2, canvas);
		}
	}

	public final void loadFolderIcons(Context context) {

		// The index picks the slot. Items with a null label are skipped and leave their slot
		// unchanged, and nothing past index 3 is ever loaded.
		for (int i = 0; i < folderItems.size(); i++)
			if (folderItems.get(i).label != null) {
				if (i == 4) {
					break;
				} else if (i == 0) firstIcon = loadIcon(context, folderItems.get(i));
				else if (i == 1) secondIcon = loadIcon(context, folderItems.get(i));
				else if (i == 2) thirdIcon = loadIcon(context, folderItems.get(i));
				else if (i == 3) fourthIcon = loadIcon(context, folderItems.get(i));
			}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Setting the colour first each frame also clears the red left by the previous badge. A
		// FILL drawArc over 360 degrees paints a full disc inset two stroke widths.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		arcBounds.set(strokeWidth * 2, strokeWidth * 2, settings.width - strokeWidth * 2, settings.width - strokeWidth * 2);
		canvas.drawArc(arcBounds, 0, 360, false, paint);

		// Four 60-degree segments centred on 270, 0, 90 and 180 degrees, which are top, right,
		// bottom and left because Android angles run clockwise from three o'clock. The one-stroke
		// inset keeps the stroke inside the view.
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
		arcBounds.set(strokeWidth, strokeWidth, settings.width - strokeWidth, settings.width - strokeWidth);
		canvas.drawArc(arcBounds, 240, 60, false, paint);
		canvas.drawArc(arcBounds, -30, 60, false, paint);
		canvas.drawArc(arcBounds, 60, 60, false, paint);
		canvas.drawArc(arcBounds, 150, 60, false, paint);

		// Thin 80-degree arcs centred on 315, 45, 135 and 225 degrees span the diagonal gaps
		// between the main segments.
		paint.setStrokeWidth(strokeWidth / 5F);
		arcBounds.set(strokeWidth * 2, strokeWidth * 2, settings.width - strokeWidth * 2, settings.width - strokeWidth * 2);
		canvas.drawArc(arcBounds, 275, 80, false, paint);
		canvas.drawArc(arcBounds, 5, 80, false, paint);
		canvas.drawArc(arcBounds, 95, 80, false, paint);
		canvas.drawArc(arcBounds, 185, 80, false, paint);

		// Two-degree arcs at four times the stroke width make short ticks on the same four axis
		// points as the main segments.
		paint.setStrokeWidth(strokeWidth * 4);
		arcBounds.set(strokeWidth * 3, strokeWidth * 3, settings.width - strokeWidth * 3, settings.width - strokeWidth * 3);
		canvas.drawArc(arcBounds, 269, 2, false, paint);
		canvas.drawArc(arcBounds, -1, 2, false, paint);
		canvas.drawArc(arcBounds, 89, 2, false, paint);
		canvas.drawArc(arcBounds, 179, 2, false, paint);

		// Twenty-degree arcs further in, inset five stroke widths, again centred on the four axis
		// points.
		paint.setStrokeWidth(strokeWidth / 4F);
		arcBounds.set(strokeWidth * 5, strokeWidth * 5, settings.width - strokeWidth * 5, settings.width - strokeWidth * 5);
		canvas.drawArc(arcBounds, 260, 20, false, paint);
		canvas.drawArc(arcBounds, -10, 20, false, paint);
		canvas.drawArc(arcBounds, 80, 20, false, paint);
		canvas.drawArc(arcBounds, 170, 20, false, paint);

		if (info != null && info.extra.equals("FOLDER")) {
			if (folderItems != null) {

				// up to four sub-icons placed diagonally around the center
				for (int i = 0; i < folderItems.size(); i++)

					if (folderItems.get(i).label != null) {

						if (i == 4) {
							break;
						} else if (i == 0) {
							angle = 5 * Math.PI / 4;
							drawSubIcon(canvas, firstIcon);
						} else if (i == 1) {
							angle = 3 * Math.PI / 4;
							drawSubIcon(canvas, secondIcon);
						} else if (i == 2) {
							angle = -Math.PI / 4;
							drawSubIcon(canvas, thirdIcon);
						} else if (i == 3) {
							angle = Math.PI / 4;
							drawSubIcon(canvas, fourthIcon);
						}
					}
			}

		} else if (firstIcon != null) {

			firstIcon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
			firstIcon.draw(canvas);
		}

		if (settings.showLabel && label != null) {

			path.reset();
			path.moveTo(0F, textPathY);
			path.lineTo(settings.width, textPathY);

			// The text is cut to the view width in pixels with a trailing ellipsis.
			label = (String) TextUtils.ellipsize(label, textPaint, settings.width, TextUtils.TruncateAt.END);

			// With centre alignment the text sits at the midpoint of the path, which spans 0 to
			// width.
			canvas.drawTextOnPath(label, path, 0F, 0F, textPaint);
		}

		if (badgeCount != 0) {

			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);

			// With width 200 and badgeSize 30, the badge circle has its centre at (170, 30) and a
			// radius of 30.
			canvas.drawCircle(badgeX + innerSize - badgeSize / 2F, badgeY + badgeSize / 2F, badgeSize, paint);

			// The smaller badge size is undone after drawing, so the next label draw uses the
			// normal size.
			textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9F, 0));

			path.reset();
			ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, badgeX + innerSize - badgeSize * 1.5f);
			AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + innerSize + badgeSize);

			String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, settings.width, TextUtils.TruncateAt.END);

			// The negative horizontal offset starts the text 5 pixels back along the path.
			canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);

			textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12F, settings.textSize));
		}
	}
}
