/*
 * Draws two mirrored serpentine pipes in one stroke color. Straight runs lead to the left and
 * right edges near the top, a bar joins the two columns near the bottom, and each column holds
 * four half circles stacked so that each ends where the next begins. Every coordinate is a
 * percentage of the width and height given at construction and is recomputed on each draw into the
 * shared centerX, currentY and gap fields.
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

public final class PipeBracketView extends RelativeLayout implements TypefaceListener {
    public int width;
    public int height;

    public Paint paint;
    public Path path;
    public RectF rect;

    public int gap;
    public int currentY;
    public int centerX;

    public PipeBracketView(Context context, int width,int height ) {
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
        centerX = width * 32/100;
        currentY = height * 15/100;
        // gap is both the radius of each half circle and half the vertical step between their
        // centers, which is 2 * gap.
        gap = height * 10/100;

        paint.setStrokeWidth(height*2/100f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#1b3157"));

        path.reset();
        // Both top runs sit at 5% of the height, the top of the first half circle (15% minus gap),
        // so they meet the arcs at 32% and 68% of the width.
        path.moveTo(0,height*5/100f);
        path.lineTo(width*32/100f,height*5/100f);
        path.moveTo(width,height*5/100f);
        path.lineTo(width*68/100f,height*5/100f);

        // 15% of the height plus 7 gaps is 85%, the bottom of the fourth half circle (75% plus
        // gap), so this bar closes both columns.
        path.moveTo(width*32/100f,height*15/100f+gap*7);
        path.lineTo(width*68/100f,height*15/100f+gap*7);
        canvas.drawPath(path,paint);

        rect.set(centerX-gap,currentY-gap,centerX+gap,currentY+gap);
        // A +180 sweep from 270 runs clockwise through 0 degrees and bulges right, while a -180
        // sweep bulges left. Alternating them makes the zigzag: for height 1000 the arcs span y
        // 50-250, 250-450, 450-650 and 650-850.
        canvas.drawArc(rect,270,180,false,paint);

        currentY = height * 15/100+gap*2;
        rect.set(centerX-gap,currentY-gap,centerX+gap,currentY+gap);
        canvas.drawArc(rect,270,-180,false,paint);

        currentY = height * 15/100+gap*4;
        rect.set(centerX-gap,currentY-gap,centerX+gap,currentY+gap);
        canvas.drawArc(rect,270,180,false,paint);

        currentY = height * 15/100+gap*6;
        rect.set(centerX-gap,currentY-gap,centerX+gap,currentY+gap);
        canvas.drawArc(rect,270,-180,false,paint);

        // The right column starts with a left bulge and keeps the opposite order, mirroring the
        // left column about the middle of the width.
        centerX = width * 68/100;
        currentY = height * 15/100;
        rect.set(centerX-gap,currentY-gap,centerX+gap,currentY+gap);
        canvas.drawArc(rect,270,-180,false,paint);

        currentY = height * 15/100 + gap*2;
        rect.set(centerX-gap,currentY-gap,centerX+gap,currentY+gap);
        canvas.drawArc(rect,270,180,false,paint);

        currentY = height * 15/100 + gap*4;
        rect.set(centerX-gap,currentY-gap,centerX+gap,currentY+gap);
        canvas.drawArc(rect,270,-180,false,paint);

        currentY = height * 15/100 + gap*6;
        rect.set(centerX-gap,currentY-gap,centerX+gap,currentY+gap);
        canvas.drawArc(rect,270,180,false,paint);
    }
}
