/*
 * Draws a launcher icon as an octagon: a square whose side is theme.width, with each corner cut
 * off by a quarter of that side. The octagon is filled, then outlined in the theme color, and the
 * app drawable is centered on it, with an optional label and a red count badge. All sizes are
 * fixed in the constructor from IconParams, so later width changes there do not resize the shape.
 * Setters store a value and call invalidate, and onDraw rebuilds the outline on each pass. The one
 * Path holds the outline, then the label line, then the badge line, so each use begins with a
 * reset.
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

public final class OctagonBadgeView extends IconView {
    public final Paint paint;
    public final Path path;
    public final TextPaint textPaint;
    public String label;
    public final String type;
    public String color;
    public Drawable icon;
    public final Context context;
    public final int size;
    public final int height;
    public final int centerX, centerY;
    public final int cornerSize, strokeWidth;

    public final int badgeSize, badgeOffset;
    public final int badgeX, badgeY;
    public int badgeCount = 0;
    public final float textY, textStartX, textEndX;

    public final IconParams theme;
    public final int iconSize;

    public OctagonBadgeView(Context context, IconParams iconParams, String type, float textEndX) {
        super(context);
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        this.theme = iconParams;
        this.type = type;

        this.size = theme.width;
        this.centerX = size / 2;
        this.centerY = centerX;
        this.height = size;
        // For size 120, cornerSize is 30 and strokeWidth is 3. height always equals size, so all
        // eight cuts have equal legs.
        this.cornerSize = height / 4;
        this.strokeWidth = height / 40;
        this.color = iconParams.themeColor;

        Log.d("themecolor-", color);
        badgeSize = AngleMath.scaledPercent(theme.widthPercent, size, 100, 15, 100);
        badgeOffset = size - badgeSize;
        // Worked example with size 120 and an assumed badgeSize of 18: badgeOffset is 102 and
        // badgeX is 9, so the list label starts at 129.
        badgeX = centerX - (badgeOffset / 2);

        // This local shadows the badgeY field, so the list textY below uses the full content
        // height. With heightPercent 50 and size 120 it is 60, the field becomes 30 and textY
        // 36.0.
        int badgeY = (iconParams.heightPercent * size / 100);
        this.badgeY = centerY - (badgeY / 2);
        // With iconPercent 50 and size 120 the icon square is 60, centered from 30 to 90.
        iconSize = theme.iconPercent * size / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), theme.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // "GRID_TYPE" places the label at 150 for size 120, under the shape. Any other type uses
        // the list layout ending at textEndX, and type must be non-null.
        if (type.equals("GRID_TYPE")) {
            this.textY = size * 1.25f;
            this.textStartX = 0f;
            this.textEndX = (float) size;
        } else {
            this.textStartX = (float) ((badgeX * 3) + badgeOffset);
            this.textEndX = textEndX;
            this.textY = badgeY * 60 / 100.0f;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }


    @Override
    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int typefaceStyle, Typeface typeface) {
        // The int is stored as theme.textSize in the IconParams passed to the constructor, so it
        // changes that shared object.
        this.theme.textSize = typefaceStyle;
        theme.typeface = typeface;
        invalidate();
    }

    @Override
    public final void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public final void setThemeColor(String color) {
        this.color = color;
        theme.themeColor = color;
        invalidate();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Octagon with cut corners: translucent fill, theme-colored outline
        this.path.reset();
        // For size 120 the vertices are (30,0), (90,0), (120,30), (120,90), (90,120), (30,120),
        // (0,90) and (0,30), and close returns to the first.
        this.path.moveTo(cornerSize, 0);
        this.path.lineTo(size - cornerSize, 0);
        this.path.lineTo(size, cornerSize);
        this.path.lineTo(size, height - cornerSize);
        this.path.lineTo(size - cornerSize, height);
        this.path.lineTo(cornerSize, height);
        this.path.lineTo(0, height - cornerSize);
        this.path.lineTo(0, cornerSize);
        this.path.close();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#80000000"));
        canvas.drawPath(this.path, this.paint);
        
        this.paint.setStyle(Paint.Style.STROKE);
        // The stroke is twice strokeWidth, so 6 for size 120. It is centered on a path that runs
        // along the outer edges of the square.
        this.paint.setStrokeWidth((float) (strokeWidth * 2));
        // The color is set after the fill draw, so the fill keeps its own fixed color and only the
        // outline takes the theme color.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, this.paint);
        canvas.drawPath(this.path, this.paint);
        if (icon != null) {
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2,
                    centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }
         IconParams iconParams = this.theme;
         if(iconParams.showLabel && label != null) {
             textPaint.setTypeface(iconParams.typeface);
            // Left alignment is set again because the badge step leaves textPaint centered. A type
            // other than the two named keeps the last text size.
            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, theme.textSize));
            } else if (type.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, theme.textSize));
            }
            // The reset is needed because the path still holds the octagon, and moveTo and lineTo
            // would otherwise add the label line to it.
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // label is overwritten with its ellipsized form, limited to textEndX - textStartX.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        // Any nonzero count draws the badge. With the example values and badgeY 30 the circle is
        // centered at (102, 39) with radius 18.
        if (this.badgeCount != 0) {
            this.paint.setColor(Color.RED);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(((float) (badgeX + badgeOffset)) - (((float) badgeSize) / 2.0f),
                    ((float) badgeY) + (((float) badgeSize) / 2.0f), (float) badgeSize, this.paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            ViewUtils2.moveToProductSum((float) badgeSize, 0.85f, badgeY, path,
                    ((float) (badgeX + badgeOffset)) - (1.5f * ((float) badgeSize)));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + badgeOffset + badgeSize);
            // The count is clipped to the icon width and shifted 5 pixels back along the path.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint,
                    (float) theme.width, TextUtils.TruncateAt.END), path,
                    -5.0f, 0.0f, this.textPaint);
        }

    }
}
