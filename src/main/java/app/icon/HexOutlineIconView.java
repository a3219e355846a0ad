/*
 * Draws an icon as a white stroked six-point outline under a theme-colored fill, both built by
 * drawHexagon with rounded corners, then the centered drawable, an optional label and a red count
 * badge. The constructor fixes layout geometry from IconParams. onDraw recomputes the stroke width
 * and both radii from config.strokeBase on every draw. Setters store a value and invalidate, and
 * one Path and Paint are shared by every step.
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

import layout.LayoutHelper;
import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

/** Hexagon Round Outline Icon View **/

public final class HexOutlineIconView extends IconView {

    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final IconParams config;
    public final TextPaint textPaint;
    public final String layoutType;
    public final Context context;
    /**
     * Rounds path corners with radius 15. It is set on paint only while the two shapes are drawn.
     */
    public final CornerPathEffect cornerEffect;
    public final int centerX, centerY, badgeSize, iconArea, iconBox,
            iconLeft, badgeCenterY;
    public final float textY, textX, textWidth;
    public Drawable icon;
    public String label;
    public String colorHex;
    public int badgeCount = 0;
    public int outlineRadius, fillRadius, strokeWidth;


    public HexOutlineIconView(Context context,  IconParams config, String layoutType, float textWidth) {
        super(context);
        this.context = context;
        this.config = config;
        this.layoutType = layoutType;

        centerX = config.width / 2;
        centerY = centerX;
        // colorHex is assigned inside the log call, so this line also initializes the fill color.
        Log.d("themecolor-", colorHex = config.themeColor);

        int size = config.width;
        this.badgeSize = AngleMath.scaledPercent(config.widthPercent, size, 100, 15, 100 );
        this.iconArea = size - badgeSize;
        this.iconLeft = centerX - (iconArea / 2);

        int iconSpace = config.heightPercent;
        int iconHeight = (size * iconSpace) / 100;
        this.badgeCenterY = centerY - (iconHeight / 2);
        this.iconBox = size * config.iconPercent / 100;
        this.cornerEffect = new CornerPathEffect(15f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        StringBuilder colorBuilder = ViewHelper.newBuilder("#");
        ViewHelper.setColorAndStrokeWidth(colorBuilder, config.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Grid centers the label across the full width at 1.25 times the width below the top
        // (width 120 gives y 150). Other layouts left-align it starting at 3 * iconLeft + iconArea
        // and ending at the given textWidth.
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
        // These values are stored on the shared IconParams object, not on this view, and onDraw
        // reads them from there.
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

    /**
     * Resets the shared path, then adds one moveTo with angle argument -90 and five lineTo points
     * at i * 60 - 90, closes the path and draws it. The caller chooses the style, color and effect
     * on the paint it passes in.
     */
    public final void drawHexagon(Canvas canvas, float centerX, float centerY,  float radius, Paint paint) {
        path.reset();
        double rad = LayoutHelper.toRadians(-90, -90, StrictMath.PI, 180);
        path.moveTo((float) ViewUtils2.shiftedCosine(rad, radius, radius, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(rad, radius, radius, centerY, centerY));
        for (int i = 1; i < 6; i++) {
            double rad1 = LayoutHelper.toRadians(i * 60 - 90, i * 60 - 90, StrictMath.PI, 180);
            path.lineTo((float) ViewUtils2.shiftedCosine(rad1, radius, radius, centerX, centerX),
                    (float) WaveMath.sinScaleOffsetRad(rad1, radius, radius, centerY, centerY));
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This uses integer math. For example, strokeBase 8 gives strokeWidth 12, and with width
        // 120 (centerX 60) outlineRadius becomes 54 and fillRadius 56.
        strokeWidth = (config.strokeBase * 3) / 2;
        // A stroke is centered on its path, so pulling the outline radius in by half the stroke
        // width leaves room for the stroke's outer half. The larger fill radius means the fill
        // drawn next covers the inner part of the white stroke.
        outlineRadius = centerX - (strokeWidth / 2);
        fillRadius = centerX - (strokeWidth / 3);
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Order matters: the white outline is stroked first and the fill is drawn over it.
        paint.setColor(Color.parseColor("#FFFFFF"));
        drawHexagon(canvas, centerX, centerY, outlineRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        StringBuilder colorHexBuilder = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(colorHexBuilder, colorHex, paint);
        drawHexagon(canvas, centerX, centerY, fillRadius, paint);
        // Cleared so the corner rounding does not apply to later drawing with this paint, such as
        // the badge circle.
        paint.setPathEffect(null);

        // The icon is a centered square of side iconBox. Size 100 with iconPercent 60 gives bounds
        // 20 to 80, and halving an odd iconBox loses one pixel.
        if (icon != null) {
            int left = centerX - (iconBox / 2);
            int top = centerY - (iconBox / 2);
            int right = centerX + (iconBox / 2);
            int bottom = centerY + (iconBox / 2);
            icon.setBounds(left, top, right, bottom);
            icon.draw(canvas);
        }
        if (config.showLabel && label != null) {
            textPaint.setTypeface(config.typeface);
            // LEFT is set again because the badge step leaves the shared textPaint centered. The
            // size is reset too, since the badge step shrinks it.
            if(layoutType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, config.textSize));
            } else if(layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, config.textSize));
            }
            path.reset();
            path.moveTo(textX, textY);
            path.lineTo(textWidth, textY);
            // The truncated text replaces label, so a full label needs another setLabel call.
            label = (String) TextUtils.ellipsize(label, textPaint, textWidth - textX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }
        // Any nonzero count draws the badge: a red circle of radius badgeSize near the icon area's
        // top right, with the count drawn along a helper-built path 5 pixels back from its start.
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

            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint,
                    config.width, TextUtils.TruncateAt.END), path, -5f, 0f, textPaint);
        }
    }
}
