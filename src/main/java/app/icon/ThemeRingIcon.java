/*
 * Paints an app tile as a black disc ringed in the theme colour, with four tapered wedges and four
 * thick outer arcs at the quarter points, then the icon drawable, an optional label and a red
 * count badge. The constructor fixes the icon centre and the label and badge layout from
 * IconParams. onDraw recomputes the ring geometry from themeConfig.width on every pass. The
 * setters store a value, some of them into the shared IconParams, and call invalidate. One Paint,
 * TextPaint, Path and RectF are reused for every shape, so each step sets the state it needs
 * first.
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.util.LauncherUtils;
import static paint.AngleMath.lineToOffset;
import static paint.AngleMath.scaledPercent;

public final class ThemeRingIcon extends IconView {
    public int boxWidth;
    public int boxHeight;
    public int ringRadius;
    public int strokeUnit;
    public String label;
    public Drawable icon;
    public int badgeCount = 0;
    public final TextPaint textPaint;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final Context context;
    public final IconParams themeConfig;
    public final String type;
    public int centerX;
    public int centerY;
    public final int labelX;
    public final int labelY;
    public final int iconSize;
    public final int iconCenterX;
    public final int iconCenterY;
    public final float textWidth;
    public final int badgeSize;
    public final float textY;
    public final float textStartX;
    public final int iconSlot;
    public String themeColor;
    public final RectF arcRect;

    public ThemeRingIcon(Context context, IconParams iconParams, String text, float width) {
        super(context);
        this.context = context;
        themeConfig = iconParams;
        type = text;
        iconCenterX = iconParams.width / 2;
        iconCenterY = iconCenterX;
        arcRect = new RectF();
        themeColor = iconParams.themeColor;
        Log.d("themecolor-", themeColor);
        badgeSize = scaledPercent(iconParams.widthPercent, iconParams.width, 100, 15, 100);
        iconSlot = iconParams.width - badgeSize;
        int N = (iconParams.heightPercent * iconParams.width) / 100;
        // With width 100, badgeSize 15 and heightPercent 80, integer division gives iconSlot 85,
        // labelX = 50 - 42 = 8 and labelY = 50 - 40 = 10.
        labelX = iconCenterY - iconSlot / 2;
        labelY = iconCenterY - (N / 2);
        iconSize = (iconParams.iconPercent * iconParams.width) / 100 ;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper
                .newBuilder("#"), iconParams.textColor, textPaint, 5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Anything but GRID_TYPE takes the list layout. Grid centres the text on a baseline at
        // 1.25 × width, below the ring. List starts at labelX*3 + iconSlot (109 in the example)
        // and runs to the caller's width.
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
        // This writes into the shared IconParams, so other holders of that object see the change
        // too.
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
        // onDraw reads this field rather than themeConfig.themeColor, so both are written to keep
        // them equal.
        themeColor = colorHex;
        themeConfig.themeColor = colorHex;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with width 200: strokeUnit = 5, centre 100, ringRadius = 100 - 2 = 98. Widths
        // below 40 give strokeUnit 0.
        boxWidth = themeConfig.width;
        boxHeight = themeConfig.width;
        strokeUnit = (int) (boxWidth / 40.0d);
        centerX = boxWidth / 2;
        centerY = boxWidth / 2;
        ringRadius = centerX - (strokeUnit / 2);
        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // An inset of two stroke units gives an oval from 12 to 188 (radius 88). drawArc over 360°
        // with FILL paints it solid black as the backdrop; setting the colour here also clears the
        // red left by the previous badge.
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 2)),
                (centerY - ringRadius + (strokeUnit * 2)),
                (centerX + ringRadius - (strokeUnit * 2)),
                (centerY + ringRadius - (strokeUnit * 2))
        );
        canvas.drawArc(arcRect, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);

        ViewHelper.setColorFromBuilder(ViewHelper
                .newBuilder("#"), themeColor, paint);
        // The same oval is outlined in the theme colour, strokeUnit wide.
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 2)),
                (centerY - ringRadius + (strokeUnit * 2)),
                (centerX + ringRadius - (strokeUnit * 2)),
                (centerY + ringRadius - (strokeUnit * 2))
        );
        canvas.drawArc(arcRect, 0, 360, false, paint);

        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 4)),
                (centerY - ringRadius + (strokeUnit * 4)),
                (centerX + ringRadius - (strokeUnit * 4)),
                (centerY + ringRadius - (strokeUnit * 4))
        );
        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.FILL);

        // four filled wedges between the outer and the inner ring
        path.reset();
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 2)),
                (centerY - ringRadius + (strokeUnit * 2)),
                (centerX + ringRadius - (strokeUnit * 2)),
                (centerY + ringRadius - (strokeUnit * 2))
        );
        // Android measures angles clockwise from the positive x-axis. Each wedge starts with a 30°
        // arc on the outer oval (radius 88). arcTo then draws a line to a 20° arc swept backwards
        // on the inner oval, inset four units (radius 78). close() shuts the outline, giving a
        // band that tapers inward. It is filled with the theme colour still on paint.
        path.arcTo(arcRect, 345, 30);
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 4)),
                (centerY - ringRadius + (strokeUnit * 4)),
                (centerX + ringRadius - (strokeUnit * 4)),
                (centerY + ringRadius - (strokeUnit * 4))
        );
        path.arcTo(arcRect, 10, -20);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 2)),
                (centerY - ringRadius + (strokeUnit * 2)),
                (centerX + ringRadius - (strokeUnit * 2)),
                (centerY + ringRadius - (strokeUnit * 2))
        );
        // This is the same shape centred on 90°; the next two are centred on 180° and 270°.
        path.arcTo(arcRect, 75, 30);
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 4)),
                (centerY - ringRadius + (strokeUnit * 4)),
                (centerX + ringRadius - (strokeUnit * 4)),
                (centerY + ringRadius - (strokeUnit * 4))
        );
        path.arcTo(arcRect, 100, -20);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 2)),
                (centerY - ringRadius + (strokeUnit * 2)),
                (centerX + ringRadius - (strokeUnit * 2)),
                (centerY + ringRadius - (strokeUnit * 2))
        );
        path.arcTo(arcRect, 165, 30);
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 4)),
                (centerY - ringRadius + (strokeUnit * 4)),
                (centerX + ringRadius - (strokeUnit * 4)),
                (centerY + ringRadius - (strokeUnit * 4))
        );
        path.arcTo(arcRect, 190, -20);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 2)),
                (centerY - ringRadius + (strokeUnit * 2)),
                (centerX + ringRadius - (strokeUnit * 2)),
                (centerY + ringRadius - (strokeUnit * 2))
        );
        path.arcTo(arcRect, 255, 30);
        arcRect.set(
                (centerX - ringRadius + (strokeUnit * 4)),
                (centerY - ringRadius + (strokeUnit * 4)),
                (centerX + ringRadius - (strokeUnit * 4)),
                (centerY + ringRadius - (strokeUnit * 4))
        );
        path.arcTo(arcRect, 280, -20);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        // With an inset of strokeUnit and a stroke of 2 × strokeUnit, the band covers radii 90 to
        // 100 for width 200, reaching the box edge.
        paint.setStrokeWidth(strokeUnit * 2);

        arcRect.set(strokeUnit, strokeUnit, boxWidth - strokeUnit,
                boxHeight- strokeUnit);
        // Each 40° arc is centred on 270°, 0°, 90° or 180°, so it sits just outside one wedge.
        canvas.drawArc(arcRect, 250, 40 , false, paint);
        canvas.drawArc(arcRect, 340, 40 , false, paint);
        canvas.drawArc(arcRect, 70, 40 , false, paint);
        canvas.drawArc(arcRect, 160, 40 , false, paint);

        // The icon uses iconCenterX and iconCenterY from the constructor. These match the ring
        // centre only while themeConfig.width keeps the value it had at construction.
        if (icon != null) {
            int half = iconSize / 2;
            int left = iconCenterX - half;
            int top = iconCenterY - half;
            int right = iconCenterX + half;
            int bottom = iconCenterY + half;
            icon.setBounds(left, top, right, bottom);
            icon.draw(canvas);
        }
        if (themeConfig.showLabel && label != null) {
            textPaint.setTypeface(themeConfig.typeface);
            // LIST_TYPE resets alignment to LEFT because the badge sets CENTER. A type that is
            // neither keeps the previous text size.
            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15.0f, themeConfig.textSize));
            } else if (type.equals("GRID_TYPE")){
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0f, themeConfig.textSize));
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // The stored label is overwritten with its ellipsized form, so a cut label stays cut
            // until setLabel is called again.
            label = (String) TextUtils.ellipsize(label,
                    textPaint, textWidth - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0.0f, 0.0f, textPaint);
        }
        // Any non-zero count, negative included, draws the badge.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((labelX + iconSlot) - (badgeSize / 2.0f), (labelY + (badgeSize / 2.0f)), badgeSize, paint);
            // The text colour is read from themeConfig at draw time. The paint keeps it, so later
            // label draws use it too.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeConfig.textColor, textPaint);
            // Passes 0 where the label passes themeConfig.textSize.
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9.0f, 0.0f));
            textPaint.setStrokeWidth(5.0f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();

            // The count's baseline runs from labelX + iconSlot - 1.5 × badgeSize to labelX +
            // iconSlot + badgeSize. The -5 offset moves the centred number 5 pixels left.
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
