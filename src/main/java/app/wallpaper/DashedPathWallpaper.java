/*
 * Draws a fixed wallpaper of twelve radial strokes on black, built once in the constructor from
 * the view size and a palette index. The constructor derives stroke widths and a radius from the
 * width, walks twelve angles 30 degrees apart, sorts each stroke into one of six Path fields and
 * then measures three of them. The setPhase methods turn those measured lengths into
 * dash-plus-corner path effects on the six stroke paints. onDraw fills black and hands the canvas
 * to setWallPaper20, which draws each path with its own paint. Paths, paints and lengths are
 * shared fields, so the constructor must finish before any phase or draw call.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;

import java.util.LinkedList;
import java.util.List;

public final class DashedPathWallpaper extends ThemedLayout {
    /**
     * Chosen palette entry; every entry in getPossibleColorList has exactly one string, so only
     * colors[0] is read.
     */
    public String[] colors;
    public Paint primaryPaint;
    public Paint secondaryPaint;
    public Paint tertiaryPaint;
    public Paint quaternaryPaint;
    public Paint quinaryPaint;
    public Paint senaryPaint;
    public Paint septenaryPaint;

    public Path spokePath1;
    public Path spokePath2;
    public Path arcPath;
    public Path crossPath;
    public Path innerPath;
    public Path outerPath;

    /**
     * PathMeasure reports the length of its current contour only, so this is the length of the
     * first segment added to spokePath1, not both of its strokes; arcLength and crossLength are
     * measured the same way.
     */
    public float spokeLength;
    public float arcLength;
    public float crossLength;

    public DashedPathWallpaper(Context context, int width, int height, int colorIndex) {
        super(context);

        // An index below zero or past the end of the list falls back to the first palette, so an
        // out-of-range value still yields a colour.
        List<String[]> possibleColorList = getPossibleColorList();
        this.colors = (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size())
            ? possibleColorList.get(0)
            : possibleColorList.get(colorIndex);

        int strokeWidth;
        int pathWidth;
        // Every size is integer-derived from the width: for width 1080, strokeWidth is 30,
        // pathWidth is 60 and the primary stroke is (30*5)/2 = 75.
        strokeWidth = width / 35;
        pathWidth = strokeWidth * (2);
        int centerX = width / 2;
        int centerY = height / 2;
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tertiaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.quaternaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        quinaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        senaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.septenaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        spokePath1 = new Path();
        spokePath2 = new Path();
        arcPath = new Path();
        crossPath = new Path();
        innerPath = new Path();
        outerPath = new Path();

        // The seven paints share colors[0] and differ only in stroke width until a setPhase method
        // gives one its own path effect.
        configurePaint(primaryPaint, (strokeWidth * (5)) / (2), colors[0]);
        configurePaint(this.secondaryPaint, pathWidth, colors[0]);
        configurePaint(tertiaryPaint, pathWidth, colors[0]);
        configurePaint(this.quaternaryPaint, pathWidth, colors[0]);
        configurePaint(quinaryPaint, pathWidth, colors[0]);
        configurePaint(senaryPaint, pathWidth, colors[0]);
        configurePaint(this.septenaryPaint, pathWidth, colors[0]);

        // Keeps one and a half strokes inside the half-width: width 1080 gives 540 - 45 = 495, so
        // the farthest stroke start is at x 1035, and a 60-pixel round cap still ends before 1080.
        int radius = (centerX - ((strokeWidth * (3)) / (2)));

        // Twelve spokes, 30 degrees apart, from the outer circle towards an inner one
        float angle = 0f; {
            // The angle is (i - 1) * 30 degrees, so i = 1 points along +x and, because canvas y
            // grows downward, i = 4 (90 degrees) points straight down; the branches below put each
            // of the twelve indices into exactly one path.
            for (int i = 1; i <= 12; i++) {
                float x1 = (float) (centerX + radius * Math.cos(Math.toRadians(angle)));
                float y1 = (float) (centerY + radius * Math.sin(Math.toRadians(angle)));
                // The inner end uses a third of the radius, 165 for radius 495; both helper calls
                // receive the angle, that radius and the centre coordinate.
                int shorterRadius = radius / 3;
                float x2 = (float) ViewUtils2.shiftedCosineOfDegrees(angle, shorterRadius, shorterRadius, centerX, centerX);
                float y2 = (float) WaveMath.sinScaleOffset(angle, shorterRadius, shorterRadius, centerY, centerY);

                // Indices 1 and 7 (0 and 180 degrees) form one opposite pair; each moveTo starts a
                // new contour, so a path holds separate segments rather than one joined line.
                if (i == 1 || i == 7) {
                    spokePath1.moveTo(x1, y1);
                    spokePath1.lineTo(x2, y2);
                }
                if (i == 2 || i == 8) {
                    spokePath2.moveTo(x1, y1);
                    spokePath2.lineTo(x2, y2);
                }
                // Indices 9 and 11 (240 and 300 degrees) start a quarter radius higher than their
                // circle point; with radius 495 the start moves up 123 pixels by integer division.
                if (i == 9 || i == 11) {
                    arcPath.moveTo(x1, y1 - (radius / 4));
                    arcPath.lineTo(x2, y2);
                }
                // The 90 and 270 degree strokes share crossPath, their starts pushed half a radius
                // further out: down for 90 here, up for 270 in the next branch.
                if (i == 4) {
                    crossPath.moveTo(x1, y1 + (radius / 2));
                    crossPath.lineTo(x2, y2);
                }
                if (i == 10) {
                    crossPath.moveTo(x1, y1 - (radius / 2));
                    crossPath.lineTo(x2, y2);
                }
                // Indices 3 and 5 (60 and 120 degrees) start a quarter radius lower, mirroring the
                // arcPath pair that sits above the centre.
                if (i == 5 || i == 3) {
                    innerPath.moveTo(x1, y1 + (radius / 4));
                    innerPath.lineTo(x2, y2);
                }
                if (i == 6 || i == 12) {
                    outerPath.moveTo(x1, y1);
                    outerPath.lineTo(x2, y2);
                }

                // Incremented after use, so the first stroke is at 0 degrees and the twelfth at
                // 330.
                angle += 30f;
            }
        }

        spokeLength = (new PathMeasure(spokePath1, false)).getLength();
        arcLength = (new PathMeasure(arcPath, false)).getLength();
        crossLength = (new PathMeasure(crossPath, false)).getLength();
    }

    /**
     * The pattern is a 1-pixel dash followed by a gap of length dash, repeating every dash + 1
     * pixels; the phase is pathLength * phaseAdjustment clamped at zero, e.g. 330 * 0.5 = 165, and
     * any negative adjustment gives phase 0.
     */
    public static PathEffect createDashEffect(float dash, float pathLength, float phaseAdjustment) {
        float[] intervals = {1f, dash};
        float phase = Math.max(pathLength * phaseAdjustment, 0f);
        return new DashPathEffect(intervals, phase);
    }

    /**
     * Each setPhase method composes its dash with a CornerPathEffect; ComposePathEffect applies
     * the inner corner effect first and then dashes the result. This one uses corner radius 0 for
     * spokePath1's paint, while the other five use 30.
     */
    private void setPhase_20_1(float phaseAdjustment) {
        float dashLength = spokeLength;
        PathEffect dashEffect = createDashEffect(dashLength, spokeLength, phaseAdjustment);
        CornerPathEffect cornerEffect = new CornerPathEffect(0f);
        ComposePathEffect compositeEffect = new ComposePathEffect(dashEffect, cornerEffect);
        secondaryPaint.setPathEffect(compositeEffect);
    }

    private void setPhase_20_2(float phaseAdjustment) {
        float dashLength = spokeLength;
        PathEffect dashEffect = createDashEffect(dashLength, spokeLength, phaseAdjustment);
        CornerPathEffect cornerEffect = new CornerPathEffect(30f);
        ComposePathEffect compositeEffect = new ComposePathEffect(dashEffect, cornerEffect);
        tertiaryPaint.setPathEffect(compositeEffect);
    }

    private void setPhase_20_3(float phaseAdjustment) {
        float dashLength = arcLength;
        PathEffect dashEffect = createDashEffect(dashLength, arcLength, phaseAdjustment);
        CornerPathEffect cornerEffect = new CornerPathEffect(30f);
        ComposePathEffect compositeEffect = new ComposePathEffect(dashEffect, cornerEffect);
        quaternaryPaint.setPathEffect(compositeEffect);
    }

    private void setPhase_20_4(float phaseAdjustment) {
        float dashLength = crossLength;
        PathEffect dashEffect = createDashEffect(dashLength, crossLength, phaseAdjustment);
        CornerPathEffect cornerEffect = new CornerPathEffect(30f);
        ComposePathEffect compositeEffect = new ComposePathEffect(dashEffect, cornerEffect);
        this.quinaryPaint.setPathEffect(compositeEffect);
    }

    /**
     * Sets the effect for the paint that draws innerPath, taking its dash and phase from
     * arcLength.
     */
    private void setPhase_20_5(float phaseAdjustment) {
        float dashLength = arcLength;
        PathEffect dashEffect = createDashEffect(dashLength, arcLength, phaseAdjustment);
        CornerPathEffect cornerEffect = new CornerPathEffect(30f);
        ComposePathEffect compositeEffect = new ComposePathEffect(dashEffect, cornerEffect);
        this.senaryPaint.setPathEffect(compositeEffect);
    }

    /**
     * Sets the effect for the paint that draws outerPath, using spokeLength.
     */
    private void setPhase_20_6(float phaseAdjustment) {
        float dashLength = spokeLength;
        PathEffect dashEffect = createDashEffect(dashLength, spokeLength, phaseAdjustment);
        CornerPathEffect cornerEffect = new CornerPathEffect(30f);
        ComposePathEffect compositeEffect = new ComposePathEffect(dashEffect, cornerEffect);
        septenaryPaint.setPathEffect(compositeEffect);
    }

    /**
     * Later calls paint over earlier ones wherever strokes overlap, so this order decides which
     * colour layer is on top.
     */
    private void setWallPaper20(Canvas canvas) {
        canvas.drawPath(spokePath1, secondaryPaint);
        canvas.drawPath(spokePath2, tertiaryPaint);
        canvas.drawPath(arcPath, quaternaryPaint);
        canvas.drawPath(crossPath, quinaryPaint);
        canvas.drawPath(innerPath, senaryPaint);
        canvas.drawPath(outerPath, septenaryPaint);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so palette
     * entries must be valid #RRGGBB or #AARRGGBB strings.
     */
    public final void configurePaint(Paint paint, int strokeWidth, String color) {
        paint.setStrokeWidth((float) strokeWidth);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStrokeCap(Cap.ROUND);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Black is filled on every frame before the strokes, so the translucent strokes blend
        // against it rather than against whatever super.onDraw left.
        canvas.drawColor(Color.BLACK);

        setWallPaper20(canvas);
    }
}
