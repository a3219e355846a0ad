/*
 * Draws a theme-colored disc surrounded by small decorated circles every 30 degrees, then the
 * centered drawable, an optional label and a red badge. Every size derives from unit, one sixtieth
 * of the width, fixed in the constructor along with label placement by layout type. onDraw reuses
 * one Paint and Path for all shapes, switching between stroke and fill as it goes. The setters
 * only store a value and invalidate.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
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
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

/**
 * Ring Icon View
 */

public final class RingIconView extends IconView {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final IconParams config;
    public final TextPaint textPaint;
    public final Path path = new Path();
    public final Context context;
    public final String layoutType;
    public final int centerX, centerY;
    public final RectF arcRect;
    public final CornerPathEffect cornerEffect;
    /**
     * Computed as integer width / 60, so a width under 60 gives 0, leaving outerRadius and
     * ringRadius at centerY and dotRadius at 0. Width 120 gives unit 2, outerRadius 38, ringRadius
     * 44 and dotRadius 12.
     */
    public final int unit;
    public final int dotRadius, outerRadius, ringRadius;
    public final int badgeSize;
    public final int badgeCenterY;
    public final int iconBox;
    public final int iconArea;
    public final int iconLeft;
    public Drawable icon;
    public String label;
    public int badgeCount = 0;
    /**
     * Scratch values rewritten on each pass of onDraw's loops. Between draws they hold only the
     * last point computed.
     */
    public float arcEndX;
    public float arcX;
    public float tickX;
    public float dotX;
    public float dotY;
    public final float textY, textX, textWidth;
    public Double angleRad;
    public Double arcAngleRad;
    public Double arcEndAngleRad;
    public Double tickAngleRad;
    public String colorHex;


    public RingIconView(Context context, IconParams config, String layoutType, float textWidth) {
        super(context);
        this.context = context;
        this.config = config;
        this.layoutType = layoutType;

        centerX = config.width / 2;
        centerY = centerX;
        this.arcRect = new RectF();

        // The corner radius is half of centerY, e.g. 30 for width 120. It stays on paint for the
        // rest of onDraw.
        cornerEffect = new CornerPathEffect(centerY/2f);

        int unitSize = config.width / 60;
        this.unit = unitSize;
        this.outerRadius = centerY - unitSize * 11;
        this.ringRadius = centerY - unitSize * 8;
        this.dotRadius = unitSize * 6;

        this.colorHex = config.themeColor;
        Log.d("themecolor-", colorHex);

        int size = config.width;
        this.badgeSize = AngleMath.scaledPercent(config.widthPercent, size, 100, 15, 100 );
        this.iconArea = size - badgeSize;
        this.iconLeft = centerX - (iconArea / 2);

        int iconSpace = config.heightPercent;
        int iconHeight = (size * iconSpace) / 100;
        // Top edge of the heightPercent band, e.g. size 120 and heightPercent 50 give iconHeight 60
        // and badgeCenterY 30.
        this.badgeCenterY = centerY - (iconHeight / 2);
        this.iconBox = size * config.iconPercent / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        StringBuilder colorBuilder = ViewHelper.newBuilder("#");
        ViewHelper.setColorAndStrokeWidth(colorBuilder, config.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Grid centers the label across the width at 1.25 times the width; other layouts
        // left-align it after the icon area.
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
        StringBuilder colorHexBuilder = ViewHelper.newBuilder("#");
        // Color is reapplied on each draw because the badge step leaves paint red.
        ViewHelper.setColorFromBuilder(colorHexBuilder, colorHex, paint);
        paint.setPathEffect(cornerEffect);

        canvas.drawCircle(centerX, centerY, outerRadius, paint);


        // Thirteen passes cover 0 to 360 degrees in 30-degree steps, so the last circle lands on
        // the first.
        for (int t = 0; t < 13; t++) {
            // Style and width are set on each pass because the inner loop switches paint to FILL.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 *unit);
            int i = t * 30;
            angleRad = i * StrictMath.PI / 180.0;

            // x uses sin and y uses cos, so angle 0 lies straight below the center and larger
            // angles move toward the right. Width 120 puts the first circle at (60, 104).
            dotX = (float) (centerX + (ringRadius * Math.sin(angleRad)));
            dotY = (float) (centerY + (ringRadius * Math.cos(angleRad)));
            // Radius 6 * unit equals dotRadius, so this stroked circle matches the arcs drawn on
            // it.
            canvas.drawCircle( dotX, dotY, 6 * unit, paint);

            // Four passes at 0, 90, 180 and 270. Each fills a 60-degree arc segment starting at
            // canvas angle i + t2 (with useCenter false the fill lies between arc and chord) and
            // adds a triangle on the same circle.
            for (int t2 = 0; t2 < 360; t2 += 90) {
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(unit / 2f);
                arcRect.set(dotX - dotRadius, dotY - dotRadius, dotX + dotRadius, dotY + dotRadius);
                canvas.drawArc(arcRect, (float) (i + t2), 60f, false, paint);

                // Line start
                arcAngleRad = (90 - i + t2) * StrictMath.PI /180.0;
                // An angle a here matches canvas angle 90 - a, so the start point sits at canvas
                // angle i - t2 and the end at i - t2 + 60. Over the four passes these cover the
                // same four spans as the arcs.
                arcX = (float) (dotX + (dotRadius * Math.sin(arcAngleRad)));
                float arcY = (float) (dotY + (dotRadius * Math.cos(arcAngleRad)));
                path.reset();
                path.moveTo(arcX, arcY);

                tickAngleRad = (90 - i + t2 - 30) * StrictMath.PI /180.0;
                // The middle point lies at the mid angle but only 2 * unit from the circle's
                // center, so the filled path is a triangle pointing inward. For i 0, t2 0 and
                // width 120, the points are (72, 104), about (63.5, 106) and about (66, 114.4).
                tickX = (float) (dotX + (unit * 2 * Math.sin(tickAngleRad)));
                float tickY = (float) (dotY + (unit * 2 * Math.cos(tickAngleRad)));
                path.lineTo(tickX, tickY);

                // Line end
                arcEndAngleRad = (90 - i + t2 - 60) * StrictMath.PI /180.0;
                arcEndX = (float) (dotX + (dotRadius * Math.sin(arcEndAngleRad)));
                float arcEndY = (float) (dotY + (dotRadius * Math.cos(arcEndAngleRad)));
                path.lineTo(arcEndX, arcEndY);
                canvas.drawPath(path, paint);
            }
        }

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
        if (config.showLabel && label != null) {
            textPaint.setTypeface(config.typeface);
            // LEFT and the size are reset because the badge step below changes both on the shared
            // textPaint.
            if(layoutType.equals("LIST_TYPE")) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, config.textSize));
            } else if(layoutType.equals("GRID_TYPE")) {
                    textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, config.textSize));
            }
            path.reset();
            path.moveTo(textX, textY);
            path.lineTo(textWidth, textY);
            // The truncated text is kept in label for later draws.
            label = (String) TextUtils.ellipsize(label, textPaint, textWidth - textX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }
        // Any nonzero count draws a red circle of radius badgeSize near the icon area's top right,
        // with the count text along a helper-built path.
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
