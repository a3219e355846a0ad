/*
 * Draws an app icon as a black disc framed by three rings of arc segments coloured from colorHex
 * and four triangular notches, with the icon drawable centred on top, an optional label and a
 * numeric badge. Icon, label and badge layout is fixed in the constructor from the caller's
 * IconParams and the type string. The ring geometry is refilled from theme.width on every onDraw.
 * Setters store a value and call invalidate. onDraw paints in the order disc, rings, notches,
 * icon, label, badge, and shares one Paint, TextPaint, Path and RectF across these stages, so each
 * stage sets the style, width and bounds it needs before drawing.
 */
package app.icon;

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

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

public final class RingArcView extends IconView
{
    /**
     * This is the caller's IconParams instance itself; setTextStyle and setThemeColor write into
     * it, and onDraw reads width, label settings and text style from it.
     */
    public final IconParams theme;

    public final int badgeSize;
    public final int halfHeight;
    public final int halfWidth;
    /**
     * innerSize, ringLeft and ringTop locate the badge, and the list layout also uses innerSize
     * and ringLeft to place the label.
     */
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

    public final Paint paint;
    public final Path path;
    /**
     * The same RectF is reused for every arc ring and reset before each one, so outside onDraw it
     * holds the innermost ring's oval.
     */
    public final RectF bounds;

    /**
     * All six of these are refilled at the start of onDraw from halfWidth, halfHeight and
     * theme.width, so they only hold meaning during and after a draw.
     */
    public int centerX;
    public int centerY;
    public int pathRadius;
    public int strokeInset;
    public int viewWidth;
    public int viewHeight;

    public RingArcView(Context context, IconParams iconParams, String type, float endPosition)
    {
        super(context);
        badgeCount = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.context = context;
        this.theme = iconParams;
        this.type = type;
        // halfHeight copies halfWidth, so the view is treated as a square whose side is
        // theme.width.
        this.halfWidth = iconParams.width / 2;
        this.halfHeight = this.halfWidth;
        this.bounds = new RectF();
        this.colorHex = iconParams.themeColor;
        Log.d("themecolor-", this.colorHex);
        int size = this.theme.width;
        this.badgeSize = AngleMath.scaledPercent(this.theme.widthPercent, size, 100, 15, 100);
        this.innerSize = size - this.badgeSize;
        // Percentages are applied before dividing, with integer truncation. For example, heightPercent
        // 80 and size 200 give 160, so ringTop is 100 - 80 = 20.
        int ringSizePx = this.theme.heightPercent * size / 100;
        this.ringLeft = this.halfHeight - this.innerSize / 2;
        this.ringTop = this.halfHeight - ringSizePx / 2;
        this.iconSize = this.theme.iconPercent * size / 100;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), this.theme.textColor, this.textPaint, 5.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        // The early return keeps the final text fields from being assigned twice. Grid cells
        // centre the label below the icon, with its baseline at 1.25 times the width, spanning 0
        // to width.
        if (type.equals("GRID_TYPE"))
        {
            float textY = this.theme.width * 1.25f;
            this.textY = textY;
            this.textStartX = 0.0f;
            this.textEndX = this.theme.width;
            return;
        }

