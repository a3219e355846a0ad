/*
 * Draws four differently colored pipes around a circle at the view center. Each pipe is a quarter
 * arc plus a straight run from the arc's end to one edge of the view. The stroke width equals the
 * circle's radius, both 15% of the height, and all positions are recomputed from the stored size
 * on each draw, with later strokes lying over earlier ones where they meet.
 */
package app.dial5;

import app.callback.TypefaceListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class PipeCornerView extends RelativeLayout implements TypefaceListener {
    public int width;
    public int height;

    public Paint paint;
    public Path path;
    public RectF rect;

    public int radius;
    public int centerX;
    public int centerY;
    public PipeCornerView(Context context, int width, int height ) {
        super(context);
        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(30));
        path = new Path();
        rect = new RectF();
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        centerX = width * 50/100;
        centerY = height * 50/100;
        // For a 400 x 400 view this gives center (200, 200), radius 60 and a 60 px stroke, so the
        // rectangle below spans 140 to 260 on both axes.
        radius = height * 15/100;
        paint.setStrokeWidth(height*15/100f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#124c94"));

        path.reset();
        // This run starts at the circle's leftmost point, (140, 200) in that example, and goes up
        // to the top edge. The lower-left arc, drawn last in the same color, ends at this point.
        path.moveTo(centerX-radius,centerY);
        path.lineTo(centerX-radius,0);
        canvas.drawPath(path,paint);

        paint.setColor(Color.parseColor("#6fcdf2"));
        rect.set(centerX-radius,centerY-radius,centerX+radius,centerY+radius);
        // This quarter runs from the leftmost point to the top point, where the same-colored run
        // toward the right edge begins.
        canvas.drawArc(rect,180,90,false,paint);


        paint.setColor(Color.parseColor("#369ec7"));
        // This quarter runs from the top point to the rightmost point, where the same-colored run
        // down to the bottom edge starts.
        canvas.drawArc(rect,270,90,false,paint);

        paint.setColor(Color.parseColor("#6fcdf2"));
        path.reset();
        path.moveTo(centerX,centerY-radius);
        path.lineTo(width,centerY-radius);
        canvas.drawPath(path,paint);

        paint.setColor(Color.parseColor("#369ec7"));
        path.reset();
        path.moveTo(centerX+radius,centerY);
        path.lineTo(centerX+radius,height);
        canvas.drawPath(path,paint);

        paint.setColor(Color.parseColor("#165873"));
        // This quarter runs from the rightmost point to the bottom point, which starts the
        // same-colored run to the left edge.
        canvas.drawArc(rect,0,90,false,paint);

        paint.setColor(Color.parseColor("#165873"));

        path.reset();
        path.moveTo(centerX,centerY+radius);
        path.lineTo(0,centerY+radius);
        canvas.drawPath(path,paint);

        paint.setColor(Color.parseColor("#124c94"));
        canvas.drawArc(rect,90,90,false,paint);
    }
}
