/*
 * Draws a launcher icon as a black rounded square ringed by a thick outline in a second color,
 * then the app drawable centered on it, an optional label and a red count badge. The constructor
 * fixes the layout numbers and the corner rounding from the IconParams model and the layout type.
 * The setters store a value and invalidate, and onDraw recomputes the margin from model.width on
 * each frame. The square's path is drawn twice, first filled and then stroked, with one shared
 * Paint. Because of that, onDraw resets the paint's style and path effect before and after the
 * shape.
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

public final class OutlinedIconView extends IconView {

    public final Context context;

    public          int badgeCount       = 0;
    public       Drawable  icon;
    public       String    label;
    public final String    type;
    /**
     * Shared settings object. setTextStyle and setThemeColor mutate it, so every holder of the
     * same IconParams sees the change.
     */
    public final IconParams model;
    public final TextPaint textPaint;
    /**
     * The end x of the label line; the space given to the label is textWidth minus textX.
     */
    public final float     textWidth;
    public final float   textY;
    public final float   textX;
    public final int     iconSize;
    public final int     badgeX;
    public final int     badgeY;
    public final int     badgeSize;
    public final int     contentWidth;
    public final int     centerX;
    public final int                      centerY;
    /**
     * One sixtieth of model.width, truncated, set in onDraw. Widths under 60 give 0, which removes
     * the inset and the outline width.
     */
    public       int                      margin;
    public final Paint           paint        = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rounds the square's corners with a radius of width / 4 (centerY / 2), for the fill and for
     * the outline alike.
     */
    public final CornerPathEffect cornerEffect;

    public final Path      path                 = new Path();

    public OutlinedIconView(Context context, IconParams model, String type, float textWidth) {
        super(context);
        this.context = context;
        this.model = model;
        this.type = type;
        centerX = model.width / 2;
        centerY = centerX;
        cornerEffect = new CornerPathEffect(centerY / 2f);
        Log.d("themecolor-", model.themeColor);
        badgeSize = AngleMath.scaledPercent(model.widthPercent, model.width, 100, 15, 100);
        contentWidth = model.width - badgeSize;
        // Example with width 100, heightPercent 80 and a badgeSize of 15: contentWidth is 85 and
        // contentHeight is 80, so badgeX = 50 - 42 = 8 and badgeY = 50 - 40 = 10.
        final int contentHeight = (model.width * model.heightPercent) / 100;
        badgeX = centerY - (contentWidth / 2);
        badgeY = centerY - (contentHeight / 2);
        iconSize = (model.width * model.iconPercent) / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), model.textColor, textPaint, 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Grid centers the label under the square, at y = 1.25·width. Other types draw it
        // left-aligned at x = contentWidth + 3·badgeX, 60% down contentHeight.
        if (type.equals("GRID_TYPE")) {
            textY = 1.25f * model.width;
            textX = 0f;
            this.textWidth = model.width;
        } else {
            textY = 60f * contentHeight / 100f;
            textX = contentWidth + (3 * badgeX);
            this.textWidth = textWidth;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }

    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public void setTextStyle(int style, Typeface typeface) {
        // The value is kept as the extra size that onDraw passes to
        // LauncherUtils.computeDensityScaled.
        this.model.textSize = style;
        this.model.typeface = typeface;
        invalidate();
    }

    @Override
    public void setBadgeCount(int count) {
        this.badgeCount = count;
        invalidate();
    }

    @Override
    public void setThemeColor(String color) {
        model.themeColor = color;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return 0;
    }

    @Override
    public void setIcon(Drawable d) {
        this.icon = d;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        margin = model.width / 60;
        // FILL must be set first, because a frame without a badge ends with the paint still in
        // STROKE style from the outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        paint.setPathEffect(cornerEffect);
        path.reset();
        // The contour starts and ends mid-top so that all four corners are joins the
        // CornerPathEffect rounds; the open ends of a path are not rounded.
        path.moveTo(centerX, margin);
        path.lineTo(margin, margin);
        path.lineTo(margin, model.width - margin);
        path.lineTo(model.width - margin, model.width - margin);
        path.lineTo(model.width - margin, margin);
        path.lineTo(centerX, margin);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#e3c32e"));
        // The stroke is centered on the edge, so a width of 2·margin reaches exactly the view
        // border. With width 120, margin is 2 and the edge at 2 is stroked across 0..4.
        paint.setStrokeWidth(2 * margin);
        canvas.drawPath(path, paint);

        // The effect is cleared so that the badge circle, drawn later with this same paint, is
        // unaffected.
        paint.setPathEffect(null);

        if (icon != null) {
            // Centered square of side iconSize, drawn over the outlined square. Width 120 and
            // iconPercent 50 give bounds 30..90.
            icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
            icon.draw(canvas);
        }
        if (model.showLabel && label != null) {
            textPaint.setTypeface(model.typeface);
            // Only these two types reset the text size. Any other type keeps textPaint's last
            // size, which can be the badge's.
            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, model.textSize));
            } else if (type.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, model.textSize));
            }
            path.reset();
            path.moveTo(textX, textY);
            path.lineTo(textWidth, textY);
            CharSequence labelSequence = TextUtils.ellipsize(label, textPaint, textWidth - textX, TextUtils.TruncateAt.END);
            // The field keeps the shortened label, so later frames ellipsize the already shortened
            // text.
            label = (String) labelSequence;
            canvas.drawTextOnPath(label, path, 0f, 0, textPaint);
        }
        // The badge shows for any nonzero count, negative counts included. It is drawn last, above
        // the icon and the label.
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            // The paint is switched back to FILL because the outline step left it in STROKE style.
            paint.setStyle(Paint.Style.FILL);
            // For width 100 and a badgeSize of 15 the center is (85.5, 17.5). The radius is the
            // whole badgeSize, not half.
            float bg_centerX = (contentWidth + badgeX) - (badgeSize / 2f);
            float bg_centerY = badgeY + (badgeSize / 2f);
            canvas.drawCircle(bg_centerX, bg_centerY, badgeSize, paint);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            // The text path's x ends are 1.5·badgeSize left and badgeSize right of contentWidth +
            // badgeX. Center alignment with an hOffset of -5 puts the count 5 px before the path's
            // middle.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, (contentWidth + badgeX) - (1.5f * badgeSize));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, contentWidth + badgeX + badgeSize);
            CharSequence labelSequence = TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, model.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath((String) labelSequence, path, -5, 0, textPaint);
        }
    }
}
