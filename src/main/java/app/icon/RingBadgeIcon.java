/*
 * Draws an icon tile made of broken rings in the theme color, nested around a black disc, with the
 * centered drawable, an optional label and a red count badge on top. Each ring is drawn as four
 * arcs whose start angles are all offset from one another. Each ring's bounds are inset from the
 * view edge by a multiple of strokeWidth (width / 40), so the rings nest inward. The constructor
 * fixes the geometry from IconParams, and each setter stores a value and calls invalidate. onDraw
 * reuses one RectF, Paint and Path, and changes the stroke width before each ring.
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
import app.wallpaper.ViewUtils;
import paint.AngleMath;
import app.wallpaper.ViewUtils2;

public final class RingBadgeIcon extends IconView {
    /**
     * Holds the theme color for the rings and the disc outline. setThemeColor updates this field
     * and style.themeColor together.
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
    public final TextPaint textPaint;
    public final String type;
    public final float textY;
    public final float textStartX;
    public final float textEndX;
    /**
     * This is an integer: width / 40 gives 2 for width 100. Any width under 40 gives 0, which puts
     * every ring's bounds at the view edge and makes the strokes zero-width.
     */
    public final int strokeWidth;
    /**
     * This one rectangle is reset for every ring, so onDraw creates no new bounds objects.
     */
    public final RectF bounds;

    public RingBadgeIcon(
            Context context,
            IconParams style,
            String type, float mAvailableWidth) {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;
        centerX = style.width / 2;
        centerY = centerX;
        strokeWidth = style.width / 40;
        bounds = new RectF();
        color = style.themeColor;
        Log.d("themecolor-", color);
        int w = style.width;
        // badgeSize is taken from AngleMath.scaledPercent on widthPercent and the width.
        // contentSize is what remains of the width.
        badgeSize = AngleMath.scaledPercent(style.widthPercent, w, 100, 15, 100);
        contentSize = w - badgeSize;
        int h = w * style.heightPercent / 100;
        // If the badge size came out at 15 for width 100, contentSize is 85 and left is 50 - 42 =
        // 8.
        left = centerY - contentSize / 2;
        top = centerY - h / 2;
        iconSize = w * style.iconPercent / 100;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only GRID_TYPE gets the label-below layout. Every other type string takes the else
        // branch.
        if (type.equals("GRID_TYPE")) {
            textY = style.width * 1.25f;
            textStartX = 0;
            textEndX = style.width;
        } else {
            // The side label's baseline is 60 percent of h, kept as a float: an h of 80 gives
            // 48.0.
            textY = h * 60 / 100f;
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
        // style is shared with whoever built this view, so these values change in that IconParams
        // object as well.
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

        // Angles follow Canvas.drawArc: degrees measured clockwise from the 3 o'clock direction.
        // The outer ring has four 60 degree arcs starting at 275, 15, 105 and 195, which leaves 30
        // degree gaps between them.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        // Insetting the bounds by one stroke width keeps the centered stroke inside the view. For
        // width 100 the bounds run from 2 to 98.
        bounds.set(strokeWidth, strokeWidth, style.width - strokeWidth, style.width - strokeWidth);
        canvas.drawArc(bounds, 275, 60, false, paint);
        canvas.drawArc(bounds, 15, 60, false, paint);
        canvas.drawArc(bounds, 105, 60, false, paint);
        canvas.drawArc(bounds, 195, 60, false, paint);
        // The second ring is a set of 10 degree ticks at twice the inset. Each tick starts 5
        // degrees after the start of an outer arc.
        bounds.set(strokeWidth * 2, strokeWidth * 2, style.width - strokeWidth * 2, style.width - strokeWidth * 2);
        canvas.drawArc(bounds, 280, 10, false, paint);
        canvas.drawArc(bounds, 20, 10, false, paint);
        canvas.drawArc(bounds, 110, 10, false, paint);
        canvas.drawArc(bounds, 200, 10, false, paint);
        // The stroke width for the third ring is set through ViewUtils2 from strokeWidth, 2.0 and
        // strokeWidth * 2.
        ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 2.0f, strokeWidth * 2, paint);
        // The multiplication is done in int before the float division: for width 100, 2 * 5 = 10
        // and 10 / 2f = 5.0.
        bounds.set(strokeWidth * 5 / 2f, strokeWidth * 5 / 2f, style.width - strokeWidth * 5 / 2f, style.width - strokeWidth * 5 / 2f);
        canvas.drawArc(bounds, 320, 15, false, paint);
        canvas.drawArc(bounds, 60, 15, false, paint);
        canvas.drawArc(bounds, 150, 15, false, paint);
        canvas.drawArc(bounds, 240, 15, false, paint);
        // The fourth ring uses thinner 65 degree arcs, set 3.5 strokes in, starting at 270, 5, 100
        // and 190.
        paint.setStrokeWidth(strokeWidth / 2f);
        bounds.set(strokeWidth * 7 / 2f, strokeWidth * 7 / 2f, style.width - strokeWidth * 7 / 2f, style.width - strokeWidth * 7 / 2f);
        canvas.drawArc(bounds, 270, 65, false, paint);
        canvas.drawArc(bounds, 5, 65, false, paint);
        canvas.drawArc(bounds, 100, 65, false, paint);
        canvas.drawArc(bounds, 190, 65, false, paint);
        // The fifth ring is a set of short 10 degree ticks placed 4 strokes in.
        paint.setStrokeWidth(strokeWidth * 3 / 2f);
        bounds.set(strokeWidth * 4, strokeWidth * 4, style.width - strokeWidth * 4, style.width - strokeWidth * 4);
        canvas.drawArc(bounds, 40, 10, false, paint);
        canvas.drawArc(bounds, 130, 10, false, paint);
        canvas.drawArc(bounds, 210, 10, false, paint);
        canvas.drawArc(bounds, 300, 10, false, paint);
        paint.setStrokeWidth(strokeWidth / 4f);
        // The innermost bounds sit 4.5 strokes in, which is 9 to 91 for width 100. They are reused
        // for a thin full circle, the black disc and the disc's outline.
        bounds.set(strokeWidth * 9 / 2f, strokeWidth * 9 / 2f, style.width - strokeWidth * 9 / 2f, style.width - strokeWidth * 9 / 2f);
        canvas.drawArc(bounds, 15, 360, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // With FILL style, a 360 degree sweep fills the whole oval and makes a black disc behind
        // the drawable. The disc covers the inner half of the thin circle just drawn, so the
        // outline is drawn again on top of it.
        canvas.drawArc(bounds, 0, 360, false, paint);

        // The theme color has to be set again because the fill step left the paint black.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 4f);
        canvas.drawArc(bounds, 0, 360, false, paint);

        if (icon != null) {
            // An iconPercent of 50 on width 100 gives a 50 pixel icon spanning 25 to 75 on both
            // axes.
            icon.setBounds(
                    centerX - iconSize / 2,
                    centerY - iconSize / 2,
                    centerX + iconSize / 2,
                    centerY + iconSize / 2
            );
            icon.draw(canvas);
        }

        // The size is reapplied on every frame because the badge block writes its own size into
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
            // The label is ellipsized to fit between textStartX and textEndX, and the shortened
            // text overwrites the stored label.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX,
                    TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The radius is the full badgeSize. The center uses integer halves of badgeSize,
            // measured from the top-right corner of the content box.
            canvas.drawCircle(left + contentSize - badgeSize / 2, top + badgeSize / 2, badgeSize, paint);

            // This is an alias of textPaint, not a separate paint, so the badge settings stay in
            // place until the next label draw changes them.
            TextPaint badgePaint = textPaint;
            badgePaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));
            badgePaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, top, path, left + contentSize - badgeSize * 1.5f);
            AngleMath.lineToOffset(badgeSize, 0.85f, top, path, left + contentSize + badgeSize);
            String badgeCountStr = String.valueOf(badgeCount);
            badgeCountStr = (String) TextUtils.ellipsize(badgeCountStr, badgePaint, style.width, TextUtils.TruncateAt.END);
            // The count is centered on the path built around the badge and shifted 5 pixels back
            // along it.
            canvas.drawTextOnPath(badgeCountStr, path, -5, 0, badgePaint);
        }
    }
}
