/*
 * Draws an icon cell with four layers in a fixed order: a filled rounded blob in the theme color,
 * the drawable centred on it, an optional single-line label and an optional red count badge, each
 * covering the one before. The constructor fixes the layout geometry once from IconParams and the
 * layout type. Every setter only stores a value and calls invalidate, so visible changes appear on
 * the next onDraw. The label and badge passes share labelPaint and path, and the badge pass
 * changes labelPaint's size and alignment, which the label pass sets again before it draws.
 */
package app.icon;

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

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

public final class BlobIconView extends IconView {

    public Drawable icon;
    /**
     * Color text that onDraw appends to "#" before Color.parseColor, so it must give a valid color
     * string once prefixed, or drawing throws IllegalArgumentException.
     */
    public String colorName;

    /**
     * onDraw overwrites this with its ellipsized form, so after one draw it may hold truncated
     * text until setLabel stores the full text again.
     */
    public String label;
    /**
     * Same instance the caller passed in, so setTextStyle and setThemeColor write into it and
     * anything else holding it sees the change.
     */
    public final IconParams settings;
    public final TextPaint labelPaint;
    public final int centerX;
    public final int centerY;
    public final Context context;
    public final String layoutType;
    public final int contentTop;
    public final int contentLeft;
    public final int contentSize;
    public final int badgeSize;
    public final float labelEndX;
    public final float labelStartX;
    public final float labelY;
    public final int iconSize;

    /**
     * A new Paint replaces this on every draw, so the red fill set by the badge pass never carries
     * into the blob of the next frame.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    /**
     * The four fields below are recomputed from settings.width at the start of each onDraw, not in
     * the constructor.
     */
    public int width;
    public int height;
    public int strokeUnit;
    public int pathInset;

    /**
     * Zero hides the badge, and any other value, negative included, draws it.
     */
    public int badgeCount = 0;

