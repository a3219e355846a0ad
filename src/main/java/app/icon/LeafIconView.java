/*
 * Draws a symmetric shape of four cubic curves, with a notch at the top center and a point at the
 * bottom, filled with the theme color, then the supplied Drawable centered on it, an optional text
 * label and a red count badge when the count is non-zero. The fill color lives in color, which is
 * copied from IconParams.themeColor at construction and replaced by setThemeColor; the other
 * setters store a value and call invalidate. The constructor fixes all geometry and the label
 * placement, and onDraw rebuilds the picture from the fields. One Paint, one Path and one
 * TextPaint are reused, so each stage resets the state it needs.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class LeafIconView extends IconView {

    public final int centerX, centerY;
    /**
     * Zero hides the badge; any other value, negative ones included, draws it.
     */
    public int badgeCount = 0;
    public final int innerX, innerY, iconSize, badgeSize, inset;
    public final Context context;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final TextPaint textPaint;
    public Drawable icon;
    public final IconParams style;
    /**
     * Color string applied to the shape fill on each draw.
     */
    public String color;
    public String label;
    public final String layoutType;
    public final float textWidth, textY, textStartX;
    public LeafIconView(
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
        // Seeds color from the params; setThemeColor later updates both copies together.
        Log.d("themecolor-", color = style.themeColor);

        badgeSize = AngleMath.scaledPercent(style.widthPercent, style.width, 100, 15, 100);
        inset = style.width - badgeSize;
        // Integer math truncates: size 75 with heightPercent 80 gives ringDiam 60 and innerY 37 - 30
        // = 7.
        int ringDiam = (style.width * style.heightPercent) / 100;
        // innerX + inset, the badge anchor, equals centerX plus half of inset rounded up.
        innerX = (centerX - (inset / 2));
        innerY = (centerY - (ringDiam / 2));
        // Plain percentage of width: iconPercent 50 at width 84 gives 42.
        iconSize = (style.width * style.iconPercent) / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Grid: label centered below the icon; list: label left-aligned beside it
        if (layoutType.equals("GRID_TYPE")) {
            textY = (float) style.width * 1.25f;
            textStartX = 0;
            this.textWidth = (float) style.width;
        } else {
            // List baseline at 60% of ringDiam, so 60 gives 36; the label spans innerX * 3 + inset
            // to the caller's textWidth.
            textY = (float) (ringDiam * 60) / 100;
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
        // Writes into the IconParams passed to the constructor, so the change is seen by anything
        // else holding that object.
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
        // Both the field read by onDraw and the shared params are updated, so the next draw and
        // any other view on the same params agree.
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
        // Style and color are set on every draw because the badge stage leaves paint red.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        // Leaf outline built from four cubic curves
        path.reset();
        // Width is cast to float before scaling so fractions are kept: at width 84 the path starts
        // at (42, 16.8), swings out to (3, 33.6) and (81, 33.6), and meets at the bottom point
        // (42, 77).
        path.moveTo(centerX, (float) style.width / 5);
        path.cubicTo(
                (float) style.width * 5 / 14, 0,
                0, (float) style.width / 15,
                (float) style.width / 28, (float) style.width * 2 / 5);
        path.cubicTo(
                (float) style.width / 14, (float) style.width * 2 / 3,
                (float) style.width * 3 / 7, (float) style.width * 5 / 6,
                centerX, (float) style.width - (float) style.width / 12);
        // Mirrors the second curve about x = centerX, as the last curve mirrors the first: (5w/14,
        // 0) and (0, w/15) become (9w/14, 0) and (w, w/15), with w the width.
        path.cubicTo(
                (float) style.width * 4 / 7, (float) style.width * 5 / 6,
                (float) style.width * 13 / 14, (float) style.width * 2 / 3,
                (float) style.width * 27 / 28, (float) style.width * 2 / 5);
        path.cubicTo(
                (float) style.width, (float) style.width / 15,
                (float) style.width * 9 / 14, 0,
                centerX, (float) style.width / 5);
        // The last curve ends on the start point, so the filled outline is closed.
        canvas.drawPath(path, paint);


        if (icon != null) {
            // Integer halves make an odd iconSize one pixel narrower: 43 at center 42 gives bounds
            // 21 to 63.
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }
        if (style.showLabel && label != null) {
            textPaint.setTypeface(style.typeface);
            // Alignment and size are set again on every draw because the badge stage leaves
            // textPaint centered at the badge size; a layoutType matching neither branch keeps the
            // last size.
            if (layoutType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, style.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, style.textSize));
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // The ellipsize width is the baseline length, and the shortened text is written back
            // into label.
            canvas.drawTextOnPath(label = (String) TextUtils.ellipsize(label, this.textPaint, this.textWidth - textStartX, TextUtils.TruncateAt.END), path, 0f, 0f, textPaint);
        }
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The radius is the full badgeSize while the center is offset by half, so the circle
            // reaches badgeSize / 2 above innerY and past innerX + inset.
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
