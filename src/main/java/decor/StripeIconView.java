/*
 * Draws a decorative icon with Canvas primitives. It draws a shallow tab along the top edge, an
 * open outline rising from the bottom corners to a top bar, six short diagonal strokes near each
 * bottom corner, and two filled slanted strips mirrored left and right. All sizes come from the
 * constructor. onDraw reuses one Paint and one Path, and each shape depends on the style and color
 * set just before it. The typeface callbacks do nothing.
 */
package decor;

import app.wallpaper.ViewHelper;
import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class StripeIconView extends RelativeLayout implements TypefaceListener
{
    public String color;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int inset;
    public int unit;
    public int cursorX;

    public StripeIconView(Context context, int width, int height, String color)
    {
        super(context);
        this.color = color;
        // Sizes, paint and path are set only when a dimension is non-zero. For example, width 600
        // gives unit 10 and inset 200.
        if(width != 0 || height != 0)
        {
            this.width = width;
            this.height = height;
            this.unit = width/60;
            this.inset = width/3;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.color, this.paint);
        // Stroke width is a quarter unit, 2.5 for a unit of 10.
        this.paint.setStrokeWidth(unit/4.0f);
        this.path.reset();
        // The top tab starts at x = inset on the top edge and drops one unit, pulled in by two
        // units on each side. With width 600 it spans x 200 to 400 at y 0 and x 220 to 380 at y
        // 10.
        this.path.moveTo(this.inset, 0.0f);
        this.path.lineTo(this.inset + 2*this.unit, this.unit);
        this.path.lineTo(this.width - this.inset - 2*this.unit, this.unit);
        this.path.lineTo(this.width - this.inset, 0.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // For width 600, the outline runs from the bottom corners out to x 60 and 540, then rises
        // to the top at x 75 and 525. width>>3 equals width/8 for non-negative widths.
        this.path.moveTo(0.0f, this.height);
        this.path.lineTo(this.width/10.0f, this.height);
        this.path.lineTo(this.width>>3, 0.0f);
        this.path.lineTo(this.width - (this.width>>3), 0.0f);
        this.path.lineTo(this.width - this.width/10.0f, this.height);
        this.path.lineTo(this.width, this.height);
        canvas.drawPath(this.path, this.paint);
        // cursorX starts at unit/10: 1 for unit 10, and 0 whenever unit is below 10. It grows by
        // one unit per pass, so strokes start at x 1, 11, ... 51. Each stroke rises 5/8 unit to
        // the right up to just below mid-height, and is mirrored from the right edge.
        this.cursorX = this.unit/10;
        for(int i=0; i<6; i++)
        {
            canvas.drawLine(this.cursorX, this.height, this.cursorX + 5*this.unit/8.0f, (this.height>>1) + (this.unit >> 1), this.paint);
            canvas.drawLine(this.width - this.cursorX, this.height, this.width - this.cursorX - 5*this.unit/8.0f, (this.height>>1) + (this.unit >> 1), this.paint);
            this.cursorX += this.unit;
        }
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.color, this.paint);
        this.path.reset();
        // The left strip fills the space between the outline's left leg and a second slant. For
        // width 600 it covers x 60 to about 86 at the bottom and x 75 to 100 at the top; the next
        // path mirrors it on the right.
        this.path.moveTo(this.width/10.0f, this.height);
        this.path.lineTo(this.width>>3, 0.0f);
        this.path.lineTo(this.width/6.0f, 0.0f);
        this.path.lineTo(this.width/7.0f, this.height);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - this.width/10.0f, this.height);
        this.path.lineTo(this.width - (this.width>>3), 0.0f);
        this.path.lineTo(this.width - this.width/6.0f, 0.0f);
        this.path.lineTo(this.width - this.width/7.0f, this.height);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }
}
