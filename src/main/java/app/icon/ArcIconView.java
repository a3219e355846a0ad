/*
 * Draws a launcher icon as a cluster of concentric arc fragments around an optional centred
 * Drawable, with an optional text label and a red numeric badge. The constructor works out every
 * size from config.width and the layout type. The setters store new state and call invalidate(),
 * and onDraw then repaints everything from that state. One Paint is shared by the ring, the arcs
 * and the badge circle, and one TextPaint by the label and the badge text, so each draw step sets
 * its own color, style, width, size and alignment before it draws. setThemeColor and setTextStyle
 * also write into the shared IconParams object.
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

/**
 * Each fraction of strokeUnit is an integer division, so small widths round down: at width 120,
 * strokeUnit is 4, halfStroke 2, thirdStroke 1 and fifthStroke 0.
 */
public final class ArcIconView extends IconView {
    public final Context context;
    public final IconParams config;
    public final String layoutType;
    public final int centerX;
    public final int centerY;
    public final TextPaint textPaint;
    /**
     * Text is drawn on a horizontal path from (textStartX, textY) to (textWidth, textY), so
     * textWidth is the path's end x, not a length.
     */
    public final float textStartX, textWidth, textY;
    /**
     * These badge values and contentLeft are also used to place the list label, not only the
     * badge.
     */
    public final int badgeOffset, badgeSize, badgeCenterY, contentLeft;
    public final int iconSize;
    public final Paint paint;
    public final Path path;
    public final RectF arcBounds;
    public final int strokeUnit;
    public final int outerRadius;       // Outermost boundary
    public final int halfStroke;        // Half line unit
    public final int thirdStroke;       // Third line unit
    public final int fifthStroke;       // Fifth line unit
    public final int thickStroke;       // Thick line
    /**
     * Not final only because onDraw reassigns it, always to the same outerRadius - thickStroke as
     * the constructor.
     */
    public int arcRadius;               // Arc radius
    public String themeColor;
    public Drawable icon;
    public String text;
    public int badgeCount = 0;

    public ArcIconView(Context context, IconParams config, String layoutType, float maxTextWidth) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcBounds = new RectF();
        this.context = context;
        this.config = config;
        this.layoutType = layoutType;

        this.centerX = config.width / 2;
        this.centerY = centerX; // Typically centerX == centerY for symmetric shapes

        // Pre-calculate arc dimensions
        this.strokeUnit = config.width / 30;
        // Worked example at width 120: centerX 60, strokeUnit 4, outerRadius 56, thickStroke 8,
        // arcRadius 48.
        this.outerRadius = centerX - strokeUnit;
        this.halfStroke = strokeUnit / 2;
        this.thirdStroke = strokeUnit / 3;
        this.fifthStroke = strokeUnit / 5;
        this.thickStroke =  strokeUnit * 2;
        this.arcRadius = outerRadius - thickStroke;

        // Pre-calculate other dimensions
        this.themeColor = config.themeColor;
        Log.d("themecolor-", themeColor);
        final int size = config.width;
        this.badgeSize = AngleMath.scaledPercent(
                config.widthPercent,
                size,
                100,
                15,
                100
        );
        // badgeOffset is the view width left over beside the badge, so contentLeft + badgeOffset
        // equals centerX + badgeOffset / 2.
        this.badgeOffset = size - badgeSize;
        // Multiplying before dividing keeps precision: heightPercent 20 with size 120 gives 24,
        // so badgeCenterY is 48.
        final int labelAreaSize = config.heightPercent * size / 100;
        this.contentLeft = centerX - (badgeOffset / 2);
        this.badgeCenterY = centerY - (labelAreaSize / 2);
        this.iconSize = size * config.iconPercent / 100;

