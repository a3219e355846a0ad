/*
 * Draws an icon cell in a fixed order: a filled disc in the theme color, a ring of small and large
 * dots around it, the drawable in the centre, an optional label and an optional red count badge.
 * The constructor fixes the label and badge geometry from IconParams and the layout type. onDraw
 * recomputes the dot radii from settings.width on every frame and works out each dot's position
 * through the angle helpers. Each setter stores a value and calls invalidate. The label and badge
 * passes share labelPaint and path, and the badge pass changes labelPaint, which the label pass
 * sets again before use.
 */
package app.icon;

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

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

import java.util.Objects;

public final class TickRingIconView extends IconView {

    /**
     * Zero hides the badge, and any other value draws it.
     */
    public int badgeCount = 0;
    public Drawable icon;
    /**
     * onDraw builds a color from "#" and this value on every frame, so a later setThemeColor takes
     * effect on the next draw.
     */
    public String colorName;
    /**
     * onDraw stores the ellipsized label back here, so the field may hold truncated text until
     * setLabel runs again.
     */
    public String label;
    public final IconParams settings;
    public final TextPaint labelPaint;
    public final int centerX;
    public final int centerY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The corner radius is centerY / 2, which is 30 at width 120. The effect stays on paint for
     * every later shape, badge included.
     */
    public final CornerPathEffect cornerEffect;
    public final Path path = new Path();
    public final String layoutType;
    public final int contentTop;
    public final int contentLeft;
    public final int contentSize;
    public final int badgeSize;
    public final Context context;
    public final float labelStartX;
    public final float labelEndX;
    public final float labelY;
    public final int iconSize;
    /**
     * angle and tickX are overwritten for each dot, so they only hold the values for the last dot
     * drawn.
     */
    public double angle;
    public int smallTickRadius;
    public float tickX;
    public int largeTickRadius;
    public int tickUnit;
    /**
     * ringRadius and the three fields above are recomputed at the start of each onDraw from
     * settings.width.
     */
    public int ringRadius;

