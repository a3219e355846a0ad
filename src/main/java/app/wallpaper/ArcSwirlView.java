/*
 * Draws a fixed ornament on black: a stack of translucent oval outlines that shrink and move
 * toward the lower middle, with ten curved lines on top, mirrored about the vertical center line.
 * The constructor picks one palette row by index and falls back to row 0 for any index outside the
 * list. It derives every length from the given width as multiples of width / 30 and sets up two
 * paints. onDraw only reads those fields and reuses the shared bounds and path objects each time
 * it runs.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class ArcSwirlView extends ThemedLayout {
    /**
     * Despite its name, this paint is set to STROKE, so every oval in onDraw is an outline. Its
     * color is set again from the palette row before each oval.
     */
    public Paint fillPaint;
    /**
     * Active palette row. onDraw reads indices 0 to 5, so each row needs at least six entries, as
     * every row in getPossibleColorList has.
     */
    public String[] colors;

    public float width, centerX, centerY, halfWidth, third;
    /**
     * All of these come from unit = width / 30, so the drawing scales with width alone. With width
     * 300, unit is 10, twelveUnits is 120 and quarterUnit is 2.5.
     */
    public float unit, twoUnits, threeUnits, fourUnits, fiveUnits, sixUnits, nineUnits, tenUnits, elevenUnits,
            twelveUnits, halfUnit, quarterUnit;
    public Paint strokePaint;
    public RectF bounds;
    public Path path;

    public ArcSwirlView(Context context, int width, int height, int idx) {
        super(context);
        List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList != null && idx >= 0 && idx < possibleColorList.size()) {
            colors = possibleColorList.get(idx);
        } else {
            colors = possibleColorList.get(0);
        }
        this.width = width;
        halfWidth = this.width / 2f;
        centerY = height / 2f;
        centerX = halfWidth;
        third = this.width / 3f;
        unit = this.width / 30f;
        twoUnits = unit * 2f;
        threeUnits = unit * 3f;
        fourUnits = unit * 4f;
        fiveUnits = unit * 5f;
        sixUnits = unit * 6f;
        nineUnits = unit * 9f;
        tenUnits = unit * 10f;
        elevenUnits = unit * 11f;
        twelveUnits = unit * 12f;
        halfUnit = unit / 2f;
        quarterUnit = unit / 4f;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setDither(true);
        fillPaint.setStrokeWidth(2f);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setDither(true);
        // All ten polylines share this one color, taken once at construction from the row's first
        // entry.
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(2f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // A corner radius of 100 px rounds each polyline's joints into curves, so the lines in
        // onDraw sweep instead of bending sharply.
        strokePaint.setPathEffect(new CornerPathEffect(100f));
        path = new Path();
        bounds = new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Within each row the six strings differ only in their first two hex digits. Those digits
        // are the alpha byte in the #AARRGGBB form that Color.parseColor reads, so a row is one
        // RGB value at several opacities.
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[] { "#2601FDD7", "#3301FDD7", "#4D01FDD7", "#6601FDD7", "#4001FDD7", "#8001FDD7"});
        colors.add(new String[] {"#26FFCD02", "#33FFCD02","#4DFFCD02", "#66FFCD02","#40FFCD02", "#80FFCD02"});
        colors.add(new String[] {"#260BD318", "#330BD318","#4D0BD318", "#660BD318","#400BD318", "#800BD318"});
        colors.add(new String[] {"#2687CEFA", "#3387CEFA", "#4D87CEFA", "#6687CEFA", "#4087CEFA", "#8087CEFA"});
        colors.add(new String[] { "#26FF0000", "#33FF0000", "#4DFF0000", "#66FF0000", "#40FF0000", "#80FF0000"});
        colors.add(new String[] { "#26FF2D55", "#33FF2D55", "#4DFF2D55", "#66FF2D55", "#40FF2D55", "#80FF2D55"});
        colors.add(new String[] { "#26C86EDF", "#33C86EDF", "#4DC86EDF", "#66C86EDF", "#40C86EDF", "#80C86EDF"});
        colors.add(new String[] { "#26808000", "#33808000", "#4D808000", "#66808000", "#40808000", "#80808000"});
        colors.add(new String[] { "#26F0A30A", "#33F0A30A", "#4DF0A30A", "#66F0A30A", "#40F0A30A", "#80F0A30A"});
        colors.add(new String[] { "#26A04000", "#33A04000", "#4DA04000", "#66A04000", "#40A04000", "#80A04000"});
        colors.add(new String[] { "#26CCCCCC", "#33CCCCCC", "#4DCCCCCC", "#66CCCCCC", "#40CCCCCC", "#80CCCCCC"});
        colors.add(new String[] { "#2676608A", "#3376608A", "#4D76608A", "#6676608A", "#4076608A", "#8076608A"});
        colors.add(new String[] { "#2687794E", "#3387794E", "#4D87794E", "#6687794E", "#4087794E", "#8087794E"});
        colors.add(new String[] { "#26D80073", "#33D80073", "#4DD80073", "#66D80073", "#40D80073", "#80D80073"});
        colors.add(new String[] { "#266D8764", "#336D8764", "#4D6D8764", "#666D8764", "#406D8764", "#806D8764"});
        colors.add(new String[] { "#26825A2C", "#33825A2C", "#4D825A2C", "#66825A2C", "#40825A2C", "#80825A2C"});
        colors.add(new String[] { "#264d79ff", "#334d79ff", "#4D4d79ff", "#664d79ff", "#404d79ff", "#804d79ff"});
        colors.add(new String[] { "#26ff6600", "#33ff6600", "#4Dff6600", "#66ff6600", "#40ff6600", "#80ff6600"});
        colors.add(new String[] { "#266A00FF", "#336A00FF", "#4D6A00FF", "#666A00FF", "#406A00FF", "#806A00FF"});
        colors.add(new String[] { "#261BA1E2", "#331BA1E2", "#4D1BA1E2", "#661BA1E2", "#401BA1E2", "#801BA1E2"});
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        float t = 0f;
        // i steps by one unit below twelve units. With width 300 the loop runs 12 times (i = 0,
        // 10, ..., 110) while t rises by 0.05 to 0.55. The t < 100 bound decides the count only
        // when unit is 0 (width 0): i then never grows and the loop stops after about 2000 passes.
        for (float i = 0f; i < twelveUnits && t < 100f; i += unit, t += 0.05f) {
            // Because centerX equals halfWidth, left reduces to i and right to width - i, so each
            // oval loses one unit per side. The top moves down by (0.4 + t) * i and the bottom
            // moves up by (1 - t) * i. With width 300, height 600, i = 50 and t = 0.25 the box is
            // (50, 232.5, 250, 362.5), against (0, 200, 300, 400) at i = 0.
            bounds.set(halfWidth - (centerX - i), centerY - (third - ((0.4f + t) * i)), centerX - i + halfWidth,
                    centerY + ((third - ((1f - t) * i))));
            // The color depends on the band of i: index 0 below 2 units, then indices 1, 2 and 3
            // up to 9 units, index 5 from 9 to 10, index 4 from 10 to 11, and index 0 again for
            // the last unit. A full 0 to 360 sweep with useCenter false draws the whole ellipse
            // outline.
            if (i < twoUnits) {
                fillPaint.setColor(Color.parseColor(colors[0]));
                canvas.drawArc(bounds, 0f, 360f, false, fillPaint);
            }
            else if (i < fourUnits) {
                fillPaint.setColor(Color.parseColor(colors[1]));
                canvas.drawArc(bounds, 0f, 360f, false, fillPaint);
            }
            else if (i < sixUnits) {
                fillPaint.setColor(Color.parseColor(colors[2]));
                canvas.drawArc(bounds, 0f, 360f, false, fillPaint);
            }
            else if (i < nineUnits) {
                fillPaint.setColor(Color.parseColor(colors[3]));
                canvas.drawArc(bounds, 0f, 360f, false, fillPaint);
            }
            else if (i < tenUnits) {
                fillPaint.setColor(Color.parseColor(colors[5]));
                canvas.drawArc(bounds, 0f, 360f, false, fillPaint);
            }
            else if (i < elevenUnits) {
                fillPaint.setColor(Color.parseColor(colors[4]));
                canvas.drawArc(bounds, 0f, 360f, false, fillPaint);
            }
            else if (i < twelveUnits) {
                fillPaint.setColor(Color.parseColor(colors[0]));
                canvas.drawArc(bounds, 0f, 360f, false, fillPaint);
            }
        }
        // Each polyline starts with reset, so the shared path holds only its own contour; without
        // it each drawPath would draw all earlier lines again. The lines come in left and right
        // pairs mirrored about halfWidth.
        path.reset();
        path.moveTo(unit, centerY - unit);
        path.lineTo(halfWidth - nineUnits, centerY);
        path.lineTo(halfWidth - sixUnits, centerY + unit);
        path.lineTo(halfWidth - threeUnits, centerY + threeUnits);
        // Every polyline ends at y = centerY + third - twoUnits, within 1.5 units of halfWidth, so
        // all ten meet near one point below the center. With width 300 and height 600 that point
        // is at y = 380, with x between 135 and 165.
        path.lineTo(halfWidth - unit - halfUnit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(width - unit, centerY - unit);
        path.lineTo(halfWidth + nineUnits, centerY);
        path.lineTo(halfWidth + sixUnits, centerY + unit);
        path.lineTo(halfWidth + threeUnits, centerY + threeUnits);
        path.lineTo(halfWidth + unit + halfUnit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(fourUnits, centerY - sixUnits);
        path.lineTo(halfWidth - sixUnits, centerY - twoUnits);
        path.lineTo(halfWidth - twoUnits - halfUnit, centerY + twoUnits);
        path.lineTo(halfWidth - unit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(width - fourUnits, centerY - sixUnits);
        path.lineTo(halfWidth + sixUnits, centerY - twoUnits);
        path.lineTo(halfWidth + twoUnits + halfUnit, centerY + twoUnits);
        path.lineTo(halfWidth + unit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        // This pair starts near the top of the oval stack and bends at centerY - third / 2 +
        // threeUnits before reaching the shared end row.
        path.moveTo(halfWidth - fiveUnits, centerY - third + unit);
        path.lineTo(halfWidth - twoUnits, centerY - third / 2f + threeUnits);
        path.lineTo(halfWidth - halfUnit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(halfWidth + fiveUnits, centerY - third + unit);
        path.lineTo(halfWidth + twoUnits, centerY - third / 2f + threeUnits);
        path.lineTo(halfWidth + halfUnit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        // The last two pairs start below the center, at five units and at third - unit below it,
        // and form the bottom strokes of the fan.
        path.moveTo(threeUnits, centerY + fiveUnits);
        path.lineTo(halfWidth - threeUnits, centerY + threeUnits);
        path.lineTo(halfWidth - unit - quarterUnit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(width - threeUnits, centerY + fiveUnits);
        path.lineTo(halfWidth + threeUnits, centerY + threeUnits);
        path.lineTo(halfWidth + unit + quarterUnit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(halfWidth - fiveUnits, centerY + third - unit);
        path.lineTo(halfWidth - twoUnits, centerY + threeUnits + halfUnit);
        path.lineTo(halfWidth - halfUnit - quarterUnit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(halfWidth + fiveUnits, centerY + third - unit);
        path.lineTo(halfWidth + twoUnits, centerY + threeUnits + halfUnit);
        path.lineTo(halfWidth + halfUnit + quarterUnit, centerY + third - twoUnits);
        canvas.drawPath(path, strokePaint);
    }
}
