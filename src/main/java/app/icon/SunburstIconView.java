/*
 * Draws a launcher icon as a theme-colored disc ringed by 30 stroked ray outlines in the same
 * color, with the drawable centered on top, an optional label and a red count badge. The
 * constructor derives a unit tickSize from the width and sets five radii as multiples of it below
 * the center distance, plus the label and badge geometry. onDraw builds each ray as a five-point
 * polyline in textPath from those radii, then reuses the same Path for the label line and the
 * badge text. The setters store a value, some into the shared IconParams, and call invalidate.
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

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

/**
 * 太阳花样式的图标视图组件
 * 
 * 这是一个自定义视图类，用于显示具有太阳花放射状效果的图标。它继承自IconView类，实现了太阳花图标
 * 的绘制、徽章的显示以及文本标签的渲染功能。该组件支持多种样式配置，包括主题颜色、
 * 内容比例、标签位置和大小等。
 * 
 * IconParams中的字段在此类中的使用情况：
 * - size: 直接使用，用于计算图标的整体尺寸和中心位置
 * - widthPercent: 直接使用，用于计算内容区域的大小比例
 * - heightPercent: 直接使用，用于计算标签区域的大小比例
 * - iconPercent: 直接使用，用于计算图标的显示大小
 * - themeColor: 直接使用，用于设置太阳花的主题颜色
 * - textStyle: 部分使用，在setTextStyle方法中用于设置文本样式
 * - labelColor: 直接使用，用于设置标签文本的颜色
 * - typeface: 部分使用，在setTextStyle方法中用于设置字体
 * - showLabel: 直接使用，控制是否显示图标标签
 */
public final class SunburstIconView extends IconView
{
    public final Context context;
    public final String type;
    /**
     * onDraw reads themeColor, typeface, textSize and showLabel from this shared object on each
     * pass, so setThemeColor and setTextStyle take effect through it.
     */
    public final IconParams style;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only for the rays; its style, width, color and corner effect are set again on every
     * draw.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint;
    public final Path textPath = new Path();
    public final int labelX;
    public final int badgeY;
    public final float textY;
    public final float textStartX;
    public final float textEndX;
    public final int badgeSize;
    /**
     * Side of the centered drawable square, for example 60 for width 120 and iconPercent 50.
     */
    public final int drawableSize;
    public final int contentWidth;
    public Drawable drawable;
    public final int centerX, centerY;

    /**
     * One sixtieth of the width; each of the five radii below is centerY minus a multiple of it.
     */
    public int tickSize;
    public int outerRadius;
    public int shortRadius;
    public int innerRadius;
    public int tinyRadius;
    public int midRadius;

    /**
     * Scratch values that each vertex in onDraw overwrites; nothing they hold carries over between
     * draws.
     */
    public float rayStartX;
    public float rayEndX;
    public double angle;

    public String label;
    /**
     * Any nonzero value, negative ones included, makes onDraw draw the badge.
     */
    public int badgeCount = 0;

