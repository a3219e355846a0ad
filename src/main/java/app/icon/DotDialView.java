/*
 * Draws a circular launcher icon with a theme-colored ring, two circles of solid dots laid out in
 * runs by angle, the app icon in the center, an optional label and a red count badge. The
 * constructor works out all sizes once from settings.width and the percentages in IconParams. The
 * setters only store a value and call invalidate, so onDraw reads the latest state on every frame.
 * The paint and textPaint objects are reused across frames, so each drawing step sets the style,
 * color and size it needs before it draws.
 */
package app.icon;

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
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
import app.wallpaper.WaveMath;

public final class DotDialView extends IconView {
    public final TextPaint textPaint;

    public final Context context;
    //配置参数
    public final IconParams settings;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path;
    public final String layoutType;

    //计算参数
    public final int centerX, centerY;
    public String themeColor ;
    public final int dotSize ;
    public final int dotOrbit ;
    public int dotRadius;
    public final int badgeSize;
    public final int contentSize;
    public final int rimOffset;
    public final int badgeY;
    public final int iconSize;
    public final float labelY, labelX, labelRight;
    public String label;
    public Drawable icon;
    public double angleRad;
    public float dotX;
    public int badgeCount = 0;

    /**
     * layoutType "GRID_TYPE" puts the label under the icon across the full width and ignores the
     * labelRight argument; any other value puts the label to the right of the icon, ending at
     * labelRight.
     */
    public DotDialView(Context context, IconParams drawSettings,
                       String layoutType, float labelRight) {
        super(context);
        this.context = context;
        this.settings = drawSettings;
        this.path = new Path();
        this.layoutType = layoutType;

        //计算参数
        centerX = settings.width / 2;
        // The center y equals the center x, so the view treats its drawing area as a square of
        // settings.width; a width of 120 gives the center (60, 60).
        centerY = centerX;
        themeColor = settings.themeColor;
        Log.d("themecolor-", themeColor);
        dotSize = settings.width / 60;
        // For a width of 120, dotSize is 2 and dotOrbit is 60 - 12 = 48, which is the radius of
        // the stroked ring in onDraw.
        dotOrbit = settings.width / 2 - dotSize * 6;
        badgeSize = AngleMath.scaledPercent(
                settings.widthPercent,
                settings.width,
                100,
                15,
                100
        );
        // contentSize is the width left after the badge, and rimOffset centers that content, so
        // contentSize + rimOffset is the right edge the badge hangs on; with a width of 120 and a
        // badgeSize of 18 this gives 102, then 60 - 51 = 9, then an edge at 111.
        contentSize = settings.width - badgeSize;
        int contentSizeLocal = (settings.heightPercent * settings.width) / 100;
        rimOffset = centerX - (contentSize / 2);
        // badgeY is the top of a box that is heightPercent of the width tall and centered
        // vertically; a width of 120 with heightPercent 80 gives a box 96 tall and badgeY 12.
        badgeY = centerX - (contentSizeLocal / 2);
        iconSize = (settings.width * settings.iconPercent) / 100;


        // 初始化 TextPaint
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), settings.textColor, textPaint, 5f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 计算文本位置等
        if (layoutType.equals("GRID_TYPE")) {
            // Placing the baseline at 1.25 × width puts it below the square icon (150 for a width
            // of 120), so the label shows only if the view is taller than settings.width.
            labelY = settings.width * 1.25f;
            labelX = 0;
            this.labelRight = settings.width;
        } else {
            // In list mode the baseline sits 60% down the content box and starts three rimOffsets
            // past the content edge; the example sizes give 57.6 and 102 + 27 = 129.
            labelY = contentSizeLocal * 60 / 100f;
            labelX = contentSize + rimOffset * 3;
            this.labelRight = labelRight;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    // Setter 方法
    @Override
    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int textSizeScale, Typeface typeface) {
        settings.textSize = textSizeScale;
        settings.typeface = typeface;
        invalidate();
    }

    @Override
    public final void setBadgeCount(int count) {
        this.badgeCount = count;
        invalidate();
    }

