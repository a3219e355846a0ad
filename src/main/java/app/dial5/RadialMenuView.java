/*
 * Draws a ring of up to itemCount wedge slices, one for each entry of LauncherState.apps from
 * startIndex on. onDraw advances an angular offset by angleStep plus spacing for each slice and
 * calls drawSlice. drawSlice computes four corners on two radii, radius and labelRadius, and fills
 * or strokes that quadrilateral in colors[i]; when shadowed it also adds a dark band and the
 * entry's label. The vertex fields, angle, paint and path are scratch state rewritten on every
 * slice.
 */
package app.dial5;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.callback.TypefaceListener;
import app.model.ListEntry;
import app.util.LauncherState;
import layout.LayoutHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class RadialMenuView extends RelativeLayout implements TypefaceListener {
    /**
     * Both callbacks are left empty; labels are read from the ListEntry on each draw, and
     * textPaint is never given a typeface in this class.
     */
    @Override
    public final void applyTypeface(Typeface tf) {

    }
    @Override
    public final void reloadLabels() {

    }
    public int itemCount = 8;
    public boolean shadowed = false;
    /**
     * Angular gap between neighbouring slices, in the same units as angleStep and offset.
     */
    public float spacing = 2.5f;
    public float angleStep;
    public float offset;
    public String[] colors;
    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    public boolean filled;
    /**
     * Scratch corners of the slice being drawn: 0–3 outline the slice, and 0–7 the shadow band.
     */
    public float vertexX0, vertexY0;
    public float vertexX1, vertexY1;
    public float vertexX2, vertexY2;
    public float vertexX3, vertexY3;
    public float vertexX4, vertexY4;
    public float vertexX5, vertexY5;
    public float vertexX6, vertexY6;
    public float vertexX7, vertexY7;
    public boolean useStaticList;
    public int startIndex;
    public int centerX, centerY;
    public int unit;
    public float radius;
    public float labelRadius;
    public double angle;

    public RadialMenuView(Context context, int width, int height, float angleStep, String[] colors, boolean useStaticList) {
        super(context);
        this.angleStep = angleStep;
        offset = 0;
        this.colors = colors;
        filled = true;
        this.useStaticList = useStaticList;
        // Starting at 1 means apps.get(0) never gets a slice; slice i shows entry i + 1.
        startIndex = 1;
        unit = width / 60;

        centerX = width / 2;
        centerY = height / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // For width 1080 this gives unit 18, radius 540 - 18 = 522, and labelRadius 522 - 288 =
        // 234 as the inner edge of every slice.
        radius = centerX - unit;
        labelRadius = radius - 16 * unit;
    }

    public final void drawSlice(Canvas canvas, float offset, String color, ListEntry listEntry) {
        // Round joins and caps only show in the stroked style.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        util.LayoutHelper.applyCornerEffect(20, paint);
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            // unit is cast to float before dividing, so width 1080 gives a 3.6 px outline rather
            // than 3.
            paint.setStrokeWidth((float) (unit) / 5);
        }
        // A slice spans from angle2 at its start edge to angle2 - angleStep at its end; with
        // offset 0 and angleStep 40 the outer corners are at 90 and 50.
        float angle2 = (90 - offset);
        double baseAngle = LayoutHelper.toRadians(angle2, angle2, Math.PI, 180);
        angle = baseAngle;
        vertexX0 = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        vertexY0 = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        angle = LayoutHelper.toRadians(angle2-angleStep,angle2-angleStep, Math.PI, 180);
        vertexX1 = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        vertexY1 = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        // The inner corners are pulled in by 1 at each end, to 51 and 89 in that example, so the
        // inner edge is slightly narrower than the outer one.
        angle = LayoutHelper.toRadians(angle2-angleStep+1,angle2-angleStep+1, Math.PI, 180);
        vertexX2 = (float) ViewUtils2.shiftedCosine(angle, labelRadius,labelRadius, centerX, centerX);
        vertexY2 = (float) WaveMath.sinScaleOffsetRad(angle, labelRadius,labelRadius, centerY, centerY);
        angle = LayoutHelper.toRadians(angle2-1,angle2-1, Math.PI, 180);
        vertexX3 = (float) ViewUtils2.shiftedCosine(angle, labelRadius,labelRadius, centerX, centerX);
        vertexY3 = (float) WaveMath.sinScaleOffsetRad(angle, labelRadius,labelRadius, centerY, centerY);

        // Color.parseColor throws IllegalArgumentException for an entry in colors it cannot parse.
        paint.setColor(Color.parseColor(color));
        path.reset();
        path.moveTo(vertexX0, vertexY0);
        path.lineTo(vertexX1, vertexY1);
        path.lineTo(vertexX2, vertexY2);
        path.lineTo(vertexX3, vertexY3);
        path.close();
        canvas.drawPath(path, paint);

        if (shadowed) {
            // With unit 18, r1 = 468 and r2 = 414.
            float r1 = radius - unit * 3;
            float r2 = radius - unit * 6;
            // Corners 2–4 lie on the end edge at r2, r1 and r1; corners 5–7 lie on the start edge.
            // Corners 3 and 4 coincide, as do 5 and 6.
            angle = LayoutHelper.toRadians(angle2-angleStep,angle2-angleStep, Math.PI, 180);
            vertexX2 = (float) ViewUtils2.shiftedCosine(angle, r2,r2, centerX, centerX);
            vertexY2 = (float) WaveMath.sinScaleOffsetRad(angle, r2,r2, centerY, centerY);
            angle = LayoutHelper.toRadians(angle2-angleStep,angle2-angleStep, Math.PI, 180);
            vertexX3 = (float) ViewUtils2.shiftedCosine(angle, r1,  r1, centerX, centerX);
            vertexY3 = (float) WaveMath.sinScaleOffsetRad(angle, r1, r1, centerY, centerY);
            angle = LayoutHelper.toRadians(angle2-angleStep,angle2-angleStep, Math.PI, 180);
            vertexX4 = (float) ViewUtils2.shiftedCosine(angle, r1,  r1, centerX, centerX);
            vertexY4 = (float) WaveMath.sinScaleOffsetRad(angle, r1, r1, centerY, centerY);
            // the remaining vertices lie on the slice's starting edge
            angle = baseAngle;
            vertexX5 = (float) ViewUtils2.shiftedCosine(angle, r1,  r1, centerX, centerX);
            vertexY5 = (float) WaveMath.sinScaleOffsetRad(angle, r1, r1, centerY, centerY);
            angle = baseAngle;
            vertexX6 = (float) ViewUtils2.shiftedCosine(angle, r1,  r1, centerX, centerX);
            vertexY6 = (float) WaveMath.sinScaleOffsetRad(angle, r1, r1, centerY, centerY);
            angle = baseAngle;
            vertexX7 = (float) ViewUtils2.shiftedCosine(angle, r2,  r2, centerX, centerX);
            vertexY7 = (float) WaveMath.sinScaleOffsetRad(angle, r2, r2, centerY, centerY);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#26000000"));
            // The dips to r2 and back run along the slice edges and enclose no area, so the dark
            // fill covers the band between the outer edge and r1.
            path.reset();
            path.moveTo(vertexX0, vertexY0);
            path.lineTo(vertexX1, vertexY1);
            path.lineTo(vertexX2, vertexY2);
            path.lineTo(vertexX3, vertexY3);
            path.lineTo(vertexX4, vertexY4);
            path.lineTo(vertexX5, vertexY5);
            path.lineTo(vertexX6, vertexY6);
            path.lineTo(vertexX7, vertexY7);
            path.close();
            canvas.drawPath(path, paint);

            ViewHelper.setScaledTextSizeForText(unit, 3f,2,textPaint);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The label is drawn only when shadowed; it follows the chord from corner 5 to corner
            // 4 at r1, centred, and is shifted off the chord by 6/7 unit, about 15.4 px.
            path.reset();
            path.moveTo(vertexX5, vertexY5);
            path.lineTo(vertexX4, vertexY4);
            canvas.drawTextOnPath(listEntry.label, path, 0, -unit*6f/7, textPaint);

        }
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // itemsUsed indexes LauncherState.apps, starting at startIndex.
        int itemsUsed = startIndex;

        // colors needs at least itemCount entries, and they are used as colours. Slices past the
        // end of a shorter app list are not drawn.
        for (int i = 0; i < itemCount; i++) {
            // The break ends the loop instead of skipping a slice: with startIndex 1 and five
            // apps, slices 0 to 3 are drawn and the loop stops at i = 4.
            if (LauncherState.apps != null && itemsUsed >= LauncherState.apps.size()) break;
            if(useStaticList) {
                // Each slice's offset is i * (angleStep + spacing); with angleStep 40 and spacing
                // 2.5, slice 1 starts at 42.5 and slice 7 at 297.5.
                drawSlice(canvas, offset + angleStep * i + spacing * i, colors[i], LauncherState.apps.get(itemsUsed));
            }
            else if(LauncherState.apps != null) {
                drawSlice(canvas, offset + angleStep * i + spacing * i, colors[i], LauncherState.apps.get(itemsUsed));
            }
            // The index advances even when nothing is drawn, keeping slice i paired with
            // colors[i].
            itemsUsed++;
        }
    }
}
