/*
 * Draws a square launcher tile made of two offset translucent rectangles that look like a raised
 * card, a theme-colored rounded square, the app icon in the center, an optional label and a red
 * count badge. The constructor works out all sizes once from settings.width and the IconParams
 * percentages. The setters store values and call invalidate, and setThemeColor writes only into
 * settings, which onDraw reads on each frame. One Paint carries the corner effect and is reused
 * for every shape.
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
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

public final class TileBadgeView extends IconView {
    public final TextPaint textPaint;

    public final Context context;
    //配置参数
    public final IconParams settings;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path;
    public final String layoutType;

    //计算参数
    public final int centerX, centerY;
    public final CornerPathEffect cornerEffect;
    public int ringWidth;
    public final int badgeSize;
    public final int contentSize;
    public final int rimOffset;
    public final int badgeY;
    public final int iconSize;
    public final float labelY, labelX, labelRight;
    public String label;
    public Drawable icon;
    public int width;
    public int height;
    public int badgeCount = 0;

    /**
     * layoutType "GRID_TYPE" puts the label under the tile across the full width; any other value
     * puts it to the right of the tile, ending at labelRight.
     */
    public TileBadgeView(Context context, IconParams drawSettings,
                         String layoutType, float labelRight) {
        super(context);
        this.context = context;
        this.settings = drawSettings;
        this.path = new Path();
        this.layoutType = layoutType;

        //计算参数
        centerX = settings.width / 2;
        centerY = centerX;
        // For a width of 120, ringWidth is 2, so the corner radius is 25 × 2 = 50, which rounds
        // corners strongly on a tile that size.
        ringWidth = settings.width / 60;
        // 设置圆角效果
        cornerEffect = new CornerPathEffect(25 * ringWidth);

        Log.d("themecolor-", settings.themeColor);
        badgeSize = AngleMath.scaledPercent(
                settings.widthPercent,
                settings.width,
                100,
                15,
                100);
        // contentSize + rimOffset is the edge the badge hangs on; with a width of 120 and a
        // badgeSize of 18 it is 102 + 9 = 111.
        contentSize = settings.width - badgeSize;
        int contentSizeLocal = (settings.heightPercent * settings.width) / 100;
        rimOffset = centerX - (contentSize / 2);
        badgeY = centerX - (contentSizeLocal / 2);
        iconSize = (settings.width * settings.iconPercent) / 100;


        // 初始化 TextPaint
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), settings.textColor, textPaint, 5f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 计算文本位置等
        if (layoutType.equals("GRID_TYPE")) {
            // Placing the baseline at 1.25 × width puts the grid label below the square tile.
            labelY = settings.width * 1.25f;
            labelX = 0;
            this.labelRight = settings.width;
        } else {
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
     * Changes the theme color in the shared settings object, so any other holder of that
     * IconParams instance sees the new color too.
     */
    @Override
    public final void setThemeColor(String hexColor) {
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
        // The tile is always drawn as a settings.width square, whatever the measured size of the
        // view.
        width = height = settings.width;

        // The corner effect stays on the paint, so it rounds every rectangle drawn after it. For a
        // width of 120, the light layer covers 0 to 112 by 0 to 114, the dark layer covers 6 to
        // 120 by 4 to 120, and the theme square covers 4 to 116 on both axes.
        paint.setPathEffect(cornerEffect); // 应用圆角效果

        paint.setColor(Color.parseColor("#33FFFFFF")); // 半透明白色
        canvas.drawRect(0, 0, width - 4 * ringWidth, height - 3 * ringWidth, paint);

        paint.setColor(Color.parseColor("#4D000000"));
        canvas.drawRect(3 * ringWidth, 2 * ringWidth, width, height, paint);

        // 内层矩形
        paint.setMaskFilter(null);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), settings.themeColor, paint);//设置主题颜色
        canvas.drawRect(2 * ringWidth, 2 * ringWidth, width - 2 * ringWidth, height - 2 * ringWidth, paint);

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
            // frame before. Layout values other than these two keep the paint's current text size.
            if (layoutType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, settings.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
            }
            path.reset();
            path.moveTo(labelX, labelY);
            path.lineTo(labelRight, labelY);
            // The width limit is the path length, and the shortened text is stored back into
            // label.
            label = (String) TextUtils.ellipsize(label, textPaint, labelRight - labelX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        // The badge is drawn last so it sits over the tile and label. Its radius is badgeSize, and
        // its center is half a badge inside the content edge.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(contentSize + rimOffset - badgeSize / 2f, badgeY + badgeSize / 2f, badgeSize, paint);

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
