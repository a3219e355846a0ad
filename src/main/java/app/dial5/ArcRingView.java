/*
 * Draws a thick ring of four colored quarter arcs with thin white dividers, all stroked with one
 * reused Paint on a square computed once in the constructor. Stroke width and colors are set on
 * every draw, and the typeface callbacks do nothing because no text is drawn.
 */
package app.dial5;

import app.callback.TypefaceListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class ArcRingView extends RelativeLayout implements TypefaceListener {
    public int size;
    public Paint paint;
    public RectF rect;
    public ArcRingView(Context context, int width, int height) {
        super(context);
        size = height;
        int unit = width/60;

        int centerX = width/2;
        int centerY = height/2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(30));

        rect = new RectF();
        // The half-side is 72% of the center x minus one unit, taken from the width for both axes
        // so the arcs stay circular even when the height differs. For width 600 that is (300 - 10)
        // * 0.72 = 208.8.
        rect.set(centerX-(centerX-unit)*72/100f,centerY-(centerX-unit)*72/100f, centerX+(centerX-unit)*72/100f, centerY+(centerX-unit)*72/100f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The band is 30% of the height kept in size and is centered on the arc; for height 600 it
        // is 180 px wide.
        paint.setStrokeWidth(size*30/100f);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#e35610"));
        canvas.drawArc(rect,270,90,false, paint);

        // Each white arc runs 5 degrees past the quarter that is drawn over it next, so a 5-degree
        // white sliver is left at that quarter's end as a divider.
        paint.setColor(Color.WHITE);
        canvas.drawArc(rect,180,95,false, paint);
        paint.setColor(Color.parseColor("#60665d"));
        canvas.drawArc(rect,180,90,false, paint);

        paint.setColor(Color.WHITE);
        canvas.drawArc(rect,90,95,false, paint);
        paint.setColor(Color.parseColor("#9aa894"));
        canvas.drawArc(rect,90,90,false, paint);

        paint.setColor(Color.WHITE);
        canvas.drawArc(rect,0,95,false, paint);
        paint.setColor(Color.parseColor("#7dbd64"));
        canvas.drawArc(rect,0,90,false, paint);

        paint.setColor(Color.WHITE);
        // These arcs are drawn last, over the earlier arc ends that meet at 0 degrees, to redo
        // that seam: a white tick, then the last 10 degrees of the first quarter's color.
        canvas.drawArc(rect,0,5,false, paint);
        paint.setColor(Color.parseColor("#e35610"));
        canvas.drawArc(rect,350,10,false, paint);
        paint.setColor(Color.WHITE);
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }
}