    public BlobIconView(Context context, IconParams settings, String layoutType, float labelEndX) {
        super(context);

        this.context = context;
        this.settings = settings;
        this.layoutType = layoutType;
        centerX = settings.width / 2;
        // The cell is treated as a square of side settings.width, so both centre coordinates are
        // the same.
        centerY = centerX;
        colorName = settings.themeColor;

        Log.d("themecolor-", colorName);

        int length = settings.width;
        // contentSize is the side left after removing badgeSize. At width 120 with heightPercent
        // 20, labelSize is 24 and contentTop is 60 - 12 = 48. With iconPercent 50, iconSize is 60.
        badgeSize = AngleMath.scaledPercent(settings.widthPercent, length, 100, 15, 100);
        contentSize = length - badgeSize;
        int labelSize = (length * settings.heightPercent) / 100;
        contentLeft = centerX - (contentSize / 2);
        contentTop = centerX - (labelSize / 2);
        iconSize = (length * settings.iconPercent) / 100;

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), settings.textColor, labelPaint, 5);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // A null layoutType throws NullPointerException here, and any value other than "GRID_TYPE"
        // takes the list branch.
        if (layoutType.equals("GRID_TYPE")) {
            labelStartX = 0;
            this.labelEndX = settings.width;
            // The grid baseline sits below the square: at width 120, y is 150 and the label may
            // use the full width from 0 to 120.
            labelY = (float) settings.width * 5 / 4;
        } else {
            // The list label starts to the right of the content. If badgeSize is 18 at width 120,
            // contentSize is 102, contentLeft is 9, and labelStartX is 102 + 27 = 129.
            labelStartX = (float) (contentSize + contentLeft * 3);
            this.labelEndX = labelEndX;
            labelY = (float) (labelSize * 60) / 100;
            labelPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int textStyle, Typeface typeface) {
        // textSize is not used directly as a pixel size; onDraw passes it to
        // LauncherUtils.computeDensityScaled.
        settings.textSize = textStyle;
        settings.typeface = typeface;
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
    public final void setThemeColor(String color) {
        colorName = color;
        settings.themeColor = color;
        invalidate();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At width 120, strokeUnit is 2 and pathInset is 16. Below width 60, integer division
        // gives 0, and each curve then runs along an edge of the full square.
        strokeUnit = settings.width / 60;
        pathInset = strokeUnit * 8;
        width = settings.width;
        height = settings.width;

        // Rounded blob made of four quadratic curves through the inset corners
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeUnit / 2f);
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorName).toString()));
        path = new Path();
        // At width 120 the curve endpoints are (16,16), (104,16), (104,104) and (16,104). Each
        // control point is the midpoint of a view edge, such as (60,0), so every side bows
        // outward.
        path.moveTo(pathInset, pathInset);
        path.quadTo(width / 2f, 0, width - pathInset, pathInset);
        path.quadTo(width, height / 2f, width - pathInset, height - pathInset);
        path.quadTo(width / 2f, height, pathInset, height - pathInset);
        path.quadTo(0, height / 2f, pathInset, pathInset);
        path.close();
        canvas.drawPath(path, paint);

        if (icon != null) {
            // iconSize/2 truncates, so an odd iconSize such as 61 gives bounds 30 to 90, one pixel
            // narrower than requested.
            icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
            icon.draw(canvas);
        }

        if (settings.showLabel && label != null) {

            labelPaint.setTypeface(settings.typeface);

            if (layoutType.equals("LIST_TYPE")) {
                // Alignment is reapplied on every list draw because the badge pass leaves
                // labelPaint centred.
                labelPaint.setTextAlign(Paint.Align.LEFT);
                labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, settings.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
            }

            // The label is laid along a straight horizontal segment of the shared path at labelY,
            // with no offsets.
            this.path.reset();
            this.path.moveTo(labelStartX, labelY);
            this.path.lineTo(labelEndX, labelY);
            // The ellipsized text replaces the stored label, and it is measured against the span
            // from labelStartX to labelEndX.
            label = (String) TextUtils.ellipsize(label, labelPaint, labelEndX - labelStartX, TextUtils.TruncateAt.END);

            canvas.drawTextOnPath(
                    label,
                    this.path,
                    0,
                    0,
                    labelPaint
            );
        }

        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            float radius = badgeSize / 2f;
            // The circle centre is at (contentLeft + contentSize - badgeSize/2, contentTop +
            // badgeSize/2), but the radius argument is the full badgeSize. With contentLeft 9,
            // contentSize 102, contentTop 48 and badgeSize 18, that gives centre (102, 57) and
            // radius 18.
            canvas.drawCircle(contentLeft + contentSize - radius, contentTop + radius, badgeSize, paint);
            ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), settings.textColor, labelPaint);
            labelPaint.setStrokeWidth(5);

            // The badge text size ignores settings.textSize because 0 is passed in its place.
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));

            labelPaint.setTextAlign(Paint.Align.CENTER);

            this.path.reset();
            // The badge text segment runs in x from contentLeft + contentSize - 1.5 * badgeSize to
            // contentLeft + contentSize + badgeSize. With the numbers above, that is 84 to 129.
            // Its y values come from the helpers using badgeSize, 0.85 and contentTop.
            ViewUtils2.moveToProductSum(badgeSize,
                    0.85f,
                    contentTop,
                    this.path,
                    (contentLeft + contentSize) - (badgeSize * 3f / 2f));
            AngleMath.lineToOffset(
                    badgeSize,
                    0.85f,
                    contentTop,
                    this.path,
                    contentLeft + contentSize + badgeSize);

            // The count is ellipsized against the whole view width, and centred text with
            // horizontal offset -5 shifts the digits 5 pixels back along the segment.
            canvas.drawTextOnPath(
                    (String) TextUtils.ellipsize(String.valueOf(badgeCount), labelPaint, settings.width, TextUtils.TruncateAt.END),
                    this.path,
                    -5,
                    0,
                    labelPaint
            );
        }
    }

}
