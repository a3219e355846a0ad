/*
 * Draws a launcher icon as a stroked octagon outline enclosing a filled disc, both in the theme
 * color, with a centred Drawable, an optional label and a red numeric badge. The constructor fixes
 * badge, icon and label geometry from config.width and the layout type. The setters update state
 * and call invalidate(), and onDraw rebuilds the octagon's measurements every time. The label and
 * the badge share one TextPaint, so the badge step restores its color and stroke width before
 * drawing the count.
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
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class OctagonIconView extends IconView {
    public final Context context;
    public final IconParams config;
    public final String layoutType;
    public final int centerX;
    public final int centerY;
    public final TextPaint textPaint;
    public final float textStartX, textWidth, textY;
    public final int badgeOffset, badgeSize, badgeCenterY, contentLeft;
    public final int iconSize;
    public final Paint paint;
    public final Path path;
    /**
     * These four are recomputed at the start of every draw from config.width, so a change there
     * takes effect on the next invalidate.
     */
    public int unit;
    public int width;
    public int height;
    public int edgeInset;
    public String themeColor;
    public Drawable icon;
    public String text;
    public int badgeCount = 0;

    public OctagonIconView(Context context, IconParams config, String layoutType, float maxTextWidth) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.config = config;
        this.layoutType = layoutType;

        this.centerX = config.width / 2;
        this.centerY = centerX; // Typically centerX == centerY for symmetric shapes

        this.themeColor = config.themeColor;
        Log.d("themecolor-", themeColor);

        // Pre-calculate size/position values
        final int size = config.width;
        this.badgeSize = AngleMath.scaledPercent(
                config.widthPercent,
                size,
                100,
                15,
                100
        );
        // badgeOffset is the space beside the badge, and contentLeft is chosen so that contentLeft
        // + badgeOffset is centerX + badgeOffset / 2.
        this.badgeOffset = size - badgeSize;
        // Multiplying before dividing keeps integer precision. With heightPercent 20 and size
        // 120 this gives 24, so badgeCenterY becomes 60 - 12 = 48.
        final int labelAreaSize = config.heightPercent * size / 100;
        this.contentLeft = centerX - (badgeOffset / 2);
        this.badgeCenterY = centerY - (labelAreaSize / 2);
        this.iconSize = size * config.iconPercent / 100;

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(
                ViewHelper.newBuilder("#"),
                config.textColor,
                textPaint,
                5.0f
        );
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Grid labels are centred across the whole width at 1.25 times the width. Other layouts
        // left-align from the badge-derived textStartX up to the x position maxTextWidth.
        if (layoutType.equals("GRID_TYPE")) {
            this.textY = config.width * 1.25f;
            this.textStartX = 0;
            this.textWidth = config.width;
        } else {
            this.textY = (labelAreaSize * 60) / 100f;
            this.textStartX = (contentLeft * 3) + badgeOffset;
            this.textWidth = maxTextWidth;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void setLabel(String label) {
        this.text = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int style, Typeface typeface) {
        config.textSize = style;
        config.typeface = typeface;
        invalidate();
    }

    @Override
    public final void setBadgeCount(int count) {
        this.badgeCount = count;
        invalidate();
    }

    @Override
    public final void setThemeColor(String hex) {
        this.themeColor = hex;
        config.themeColor = hex;
        invalidate();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw octagon background
        unit = config.width / 10;
        width = config.width;
        height = config.width;
        edgeInset = unit / 4;
        paint.setStrokeWidth(unit / 2.0f);
        ViewHelper.setColorFromBuilder(
                ViewHelper.newBuilder("#"),
                this.themeColor,
                paint
        );
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The outline steps clockwise from the top edge. Each corner is cut 2 units (24 pixels) in
        // from the square's corner, and the straight sides sit edgeInset in from the border. At
        // width 120 the vertices are (24,3), (96,3), (117,24), (117,96), (96,117), (24,117),
        // (3,96) and (3,24).
        path.moveTo(unit * 2, edgeInset);
        path.lineTo(width - unit * 2, edgeInset);
        path.lineTo(width - edgeInset, unit * 2);
        path.lineTo(width - edgeInset, height - unit * 2);
        path.lineTo(width - unit * 2, height - edgeInset);
        path.lineTo(unit * 2, height - edgeInset);
        path.lineTo(edgeInset, height - unit * 2);
        path.lineTo(edgeInset, unit * 2);
        path.lineTo(unit * 2, edgeInset);
        path.close();
        canvas.drawPath(path, paint);

        // Draw background circle
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        // FILL_AND_STROKE adds half the stroke width, still 6 from the outline step, outside the
        // disc.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        final float cornerRadius = width / 2f;
        // The disc radius is half the width minus 1.5 units: 42 at width 120, or 45 with the half
        // stroke added, leaving a gap inside the octagon.
        canvas.drawCircle(cornerRadius, cornerRadius, cornerRadius - (unit * 3) / 2f, paint);

        // Draw icon
        if (icon != null) {
            // The icon square of side iconSize is centred in the view. Odd sizes lose a pixel
            // because half rounds down.
            final int half = iconSize / 2;
            icon.setBounds(
                    centerX - half,
                    centerY - half,
                    centerX + half,
                    centerY + half
            );
            icon.draw(canvas);
        }

        // Draw text label
        if (config.showLabel && text != null) {
            textPaint.setTypeface(config.typeface);
            // LEFT is set again because the badge step leaves the TextPaint centred. The size is
            // set because the badge step overwrites it with 9.
            if (layoutType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(
                        LauncherUtils.computeDensityScaled(
                                context, 15.0f, config.textSize
                        )
                );
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(
                        LauncherUtils.computeDensityScaled(
                                context, 12.0f, config.textSize
                        )
                );
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // Ellipsizing to the path length, textWidth - textStartX pixels, keeps long labels
            // within the path, and the shortened string replaces text.
            text = (String) TextUtils.ellipsize(text, textPaint, textWidth - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(text, path, 0, 0, textPaint);
        }

        // Draw badge
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The disc radius is badgeSize, centred half a badge left of contentLeft + badgeOffset
            // and half a badge below badgeCenterY.
            canvas.drawCircle(contentLeft + badgeOffset - (badgeSize / 2f), (badgeSize/2f) + badgeCenterY, badgeSize, paint);
            // Restores the text color and 5-pixel stroke width on the shared TextPaint before the
            // count is drawn.
            ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), config.textColor, textPaint);
            textPaint.setStrokeWidth(5.0f);
            textPaint.setTextSize(
                    LauncherUtils.computeDensityScaled(
                            context, 9.0f, 0
                    )
            );
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            // The count's path runs from 1.5 badges before the badge edge to one badge after it,
            // with 0.85 and badgeCenterY passed to both helpers.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeCenterY, path, contentLeft + badgeOffset - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeCenterY, path, contentLeft + badgeOffset + badgeSize);
            String badgeText = String.valueOf(badgeCount);
            // The count is ellipsized to the full view width, so short counts are drawn unchanged.
            badgeText = (String) TextUtils.ellipsize(badgeText, textPaint, config.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
        }
    }
}
