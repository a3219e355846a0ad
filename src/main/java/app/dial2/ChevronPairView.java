/*
 * Draws two mirrored, chamfered frames in the top-left and top-right corners of a square whose
 * side is the given diameter. The constructor derives every length from a grid unit of size/60.
 * onDraw strokes both outlines in the full color, then fills each corner area with a translucent
 * tint of the same color. With diameter 300 the grid unit is 5 and size/3 is 100, the numbers used
 * in the examples below.
 */
package app.dial2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ChevronPairView extends RelativeLayout implements TypefaceListener {
    public String colorName;
    public float size;
    public float gridUnit;
    public float unit3;
    public float unit5;
    public float unit6;
    public float strokeWidth;
    /**
     * This is 1.5 grid units, the inset of each frame's long edges from the view's top and side
     * edges.
     */
    public float halfUnit3;
    public float third;
    public Paint paint;
    public Path path;

    public  ChevronPairView(Context context, String colorName, int diameter, int height) {
        super(context);

        // When both values are 0 the constructor returns before any geometry, Paint or Path is
        // set, so those fields keep their defaults.
        if(diameter==0&&height==0){
            return;
        }

        this.colorName=colorName;
        size=1.0f*diameter;
        gridUnit=size/60;
        unit3=3*gridUnit;
        unit5=5*gridUnit;
        unit6=6*gridUnit;
        // A fifth of a grid unit gives a stroke of 1 pixel at diameter 300.
        strokeWidth=gridUnit/5;
        halfUnit3 =unit3/2;
        third=(size/3)*1.0f;
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        path=new Path();
    }

    /**
     * onDraw draws no text, so neither typeface nor label callbacks change anything.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke setup is applied at the start of every draw because the fill passes below
        // change the style and color of the same Paint.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setStyle(Paint.Style.STROKE);

        // outlines of the two top corner frames
        path.reset();
        // At diameter 300 the left outline runs from (100,0) to (95,7.5), along to (30,7.5), cuts
        // the corner through (25,15), (15,15), (15,25) and (7.5,30), then runs down to (7.5,95)
        // and out to (0,100).
        path.moveTo(third,0);
        path.lineTo(third-gridUnit, halfUnit3);
        path.lineTo(unit6, halfUnit3);
        path.lineTo(unit5, unit3);
        path.lineTo(unit3, unit3);
        path.lineTo(unit3, unit5);
        path.lineTo(halfUnit3, unit6);
        path.lineTo(halfUnit3, third-gridUnit);
        path.lineTo(0, third);

        // Each x becomes size - x to mirror the left outline, and the moveTo starts a separate
        // contour so the two outlines are not joined.
        path.moveTo(size-third,0);
        path.lineTo(size-third+gridUnit, halfUnit3);
        path.lineTo(size-unit6, halfUnit3);
        path.lineTo(size-unit5, unit3);
        path.lineTo(size-unit3, unit3);
        path.lineTo(size-unit3, unit5);
        path.lineTo(size-halfUnit3, unit6);
        path.lineTo(size-halfUnit3, third-gridUnit);
        path.lineTo(size, third);

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);

        // translucent fill of the corner areas
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorName, paint);
        // The fill pass replays the left outline and closes it through the view corner (0,0), so
        // the tinted area lies between the frame and the top-left corner.
        path.reset();
        path.moveTo(third,0);
        path.lineTo(third-gridUnit, halfUnit3);
        path.lineTo(unit6, halfUnit3);
        path.lineTo(unit5, unit3);
        path.lineTo(unit3, unit3);
        path.lineTo(unit3, unit5);
        path.lineTo(halfUnit3, unit6);
        path.lineTo(halfUnit3, third-gridUnit);
        path.lineTo(0, third);
        path.lineTo(0, 0);
        path.lineTo(third, 0);

        canvas.drawPath(path, paint);

        // Right area, closed through (size, 0). It is drawn from a reset path.
        path.reset();
        path.moveTo(size-third,0);
        path.lineTo(size-third+gridUnit, halfUnit3);
        path.lineTo(size-unit6, halfUnit3);
        path.lineTo(size-unit5, unit3);
        path.lineTo(size-unit3, unit3);
        path.lineTo(size-unit3, unit5);
        path.lineTo(size-halfUnit3, unit6);
        path.lineTo(size-halfUnit3, third-gridUnit);
        path.lineTo(size, third);
        path.lineTo(size, 0);
        path.lineTo(size-third, 0);

        canvas.drawPath(path, paint);

        // Leaves the Paint in the same stroke setup that the start of onDraw applies.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setStyle(Paint.Style.STROKE);
    }

}
