/*
 * Draws a launcher icon as a black square with rounded corners and a theme-colored outline. It
 * adds an optional centered drawable, an optional label and a red count badge. The constructor
 * fixes all geometry from the IconParams width and percentages, including the outline inset and a
 * corner radius of a quarter of the width. The setters store a value, writing text style and theme
 * color into the IconParams, and call invalidate(). onDraw fills and strokes the outline, then
 * draws the drawable, label and badge, reusing one Paint, one TextPaint and one Path.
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
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class TriangleIconView extends IconView {
	public final Context context;
	public final IconParams style;
	public String color;
	public final String layoutType;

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
	/**
	 * Corner radius is a quarter of the width (30 at width 120). It is set on the Paint at the
	 * start of each draw and not cleared afterwards.
	 */
	public CornerPathEffect cornerEffect;

	public final Paint paint;
	public final Path path;
	public final TextPaint textPaint;

	public String label;
	public Drawable icon;
	public int badgeCount;
	public int inset;

	public TriangleIconView(Context context, IconParams params, String layoutType, float end) {
		super(context);
		this.badgeCount = 0;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.context = context;
		this.style = params;
		this.layoutType = layoutType;

		this.centerX = params.width / 2;
		this.centerY = params.width / 2;
		
		color = params.themeColor;
		Log.d("themecolor-", color);

		badgeSize =  AngleMath.scaledPercent(params.widthPercent, params.width, 100, 15, 100);
		contentWidth = params.width - badgeSize;
		int contentHeight = params.width * params.heightPercent / 100;
		
		badgeLeft = centerX - contentWidth / 2;
		badgeTop = centerY - contentHeight / 2;
		iconSize = params.width * params.iconPercent / 100;

		width = params.width;
		height = params.width;
		// Width 120 gives inset 4. The outline path sits 2*inset (8 px) inside each edge and is
		// stroked inset wide.
		inset = params.width / 30;
		cornerEffect = new CornerPathEffect((float)width / 4);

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

		paint.setPathEffect(cornerEffect);

		// The path starts and ends at the middle of the top edge rather than at a corner. The
		// corner effect rounds joints between segments, so starting mid-edge lets all four corners
		// be rounded; the path is left open, but its last point meets its first.
		path.reset();
		path.moveTo((float)width/2, inset*2);
		path.lineTo((float)inset*2, (float)inset*2);
		path.lineTo((float)inset*2, height-inset*2);
		path.lineTo(width-inset*2, height-inset*2);
		path.lineTo(width-inset*2, inset*2);
		path.lineTo((float)width/2, inset*2);
		paint.setStyle(Style.FILL);
		// The shape is filled in opaque black first, then stroked in the theme color on the same
		// path, so the outline covers the fill edge.
		paint.setColor(Color.parseColor("#000000"));
		canvas.drawPath(path, paint);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
		paint.setStyle(Style.STROKE);
		// The stroke is centered on the path, so at width 120 it spans 6 to 10 px in from each
		// edge.
		paint.setStrokeWidth(inset);
		canvas.drawPath(path, paint);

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
			// Left alignment is set again because the badge step below leaves the shared TextPaint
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
			// The label is cut with an ellipsis to the baseline length; in GRID_TYPE that is the
			// full view width.
			String ellipsize = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TruncateAt.END);
			label = ellipsize;
			canvas.drawTextOnPath(ellipsize, path, 0.0F, 0.0F, textPaint);

		}

		// badge: red circle with the count in the top-right corner
		if (this.badgeCount != 0) {
			paint.setColor(-65536);
			paint.setStyle(Style.FILL);
			// The circle is centered half a badge inside the content's top-right corner, with
			// radius badgeSize. For example, width 120 with a badgeSize of 18 and badgeTop 12 puts
			// it at (102, 21) with radius 18.
			canvas.drawCircle((float)(badgeLeft + contentWidth) - (float)badgeSize /2, (float)badgeTop + (float)badgeSize /2, (float)badgeSize, paint);
			// The count color comes from style.textColor through the helper, and the stroke width
			// goes back to 5, the constructor value.
			ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"),style.textColor, textPaint);
			textPaint.setStrokeWidth(5.0F);
			textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
			textPaint.setTextAlign(Align.CENTER);
			path.reset();
			ViewUtils2.moveToProductSum((float) this.badgeSize, 0.85F, this.badgeTop, this.path, (float) (this.badgeLeft + this.contentWidth) - 1.5F * (float) this.badgeSize);
			AngleMath.lineToOffset(this.badgeSize, 0.85F, this.badgeTop, this.path, this.badgeLeft + this.contentWidth + this.badgeSize);
			// The count follows the helper-built path, shifted 5 px left by the horizontal offset,
			// in CENTER alignment.
			canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) this.style.width, TruncateAt.END), this.path, -5.0F, 0.0F, this.textPaint);
		}
	}
}
