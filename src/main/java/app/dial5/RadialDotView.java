/*
 * Draws eight coloured dots on a circle around the view centre, one for each entry of colors, each
 * turned further by spacing + angleStep degrees. The constructor fixes all sizes from the width
 * once, and onDraw recomputes every dot position from startOffset on each draw.
 */
package app.dial5;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import util.LayoutHelper;

public final class RadialDotView extends RelativeLayout implements TypefaceListener
{
    public double baseAngle;
    public float angleStep,radius, spacing,startOffset;
    public int centerX,centerY, centerXUnit, dotRadius, dotCount,strokeUnit;
    public String[] colors;
    public boolean filled;
    public Paint dotPaint;


    /**
     * With width 600, strokeUnit is 10, dotRadius is 100 - 10 = 90, and the placement radius
     * argument centerXUnit / 3 is 200 (integer division).
     */
    public RadialDotView(Context ctx, int width, int height, float angleGap, String[] colors)
    {
        super(ctx);

        dotCount = 8;
        angleStep = 2.5f;
        spacing = angleGap;
        startOffset = 0f;
        centerXUnit = width;
        strokeUnit = width / 60;
        this.colors = colors;
        filled = true;

        centerX = width / 2;
        centerY = height / 2;
        dotRadius = width / 6 - strokeUnit;

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        LayoutHelper.applyCornerEffect(50f, dotPaint);
    }

    @Override public void reloadLabels()
    {
    }

    @Override public void applyTypeface(Typeface tf)
    {

    }


    @Override public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Dot i sits at offStart = startOffset + i * (spacing + angleStep); with spacing 40, dot 3
        // lands at 127.5 degrees.
        for (int i = 0; i < dotCount; i++)
        {
            float offStart = startOffset + (i * spacing) + i * angleStep;
            // colors must hold at least dotCount entries, and Color.parseColor throws on an
            // unrecognised string.
            String colorStart = colors[i];

            dotPaint.setColor(Color.parseColor(colorStart));

            // In outline mode the stroke width is strokeUnit, so the drawn ring reaches half a
            // unit beyond dotRadius.
            if(filled) dotPaint.setStyle(Paint.Style.FILL);
            else {
                dotPaint.setStyle(Paint.Style.STROKE);
                dotPaint.setStrokeWidth(strokeUnit);
            }

            baseAngle = ViewStyler.degreesToRadians(offStart, offStart, offStart, offStart, Math.PI, 180f);
            // The field radius holds the dot's x coordinate here, and its y coordinate is computed
            // inline in the drawCircle call.
            radius = (float) AngleMath.sinScaled(baseAngle, centerXUnit / 3, centerXUnit / 3, centerXUnit / 3, centerXUnit / 3, centerX, centerX, centerX, centerX);
            canvas.drawCircle(radius, (float) GeometryHelper.cosOffset(baseAngle, centerXUnit / 3, centerXUnit / 3, centerXUnit / 3, centerXUnit / 3, centerY, centerY, centerY, centerY), dotRadius, dotPaint);
        }
    }

}
