/*
 * Draws an icon entirely in onDraw: a filled six-point shape in the theme color, the drawable
 * centered on it, an optional label and a red count badge. The constructor fixes all geometry once
 * from the IconParams width and percentages, with label placement chosen by layout type. Setters
 * only store a value and call invalidate, so each change appears on the next onDraw. One Path and
 * one Paint serve every step, so each step resets or reconfigures them before use.
 */
package app.icon;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.util.IconParams;
import app.util.LauncherUtils;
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

public final class HexIconView extends IconView {

    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final IconParams config;
    public final TextPaint textPaint;
    public final Context context;
    public final String layoutType;
    public Drawable icon;
    public final float radius;
    public final int centerX, centerY, badgeSize, iconArea, iconLeft,
            badgeCenterY, iconBox;
    public final float textY, textX, textWidth;
    public double angle;
    public String label;
    public String colorHex;
    public int badgeCount = 0;

    public HexIconView(Context context,  IconParams config, String layoutType, float textWidth) {

        super(context);
        this.context = context;
        this.config = config;
        this.layoutType = layoutType;
        centerX = config.width / 2;
        centerY = centerX;
        radius = (float) config.width/2;
        // The assignment to colorHex happens inside the log call, so this line is also where the
        // fill color is first set.
        Log.d("themecolor-", colorHex = config.themeColor);

        int size = config.width;
        this.badgeSize = AngleMath.scaledPercent(config.widthPercent, size, 100, 15, 100 );
        // iconArea is the width left after the badge, and iconLeft centers that area on centerX,
        // which makes iconLeft about badgeSize / 2. For example, size 120 with badgeSize 18 gives
        // iconArea 102 and iconLeft 9.
        this.iconArea = size - badgeSize;
        this.iconLeft = centerX - (iconArea / 2);

        int iconSpace = config.heightPercent;
        int iconHeight = (size * iconSpace) / 100;
        this.badgeCenterY = centerY - (iconHeight / 2);
        this.iconBox = size * config.iconPercent / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        StringBuilder colorBuilder = ViewHelper.newBuilder("#");
        ViewHelper.setColorAndStrokeWidth(colorBuilder, config.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Grid puts the label below the square at 1.25 times the width (width 120 gives y 150),
        // centered across the full width. Any other layout starts it past the icon area's right
        // edge by twice iconLeft (129 in the example above), left-aligned.
        if(layoutType.equals("GRID_TYPE")) {
            this.textY = config.width * 1.25f;
            this.textX = 0;
            this.textWidth = config.width;
        } else {
            this.textY = (iconHeight * 60) / 100f;
            this.textX = (iconLeft * 3) + iconArea;
            this.textWidth = textWidth;
            this.textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }


    @Override
    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int textScaleLevel, Typeface typeface) {
        // This writes into the IconParams given to the constructor, so anything else holding that
        // object sees the new size and typeface too. onDraw reads both back from config.
        config.textSize = textScaleLevel;
        config.typeface = typeface;
        invalidate();
    }

    @Override
    public final void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public final void setThemeColor(String hex) {
        colorHex = hex;
        config.themeColor = hex;
        invalidate();
    }

    @Override
    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);

        path.reset();
        double angle1 = 0;
        this.angle = angle1;
        // The field is set before this call because the y coordinate reads this.angle while x uses
        // the local, and both must hold the same value for one point.
        path.moveTo((float) GeometryHelper.cosOffset(angle1, radius, radius, radius, radius,
                        centerX, centerX, centerX, centerX),
                (float) AngleMath.sinScaled(angle, radius, radius, radius, radius,
                        centerY, centerY, centerY, centerY));
        // Adds five more points with angle arguments i * 60, so six points in all before close()
        // joins the last back to the first.
        for (int i = 1; i < 6; i++) {

            double radians = ViewStyler.degreesToRadians(i * 60, i * 60, i * 60, i * 60, Math.PI, 180);
            this.angle = radians;
            path.lineTo((float) GeometryHelper.cosOffset(radians, radius, radius, radius, radius,
                            centerX, centerX, centerX, centerX),
                    (float) AngleMath.sinScaled(angle, radius, radius, radius, radius,
                            centerY, centerY, centerY, centerY));
        }
        path.close();

        StringBuilder colorHexBuilder = ViewHelper.newBuilder("#");
        // The fill color is reapplied on every draw because the badge step below leaves this paint
        // red.
        ViewHelper.setColorFromBuilder(colorHexBuilder, colorHex, paint);
        canvas.drawPath(path, paint);

        // The icon is a centered square of side iconBox; size 120 with iconPercent 50 gives
        // bounds 30 to 90.
        if (icon != null) {
            int left = centerX - (iconBox / 2);
            int top = centerY - (iconBox / 2);
            int right = centerX + (iconBox / 2);
            int bottom = centerY + (iconBox / 2);
            icon.setBounds(left, top, right, bottom);
            icon.draw(canvas);
        }
        // The label runs along a straight path from textX to the absolute x textWidth. Its length
        // is therefore textWidth - textX, the same width passed to ellipsize.
        if (config.showLabel && label != null) {
            textPaint.setTypeface(config.typeface);
            // LEFT is reset here because the badge step sets the shared textPaint to CENTER. Both
            // known layouts also reset the text size, which the badge step changes.
            if(layoutType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, config.textSize));
            } else if(layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, config.textSize));
            }
            path.reset();
            path.moveTo(textX, textY);
            path.lineTo(textWidth, textY);
            // The shortened text is stored back into label, so later draws start from the
            // truncated string until setLabel is called again.
            label = (String) TextUtils.ellipsize(label, textPaint, textWidth - textX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }
        // Any nonzero count, negative included, draws the badge. It is a red circle of radius
        // badgeSize, centered half a badge in from the icon area's right edge and half a badge
        // below badgeCenterY.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(iconLeft + iconArea - (badgeSize / 2f), badgeCenterY + (badgeSize / 2f), badgeSize, paint);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));

            textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeCenterY,
                    path, iconLeft + iconArea - (1.5f * badgeSize));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeCenterY,
                    path, iconLeft + iconArea + badgeSize);

            // The count is ellipsized to the full view width and drawn along the path the two
            // helper calls built, shifted 5 pixels back from its start.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint,
                    config.width, TextUtils.TruncateAt.END), path, -5f, 0f, textPaint);
        }
    }
}
