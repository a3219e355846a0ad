/*
 * Draws two closed shapes, an outer badge and an inner marker, from sizes the constructor derives
 * from width and height. Both shapes are built on one reused Path and painted with one Paint. The
 * Paint's colour, style and stroke width are changed between passes, so the order of passes in
 * onDraw decides how each pass looks.
 */
package app.dial3;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Draws a badge outline with a marker inside it. Each shape is filled black, filled again and then
 * stroked with colours built from colorHex.
 */
public final class BadgeView extends RelativeLayout implements TypefaceListener {
    public final String colorHex;
    public int margin;
    public int tipOffset;
    public int rightX;
    public int centerY;
    public Paint paint;
    public Path path;
    public int height;
    public int width;

    public BadgeView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // colorHex is kept even for a zero size. The other fields, paint and path included, are set
        // only when width or height is non-zero.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // For width 600 and height 400, margin is 10, tipOffset 200, centerY 200 and rightX
            // 450. The product width * 3 is formed first, so integer division happens only once.
            this.margin = width / 60;
            this.tipOffset = width / 3;
            this.centerY = height / 2;
            this.rightX = width * 3 / 4;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        // Path keeps its contours across calls, so it must be reset each frame; without the reset
        // every redraw would add another copy of the outline.
        this.path.reset();
        this.path.moveTo(this.margin, this.margin);
        // The y of this vertex is half the width, not half the height; a later vertex at height
        // minus half the width mirrors it.
        this.path.lineTo(this.tipOffset, this.width >> 1);
        this.path.lineTo(this.tipOffset, this.height / 5F);
        // The float divisor keeps the fraction, so with margin 10 and width 600 the right edge
        // sits at x = 600 - 25 = 575.
        this.path.lineTo(this.width - this.margin * 5 / 2F, this.height / 3F);
        this.path.lineTo(this.width - this.margin * 5 / 2F, this.height * 2 / 3F);
        WaveMath.lineToDivided(this.height, 5F, this.height, this.path, this.tipOffset);
        this.path.lineTo(this.tipOffset, this.height - (this.width >> 1));
        this.path.lineTo(this.margin, this.height - this.margin);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The two coloured passes differ in the prefix handed to ViewHelper.newBuilder before
        // colorHex is applied: "#4D" for the fill here and "#" for the outline.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // The stroke is four margins wide, 40 px for width 600, and it is centred on the path.
        this.paint.setStrokeWidth(this.margin * 4);
        canvas.drawPath(this.path, this.paint);
        // Paint is still in STROKE mode from the outline, so the style and colour are set back
        // before the marker's black pass.
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        this.path.moveTo(this.tipOffset, this.centerY);
        WaveMath.lineToDivided(this.height, 10F, this.centerY, this.path, this.rightX);
        ViewUtils2.lineToQuotientSum(this.height, 10F, this.centerY, this.path, this.rightX);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.margin * 4);
        canvas.drawPath(this.path, this.paint);
    }
}
