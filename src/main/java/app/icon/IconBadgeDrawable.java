/*
 * Paints a launcher icon as a filled circle in the theme color, ringed by eight smaller circles,
 * with the icon drawable centered on top. It can also draw a label along a straight path and a red
 * count badge when the count is non-zero. The constructor derives every size and position once
 * from settings.width and its percentages, while the setters only store a value and call
 * invalidate, and onDraw reads those fields on each pass. The type string picks the label layout:
 * "GRID_TYPE" puts it centered below the icon, and any other type puts it left-aligned beside the
 * badge area.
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

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import paint.AngleMath;

public final class IconBadgeDrawable extends IconView {
    public final Context context;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int centerX;
    public final int centerY;
    public final int circleRadius;
    public double dotY;
    public float dotX;
    public final int dotRadius;
    public final int badgeSize;
    public final int badgeLeft;
    public final int badgeCenterX;
    public final int badgeCenterY;
    public final int iconSize;
    public final TextPaint textPaint;
    public final Path textPath = new Path();
    public final String type;
    public final IconParams settings;
    public Drawable icon;
    public String text;
    public final float textY;
    public final float textStartX;
    public final float textEndX;
    public int badgeCount = 0;

    public IconBadgeDrawable(Context context, IconParams settings, String type, float textEndX) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.type = type;

        int i = settings.width;
        this.centerX = i / 2;
        this.centerY = this.centerX;
        // Integer math: for width 120, centerX and centerY are 60 and the radius is 60 -
        // (120/60)*7 = 46; for width 100 the step 100/60 truncates to 1, giving 50 - 7 = 43.
        this.circleRadius = centerY - ((i / 60) * 7);
        this.dotRadius = (i * 3) / 10;

        Log.d("themecolor-", settings.themeColor);


        this.badgeSize = AngleMath.scaledPercent(settings.widthPercent, settings.width, 100, 15, 100);
        // For width 120 and a badgeSize of 30, badgeLeft is 90 and badgeCenterX below is 60 - 45 =
        // 15.
        this.badgeLeft = settings.width - badgeSize;
        // Integer percent of size; for size 120 and heightPercent 50 this gives 60.
        int top= (settings.width *  settings.heightPercent) / 100;
        this.badgeCenterX = this.centerX - this.badgeLeft / 2;
        this.badgeCenterY = this.centerY - top / 2;
        this.iconSize = (settings.width * settings.iconPercent) / 100;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), settings.textColor, this.textPaint, 5);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        if (type.equals("GRID_TYPE")) {
            // 1.25 times the width places the grid label baseline below the icon square, at 150
            // for width 120.
            this.textY = settings.width * 1.25f;
            this.textStartX = 0;
            this.textEndX = settings.width;
        } else {
            this.textY = (top * 60) / 100.0f;
            // With badgeLeft 90 and badgeCenterX 15, the label starts at 90 + 45 = 135.
            this.textStartX = this.badgeLeft + (this.badgeCenterX * 3);
            this.textEndX = textEndX;
            this.textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void setLabel(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public final void setTextStyle(int textStyleInt, Typeface tf) {
        // Writes into the shared IconParams object, so any other holder of the same settings sees
        // the new size and typeface.
        settings.textSize = textStyleInt;
        settings.typeface = tf;
        invalidate();
    }

    @Override
    public final void setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    @Override
    public final void setThemeColor(String color) {
        settings.themeColor = color;
        invalidate();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        // Returns 0 whatever setBadgeCount stored.
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        circlePaint.setStyle(Paint.Style.FILL);
        // The theme color is reapplied on every draw, which also restores circlePaint after the
        // badge branch turned it red.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), settings.themeColor, circlePaint);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
        // Eight passes, for 0, 45, up to 315. Each angle is converted with Math.PI and 180 and
        // placed dotRadius from the center, and each small circle has half the main radius.
        for(int i=0;i<360;i+=45) {
            dotY = ViewStyler.degreesToRadians(i, i, i, i, Math.PI,
                    180);
            dotX = (float) AngleMath.sinScaled(dotY, dotRadius, dotRadius, dotRadius, dotRadius, centerX, centerX, centerX, centerX);
            float dotY2 = (float) GeometryHelper.cosOffset(dotY, dotRadius, dotRadius, dotRadius, dotRadius, centerY, centerY, centerY, centerY);
            canvas.drawCircle(dotX, dotY2, circleRadius/ 2.0f, circlePaint);
        }
        if (icon != null) {
            // A centered square of side iconSize; integer halving drops one pixel when iconSize is
            // odd, so 61 gives a 60 pixel box.
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }
        if (settings.showLabel && text != null) {
            textPaint.setTypeface(settings.typeface);
            // LIST_TYPE uses base size 15 and GRID_TYPE uses 12, both scaled with
            // settings.textSize; any other type keeps the size textPaint already has.
            if (type.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, settings.textSize));
            } else if (type.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
            }
            textPath.reset();
            textPath.moveTo(textStartX, textY);
            textPath.lineTo(textEndX, textY);
            // Truncates to the path width, textEndX - textStartX. The shortened string replaces
            // the stored label, so later draws start from it.
            text = (String) TextUtils.ellipsize(text, textPaint, textEndX - textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(text, textPath, 0.0f, 0.0f, textPaint);
        }
        // A negative count also draws the badge, since only zero skips it.
        if (badgeCount != 0) {
            circlePaint.setColor(Color.RED);
            circlePaint.setStyle(Paint.Style.FILL);
            // badges top right
            canvas.drawCircle((float) badgeCenterX + badgeLeft - (badgeSize / 2.0f), (float) badgeCenterY + (badgeSize / 2.0f), badgeSize, circlePaint);
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            // CENTER stays set on textPaint after this; only the LIST_TYPE branch resets it to
            // LEFT before the next label.
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPath.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeCenterY,
                    textPath, ((float) badgeCenterX + badgeLeft - (badgeSize * 1.5f)));
            AngleMath.lineToOffset(badgeSize, 0.85f, badgeCenterY,
                    textPath, ((float) badgeCenterX + badgeLeft + (badgeSize)));
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, settings.width, TextUtils.TruncateAt.END), textPath, -5.0f, 0.0f, textPaint);
        }
    }
}
