/*
 * Draws seven hexagons: one outlined in half-transparent white for the view's center and six
 * filled ones placed around it at 60-degree steps with placement radius ringRadius, each filled
 * from colors. onDraw works out each hexagon's size in labelY and passes it to drawHexagon.
 * drawHexagon places the hexagon's center from an angle and a placement radius, rebuilds the
 * shared path with six vertices and paints it with the shared paint. All sizes come from width:
 * unit is width/60, and ringRadius is a third of the width less half a unit.
 */
package app.dial5;

import app.callback.TypefaceListener;
import layout.LayoutHelper;
import paint.AngleMath;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class HexagonRingView extends RelativeLayout implements TypefaceListener {
    public final Paint paint;
    public final Path path;
    public final int centerX;
    public final int centerY;
    public final int unit;
    public float hexCenterX;
    public float hexCenterY;
    public final float radius;
    public final String[] colors;
    public final float ringRadius;
    public float labelY;
    public final boolean filled;

    public HexagonRingView(Context context, int width, int height, String[] colors) {
        super(context);
        this.colors = colors;
        this.filled = true;
        // Integer division: a width of 1080 gives unit 18, centerX 540 and ringRadius 360 - 9 =
        // 351, while any width under 60 gives unit 0.
        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = AngleMath.setStyleAndCreatePath(paint, Paint.Style.STROKE);
        radius = 30;
        ringRadius = width / 3.0f - unit / 2.0f;
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    /**
     * The unit parameter is the hexagon's size and shadows the field; the stroke width below reads
     * this.unit instead. The style is set on every call because one paint serves all hexagons.
     */
    public final void drawHexagon(Canvas canvas, double angleDegrees, String hex, int centerX, int centerY, float radius, float unit, boolean filled) {

        // Hexagon shape has 6 edges and each edge line is 60 degree apart from the others
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.unit / 3.0f);
        }


        double angleRadian = (angleDegrees) * Math.PI / 180;
        hexCenterX = (float) WaveMath.sinScaleOffsetRad(angleRadian, radius, radius, centerX, centerX);
        hexCenterY = (float) ViewUtils2.shiftedCosine(angleRadian, radius, radius, centerY, centerY);


        path.reset(); // start a new hexagon outline
        // Vertex 0 uses angle 0; the loop adds vertices at 60 through 300 degrees, and close()
        // then supplies the sixth edge back to this point.
        path.moveTo((float) WaveMath.sinScaleOffsetRad(0, unit, unit, hexCenterX, hexCenterX), (float) ViewUtils2.shiftedCosine(0, unit, unit, hexCenterY, hexCenterY));

        for (int i = 1; i < 6; i++) {
            double r = i * 60;
            angleRadian = LayoutHelper.toRadians(r, r, Math.PI, 180);
            path.lineTo((float) WaveMath.sinScaleOffsetRad(angleRadian, unit, unit, hexCenterX, hexCenterX), (float) ViewUtils2.shiftedCosine(angleRadian, unit, unit, hexCenterY, hexCenterY));
        }

        path.close();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // colour passed in must be a valid colour string.
        paint.setColor(Color.parseColor(hex));
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // labelY is the hexagon size handed to drawHexagon and is recomputed on every draw.
        labelY = unit / 2.0f + ringRadius / 2.0f;

        // Draw the Center Hexagon
        drawHexagon(canvas, (radius + 60), "#80FFFFFF", centerX, centerY, 0.0f, labelY, false);  // Center Hexagon outlined in half-transparent white
        // Ring hexagons are half a unit larger than the center one: with unit 18 and ringRadius
        // 351 the center gets 184.5 and each ring hexagon 193.5. Their angles are 30, 90 … 330
        // because the field radius is 30, and colors needs at least six entries.
        labelY = (unit + ringRadius / 2.0f);

        // Draw the outer Ring of Hexagons
        for (int i = 0; i < 6; i++) {
            // one hexagon every 60 degrees around the center
            drawHexagon(canvas, (radius + (i * 60)), colors[i], centerX, centerY, ringRadius, labelY, filled);
        }
    }
}
