/*
 * Draws a decorative icon with Canvas primitives, sized from the width and height passed at
 * construction. It draws a small filled shape near the vertical middle, six pairs of mirrored
 * diagonal strokes, an outer bracket outline, and filled bands along the top and bottom edges. The
 * constructor derives every size field once. onDraw reuses one Paint and one Path for all shapes,
 * so the order of setStyle, color and reset calls decides how each shape looks. The typeface
 * callbacks do nothing.
 */
package decor;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class MenuIconView extends RelativeLayout implements TypefaceListener
{
    public String color;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int halfWidth;
    public int halfHeight;
    public int unit;
    public int inset;
    public int cursorY;

    public MenuIconView(Context context, int width, int height, String color)
    {
        super(context);
        this.color = color;
        // Sizes, paint and path are set only when at least one dimension is non-zero; with both
        // zero, paint and path stay null. Example: width 300 and height 280 give unit 10,
        // halfWidth 150, halfHeight 140 and inset 20.
        if(width != 0 || height != 0)
        {
            this.width = width;
            this.height = height;
            this.unit = width/30;
            this.halfWidth = width/2;
            this.halfHeight = height/2;
            this.inset = height/14;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.color, this.paint);
        // Stroke width is one and a half units, 15 for a unit of 10, and it applies to every
        // stroke drawn below.
        this.paint.setStrokeWidth(3*this.unit/2.0f);
        this.path.reset();
        GeometryHelper.moveToOffset(5 * this.inset, 4.0f, this.halfHeight, this.path, 0.0f);
        this.path.lineTo(this.width/5.0f, this.halfHeight - this.inset);
        this.path.lineTo(this.width/5.0f, this.halfHeight + this.inset);
        WaveMath.lineToDivided(5 * this.inset, 4.0f, this.halfHeight, this.path, 0.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The same closed path is drawn twice: first filled with the "#BF" builder color, then
        // outlined with the "#" builder color.
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
        // cursorY is recomputed on every draw, so the value left by the previous loop does not
        // carry over. With height 280 and inset 20 it starts at 83 and steps by ten units (100)
        // over six passes. Each pass draws a line sloping down from the left edge to halfWidth,
        // plus its mirror measured from the bottom.
        this.cursorY = this.height/3 -this.inset/2;
        for(int i=0; i<6; i++)
        {
            canvas.drawLine(0.0f, this.cursorY, this.halfWidth, this.cursorY + 10*this.unit, this.paint);
            canvas.drawLine(0.0f, this.height-this.cursorY, this.halfWidth, this.height-this.cursorY - 10*this.unit, this.paint);
            this.cursorY += 10*this.unit;
        }
        this.path.reset();
        // This outline is open: it runs from top-right to the left edge, down that edge, and back
        // to bottom-right. The paint is still in stroke style, so the path is only outlined.
        this.path.moveTo(this.width, 0.0f);
        this.path.lineTo(0.0f, this.inset);
        this.path.lineTo(0.0f, this.height-this.inset);
        this.path.lineTo(this.width, this.height);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width, 0.0f);
        this.path.lineTo(0.0f, this.inset);
        this.path.lineTo(0.0f, 3*this.inset/2.0f);
        this.path.lineTo(this.width, this.inset/2.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The top band is outlined first and then filled, the reverse of the order used for the
        // first shape.
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.path.reset();
        this.path.moveTo(this.width, this.height);
        this.path.lineTo(0.0f, this.height - this.inset);
        WaveMath.lineToDivided(3 * this.inset, 2.0f, this.height, this.path, 0.0f);
        WaveMath.lineToDivided(this.inset, 2.0f, this.height, this.path, this.width);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The paint is left in fill style here; the next onDraw sets the style before it draws, so
        // this does not affect the next frame.
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }
}