    @Override
    public final void setThemeColor(String hexColor) {
        this.themeColor = hexColor;
        settings.themeColor = hexColor;
        invalidate();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    /**
     * Draws count + 1 dots because the loop bound is inclusive, stepping 10 degrees from angleDeg;
     * count 4 starting at 10 gives dots at 10, 20, 30, 40 and 50 degrees. The last dot's x and
     * angle are left in the dotX and angleRad fields.
     */
    public final void drawDots(final Canvas canvas, double angleDeg, final int radius, final int count) {
        for (int i = 0; i <= count; i++) {
            angleRad  = Math.PI * angleDeg/ 180;
            dotX = (float) GeometryHelper.sinOffset(angleRad, radius, radius, radius, centerX, centerX, centerX);
            float dotY = (float)WaveMath.cosScaleOffset(angleRad, radius, radius, radius, centerY, centerY, centerY);
            canvas.drawCircle(dotX, dotY, dotSize*3 / 2f, paint);
            angleDeg += 10;
        }
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is stroked 1.5 × dotSize wide in the theme color, and the style switches to
        // fill only afterward so the dots come out solid.
        paint.setStyle(Paint.Style.STROKE);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);//设置点的颜色

        paint.setStrokeWidth(dotSize*3 / 2f);
        canvas.drawCircle(centerX, centerY, dotOrbit, paint);

        // 绘制点
        paint.setStyle(Paint.Style.FILL);
        // The outer run uses radius centerX - 2 × dotSize (56 for a width of 120) and the inner
        // run uses dotOrbit - 4 × dotSize (40), so the ring at 48 sits between them. Each call's
        // start angle and count choose which stretches of the circle get dots.
        dotRadius = centerX - 2 * dotSize;
        drawDots(canvas, 10, dotRadius, 4);
        drawDots(canvas, 80, dotRadius, 3);
        drawDots(canvas, 130, dotRadius, 2);
        drawDots(canvas, 180, dotRadius, 6);
        drawDots(canvas, 260, dotRadius, 2);
        drawDots(canvas, 300, dotRadius, 0);
        drawDots(canvas, 320, dotRadius, 0);
        drawDots(canvas, 340, dotRadius, 1);

        dotRadius = dotOrbit - 4 * dotSize;
        drawDots(canvas, 10, dotRadius, 2);
        drawDots(canvas, 80, dotRadius, 1);
        drawDots(canvas, 130, dotRadius, 3);
        drawDots(canvas, 180, dotRadius, 2);
        drawDots(canvas, 230, dotRadius, 0);
        drawDots(canvas, 260, dotRadius, 4);
        drawDots(canvas, 300, dotRadius, 0);
        drawDots(canvas, 320, dotRadius, 0);
        drawDots(canvas, 340, dotRadius, 1);

        // 绘制图标
        if (icon != null) {
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2,
                    centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }

        // 绘制标签
        if (settings.showLabel && label != null) {
            textPaint.setTypeface(settings.typeface);

            // The LEFT reset matters because drawing the badge leaves textPaint centered from the
            // frame before. Layout values other than the two named here set no text size and keep
            // the size the paint already has.
            if (layoutType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, settings.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
            }
            // drawTextOnPath lays the label along this horizontal line, so the start of the line
            // is the text origin for left alignment and its midpoint is the origin for centered
            // text.
            path.reset();
            path.moveTo(labelX, labelY);
            path.lineTo(labelRight, labelY);
            // The width limit is the path length, and the shortened text is stored back into
            // label.
            label = (String) TextUtils.ellipsize(label, textPaint, labelRight - labelX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        // The badge is drawn last so it covers the icon and label, and any count other than zero,
        // negative ones included, shows it. The circle's radius is badgeSize, centered half a
        // badge inside the content edge.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(contentSize + rimOffset - badgeSize / 2f, badgeY + badgeSize / 2f, badgeSize, paint);

            ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), settings.textColor, textPaint);
            textPaint.setStrokeWidth(5f);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            // The number's path runs from 1.5 badge sizes left of the content edge to one badge
            // size right of it, and the -5 offset moves the text 5 pixels back along the path.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, contentSize + rimOffset - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, contentSize + rimOffset + badgeSize);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, settings.width, TextUtils.TruncateAt.END), path, -5, 0, textPaint);
        }
    }
}
