/*
 * Draws one stroked circle centred in the view. The constructor works out the circle's centre and
 * radius and sets up a rounded, anti-aliased stroke paint, and onDraw only strokes that circle.
 * Nothing is set up when either size is zero.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.layout.LayoutHelper;
import app.callback.TypefaceListener;
import app.wallpaper.ViewUtils;

public final class ClockIcon extends RelativeLayout implements TypefaceListener {

    public Paint paint;
    public int centerX, centerY, radius;
    public ClockIcon(Context context, String colorName, int width, int height) {
        super(context);
        if((width != 0) && (height != 0)) {
            // Example at 600x600: unit is 10, the stroke is 20 and the radius is 300-20=280. Half
            // the stroke lies outside the circle, so the outer edge sits at 290, inside the 300
            // half-height.
            int unit = width / 60;
            radius = (height / 2) - (height / 30);
            centerX = width/2;
            centerY = height/2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            util.LayoutHelper.applyCornerEffect(5f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * unit);
            ViewUtils.setPaintColor("#", colorName, paint);
        }
    }

    /**
     * No-op: the view draws no text, so typeface and label changes need no action.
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
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
