/*
 * Draws a mirrored bracket across the widget width: an open outline stroked in the widget color,
 * then four small accent polygons in one path, filled black, filled again with a color built from
 * a "#80" prefix, and outlined in the widget color. The constructor derives all geometry from the
 * width once, and onDraw reuses the single Path and Paint. Geometry, paint and path are set up
 * only when width or height is nonzero.
 */
package app.ui.gauge3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

/**
 * Draws a flat, mirrored bracket outline with four filled accent shapes. The colorHex field holds the
 * widget color string, not text.
 */
public final class ArrowGlyphView
  extends RelativeLayout
    implements TypefaceListener
{
    public int glyphWidth;
    public int glyphHeight;
    public int stroke;
    public int inset;
    public int tipOffset;
    public int halfWidth;
    public int lowerY;
    public int midY;
    public Paint paint;
    public Path path;
    public String colorHex;

    public ArrowGlyphView(Context context, int widgetWidth, int widgetHeight, String widgetColor)
    {
        super(context);
        colorHex = widgetColor;
        if ((widgetWidth != 0) || (widgetHeight != 0))
        {
            glyphWidth = widgetWidth;
            glyphHeight = widgetHeight;
            // Every size uses integer division of the width; for width 480 this gives stroke 12,
            // inset 40, tipOffset 120, halfWidth 160, lowerY 18 and midY 6.
            stroke = (widgetWidth / 40);
            inset = (widgetWidth / 12);
            tipOffset = (widgetWidth / 4);
            halfWidth = (widgetWidth / 3);
            lowerY = (stroke * 3 / 2);
            midY = (stroke / 2);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
    }

    @Override
    public final void reloadLabels()
    {
    }

    @Override
    public final void applyTypeface(Typeface paramTypeface)
    {
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        path.reset();
        // The outline starts at the left edge at y = stroke, drops to midY above the bottom, steps
        // up to lowerY at halfWidth - 2*stroke, crosses to the mirrored x and climbs back to the
        // right edge. It is never closed, so no line joins the two top ends.
        path.moveTo(0, stroke);
        path.lineTo(inset, glyphHeight - midY);
        path.lineTo(tipOffset, glyphHeight - midY);
        path.lineTo(halfWidth - stroke * 2, glyphHeight - lowerY);
        path.lineTo(glyphWidth - (halfWidth - stroke * 2), glyphHeight - lowerY);
        path.lineTo(glyphWidth - tipOffset, glyphHeight - midY);
        path.lineTo(glyphWidth - inset, glyphHeight - midY);
        path.lineTo(glyphWidth, stroke);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The stroke width is a tenth of stroke, e.g. 1.2 px for width 480.
        paint.setStrokeWidth(stroke / 10.0F);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // This holds four closed subpaths: a sliver at each top corner and a small quad under each
        // step. The right pair takes the left x values and subtracts them from glyphWidth.
        path.reset();
        path.moveTo(0, stroke);
        path.lineTo(inset, glyphHeight - midY);
        path.lineTo(glyphWidth / 10.0F, glyphHeight - midY);
        path.lineTo(0, stroke / 3.0F);
        path.close();
        path.moveTo(tipOffset - stroke * 2 / 3.0F, glyphHeight - midY);
        path.lineTo(tipOffset, glyphHeight - midY);
        path.lineTo(halfWidth - stroke * 2, glyphHeight - lowerY);
        path.lineTo(halfWidth - stroke, glyphHeight - lowerY);
        path.lineTo(halfWidth - stroke, glyphHeight - stroke * 2);
        path.lineTo(halfWidth - stroke * 2 - stroke / 4.0F, glyphHeight - stroke * 2);
        path.close();
        path.moveTo(glyphWidth, stroke);
        path.lineTo(glyphWidth - inset, glyphHeight - midY);
        path.lineTo(glyphWidth - glyphWidth / 10.0F, glyphHeight - midY);
        path.lineTo(glyphWidth, stroke / 3.0F);
        path.close();
        path.moveTo(glyphWidth - (tipOffset - stroke * 2 / 3.0F), glyphHeight - midY);
        path.lineTo(glyphWidth - tipOffset, glyphHeight - midY);
        path.lineTo(glyphWidth - (halfWidth - stroke * 2), glyphHeight - lowerY);
        path.lineTo(glyphWidth - (halfWidth - stroke), glyphHeight - lowerY);
        path.lineTo(glyphWidth - (halfWidth - stroke), glyphHeight - stroke * 2);
        path.lineTo(glyphWidth - (halfWidth - stroke * 2 - stroke / 4.0F), glyphHeight - stroke * 2);
        path.close();

        // The black fill is drawn first, so the "#80"-prefixed fill is laid over black and not
        // over whatever sits behind the view.
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        canvas.drawPath(path, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The fill stage changed the style, so stroke width and style are set again before the
        // final outline.
        paint.setStrokeWidth(stroke / 10.0F);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
