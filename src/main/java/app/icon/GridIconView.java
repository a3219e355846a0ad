/*
 * Draws a launcher icon as layered rounded panels in the theme color with white line strokes
 * across them, then an optional centered drawable, an optional label and a red count badge. The
 * constructor fixes the center, badge, icon and text geometry from the IconParams width and
 * percentages. It also builds two corner-rounding effects scaled by a width unit. The setters
 * store a value, writing text style and theme color into the IconParams, and call invalidate().
 * onDraw reuses one Paint, one TextPaint and one Path across all layers, changing style, effect
 * and color between them in a fixed order.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class GridIconView extends IconView {
	public final Context context;
	public final IconParams style;
	public String color;
	public final String layoutType;

	/**
	 * Refreshed from style.width on every draw. The center, badge and text positions stay as the
	 * constructor computed them.
	 */
	public int width;
	public int height;

	public final int badgeSize;
	public final int badgeLeft;
	public final int badgeTop;

	public final int centerX;
	public final int centerY;
	public final int contentWidth;
	public final int iconSize;
	public final float textEndX;
	public final float textStartX;
	public final float textY;

	public final Paint paint;
	public final Path path;
	public final TextPaint textPaint;

	public final CornerPathEffect smallCornerEffect;
	public final int unit;
	public final CornerPathEffect cornerEffect;

	public String label;
	public Drawable icon;
	public int badgeCount;

	public GridIconView(Context context, IconParams params, String layoutType, float end) {
		super(context);
		this.badgeCount = 0;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.context = context;
		this.style = params;
		this.layoutType = layoutType;
		
		width = params.width;
		height = params.width;
		centerX = width / 2;
		centerY = height / 2;

		color = params.themeColor;
		Log.d("themecolor-", color);

		badgeSize =  AngleMath.scaledPercent(params.widthPercent, params.width, 100, 15, 100);
		contentWidth = params.width - badgeSize;
		int contentHeight = params.width * params.heightPercent / 100;
		
		badgeLeft = centerX - contentWidth / 2;
		badgeTop = centerY - contentHeight / 2;
		// Scale step for insets, corner radii and line width. Width 120 gives 2, so the corner
		// radii are 50 and 20; below width 60 it is 0 and all insets and rounding disappear.
		unit = params.width / 60;
		cornerEffect = new CornerPathEffect(unit*25);
		smallCornerEffect = new CornerPathEffect(unit*10);
		iconSize = params.width * params.iconPercent / 100;

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"),params.textColor,textPaint, 5.0F);
		textPaint.setTextAlign(Align.CENTER);

		if(layoutType.equals("GRID_TYPE")){
			textY = params.width*1.25F;
			textStartX = 0F;
			textEndX = params.width;
		}else{
			textY = (60 * contentHeight/100F);
			textStartX = badgeLeft * 3 + contentWidth;
			textEndX = end;
			textPaint.setTextAlign(Align.LEFT);
		}
	}

	@Override
	public final void setLabel(String newLabel) {
		this.label = newLabel;
		invalidate();
	}

	@Override
	public final void setTextStyle(int textStyle, Typeface typeface) {
		this.style.textSize = textStyle;
		this.style.typeface = typeface;
		invalidate();
	}

	@Override
	public final void setBadgeCount(int count) {
		this.badgeCount = count;
		invalidate();
	}

	@Override
	public final void setThemeColor(String color) {
		this.color = color;
		style.themeColor = color;
		invalidate();
	}

	@Override
	public final void setIcon(Drawable drawable) {
		this.icon = drawable;
		invalidate();
	}


	@Override
	public int getIconBadgeCount() {
		return 0;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = style.width;
		height = style.width;
		paint.setStyle(Style.FILL);
		// The large rounding applies to the three background rectangles. It is swapped for the
		// smaller one before the line pattern and cleared before the icon and badge.
		paint.setPathEffect(cornerEffect);
		paint.setStrokeWidth(5.0F);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
		// Three rectangles are stacked: the full square in the theme color, a translucent white
		// panel inset by 3 units, then a theme-colored panel spanning 5% to 95% of the width and
		// inset 5 units vertically. At width 120 the last two share x 6..114, so the white shows
		// only as 4 px bands above and below the inner panel.
		canvas.drawRect(0.0F, 0.0F, (float) width, (float) height, paint);
		paint.setColor(Color.parseColor("#33FFFFFF"));
		canvas.drawRect((float) (unit * 3), (float) (unit * 3), (float) (width - unit * 3), (float) (height - unit * 3), paint);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

		canvas.drawRect((width * 5) / 100F, (float) (unit * 5), (width * 95) / 100F, (float) (height  - unit * 5), paint);
		// Float division keeps a thin line: unit 2 gives a stroke of about 0.67 px.
		paint.setStrokeWidth((float) unit / 3);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setPathEffect(smallCornerEffect);

		// Rows start at 35% of the height and step by 16% up to 67%; at height 100 they fall at
		// 35, 51 and 67.
		for (float y = ((height * 35) / 100F); y <= ((height * 67) / 100F); y += (height * 16) / 100F) {
			path.reset();
			// Each row starts at 5% of the width, the inner panel's left edge. Three helper calls
			// extend it to 35%, 65% and 95% of the width, and the small rounding softens each
			// joint.
			path.moveTo((float)(width*5)/100, y);

			ViewUtils2.lineToQuotientSum(height * 6, 100F, y, path, (float) (width * 35) / 100);
			ViewUtils2.lineToQuotientSum(height * 3, 100F, y, path, (float) (width * 65) / 100);
			ViewUtils2.lineToQuotientSum(height * 5, 100F, y, path, (float) (width * 95) / 100);
			canvas.drawPath(path, paint);
		}


		// Cleared so that later drawing with this Paint gets no corner rounding.
		paint.setPathEffect(null);

		int centerX;
		int centerY;
		int iconSize;
		int halfIconSize;
		if (icon != null) {
			centerX = this.centerX;
			iconSize = this.iconSize;
			halfIconSize = iconSize / 2;
			centerY = this.centerY;
			icon.setBounds(centerX - halfIconSize, centerY - halfIconSize, centerX + halfIconSize, centerY + halfIconSize);
			icon.draw(canvas);
		}

		if (style.showLabel && label != null) {
			textPaint.setTypeface(style.typeface);
			String scaleType;

			scaleType = layoutType;
			// Left alignment is set again because the badge step leaves the shared TextPaint
			// centered.
			if (scaleType.equals("LIST_TYPE")) {
				textPaint.setTextAlign(Align.LEFT);
				textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 15.0F, style.textSize));
			} else if (scaleType.equals("GRID_TYPE")) {
				textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, style.textSize));
			}

			path.reset();
			path.moveTo(textStartX, textY);
			path.lineTo(textEndX, textY);
			// The label is cut with an ellipsis to the path length, which in GRID_TYPE is the full
			// view width.
			String ellipsize = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TruncateAt.END);
			label = ellipsize;
			canvas.drawTextOnPath(ellipsize, path, 0.0F, 0.0F, textPaint);

		}


		// badge: red circle with the count in the top-right corner
		if (this.badgeCount != 0) {
			paint.setColor(-65536);
			paint.setStyle(Style.FILL);
			// The circle is centered half a badge inside the content's top-right corner, with
			// radius badgeSize.
			canvas.drawCircle((float) (badgeLeft + contentWidth) - (float) badgeSize /2, (float) badgeTop + (float) badgeSize /2, (float) badgeSize, paint);

			// Within this class the TextPaint color and stroke width are set only in the
			// constructor, so the count uses those.
			textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
			textPaint.setTextAlign(Align.CENTER);
			path.reset();
			ViewUtils2.moveToProductSum((float) this.badgeSize, 0.85F, this.badgeTop, this.path, (float) (this.badgeLeft + this.contentWidth) - 1.5F * (float) this.badgeSize);
			AngleMath.lineToOffset(this.badgeSize, 0.85F, this.badgeTop, this.path, this.badgeLeft + this.contentWidth + this.badgeSize);
			// The count is drawn along the helper-built path and shifted 5 px left by the
			// horizontal offset.
			canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) this.style.width, TruncateAt.END), this.path, -5.0F, 0.0F, this.textPaint);
		}
	}
}
