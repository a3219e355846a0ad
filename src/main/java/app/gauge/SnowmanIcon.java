/*
 * Draws a vertical line figure: a horizontal bar near the top with dot ends, a stem with a small
 * ring, then vertical segments alternating with left half-circles, down to a final dot at the
 * bottom. All coordinates are integer fractions of the width and height, fixed in the constructor.
 * onDraw reuses one Paint, Path and RectF. It switches the paint between STROKE for lines and
 * FILL_AND_STROKE for the dots.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class SnowmanIcon extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public final String colorName;
    public Path path;
    public int  width,  height, unit, radius, inset, centerX, topY, bottomY, middleY, centerYBottom, smallRadius, gap;
    public RectF bounds;

    public SnowmanIcon(Context context, String colorName, int width, int height) {
        super(context);
        this.colorName = colorName;
        // Geometry and drawing objects exist only when both sizes are nonzero. Example at 600x600:
        // unit 10, topY 50, inset 20, bottomY 100, radius 75, gap 27, smallRadius 50 and
        // centerYBottom 100+18=118.
        if((width != 0) && (height != 0)) {
            this.width = width;
            this.height = height;
            unit = width / 60;
            topY = height / 12;
            inset = 2 * unit;
            centerX = width / 2;
            bottomY = height / 6;
            radius = height / 8;
            middleY = height / 2;
            gap = height / 22;
            smallRadius = bottomY / 2;
            centerYBottom = bottomY + radius / 4;

            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);
        // The colour is reapplied on each draw from the "#" prefix and colorName.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        path.reset();
        path.moveTo(inset, topY);
        path.lineTo(width - inset, topY);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Dots at both bar ends and at centerYBottom are filled circles of radius unit.
        canvas.drawCircle(inset, topY, unit, paint);
        canvas.drawCircle(width - inset, topY, unit, paint);
        canvas.drawCircle(centerX, centerYBottom, unit, paint);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(centerX, topY);
        path.lineTo(centerX, bottomY);
        canvas.drawPath(path, paint);

        bounds.set(centerX - radius/4, centerYBottom - radius/4, centerX + radius/4, centerYBottom + radius/4);
        // A sweep of 360 closes a full ring of radius radius/4 (18 in the 600x600 example) around
        // the dot at centerYBottom.
        canvas.drawArc(bounds,90,360, false, paint);

        path.reset();
        path.moveTo(centerX, centerYBottom);
        // The stem continues down to middleY-radius, 225 in the example.
        path.lineTo(centerX, middleY - radius);
        canvas.drawPath(path, paint);

        bounds.set(centerX - smallRadius, middleY - gap - smallRadius, centerX + smallRadius, middleY - gap + smallRadius);
        // Arcs run clockwise from 90 degrees (the bottom) for 180 degrees, so each traces only the
        // left half of its circle. In the example this one centres on y=273.
        canvas.drawArc(bounds,90,180, false, paint);

        path.reset();
        path.moveTo(centerX, middleY - gap + smallRadius);
        path.lineTo(centerX, middleY + topY);
        canvas.drawPath(path, paint);

        bounds.set(centerX - smallRadius, middleY + bottomY - smallRadius, centerX + smallRadius, middleY + bottomY + smallRadius);
        canvas.drawArc(bounds,90,180, false, paint);

        path.reset();
        path.moveTo(centerX, middleY + bottomY + smallRadius);
        path.lineTo(centerX, middleY + bottomY + smallRadius + gap);
        canvas.drawPath(path, paint);


        // The integer expression 2*height/3 + height/5 + inset centres this last arc at
        // 400+120+20=540 in the example. That leaves the tail line below it running from 573 to
        // 580.
        bounds.set(centerX - smallRadius, (2 * height/3 + height/5 + inset) - smallRadius, centerX + smallRadius, (2 * height/3 + height/5 + inset) + smallRadius);
        canvas.drawArc(bounds,90,180, false, paint);

        path.reset();
        path.moveTo(centerX, height - gap);
        path.lineTo(centerX, height - inset);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(centerX, height - inset, unit, paint);



    }
}
