/*
 * Paints a launcher icon as a filled square in the theme color with heavily rounded corners, a
 * centred Drawable, an optional label and a red numeric badge. The constructor derives all badge,
 * icon and label geometry from config.width and the layout type. The setters store state and call
 * invalidate(), and onDraw redraws from that state. One Paint serves the square and the badge, and
 * one TextPaint serves the label and the count. Each step therefore configures the paint itself,
 * and the corner effect is removed after the square.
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

public final class CornerSquareIconView extends IconView {
    public final Context context;
    public final IconParams config;
    public final String layoutType;
    public final int centerX;
    public final int centerY;
    public final TextPaint textPaint;
    public final float textStartX, textWidth, textY;
    /**
     * These badge values and contentLeft also fix where a list label starts.
     */
    public final int badgeOffset, badgeSize, badgeCenterY, contentLeft;
    public final int iconSize;
    public final CornerPathEffect cornerEffect;
    public final Paint paint;
    public final Path path;
    /**
     * Recomputed each draw as config.width / 60, which is 2 pixels at width 120.
     */
    public int inset;
    public String themeColor;
    public Drawable icon;
    public String text;
    public int badgeCount = 0;

    public CornerSquareIconView(Context context, IconParams config, String layoutType, float maxTextWidth) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.config = config;
        this.layoutType = layoutType;

        this.centerX = config.width / 2;
        this.centerY = centerX; // Symmetric square

        // The corner radius is a quarter of the width (30 at width 120). With a square this size,
        // the sides keep only a short straight stretch between curves.
        this.cornerEffect = new CornerPathEffect(centerX / 2f);

        this.themeColor = config.themeColor;
        Log.d("themecolor-", themeColor);

        // Pre-calculate values
        final int size = config.width;
        this.badgeSize = AngleMath.scaledPercent(
                config.widthPercent,
                size,
                100,
                15,
                100
        );
        // badgeOffset is the width not taken by the badge, so contentLeft + badgeOffset lands at
        // centerX + badgeOffset / 2.
        this.badgeOffset = size - badgeSize;
        // Multiplying before dividing keeps precision: heightPercent 20 with size 120 gives 24,
        // so badgeCenterY is 48.
        final int labelAreaSize = config.heightPercent * size / 100;
        this.contentLeft = centerX - (badgeOffset / 2);
        this.badgeCenterY = centerY - (labelAreaSize / 2);
        this.iconSize = size * config.iconPercent / 100;

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(
                ViewHelper.newBuilder("#"),
                config.textColor,
                textPaint,
                5.0f
        );
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Grid labels are centred across the full width at 1.25 times the width, below the square.
        // Other layouts left-align the label from the badge-derived textStartX to maxTextWidth.
        if (layoutType.equals("GRID_TYPE")) {
            this.textY = config.width * 1.25f;
            this.textStartX = 0;
            this.textWidth = config.width;
        } else {
            this.textY = (labelAreaSize * 60) / 100f;
            this.textStartX = (contentLeft * 3) + badgeOffset;
            this.textWidth = maxTextWidth;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void setLabel(String label) {
        this.text = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int style, Typeface typeface) {
        config.textSize = style;
        config.typeface = typeface;
        invalidate();
    }

    @Override
    public final void setBadgeCount(int count) {
        this.badgeCount = count;
        invalidate();
    }

    @Override
    public final void setThemeColor(String hex) {
        this.themeColor = hex;
        config.themeColor = hex;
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

        // Draw main square with rounded corners
        inset = config.width / 60;
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        // The corner effect rounds only the joins between segments. Starting the outline at the
        // top midpoint makes all four corners interior joins, so each corner is rounded. The open
        // path is closed implicitly by the FILL style.
        paint.setPathEffect(cornerEffect);

        path.reset();
        path.moveTo(centerX, inset);
        path.lineTo(inset, inset);
        path.lineTo(inset, config.width - inset);
        path.lineTo(config.width - inset, config.width - inset);
        path.lineTo(config.width - inset, inset);
        path.lineTo(centerX, inset);
        canvas.drawPath(path, paint);

        // Cleared so the rounding does not apply to later shapes drawn with this shared paint.
        paint.setPathEffect(null);

        // Draw icon
        if (icon != null) {
            final int half = iconSize / 2;
            icon.setBounds(
                    centerX - half,
                    centerY - half,
                    centerX + half,
                    centerY + half
            );
            icon.draw(canvas);
        }

        // Draw text label
        if (config.showLabel && text != null) {
            textPaint.setTypeface(config.typeface);
            // LEFT is reapplied because the badge step leaves the TextPaint CENTER-aligned. The
            // size is reapplied because the badge step sets it to 9.
            if (layoutType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(
                        LauncherUtils.computeDensityScaled(
                                context, 15.0f, config.textSize
                        )
                );
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(
                        LauncherUtils.computeDensityScaled(
                                context, 12.0f, config.textSize
                        )
                );
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // The available length is the path's end x minus its start x. The shortened string is
            // stored back into text, so later draws start from the shortened label.
            text = (String) TextUtils.ellipsize(text, textPaint, textWidth - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(text, path, 0, 0, textPaint);
        }

        // Draw badge
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The radius is badgeSize, so the red disc spans twice badgeSize. Its centre is half a
            // badge to the left of contentLeft + badgeOffset.
            canvas.drawCircle(contentLeft + badgeOffset - (badgeSize / 2f), (badgeSize/2f) + badgeCenterY, badgeSize, paint);
            textPaint.setTextSize(
                    LauncherUtils.computeDensityScaled(
                            context, 9.0f, 0
                    )
            );
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            // The badge text runs from 1.5 badges before that edge to one badge past it, with the
            // -5 offset pulling the centred count slightly back.
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeCenterY, path, contentLeft + badgeOffset - 1.5f * badgeSize);
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeCenterY, path, contentLeft + badgeOffset + badgeSize);
            String badgeText = String.valueOf(badgeCount);
            badgeText = (String) TextUtils.ellipsize(badgeText, textPaint, config.width, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
        }
    }
}
