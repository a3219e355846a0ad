/*
 * Draws an icon tile whose outline has six vertices: a point at the top and at the bottom, with
 * straight vertical sides. The outline is filled with translucent black and stroked in the theme
 * color with rounded corners. The centered drawable, an optional label and a red count badge are
 * drawn on top. The constructor derives all geometry from the IconParams width, using unitSize
 * (width / 60) as the base step for the outline. Setters store a value and call invalidate. onDraw
 * draws each shape in order, reusing one Path and one Paint, and the label and the badge share a
 * single TextPaint.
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
import paint.AngleMath;
import app.wallpaper.ViewUtils2;

public final class OctagonBadgeIcon extends IconView {
    /**
     * Holds the theme color used for the outline stroke. setThemeColor keeps this field and
     * style.themeColor in step.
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
    public final int unitSize;
    public final int insetSize;

    public OctagonBadgeIcon(
            Context context,
            IconParams style,
            String type, float mAvailableWidth) {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;
        centerX = style.width / 2;
        centerY = centerX;
        // For width 100, integer division gives a unitSize of 1. That makes the corner radius 5
        // and insetSize 20 + 3 = 23. Any width under 60 gives a unitSize of 0, which removes both
        // the side margins and the corner rounding.
        unitSize = style.width / 60;
        cornerEffect = new CornerPathEffect(unitSize * 5);
        insetSize = style.width / 5 + unitSize * 3;
        color = style.themeColor;
        Log.d("themecolor-", color);
        int w = style.width;
        // badgeSize comes from AngleMath.scaledPercent applied to widthPercent and the width. The
        // content box takes the rest of the width.
        badgeSize = AngleMath.scaledPercent(style.widthPercent, w, 100, 15, 100);
        contentSize = w - badgeSize;
        int h = w * style.heightPercent / 100;
        left = centerY - contentSize / 2;
        top = centerY - h / 2;
        iconSize = w * style.iconPercent / 100;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the exact string GRID_TYPE selects the label-below layout. Any other value uses the
        // side layout in the else branch.
        if (type.equals("GRID_TYPE")) {
            textY = style.width * 1.25f;
            textStartX = 0;
            textEndX = style.width;
        } else {
            // Dividing by 100f keeps the fraction, so an h of 80 gives a baseline at 48.0.
            textY = h * 60 / 100f;
            // The label starts three left margins past the content box and ends at the width the
            // caller passed in.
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
        // These writes go into the shared IconParams object rather than a copy held by this view.
        style.textSize = textStyle;
        style.typeface = typeface;
        invalidate();
    }

    @Override
    public final void setBadgeCount(final int badgeCount)
    {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public final void setThemeColor(String color)
    {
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
        path.reset();
        // For width 100 the vertices are (50,1), (96,23), (96,77), (50,99), (4,77) and (4,23). The
        // last lineTo goes back to the start point before close.
        path.moveTo(centerX, unitSize);
        path.lineTo(style.width - unitSize * 4, insetSize);
        path.lineTo(style.width - unitSize * 4, style.width - insetSize);
        path.lineTo(centerX, style.width - unitSize);
        path.lineTo(unitSize * 4, style.width - insetSize);
        path.lineTo(unitSize * 4, insetSize);
        path.lineTo(centerX, unitSize);
        path.close();

        paint.setStyle(Paint.Style.FILL);
        // The color string is in ARGB form: black with alpha 0xBF, so whatever is behind the tile
        // shows partly through.
        paint.setColor(Color.parseColor("#BF000000"));
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize * 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        // The corner effect rounds only this stroke. It is cleared right afterwards so the badge
        // circle, which is drawn later with the same Paint, comes out without it.
        paint.setPathEffect(cornerEffect);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);

        if (icon != null) {
            icon.setBounds(
                    centerX - iconSize / 2,
                    centerY - iconSize / 2,
                    centerX + iconSize / 2,
                    centerY + iconSize / 2
            );
            icon.draw(canvas);
        }

        // Text size is reapplied on every frame because the badge block overwrites the size on
        // this shared TextPaint.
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
            // The label is ellipsized to the span between textStartX and textEndX, and the result
            // is stored back into label.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX,
                    TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // Here badgeSize / 2 uses integer division, so an odd badgeSize of 15 places the
            // center 7 pixels in rather than 7.5.
            canvas.drawCircle(left + contentSize - badgeSize / 2, top + badgeSize / 2, badgeSize, paint);

            // badgePaint is the same object as textPaint, so its size and centered alignment stay
            // in effect until the label block sets them again on the next draw.
            TextPaint badgePaint = textPaint;
            badgePaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));
            badgePaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, top, path, left + contentSize - badgeSize * 1.5f);
            AngleMath.lineToOffset(badgeSize, 0.85f, top, path, left + contentSize + badgeSize);
            String badgeCountStr = String.valueOf(badgeCount);
            badgeCountStr = (String) TextUtils.ellipsize(badgeCountStr, badgePaint, style.width, TextUtils.TruncateAt.END);
            // The -5 horizontal offset moves the count 5 pixels back along the path.
            canvas.drawTextOnPath(badgeCountStr, path, -5, 0, badgePaint);
        }
    }
}
