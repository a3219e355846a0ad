/*
 * Draws a round icon: a filled disc ringed by four fixed-color quarter arcs with small white gaps,
 * the supplied Drawable centered on top, an optional text label, and a red count badge when the
 * count is non-zero. The constructor turns the IconParams width and percentages into fixed pixel
 * geometry and picks the label placement from layoutType. The setters only store a value and call
 * invalidate, and onDraw repaints everything from those fields. One Paint, one Path and one
 * TextPaint are reused for every stage of onDraw, so each stage sets the style, color, size and
 * alignment it needs before drawing.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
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

public final class ColorArcIconView extends IconView {

    public final Context context;
    /**
     * Shared by the disc, the arcs and the badge; the badge stage leaves it red and filled, so the
     * next onDraw resets style and color before the disc.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the label baseline and then the badge baseline, and reset before each is built.
     */
    public final Path path = new Path();
    public final TextPaint textPaint;
    /**
     * Zero hides the badge; any other value, negative ones included, draws it.
     */
    public int badgeCount = 0;
    public final CornerPathEffect cornerEffect;
    public final int
            arcRadius;
    public final RectF arcBounds = new RectF();
    public final float textWidth, textY, textStartX;
    public final int centerX, centerY, innerX, innerY, badgeSize, inset, iconSize;
    public final IconParams style;
    /**
     * Replaced by its ellipsized form on every draw, so the full text set by setLabel survives
     * only until the next onDraw.
     */
    public String label;
    public final String layoutType;
    public Drawable icon;

    public ColorArcIconView(
            Context context,
            IconParams style,
            String layoutType,
            float textWidth) {

        super(context);
        this.context = context;
        this.style = style;
        // layoutType must be non-null because it is compared with equals here and in onDraw; any
        // value other than GRID_TYPE gets the list placement.
        this.layoutType = layoutType;
        // Both centers come from width, so the drawing area is a width by width square; an odd
        // width such as 93 puts the center at 46.
        centerX = style.width / 2;
        centerY = style.width / 2;
        cornerEffect = new CornerPathEffect(30f);
        Log.d("themecolor-", style.themeColor);
        badgeSize = AngleMath.scaledPercent(style.widthPercent, style.width, 100, 15, 100);
        inset = style.width - badgeSize;
        // Scaled by /92: size 92 with heightPercent 80 gives ringDiam 80.
        int ringDiam = (style.width * style.heightPercent) / 92;
        int centerSize = style.width / 40;
        // Radius of the stroke centerline: width 92 gives centerSize 2 and (46 - 2) * 75 / 100 =
        // 33, and with the 23 px stroke set in onDraw the ring reaches 33 + 11.5 = 44.5, inside
        // the 46 px half-width.
        arcRadius = (centerY - centerSize) * 75 / 100;
        // innerX + inset works out to centerX plus half of inset rounded up; for example, if
        // badgeSize were 14 at width 92, inset is 78, innerX is 46 - 39 = 7 and innerX + inset is
        // 85.
        innerX = (centerX - (inset / 2));
        innerY = (centerY - (ringDiam / 2));
        // Divided by 120 rather than 100, so iconPercent 60 at width 92 gives 5520 / 120 = 46 px.
        iconSize = (style.width * style.iconPercent) / 120;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), style.textColor, textPaint, 5);
        // Centered alignment suits the grid label, whose path spans x 0 to width, so the text is
        // centered at width / 2.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Grid: label centered below the icon; list: label left-aligned beside it
        if (layoutType.equals("GRID_TYPE")) {
            // The baseline sits below the icon square: width 80 gives textY 100.
            textY = (float) style.width * 1.25f;
            textStartX = 0;
            this.textWidth = (float) style.width;
        } else {
            // List baseline at 60% of ringDiam, e.g. 80 gives 48; the label runs from innerX * 3 +
            // inset to the caller's textWidth, and only that difference is available for text.
            textY = (float) (ringDiam * 60) / 100;
            textStartX = (float) innerX * 3 + inset;
            this.textWidth = textWidth;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }

    }

    @Override
    public int getIconBadgeCount() {

        return 0;
    }

    @Override
    public final void setLabel(String string) {

        label = string;
        invalidate();
    }
    @Override
    public final void setTextStyle(int style, Typeface typeface) {

        // Writes into the IconParams given to the constructor, so any other view holding the same
        // object sees the new size and typeface too.
        this.style.textSize = style;
        this.style.typeface = typeface;
        invalidate();
    }
    @Override
    public final void setBadgeCount(int i) {

        badgeCount = i;
        invalidate();
    }
    @Override
    public final void setThemeColor(String color) {

        // Stored only in the shared IconParams object.
        style.themeColor = color;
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

        paint.setPathEffect(cornerEffect);
        // A square of side 2 * arcRadius around the center; every arc below uses these same
        // bounds.
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // A quarter of the width, 23 px at width 92; it only affects the stroked arcs below, not
        // the filled disc.
        paint.setStrokeWidth(style.width * 25 / 100f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // A full 360 degree sweep in FILL style paints the whole disc even though useCenter is
        // false.
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // Colored quarter arcs, separated by slightly longer white arcs drawn underneath
        paint.setStyle(Paint.Style.STROKE);

        // Angles start at 3 o'clock and grow clockwise, so 270 with sweep 90 covers 12 to 3
        // o'clock.
        paint.setColor(Color.parseColor("#e35610"));
        canvas.drawArc(arcBounds, 270, 90, false, paint);

        paint.setColor(Color.WHITE);
        // Each white arc runs 5 degrees past a quadrant boundary and the next color covers all but
        // those 5: here only 270 to 275 stays white, because 180 to 270 is painted next.
        canvas.drawArc(arcBounds, 180, 95, false, paint);

        paint.setColor(Color.parseColor("#60665d"));
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, 90, 95, false, paint);

        paint.setColor(Color.parseColor("#9aa894"));
        canvas.drawArc(arcBounds, 90, 90, false, paint);

        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, 0, 95, false, paint);

        paint.setColor(Color.parseColor("#7dbd64"));
        canvas.drawArc(arcBounds, 0, 90, false, paint);

        // Re-whitens 0 to 5, which the arc before covered, giving the fourth gap; the gaps end up
        // at 0 to 5, 90 to 95, 180 to 185 and 270 to 275.
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, 0, 5, false, paint);

        paint.setColor(Color.parseColor("#e35610"));
        canvas.drawArc(arcBounds, 350, 10, false, paint);

        if (icon != null) {
            // Halves use integer division, so an odd iconSize gives a box one pixel narrower: 47
            // gives 46 - 23 to 46 + 23.
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
        }

        if (style.showLabel && label != null) {
            textPaint.setTypeface(style.typeface);
            if (layoutType.equals("LIST_TYPE")) {
                // Alignment and size are set again on every draw because the badge stage leaves
                // textPaint centered at the badge size; a layoutType matching neither branch keeps
                // whatever size was last set.
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, style.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, style.textSize));
            }
            path.reset();
            path.moveTo(textStartX, textY);
            path.lineTo(textWidth, textY);
            // The ellipsize width equals the path length from textStartX to textWidth, and the
            // shortened text is written back into label.
            canvas.drawTextOnPath(label = (String) TextUtils.ellipsize(label, this.textPaint, this.textWidth - textStartX, TextUtils.TruncateAt.END), path, 0f, 0f, textPaint);
        }
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The radius is the full badgeSize while the center is offset by only half of it, so
            // the circle reaches badgeSize / 2 above innerY and past innerX + inset.
            canvas.drawCircle(innerX + inset - ((float) badgeSize / 2), innerY + ((float) badgeSize / 2), badgeSize, paint);

            // Badge count drawn along a horizontal path across the badge circle
            textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            ViewUtils2.moveToProductSum(badgeSize, 0.85f, innerY, path, (innerX + inset) - (float) badgeSize * 1.5f);
            AngleMath.lineToOffset(badgeSize, 0.85f, innerY, path, (innerX + inset) + badgeSize);
            // With centered alignment the count sits at the middle of the badge path, moved 5 px
            // left by the horizontal offset.
            canvas.drawTextOnPath((String) TextUtils.ellipsize(String.valueOf(badgeCount), this.textPaint, style.width, TextUtils.TruncateAt.END), path, -5, 0f, textPaint);
        }
    }
}
