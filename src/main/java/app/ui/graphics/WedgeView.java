/*
 * Strokes one fixed trapezoid with rounded corners, with a narrow edge near the top and a wide
 * edge near the bottom. The path is built once in the constructor from the size given there, and
 * onDraw only draws it.
 */
package app.ui.graphics;

import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class WedgeView extends RelativeLayout implements TypefaceListener {

    public Paint paint;
    public Path path;

    public WedgeView(Context context, int width, int height) {
        super(context);
        if (width != 0 || height != 0) {
            // Integer unit: for width 400 and height 280 it is 5, giving corner radius 20, a top
            // edge from x 190 to 210 at y 70 and a bottom edge from x 390 to 10 at y 240.
            int unit = (width/80);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            String color = "#FF0000";
            paint.setColor(Color.parseColor(color));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new CornerPathEffect(unit*4));

            // Trapezoid: narrow top edge, wide bottom edge
            path.moveTo(width/2f - unit * 2, height/4f);
            path.lineTo(width/2f + unit * 2, height/4f);
            path.lineTo(width-unit * 2, height-height/7f);
            path.lineTo(unit * 2, height-height/7f);
            path.close();
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }
}
