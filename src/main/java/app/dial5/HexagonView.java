/*
 * Draws five two-tone shapes placed at 60-degree steps around a centre, skipping the sixth slot.
 * Each shape's corners are six 60-degree steps of radius around its own anchor point. The corners
 * are split into two closed paths, filled first with the slot's secondary colour and then its
 * primary colour. Its TypefaceListener callbacks do nothing.
 */
package app.dial5;

import util.LayoutHelper;
import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class HexagonView extends RelativeLayout implements TypefaceListener {
    public final String[] primaryColors;
    public final String[] secondaryColors;

    public final boolean filled;
    public final int unit;
    public final int centerX, centerY;
    public float radius;
    public final float outerRadius;
    public final float startAngle;
    public float vertexX, vertexY;

    public final Paint paint;
    public final Path path;

    public HexagonView(Context context, int unit, int padding, String[] primaryColors, String[] secondaryColors) {
        super(context);

        this.primaryColors = primaryColors;
        this.secondaryColors = secondaryColors;
        this.filled = true;

        // With unit 600 this gives a unit field of 10, centerX 300 and outerRadius 600 / 3 - 5 =
        // 195, so onDraw's radius is 195 / 2 + 10 = 107.5.
        this.unit = unit / 60;
        this.centerX = unit / 2;
        this.centerY = padding / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = AngleMath.setStyleAndCreatePath(paint, Paint.Style.STROKE);

        startAngle = 30;
        outerRadius = (unit / 3f) - (this.unit /2f);
    }

    @Override
    public final void applyTypeface(Typeface fontRegular) {
        // no op
    }

    @Override
    public final void reloadLabels() {
        // no op
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on every draw from the fixed outerRadius and unit.
        radius = (outerRadius / 2) + unit;

        // i runs over 0 to 5 and skips 4, the 270-degree slot. Index 5 is still read, so both
        // colour arrays need six entries.
        for (int i = 0; i < 6; i++) {
            if (i == 4) {
                continue;
            }

            // The five drawn slots are at 30, 90, 150, 210 and 330 degrees.
            double angle = startAngle + i * 60;

            String primaryColor = primaryColors[i];
            String secondaryColor = secondaryColors[i];

            if (filled) {
                this.paint.setStyle(Paint.Style.FILL);
            }
            else {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(unit / 3f);
            }

            double angleRad = layout.LayoutHelper.toRadians(angle, angle, Math.PI, 180.0);

            // The anchor point lies outerRadius from the view centre at the slot's angle. The
            // shape's corners are then taken around this anchor, not around the centre.
            vertexX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
            vertexY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

            path.reset();

            // Corner step 0 at the shape radius. Both paths start from this corner.
            path.moveTo((float) GeometryHelper.sinOffset(0, radius, radius, radius, vertexX, vertexX, vertexX),
                    (float) WaveMath.cosScaleOffset(0, radius, radius, radius, vertexY, vertexY, vertexY));

            // j = 1 and 2 add the 60- and 120-degree steps, so this path is the three-corner piece
            // at steps 0, 60 and 120.
            for (int j = 1; j < 3; j++) {
                double angleStepRad = AngleMath.toRadians(60 * j, 60 * j, 60 * j, Math.PI, 180.0);
                path.lineTo((float) GeometryHelper.sinOffset(angleStepRad, radius, radius, radius, vertexX, vertexX, vertexX),
                        (float) WaveMath.cosScaleOffset(angleStepRad, radius, radius, radius, vertexY, vertexY, vertexY));
            }

            path.close();

            // The secondary piece is drawn first. The primary piece shares only the edge from step
            // 0 to step 120, so the order matters only along that edge.
            this.paint.setColor(Color.parseColor(secondaryColor));
            canvas.drawPath(path, this.paint);

            path.reset();

            path.moveTo((float) GeometryHelper.sinOffset(0, radius, radius, radius, vertexX, vertexX, vertexX),
                    (float) WaveMath.cosScaleOffset(0, radius, radius, radius, vertexY, vertexY, vertexY));

            // k = 2 to 5 add the steps from 120 to 300. Together with step 0 they cover the
            // remaining corners, so the two pieces share the 0-to-120 edge and use all six steps
            // between them.
            for (int k = 2; k < 6; k++) {
                double angleStepRad = AngleMath.toRadians(60 * k, 60 * k, 60 * k, Math.PI, 180.0);
                path.lineTo((float) GeometryHelper.sinOffset(angleStepRad, radius, radius, radius, vertexX, vertexX, vertexX),
                        (float) WaveMath.cosScaleOffset(angleStepRad, radius, radius, radius, vertexY, vertexY, vertexY));
            }

            path.close();

            this.paint.setColor(Color.parseColor(primaryColor));
            canvas.drawPath(path, this.paint);
        }
    }
}
