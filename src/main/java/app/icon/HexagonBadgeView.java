/*
 * Draws an app icon as a hexagon with rounded corners, filled with the theme color, with the
 * drawable centered, an optional label, and a red count badge. The constructor fixes the badge,
 * icon and label geometry from IconParams and builds a CornerPathEffect. onDraw rebuilds the
 * hexagon from style.width on every pass. setThemeColor updates the themeColor field that onDraw
 * reads and also the shared IconParams. The other setters store their value and call invalidate.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class HexagonBadgeView extends IconView {

    public final Context context;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final CornerPathEffect cornerEffect;
    public final TextPaint textPaint;
    public Drawable icon;
    public String label;
    public final IconParams style;
    public final String type;
    public final int badgeX, badgeY;
    public final float textY, textStartX, textEndX;
    public final int bw, ow, iconSize, centerX, centerY;
    public int badgeCount = 0;
    public int width,height,margin, shoulderY;
    public String themeColor;

    public HexagonBadgeView(final Context context, final IconParams style,
        final String type, final float width) {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;

        this.centerX = style.width / 2;
        this.centerY = centerX;
        // margin drives both the hexagon insets and the corner radius margin*5. Width 120 gives
        // margin 2 and a corner radius of 10.
        this.margin = style.width / 60;
        themeColor = style.themeColor;

        Log.d("themecolor-",themeColor);
        this.bw = AngleMath.scaledPercent(style.widthPercent, style.width, 100, 15, 100);
        this.ow = style.width - bw;
        int oh = (style.width * style.heightPercent) / 100;
        // Badge box: with width 120, bw 18 and heightPercent 50, ow is 102, oh is 60, badgeX is 9
        // and badgeY is 30.
        this.badgeX = centerY - ow / 2;
        this.badgeY = centerY - oh / 2;
        this.iconSize = (style.width * style.iconPercent) / 100;

        this.cornerEffect = new CornerPathEffect(margin * 5);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(
            ViewHelper.newBuilder("#")
            , style.textColor,textPaint
            ,5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The label goes below a grid icon, centered at 1.25 × width. For other types it goes to
        // the right of the content box, left aligned at 60% of oh, and ends at the width argument.
        if (type.equals("GRID_TYPE")) {
            textY = style.width * 1.25f;
            textStartX = 0f;
            textEndX = style.width;
        } else {
            textY = oh * 60 / 100f;
            textStartX = (badgeX * 3) + ow;
            textEndX = width;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public void setLabel(final String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public void setTextStyle(final int textSize, final Typeface typeface) {
        style.textSize = textSize;
        style.typeface = typeface;
        invalidate();
    }

    @Override
    public void setBadgeCount(final int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public void setThemeColor(final String color) {
        themeColor = color;
        style.themeColor = color;
        invalidate();
    }

    @Override
    public void setIcon(final Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);


        width = style.width;
        height = style.width;


        // shoulderY is the height where the slanted upper edges meet the vertical sides. For width
        // 120 it is 24 + 6 = 30, and the lower shoulder mirrors it at height - shoulderY.
        shoulderY = (width / 5) + (margin * 3);
        

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),themeColor,paint);
        // The corner effect stays set on the shared paint, so the badge circle drawn later also
        // goes through it.
        paint.setPathEffect(cornerEffect);

        //draw hexagon
        path.reset();
        // The six vertices run clockwise from the top. For width 120 they are (60,2), (112,30),
        // (112,90), (60,118), (8,90) and (8,30). The sides are inset margin*4, while the top and
        // bottom points are inset only margin.
        path.moveTo(width / 2f, margin);
        path.lineTo(width - (margin * 4), shoulderY);
        path.lineTo(width - (margin * 4), height - shoulderY);
        path.lineTo(width / 2f, height - margin);
        path.lineTo(margin * 4, height - shoulderY);
        path.lineTo(margin * 4, shoulderY);

        // close the path
        path.lineTo(width / 2f, margin);

        path.close();


        canvas.drawPath(path, paint);



        if (icon != null) {
            icon.setBounds(
                    centerX - (iconSize / 2), 
                    centerY - (iconSize / 2),
                    centerX + (iconSize / 2), 
                    centerY + (iconSize / 2)
            );
            icon.draw(canvas);
        }

        

        // The label path reuses the hexagon's Path object, which is safe only because the hexagon
        // has already been drawn and path.reset clears it first.
        if (style.showLabel && (label != null)) {
            textPaint.setTypeface(style.typeface);

            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils
                        .computeDensityScaled(context, 15, style.textSize));
            } else if (type.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils
                        .computeDensityScaled(context, 12, style.textSize));
            }

            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // The ellipsized text overwrites label, so later draws start from the shortened
            // string.
            label = (String) TextUtils.ellipsize(label, textPaint,
                textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        // Any nonzero count draws the badge, a circle of radius bw. Its center sits bw/2 left of
        // the content box's right edge and bw/2 below badgeY.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(badgeX + ow - bw / 2f, badgeY + bw / 2f, bw, paint);

            textPaint.setTextSize(LauncherUtils
                    .computeDensityScaled(context, 9, 0f));
            textPaint.setTextAlign(Paint.Align.CENTER);

            path.reset();
            ViewUtils2
                    .moveToProductSum(bw, 0.85f, badgeY, path, badgeX + ow - bw * 1.5f);
            AngleMath.lineToOffset(bw, 0.85f, badgeY, path, badgeX + ow + bw);

            // The count is bounded by the view width, centered on the helper-built baseline, and
            // moved 5 pixels back by the -5 hOffset.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(
                    String.valueOf(badgeCount), textPaint, style.width,
                    TextUtils.TruncateAt.END), path, -5f, 0f, textPaint);
        }
    }
}
