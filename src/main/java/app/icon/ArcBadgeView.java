/*
 * Draws a launcher icon as a filled disc in the theme color with arcs over it, the app drawable
 * centered on top, an optional label and an optional red count badge. The constructor works out
 * all geometry once from the IconParams width and percentages and from the type string, so later
 * changes to the IconParams width do not move the badge or the label. Setters store a value and
 * call invalidate, and onDraw reads the fields on each pass. The label and badge steps share one
 * Path and one TextPaint, so each step resets or sets again what it uses.
 */
package app.icon;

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
import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class ArcBadgeView extends IconView {
    public final Paint paint;
    public final Path path;
    public final TextPaint textPaint;
    public String label;
    public final String type;
    public String color;
    public Drawable icon;
    public final Context context ;
    public int radius;
    public final int centerX, centerY;
    public final RectF arcBounds;

    public final int badgeSize, badgeOffset;
    public final int badgeX, badgeY;
 public final float textY, textStartX, textEndX;
    public int badgeCount = 0;

    public final IconParams theme;
    public final int iconSize;

    /**
     * The type string picks the label layout: "GRID_TYPE" puts the label under the icon across its
     * width, and any other value gives the list layout, which starts right of the icon and ends at
     * textEndX. textEndX is read only in that case, and type must be non-null because equals is
     * called on it.
     */
    public ArcBadgeView(Context context, IconParams iconParams, String type, float textEndX) {
        super(context);
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.theme = iconParams;
        this.type = type;

        this.centerX = (iconParams.width / 2);
        this.centerY = centerX;
        this.color = iconParams.themeColor;


        Log.d("themecolor-", color);
        badgeSize = AngleMath.scaledPercent(theme.widthPercent, theme.width, 100, 15, 100);
        // Worked example with width 120 and an assumed badgeSize of 18: badgeOffset is 102 and
        // badgeX is 60 - 51 = 9, so the list label starts at 9 * 3 + 102 = 129, past the right
        // edge of the icon.
        badgeOffset = theme.width - badgeSize;
        badgeX = centerX - (badgeOffset / 2);

        // This local shadows the badgeY field, and the list textY uses it. For heightPercent 50
        // and size 120 it is 60, the field is 30 and textY 36.0.
        int badgeY = ((iconParams.heightPercent * iconParams.width) / 100);
        this.badgeY = centerY - (badgeY / 2);

        // With iconPercent 50 and width 120 the icon square is 60, drawn from 30 to 90 in onDraw;
        // an odd size loses a pixel to the two integer halvings.
        iconSize = (iconParams.width * iconParams.iconPercent) / 100;
        arcBounds = new RectF();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), theme.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (type.equals("GRID_TYPE")) {
            // The grid baseline sits a quarter of the width below the icon square, for example 150
            // for width 120.
            this.textY = ((float) iconParams.width) * 1.25f;
            this.textStartX = 0f;
            this.textEndX = (float) iconParams.width;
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
        // The int is stored as theme.textSize, which onDraw passes to computeDensityScaled. It is
        // written into the IconParams object given to the constructor, so every holder of that
        // object sees the change.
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
        // The color is written into the shared IconParams as well, but onDraw reads only the color
        // field.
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
        // The radius leaves a margin of width/60: width 120 gives 60 - 2 = 58, so arcBounds spans
        // 2 to 118 on both axes.
        this.radius = centerX - (theme.width / 60);
        this.paint.setStyle(Paint.Style.FILL);

            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, this.paint);
        this.arcBounds.set((float) (this.centerX - this.radius), (float) (this.centerY - this.radius), (float) (this.centerX + this.radius), (float) (this.centerY + this.radius));
        // Filled disc overlaid with arcs in the theme color
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.radius, this.paint);
        // All three arcs use the disc's fill paint and lie inside its bounds. The first is drawn
        // as a wedge through the center, and the other two fill the segment between arc and chord,
        // the middle one sweeping counterclockwise.
        canvas.drawArc(this.arcBounds, 140.0f, 180.0f, true, this.paint);
        canvas.drawArc(this.arcBounds, 220.0f, -140.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 240.0f, 140.0f, false, this.paint);
        if (icon != null) {
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2,
                    centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }
        IconParams iconParams = this.theme;
        if(iconParams.showLabel && label != null) {
            this.textPaint.setTypeface(iconParams.typeface);
            // Alignment is set here for the list layout because the badge step below leaves
            // textPaint centered. A type other than the two named keeps whatever text size was set
            // last.
            if(this.type.equals("LIST_TYPE")) {
                this.textPaint.setTextAlign(Paint.Align.LEFT);
                this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, theme.textSize));
            } else if(type.equals("GRID_TYPE")) {
                this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, theme.textSize));
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // The ellipsized text is stored back in label, so later passes start from the
            // shortened string. The width limit is the path length, textEndX - textStartX.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        // Any nonzero count shows the badge, negative ones included. With the example above
        // (badgeSize 18, badgeOffset 102, badgeX 9, badgeY 30) the circle is centered at (102,
        // 39), and its radius is the full badgeSize of 18.
        if(this.badgeCount != 0) {
            this.paint.setColor(Color.RED);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) (badgeX + badgeOffset - (badgeSize / 2)), (float) (badgeY + (badgeSize / 2)), (float) badgeSize, this.paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            ViewUtils2.moveToProductSum((float) badgeSize, 0.85f, badgeY, path, ((float) (badgeX + badgeOffset)) - (1.5f * ((float) badgeSize)));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + badgeOffset + badgeSize);
            // The -5 horizontal offset shifts the digits 5 pixels back along the path, and the
            // text is clipped to the icon width.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) theme.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
        }
    }
}
