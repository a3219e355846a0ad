/*
 * Draws an app icon as a translucent disc with two colored caps cut from its rim, the drawable
 * centered over them, an optional label, and a red count badge. The constructor computes every
 * size from IconParams once, and the setters store a value and call invalidate so that onDraw
 * repaints. Grid and list types differ only in where the label goes and how it is aligned and
 * sized. The disc, caps and badge share one Paint, and the label and badge text share one
 * TextPaint and one Path, so each step sets the style, color and size it draws with.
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

/**
 * Icon view drawn as a translucent circle with an orange arc on top and a green arc below
 */
public final class FlagBadgeView extends IconView {

    public final Context context;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public Drawable icon;
    public final String type;
    public String label;
    public final IconParams style;
    public final TextPaint textPaint;
    public final int badgeX, badgeY;
    public final float textY, textStartX, textEndX;
    public final int bw, ow, iconSize, centerX, centerY, radius, strokeWidth;
    public final RectF bounds = new RectF();
    public int badgeCount = 0;

    public FlagBadgeView(final Context context, final IconParams style,
        final String type, final float width) {
        super(context);
        this.context = context;
        this.style = style;
        this.type = type;

        centerX = style.width / 2;
        centerY = centerX;
        // For width 120, strokeWidth is 2 and radius is 58, so the disc and both caps stay 2
        // pixels inside the view edges.
        strokeWidth = style.width / 60;
        radius = centerY - strokeWidth;
        Log.d("themecolor-",style.themeColor);

        // bw acts as the badge size and ow as the content width. With width 120 and bw 18, ow is
        // 102 and badgeX is 60 - 51 = 9; centerY works here because it equals centerX.
        bw = AngleMath.scaledPercent(style.widthPercent, style.width, 100, 15, 100);
        ow = style.width - bw;
        int oh = (style.width * style.heightPercent) / 100;
        badgeX = centerY - ow / 2;
        badgeY = centerY - oh / 2;
        iconSize = (style.width * style.iconPercent) / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(
            ViewHelper.newBuilder("#")
            , style.textColor,textPaint
            ,5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // "GRID_TYPE" puts a centered label across the full width at 1.25 × width. Every other
        // type starts it right of the content box at badgeX*3 + ow, runs it to the width argument,
        // and left-aligns it at 60% of oh.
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

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#26000000"));
        canvas.drawCircle(centerX, centerY, radius, paint);

        // The square around the disc; both drawArc calls share it, so the caps follow the disc's
        // edge.
        bounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        );

        // Top cap, orange
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF9933"));
        // Angles are in degrees, measured clockwise from three o'clock, so the sweep from 170 to
        // 320 passes 270, the top. With useCenter false and FILL, the painted region is the
        // segment between the arc and its chord.
        canvas.drawArc(bounds, 170, 150, false, paint);
        // Bottom cap, green
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#138808"));
        paint.setStrokeWidth(strokeWidth / 2f);
        // This starts at 350 and sweeps 150 degrees to 140, passing 90 at the bottom, which
        // mirrors the top cap.
        canvas.drawArc(bounds, 350, 150, false, paint);

        if (icon != null) {
            icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2),
                centerX + (iconSize / 2), centerY + (iconSize / 2));
            icon.draw(canvas);
        }

        if (style.showLabel && (label != null)) {
            textPaint.setTypeface(style.typeface);

            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, style.textSize));
            } else if (type.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, style.textSize));
            }

            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textEndX, textY);
            // The label is shortened with an ellipsis to fit textEndX - textStartX, and the
            // shortened text is stored back into label before being drawn along the path.
            label = (String) TextUtils.ellipsize(label, textPaint, textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(label, path, 0, 0, textPaint);
        }

        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // Float halves keep odd sizes exact: with bw 17 the circle's center x is badgeX + ow -
            // 8.5, and its radius is the full bw.
            canvas.drawCircle(badgeX + ow - bw / 2f, badgeY + bw / 2f, bw, paint);

            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0f));
            textPaint.setTextAlign(Paint.Align.CENTER);

            path.reset();
            ViewUtils2.moveToProductSum(bw, 0.85f, badgeY, path, badgeX + ow - bw * 1.5f);
            AngleMath.lineToOffset(bw, 0.85f, badgeY, path, badgeX + ow + bw);

            // The helper calls build the baseline from bw, 0.85 and badgeY. The count is centered
            // on that baseline and then shifted 5 pixels back by the -5 hOffset.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, style.width, TextUtils.TruncateAt.END), path, -5f, 0f, textPaint);
        }
    }
}