    /**
     * 构造函数，初始化太阳花图标视图
     *
     * @param context 上下文对象，用于获取资源和系统服务
     * @param style 图标样式参数，封装了尺寸、颜色、样式等配置
     * @param type 图标类型，用于区分不同的显示样式（"LIST_TYPE"或"GRID_TYPE"）
     * @param textEndX 文本结束位置，用于文本绘制的定位
     */
    public SunburstIconView(Context context, IconParams style, String type, float textEndX)
    {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;

        // 计算图标中心点和各种半径 - 使用size字段
        centerX = style.width / 2;
        centerY = centerX;
        // With width 120, tickSize is 2, so outerRadius is 60 - 16 = 44, shortRadius 54,
        // innerRadius 48, tinyRadius 58 and midRadius 52; from smallest to largest the order is
        // outer, inner, mid, short, tiny. For widths under 60, tickSize is 0 and all five radii
        // equal centerY, so the rays have no depth.
        tickSize = style.width / 60;
        outerRadius = centerY - tickSize * 8;
        shortRadius = centerY - tickSize * 3;
        innerRadius = centerY - tickSize * 6;
        tinyRadius = centerY - tickSize;
        midRadius = centerY - tickSize * 4;

        // 记录主题颜色信息 - 使用themeColor字段
        Log.d("themecolor-", style.themeColor);

        // 计算徽章相关尺寸参数 - 使用contentPercent字段
        int size = style.width;
        // badgeSize comes from AngleMath.scaledPercent on widthPercent and the width; contentWidth
        // is the remainder.
        badgeSize = AngleMath.scaledPercent(style.widthPercent, size, 100, 15, 100);
        contentWidth = size - badgeSize;
        int labelHeight = size * style.heightPercent / 100;
        // centerY equals centerX and serves as the horizontal center: with width 120 and a
        // badgeSize of 20, labelX is 60 - 50 = 10.
        labelX = centerY - contentWidth / 2;
        // With heightPercent 20 at width 120, labelHeight is 24 and badgeY is 48.
        badgeY = centerY - labelHeight / 2;

        // 计算图标显示尺寸 - 使用iconPercent字段控制图标大小
        drawableSize = size * style.iconPercent / 100;

        // 初始化文本画笔 - 使用labelColor字段设置文本颜色
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"),
                style.textColor, textPaint, 5f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 根据类型设置文本位置和对齐方式
        if (type.equals("GRID_TYPE"))
        {
            // The grid label's baseline sits below the square, at 150 for width 120.
            textY = 1.25F * style.width;
            textStartX = 0;
            this.textEndX = style.width;
        } else
        {
            // The list baseline is 60 percent of labelHeight, 14.4 for 24, and the label starts at
            // labelX * 3 + contentWidth, 130 in the example.
            textY = 60 * labelHeight / 100F;
            textStartX = labelX * 3 + contentWidth;
            this.textEndX = textEndX;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * 设置图标标签文本
     * 
     * @param label 要显示的标签文本
     */
    @Override
    public final void setLabel(String label)
    {
        this.label = label;
        invalidate();
    }

    /**
     * 设置文本样式和字体
     * 
     * @param textStyle 文本样式标识，存储在style.textStyle中
     * @param typeface 字体对象，存储在style.typeface中
     */
    @Override
    public final void setTextStyle(int textStyle, Typeface typeface)
    {
        // The int is stored as style.textSize, which onDraw passes to
        // LauncherUtils.computeDensityScaled for the label.
        style.textSize = textStyle;
        style.typeface = typeface;
        invalidate();
    }

    /**
     * 设置徽章数字
     * 
     * @param count 徽章数字，0表示不显示徽章
     */
    @Override
    public final void setBadgeCount(int count)
    {
        badgeCount = count;
        invalidate();
    }

    /**
     * 设置图标主题颜色
     * 
     * @param themeColor 十六进制颜色字符串，存储在style.themeColor中
     */
    @Override
    public final void setThemeColor(String themeColor)
    {
        // No local copy is kept; onDraw reads the color straight from style on the next pass.
        style.themeColor = themeColor;
        invalidate();
    }

    /**
     * 设置图标绘制对象
     * 
     * @param drawable 要显示的图标绘制对象
     */
    @Override
    public final void setIcon(Drawable drawable)
    {
        this.drawable = drawable;
        invalidate();
    }

    /**
     * 获取图标徽章数量
     * 
     * @return 始终返回0
     */
    @Override
    public int getIconBadgeCount()
    {
        // Returns 0 whatever setBadgeCount stored.
        return 0;
    }

    /**
     * 绘制太阳花图标，包括背景圆形、放射状纹理、图标、文本标签和数字徽章
     * 
     * @param canvas 画布对象，用于执行绘制操作
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        // 绘制背景圆形 - 使用themeColor字段
        fillPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), style.themeColor, fillPaint);
        // The disc's radius, outerRadius, is also the radius at which every ray in the loop below
        // starts and ends.
        canvas.drawCircle(centerX, centerY, outerRadius, fillPaint);

        // 设置放射纹理画笔样式 - 使用themeColor字段
        strokePaint.setStyle(Paint.Style.STROKE);
        // Half a tick wide: 1 pixel for width 120, and 0, Paint's hairline, for widths under 120
        // once tickSize is below 2.
        strokePaint.setStrokeWidth(tickSize / 2F);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), style.themeColor, strokePaint);
        // CornerPathEffect rounds each polyline corner with radius contentWidth / 4, for example
        // 25 for a contentWidth of 100.
        strokePaint.setPathEffect(new CornerPathEffect(contentWidth / 4F));
        // textPath is reset once here and not inside the loop, so it accumulates every ray, and
        // each drawPath call strokes all rays added so far; the last call covers all 30.
        textPath.reset();

        // 沿圆周每隔12度绘制一段放射纹理，每36度的一段使用不同的半径
        for (int i = 0; i < 360; i += 12)
        {
            // i % 36 == 0 holds for 0, 36, ..., 324, so 10 of the 30 rays take this branch and use
            // midRadius and tinyRadius (52 and 58 at width 120). The other 20 use innerRadius and
            // shortRadius (48 and 54).
            if (i % 36 == 0)
            {
                // 计算圆周上的起点坐标
                angle = ViewStyler.degreesToRadians(i, i, i, i, Math.PI, 180d);
                // Each vertex passes one radius four times with the matching center four times;
                // only the radius argument and the angle change between vertices.
                rayStartX = (float) GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius,
                        centerX, centerX, centerX, centerX);
                float startY = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius,
                        centerY, centerY, centerY, centerY);
                // moveTo opens a new subpath, so each ray stays separate from the previous one in
                // the accumulated path.
                textPath.moveTo(rayStartX, startY);

                // 计算中圈顶点坐标
                rayEndX = (float) GeometryHelper.cosOffset(angle, midRadius, midRadius, midRadius, midRadius,
                        centerX, centerX, centerX, centerX);
                float midY = (float) AngleMath.sinScaled(angle, midRadius, midRadius, midRadius, midRadius,
                        centerY, centerY, centerY, centerY);
                textPath.lineTo(rayEndX, midY);

                // 计算最外圈顶点坐标（偏移6度）
                angle = ViewStyler.degreesToRadians(i - 6, i - 6, i - 6, i - 6, Math.PI, 180d);
                rayEndX = (float) GeometryHelper.cosOffset(angle, tinyRadius, tinyRadius, tinyRadius, tinyRadius,
                        centerX, centerX, centerX, centerX);
                float tinyY = (float) AngleMath.sinScaled(angle, tinyRadius, tinyRadius, tinyRadius, tinyRadius,
                        centerY, centerY, centerY, centerY);
                textPath.lineTo(rayEndX, tinyY);

                // 计算中圈顶点坐标（偏移12度）
                angle = ViewStyler.degreesToRadians(i - 12, i - 12, i - 12, i - 12, Math.PI, 180d);
                rayEndX = (float) GeometryHelper.cosOffset(angle, midRadius, midRadius, midRadius, midRadius,
                        centerX, centerX, centerX, centerX);
                float subMidY = (float) AngleMath.sinScaled(angle, midRadius, midRadius, midRadius, midRadius,
                        centerY, centerY, centerY, centerY);
                textPath.lineTo(rayEndX, subMidY);

                // 回到圆周上的终点坐标
                rayEndX = (float) GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius,
                        centerX, centerX, centerX, centerX);
                float outerY = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius,
                        centerY, centerY, centerY, centerY);
                textPath.lineTo(rayEndX, outerY);

                canvas.drawPath(textPath, strokePaint);
            } else
            {
                // 计算圆周上的起点坐标
                angle = ViewStyler.degreesToRadians(i, i, i, i, Math.PI, 180d);
                rayStartX = (float) GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius,
                        centerX, centerX, centerX, centerX);
                float startY = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius,
                        centerY, centerY, centerY, centerY);
                textPath.moveTo(rayStartX, startY);

                // 计算内圈顶点坐标
                rayEndX = (float) GeometryHelper.cosOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius,
                        centerX, centerX, centerX, centerX);
                float innerY = (float) AngleMath.sinScaled(angle, innerRadius, innerRadius, innerRadius, innerRadius,
                        centerY, centerY, centerY, centerY);
                textPath.lineTo(rayEndX, innerY);

                // 计算短圈顶点坐标（偏移6度）
                angle = ViewStyler.degreesToRadians(i - 6, i - 6, i - 6, i - 6, Math.PI, 180d);
                rayEndX = (float) GeometryHelper.cosOffset(angle, shortRadius, shortRadius, shortRadius, shortRadius,
                        centerX, centerX, centerX, centerX);
                float shortY = (float) AngleMath.sinScaled(angle, shortRadius, shortRadius, shortRadius, shortRadius,
                        centerY, centerY, centerY, centerY);
                textPath.lineTo(rayEndX, shortY);

                // 计算内圈顶点坐标（偏移12度）
                angle = ViewStyler.degreesToRadians(i - 12, i - 12, i - 12, i - 12, Math.PI, 180d);
                rayEndX = (float) GeometryHelper.cosOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius,
                        centerX, centerX, centerX, centerX);
                float subInnerY = (float) AngleMath.sinScaled(angle, innerRadius, innerRadius, innerRadius, innerRadius,
                        centerY, centerY, centerY, centerY);
                textPath.lineTo(rayEndX, subInnerY);

                // 回到圆周上的终点坐标
                rayEndX = (float) GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius,
                        centerX, centerX, centerX, centerX);
                float outerY = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius,
                        centerY, centerY, centerY, centerY);
                textPath.lineTo(rayEndX, outerY);

                canvas.drawPath(textPath, strokePaint);
            }
        }

        // 绘制图标
        if (drawable != null)
        {
            // The drawable is drawn after the rays so it sits on top of them; a drawableSize of 60
            // at width 120 gives bounds 30..90.
            int left = centerX - drawableSize / 2;
            int top = centerY - drawableSize / 2;
            int right = centerX + drawableSize / 2;
            int bottom = centerY + drawableSize / 2;
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }

        // 绘制标签文本
        if (style.showLabel && label != null)
        {
            textPaint.setTypeface(style.typeface);

            // 根据类型设置文本对齐方式和字体大小
            if (type.equals("LIST_TYPE"))
            {
                // LIST_TYPE resets LEFT alignment because the badge step leaves textPaint centered
                // and at badge size. GRID_TYPE relies on CENTER; any other type keeps whatever the
                // last draw left.
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15,  style.textSize));

            } else if (type.equals("GRID_TYPE")) {

                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, style.textSize));
            }

            // 绘制文本路径
            textPath.reset();
            // The reset before this line drops all ray segments, since the same Path object now
            // carries the label line.
            textPath.moveTo(this.textStartX, this.textY);
            textPath.lineTo(this.textEndX, this.textY);

            // 处理文本过长的情况，使用省略号
            label = (String) TextUtils.ellipsize(label, textPaint, this.textEndX - this.textStartX, TextUtils.TruncateAt.END);
            // label now holds the ellipsized text, which later draws start from until setLabel is
            // called again.
            canvas.drawTextOnPath(label, textPath, 0, 0, textPaint);
        }

        // 绘制徽章数字
        if (badgeCount != 0)
        {
            // 绘制红色徽章背景
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);
            // Integer division: a badgeSize of 21 centers the badge at labelX + contentWidth - 10,
            // with the full badgeSize as its radius.
            canvas.drawCircle(labelX + contentWidth - badgeSize / 2, badgeY + badgeSize / 2, badgeSize, fillPaint);

            // 绘制徽章数字
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPath.reset();
            // The helpers build the badge text line from badgeSize, 0.85, badgeY and the two x
            // values given last, after textPath was reset again.
            ViewUtils2.moveToProductSum(badgeSize, 0.85F, badgeY, textPath,
                    labelX + contentWidth - 1.5F * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85F, badgeY, textPath,
                    labelX + contentWidth + badgeSize);

            // The count is ellipsized to the full view width, and the -5 hOffset starts it 5
            // pixels back along the path.
            String displayText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, style.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(displayText, textPath, -5, 0, textPaint);
        }
    }
}