        // List rows place the label right of the icon, from ringLeft * 3 + innerSize to the
        // caller's endPosition, left-aligned, with its baseline at 60% of ringSizePx.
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
        this.centerX = this.halfWidth;
        this.centerY = this.halfHeight;
        int size = this.theme.width;
        // Every ring inset and stroke derives from width / 40, using integer division. With width
        // 200, this is 5 and pathRadius is 100 - 15 = 85, which for even widths equals the radius
        // of the third ring's oval, so the notch bases sit on that ring.
        int pathPadding = size / 40;
        this.strokeInset = pathPadding;
        this.viewWidth = size;
        this.viewHeight = size;
        this.pathRadius = (size / 2) - (pathPadding * 3);
        // This stroke width only affects the coloured arcs below, because the first disc is drawn
        // with FILL.
        this.paint.setStrokeWidth(pathPadding / 2.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        this.bounds.set(this.strokeInset, this.strokeInset, this.viewWidth - this.strokeInset, this.viewHeight - this.strokeInset);
        // A 360-degree sweep with FILL fills the whole oval, inset by strokeInset. It must come
        // before the arcs so they paint over the black.
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.bounds.set(this.strokeInset, this.strokeInset, this.viewWidth - this.strokeInset, this.viewHeight - this.strokeInset);
        // Android measures arc angles clockwise from three o'clock, so these four 60-degree arcs
        // are centred on top (270), right (0), bottom (90) and left (180), leaving 30-degree gaps
        // between them. At width 200, they lie on an oval inset 5px, with a 2.5px stroke.
        canvas.drawArc(this.bounds, 240.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.bounds, -30.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.bounds, 60.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.bounds, 150.0f, 60.0f, false, this.paint);
        this.paint.setStrokeWidth(this.strokeInset / 5.0f);
        // The second ring is inset twice as far and has a thin stroke (1px at width 200). Its four
        // 80-degree arcs are centred on 315, 45, 135 and 225, so its 10-degree gaps face top,
        // right, bottom and left.
        this.bounds.set(this.strokeInset * 2, this.strokeInset * 2, this.viewWidth - (this.strokeInset * 2), this.viewHeight - (this.strokeInset * 2));
        canvas.drawArc(this.bounds, 275.0f, 80.0f, false, this.paint);
        canvas.drawArc(this.bounds, 5.0f, 80.0f, false, this.paint);
        canvas.drawArc(this.bounds, 95.0f, 80.0f, false, this.paint);
        canvas.drawArc(this.bounds, 185.0f, 80.0f, false, this.paint);
        // The third ring is inset three times, with a stroke of three quarters of the inset
        // (3.75px at width 200). Its short 40-degree arcs are centred on 270, 0, 90 and 180, the
        // same directions as the outer ring.
        this.paint.setStrokeWidth(this.strokeInset - (this.strokeInset / 4.0f));
        this.bounds.set(this.strokeInset * 3, this.strokeInset * 3, this.viewWidth - (this.strokeInset * 3), this.viewHeight - (this.strokeInset * 3));
        canvas.drawArc(this.bounds, 250.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.bounds, -20.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.bounds, 70.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.bounds, 160.0f, 40.0f, false, this.paint);
        // Inward-pointing notches at the top, right, bottom and left of the ring
        this.path.reset();
        // Each notch path has two base points, from GeometryHelper.cosOffset and
        // AngleMath.sinScaled at a pair of constant angles and pathRadius, and a tip 6 *
        // strokeInset in from the ring along an axis. Drawn with FILL, the open three-point path
        // is closed implicitly, so the stroke width set here does not change it.
        this.paint.setStrokeWidth(this.strokeInset / 4.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo((float) GeometryHelper.cosOffset(4.625122517784973d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerX, this.centerX, this.centerX, this.centerX), (float) AngleMath.sinScaled(4.625122517784973d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerY, this.centerY, this.centerY, this.centerY));
        // Top notch tip: at width 200, y = 100 - 85 + 30 = 45, straight above the centre.
        this.path.lineTo(this.centerX, (this.centerY - this.pathRadius) + (this.strokeInset * 6));
        this.path.lineTo((float) GeometryHelper.cosOffset(4.799655442984406d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerX, this.centerX, this.centerX, this.centerX), (float) AngleMath.sinScaled(4.799655442984406d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerY, this.centerY, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.paint.setStrokeWidth(this.strokeInset / 4.0f);
        this.paint.setStyle(Paint.Style.FILL);
        // The right notch's two angles are one value with opposite signs, so its base is mirrored
        // about the horizontal line through centerY. Its tip lands at x = 100 + 85 - 30 = 155 for
        // width 200.
        this.path.moveTo((float) GeometryHelper.cosOffset(-0.08726646259971647d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerX, this.centerX, this.centerX, this.centerX), (float) AngleMath.sinScaled(-0.08726646259971647d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerY, this.centerY, this.centerY, this.centerY));
        this.path.lineTo((this.centerX + this.pathRadius) - (this.strokeInset * 6), this.centerY);
        this.path.lineTo((float) GeometryHelper.cosOffset(0.08726646259971647d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerX, this.centerX, this.centerX, this.centerX), (float) AngleMath.sinScaled(0.08726646259971647d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerY, this.centerY, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.paint.setStrokeWidth(this.strokeInset / 4.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo((float) GeometryHelper.cosOffset(1.4835298641951802d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerX, this.centerX, this.centerX, this.centerX), (float) AngleMath.sinScaled(1.4835298641951802d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerY, this.centerY, this.centerY, this.centerY));
        // Bottom notch tip: at width 200, y = 100 + 85 - 30 = 155, straight below the centre.
        this.path.lineTo(this.centerX, (this.centerY + this.pathRadius) - (this.strokeInset * 6));
        this.path.lineTo((float) GeometryHelper.cosOffset(1.6580627893946132d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerX, this.centerX, this.centerX, this.centerX), (float) AngleMath.sinScaled(1.6580627893946132d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerY, this.centerY, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.paint.setStrokeWidth(this.strokeInset / 4.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo((float) GeometryHelper.cosOffset(3.0543261909900763d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerX, this.centerX, this.centerX, this.centerX), (float) AngleMath.sinScaled(3.0543261909900763d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerY, this.centerY, this.centerY, this.centerY));
        // Left notch tip: at width 200, x = 100 - 85 + 30 = 45, level with the centre.
        this.path.lineTo((this.centerX - this.pathRadius) + (this.strokeInset * 6), this.centerY);
        this.path.lineTo((float) GeometryHelper.cosOffset(3.2288591161895095d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerX, this.centerX, this.centerX, this.centerX), (float) AngleMath.sinScaled(3.2288591161895095d, this.pathRadius, this.pathRadius, this.pathRadius, this.pathRadius, this.centerY, this.centerY, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
        Drawable drawable = this.icon;
        if (drawable != null)
        {
            // The icon is drawn after the rings and notches so it sits on top of them, in a square
            // of iconSize around the centre.
            drawable.setBounds(this.halfWidth - (this.iconSize / 2), this.halfHeight - (this.iconSize / 2), this.halfWidth + (this.iconSize / 2), this.halfHeight + (this.iconSize / 2));
            this.icon.draw(canvas);
        }
        if (this.theme.showLabel && this.title != null)
        {
            this.textPaint.setTypeface(this.theme.typeface);
            // Size and alignment are set again on each draw because the badge block later changes
            // the shared textPaint to size 9 and centre alignment. A type other than these two
            // keeps the paint's last size.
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
            // The ellipsized string replaces title, so the stored label stays shortened. It is
            // drawn along the horizontal path from textStartX to textEndX at textY.
            this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, this.textEndX - this.textStartX, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.title, this.path, 0.0f, 0.0f, this.textPaint);
        }
        // Notification badge: red dot with the count
        if (this.badgeCount != 0)
        {
            this.paint.setColor(-65536);
            this.paint.setStyle(Paint.Style.FILL);
            // The badge is centred half a badgeSize in from (ringLeft + innerSize, ringTop), with
            // radius badgeSize, so half of it extends beyond that corner.
            canvas.drawCircle((this.ringLeft + this.innerSize) - (this.badgeSize / 2.0f), (this.badgeSize / 2.0f) + this.ringTop, this.badgeSize, this.paint);
            // Before the count is drawn, the text colour and a 5px stroke are applied again here;
            // DotRingView and RoundedSquareView do not take this step.
            ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.theme.textColor, this.textPaint);
            this.textPaint.setStrokeWidth(5.0f);
            this.textPaint.setTextSize(LauncherUtils.computeDensityScaled(this.context, 9.0f, 0.0f));
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.path.reset();
            // The count is centred along a path from corner - 1.5 * badgeSize to corner +
            // badgeSize, then moved 5px left by the offset below. With badgeSize 20 and corner x
            // 170, the path runs from 140 to 190 and its midpoint is 165.
            ViewUtils2.moveToProductSum(this.badgeSize, 0.85f, this.ringTop, this.path, (this.ringLeft + this.innerSize) - (this.badgeSize * 1.5f));
            AngleMath.lineToOffset(this.badgeSize, 0.85f, this.ringTop, this.path, this.ringLeft + this.innerSize + this.badgeSize);
            String title = String.valueOf(this.badgeCount);
            canvas.drawTextOnPath((String) TextUtils.ellipsize(title, this.textPaint, this.theme.width, TextUtils.TruncateAt.END), this.path, -5.0f, 0.0f, this.textPaint);
        }
    }

    @Override
    public final void setTextStyle(int size, Typeface font)
    {
        // These values go into the shared theme, and onDraw picks them up on every label draw.
        this.theme.textSize = size;
        this.theme.typeface = font;
        invalidate();
    }

    @Override
    public final void setThemeColor(String themeColor)
    {
        // colorHex drives the arcs and notches in onDraw, while theme.themeColor keeps the shared
        // IconParams in step.
        this.colorHex = themeColor;
        this.theme.themeColor = themeColor;
        invalidate();
    }
}
