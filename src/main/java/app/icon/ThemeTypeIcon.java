/*
 * Paints an app tile as a translucent black disc with a thin rim and broken arc segments of
 * several widths in the theme colour, then the icon drawable, an optional label and a red count
 * badge. The constructor derives every radius and stroke width from IconParams.width / 30, plus
 * the label and badge layout. The setters store a value, some of them into the shared IconParams,
 * and call invalidate. onDraw reuses one Paint, TextPaint, Path and RectF throughout, setting
 * style, width and colour before each group of shapes.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import app.util.LauncherUtils;
import static paint.AngleMath.lineToOffset;
import static paint.AngleMath.scaledPercent;

public final class ThemeTypeIcon extends IconView {
    public final int centerX;
    public final int centerY;
    public String label;
    public Drawable icon;
    public int badgeCount = 0;
    public final TextPaint textPaint;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final Context context;
    public final IconParams themeConfig;
    public final String type;
    public final int labelX;
    public final int labelY;
    public final int iconSize;
    public final int strokeUnit;
    public final RectF arcRect;
    public final int halfStroke;
    public final int thirdStroke;
    public final int fifthStroke;
    public final int doubleStroke;
    public final int outerRadius;
    public int innerRadius;
    public String themeColor;
    public final float textWidth;
    public final int badgeSize;
    public final float textY;
    public final float textStartX;
    public final int iconSlot;

    public ThemeTypeIcon(Context context, IconParams iconParams, String text, float width) {
        super(context);
        this.context = context;
        themeConfig = iconParams;
        type = text;
        centerX = iconParams.width / 2;
        centerY = centerX;
        // Example with width 150: strokeUnit 5, halfStroke 2, thirdStroke 1, fifthStroke 1,
        // doubleStroke 10. Integer division makes the fractions round down, so widths below 30
        // give 0 everywhere.
        strokeUnit = iconParams.width / 30;
        arcRect = new RectF();
        halfStroke = strokeUnit / 2;
        thirdStroke = strokeUnit / 3;
        fifthStroke = strokeUnit / 5;
        doubleStroke = strokeUnit * 2;
        // For width 150, outerRadius = 75 - 5 = 70 and innerRadius = 70 - 10 = 60.
        outerRadius = centerY - strokeUnit;
        innerRadius = outerRadius - doubleStroke;
        themeColor = iconParams.themeColor;
        Log.d("themecolor-", themeColor);
        badgeSize = scaledPercent(iconParams.widthPercent, iconParams.width, 100, 15, 100);
        iconSlot = iconParams.width - badgeSize;
        int N = (iconParams.heightPercent * iconParams.width) / 100;
        // With badgeSize 15 and heightPercent 80 at width 100: iconSlot 85, labelX = 50 - 42 = 8,
        // labelY = 50 - 40 = 10.
        labelX = centerY - iconSlot / 2;
        labelY = centerY - (N / 2);
        iconSize = (iconParams.iconPercent * iconParams.width) / 100 ;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper
                .newBuilder("#"), iconParams.textColor, textPaint, 5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Anything but GRID_TYPE gets the list layout, which starts the text at labelX*3 +
        // iconSlot and ends it at the caller's width.
        if (text.equals("GRID_TYPE")) {
            textY = (iconParams.width * 5) / 4.0f;
            textStartX = 0.0f;
            textWidth = iconParams.width;
        } else {
            textY = (N * 3) / 5.0f;
            textStartX = (labelX * 3) + iconSlot;
            textWidth = width;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void setLabel(final String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int fontSize, Typeface fontFamily) {
        // This mutates the shared IconParams, so every holder of that object sees the new size and
        // typeface.
        themeConfig.textSize = fontSize;
        themeConfig.typeface = fontFamily;
        invalidate();
    }

    @Override
    public final void setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public final void setThemeColor(String colorHex) {
        // onDraw reads this field, not themeConfig.themeColor, so both are written.
        themeColor = colorHex;
        themeConfig.themeColor = colorHex;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // innerRadius is public and mutable, so it is restored here before the arcs use it.
        innerRadius = outerRadius -  (doubleStroke);
        paint.setStyle(Paint.Style.FILL);
        // Filling at outerRadius - halfStroke (68 in the example) also overwrites the red left on
        // paint by the previous badge.
        paint.setColor(Color.parseColor("#BF000000"));
        canvas.drawCircle(centerX, centerY, outerRadius - halfStroke, paint);
        ViewHelper.setColorFromBuilder(ViewHelper
                .newBuilder("#80"), themeColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(fifthStroke);
        // The rim sits at outerRadius + halfStroke (72), fifthStroke wide, just outside the
        // backdrop.
        canvas.drawCircle(centerX, centerY, outerRadius + halfStroke, paint);


        // broken arc segments around the inner ring
        ViewHelper.setColorFromBuilder(ViewHelper
                .newBuilder("#"), themeColor, paint);
        paint.setStrokeWidth(doubleStroke);
        // Android angles run clockwise from the positive x-axis. In the example this oval has
        // radius 65 and a 10-pixel stroke, so it covers radii 60 to 70.
        arcRect.set(centerX - innerRadius - strokeUnit, centerY - innerRadius - strokeUnit,
                centerX + innerRadius + strokeUnit, centerY + innerRadius + strokeUnit);
        canvas.drawArc(arcRect, -10, 65, false, paint);
        canvas.drawArc(arcRect, 90, 45, false, paint);

        // This is a thinner band at radius 62, 5 pixels wide. The 60–80° and 100–120° arcs overlap
        // the 55–100° arc drawn first.
        arcRect.set(centerX - innerRadius - halfStroke, centerY - innerRadius - halfStroke,
                centerX + innerRadius + halfStroke, centerY + innerRadius + halfStroke);
        paint.setStrokeWidth(strokeUnit);
        canvas.drawArc(arcRect, 55, 45, false, paint);
        canvas.drawArc(arcRect, 60, 20, false, paint);
        canvas.drawArc(arcRect, 100, 20, false, paint);

        // The left edge is inset by innerRadius + strokeUnit + halfStroke (67 in the example). The
        // other three edges come from the helpers over the same four terms.
        arcRect.set(centerX - innerRadius -strokeUnit - halfStroke,
                ViewHelper.subtractAll(centerY, innerRadius, strokeUnit, halfStroke),
                WaveMath.sumFour(centerX, innerRadius, strokeUnit, halfStroke),
                WaveMath.sumFour(centerY, innerRadius, strokeUnit, halfStroke));
        paint.setStrokeWidth(strokeUnit);
        canvas.drawArc(arcRect, 120, 100, false, paint);

        paint.setStrokeWidth(thirdStroke);
        arcRect.set(centerX - innerRadius, centerY - innerRadius,
                centerX + innerRadius, centerY + innerRadius);
        // This is a hairline, thirdStroke wide, along innerRadius itself across the upper-left
        // quarter (180° to 270°).
        canvas.drawArc(arcRect, 180, 90, false, paint);
        arcRect.set(centerX - innerRadius - strokeUnit, centerY - innerRadius - strokeUnit,
                centerX + innerRadius + strokeUnit, centerY + innerRadius + strokeUnit);
        paint.setStrokeWidth(doubleStroke);
        canvas.drawArc(arcRect, 250, 10, false, paint);
        canvas.drawArc(arcRect, 300, 30, false, paint);

        arcRect.set(centerX - innerRadius -strokeUnit - halfStroke,
                ViewHelper.subtractAll(centerY, innerRadius, strokeUnit, halfStroke),
                WaveMath.sumFour(centerX, innerRadius, strokeUnit, halfStroke),
                WaveMath.sumFour(centerY, innerRadius, strokeUnit, halfStroke));
        paint.setStrokeWidth(strokeUnit);
        // The 260–300° and 330–360° arcs fill the gaps left between the heavier 250–260° and
        // 300–330° pieces.
        canvas.drawArc(arcRect, 260, 40, false, paint);
        canvas.drawArc(arcRect, 330, 30, false, paint);

        if (icon != null) {
            int half = iconSize / 2;
            int left = centerX - half;
            int top = centerY - half;
            int right = centerX + half;
            int bottom = centerY + half;
            icon.setBounds(left, top, right, bottom);
            icon.draw(canvas);
        }
        // LIST_TYPE resets alignment to LEFT because the badge sets CENTER. A type that is neither
        // keeps the previous text size.
        if (themeConfig.showLabel && label != null) {
            textPaint.setTypeface(themeConfig.typeface);
            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15.0f, themeConfig.textSize));
            } else if (type.equals("GRID_TYPE")){
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0f, themeConfig.textSize));
            }
            // textWidth is the end x of a baseline that starts at textStartX; the label is
            // ellipsized to the baseline's length.
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // The stored label is replaced by its ellipsized form and stays cut until setLabel is
            // called again.
            label = (String) TextUtils.ellipsize(label,
                    textPaint, textWidth - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0.0f, 0.0f, textPaint);
        }
        // Any non-zero count, negative included, draws a red circle of radius badgeSize centred at
        // (labelX + iconSlot - badgeSize/2, labelY + badgeSize/2).
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((labelX + iconSlot) - (badgeSize / 2.0f), (labelY + (badgeSize / 2.0f)), badgeSize, paint);
            // Passes 0 where the label passes themeConfig.textSize.
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9.0f, 0.0f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();

            // The baseline runs from labelX + iconSlot - 1.5 × badgeSize to labelX + iconSlot +
            // badgeSize. The -5 offset shifts the centred count 5 pixels left along it.
            ViewUtils2.moveToProductSum(badgeSize , 0.85f, labelY, path,
                    (labelX + iconSlot) - (badgeSize * 1.5f));
            lineToOffset(badgeSize, 0.85f, labelY, path,
                    (labelX + iconSlot + badgeSize));
            canvas.drawTextOnPath(
                    (String) TextUtils.ellipsize(
                            String.valueOf(badgeCount), 
                            textPaint,
                            themeConfig.width,
                            TextUtils.TruncateAt.END
                    ),
                    path,
                    -5.0f, 
                    0.0f,
                    textPaint
            );
        }
    }
}