        // Configure text paint
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(
                ViewHelper.newBuilder("#"),
                config.textColor,
                textPaint,
                5.0f
        );
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Pre-calculate layout-specific values
        if (layoutType.equals("GRID_TYPE")) {
            this.textY = config.width * 1.25f;
            this.textStartX = 0;
            this.textWidth = config.width;
        } else {
            this.textY = (labelAreaSize * 60) / 100f;
            // Because textStartX is derived from the badge geometry, changing widthPercent also
            // moves the list label.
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

    /**
     * Returns 0 whatever badgeCount holds, so callers cannot read back the value passed to
     * setBadgeCount through this method.
     */
    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recompute arc radius
        this.arcRadius = outerRadius - thickStroke;

        // Draw background circle
        ViewHelper.setColorFromBuilder(
                ViewHelper.newBuilder("#80"),
                this.themeColor,
                paint);
        // At width 120 fifthStroke is 0, and Android draws a stroke width of 0 as a one-pixel
        // hairline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(fifthStroke);
        // The faint outer ring sits at radius outerRadius + halfStroke, which is 58 at width 120,
        // just inside the 60-pixel half width.
        canvas.drawCircle(centerX, centerY, outerRadius + halfStroke, paint);

        // Draw arc segments
        ViewHelper.setColorFromBuilder(
                ViewHelper.newBuilder("#"),
                this.themeColor,
                paint);
        // Width stays thickStroke for the first bounds pair; later pairs switch widths, so each
        // group sets its own width before drawing.
        paint.setStrokeWidth(thickStroke);

        // First set of arcs
        arcBounds.set(
                centerX - arcRadius - strokeUnit,
                centerY - arcRadius - strokeUnit,
                centerX + arcRadius + strokeUnit,
                centerY + arcRadius + strokeUnit
        );
        // Android measures arc angles in degrees clockwise from the 3 o'clock position. This pair
        // covers -10 to 55 and 90 to 135 on radius arcRadius + strokeUnit (52 at width 120).
        canvas.drawArc(arcBounds, -10, 65, false, paint);
        canvas.drawArc(arcBounds, 90, 45, false, paint);

        // Middle ring at radius arcRadius + halfStroke (50 at width 120). Its three arcs span 55
        // to 100, 60 to 80 and 100 to 120, so the last two lie inside or next to the first.
        arcBounds.set(
                centerX - arcRadius - halfStroke,
                centerY - arcRadius - halfStroke,
                centerX + arcRadius + halfStroke,
                centerY + arcRadius + halfStroke
        );
        paint.setStrokeWidth(strokeUnit);
        canvas.drawArc(arcBounds, 55, 45, false, paint);
        canvas.drawArc(arcBounds, 60, 20, false, paint);
        canvas.drawArc(arcBounds, 100, 20, false, paint);

        // The left edge is arcRadius + strokeUnit + halfStroke from the centre (54 at width 120).
        // The other three edges come from the ViewHelper and WaveMath helpers with the same four
        // values.
        arcBounds.set(
                centerX - arcRadius - strokeUnit -halfStroke,
                ViewHelper.subtractAll(centerY, arcRadius, strokeUnit, halfStroke),
                WaveMath.sumFour(centerX, arcRadius, strokeUnit, halfStroke),
                WaveMath.sumFour(centerY, arcRadius, strokeUnit, halfStroke)
        );
        paint.setStrokeWidth(strokeUnit);
        canvas.drawArc(arcBounds, 120, 100, false, paint);

        // Second arc - third line unit
        paint.setStrokeWidth(thirdStroke);
        // The innermost bounds use arcRadius itself (48 at width 120), drawn with thirdStroke,
        // which is 1 pixel there.
        arcBounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
        );
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        // Third arc - back to thick stroke
        arcBounds.set(
                centerX - arcRadius - strokeUnit,
                centerY - arcRadius - strokeUnit,
                centerX + arcRadius + strokeUnit,
                centerY + arcRadius + strokeUnit
        );
        // Restores the thick width for the two short arcs at 250 to 260 and 300 to 330.
        paint.setStrokeWidth(thickStroke);
        canvas.drawArc(arcBounds, 250, 10, false, paint);
        canvas.drawArc(arcBounds, 300, 30, false, paint);

        // Same outer bounds as the earlier 120 to 220 arc. These arcs cover 260 to 300 and 330 to
        // 360, between the thick ones.
        arcBounds.set(
                centerX - arcRadius - strokeUnit - halfStroke,
                ViewHelper.subtractAll(centerY, arcRadius, strokeUnit, halfStroke),
                WaveMath.sumFour(centerX, arcRadius, strokeUnit, halfStroke),
                WaveMath.sumFour(centerY, arcRadius, strokeUnit, halfStroke)
        );
        paint.setStrokeWidth(strokeUnit);
        canvas.drawArc(arcBounds, 260, 40, false, paint);
        canvas.drawArc(arcBounds, 330, 30, false, paint);

        // Draw icon
        if (icon != null) {
            // The icon is a square of iconSize centred on (centerX, centerY). An odd iconSize
            // loses one pixel because half is rounded down.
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
            // Alignment is set again here because the badge step leaves the shared TextPaint
            // CENTER-aligned. The label size is reset each draw because the badge step shrinks it
            // to 9.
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
            // Ellipsizing to the path length keeps long labels within the path, and the shortened
            // string replaces text.
            text = (String) TextUtils.ellipsize(text, textPaint, textWidth - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(text, path, 0, 0, textPaint);
        }

        // Draw badge
        if (badgeCount != 0) {
            // The badge circle uses radius badgeSize, not half of it, so it covers a circle twice
            // badgeSize across.
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The badge centre x is contentLeft + badgeOffset - badgeSize / 2, which is centerX +
            // badgeOffset / 2 - badgeSize / 2. The centre y is half a badge below badgeCenterY.
            canvas.drawCircle(contentLeft + badgeOffset - (badgeSize / 2f), (badgeSize/2f) + badgeCenterY, badgeSize, paint);
            textPaint.setTextSize(
                    LauncherUtils.computeDensityScaled(
                            context, 9.0f, 0
                    )
            );
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            // The badge text path runs from 1.5 badges left of that edge to one badge right of it.
            // The shared 0.85 factor and badgeCenterY go to both helpers.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeCenterY, path, contentLeft + badgeOffset - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeCenterY, path, contentLeft + badgeOffset + badgeSize);
            String badgeText = String.valueOf(badgeCount);
            // The count is ellipsized to the whole view width, so only very large numbers get
            // shortened.
            badgeText = (String) TextUtils.ellipsize(badgeText, textPaint, config.width, TextUtils.TruncateAt.END);
            // The -5 horizontal offset shifts the centred count 5 pixels back along its path.
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
        }
    }
}
