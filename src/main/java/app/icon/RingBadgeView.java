/*
 * Draws a circular launcher icon made of a translucent dark disc, a theme-colored inner ring, four
 * filled wedges pointing inward at the right, bottom, left and top, and four thick outer arcs,
 * plus the app icon in the center, an optional label and a red count badge. The constructor works
 * out all sizes once from settings.width, and the setters store a value and call invalidate.
 * onDraw reuses one RectF, one Path and one Paint for every shape, so each step resets the bounds,
 * path, style and color before it draws.
 */
package app.icon;

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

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

public final class RingBadgeView extends IconView {
    public final TextPaint textPaint;

    public final Context context;
    //配置参数
    public final IconParams settings;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path;
    public final String layoutType;

    //计算参数
    public final int centerX, centerY;
    public final int inset, ringWidth, radius;
    public final RectF bounds;
    public String themeColor ;
    public final int badgeSize;
    public final int contentSize;
    public final int rimOffset;
    public final int badgeY;
    public final int iconSize;
    public final float labelY, labelX, labelRight;
    public String label;
    public Drawable icon;
    public int badgeCount = 0;

    /**
     * layoutType "GRID_TYPE" puts the label under the icon across the full width; any other value
     * puts it to the right of the icon, ending at the given labelRight.
     */
    public RingBadgeView(Context context, IconParams drawSettings,
                         String layoutType, float labelRight) {
        super(context);
        this.context = context;
        this.settings = drawSettings;
        this.path = new Path();
        this.layoutType = layoutType;

        //计算参数
        centerX = settings.width / 2;
        centerY = centerX;
        ringWidth = settings.width / 40;
        bounds = new RectF();
        inset = ringWidth * 2;
        // ringWidth is width/40 and inset is twice that; for a width of 120 this gives ringWidth
        // 3, inset 6, and a radius of 60 - 1 = 59 because 3/2 is rounded down by integer division.
        radius = centerX - ringWidth / 2;
        themeColor = settings.themeColor;
        Log.d("themecolor-", themeColor);
        badgeSize = AngleMath.scaledPercent(
                settings.widthPercent,
                settings.width,
                100,
                15,
                100);
        // contentSize + rimOffset is the right edge where the badge sits; with a width of 120 and
        // a badgeSize of 18 it is 102 + 9 = 111.
        contentSize = settings.width - badgeSize;
        int contentSizeLocal = (settings.heightPercent * settings.width) / 100;
        rimOffset = centerX - (contentSize / 2);
        // badgeY is the top of a vertically centered box that is heightPercent of the width tall;
        // heightPercent 80 on a width of 120 gives 12.
        badgeY = centerX - (contentSizeLocal / 2);
        iconSize = (settings.width * settings.iconPercent) / 100;


        // 初始化 TextPaint
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), settings.textColor, textPaint, 5f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 计算文本位置等
        if (layoutType.equals("GRID_TYPE")) {
            // Placing the baseline at 1.25 × width puts the grid label below the square icon, 150
            // for a width of 120.
            labelY = settings.width * 1.25f;
            labelX = 0;
            this.labelRight = settings.width;
        } else {
            // In list mode the baseline sits 60% down the content box, and the text starts three
            // rimOffsets past the content edge.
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

    /**
     * The color is stored both in this view and in the shared settings object, but onDraw reads
     * only the themeColor field.
     */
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

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#99000000")); // 半透明黑色
        // The backdrop disc is inset by the same amount on each side, 6 to 114 for a width of 120,
        // so it stays centered.
        bounds.set(inset, inset, (float) settings.width - inset, (float) settings.width - inset);
        canvas.drawArc(bounds, 0, 360, false, paint);

        // 模拟内环
        paint.setStrokeWidth(ringWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);//设置主题颜色
        paint.setStyle(Paint.Style.STROKE);
        // Because radius is centerX minus half a ring width, these bounds come out about half a
        // ringWidth larger on each side than the disc; for a width of 120 they run from 7 to 113.
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        canvas.drawArc(bounds, 0, 360, false, paint);

        // 三角形绘制
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.FILL);
        // 第一个三角形区域 (0度方向)
        path.reset();
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        // Each wedge first traces the outer arc from 345 to 15 degrees. arcTo then draws a
        // straight line to the start of an inner arc on bounds inset by 4 × ringWidth (13 to 107
        // for a width of 120), which runs back from 10 to 350 degrees. close() joins the ends,
        // giving a shape that narrows toward the center. Angles start at the positive x axis and
        // grow clockwise on screen.
        path.arcTo(bounds, 345, 30);// 外圆弧
        bounds.set(centerX - radius + ringWidth * 4, centerY - radius + ringWidth * 4, centerX + radius - ringWidth * 4, centerY + radius - ringWidth * 4);
        path.arcTo(bounds, 10, -20);
        path.close();
        canvas.drawPath(path, paint);

