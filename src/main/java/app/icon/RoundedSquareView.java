/*
 * Draws an app icon as a square with rounded corners, filled from colorHex, with a faint inset
 * outline, the icon drawable centred on it, an optional label and a numeric badge. The constructor
 * builds the corner effect and fixes the layout from the caller's IconParams and the type string.
 * Setters store a value and call invalidate. onDraw paints square, outline, icon, label and badge
 * in that order on a shared Paint, TextPaint and Path, and turns the corner effect on only for the
 * two square paths.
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
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

public final class RoundedSquareView extends IconView
{
    /**
     * This is recomputed as theme.width / 60 on every draw and used as the inset of the square's
     * edges, not as a paint stroke width.
     */
    public int strokeWidth;
    public final Path path;

    public final int badgeSize;
    public final int halfHeight;
    public final int halfWidth;
    public final int innerSize;
    public final int iconSize;
    public final int ringLeft;
    public final int ringTop;
    public final String type;
    public final TextPaint textPaint;

    public final Context context;
    public Drawable icon;
    public String title;

    public final float textEndX;
    public final float textStartX;
    public final float textY;

    public int badgeCount;

    public String colorHex;

    public final IconParams theme;

    public final Paint paint;
    /**
     * The corner radius is a quarter of the width and is built once here, so it does not follow
     * later changes to theme.width.
     */
    public final CornerPathEffect cornerEffect;

    public RoundedSquareView(Context context, IconParams iconParams, String type, float endPosition)
    {
        super(context);
        this.badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.theme = iconParams;
        this.type = type;
        this.halfWidth = iconParams.width / 2;
        // halfHeight copies halfWidth, so the square and all centring use theme.width as both
        // sides.
        this.halfHeight = this.halfWidth;
        this.cornerEffect = new CornerPathEffect(this.halfHeight / 2.0f);
        this.colorHex = iconParams.themeColor;
        Log.d("themecolor-", this.colorHex);
        int size = this.theme.width;
        this.badgeSize = AngleMath.scaledPercent(this.theme.widthPercent, size, 100, 15, 100);
        this.innerSize = size - this.badgeSize;
        int ringSizePx = this.theme.heightPercent * size / 100;
        this.ringLeft = this.halfHeight - this.innerSize / 2;
        // Integer percentages: heightPercent 80 and size 180 give 144, so ringTop is 90 - 72 = 18.
        this.ringTop = this.halfHeight - ringSizePx / 2;
        this.iconSize = this.theme.iconPercent * size / 100;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), iconParams.textColor, this.textPaint, 5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        // Because the text fields are final, the grid branch must return before the list
        // assignments below. Grid labels are centred under the icon at 1.25 times the width.
        if (type.equals("GRID_TYPE"))
        {
            float textY = iconParams.width * 1.25f;
            this.textY = textY;
            this.textStartX = 0.0f;
            this.textEndX = iconParams.width;
            return;
        }

        // List labels start right of the icon at ringLeft * 3 + innerSize and run to endPosition,
        // left-aligned.
        float textY = (ringSizePx * 60) / 100.0f;
        this.textY = textY;
        this.textStartX = this.ringLeft * 3 + this.innerSize;
        this.textEndX = endPosition;
        this.textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public int getIconBadgeCount()
    {
        return 0;
    }

    @Override
    public final void setBadgeCount(int badgeCount)
    {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public final void setIcon(Drawable icon)
    {
        this.icon = icon;
        invalidate();
    }

    @Override
    public final void setLabel(String title)
    {
        this.title = title;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Filled rounded square, then a faint inner outline
        this.strokeWidth = this.theme.width / 60;
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setPathEffect(this.cornerEffect);
        this.path.reset();
        // The path starts and ends at the middle of the top edge, so each of the four corners is a
        // joint between two segments and gets rounded by the corner effect. Starting at a corner
        // would leave that corner sharp, since the path is not closed.
        this.path.moveTo(this.halfWidth, this.strokeWidth);
        this.path.lineTo(this.strokeWidth, this.strokeWidth);
        this.path.lineTo(this.strokeWidth, this.theme.width - this.strokeWidth);
        this.path.lineTo(this.theme.width - this.strokeWidth, this.theme.width - this.strokeWidth);
        this.path.lineTo(this.theme.width - this.strokeWidth, this.strokeWidth);
        this.path.lineTo(this.halfWidth, this.strokeWidth);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // The outline keeps the same corner effect and is drawn 3px wide at five times the edge
        // inset.
        this.paint.setStrokeWidth(3.0f);
        this.paint.setColor(Color.parseColor("#33FFFFFF"));
        this.path.reset();
        this.path.moveTo(this.halfWidth, this.strokeWidth * 5);
        this.path.lineTo(this.strokeWidth * 5, this.strokeWidth * 5);
        this.path.lineTo(this.strokeWidth * 5, this.theme.width - (this.strokeWidth * 5));
        this.path.lineTo(this.theme.width - (this.strokeWidth * 5), this.theme.width - (this.strokeWidth * 5));
        this.path.lineTo(this.theme.width - (this.strokeWidth * 5), this.strokeWidth * 5);
        this.path.lineTo(this.halfWidth, this.strokeWidth * 5);
        canvas.drawPath(this.path, this.paint);
        // Clearing the effect keeps the badge circle later in this draw from picking it up; the
        // next draw sets it again before the square.
        this.paint.setPathEffect(null);
        Drawable drawable = this.icon;
        if (drawable != null)
        {
            // The icon is centred in a square of iconSize; integer halving makes odd sizes one
            // pixel smaller.
            drawable.setBounds(this.halfWidth - (this.iconSize / 2), this.halfHeight - (this.iconSize / 2), this.halfWidth + (this.iconSize / 2), this.halfHeight + (this.iconSize / 2));
            this.icon.draw(canvas);
        }
        if (this.theme.showLabel && this.title != null)
        {
            this.textPaint.setTypeface(this.theme.typeface);
            // Size and alignment are set on every draw because the badge block changes the shared
            // textPaint to size 9 and centre alignment. Any type other than these two keeps the
            // last size.
            if (this.type.equals("LIST_TYPE"))
            {
                this.textPaint.setTextAlign(Paint.Align.LEFT);
                this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 15.0f, this.theme.textSize));
            }
            else if (this.type.equals("GRID_TYPE"))
            {
                this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 12.0f, this.theme.textSize));
            }
            this.path.reset();
            this.path.moveTo(this.textStartX, this.textY);
            this.path.lineTo(this.textEndX, this.textY);
            // The ellipsized result replaces title, so the stored label keeps its shortened form.
            this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, this.textEndX - this.textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.title, this.path, 0.0f, 0.0f, this.textPaint);
        }
        // Notification badge: red dot with the count
        if (this.badgeCount != 0)
        {
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            // The circle's centre is half a badgeSize in from (ringLeft + innerSize, ringTop) and
            // its radius is the full badgeSize, so it reaches past that corner.
            canvas.drawCircle((this.ringLeft + this.innerSize) - (this.badgeSize / 2.0f), (this.badgeSize / 2.0f) + this.ringTop, this.badgeSize, this.paint);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            // The path runs from corner - 1.5 * badgeSize to corner + badgeSize, and the count is
            // centred on it, then shifted 5px left. For example, badgeSize 20 and corner x 170
            // give 140 to 190, with a midpoint of 165.
            ViewUtils2.moveToProductSum(this.badgeSize, 0.85f, this.ringTop, this.path, (this.ringLeft + this.innerSize) - (this.badgeSize * 1.5f));
            AngleMath.lineToOffset(this.badgeSize, 0.85f, this.ringTop, this.path, this.ringLeft + this.innerSize + this.badgeSize);
            String title = String.valueOf(this.badgeCount);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(title, this.textPaint, this.theme.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
        }
    }

    @Override
    public final void setTextStyle(int size, Typeface font)
    {
        // The typeface and size are stored in the shared theme, which onDraw reads each time it
        // draws the label.
        this.theme.textSize = size;
        this.theme.typeface = font;
        invalidate();
    }

    @Override
    public final void setThemeColor(String themeColor)
    {
        // The local colorHex is what onDraw paints with, and theme.themeColor keeps the shared
        // IconParams matching it.
        this.colorHex = themeColor;
        this.theme.themeColor = themeColor;
        invalidate();
    }
}
