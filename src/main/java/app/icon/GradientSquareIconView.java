/*
 * Draws a square icon with rounded corners, filled with a fixed two-color vertical gradient and
 * outlined in white, then the supplied Drawable centered on it, an optional text label, and a red
 * count badge when the count is non-zero. The constructor derives all geometry, the gradient
 * shader and the label placement from IconParams and layoutType. The setters store a value and
 * call invalidate, and onDraw rebuilds the picture from the fields on each call. The outline
 * paint, the fill paint and one Path are reused, and the Path is reset before the square, the
 * label baseline and the badge baseline are each built.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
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

public final class GradientSquareIconView extends IconView {

    public final Context context;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int centerX, centerY, innerX, innerY, badgeSize, inset, iconSize;
    /**
     * pathInset is recomputed at the start of every onDraw from the current width; zero badgeCount
     * hides the badge, and any other value shows it.
     */
    public int pathInset, badgeCount = 0;
    public final Path path = new Path();
    public final TextPaint textPaint;
    public String label;
    /**
     * Carries the gradient shader and is kept apart from paint, so the red badge fill drawn with
     * paint has no shader.
     */
    public final Paint fillPaint;
    public final LinearGradient gradient;
    public Drawable icon;
    public final IconParams style;
    public final String layoutType;
    public final float textWidth, textY, textStartX;
    public final CornerPathEffect cornerEffect;

    public GradientSquareIconView(
            Context context,
            IconParams style,
            String layoutType,
            float textWidth) {

        super(context);
        this.context = context;
        this.style = style;
        this.layoutType = layoutType;
        centerX = style.width / 2;
        centerY = style.width / 2;
        // The corner radius is a quarter of the width, e.g. 20 at width 80, so each corner is
        // rounded over a large span.
        cornerEffect = new CornerPathEffect((float) centerY / 2f);
        Log.d("themecolor-", style.themeColor);
        badgeSize = AngleMath.scaledPercent(style.widthPercent, style.width, 100, 15, 100);
        inset = style.width - badgeSize;
        // Unlike the ring views this divides by 100: width 80 and heightPercent 80 give 64, and
        // innerY is 40 - 32 = 8.
        int ringSize = (style.width * style.heightPercent) / 100;
        innerX = (centerX - (inset / 2));
        innerY = (centerY - (ringSize / 2));
        // iconPercent is a plain percentage here: 50 at width 80 gives a 40 px icon, bounded from
        // 20 to 60.
        iconSize = (style.width * style.iconPercent) / 100;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint = new Paint();
        // Vertical gradient from the top edge down to the inset
        gradient = new LinearGradient(centerY, 0, centerY, inset, new int[]{Color.parseColor("#d3806b"), Color.parseColor("#282155")}, new float[]{0.3f, 0.8f}, Shader.TileMode.CLAMP);

        // Grid: label centered below the icon; list: label left-aligned beside it
        if (layoutType.equals("GRID_TYPE")) {
            textY = (float) style.width * 1.25f;
            textStartX = 0;
            this.textWidth = (float) style.width;
        } else {
            // List baseline at 60% of ringSize, so 64 gives 38.4; the label runs from innerX * 3 +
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

        // Writes into the IconParams shared with the caller, so the new size and typeface also
        // apply to any other view built from the same object.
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

        // Rounded square: gradient fill with a white outline
        pathInset = style.width / 60;
        // pathInset is width / 60, so widths below 60 give 0 and the outline lies on the view
        // edges; width 120 gives 2.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(3f);
        paint.setPathEffect(cornerEffect);
        path.reset();
        // Starting halfway along the top edge makes all four corners joins between two segments,
        // so the corner effect rounds every one; starting on a corner would leave that corner
        // sharp in this open path.
        path.moveTo(centerX, pathInset);
        path.lineTo(pathInset, pathInset);
        path.lineTo(pathInset, style.width - pathInset);
        path.lineTo(style.width - pathInset, style.width - pathInset);
        path.lineTo(style.width - pathInset, pathInset);
        path.lineTo(centerX, pathInset);
        // Dithering reduces visible banding in the gradient fill.
        fillPaint.setDither(true);
        fillPaint.setShader(gradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(cornerEffect);
        // Fill first, then outline, so the 3 px white stroke lies on top of the gradient edge.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, paint);
        // Clears the corner effect so the badge circle, drawn later with this paint, is drawn
        // without it.
        paint.setPathEffect(null);

        if (icon != null) {
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }

        if (style.showLabel && label != null) {
            textPaint.setTypeface(style.typeface);
            if (layoutType.equals("LIST_TYPE")) {
                // Reset on every draw because the badge stage below leaves textPaint centered and
                // at the badge size; a layoutType matching neither branch keeps the last size.
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, style.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, style.textSize));
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // The ellipsize width matches the baseline length, and the shortened text replaces
            // label, so the full text is gone until setLabel is called again.
            canvas.drawTextOnPath(label = (String) TextUtils.ellipsize(label, this.textPaint, this.textWidth - textStartX, TextUtils.TruncateAt.END), path, 0f, 0f, textPaint);
        }
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The center is offset by half of badgeSize but the radius is the whole badgeSize, so
            // the circle extends badgeSize / 2 above innerY.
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
