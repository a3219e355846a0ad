/*
 * Draws a launcher icon as a filled circle in the theme color with a faint outline, the drawable
 * centered on it, an optional text label and a red count badge. The constructor fixes all geometry
 * once from the IconParams width and percentages and from the type string. The setters only store
 * a value, some also into the shared IconParams, and call invalidate; onDraw reads that state on
 * every pass. One TextPaint and one Path serve both the label and the badge, so onDraw sets size
 * and alignment again before each use.
 */
package app.icon;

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

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

/**
 * 圆形徽章图标视图组件
 * 
 * 这是一个自定义视图类，用于显示带有圆形徽章的图标。它继承自IconView类，实现了图标的绘制、
 * 徽章的显示以及文本标签的渲染功能。该组件支持多种样式配置，包括主题颜色、图标内容比例、
 * 标签位置和大小等。
 * 
 * IconParams中的字段在此类中的使用情况：
 * - size: 直接使用，用于计算图标的整体尺寸和中心位置
 * - widthPercent: 直接使用，用于计算内容区域的大小比例
 * - heightPercent: 直接使用，用于计算标签区域的大小比例
 * - iconPercent: 直接使用，用于计算图标的显示大小
 * - themeColor: 直接使用，用于设置图标背景的主题颜色
 * - textStyle: 部分使用，在setTextStyle方法中用于设置文本样式
 * - labelColor: 直接使用，用于设置标签文本的颜色
 * - typeface: 部分使用，在setTextStyle方法中用于设置字体
 * - showLabel: 直接使用，控制是否显示图标标签
 */
public final class CircleBadgeIconView extends IconView
{
    public final Context context;
    public final String type;
    /**
     * Shared style object: setTextStyle and setThemeColor write into it, so any other view holding
     * the same IconParams instance sees those changes.
     */
    public final IconParams style;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint;
    public final Path textPath = new Path();
    public final int centerX, centerY;

    /**
     * labelX and badgeY place the badge: its circle is centered at labelX + contentWidth -
     * badgeSize / 2 and badgeY + badgeSize / 2.
     */
    public final int labelX;
    public final int badgeY;
    public final int contentWidth;
    public final int badgeSize;
    public final int iconSize;
    /**
     * For GRID_TYPE this is the view width; otherwise it is the caller's value. The gap to
     * textStartX is the width the label is ellipsized to.
     */
    public final float textEndX;
    public final float textStartX;
    public final float textY;
    /**
     * Replaced by its ellipsized form in each onDraw that shows the label.
     */
    public String label;
    public Drawable drawable;

    public int radius;
    /**
     * Any nonzero value, negative ones included, makes onDraw draw the badge.
     */
    public int badgeCount = 0;

    public String themeColor;

