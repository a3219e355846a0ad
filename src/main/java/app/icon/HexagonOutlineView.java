/*
 * Draws an app icon as a hexagon filled dark grey and outlined in the theme color, with the
 * drawable centered, an optional label, and a red count badge. onDraw computes the vertices with
 * sine and cosine from style.width and the ringInset fixed in the constructor. The constructor
 * computes the label and badge geometry once, and the setters store their value and call
 * invalidate. The theme color is read from IconParams at draw time, so a setThemeColor call shows
 * on the next draw.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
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

/**
 * Hexagon icon view with a dark grey fill
 * and a stroke in the theme color
 *
 */
public final class HexagonOutlineView extends IconView {

    public final Context context;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final TextPaint textPaint;
    public Drawable icon;
    public final String type;
    public float ringInset;
    public final int centerX, centerY;
    public String label;
    public final IconParams style;
    public final int iconSize, badgeX, badgeY, badgeSize;
    public final float textY, textStartX, textEndX;
    public final int contentWidth;
    public int badgeCount = 0;
    
    public HexagonOutlineView(
        final Context context,
        final IconParams style,
        final String type,
        final float width
    ) {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;
        centerX = style.width / 2;
        centerY = centerX;
        Log.d("themecolor-",style.themeColor);
        // This is 3 for width 120. It pulls the vertices in from the view edge so that the outline
        // stroke, which is centered on the path, has room.
        ringInset = style.width / 40f;

        badgeSize = AngleMath.scaledPercent(style.widthPercent, style.width, 100, 15, 100);
        contentWidth = style.width - badgeSize;
        int badgeHeight = (style.width * style.heightPercent) / 100;
        // Badge box: with width 120, badgeSize 18 and heightPercent 50, contentWidth is 102,
        // badgeHeight is 60, badgeX is 9 and badgeY is 30.
        badgeX = centerX - (contentWidth / 2);
        badgeY = centerY - (badgeHeight / 2);
        iconSize = (style.width * style.iconPercent) / 100;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(
            ViewHelper.newBuilder("#")
            ,style.textColor,textPaint
            ,5.0f);
        textPaint.setTextAlign(Align.CENTER);
        // Grid labels are centered across the full width at 1.25 × width. Any other type puts the
        // label right of the content box at badgeX*3 + contentWidth, left aligned at 60% of
        // badgeHeight, ending at the width argument.
        if (type.equals("GRID_TYPE")) {
            textY = style.width * 1.25f;
            textStartX = 0f;
            textEndX = style.width;
        } else {
            textY = badgeHeight * 60 / 100f;
            textStartX = (badgeX * 3) + contentWidth;
            textEndX = width;
            textPaint.setTextAlign(Align.LEFT);
        }
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public void setLabel(final String label) {
        this.label = label;
        this.invalidate();
    }

    @Override
    public void setTextStyle(final int textSize, final Typeface typeface) {
        style.textSize = textSize;
        style.typeface = typeface;
        this.invalidate();
    }

    @Override
    public void setBadgeCount(final int badgeCount) {
        this.badgeCount = badgeCount;
        this.invalidate();
    }

    @Override
    public void setThemeColor(final String color) {
        style.themeColor = color;
        this.invalidate();
    }

    @Override
    public void setIcon(final Drawable icon) {
        this.icon = icon;
        this.invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final double PI = Math.PI;
        // Color.parseColor throws IllegalArgumentException when this string is not a color it can
        // parse, which would abort the draw.
        String themeColor = ViewHelper.newBuilder("#")
            .append(style.themeColor).toString();
        float totalSize = style.width / 2f;
        int centerX = this.centerX;
        int centerY = this.centerY;
        float triSize = totalSize - ringInset;
        int startAng = 0;
        path.reset();
        // The vertex at angle a is (cx + r·sin a, cy + r·cos a), so angle 0 lies straight below
        // the center. With width 120 and triSize 57, it is (60,117), and 60 degrees gives about
        // (109.4, 88.5), so the path moves up the right side and gives pointed top and bottom
        // vertices.
        path.moveTo((float)(centerX + triSize * Math.sin(startAng*PI/180)),(float)(centerY + triSize * Math.cos(startAng*PI/180)));
        for (int i = 1; i < 6; i++) {
            int ang = i*60;
            path.lineTo((float)(centerX + triSize * Math.sin(ang*PI/180)),(float)(centerY + triSize * Math.cos(ang*PI/180)));
        }
        path.close();

        // The stroke width is width/30, 4 for width 120. The fill ignores it; the same path is
        // then stroked in the theme color, so the outline covers the fill's edge.
        paint.setStrokeWidth(style.width / 30f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#444444"));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(themeColor));
        canvas.drawPath(path, paint);

        if (icon != null) {
            icon.setBounds(
                centerX - (iconSize / 2),
                centerY - (iconSize / 2),
                centerX + (iconSize / 2),
                centerY + (iconSize / 2)
            );
            icon.draw(canvas);
        }

        if (style.showLabel && (label != null)) {
            textPaint.setTypeface(style.typeface);

            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Align.LEFT);
                textPaint.setTextSize(LauncherUtils
                    .computeDensityScaled(context, 15, style.textSize));
            } else if (type.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils
                    .computeDensityScaled(context, 12, style.textSize));
            }

            // The hexagon is already drawn, so the Path can be cleared and reused as the label's
            // horizontal baseline from textStartX to textEndX.
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // ellipsize trims the label to the baseline length with a trailing ellipsis, and the
            // trimmed string replaces the stored label.
            label = (String) TextUtils.ellipsize(label, textPaint,
                textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        // Only a zero count skips the badge. The circle's radius is the full badgeSize, and its
        // center lies badgeSize/2 inside the right edge and below the top of the content box:
        // (102, 39) in the example.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(
                badgeX + contentWidth - (badgeSize / 2f),
                badgeY + (badgeSize / 2f),
                badgeSize,
                paint);

            // The badge text uses a fixed density-scaled size with no user text size, and it
            // switches the shared textPaint to center alignment; grid labels rely on that
            // alignment on later draws.
            textPaint.setTextSize(LauncherUtils
                .computeDensityScaled(context, 9, 0f));
            textPaint.setTextAlign(Align.CENTER);

            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path,
                badgeX + contentWidth - (badgeSize * 1.5f));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path,
                badgeX + contentWidth + badgeSize);

            // The count is ellipsized against the whole view width and drawn along the
            // helper-built path, starting 5 pixels earlier because of the -5 hOffset.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(
                String.valueOf(badgeCount), textPaint, style.width,
                TextUtils.TruncateAt.END), path, -5f, 0f, textPaint);
        }
    }
}
