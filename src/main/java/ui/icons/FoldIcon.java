/*
 * Draws a symmetric outline icon on its own canvas. A stroked open path runs from the top-left
 * corner down to a narrow bottom and back up to the top-right corner, and two filled four-sided
 * markers sit at the shoulders. Every coordinate is a fraction of the width or height worked out
 * in the constructor. onDraw reuses a single Path and resets it after each shape. The typeface
 * callbacks do nothing.
 */
package ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class FoldIcon extends RelativeLayout implements TypefaceListener {
    public int unit,tenth,sixth,third,halfWidth,width,height,thirdHeight,threeQuarterHeight,twoUnits,threeUnits;
    public String color;
    public Paint paint;
    public Path path;

    public FoldIcon(Context context, int width, int height, String color) {
        super(context);
        this.color = color;

        // When both sizes are zero the constructor returns here, before any measurement, Paint or
        // Path is set up.
        if (width == 0 && height == 0) return;
        this.width = width;
        this.height = height;

        // At 600 by 300 the unit is 10, so the half, third, sixth and tenth widths are 300, 200,
        // 100 and 60. The height marks are 100 and 225, and the two- and three-unit offsets are 20
        // and 30.
        unit = width / 60;
        halfWidth = width / 2;
        third = width / 3;
        sixth = width / 6;
        tenth = width / 10;
        thirdHeight = height / 3;
        threeQuarterHeight = (3 * height) / 4;
        twoUnits = 2 * unit;
        threeUnits = 3 * unit;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(color).toString()));
        paint.setStrokeWidth(unit / 3f);

        // Fold border
        path.moveTo(0, 0);
        path.lineTo(twoUnits, twoUnits);
        path.lineTo(tenth, twoUnits);
        path.lineTo(sixth, thirdHeight);
        path.lineTo(third, thirdHeight);
        path.lineTo(third + threeUnits, thirdHeight + threeUnits);
        path.lineTo(third + threeUnits, threeQuarterHeight);
        path.lineTo(halfWidth - threeUnits, height);
        path.lineTo(halfWidth + threeUnits, height);
        path.lineTo(width - (third + threeUnits), threeQuarterHeight);
        path.lineTo(width - (third + threeUnits), thirdHeight + threeUnits);
        path.lineTo(width - third, thirdHeight);
        path.lineTo(width - sixth, thirdHeight);
        path.lineTo(width - tenth, twoUnits);
        path.lineTo(width - twoUnits, twoUnits);
        path.lineTo(width, 0);
        canvas.drawPath(path, paint);

        // Clearing the outline here keeps it from being drawn again along with the filled markers.
        path.reset();

        // Left marker
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(color).toString()));
        paint.setStyle(Paint.Style.FILL);
        // At the example size this marker joins (200,100), (230,130), (200,130) and (170,100); the
        // right marker mirrors it about the centre line.
        path.moveTo(third, thirdHeight);
        path.lineTo(third + threeUnits, thirdHeight + threeUnits);
        path.lineTo(third, thirdHeight + threeUnits);
        path.lineTo(third - threeUnits, thirdHeight);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();

        // Right marker
        path.moveTo(width - third, thirdHeight);
        path.lineTo(width - (third + threeUnits), thirdHeight + threeUnits);
        path.lineTo(width - third, thirdHeight + threeUnits);
        path.lineTo(width - (third - threeUnits), thirdHeight);
        path.close();
        canvas.drawPath(path, paint);

        // Leaving the path empty is what lets the next onDraw start with a bare moveTo.
        path.reset();
    }

    @Override
    public void applyTypeface(Typeface tf) {
        //not needed for this view class
    }

    @Override
    public void reloadLabels() {
        //not needed for this view class
    }

}