    public TickRingIconView(Context context, IconParams settings, String layoutType, float labelEndX) {
        super(context);

        this.context = context;
        this.settings = settings;
        this.layoutType = layoutType;
        // settings has already been dereferenced by the time this runs, so a null value fails with
        // NullPointerException either here or on the next line.
        Objects.requireNonNull(settings);
        centerX = settings.width / 2;
        centerY = centerX;
        cornerEffect = new CornerPathEffect(centerY / 2.0F);
        colorName = settings.themeColor;

        Log.d("themecolor-", colorName);

        int length = settings.width;
        // contentSize centers the content inside the area that remains after badgeSize. At size
        // 120 with heightPercent 20, labelSize is 24 and contentTop is 60 - 12 = 48.
        badgeSize = AngleMath.scaledPercent(settings.widthPercent, length, 100, 15, 100);
        contentSize = length - badgeSize;
        int labelSize = (length * settings.heightPercent) / 100;
        contentLeft = centerX - (contentSize / 2);
        contentTop = centerX - (labelSize / 2);
        iconSize = (length * settings.iconPercent) / 100;

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), settings.textColor, labelPaint, 5);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Any layoutType other than "GRID_TYPE" uses the list geometry, and a null one throws
        // NullPointerException.
        if (layoutType.equals("GRID_TYPE")) {
            labelStartX = 0;
            this.labelEndX = settings.width;
            // The grid baseline is below the square cell, at 150 when width is 120.
            labelY = (float) settings.width * 5 / 4;
        } else {
            // If badgeSize is 18 at width 120, contentSize is 102, contentLeft is 9, and the list
            // label starts at 102 + 27 = 129.
            labelStartX = (float) (contentSize + contentLeft * 3);
            this.labelEndX = labelEndX;
            labelY = (float) (labelSize * 60) / 100;
            labelPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public final void setTextStyle(int textStyle, Typeface typeface) {
        // textSize is stored for the next draw, which passes it to
        // LauncherUtils.computeDensityScaled rather than using it as pixels.
        settings.textSize = textStyle;
        settings.typeface = typeface;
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
    public final void setThemeColor(String color) {
        // The change goes into the shared IconParams as well as into the field that onDraw reads.
        settings.themeColor = color;
        colorName = color;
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

        // At width 120, tickUnit is 2, smallTickRadius is 42, largeTickRadius is 46 and ringRadius
        // is 38. Below width 60, tickUnit is 0, all three radii equal centerX, and every dot has
        // zero size.
        tickUnit = settings.width / 60;
        smallTickRadius = centerX - (tickUnit * 9);
        largeTickRadius = centerX - (tickUnit * 7);
        ringRadius = centerX - (tickUnit * 11);

        paint.setStyle(Paint.Style.FILL);
        // The color is set again on every draw, which undoes the red left on paint by the previous
        // badge pass.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setPathEffect(cornerEffect);
        canvas.drawCircle(centerX, centerY, ringRadius, paint);

        // Ticks every 17 degrees; every third one sits on the outer radius and is larger
        for (int i = 0; i < 352; i += 17) {

            if (i % 51 == 0) {

                paint.setStyle(Paint.Style.STROKE);
                // Because the stroke is as wide as the circle's radius, a large dot reaches 6 *
                // tickUnit from its centre. At width 120 its outer edge is 46 + 12 = 58, inside
                // the 60-pixel half-width.
                paint.setStrokeWidth(tickUnit * 4);
                double degrees = i;
                // The angle is computed by ViewStyler.degreesToRadians from the loop degree with
                // Math.PI and 180 as its other arguments, and the x and y helpers place the dot
                // from it around the centre.
                angle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, Math.PI, 180);

                tickX = (float) GeometryHelper.cosOffset(
                        angle,
                        largeTickRadius,
                        largeTickRadius,
                        largeTickRadius,
                        largeTickRadius,
                        centerX, centerX, centerX, centerX
                );
                float tickY = (float) AngleMath.sinScaled(
                        angle,
                        largeTickRadius,
                        largeTickRadius,
                        largeTickRadius,
                        largeTickRadius,
                        centerY, centerY, centerY, centerY
                );

                canvas.drawCircle(
                        tickX,
                        tickY,
                        tickUnit * 4,
                        paint
                );

            } else {

                paint.setStyle(Paint.Style.STROKE);
                // A small dot reaches 4.5 * tickUnit from its centre, so at width 120 its outer
                // edge lies at 42 + 9 = 51.
                paint.setStrokeWidth(tickUnit * 3);
                double degrees = i;
                angle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, Math.PI, 180);

                tickX = (float) GeometryHelper.cosOffset(
                        angle,
                        smallTickRadius,
                        smallTickRadius,
                        smallTickRadius,
                        smallTickRadius,
                        centerX, centerX, centerX, centerX
                );
                float tickY = (float) AngleMath.sinScaled(
                        angle,
                        smallTickRadius,
                        smallTickRadius,
                        smallTickRadius,
                        smallTickRadius,
                        centerY, centerY, centerY, centerY
                );

                canvas.drawCircle(
                        tickX,
                        tickY,
                        tickUnit * 3,
                        paint
                );
            }
        }

        if (icon != null) {
            // With an odd iconSize, halving truncates, so the icon is drawn one pixel smaller than
            // iconSize.
            icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
            icon.draw(canvas);
        }

        if (settings.showLabel && label != null) {

            labelPaint.setTypeface(settings.typeface);

            if (layoutType.equals("LIST_TYPE")) {
                // Left alignment is reapplied on every list draw because the badge pass switches
                // labelPaint to centred.
                labelPaint.setTextAlign(Paint.Align.LEFT);
                labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, settings.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
            }

            this.path.reset();
            this.path.moveTo(labelStartX, labelY);
            this.path.lineTo(labelEndX, labelY);
            // The truncated text replaces the stored label, and it is measured against labelEndX -
            // labelStartX.
            label = (String) TextUtils.ellipsize(label, labelPaint, labelEndX - labelStartX, TextUtils.TruncateAt.END);

            canvas.drawTextOnPath(
                    label,
                    this.path,
                    0,
                    0,
                    labelPaint
            );
        }

        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            float radius = badgeSize / 2f;
            // The circle is centred half a badgeSize in from the content's top-right corner, but
            // drawn with radius badgeSize. With contentLeft 9, contentSize 102, contentTop 48 and
            // badgeSize 18, the centre is (102, 57) with radius 18.
            canvas.drawCircle(contentLeft + contentSize - radius, contentTop + radius, badgeSize, paint);
            // Passing 0 means the badge text size does not follow settings.textSize, and the text
            // keeps the color set in the constructor.
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));

            labelPaint.setTextAlign(Paint.Align.CENTER);

            this.path.reset();
            // The segment runs in x from contentLeft + contentSize - 1.5 * badgeSize to
            // contentLeft + contentSize + badgeSize, which is 84 to 129 with the numbers above.
            // The helpers derive its y values from badgeSize, 0.85 and contentTop.
            ViewUtils2.moveToProductSum(badgeSize,
                    0.85f,
                    contentTop,
                    this.path,
                    (contentLeft + contentSize) - (badgeSize * 3f / 2f));
            AngleMath.lineToOffset(
                    badgeSize,
                    0.85f,
                    contentTop,
                    this.path,
                    contentLeft + contentSize + badgeSize);

            // The count is ellipsized against the full view width, then centred on the segment and
            // shifted 5 pixels back by the -5 offset.
            canvas.drawTextOnPath(
                    (String) TextUtils.ellipsize(String.valueOf(badgeCount), labelPaint, settings.width, TextUtils.TruncateAt.END),
                    this.path,
                    -5,
                    0,
                    labelPaint
            );
        }
    }

}
