/*
 * Draws a launcher icon as a theme-colored circle spanning the view's width, with the drawable
 * centered on it, an optional label and a red count badge. Geometry is computed once in the
 * constructor from the IconParams width and percentages and from the type string. The setters
 * store a value, some also into the shared IconParams, and call invalidate; onDraw renders from
 * that state. The single TextPaint and Path are reused for the label and then the badge.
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
 * 带数字角标的圆形图标视图类
 * 继承自IconView，用于显示一个圆形背景的图标，支持显示标签和角标数字
 */
public final class CircleIconView4 extends IconView
{
    public final Context context;
    public final String type;
    /**
     * Shared style object: setTextStyle and setThemeColor write into it, so other holders of the
     * same instance see the changes.
     */
    public final IconParams style;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint;
    public final Path textPath = new Path();
    public final int labelX;
    public final int badgeY;
    public final int badgeSize;
    public final float textEndX;
    public final float textStartX;
    public final float textY;

    /**
     * Assigned only in the constructor, both to half the width.
     */
    public int centerX;
    public int centerY;

    public String label;
    public Drawable drawable;
    /**
     * Any nonzero value, negative ones included, makes onDraw draw the badge.
     */
    public int badgeCount = 0;
    public int contentWidth;
    /**
     * Side of the centered drawable square: 60 for width 120 and iconPercent 50.
     */
    public int drawableSize;
    public int iconSize;
    public String themeColor;

    /**
     * 构造函数
     * @param context 上下文
     * @param style 图标样式参数
     * @param type 视图类型（列表或网格）
     * @param textEndX 文本终点X坐标
     */
    public CircleIconView4(Context context, IconParams style, String type,
                           float textEndX)
    {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;

        // 计算中心点和尺寸
        centerX = style.width / 2;
        centerY = centerX;
        themeColor = style.themeColor;
        Log.d("themecolor-", themeColor);

        // 计算角标尺寸和位置
        badgeSize = AngleMath.scaledPercent(style.widthPercent, style.width, 100, 15, 100);
        contentWidth = style.width - badgeSize;
        // Here iconSize holds the label height derived from heightPercent. The drawable itself is
        // sized by drawableSize.
        iconSize = style.width * style.heightPercent / 100;
        // With width 120 and a badgeSize of 20, contentWidth is 100 and labelX is 60 - 50 = 10.
        labelX = centerX - contentWidth / 2;
        // For size 120 with heightPercent 20, iconSize is 24 and badgeY is 60 - 12 = 48.
        badgeY = centerY - iconSize / 2;

        // 设置图标相关尺寸
        int cornerRadius = contentWidth / 10;
        int strokeWidth = contentWidth / 40;
        drawableSize = style.width * style.iconPercent / 100;

        // 初始化文本画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"),
                style.textColor, textPaint, 5f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 根据视图类型设置文本绘制参数
        if (type.equals("GRID_TYPE"))
        {
            // The grid label's baseline sits below the circle, at 150 for width 120.
            textY = 1.25F * style.width;
            textStartX = 0;
            this.textEndX = style.width;
        } else
        {
            // The list label's baseline is 60 percent of iconSize, 14.4 for an iconSize of 24. It
            // starts at labelX * 3 + contentWidth, which is 130 in the example.
            textY = 60 * iconSize / 100F;
            textStartX = labelX * 3 + contentWidth;
            this.textEndX = textEndX;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * 设置图标标签文本
     * @param label 标签文本
     */
    @Override
    public final void setLabel(String label)
    {
        this.label = label;
        invalidate();
    }

    /**
     * 设置文本样式和字体
     * @param textStyle 文本样式常量
     * @param typeface 字体对象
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
     * 设置角标数字
     * @param count 角标数字，0表示不显示
     */
    @Override
    public final void setBadgeCount(int count)
    {
        badgeCount = count;
        invalidate();
    }

    /**
     * 设置主题颜色
     * @param themeColor 主题颜色的16进制字符串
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
     * 设置图标Drawable
     * @param drawable 图标的Drawable对象
     */
    @Override
    public final void setIcon(Drawable drawable)
    {
        this.drawable = drawable;
        invalidate();
    }

    /**
     * 获取图标角标数字
     * @return 始终返回0
     */
    @Override
    public int getIconBadgeCount()
    {
        // Returns 0 whatever setBadgeCount stored.
        return 0;
    }

    /**
     * 重写绘制方法，绘制图标、标签和角标
     * @param canvas 画布对象
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // 绘制圆形背景
        fillPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, fillPaint);
        // A radius of centerX makes the circle touch all four edges of the width-sized square, and
        // no outline is drawn.
        canvas.drawCircle(centerX, centerY, centerX, fillPaint);

        // 绘制图标
        if (drawable != null)
        {
            // Integer halving: a drawableSize of 61 around center 60 gives bounds 30..90.
            int drawableLeft = centerX - drawableSize / 2;
            int drawableTop = centerY - drawableSize / 2;
            int drawableRight = centerX + drawableSize / 2;
            int drawableBottom = centerY + drawableSize / 2;
            drawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            drawable.draw(canvas);
        }

        // 绘制标签文本
        if (style.showLabel && label != null)
        {
            textPaint.setTypeface(style.typeface);
            // LIST_TYPE resets LEFT alignment because the badge step leaves textPaint centered and
            // at badge size. GRID_TYPE relies on that CENTER alignment; any other type keeps
            // whatever the last draw left.
            if (type.equals("LIST_TYPE"))
            {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, style.textSize));
            } else if (type.equals("GRID_TYPE"))
            {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, style.textSize));
            }
            textPath.reset();
            textPath.moveTo(textStartX, textY);
            textPath.lineTo(textEndX, textY);
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TextUtils.TruncateAt.END);
            // label now holds the ellipsized text, which later draws start from until setLabel is
            // called again.
            canvas.drawTextOnPath(label, textPath, 0, 0, textPaint);
        }

        // 绘制角标数字
        if (badgeCount != 0)
        {
            // 绘制红色圆形角标背景
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);
            // Integer division here: a badgeSize of 21 centers the badge at labelX + contentWidth
            // - 10, with the full badgeSize as its radius.
            canvas.drawCircle(labelX + contentWidth - badgeSize / 2, badgeY + badgeSize / 2, badgeSize, fillPaint);

            // 绘制角标数字文本
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPath.reset();
            // The helpers build the badge text line from badgeSize, 0.85, badgeY and the two x
            // values given last.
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
