/*
 * Colour comes from colorHex through ViewHelper, using the "#4D" prefix for the fill and "#" for
 * the outline. All geometry is rebuilt on each draw from the width and height given to the
 * constructor.
 */
package app.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

/**
 * Draws a three-step staircase filled with one tint and outlined with another. It does not react
 * to typeface changes or reloadLabels.
 */
public final class StairShapeView extends RelativeLayout implements TypefaceListener
{
    public String colorHex;
    public int width;
    public int height;
    public Paint paint;
    public Path path;

    public StairShapeView(Context context, int width, int height, String colorHex)
    {
        super(context);
        if(width ==0 && height ==0)
            return;
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        // The outline width is half of width/60: width 120 gives strokeUnit 2 and a 1 px stroke,
        // while widths under 60 give 0.
        int strokeUnit = width/60;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeUnit/2f);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // The outline runs clockwise from the top left. It drops by height/3 at x = width/3 and at
        // 2*width/3, so the left column is full height and the right one a third. In a 300 by 300
        // view, those corners sit at 100 and 200.
        path.moveTo(0, 0);
        path.lineTo(width/3f, 0);
        path.lineTo(width/3f, height/3f);
        path.lineTo(2*width/3f, height/3f);
        path.lineTo(2*width/3f, height*2/3f);
        path.lineTo(width, height*2/3f);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);

        // The stroke is drawn after the fill, using the same path, so the outline stays visible on
        // top of the tint.
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);

    }

    @Override
    public void applyTypeface(Typeface applyTypeface) {

    }

    @Override
    public void reloadLabels() {

    }
}