        // 第二个三角形区域 (90度方向)
        path.reset();
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        // This wedge is the same shape rotated by 90 degrees: an outer arc from 75 to 105 and an
        // inner arc from 100 back to 80.
        path.arcTo(bounds, 75, 30);
        bounds.set(centerX - radius + ringWidth * 4, centerY - radius + ringWidth * 4, centerX + radius - ringWidth * 4, centerY + radius - ringWidth * 4);
        path.arcTo(bounds, 100, -20);
        path.close();
        canvas.drawPath(path, paint);

        // 第三个三角形区域 (180度方向)
        path.reset();
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        // This wedge is rotated by 180 degrees, with an outer arc from 165 to 195 and an inner arc
        // from 190 back to 170.
        path.arcTo(bounds, 165, 30);
        bounds.set(centerX - radius + ringWidth * 4, centerY - radius + ringWidth * 4, centerX + radius - ringWidth * 4, centerY + radius - ringWidth * 4);
        path.arcTo(bounds, 190, -20);
        path.close();
        canvas.drawPath(path, paint);

        // 第四个三角形区域 (270度方向)
        path.reset();
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        // This wedge is rotated by 270 degrees, with an outer arc from 255 to 285 and an inner arc
        // from 280 back to 260.
        path.arcTo(bounds, 255, 30);
        bounds.set(centerX - radius + ringWidth * 4, centerY - radius + ringWidth * 4, centerX + radius - ringWidth * 4, centerY + radius - ringWidth * 4);
        path.arcTo(bounds, 280, -20);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        // The outer arcs use twice the ring width on bounds inset by one ringWidth, so a stroke of
        // 6 on bounds 3 to 117 reaches the edges of the view. Each negative sweep runs 40 degrees
        // counter-clockwise from its start, for example from 270 back to 230.
        paint.setStrokeWidth(ringWidth * 2);
        bounds.set(ringWidth, ringWidth, (float) settings.width - ringWidth, (float) settings.width - ringWidth);
        canvas.drawArc(bounds, 270, -40, false, paint);
        canvas.drawArc(bounds, 360, -40, false, paint);
        canvas.drawArc(bounds, 90, -40, false, paint);
        canvas.drawArc(bounds, 180, -40, false, paint);

        // 绘制图标
        if (icon != null) {
            // The bounds are set again on every draw, so a new drawable placed by setIcon needs no
            // extra setup before it appears centered.
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2,
                    centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }

        // 绘制标签
        if (settings.showLabel && label != null) {
            textPaint.setTypeface(settings.typeface);

            // The LEFT reset matters because drawing the badge leaves textPaint centered. Layout
            // values other than these two keep the text size the paint already has.
            if (layoutType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, settings.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
            }
            // drawTextOnPath lays the label along this line from labelX to labelRight at the label
            // baseline.
            path.reset();
            path.moveTo(labelX, labelY);
            path.lineTo(labelRight, labelY);
            // The width limit is the path length from labelX to labelRight, and the shortened
            // text is stored back into label.
            label = (String) TextUtils.ellipsize(label, textPaint, labelRight - labelX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        // The badge is drawn last so it sits on top of everything else, and any count other than
        // zero shows it. The circle's radius is badgeSize, and its center is half a badge inside
        // the content edge, at badgeY + badgeSize/2.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(contentSize + rimOffset - badgeSize / 2f, badgeY + badgeSize / 2f, badgeSize, paint);

            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            // The number's path runs from 1.5 badge sizes left of the content edge to one badge
            // size right of it; the -5 offset moves the text 5 pixels back along the path.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, contentSize + rimOffset - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, contentSize + rimOffset + badgeSize);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, settings.width, TextUtils.TruncateAt.END), path, -5, 0, textPaint);
        }
    }
}