    /**
     * 构造函数，初始化圆形徽章图标视图
     * 
     * @param context 上下文对象，用于获取资源和系统服务
     * @param style 图标样式参数，封装了尺寸、颜色、样式等配置
     * @param type 图标类型，用于区分不同的显示样式（"LIST_TYPE"或"GRID_TYPE"）
     * @param textEndX 文本结束位置，用于文本绘制的定位
     */
    public CircleBadgeIconView(Context context, IconParams style, String type, float textEndX)
    {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;

        // 计算图标中心点和半径
        centerX = style.width / 2;
        centerY = centerX;
        // For width 120 the inset is 120 / 60 = 2, so the radius is 58; onDraw sets the same value
        // again on every pass.
        radius = centerY - style.width / 60;

        // 设置主题颜色并记录日志
        themeColor = style.themeColor;
        Log.d("themecolor-", themeColor);

        // 计算徽章相关尺寸参数 - 使用contentPercent字段计算徽章和内容区域的大小
        int size = style.width;
        // badgeSize comes from AngleMath.scaledPercent applied to widthPercent and the width; the
        // rest of the width becomes contentWidth.
        badgeSize = AngleMath.scaledPercent(style.widthPercent, size, 100, 15, 100);
        contentWidth = size - badgeSize;
        int labelHeight = size * style.heightPercent / 100;
        // centerY, which equals centerX, serves as the horizontal center here: with width 120 and
        // a badgeSize of 20, contentWidth is 100 and labelX is 60 - 50 = 10.
        labelX = centerY - contentWidth / 2;
        // With heightPercent 20 at width 120, labelHeight is 24 and badgeY is 48.
        badgeY = centerY - labelHeight / 2;

        // 计算图标显示尺寸 - 使用iconPercent字段控制图标大小
        iconSize = size * style.iconPercent / 100;

        // 初始化文本画笔 - 使用labelColor字段设置文本颜色
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"),
                style.textColor, textPaint, 5f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 根据类型设置文本位置和对齐方式
        if (type.equals("GRID_TYPE"))
        {
            // 1.25 times the width puts the grid label's baseline below the circle's square, at
            // 150 for width 120.
            textY = 1.25F * style.width;
            textStartX = 0;
            this.textEndX = style.width;
        } else
        {
            textY = 60 * labelHeight / 100F;
            // Continuing the example, textStartX is 10 * 3 + 100 = 130, past labelX + contentWidth
            // = 110.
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
        // The int lands in style.textSize, which onDraw passes to
        // LauncherUtils.computeDensityScaled when sizing the label.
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
     * @param themeColor 十六进制颜色字符串，同时存储在style.themeColor中
     */
    @Override
    public final void setThemeColor(String themeColor)
    {
        this.themeColor = themeColor;
        // Both fields are written, but onDraw reads only this.themeColor.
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
        // Returns 0 whatever value setBadgeCount stored.
        return 0;
    }

    /**
     * 绘制圆形徽章图标，包括背景圆形、图标、文本标签和数字徽章
     * 
     * @param canvas 画布对象，用于执行绘制操作
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // 根据样式尺寸动态调整半径
        int padding = style.width / 60;
        radius = centerX - padding;

        // 绘制背景圆形 - 使用themeColor字段设置背景颜色
        fillPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, fillPaint);
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // 绘制半透明边框
        fillPaint.setColor(Color.parseColor("#33FFFFFF"));
        fillPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // 绘制图标
        if (drawable != null)
        {
            // Integer halving drops a pixel for odd sizes: iconSize 61 around center 60 gives
            // bounds 30..90.
            int left = centerX - iconSize / 2;
            int top = centerY - iconSize / 2;
            int right = centerX + iconSize / 2;
            int bottom = centerY + iconSize / 2;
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
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, style.textSize));

            } else if (type.equals("GRID_TYPE"))
            {

                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, style.textSize));
            }

            // 绘制文本路径
            textPath.reset();
            textPath.moveTo(this.textStartX, this.textY);
            textPath.lineTo(this.textEndX, this.textY);

            // 处理文本过长的情况，使用省略号
            label = (String) TextUtils.ellipsize(label, textPaint, this.textEndX - this.textStartX, TextUtils.TruncateAt.END);
            // label now holds the ellipsized text, so later draws start from the shortened string
            // until setLabel is called again.
            canvas.drawTextOnPath(label, textPath, 0, 0, textPaint);
        }

        // 绘制徽章数字
        if (badgeCount != 0)
        {
            // 绘制红色徽章背景
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(labelX + contentWidth - badgeSize / 2.0F, badgeY + badgeSize / 2.0F, badgeSize, fillPaint);

            // 绘制徽章数字
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPath.reset();
            // The two helpers build the badge text line from badgeSize, 0.85, badgeY and the x
            // values given last, which run from 1.5 badgeSizes left of labelX + contentWidth to
            // one badgeSize right of it.
            ViewUtils2.moveToProductSum(badgeSize, 0.85F, badgeY, textPath,
                    labelX + contentWidth - 1.5F * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85F, badgeY, textPath,
                    labelX + contentWidth + badgeSize);

            // The count is ellipsized to the full view width, so only a very long number is
            // shortened. The -5 hOffset starts the text 5 pixels back along the path.
            String displayText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, style.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(displayText, textPath, -5, 0, textPaint);
        }
    }
}
