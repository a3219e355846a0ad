/*
 * Paints an app tile as a filled disc in the theme colour, with the icon drawable centred on it,
 * an optional label, and a red count badge. The constructor computes every layout position once
 * from IconParams and uses width for both axes. The setters store a value, some of them into the
 * shared IconParams, and call invalidate so onDraw repaints. onDraw reuses one Paint, one
 * TextPaint and one Path, so each section sets its own style, colour, size and alignment before
 * drawing.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.util.LauncherUtils;
import static paint.AngleMath.lineToOffset;
import static paint.AngleMath.scaledPercent;

public final class ThemeCircleIcon extends IconView {
    public final int centerX;
    public final int centerY;
    public String label;
    public Drawable icon;
    public int badgeCount = 0;
    public final TextPaint textPaint;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final Context context;
    public final IconParams themeConfig;
    public final String type;
    public final int labelX;
    public final int labelY;
    public final int iconSize;
    public final float textWidth;
    public final int badgeSize;
    public final float textY;
    public final float textStartX;
    public final int iconSlot;

    public ThemeCircleIcon(Context context, IconParams iconParams, String text, float width) {
        super(context);
        this.context = context;
        themeConfig = iconParams;
        type = text;
        centerX = iconParams.width / 2;
        centerY = centerX;
        Log.d("themecolor-", iconParams.themeColor);
        badgeSize = scaledPercent(iconParams.widthPercent, iconParams.width, 100, 15, 100);
        iconSlot = iconParams.width - badgeSize;
        int N = (iconParams.heightPercent * iconParams.width) / 100;
        // All of this is integer arithmetic. With width 100, badgeSize 15 and heightPercent 80:
        // iconSlot = 85, N = 80, labelX = 50 - 42 = 8 and labelY = 50 - 40 = 10.
        labelX = centerY - iconSlot / 2;
        labelY = centerY - (N / 2);
        iconSize = (iconParams.iconPercent * iconParams.width) / 100 ;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper
                .newBuilder("#"), iconParams.textColor, textPaint, 5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Any type other than GRID_TYPE gets the list layout. Grid puts a centred baseline at 1.25
        // × width, below the disc. List puts it at 3/5 of N, starting at labelX*3 + iconSlot (109
        // in the example above).
        if (text.equals("GRID_TYPE")) {
            textY = (iconParams.width * 5) / 4.0f;
            textStartX = 0.0f;
            textWidth = iconParams.width;
        } else {
            textY = (N * 3) / 5.0f;
            textStartX = (labelX * 3) + iconSlot;
            textWidth = width;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void setLabel(final String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int fontSize, Typeface fontFamily) {
        // This writes into the IconParams passed to the constructor, so anything else holding that
        // same object sees the new size and typeface.
        themeConfig.textSize = fontSize;
        themeConfig.typeface = fontFamily;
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
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public final void setThemeColor(String colorHex) {
        themeConfig.themeColor = colorHex;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge section leaves paint red, so the fill style and colour are set again at the
        // start of every draw.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper
                .newBuilder("#80"), themeConfig.themeColor, paint);
        canvas.drawCircle(centerX, centerY, centerX, paint);
        if (icon != null) {
            int half = iconSize / 2;
            int left = centerX - half;
            int top = centerY - half;
            int right = centerX + half;
            int bottom = centerY + half;
            icon.setBounds(left, top, right, bottom);
            icon.draw(canvas);
        }
        if (themeConfig.showLabel && label != null) {
            textPaint.setTypeface(themeConfig.typeface);
            // LIST_TYPE resets alignment to LEFT because the badge section sets CENTER. A type
            // that is neither keeps whatever text size the paint last had.
            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15.0f, themeConfig.textSize));
            } else if (type.equals("GRID_TYPE")){
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12.0f, themeConfig.textSize));
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // The stored label is replaced by its ellipsized form, so once it is cut it stays cut
            // until setLabel supplies the full text.
            label = (String) TextUtils.ellipsize(label,
                    textPaint, textWidth - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0.0f, 0.0f, textPaint);
        }
        // Any non-zero count, negative included, draws a red circle of radius badgeSize centred at
        // (labelX + iconSlot - badgeSize/2, labelY + badgeSize/2).
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((labelX + iconSlot) - (badgeSize / 2.0f), (labelY + (badgeSize / 2.0f)), badgeSize, paint);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9.0f, 0.0f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();

            // The baseline runs from x = labelX + iconSlot - 1.5 × badgeSize to labelX + iconSlot
            // + badgeSize. The -5 offset below shifts the centred count 5 pixels left along it.
            ViewUtils2.moveToProductSum(badgeSize , 0.85f, labelY, path,
                    (labelX + iconSlot) - (badgeSize * 1.5f));
            lineToOffset(badgeSize, 0.85f, labelY, path,
                    (labelX + iconSlot + badgeSize));
            canvas.drawTextOnPath(
                    (String) TextUtils.ellipsize(
                            String.valueOf(badgeCount),
                            textPaint,
                            themeConfig.width,
                            TextUtils.TruncateAt.END
                    ),
                    path,
                    -5.0f, 
                    0.0f,
                    textPaint
            );
        }
    }
}
