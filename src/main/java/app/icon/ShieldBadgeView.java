/*
 * Draws a launcher icon as a notched outline filled with the theme color, its corners rounded by a
 * CornerPathEffect, with the app drawable centered, an optional label and a red count badge.
 * Badge, icon, label positions and the corner radius come from IconParams once, in the
 * constructor. width and height are refreshed from theme.width on each onDraw, so the outline
 * follows later width changes while everything else does not. Setters store their value and call
 * invalidate. The single Paint and Path are reused: the path effect is set only around the outline
 * draw, and the path is reset before each new shape.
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class ShieldBadgeView extends IconView {
    public final Paint paint;
    public final Path path;
    public final TextPaint textPaint;
    public String label;
    public final String type;
    public String color;
    public Drawable icon;
    public final Context context;
    public int width, height;
    public final int centerX, centerY;

    public final CornerPathEffect cornerEffect;

    public final int badgeSize, badgeOffset;
    public final int badgeX, badgeY;
    public int badgeCount = 0;

    public final float textY, textStartX, textEndX;
    public final IconParams theme;

    public final int iconSize;

    /**
     * endX is read only for the list layout. "GRID_TYPE" spans the label across the icon width,
     * and type must be non-null.
     */
    public ShieldBadgeView(Context context, IconParams iconParams, String type, float endX) {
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
        badgeOffset = theme.width - badgeSize;
        // Worked example with width 120 and an assumed badgeSize of 18: badgeOffset is 102 and
        // badgeX is 9, so the list label starts at 9 * 3 + 102 = 129.
        badgeX = centerX - (badgeOffset / 2);

        // Content height: heightPercent 50 and size 120 give 60, so badgeY is 30 and the list
        // textY 36.0.
        int textHeight = (iconParams.heightPercent * iconParams.width / 100);
        this.badgeY = centerY - (textHeight / 2);

        iconSize = (iconParams.width * iconParams.iconPercent) / 100;
        // The corner rounding radius is a quarter of the width, 30 for width 120. It is fixed
        // here, even though onDraw reads the width again.
        cornerEffect = new CornerPathEffect(iconParams.width / 4.0f);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), theme.textColor, textPaint, 5);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        if (type.equals("GRID_TYPE")) {
            this.textY = ((float) iconParams.width) * 1.25f;
            this.textStartX = 0f;
            this.textEndX = (float) iconParams.width;
        } else {
            this.textStartX = (float) ((badgeX * 3) + badgeOffset);
            this.textEndX = endX;
            this.textY = textHeight * 60 / 100.0f;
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
        // The int is stored as theme.textSize in the shared IconParams, so holders of that object
        // see the new size and typeface.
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
        // The color also goes into the shared IconParams, but onDraw reads only the color field.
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

        this.paint.setStyle(Paint.Style.FILL);
        Paint paint = this.paint;

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        width = theme.width;
        // height is set equal to width on each pass, so the outline is laid out in a square.
        this.height = width;
        // Notched outline with rounded corners from the path effect
        this.paint.setPathEffect(this.cornerEffect);
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        // For width 120 the top edge runs (0,0) to (24,0), dips to (60,20), then rises to (100,0)
        // and (120,0).
        this.path.lineTo(((float) this.width) / 5.0f, 0.0f);
        this.path.lineTo(((float) this.width) / 2.0f, ((float) this.height) / 6.0f);
        this.path.lineTo(((float) this.width) - (((float) this.width) / 6.0f), 0.0f);
        this.path.lineTo((float) this.width, 0.0f);
        // The right side goes down to (120,20) and then in to (100,60) for width 120.
        this.path.lineTo((float) this.width, ((float) this.height) / 6.0f);
        this.path.lineTo(((float) this.width) - (((float) this.width) / 6.0f), ((float) this.height) / 2.0f);
        WaveMath.lineToDivided((float) this.height, 6.0f, (float) this.height, this.path, (float) this.width);
        this.path.lineTo((float) this.width, (float) this.height);
        this.path.lineTo(((float) this.width) - (((float) this.width) / 6.0f), (float) this.height);
        WaveMath.lineToDivided((float) this.height, 6.0f, (float) this.height, this.path, ((float) this.width) / 2.0f);
        this.path.lineTo(((float) this.width) / 6.0f, (float) this.height);
        this.path.lineTo(0.0f, (float) this.height);
        WaveMath.lineToDivided((float) this.height, 6.0f, (float) this.height, this.path, 0.0f);
        // The left side mirrors the right: for width 120 the path goes in to (20,60), then out to
        // (0,20), and back to the start.
        this.path.lineTo(((float) this.width) / 6.0f, ((float) this.height) / 2.0f);
        this.path.lineTo(0.0f, ((float) this.height) / 6.0f);
        this.path.lineTo(0.0f, 0.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The effect is cleared so that the badge circle and any later use of this paint are drawn
        // without rounded corners.
        this.paint.setPathEffect(null);
        if (icon != null) {
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2,
                    centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }
        IconParams iconParams = this.theme;
        if (iconParams.showLabel &&label != null) {
            this.textPaint.setTypeface(iconParams.typeface);
            // Left alignment is set again because the badge step leaves textPaint centered. A type
            // other than the two named keeps the last text size.
            if (this.type.equals("LIST_TYPE")) {
                this.textPaint.setTextAlign(Paint.Align.LEFT);
                this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 15.0f, theme.textSize));
            } else if (type.equals("GRID_TYPE")) {
               textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, theme.textSize));
            }
            // The reset is needed because the path still holds the outline, which moveTo and
            // lineTo would otherwise extend.
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // The shortened text is stored back in label, so later draws start from it.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }
        // Any nonzero count shows the badge. With the example values and badgeY 30 the circle is
        // centered at (102, 39) with radius 18.
        if (this.badgeCount != 0) {
            this.paint.setColor(Color.RED);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(((float) (badgeX + badgeOffset)) - (((float) badgeSize) / 2.0f), ((float) badgeY) + (((float) badgeSize) / 2.0f), (float) badgeSize, paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9, 0.0f));
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            ViewUtils2.moveToProductSum((float) badgeSize, 0.85f, badgeY, path, ((float) (badgeX + badgeOffset)) - (1.5f * ((float) badgeSize)));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + badgeOffset + badgeSize);
            // The count is clipped to the icon width and drawn 5 pixels back along the path.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(this.badgeCount), this.textPaint, (float) theme.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
        }
    }
}
