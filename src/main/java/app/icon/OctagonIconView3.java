/*
 * Draws an icon cell in a fixed order: an octagonal outline with a filled disc inside, the
 * drawable centred on top, an optional label and an optional red count badge. Every size used by
 * the shape is fixed in the constructor from settings.width, so later changes to that width do not
 * reshape the octagon. Each setter only stores a value and calls invalidate, leaving all painting
 * to onDraw. The label and badge passes share labelPaint and path, and the badge pass leaves
 * labelPaint centred, which the list label pass sets back to left alignment.
 */
package app.icon;

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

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

public final class OctagonIconView3 extends IconView {

    /**
     * Zero hides the badge, and any other value draws it.
     */
    public int badgeCount = 0;
    public Drawable icon;
    /**
     * onDraw replaces this with its ellipsized form, so it may hold truncated text until setLabel
     * is called again.
     */
    public String label;
    public final IconParams settings;
    public final TextPaint labelPaint;
    public final int centerX;
    public final int centerY;
    /**
     * This Paint is reused across draws; each pass sets its color and style before drawing, so the
     * badge's red does not leak into the outline.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
    public final int size;
    public final int height;
    /**
     * At width 120, margin is 12 and smallMargin is 3, and these two values position every octagon
     * vertex.
     */
    public final int margin;
    public final int smallMargin;
    public final Path path = new Path();

    public OctagonIconView3(Context context, IconParams settings, String layoutType, float labelEndX) {
        super(context);

        this.context = context;
        this.settings = settings;
        this.layoutType = layoutType;
        centerX = settings.width / 2;
        centerY = centerX;

        size = settings.width;
        height = size;
        margin = height / 10;
        smallMargin = margin / 4;

        Log.d("themecolor-", settings.themeColor);

        int length = settings.width;
        badgeSize = AngleMath.scaledPercent(settings.widthPercent, length, 100, 15, 100);
        contentSize = length - badgeSize;
        int labelSize = (length * settings.heightPercent) / 100;
        contentLeft = centerX - (contentSize / 2);
        contentTop = centerX - (labelSize / 2);
        // Dividing by 110 makes the icon smaller than in the sibling views. At width 120 and
        // iconPercent 50, iconSize is 6000 / 110 = 54 after integer truncation.
        iconSize = length * settings.iconPercent / 110;

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), settings.textColor, labelPaint, 5);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Any layoutType other than "GRID_TYPE" takes the list branch, and a null value throws
        // NullPointerException.
        if (layoutType.equals("GRID_TYPE")) {
            labelStartX = 0;
            this.labelEndX = settings.width;
            // The grid baseline lies below the square, at 150 for width 120.
            labelY = (float) settings.width * 5 / 4;
        } else {
            // The list label begins past the content. If badgeSize is 18 at width 120, contentLeft
            // is 9 and the label starts at 102 + 27 = 129.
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
        // These values are only read on the next draw, through typeface and
        // LauncherUtils.computeDensityScaled.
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
    public final void setThemeColor(String colorName) {
        // The change is written into the shared IconParams instance, not into a field of this
        // view.
        settings.themeColor = colorName;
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

        // Octagon outline with chamfered corners
        paint.setStrokeWidth((float) margin / 2);
        // At margin 12 the outline stroke is 6 pixels wide.
        paint.setColor(Color.parseColor("#444444"));
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // At size 120 the vertices run (24,3), (96,3), (117,24), (117,96), (96,117), (24,117),
        // (3,96), (3,24). Each corner is cut by 21 pixels on each axis.
        path.moveTo(margin * 2, smallMargin);
        path.lineTo(size - margin * 2, smallMargin);
        path.lineTo(size - smallMargin, margin * 2);
        path.lineTo(size - smallMargin, height - margin * 2);
        path.lineTo(size - margin * 2, height - smallMargin);
        path.lineTo(margin * 2, height - smallMargin);
        path.lineTo(smallMargin, height - margin * 2);
        path.lineTo(smallMargin, margin * 2);
        path.lineTo(margin * 2, smallMargin);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#444444"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The disc radius is size/2 - 1.5 * margin, which is 60 - 18 = 42 at size 120. With
        // FILL_AND_STROKE and a 6-pixel stroke, its edge reaches about 45.
        canvas.drawCircle(size / 2F, size / 2F, (size / 2F) - ((margin * 3) / 2F), paint);

        if (icon != null) {
            // Truncation in iconSize/2 makes the bounds one pixel short when iconSize is odd.
            icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
            icon.draw(canvas);
        }

        if (settings.showLabel && label != null) {

            labelPaint.setTypeface(settings.typeface);

            if (layoutType.equals("LIST_TYPE")) {
                // Left alignment is set again on each list draw because the badge pass sets
                // labelPaint to centred.
                labelPaint.setTextAlign(Paint.Align.LEFT);
                labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, settings.textSize));
            } else if (layoutType.equals("GRID_TYPE")) {
                labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, settings.textSize));
            }

            this.path.reset();
            this.path.moveTo(labelStartX, labelY);
            this.path.lineTo(labelEndX, labelY);
            // The label is measured against labelEndX - labelStartX, and the truncated result is
            // written back into the field.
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
            // The centre uses half of badgeSize, but the radius argument is the whole badgeSize.
            canvas.drawCircle(contentLeft + contentSize - radius, contentTop + radius, badgeSize, paint);
            // labelPaint keeps the text color from the constructor here; only its size changes,
            // and passing 0 ignores settings.textSize.
            labelPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9, 0));

            labelPaint.setTextAlign(Paint.Align.CENTER);

            this.path.reset();
            // The segment spans x from contentLeft + contentSize - 1.5 * badgeSize to contentLeft
            // + contentSize + badgeSize, with y values from the helpers using badgeSize, 0.85 and
            // contentTop.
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

            // The count is centred on that segment and shifted 5 pixels back by the -5 horizontal
            // offset.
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
