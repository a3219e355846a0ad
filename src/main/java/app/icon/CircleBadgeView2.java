/*
 * Draws a launcher icon as a disc in the theme color with a white outline, the app drawable
 * centered on top, an optional label and a red count badge. The icon, badge and label positions
 * come from IconParams once, in the constructor. The disc size and stroke width are worked out
 * again from theme.width on each onDraw. Setters store their value and call invalidate, and onDraw
 * reads the fields on each pass. The single Paint, Path and TextPaint are reused across steps, so
 * each step sets the style, color and alignment it needs.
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
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class CircleBadgeView2 extends IconView {
    public final Paint paint;
    public final Path path;
    public final TextPaint textPaint;
    public String label;
    public final String type;
    public String color;
    public Drawable icon;
    public final Context context ;
    public final IconParams theme;

    public final int centerX, centerY;
    public int halfSize, circleCenterY;
    public int strokeWidth;

    public final int badgeSize, badgeOffset;
    public final int badgeX, badgeY;

    public final int iconSize;
    public int badgeCount = 0;
    public final float textY, textStartX, textEndX;

    /**
     * "GRID_TYPE" gives a label under the icon across its width, and any other value gives the
     * list layout, which ends at textEndX. type must be non-null because equals is called on it.
     */
    public CircleBadgeView2(Context context, IconParams iconParams, String type, float textEndX) {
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
        // badgeX is 9, so the list label starts at 9 * 3 + 102 = 129, right of the icon.
        badgeOffset = theme.width - badgeSize;
        badgeX = centerX - (badgeOffset / 2);
        // This local shadows the badgeY field, and the list textY uses it. For heightPercent 50
        // and size 120 it is 60, the field is 30 and textY 36.0.
        int badgeY = ((iconParams.heightPercent * iconParams.width) / 100);
        this.badgeY = centerY - (badgeY / 2);
        // With iconPercent 50 and width 120 the icon is 60 square and is placed from 30 to 90
        // around the center.
        iconSize = (iconParams.width * iconParams.iconPercent) / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), theme.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (type.equals("GRID_TYPE")) {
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
        // The int is stored as theme.textSize and later scaled by computeDensityScaled. It is
        // written into the IconParams passed to the constructor, so other holders of that object
        // see it too.
        this.theme.textSize  = (typefaceStyle);
        theme.typeface  =(typeface);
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
        // The color is also written into the shared IconParams, but drawing reads only the color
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
        // These values are recomputed on each draw from theme.width: width 120 gives halfSize 60,
        // strokeWidth 3 and a circle radius of 57.
        this.halfSize = theme.width / 2;
        this.circleCenterY = this.halfSize;
        this.strokeWidth = theme.width / 40;
        this.paint.setStyle(Paint.Style.FILL);

        // Translucent theme-colored disc with a white ring
        Paint paint = this.paint;
        // The builder here starts from "#4D" rather than the "#" used elsewhere, and its result
        // sets the fill color for the disc.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, paint);
        canvas.drawCircle((float) this.halfSize, (float) this.circleCenterY, (float) (this.halfSize - this.strokeWidth), this.paint);

        // The ring reuses the same center and radius. The stroke is centered on radius 57, so with
        // strokeWidth 3 it spans 55.5 to 58.5 and stays inside the half-size of 60.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle((float) this.halfSize, (float) this.circleCenterY, (float) (this.halfSize - this.strokeWidth), this.paint);

        if (icon != null) {
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2,
                    centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }
        IconParams iconParams = this.theme;
        if (iconParams.showLabel && label != null) {
            textPaint.setTypeface(iconParams.typeface);
            // Left alignment is set again because the badge step leaves textPaint centered. A type
            // other than the two named keeps the last text size.
            if (this.type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, theme.textSize));
            } else if (type.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, theme.textSize));
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // The ellipsized text replaces label, so later draws start from the shortened string.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }
        // Any nonzero count shows the badge. With the example values (badgeSize 18, badgeOffset
        // 102, badgeX 9, badgeY 30) the red circle is centered at (102, 39) with radius 18.
        if (this.badgeCount != 0) {
            this.paint.setColor(Color.RED);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(((float) (badgeX + badgeOffset)) - (((float) badgeSize) / 2.0f), ((float) badgeY) + (((float) badgeSize) / 2.0f), (float) badgeSize, paint);
            TextPaint textPaint = this.textPaint;
            // The badge digits get theme.textColor and stroke width 5 before they are drawn, and
            // the paint keeps these settings for the next label pass.
            ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.theme.textColor, textPaint);
            textPaint = this.textPaint;
            textPaint.setStrokeWidth(5.0f);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            ViewUtils2.moveToProductSum((float) badgeSize, 0.85f, badgeY, path, ((float) (badgeX + badgeOffset)) - (1.5f * ((float) badgeSize)));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + badgeOffset + badgeSize);
            // The -5 offset moves the digits 5 pixels back along the path, and the text is clipped
            // to the icon width.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, (float) theme.width, TextUtils.TruncateAt.END), path, -5.0f, 0.0f, this.textPaint);
        }
    }
}
