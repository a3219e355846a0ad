/*
 * Draws an icon tile as a rounded square filled with the theme color, with the drawable centered
 * on it, an optional label and a red count badge. The corners are rounded by a CornerPathEffect
 * built from style.cornerRadius. The constructor derives all geometry once from the IconParams
 * width and percentages. Setters store a value and call invalidate. onDraw repaints every layer in
 * order, using one shared Paint, Path and TextPaint.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import paint.AngleMath;

public final class SquareBadgeIcon extends IconView {
    /**
     * Holds the fill color read by onDraw. setThemeColor updates it together with
     * style.themeColor.
     */
    public String color;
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
    public final CornerPathEffect cornerEffect;
    public final TextPaint textPaint;
    public final String type;
    public final float textY;
    public final float textStartX;
    public final float textEndX;

    public SquareBadgeIcon(
            Context context,
            IconParams style,
            String type, float mAvailableWidth) {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;
        centerX = style.width / 2;
        centerY = centerX;
        color = style.themeColor;
        Log.d("themecolor-", color);
        int w = style.width;
        // badgeSize is the value AngleMath.scaledPercent returns for widthPercent and the width.
        // The content box takes the width that is left over.
        badgeSize = AngleMath.scaledPercent(style.widthPercent, w, 100, 15, 100);
        contentSize = w - badgeSize;
        // With size 100 and heightPercent 80, h is 80 and top is 10. Integer division drops any
        // fraction.
        int h = w * style.heightPercent / 100;
        // Continuing the example with a badge size of 15, contentSize is 85 and left is 50 - 42 =
        // 8.
        left = centerY - contentSize / 2;
        top = centerY - h / 2;
        iconSize = w * style.iconPercent / 100;
        // The effect is built once here, so changing style.cornerRadius later does not alter this
        // view's corners.
        cornerEffect = new CornerPathEffect(style.cornerRadius);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the exact string GRID_TYPE puts the label below the tile across the full width. Any
        // other type takes the side layout.
        if (type.equals("GRID_TYPE")) {
            // The baseline is at 1.25 times the width, so 125 for width 100, just below the tile.
            textY = style.width * 1.25f;
            textStartX = 0;
            textEndX = style.width;
        } else {
            textY = h * 60 / 100f;
            // The side label starts at contentSize plus three left margins, 85 + 24 = 109 in the
            // example, and runs to the width the caller supplied.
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
        // style is the IconParams passed in, so other holders of that object see these values too.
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
        this.color = color;
        style.themeColor = color;
        invalidate();
    }

    @Override
    public final void setIcon(final Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The color is read from the color field, which setThemeColor refreshes, on every draw.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerEffect);
        path.reset();
        // The path covers the full width-by-width square, and the corner effect on the paint
        // rounds its four corners.
        path.moveTo(0, 0);
        path.lineTo(style.width, 0);
        path.lineTo(style.width, style.width);
        path.lineTo(0, style.width);
        path.close();
        canvas.drawPath(path, paint);

        if (icon != null) {
            // An iconPercent of 50 on width 100 gives a 50 pixel icon from 25 to 75 on both axes.
            icon.setBounds(
                    centerX - iconSize / 2,
                    centerY - iconSize / 2,
                    centerX + iconSize / 2,
                    centerY + iconSize / 2
            );
            icon.draw(canvas);
        }

        if (style.showLabel && label != null) {
            textPaint.setTypeface(style.typeface);
            // The size is set on every frame because the badge block below writes a smaller size
            // into this same TextPaint. Types other than LIST_TYPE and GRID_TYPE keep the last
            // size.
            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15f, style.textSize));
            } else if (type.equals("GRID_TYPE"))
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12f, style.textSize));

            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // The label is clipped to the textStartX to textEndX span, and the truncated text
            // replaces the stored label.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX,
                    TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        // Red badge circle with the count drawn along a horizontal path
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The radius equals the full badgeSize, and the center sits half a badge in from the
            // top-right corner of the content box.
            canvas.drawCircle(left + contentSize - badgeSize / 2f, top + badgeSize / 2f, badgeSize, paint);

            TextPaint badgePaint = textPaint;
            // Color and stroke are applied again on the shared TextPaint, repeating the
            // constructor's setup before the count is drawn.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), style.textColor, badgePaint);
            badgePaint.setStrokeWidth(5);
            badgePaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));
            // Centered alignment stays on textPaint afterwards. For LIST_TYPE, the label block
            // resets it to left on the next draw.
            badgePaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, top, path, left + contentSize - badgeSize * 1.5f);
            AngleMath.lineToOffset(badgeSize, 0.85f, top, path, left + contentSize + badgeSize);
            String badgeCountStr = String.valueOf(badgeCount);
            badgeCountStr = (String) TextUtils.ellipsize(badgeCountStr, badgePaint, style.width, TextUtils.TruncateAt.END);
            // The -5 offset shifts the count 5 pixels back along the path built around the badge.
            canvas.drawTextOnPath(badgeCountStr, path, -5, 0, badgePaint);
        }
    }
}
