/*
 * Draws a marker overlay: four ring-sector outlines between innerRadius and outerRadius, then
 * eight thick chevrons inside the inner circle plus a stroked circle at the center. Sizes come
 * from a unit of width / 60 set once in the constructor, and each slot's angle is gap * i + offset
 * + spacing * i. One Paint and one Path are reused for every shape, so style, color and path
 * effect are set again before each draw. The TypefaceListener callbacks do nothing.
 */
package app.dial5;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

// Wheel marker overlay.
public final class WheelMarkerView extends RelativeLayout implements TypefaceListener {

    /**
     * Shared by both drawing loops; each shape resets path before adding points to it.
     */
    public Path path;
    public Paint paint;
    public float outerRadius, innerRadius;
    public int centerX, centerY, unit;
    /**
     * angle holds the current point's angle in radians; baseAngle is set to 179 in onDraw, and x1
     * to x4 are overwritten point by point.
     */
    public double angle, baseAngle;
    public float x1, x2, x3, x4;
    public CornerPathEffect cornerPathEffect;
    /**
     * gap is each slot's angular width in degrees and spacing the space after it; textColors needs
     * at least eight entries because the second loop reads indices 0 to 7.
     */
    public float gap, offset, spacing = 2.5F;
    /**
     * False after construction, so the sectors are outlined with a stroke of unit / 5 rather than
     * filled.
     */
    public boolean filled;
    public String[] textColors;

    public WheelMarkerView(Context context, int width, int height, float gap, String[] textColors) {
        super(context);

        this.gap = gap;
        this.offset = 0.0F;
        this.textColors = textColors;
        this.filled = false;

        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPathEffect = new CornerPathEffect(20.0F);
        path = new Path();
        // For a 1080-wide view, unit 18 gives outerRadius 522 and innerRadius 522 - 288 = 234.
        outerRadius = centerX - unit;
        innerRadius = outerRadius - unit * 16;
    }

    // Typeface changes are ignored by this view.
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    // No-op.
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the first four slots get a sector; the chevron loop below covers eight.
        for (int slot = 0; slot < 4; slot++) {
            float slotAngle = gap * (float) slot + offset + spacing * slot;
            String color = textColors[slot];

            if (filled) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth((float) unit / 5.0F);
            }

            ViewUtils.setPaintColor("#", color, paint);
            // The corner effect is applied only while the sector is drawn and cleared afterwards,
            // so the chevrons and the circle are drawn without corner rounding.
            paint.setPathEffect(cornerPathEffect);

            baseAngle = 179.0D;
            path.reset();

            // Points use 179 - slotAngle degrees, and each step subtracts another quarter of gap,
            // so the outer edge is a four-chord polyline from the slot start to start + gap rather
            // than a true arc.
            angle = (baseAngle - slotAngle) * 3.141592653589793D / 180.0D;
            x3 = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
            double y3 = GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
            path.moveTo(x3, (float) y3);

            angle = (baseAngle - slotAngle - (double) (gap / 4.0F)) * 3.141592653589793D / 180.0D;
            x4 = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
            y3 = GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
            path.lineTo(x4, (float) y3);

            angle = (baseAngle - slotAngle - (double) (gap / 2.0F)) * 3.141592653589793D / 180.0D;
            x4 = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
            y3 = GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
            path.lineTo(x4, (float) y3);

            angle = (baseAngle - slotAngle - (double) (gap * 3.0F / 4.0F)) * 3.141592653589793D / 180.0D;
            x4 = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
            y3 = GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
            path.lineTo(x4, (float) y3);

