/*
 * Draws one closed zigzag strip hanging from the top edge, sized from the constructor's width and
 * height, in three passes with one Paint: a solid black fill, a fill colored from the "#4D" prefix
 * plus color, and an outline colored from "#" plus color. The TypefaceListener callbacks do
 * nothing.
 */
package app.view;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class ZigzagIconView extends RelativeLayout implements TypefaceListener {
    public int width;
    public String color;
    public Paint paint;
    public Path path;
    public int unit;
    public int inset;
    public int leftX;
    public int rightX;
    public int halfHeight;

    public ZigzagIconView(Context context, int w, int h, String color) {
        super(context);
        // Nothing is set unless at least one size is nonzero, including paint, path and color;
        // w=600 gives unit=10, inset=25, leftX=200 and rightX=400.
        if (w != 0 || h != 0) {
            this.width = w;
            this.color = color;
            this.unit = w / 60;
            this.inset = 5 * unit / 2;
            this.leftX = w / 3;
            this.rightX = w * 2 / 3;
            this.halfHeight = h / 2;
            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public void applyTypeface(Typeface icon) {

    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(unit / 5f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        path.reset();
        // With w=600 and h=400 the outline runs (0,0), (50,25), (175,25), (200,200), (225,200),
        // (375,200), (400,200), (425,25), (550,25), (600,0), and close returns along the top edge.
        path.moveTo(0, 0);

        path.lineTo(unit * 5, inset);
        path.lineTo(leftX - inset, inset);
        path.lineTo(leftX, halfHeight);
        path.lineTo(leftX + inset, halfHeight);
        path.lineTo(rightX - inset, halfHeight);
        path.lineTo(rightX, halfHeight);
        path.lineTo(rightX + inset, inset);
        path.lineTo(width -unit * 5, inset);

        path.lineTo(width, 0);
        path.close();

        paint.setStrokeWidth(unit / 5f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        // Black replaces the color set just above, so the first pass is an opaque black base under
        // the later fills.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);


        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, paint);
        canvas.drawPath(path, paint);

        // The outline uses the unit/5f stroke width set earlier, 2 pixels when unit=10, because
        // the Paint keeps it across passes.
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        canvas.drawPath(path, paint);
    }
}
