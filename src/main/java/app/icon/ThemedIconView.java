/*
 * Draws a launcher icon: a filled star-shaped backdrop with rounded points in a theme colour, a
 * centred drawable, an optional text label, and a count badge. The constructor fixes the layout
 * geometry once from the IconParams width and percentages, and the layout type decides where the
 * label goes and how it is aligned. Each setter stores its value and calls invalidate, so every
 * change reaches the screen through onDraw. onDraw paints in a fixed order: backdrop, icon, label,
 * badge. fillPaint, textPaint and path are shared by those steps, so each step resets the settings
 * it depends on before it draws.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;
import paint.AngleMath;

public final class ThemedIconView extends IconView {
	public String label;
	public final String layoutType;
	public final IconParams config;
	public int size;
	public final Paint fillPaint;
	public final Path path;
	/**
	 * Zero hides the badge; any other value, negative included, is drawn as its decimal text.
	 */
	public int badgeCount = 0;
	/**
	 * pointX and angle hold only the most recent star vertex computed in onDraw; no method here
	 * reads them afterwards, and angle ends each draw at 0.
	 */
	public float pointX;
	/**
	 * textStartX and textWidth are the start and end x of the label baseline, not a start and a
	 * length; the space the label gets is their difference.
	 */
	public final float textWidth;
	public final float textStartX;
	public final int badgeSize;
	/**
	 * gap is the view width minus badgeSize; iconLeft and the badge position are derived from it.
	 */
	public final int gap;
	public final float textY;
	public final int centerX;
	public final Context context;
	public String themeColor;
	public Drawable icon;
	public final TextPaint textPaint;
	public final int centerY;
	public final int iconLeft;
	public final int iconSize;
	public float angle;
	public final int topY;

	/**
	 * Worked example with width 120, heightPercent 50 and iconPercent 50: padding 60, topY 30,
	 * iconSize 60, centerX and centerY 60. If scaledPercent gives badgeSize 18, then gap is 102,
	 * iconLeft 9, list textStartX 129 and list textY 36.0.
	 */
	public ThemedIconView(Context context, IconParams config, String layoutType, float textWidth) {
		super(context);
		this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.context = context;
		this.config = config;
		this.layoutType = layoutType;
		// Both centres come from width, so the view is laid out as a square.
		this.centerX = (config.width) / 2;
		this.centerY = (config.width) / 2;
		this.themeColor = config.themeColor;
		Log.d("themecolor-", this.themeColor);
		int size = config.width;
		this.badgeSize = AngleMath.scaledPercent(config.widthPercent,size,100,15,100);
		this.gap = size - this.badgeSize;
		// Integer math multiplies before dividing, so 50*120/100 gives 60 and truncation happens
		// only at the end; dividing first would lose small percentages entirely.
		int padding = config.heightPercent*size/100;
		this.iconLeft = this.centerX - (this.gap / 2);
		this.topY = this.centerY - (padding / 2);
		this.iconSize = config.iconPercent*size/100;
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), config.textColor, textPaint, 5.0F);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		// layoutType must be non-null because equals is called on it; every value other than
		// "GRID_TYPE" gets the list geometry.
		if (layoutType.equals("GRID_TYPE")) {
			// Grid mode puts the baseline below the square at 1.25 times the width (150 for width
			// 120) and spans the whole width with centred text.
			this.textY = config.width * 1.25F;
			this.textStartX = 0.0F;
			this.textWidth = config.width;
		} else {
			// List mode puts the baseline at 60% of the padding, starts it to the right of the
			// icon area, left-aligns the text, and ends it at the x the caller passed as
			// textWidth.
			this.textY = padding*60/100.0F;
			this.textStartX = (this.iconLeft * 3) + this.gap;
			this.textWidth = textWidth;
			this.textPaint.setTextAlign(Paint.Align.LEFT);
		}
	}


	@Override
	public final void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	@Override
	public final void setTextStyle(int textStyle, Typeface typeface) {
		this.config.textSize = textStyle;
		this.config.typeface = typeface;
		invalidate();
	}

	@Override
	public int getIconBadgeCount() {
		return 0;
	}

	@Override
	public final void setBadgeCount(int count) {
		this.badgeCount = count;
		invalidate();
	}

	@Override
	public final void setThemeColor(String color) {
		this.themeColor = color;
		this.config.themeColor = color;
		invalidate();
	}

	@Override
	public final void setIcon(Drawable drawable) {
		this.icon = drawable;
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.size = this.config.width;
		// This local gap shadows the gap field. For width 120: gap 4, radius 60, outerRadius 56,
		// innerRadius 48.
		int gap = this.size / 30;
		float radius = ((float) this.size) / 2.0F;
		float outerRadius = radius - (float) gap;
		float innerRadius = radius - (float) (gap * 3);
		Paint p_a = this.fillPaint;
		p_a.setStyle(Paint.Style.FILL);
		Paint p_b = this.fillPaint;
		// The colour is set on every draw, before the star, because the badge step at the end
		// recolours the shared fillPaint; without this the next star would take the badge colour.
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeColor, p_b);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.size = this.config.width;
		// The corner radius is a quarter of the width (30 for width 120), which rounds every star
		// point. A new effect is made on each draw so it follows the current width.
		this.fillPaint.setPathEffect(new CornerPathEffect((float)this.size / 4.0F));
		// The path is also reused as the label and badge baseline, so it must be cleared before
		// the star is built.
		this.path.reset();
		// Star outline: every 15 degrees, alternating between the outer and inner radius
		this.angle = 0.0F;
		// Vertices at 0, 30, …, 330 use outerRadius and those at 15, 45, …, 345 use innerRadius,
		// giving 24 points: 12 outer and 12 inner.
		this.pointX = (float) ViewUtils.cosineScaled(angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius, radius, radius, radius, radius, radius);
		float pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius, radius, radius, radius, radius, radius);
		this.path.moveTo(this.pointX, pointY);
		this.angle = 15.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 30.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 45.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 60.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 75.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 90.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 105.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 120.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 135.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 150.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 165.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 180.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 195.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 210.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 225.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 240.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 255.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 270.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 285.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 300.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 315.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 330.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.angle = 345.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				innerRadius, innerRadius, innerRadius, innerRadius, innerRadius,
				radius, radius, radius, radius, radius);
		this.path.lineTo(this.pointX, pointY);
		// The 0° outer vertex is added again so the last edge returns to the start before close.
		this.angle = 0.0F;
		this.pointX = (float) ViewUtils.cosineScaled(this.angle,
				outerRadius,outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		pointY = (float) LayoutHelper.sineScaled(this.angle,
				outerRadius, outerRadius,outerRadius,outerRadius,
				outerRadius,
				radius,radius,radius,radius,radius);
		this.path.lineTo(this.pointX, pointY);
		this.path.close();
		// The star is drawn first so the icon, label and badge paint over it.
		canvas.drawPath(this.path, this.fillPaint);
		Drawable d = this.icon;
		// With no icon set, the star, label and badge are still drawn.
		if (d != null) {
			// The bounds form a square of side iconSize around the centre; iconSize 60 with centre
			// 60 gives 30,30,90,90. An odd size loses a pixel because iconSize/2 truncates, so 61
			// yields a side of 60.
			d.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
			this.icon.draw(canvas);
		}
		// Drawn only when showLabel is set and the label is non-null; an empty string still
		// passes.
		if (this.config.showLabel && this.label != null) {
			this.textPaint.setTypeface(this.config.typeface);
			// LEFT is set again here because the badge step leaves CENTER on the shared textPaint.
			// Grid keeps CENTER from the constructor or the badge step. For any other layoutType
			// neither branch sets the size, so the previous size stays.
			if (this.layoutType.equals("LIST_TYPE")) {
				this.textPaint.setTextAlign(Paint.Align.LEFT);
				this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 15.0F, this.config.textSize));
			} else if (this.layoutType.equals("GRID_TYPE")) {

				this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0F, this.config.textSize));
			}
			// The path becomes a straight baseline from (textStartX, textY) to (textWidth, textY).
			this.path.reset();
			this.path.moveTo(this.textStartX, this.textY);
			this.path.lineTo(this.textWidth, this.textY);
			// The label is shortened to fit the baseline length, and the result replaces the
			// stored label. Later draws therefore start from the shortened text until setLabel is
			// called again.
			this.label = (String) TextUtils.ellipsize(this.label, this.textPaint, this.textWidth - this.textStartX, TextUtils.TruncateAt.END);
			canvas.drawTextOnPath(this.label, this.path, 0.0F, 0.0F, this.textPaint);
		}
		if (this.badgeCount != 0) {
			this.fillPaint.setColor(-65536);
			this.fillPaint.setStyle(Paint.Style.FILL);
			// The circle centre sits near the upper right of the icon area: x =
			// iconLeft+gap-badgeSize/2 and y = topY+badgeSize/2, with radius badgeSize. In the
			// example that is (102, 39) with radius 18.
			canvas.drawCircle((((float) this.iconLeft+(float)this.gap) - (float) this.badgeSize / 2.0F),
					((float) this.topY + (float)this.badgeSize/2.0f),
					(float)this.badgeSize, this.fillPaint);
			// The badge reuses textPaint, so its colour, stroke, size and alignment carry into the
			// next label draw, which resets only the typeface, the size and, in list mode, the
			// alignment.
			TextPaint textPaintbadge = this.textPaint;
			ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.config.textColor, textPaintbadge);
			this.textPaint.setStrokeWidth(5.0F);
			// The size is requested with 9 and 0 rather than config.textSize, so setTextStyle does
			// not change the badge text.
			this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0F, 0.0F));
			this.textPaint.setTextAlign(Paint.Align.CENTER);
			this.path.reset();
			// The helpers build the badge baseline from badgeSize, 0.85 and topY. Its start x is
			// iconLeft+gap-1.5*badgeSize and its end x is iconLeft+gap+badgeSize, which is 84 to
			// 129 in the example.
			ViewUtils2.moveToProductSum(this.badgeSize,0.85F,this.topY, this.path,(this.iconLeft+this.gap) - ((float)this.badgeSize *1.5f));
			AngleMath.lineToOffset(this.badgeSize, 0.85F,this.topY, this.path,(this.iconLeft+this.gap) + this.badgeSize);
			String title = String.valueOf(this.badgeCount);
			// The count text is shortened against the full view width rather than the baseline
			// length.
			String badgeCountText = (String) TextUtils.ellipsize(title, this.textPaint, this.config.width, TextUtils.TruncateAt.END);
			// The -5 horizontal offset moves the badge text 5 pixels back along its baseline.
			canvas.drawTextOnPath(badgeCountText, this.path, -5.0F, 0.0F, this.textPaint);
		}
	}
}
