/*
 * Draws a launcher icon as a filled disc in the theme color, with an optional drawable centered on
 * it, an optional label and a red count badge. The constructor works out all geometry once from
 * the IconParams width and percentages. The setters store a value, writing into the IconParams
 * object for text style and theme color, and call invalidate() so the next onDraw picks it up.
 * onDraw paints the disc, drawable, label and badge in that order, so each later layer sits on
 * top. One Paint, one TextPaint and one Path serve every layer, so each layer resets style,
 * alignment or path before using them.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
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
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class CircleIconView3 extends IconView {
	public final Context context;
	public final IconParams style;
	public String color;
	public final String layoutType;

	public final int badgeSize;
	public final int badgeLeft;
	public final int badgeTop;

	public final int centerX;
	public final int centerY;
	public final int contentWidth;
	public int strokeWidth;
	public final int iconSize;
	public final float textEndX;
	public final float textStartX;
	public final float textY;

	public final Paint paint;
	public final Path path;
	public final TextPaint textPaint;

	public String label;
	public Drawable icon;
	public int badgeCount;

	public CircleIconView3(Context context, IconParams params, String layoutType, float end) {
		super(context);
		this.badgeCount = 0;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.context = context;
		this.style = params;
		this.layoutType = layoutType;
		// Integer halving: a width of 121 gives 60. Both center coordinates come from the width
		// alone, so the drawing area is treated as a square.
		this.centerX = params.width / 2;
		this.centerY = params.width / 2;
		// Margin between the disc edge and the view edge: width 120 gives 3, so the disc radius in
		// onDraw is 57.
		this.strokeWidth = params.width / 40;

		this.color = params.themeColor;
		Log.d("themecolor-", this.color);

		badgeSize =  AngleMath.scaledPercent(params.widthPercent, params.width, 100, 15, 100);
		// Width left once the badge size is taken out. For example, width 120 with a badgeSize of
		// 18 gives 102, and badgeLeft below becomes 60 - 51 = 9.
		contentWidth = params.width - badgeSize;
		int contentHeight = params.width * params.heightPercent / 100;
		
		badgeLeft = centerX - contentWidth / 2;
		badgeTop = centerY - contentHeight / 2;
		iconSize = params.width * params.iconPercent / 100;

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"),params.textColor,textPaint, 5.0F);
		textPaint.setTextAlign(Align.CENTER);

		// GRID_TYPE centers the label on a line across the full width at 1.25 times the width. Any
		// other layout left-aligns it at 60% of contentHeight, starting at badgeLeft*3 +
		// contentWidth (129 in the example above) and ending at the caller's end coordinate.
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
		
		// The theme color is applied again on each draw, so a setThemeColor call shows on the next
		// frame; the disc uses the "#4d" builder while the text uses "#".
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4d"), color, paint);
		paint.setStyle(Style.FILL);
		canvas.drawCircle((float) centerX, (float)centerY, (float) (centerX - strokeWidth), paint);

		int centerX;
		int centerY;
		int iconSize;
		int halfIconSize;

		if (icon != null) {
			centerX = this.centerX;
			iconSize = this.iconSize;
			halfIconSize = iconSize / 2;
			centerY = this.centerY;
			// Bounds are an iconSize square centered on the view: iconPercent 50 at width 120
			// gives 30..90 on both axes.
			icon.setBounds(centerX - halfIconSize, centerY - halfIconSize, centerX + halfIconSize, centerY + halfIconSize);
			icon.draw(canvas);
		}

		if (style.showLabel && label != null) {
			textPaint.setTypeface(style.typeface);
			String scaleType;

			scaleType = layoutType;
			// Left alignment is set again here because the badge step below leaves the shared
			// TextPaint in CENTER alignment.
			if (scaleType.equals("LIST_TYPE")) {
				textPaint.setTextAlign(Align.LEFT);
				textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 15.0F, style.textSize));
			} else if (scaleType.equals("GRID_TYPE")) {
				textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, style.textSize));
			}

			path.reset();
			path.moveTo(textStartX, textY);
			path.lineTo(textEndX, textY);
			// The label is cut with an ellipsis to the length of the baseline path, so it fits
			// between textStartX and textEndX.
			String ellipsize = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TruncateAt.END);
			label = ellipsize;
			canvas.drawTextOnPath(ellipsize, path, 0.0F, 0.0F, textPaint);
		}

		// badge: red circle with the count in the top-right corner
		if (this.badgeCount != 0) {
			paint.setColor(-65536);
			paint.setStyle(Style.FILL);
			// The circle is centered half a badge in from the content's right edge and half a
			// badge below its top, with radius badgeSize. With the example numbers and badgeTop
			// 12, that puts the center at (102, 21) with radius 18.
			canvas.drawCircle((float) (badgeLeft + contentWidth) - (float) badgeSize /2, (float) badgeTop + (float) badgeSize /2, (float) badgeSize, paint);
			ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), style.textColor, textPaint);
			textPaint.setStrokeWidth(5.0F);
			textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
			textPaint.setTextAlign(Align.CENTER);
			path.reset();
			ViewUtils2.moveToProductSum((float) this.badgeSize, 0.85F, this.badgeTop, this.path, (float) (this.badgeLeft + this.contentWidth) - 1.5F * (float) this.badgeSize);
			AngleMath.lineToOffset(this.badgeSize, 0.85F, this.badgeTop, this.path, this.badgeLeft + this.contentWidth + this.badgeSize);
			// The count follows the helper-built path, shifted 5 px left by the horizontal offset.
			// The TextPaint keeps the badge size and CENTER alignment until the next label draw
			// sets them again.
			canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) this.style.width, TruncateAt.END), this.path, -5.0F, 0.0F, this.textPaint);
		}
	}
}