            angle = (baseAngle - slotAngle - (double) gap) * 3.141592653589793D / 180.0D;
            x4 = (float) AngleMath.sinScaled(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
            y3 = GeometryHelper.cosOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
            path.lineTo(x4, (float) y3);

            // The inner edge starts 1 degree inside the slot's end, bows out by unit / 2 at
            // mid-slot (integer math, 9 for unit 18), and ends 1 degree inside the start; close
            // then draws the straight side back to the first outer point.
            angle = (baseAngle - slotAngle - (double) gap + 1.0D) * 3.141592653589793D / 180.0D;
            x2 = (float) AngleMath.sinScaled(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
            y3 = GeometryHelper.cosOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
            path.lineTo(x2, (float) y3);

            angle = (baseAngle - slotAngle - (double) (gap / 2.0F)) * 3.141592653589793D / 180.0D;
            x2 = (float) AngleMath.sinScaled(angle, innerRadius + unit / 2, innerRadius + unit / 2, innerRadius + unit / 2, innerRadius + unit / 2, centerX, centerX, centerX, centerX);
            y3 = GeometryHelper.cosOffset(angle, innerRadius + unit / 2, innerRadius + unit / 2, innerRadius + unit / 2, innerRadius + unit / 2, centerY, centerY, centerY, centerY);
            path.lineTo(x2, (float) y3);

            angle = (baseAngle - slotAngle - 1.0D) * 3.141592653589793D / 180.0D;
            x1 = (float) AngleMath.sinScaled(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
            y3 = GeometryHelper.cosOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
            path.lineTo(x1, (float) y3);

            path.close();
            canvas.drawPath(path, this.paint);
            paint.setPathEffect(null);
        }

        for (int idx = 0; idx < 8; idx++) {
            float slotAngle = gap * (float) idx + offset + spacing * idx;
            String color = textColors[idx];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((float) (unit * 3));
            ViewUtils.setPaintColor("#", color, paint);
            path.reset();

            // The chevrons use 270 - slotAngle instead of 179 - slotAngle. Their path is left
            // open, so the 3-unit stroke draws a bent bar at innerRadius - 3 units. The bar spans
            // gap + 4 degrees and its middle is pushed out by unit / 2.
            slotAngle = 270.0F - slotAngle;
            angle = ViewStyler.degreesToRadians(slotAngle - gap - 2.0F, slotAngle - gap - 2.0F, slotAngle - gap - 2.0F, slotAngle - gap - 2.0F, 3.141592653589793D, 180.0D);
            x2 = (float) AngleMath.sinScaled(angle, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, centerX, centerX, centerX, centerX);
            double y4 = GeometryHelper.cosOffset(angle, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, centerY, centerY, centerY, centerY);
            path.moveTo(x2, (float) y4);

            angle = ViewStyler.degreesToRadians(slotAngle - gap / 2.0F, slotAngle - gap / 2.0F, slotAngle - gap / 2.0F, slotAngle - gap / 2.0F, 3.141592653589793D, 180.0D);
            x2 = (float) AngleMath.sinScaled(angle, innerRadius - unit * 3 + unit / 2, innerRadius - unit * 3 + unit / 2, innerRadius - unit * 3 + unit / 2, innerRadius - unit * 3 + unit / 2, centerX, centerX, centerX, centerX);
            y4 = GeometryHelper.cosOffset(angle, innerRadius - unit * 3 + unit / 2, innerRadius - unit * 3 + unit / 2, innerRadius - unit * 3 + unit / 2, innerRadius - unit * 3 + unit / 2, centerY, centerY, centerY, centerY);
            path.lineTo(x2, (float) y4);

            angle = ViewStyler.degreesToRadians(slotAngle + 2.0F, slotAngle + 2.0F, slotAngle + 2.0F, slotAngle + 2.0F, 3.141592653589793D, 180.0D);
            x1 = (float) AngleMath.sinScaled(angle, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, centerX, centerX, centerX, centerX);
            y4 = GeometryHelper.cosOffset(angle, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, centerY, centerY, centerY, centerY);
            path.lineTo(x1, (float) y4);

            canvas.drawPath(path, this.paint);
            // The circle is redrawn in every iteration with that slot's color, so the stroke for
            // textColors[7] ends up on top.
            canvas.drawCircle((float) centerX, (float) centerY, (float) (unit * 5), this.paint);
        }
    }
}
