/*
 * Draws a filled six-sided shape with points at top and bottom center and vertical sides, its
 * corners rounded by a CornerPathEffect of five units. The path is built once in the constructor
 * from the given size, and onDraw only fills it, so the shape keeps the constructor's dimensions.
 */
package app.badge;

import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public final class RibbonView extends RelativeLayout {
    public int unit;
    public Paint paint;
    public Path path;

    public RibbonView(Context context, int width, int height, String color) {
        super(context);
        this.unit = width/60;
        int centerX = width/2;
        int centerY = height/2;
        int pad = height/4;
        Paint BOX_STROKE = new Paint();
        BOX_STROKE.setStrokeWidth(3.0f);
        AngleMath.withStyle(BOX_STROKE, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path BOX_PATH = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(color).toString()));
        // The corner radius is five units, where unit is a sixtieth of the width, giving 50 for
        // width 600.
        paint.setPathEffect(new CornerPathEffect((float) (this.unit * 5)));
        int offset = (width/5);
        // For a 600 square, unit is 10 and diff is 30 + 120 = 150, which gives the points
        // (300,10), (560,150), (560,450), (300,590), (40,450) and (40,150).
        int diff = this.unit * 3 + offset;
        // Elongated hexagon: top point, right side, bottom point, left side
        this.path = new Path();
        path.moveTo((float) centerX, (float) this.unit);
        path.lineTo((float) (width - (this.unit * 4)), (float) diff);
        path.lineTo((float) (width - (this.unit * 4)), (float) (height - diff));
        path.lineTo((float) centerX, (float) (height - this.unit));
        path.lineTo((float) (this.unit * 4), (float) (height - diff));
        path.lineTo((float) (this.unit * 4), (float) diff);
        path.lineTo((float) centerX, (float) this.unit);
        path.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
