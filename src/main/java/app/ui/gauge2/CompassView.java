/*
 * Draws three filled triangular pointers around the view's center, in a color from a hex string,
 * and can rotate the whole view endlessly about a given pivot. The constructor derives every size
 * from the canvas width, builds the rotation and, unless read-only, attaches a
 * CompassTouchListener that reads and writes this view's touch fields. onStateChanged later starts
 * or clears the rotation, and onDraw recomputes all nine vertices on each pass.
 */
package app.ui.gauge2;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.WaveMath;

// Three triangular pointers, optionally spinning around a pivot
public final class CompassView extends RelativeLayout implements TypefaceListener, StateListener {

    // Canvas fields
    public int unit, centerX, centerY;
    public int radiusInner, radiusOuter;
    public Paint paint;
    public Path path;
    /**
     * Angles are in radians; they and the point fields are rewritten on every onDraw, so values
     * set from outside do not last.
     */
    public double angle1, angle2, angle3;
    public float pointAX, pointAY, pointBX, pointBY, pointCX, pointCY;
    public double angle4, angle5, angle6;
    public float pointDX, pointDY, pointEX, pointEY, pointFX, pointFY;
    public double angle7, angle8, angle9;
    public float pointGX, pointGY, pointHX, pointHY, pointIX, pointIY;

    public Context context;
    public RotateAnimation rotation;

    // Touch state
    public float touchX;
    public float touchY;
    public boolean held, cancelled;

    public boolean spinning;
    public boolean readOnly;
    public String colorHex = "";

    public CompassView(Context ctx, int canvasW, int canvasH, String colorHex, boolean readOnly, boolean spinning, float px, float py) {
        super(ctx);
        this.context = ctx;
        this.readOnly = readOnly;

        this.spinning = spinning;
        // The pivot px, py is in this view's pixels; at 30000 ms per turn, with a linear
        // interpolator and infinite repeats, the pointers sweep at a steady 12 degrees per second.
        rotation = new RotateAnimation(0.0f, 360.0f, px, py);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(30000L);
        // The animation is set up before the zero-size check, so a view created with a 0 by 0
        // canvas still honors the spinning flag.
        if (this.spinning) {
            if (rotation != null) {
                startAnimation(rotation);
            }
        } else {
            clearAnimation();
        }

        // Only when both sizes are zero does this return early, leaving sizes, paint, path and the
        // touch listener unset.
        if (canvasW == 0 && canvasH == 0) {
            return;
        }

        // Integer division: a 300 px wide canvas gives unit 10, outer radius 60 and inner radius
        // 50, so each pointer tip reaches 10 px past its base.
        unit = canvasW / 30;
        this.colorHex = colorHex;
        centerX = canvasW / 2;
        centerY = canvasH / 2;
        radiusOuter = unit * 6;
        radiusInner = unit * 5;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (!readOnly) {
            setOnTouchListener(new CompassTouchListener(this, context, canvasW, canvasH));
        }
    }

    @Override
    public void reloadLabels() {}

    @Override
    public void applyTypeface(Typeface tf) {}

    @Override
    public void onStateChanged(boolean spinning) {
        this.spinning = spinning;
        if (spinning) {
            if (rotation != null) {
                startAnimation(rotation);
            }
        } else {
            clearAnimation();
        }
        // invalidate requests a redraw so the view reflects the new state.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE the stroke of unit/4, which is 2.5 px at unit 10, adds half its
        // width around each triangle's edge.
        paint.setStrokeWidth(unit / 4.0f);

        // First pointer: tip at -20° on the outer radius, base at -7° and -30° on the inner radius
        angle1 = -0.3490658503988659;
        // Each vertex comes from its angle, a radius and the center through the helper pair. The
        // tip uses the outer radius and both base points use the inner one, and the base sits 13
        // degrees to one side of the tip and 10 to the other, so the triangle leans.
        pointAX = (float) ViewUtils2.shiftedCosine(angle1, radiusOuter, radiusOuter, centerX, centerX);
        pointAY = (float) WaveMath.sinScaleOffsetRad(angle1, radiusOuter, radiusOuter, centerY, centerY);
        angle2 = -0.12217304763960307;
        pointBX = (float) ViewUtils2.shiftedCosine(angle2, radiusInner, radiusInner, centerX, centerX);
        pointBY = (float) WaveMath.sinScaleOffsetRad(angle2, radiusInner, radiusInner, centerY, centerY);
        angle3 = -0.5235987755982988;
        pointCX = (float) ViewUtils2.shiftedCosine(angle3, radiusInner, radiusInner, centerX, centerX);
        pointCY = (float) WaveMath.sinScaleOffsetRad(angle3, radiusInner, radiusInner, centerY, centerY);
        // reset clears the previous outline so each drawPath fills only its own triangle; the path
        // runs base, tip, other base and back to the first base.
        path.reset();
        path.moveTo(pointBX, pointBY);
        path.lineTo(pointAX, pointAY);
        path.lineTo(pointCX, pointCY);
        path.lineTo(pointBX, pointBY);
        canvas.drawPath(path, paint);

        // Second pointer: tip at -130°, base at -117° and -140°
        angle4 = -2.2689280275926285;
        pointDX = (float) ViewUtils2.shiftedCosine(angle4, radiusOuter, radiusOuter, centerX, centerX);
        pointDY = (float) WaveMath.sinScaleOffsetRad(angle4, radiusOuter, radiusOuter, centerY, centerY);
        angle5 = -2.0420352248333655;
        pointEX = (float) ViewUtils2.shiftedCosine(angle5, radiusInner, radiusInner, centerX, centerX);
        pointEY = (float) WaveMath.sinScaleOffsetRad(angle5, radiusInner, radiusInner, centerY, centerY);
        angle6 = -2.443460952792061;
        pointFX = (float) ViewUtils2.shiftedCosine(angle6, radiusInner, radiusInner, centerX, centerX);
        pointFY = (float) WaveMath.sinScaleOffsetRad(angle6, radiusInner, radiusInner, centerY, centerY);
        // The same 13 and 10 degree split around the tip as the first pointer.
        path.reset();
        path.moveTo(pointEX, pointEY);
        path.lineTo(pointDX, pointDY);
        path.lineTo(pointFX, pointFY);
        path.lineTo(pointEX, pointEY);
        canvas.drawPath(path, paint);

        // Third pointer: tip at -260°, base at -247° and -270°
        angle7 = -4.537856055185257;
        pointGX = (float) ViewUtils2.shiftedCosine(angle7, radiusOuter, radiusOuter, centerX, centerX);
        pointGY = (float) WaveMath.sinScaleOffsetRad(angle7, radiusOuter, radiusOuter, centerY, centerY);
        angle8 = -4.310963252425994;
        pointHX = (float) ViewUtils2.shiftedCosine(angle8, radiusInner, radiusInner, centerX, centerX);
        pointHY = (float) WaveMath.sinScaleOffsetRad(angle8, radiusInner, radiusInner, centerY, centerY);
        angle9 = -4.71238898038469;
        pointIX = (float) ViewUtils2.shiftedCosine(angle9, radiusInner, radiusInner, centerX, centerX);
        pointIY = (float) WaveMath.sinScaleOffsetRad(angle9, radiusInner, radiusInner, centerY, centerY);
        path.reset();
        path.moveTo(pointHX, pointHY);
        path.lineTo(pointGX, pointGY);
        path.lineTo(pointIX, pointIY);
        path.lineTo(pointHX, pointHY);
        canvas.drawPath(path, paint);
    }
}
