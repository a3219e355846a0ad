/*
 * Draws an app icon as a filled disc with the drawable centered on it, an optional label, and a
 * red count badge near the upper right. The constructor derives all geometry once from IconParams.
 * Each setter stores its value, some of them into the shared IconParams, and calls invalidate so
 * that onDraw repaints from the fields. The constructor lays out the label under the icon for
 * "GRID_TYPE" and to its right for any other type. onDraw reuses one Paint, one TextPaint and one
 * Path for the disc, the label and the badge.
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
 * An {@link IconView} implementation that draws an optional badge
 * on the top-right corner of an icon.
 */
public final class CircleBadgeView extends IconView {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final Context context;
    public final IconParams style;
    public final String type;
    public final int badgeX, badgeY, badgeSize;
    public final float textY, textStartX, textEndX;
    public final TextPaint textPaint;
    public String label;
    public Drawable icon;
    public int contentWidth;
    public int badgeSpan;
    public int iconSize, centerX, centerY;
    public int badgeCount = 0;

    public CircleBadgeView(final Context context,
        final IconParams params, final String type, final float width) {
        super(context);
        this.context = context;
        this.style = params;
        this.type = type;

        centerX = params.width / 2;
        centerY = centerX;
        Log.d("themecolor-",params.themeColor);


        badgeSize = AngleMath.scaledPercent(params.widthPercent, params.width, 100, 15, 100);
        contentWidth = params.width - badgeSize;
        badgeSpan = (params.width * params.heightPercent) / 100;
        // These center a contentWidth by badgeSpan box in the square view. For example, width 120,
        // badgeSize 18 and heightPercent 50 give contentWidth 102, badgeSpan 60, badgeX = 60 - 51
        // = 9 and badgeY = 60 - 30 = 30.
        badgeX = centerX - (contentWidth / 2);
        badgeY = centerY - (badgeSpan / 2);


        int margin = (contentWidth / 10);
        int padding = (contentWidth / 40);


        iconSize = (params.width * params.iconPercent) / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(
            ViewHelper.newBuilder("#")
            , params.textColor,textPaint,5.0f);
        textPaint.setTextAlign(Align.CENTER);
        // Grid labels span the full width at y = 1.25 × width (150 for width 120), below the
        // square icon, and are centered. List labels start at badgeX*3 + contentWidth (129 in the
        // example above), end at the width argument, sit at 60% of badgeSpan, and are left
        // aligned.
        if (type.equals("GRID_TYPE")) {
            textY = params.width * 1.25f;
            textStartX = 0f;
            textEndX = params.width;
        } else {
            textY = badgeSpan * 60 / 100f;
            textStartX = (badgeX * 3) + contentWidth;
            textEndX = width;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * Returns 0 whatever badgeCount holds.
     */
    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public void setLabel(final String label) {
        this.label = label;
        this.invalidate();
    }

    /**
     * These values go into the IconParams object itself, so every view built with the same params
     * sees them on its next draw.
     */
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

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // The radius equals centerX, so the disc touches all four edges of the width-sized square.
        canvas.drawCircle(centerX, centerY, centerX, paint);

        if (icon != null) {
            icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2),
                centerX + (iconSize / 2), centerY + (iconSize / 2));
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

            // The label is laid along a horizontal path from textStartX to textEndX. ellipsize
            // trims it to that length with a trailing ellipsis, and the trimmed string replaces
            // the stored label.
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            label = (String) TextUtils.ellipsize(label, textPaint,
                textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }


        // Any nonzero count shows the badge, negative counts included. The circle's radius is the
        // full badgeSize, and its center is badgeSize/2 in from the right of the content box: x
        // 102 and y 39 in the example.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(
                badgeX + contentWidth - (badgeSize / 2),
                badgeY + (badgeSize / 2),
                badgeSize,
                paint);

            textPaint.setTextSize(LauncherUtils
                .computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Align.CENTER);

            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path,
                badgeX + contentWidth - (badgeSize * 1.5f));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path,
                badgeX + contentWidth + badgeSize);

            // The count is ellipsized against the whole view width. An hOffset of -5 starts it 5
            // pixels earlier along the helper-built path.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(
                String.valueOf(badgeCount), textPaint, style.width,
                TextUtils.TruncateAt.END), path, -5f, 0f, textPaint);
        }
    }
}
