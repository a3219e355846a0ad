/*
 * Draws an icon tile: a square filled with the theme color and outlined in white, with the
 * drawable centered on it, an optional label, and a red count badge. The constructor works out all
 * geometry once from the IconParams width and percentages. A GRID_TYPE view puts a centered label
 * below the square, and any other type puts a left-aligned label to its right. Each setter stores
 * its value and calls invalidate. onDraw then rebuilds one shared Path for each shape in turn, and
 * the label and the badge count share a single TextPaint.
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
import app.wallpaper.ViewUtils;
import paint.AngleMath;
import app.wallpaper.ViewUtils2;

public final class FlatSquareBadgeIcon extends IconView {
    public final String type;
    public final Context context;
    public Drawable icon;
    public String label;
    public int badgeCount = 0;
    public final int centerX;
    public final int centerY;
    public final int contentSize;
    public final int badgeSize;
    public final int left;
    public final int top;
    public final int iconSize;
    public final IconParams style;
    public final TextPaint textPaint;
    public final float textY;
    public final float textStartX;
    public final float textEndX;
    /**
     * The border width is one fortieth of the view width, kept as a float, so width 100 gives 2.5.
     * The white outline is drawn at twice this value.
     */
    public final float strokeWidth;

    public FlatSquareBadgeIcon(
            Context context,
            IconParams style,
            String type, float mAvailableWidth) {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;
        // The view is laid out as a width-by-width square, so the vertical center is the same
        // number as the horizontal one.
        centerX = style.width / 2;
        centerY = centerX;
        strokeWidth = style.width / 40f;
        Log.d("themecolor-", style.themeColor);
        int w = style.width;
        badgeSize = AngleMath.scaledPercent(style.widthPercent, w, 100, 15, 100);
        // The content box is whatever width the badge leaves. If the badge size came out at 15 for
        // width 100, contentSize is 85 and left is 50 - 42 = 8.
        contentSize = w - badgeSize;
        int h = w * style.heightPercent / 100;
        left = centerY - contentSize / 2;
        top = centerY - h / 2;
        iconSize = w * style.iconPercent / 100;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the exact string GRID_TYPE gets the grid layout. Every other type, including
        // LIST_TYPE, falls to the else branch.
        if (type.equals("GRID_TYPE")) {
            // The label baseline is 1.25 times the width, so 125 for width 100, which is below the
            // tile. The label spans the full width.
            textY = style.width * 1.25f;
            textStartX = 0;
            textEndX = style.width;
        } else {
            textY = h * 60 / 100f;
            // With the sample numbers above, list labels start at 85 + 3 * 8 = 109, to the right
            // of the tile. They run to the width the caller passed in.
            textStartX = contentSize + left * 3;
            textEndX = mAvailableWidth;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void setLabel(final String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int textStyle, Typeface typeface) {
        // style is the IconParams object given to the constructor, so these writes change that
        // object for anything else that holds it.
        style.textSize = textStyle;
        style.typeface = typeface;
        invalidate();
    }

    @Override
    public final void setBadgeCount(final int badgeCount) {
        this.badgeCount = badgeCount;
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
    public int getIconBadgeCount() {
        // Returns 0 without reading badgeCount.
        return 0;
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path covers the full width-by-width square. The white stroke is centered on this
        // path, so half of it lies outside the square.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(style.width, 0);
        path.lineTo(style.width, style.width);
        path.lineTo(0, style.width);
        path.close();

        paint.setStyle(Paint.Style.FILL);
        // The fill color is read from style.themeColor on every draw, so setThemeColor takes
        // effect on the next frame.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), style.themeColor, paint);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 2);
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);

        if (icon != null) {
            icon.setBounds(
                    centerX - iconSize / 2,
                    centerY - iconSize / 2,
                    centerX + iconSize / 2,
                    centerY + iconSize / 2
            );
            icon.draw(canvas);
        }

        // Text size is set on every frame because the badge block writes its own size into this
        // same TextPaint. A type that is neither LIST_TYPE nor GRID_TYPE keeps whatever size was
        // last set.
        if (style.showLabel && label != null) {
            textPaint.setTypeface(style.typeface);
            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15f, style.textSize));
            } else if (type.equals("GRID_TYPE"))
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12f, style.textSize));

            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // The label is clipped to the span from textStartX to textEndX, and the truncated text
            // replaces the stored label.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX,
                    TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The circle's radius is the full badgeSize. Its center is half a badge in from the
            // top-right corner of the content box.
            canvas.drawCircle(left + contentSize - badgeSize / 2f, top + badgeSize / 2f, badgeSize, paint);

            // This is the same object as textPaint, so the size and alignment set here carry over
            // until the label block resets them.
            TextPaint badgePaint = textPaint;
            badgePaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));
            badgePaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, top, path, left + contentSize - badgeSize * 1.5f);
            AngleMath.lineToOffset(badgeSize, 0.85f, top, path, left + contentSize + badgeSize);
            String badgeCountStr = String.valueOf(badgeCount);
            badgeCountStr = (String) TextUtils.ellipsize(badgeCountStr, badgePaint, style.width, TextUtils.TruncateAt.END);
            // The count is centered on a path built around the badge by ViewUtils2 and AngleMath.
            // The -5 offset shifts it 5 pixels back along that path.
            canvas.drawTextOnPath(badgeCountStr, path, -5, 0, badgePaint);
        }
    }
}
