/*
 * Custom view that paints two triangles and a joining line. Each triangle has a vertical edge at
 * one side of the view and an apex at mid-height one eighth of the width inward. The triangles are
 * filled with a colorHex tint and outlined, and a horizontal shaft joins the two apexes. Sizes
 * come from the constructor, and all geometry is rebuilt in onDraw.
 */
package app.icon2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ArrowIconView extends RelativeLayout implements TypefaceListener
{
    public int inset;
    public int width;
    public int height;
    public Paint paint;
    public Path path;
    public String colorHex;

    public ArrowIconView(Context context, int width, int height, String colorHex)
    {
        super(context);
        // With both sizes zero, no size, colour, path or paint is stored.
        if(width ==0 && height ==0)
            return;
        this.width = width;
        this.height = height;

        this.colorHex = colorHex;

        // Integer division: width 120 gives strokeUnit 2, inset 1 and a stroke of about 0.67 px,
        // while widths under 60 give 0.
        int strokeUnit = width/60;
        inset = strokeUnit/2;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeUnit/3f);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        path.reset();

        path.moveTo(inset, 0);
        path.lineTo(width/8f, height/2f);
        path.lineTo(inset, height);
        path.lineTo(inset, 0);

        path.moveTo(width, 0);
        path.lineTo(width-width/8f, height/2f);
        path.lineTo(width, height);
        path.lineTo(width, 0);

        // This fill pass covers only the two triangles; the shaft is appended afterwards, so it is
        // stroked but never filled.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);

        // The path is not reset, so the stroke pass below outlines both triangles as well as the
        // shaft.
        path.moveTo(width/8f, height/2f);
        path.lineTo(width-width/8f, height/2f);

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
