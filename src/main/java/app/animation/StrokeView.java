/*
 * Strokes an outline shaped like an upside-down U: a bar across the top with sides that drop to
 * the bottom edge, in the colour built from hexColor, with corners rounded in proportion to
 * textSize.
 */
package app.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class StrokeView extends RelativeLayout {
    public Paint paint;
    public Path path;
    public String hexColor;
    public CornerPathEffect cornerEffect;

    public StrokeView(Context context, String hexColor, int textSize) {
        super(context);
        this.hexColor = hexColor;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // The corner rounding radius scales with the text size, so a text size of 40 gives a
        // radius of 4.
        cornerEffect = new CornerPathEffect(textSize / 10);
        paint.setPathEffect(cornerEffect);
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);

        int w = this.getWidth();
        int h = this.getHeight();
        int gap = w / 60;

        if (w == 0 || h == 0) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, paint);
        path.reset();
        paint.setPathEffect(cornerEffect);


        // The stroke is three gaps wide; for w = 600 that is 30, with the top bar at y = 20 and
        // the sides at x = 20 and 580.
        paint.setStrokeWidth(gap * 3);

        // Both halves start at the top centre and run outward, so the rounded corners fall at the
        // two top corners.
        path.moveTo(w / 2, gap * 2);
        path.lineTo(w - (gap * 2), gap * 2);
        path.lineTo(w - (gap * 2), h);

        path.moveTo(w / 2, gap * 2);
        path.lineTo(gap * 2, gap * 2);
        path.lineTo(gap * 2, h);
        c.drawPath(path, paint);
        // The round cap is set after drawing, so it takes effect only from the next draw.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

}
