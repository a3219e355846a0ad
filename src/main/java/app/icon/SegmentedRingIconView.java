/*
 * Draws a round icon of concentric rings in the theme color over a filled disc: four short outer
 * segments, one full middle ring and four longer inner segments. The supplied Drawable is then
 * centered on top, followed by an optional text label and a red count badge when the count is
 * non-zero. The ring ovals span the width horizontally and ringSize vertically, each inset by a
 * multiple of strokeWidth. The constructor fixes this geometry and the label placement, the
 * setters store a value and call invalidate, and onDraw repaints from the fields. One Paint, Path,
 * RectF and TextPaint are reused, so each stage sets its own style, color, width and bounds first.
 */
package app.icon;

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
import android.util.Log;
import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class SegmentedRingIconView extends IconView {

    public final Context context;
    /**
     * strokeWidth is both the base stroke and the inset step: the ovals are inset by 1, 2 and 3
     * times it.
     */
    public final int centerX, centerY, ringSize, strokeWidth, iconSize, badgeSize, innerX, innerY, inset;
    /**
     * Reused for every oval; each set call replaces the bounds used by the drawArc calls after it.
     */
    public final RectF arcBounds;
    public final float textWidth, textY, textStartX;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint;
    public Drawable icon;
    public final Path path = new Path();
    public final IconParams style;
    public int badgeCount = 0;
    public String color, label;
    public final String layoutType;

    public SegmentedRingIconView(
            final Context context,
            IconParams style,
            String layoutType,
            float textWidth) {
        super(context);
        this.context = context;
        this.style = style;
        this.layoutType = layoutType;
        centerX = style.width / 2;
        centerY = style.width / 2;
        Log.d("themecolor-", color = style.themeColor);
        badgeSize = AngleMath.scaledPercent(style.widthPercent, style.width, 100, 15, 100);
        inset = style.width - badgeSize;
        // Scaled by /92 and used as the oval height while style.size is its width, so rings are
        // circular only when ringSize equals size, e.g. heightPercent 92.
        ringSize = (style.width * style.heightPercent) / 92;
        // Width 92 gives 2 and width 160 gives 4; any width under 40 gives 0, which collapses
        // every inset.
        strokeWidth = style.width / 40;
        arcBounds = new RectF();
        innerX = (centerX - (inset / 2));
        innerY = (centerY - (ringSize / 2));
        // Divided by 120: iconPercent 60 at width 92 gives 46 px.
        iconSize = (style.width * style.iconPercent) / 120;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Grid: label centered below the icon; list: label left-aligned beside it
        if (layoutType.equals("GRID_TYPE")) {
            textY = (float) style.width * 1.25f;
            textStartX = 0;
            this.textWidth = (float) style.width;
        } else {
            // List baseline at 60% of ringSize, so 80 gives 48; the label runs from innerX * 3 +
            // inset to the caller's textWidth.
            textY = (float) (ringSize * 60) / 100;
            textStartX = (float) innerX * 3 + inset;
            this.textWidth = textWidth;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public int getIconBadgeCount() {

        return 0;
    }

    @Override
    public final void setLabel(String string) {

        label = string;
        invalidate();
    }
    @Override
    public final void setTextStyle(int style, Typeface typeface) {

        // Writes into the shared IconParams, so other holders of the same object see the new size
        // and typeface.
        this.style.textSize = style;
        this.style.typeface = typeface;
        invalidate();
    }
    @Override
    public final void setBadgeCount(int i) {

        badgeCount = i;
        invalidate();
    }
    @Override
    public final void setThemeColor(String color) {

        this.color = color;
        style.themeColor = color;
        invalidate();
    }
    @Override
    public final void setIcon(Drawable icon) {

        this.icon = icon;
        invalidate();
    }
    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Black and FILL are set on every draw because the badge stage leaves paint red.
        paint.setColor(Color.BLACK);
        // Uses the same inset as the middle ring, so that ring's stroke is centered on the edge of
        // the disc.
        arcBounds.set(strokeWidth * 2, strokeWidth * 2, style.width - strokeWidth * 2, ringSize - strokeWidth * 2);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // Outer ring: four short segments in the theme color
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        // The outer stroke is strokeWidth plus a quarter of it: 4 + 1 = 5 at width 160, but only 2
        // at width 92, since 2 >> 2 is 0.
        paint.setStrokeWidth(strokeWidth + (strokeWidth >> 2));
        arcBounds.set(strokeWidth, strokeWidth, style.width - strokeWidth, ringSize - strokeWidth);
        // Negative sweeps run counterclockwise, so each 40 degree segment ends on a quadrant
        // point: 230 to 270 ends at 12 o'clock, 320 to 360 at 3, 50 to 90 at 6, and 140 to 180 at
        // 9.
        canvas.drawArc(arcBounds, 270, -40, false, paint);
        canvas.drawArc(arcBounds, 0, -40, false, paint);
        canvas.drawArc(arcBounds, 90, -40, false, paint);
        canvas.drawArc(arcBounds, 180, -40, false, paint);

        // Full middle ring, then four longer inner segments
        paint.setStrokeWidth(strokeWidth);
        arcBounds.set(strokeWidth * 2, strokeWidth * 2, style.width - strokeWidth * 2, ringSize - strokeWidth * 2);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        // Parsed as (strokeWidth * 3) >> 1, one and a half times the base: 4 gives 6 and 2 gives
        // 3.
        paint.setStrokeWidth(strokeWidth * 3 >> 1);
        arcBounds.set(strokeWidth * 3, strokeWidth * 3, style.width - strokeWidth * 3, ringSize - strokeWidth * 3);
        // Each 70 degree segment leaves a 20 degree gap centered on a quadrant point: 350 to 10,
        // 80 to 100, 170 to 190 and 260 to 280.
        canvas.drawArc(arcBounds, 280, 70, false, paint);
        canvas.drawArc(arcBounds, 10, 70, false, paint);
        canvas.drawArc(arcBounds, 100, 70, false, paint);
        canvas.drawArc(arcBounds, 190, 70, false, paint);

        if (icon != null) {
            // Integer halves make an odd iconSize one pixel narrower around the center.
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }
        if (style.showLabel && label != null) {
            textPaint.setTypeface(style.typeface);
            if (layoutType.equals("LIST_TYPE")) {
                // Reset on every draw because the badge stage leaves textPaint centered and at the
                // badge size; a layoutType matching neither branch keeps the last size.
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, style.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, style.textSize));
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // The ellipsize width is the baseline length, and the shortened text replaces label
            // until setLabel is called again.
            canvas.drawTextOnPath(label = (String) TextUtils.ellipsize(label, this.textPaint, this.textWidth - this.textStartX, TextUtils.TruncateAt.END), path, 0f, 0f, textPaint);
        }
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The center is offset by half of badgeSize while the radius is the whole badgeSize,
            // so the circle extends badgeSize / 2 above innerY.
            canvas.drawCircle(innerX + inset - ((float) badgeSize / 2), innerY + ((float) badgeSize / 2), badgeSize, paint);

            // Badge count drawn along a horizontal path across the badge circle
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, innerY, path, (innerX + inset) - (float) badgeSize * 1.5f);
            AngleMath.lineToOffset(badgeSize, 0.85f, innerY, path, (innerX + inset) + badgeSize);
            // Centered on the badge path and moved 5 px left by the horizontal offset.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), this.textPaint, style.width, TextUtils.TruncateAt.END), path, -5, 0f, textPaint);
        }
    }

}
