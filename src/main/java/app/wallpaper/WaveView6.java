/*
 * Paints a fixed, layered scene onto a canvas using one three-color palette: a vertical gradient,
 * pairs of flattened half-ellipses, a disc ringed by translucent halos, a stack of filled wave
 * bands across the lower part, a large leaf-like polygon and a few small pointed shapes. The
 * constructor chooses the palette and turns the given width and height into many cached pixel
 * measures. Every drawing method reads these measures instead of measuring the canvas. onDraw
 * paints strictly back to front, so the order of its calls decides which shape covers which. All
 * filled shapes share one Paint and one Path, so each shape's style, corner effect and color are
 * set on the paint just before it is drawn, and the path is reset at the start of every path-built
 * shape.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

/**
 * Colors come from getPossibleColorList, which this class overrides. Each palette entry is a
 * six-digit hex string. It becomes a color by prefixing "#" for an opaque color, or "#" plus a
 * two-digit alpha for a translucent one, since Color.parseColor accepts both #RRGGBB and
 * #AARRGGBB.
 */
public final class WaveView6 extends ThemedLayout {

    /**
     * The chosen palette. Entry 0 is the gradient bottom and the main fill of the arcs, halos,
     * leaf and most wave bases. Entry 1 tops the gradient and tints the overlay passes and
     * banners. Entry 2 fills the solid disc and the accent wave.
     */
    public final String[] palettes;

    /**
     * Canvas size in pixels as given to the constructor. Every measure below is derived from these
     * once, and nothing in this class recomputes them afterwards.
     */
    public int width;
    public int height;

    /**
     * Rows at fixed percentages of the height, kept as floats because of the division by 100f. For
     * a height of 2000, rowY8 is 160 and rowY35 is 700. They anchor the arc pairs and, through
     * rowY35, the wave baseline.
     */
    public float rowY8;
    public float rowY12;
    public float rowY17;
    public float rowY20;
    public float rowY25;
    public float rowY30;
    public float rowY34;
    public float rowY35;
    public float rowY40;

    /**
     * Integer fractions of the width, truncated by int division. For width 1080, thirdWidth is
     * 360, fifteenthWidth 72, eighteenthWidth 60 and threeSeventhsWidth 3240 / 7 = 462.
     */
    public int halfWidth;
    public int thirdWidth;
    public int quarterWidth;
    public int fifthWidth;
    public int tenthWidth;
    public int fifteenthWidth;
    public int eighteenthWidth;
    public int threeQuarterWidth;
    public int threeSeventhsWidth;

    /**
     * Base length for the wave and banner offsets: one thirty-fifth of the width in whole pixels.
     * Width 1080 gives 30, with halfUnit 15 and quarterUnit 7. A width under 35 makes it 0; every
     * unit-based offset then collapses, flattening all waves onto their baseline.
     */
    public int unit;
    public int halfUnit;
    public int quarterUnit;

    /**
     * Whole multiples of unit, used as vertical steps of the wave outlines and as x and y
     * positions of the banners. At unit 30, unitX25 is 750.
     */
    public int unitX2;
    public int unitX3;
    public int unitX4;
    public int unitX5;
    public int unitX6;
    public int unitX7;
    public int unitX8;
    public int unitX9;
    public int unitX10;
    public int unitX11;
    public int unitX12;
    public int unitX13;
    public int unitX14;
    public int unitX15;
    public int unitX16;
    public int unitX17;
    public int unitX18;
    public int unitX19;
    public int unitX20;
    public int unitX21;
    public int unitX22;
    public int unitX23;
    public int unitX24;
    public int unitX25;

    /**
     * Tenth-of-unit fractions kept as floats, so they are not truncated. At unit 30 they run from
     * 3.0 up to 27.0.
     */
    public float unitTenth;
    public float unitFifth;
    public float unitThreeTenths;
    public float unitTwoFifths;
    public float unitHalf;
    public float unitThreeFifths;
    public float unitSevenTenths;
    public float unitFourFifths;
    public float unitNineTenths;

    /**
     * A smaller length, one sixtieth of the width (18 at width 1080), used for corner radii, halo
     * ring widths and the leaf's scale.
     */
    public int microUnit;
    public int microUnitX2;
    public int microUnitX3;
    public int microUnitX4;
    public int microUnitX5;
    public int microUnitX6;

    /**
     * centerX is the horizontal middle and the start x of every wave outline. circleRadius, width
     * / 12, is the radius of the solid disc (90 at width 1080).
     */
    public float centerX;
    public float floatHeight;
    public float circleRadius;
    /**
     * Shared baseline for all wave bands, 65 percent of the way down because rowY35 is subtracted
     * from the full height: 1300 for a height of 2000.
     */
    public float waveBaseY;

    /**
     * Reusable geometry objects. arcBounds is overwritten before every arc and wavePath is reset
     * before every path-built shape, so nothing carries over from one shape to the next.
     */
    public RectF arcBounds;
    public Path wavePath;
    /**
     * fillPaint is shared by every shape and keeps whatever style, effect and color the last
     * caller set. gradientPaint is replaced on each onDraw.
     */
    public Paint fillPaint;
    public Paint gradientPaint;

    public WaveView6(Context context, int w, int h, int colorIndex) {
        super(context);

        // getPossibleColorList builds its list anew. An index outside 0 to size - 1, such as 7 or
        // -1 with five palettes, falls back to palette 0.
        List<String[]> mspossl = getPossibleColorList();
        if (mspossl == null || colorIndex < 0 || colorIndex >= mspossl.size()) {
            palettes = mspossl.get(0);
        } else {
            palettes = mspossl.get(colorIndex);
        }

        // Created once here so the helpers reuse them rather than allocating a path per shape.
        arcBounds = new RectF();
        wavePath = new Path();
        // Anti-aliasing smooths the edges of every filled shape drawn with this paint.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        width = w;
        height = h;
        // height * 8 is int arithmetic done before the float division; for example 2000 * 8 =
        // 16000, then / 100f = 160.0.
        rowY8 = height * 8 / 100f;
        rowY12 = height * 12 / 100f;
        rowY17 = height * 17 / 100f;
        rowY20 = height * 20 / 100f;
        rowY25 = height * 25 / 100f;
        rowY30 = height * 30 / 100f;
        rowY34 = height * 34 / 100f;
        rowY35 = height * 35 / 100f;
        rowY40 = height * 40 / 100f;

        halfWidth = width / 2;
        thirdWidth = width / 3;
        quarterWidth = width / 4;
        fifthWidth = width / 5;
        tenthWidth = width / 10;
        fifteenthWidth = width / 15;
        eighteenthWidth = width / 18;
        threeQuarterWidth = width * 3 / 4;
        // Multiplying before dividing keeps precision: 1080 * 3 / 7 gives 462, whereas 1080 / 7 *
        // 3 would give 459.
        threeSeventhsWidth = width * 3 / 7;

        unit = width / 35;
        // Derived from the already truncated unit, so at width 1080 this is 30 / 2 = 15 and
        // quarterUnit is 30 / 4 = 7.
        halfUnit = unit / 2;
        quarterUnit = unit / 4;

        unitX2 = unit * 2;
        unitX3 = unit * 3;
        unitX4 = unit * 4;
        unitX5 = unit * 5;
        unitX6 = unit * 6;
        unitX7 = unit * 7;
        unitX8 = unit * 8;
        unitX9 = unit * 9;
        unitX10 = unit * 10;
        unitX11 = unit * 11;
        unitX12 = unit * 12;
        unitX13 = unit * 13;
        unitX14 = unit * 14;
        unitX15 = unit * 15;
        unitX16 = unit * 16;
        unitX17 = unit * 17;
        unitX18 = unit * 18;
        unitX19 = unit * 19;
        unitX20 = unit * 20;
        unitX21 = unit * 21;
        unitX22 = unit * 22;
        unitX23 = unit * 23;
        unitX24 = unit * 24;
        unitX25 = unit * 25;

        // Float multiples, so at unit 30 unitTenth is 3.0 and unitNineTenths is 27.0 with no
        // rounding to whole pixels.
        unitTenth = unit * 0.1f;
        unitFifth = unit * 0.2f;
        unitThreeTenths = unit * 0.3f;
        unitTwoFifths = unit * 0.4f;
        unitHalf = unit * 0.5f;
        unitThreeFifths = unit * 0.6f;
        unitSevenTenths = unit * 0.7f;
        unitFourFifths = unit * 0.8f;
        unitNineTenths = unit * 0.9f;

        microUnit = width / 60;
        microUnitX2 = microUnit * 2;
        microUnitX3 = microUnit * 3;
        microUnitX4 = microUnit * 4;
        microUnitX5 = microUnit * 5;
        microUnitX6 = microUnit * 6;

        centerX = width / 2f;
        floatHeight = height;
        // floatHeight is the bottom edge that every wave fill closes along.
        circleRadius = width / 12f;

        waveBaseY = floatHeight - rowY35;

    }

    // Fills the shape under a polyline whose y values are spread evenly across the width.
    public final void drawWavePath(float startX, float bottomY, float[] points, Canvas canvas, Paint paint) {
        // Clears the previous shape, since wavePath is shared with drawLeaf, drawBanners and every
        // other wave.
        wavePath.reset();
        // The path starts at (startX, bottomY) and close() returns along that line, so bottomY is
        // the bottom edge of the fill. onDraw always passes centerX and the full height, so every
        // wave reaches the bottom of the canvas.
        wavePath.moveTo(startX, bottomY);
        // The outline runs out to one fifth of the width left of the canvas and up to the first
        // height. The corners where it turns therefore lie outside the visible area, and the left
        // edge shows only the wave.
        wavePath.lineTo(-fifthWidth, bottomY);
        wavePath.lineTo(-fifthWidth, points[0]);
        wavePath.lineTo(0, points[0]);
        // Points are spread evenly: 21 points at width 1080 give a step of 1080 / 20 = 54, and 31
        // points give 36. The callers here pass 21 or 31 points, and points[0] is read
        // unconditionally.
        float step = (float) width / (points.length - 1);
        // iter indexes points in step with x, starting at the second point because the first was
        // already placed at x = 0.
        int iter = 1;
        float x = step;
        // Places interior points at x = step, 2 * step and so on while x stays below width. With
        // step 54 that is points 1 to 19, ending at x = 1026.
        while (x < width) {
            wavePath.lineTo(x, points[iter++]);
            x += step;
        }
        // The last point is pinned to x = width explicitly, so float rounding in the accumulated x
        // cannot shift the right end.
        wavePath.lineTo(width, points[points.length - 1]);
        // Mirrors the left side: the outline runs one fifth of the width past the right edge
        // before dropping to bottomY, keeping those turning corners off-screen.
        wavePath.lineTo(width + fifthWidth, points[points.length - 1]);
        wavePath.lineTo(width + fifthWidth, bottomY);
        wavePath.close();

        // The caller's paint decides color, alpha and corner rounding; this method only builds the
        // outline.
        canvas.drawPath(wavePath, paint);
    }

    /**
     * Draws two flattened half-ellipses side by side, the second smaller and to the right. Both
     * are scaled from containerWidth and anchored at (startX, startY).
     */
    public final void drawRainbowArcs(Canvas canvas, float startX, float startY, float containerWidth) {
        // With containerWidth 360 (thirdWidth at width 1080), arcHeight is 180. It sets both the
        // vertical offset and the radii below.
        float arcHeight = containerWidth / 2f;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setPathEffect(new CornerPathEffect(10));
        // The alpha prefix 26 makes these arcs faint over the gradient.
        fillPaint.setColor(Color.parseColor("#26" + palettes[0]));

        // First center: 72 right of startX and 180 below startY in the example. The local
        // circleRadius hides the field of the same name.
        float circleX1 = startX + containerWidth / 5f;
        float circleY = startY + arcHeight;
        // Two fifths of arcHeight, 72 in the example.
        float circleRadius = arcHeight * 2f / 5;
        // The bounds are four radii wide and half a radius tall, 288 by 36 here, so the arc is a
        // very flat ellipse.
        arcBounds.set(circleX1 - circleRadius * 2, circleY - circleRadius / 4f, circleX1 + circleRadius * 2, circleY + circleRadius / 4f);

        // A 180-degree start with a 180-degree sweep covers the upper half. With useCenter false
        // and FILL style, the half-ellipse is filled up to its chord.
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);

        // The second center sits three first radii to the right (216 here), computed before
        // circleRadius is reduced. The second ellipse then uses radius 54, giving bounds of 216 by
        // 27.
        float circleX2 = circleX1 + circleRadius * 3;
        circleRadius = arcHeight * 3f / 10;
        arcBounds.set(circleX2 - circleRadius * 2, circleY - circleRadius / 4f, circleX2 + circleRadius * 2, circleY + circleRadius / 4f);

        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);
    }

    /**
     * Thinnest band: all 21 heights stay within half a unit of baseHeight (plus or minus 15 pixels
     * at unit 30), so it is a gently rippling strip whose fill reaches down to baseY. y1 is handed
     * to drawWavePath as the start x of the outline.
     */
    public final void drawAccentWave(Canvas canvas, float y1, float baseY, int tempWidth, float baseHeight) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        // Palette entry 2 with no alpha prefix is opaque, so this band hides what lies under it.
        fillPaint.setColor(Color.parseColor("#" + palettes[2]));
        fillPaint.setPathEffect(new CornerPathEffect(tempWidth));

        // Index 0 lands at x = 0 and index 20 at x = width, 54 pixels apart at width 1080.
        float[] tempY = new float[21];
        tempY[0] = baseHeight - unitHalf;
        tempY[1] = baseHeight - unitTwoFifths;
        tempY[2] = baseHeight - unitThreeTenths;
        tempY[3] = baseHeight - unitTenth;
        tempY[4] = baseHeight + unitTenth;
        tempY[5] = baseHeight + unitTenth;
        tempY[6] = baseHeight + unitThreeTenths;
        tempY[7] = baseHeight + unitFifth;
        tempY[8] = baseHeight + unitTenth;
        tempY[9] = baseHeight + unitTenth;
        tempY[10] = baseHeight + unitThreeTenths;
        tempY[11] = baseHeight + unitTwoFifths;
        tempY[12] = baseHeight + unitHalf;
        tempY[13] = baseHeight + unitTwoFifths;
        tempY[14] = baseHeight + unitTenth;
        tempY[15] = baseHeight - unitTenth;
        tempY[16] = baseHeight - unitFifth;
        tempY[17] = baseHeight - unitThreeTenths;
        tempY[18] = baseHeight - unitTwoFifths;
        tempY[19] = baseHeight - unitTwoFifths;
        tempY[20] = baseHeight - unitTenth;

        drawWavePath(y1, baseY, tempY, canvas, fillPaint);
    }

    /**
     * Same parameters as drawAccentWave, but with 31 points and corners rounded at twice
     * tempWidth.
     */
    public final void drawSecondaryWave(Canvas canvas, float y, float baseY, int tempWidth, float baseHeight) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setColor(Color.parseColor("#" + palettes[1]));
        fillPaint.setPathEffect(new CornerPathEffect(tempWidth * 2));

        // The first seven heights stay within a unit of baseHeight. From index 7 on, each point is
        // one unit lower, reaching baseHeight + 25.2 units at the right edge. At unit 30 and
        // baseHeight 1300 that is 2056, below a 2000-pixel canvas, so the band slopes down and
        // leaves through the bottom.
        float[] tempY = new float[31];
        tempY[0] = baseHeight - unitHalf;
        tempY[1] = baseHeight - unitThreeFifths;
        tempY[2] = baseHeight - unitTenth;
        tempY[3] = baseHeight - unitFifth;
        tempY[4] = baseHeight - unitTwoFifths;
        tempY[5] = baseHeight + unitThreeFifths;
        tempY[6] = baseHeight + unitFourFifths;
        tempY[7] = baseHeight + unitX2 + unitFifth;
        tempY[8] = baseHeight + unitX3 + unitFifth;
        tempY[9] = baseHeight + unitX4 + unitFifth;
        tempY[10] = baseHeight + unitX5 + unitFifth;
        tempY[11] = baseHeight + unitX6 + unitFifth;
        tempY[12] = baseHeight + unitX7 + unitFifth;
        tempY[13] = baseHeight + unitX8 + unitFifth;
        tempY[14] = baseHeight + unitX9 + unitFifth;
        tempY[15] = baseHeight + unitX10 + unitFifth;
        tempY[16] = baseHeight + unitX11 + unitFifth;
        tempY[17] = baseHeight + unitX12 + unitFifth;
        tempY[18] = baseHeight + unitX13 + unitFifth;
        tempY[19] = baseHeight + unitX14 + unitFifth;
        tempY[20] = baseHeight + unitX15 + unitFifth;
        tempY[21] = baseHeight + unitX16 + unitFifth;
        tempY[22] = baseHeight + unitX17 + unitFifth;
        tempY[23] = baseHeight + unitX18 + unitFifth;
        tempY[24] = baseHeight + unitX19 + unitFifth;
        tempY[25] = baseHeight + unitX20 + unitFifth;
        tempY[26] = baseHeight + unitX21 + unitFifth;
        tempY[27] = baseHeight + unitX22 + unitFifth;
        tempY[28] = baseHeight + unitX23 + unitFifth;
        tempY[29] = baseHeight + unitX24 + unitFifth;
        tempY[30] = baseHeight + unitX25 + unitFifth;

        drawWavePath(y, baseY, tempY, canvas, fillPaint);
    }

    /**
     * Raised left shoulder, up to six units above baseHeight at index 1, followed by the same
     * descending right side as drawSecondaryWave.
     */
    public final void drawPrimaryWave(Canvas canvas, float y, float baseY, int tempWidth, float baseHeight) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setPathEffect(new CornerPathEffect(tempWidth));

        float[] tempY = new float[31];
        tempY[0] = baseHeight - unitX5;
        tempY[1] = baseHeight - unitX6;
        tempY[2] = baseHeight - unitX5;
        tempY[3] = baseHeight - unitX3;
        tempY[4] = baseHeight - unit;
        tempY[5] = baseHeight - unitHalf;
        tempY[6] = baseHeight - unitFifth;
        tempY[7] = baseHeight + unitX2 + unitFifth;
        tempY[8] = baseHeight + unitX3 + unitFifth;
        tempY[9] = baseHeight + unitX4 + unitFifth;
        tempY[10] = baseHeight + unitX5 + unitFifth;
        tempY[11] = baseHeight + unitX6 + unitFifth;
        tempY[12] = baseHeight + unitX7 + unitFifth;
        tempY[13] = baseHeight + unitX8 + unitFifth;
        tempY[14] = baseHeight + unitX9 + unitFifth;
        tempY[15] = baseHeight + unitX10 + unitFifth;
        tempY[16] = baseHeight + unitX11 + unitFifth;
        tempY[17] = baseHeight + unitX12 + unitFifth;
        tempY[18] = baseHeight + unitX13 + unitFifth;
        tempY[19] = baseHeight + unitX14 + unitFifth;
        tempY[20] = baseHeight + unitX15 + unitFifth;
        tempY[21] = baseHeight + unitX16 + unitFifth;
        tempY[22] = baseHeight + unitX17 + unitFifth;
        tempY[23] = baseHeight + unitX18 + unitFifth;
        tempY[24] = baseHeight + unitX19 + unitFifth;
        tempY[25] = baseHeight + unitX20 + unitFifth;
        tempY[26] = baseHeight + unitX21 + unitFifth;
        tempY[27] = baseHeight + unitX22 + unitFifth;
        tempY[28] = baseHeight + unitX23 + unitFifth;
        tempY[29] = baseHeight + unitX24 + unitFifth;
        tempY[30] = baseHeight + unitX25 + unitFifth;

        // Two passes over the same outline: opaque entry 0 first, then entry 1 at alpha 99 over
        // it. The result mixes the two colors rather than mixing with whatever lies behind.
        // Swapping the passes would let the opaque fill hide the tint.
        fillPaint.setColor(Color.parseColor("#" + palettes[0]));

        drawWavePath(y, baseY, tempY, canvas, fillPaint);

        fillPaint.setColor(Color.parseColor("#99" + palettes[1]));

        drawWavePath(y, baseY, tempY, canvas, fillPaint);
    }

    /**
     * Reversed profile: one to two units below baseHeight on the left, climbing to four units
     * above at index 19, then dropping to 2.6 units below at the right edge.
     */
    public final void drawRippleWave(Canvas canvas, float y, float baseY, int tempWidth, float baseHeight) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        // Half of tempWidth, taken as a float so an odd width such as 17 gives 8.5 rather than 8.
        fillPaint.setPathEffect(new CornerPathEffect((float) tempWidth / 2));

        float[] tempY = new float[31];
        tempY[0] = baseHeight + unit + unitTwoFifths;
        tempY[1] = baseHeight + unit + unitHalf;
        tempY[2] = baseHeight + unit + unitThreeFifths;
        tempY[3] = baseHeight + unit + unitFourFifths;
        tempY[4] = baseHeight + unit + unitNineTenths;
        tempY[5] = baseHeight + unit;
        tempY[6] = baseHeight + unit + unitTenth;
        tempY[7] = baseHeight + unit;
        tempY[8] = baseHeight + unit;
        tempY[9] = baseHeight + unit;
        tempY[10] = baseHeight + unit + unitFifth;
        tempY[11] = baseHeight;
        tempY[12] = baseHeight - unit + unitFifth;
        tempY[13] = baseHeight - unit + unitHalf;
        tempY[14] = baseHeight - unitX2 + unitTenth;
        tempY[15] = baseHeight - unitX2;
        tempY[16] = baseHeight - unitX2 + unitHalf;
        tempY[17] = baseHeight - unitX3;
        tempY[18] = baseHeight - unitX3 + unitHalf;
        tempY[19] = baseHeight - unitX4;
        tempY[20] = baseHeight - unitX3 + unitTwoFifths;
        tempY[21] = baseHeight - unitX2 + unitFourFifths;
        tempY[22] = baseHeight - unit + unitFifth;
        tempY[23] = baseHeight - unitX2;
        tempY[24] = baseHeight - unit;
        tempY[25] = baseHeight - unitFourFifths;
        tempY[26] = baseHeight + unitThreeFifths;
        tempY[27] = baseHeight + unitFourFifths;
        tempY[28] = baseHeight + unit + unitTwoFifths;
        tempY[29] = baseHeight + unitX2;
        tempY[30] = baseHeight + unitX2 + unitThreeFifths;

        // Same opaque-then-tint pairing as drawPrimaryWave, so the overlay color does not depend
        // on what was drawn before.
        fillPaint.setColor(Color.parseColor("#" + palettes[0]));

        drawWavePath(y, baseY, tempY, canvas, fillPaint);

        fillPaint.setColor(Color.parseColor("#99" + palettes[1]));

        drawWavePath(y, baseY, tempY, canvas, fillPaint);
    }

    /**
     * One closed polygon. It starts at the right edge and runs left and down in steps past the
     * quarter mark. It touches the canvas bottom between fifteenthWidth and quarterWidth +
     * tempWidth, then climbs back to the right edge on a second line. Every other y is height -
     * baseY plus a multiple of tempWidth, so with baseY equal to rowY35 the shape hangs from the
     * wave baseline.
     */
    public final void drawLeaf(Canvas canvas, int tempWidth, float baseY) {
        fillPaint.setStyle(Paint.Style.FILL);
        // The corner radius is a fixed 80 pixels rather than a measure of the width, so the
        // rounding looks relatively stronger on small canvases.
        fillPaint.setPathEffect(new CornerPathEffect(80));
        fillPaint.setStrokeWidth(1);

        // Builds "#" plus entry 0, the same opaque color string the other methods form by
        // concatenation.
        StringBuilder xxx = new StringBuilder("#");
        xxx.append(palettes[0]);
        String colorValue = xxx.toString();

        fillPaint.setColor(Color.parseColor(colorValue));

        wavePath.reset();
        // Example for 1080 by 2000 with tempWidth 18 and baseY 700: the first vertex is (1080,
        // 1354), and the outer edge reaches 1300 + 20 * 18 = 1660 just before dropping to y =
        // 2000.
        wavePath.moveTo(width, height - baseY + tempWidth * 3);
        wavePath.lineTo(width, height - baseY + tempWidth * 3);
        wavePath.lineTo(width - fifteenthWidth, height - baseY + tempWidth * 9 / 4f);
        wavePath.lineTo(width - tenthWidth - tempWidth, height - baseY + tempWidth * 3);
        wavePath.lineTo(width - tenthWidth, height - baseY + tempWidth * 5);
        wavePath.lineTo(width - tenthWidth - tempWidth * 2, height - baseY + tempWidth * 6);
        wavePath.lineTo(width - thirdWidth, height - baseY + tempWidth * 5);
        wavePath.lineTo(halfWidth, height - baseY + tempWidth * 4);
        wavePath.lineTo(thirdWidth, height - baseY + tempWidth * 5);
        wavePath.lineTo(quarterWidth + tempWidth * 2, height - baseY + tempWidth * 6);
        wavePath.lineTo(quarterWidth - tempWidth / 2f, height - baseY + tempWidth * 7);
        wavePath.lineTo(quarterWidth - tempWidth * 7 / 4f, height - baseY + tempWidth * 8);
        wavePath.lineTo(quarterWidth - tempWidth * 11 / 4f, height - baseY + tempWidth * 9);
        wavePath.lineTo(quarterWidth - tempWidth * 15 / 4f, height - baseY + tempWidth * 11);
        wavePath.lineTo(quarterWidth - 4f * tempWidth, height - baseY + tempWidth * 12);
        wavePath.lineTo(quarterWidth - tempWidth * 15 / 4f, height - baseY + tempWidth * 13);
        wavePath.lineTo(quarterWidth - tempWidth * 13 / 4f, height - baseY + tempWidth * 14 + tempWidth / 4f);
        wavePath.lineTo(quarterWidth - tempWidth * 7 / 4f, height - baseY + tempWidth * 15);
        wavePath.lineTo(quarterWidth + tempWidth * 2, height - baseY + tempWidth * 16);
        wavePath.lineTo(quarterWidth + tempWidth * 6, height - baseY + tempWidth * 17);
        wavePath.lineTo(quarterWidth + tempWidth * 6 + tempWidth / 2f, height - baseY + tempWidth * 20);
        // The two bottom vertices at fifteenthWidth and quarterWidth + tempWidth, 72 and 288 in
        // the example, form the base of the shape on the canvas bottom edge.
        wavePath.lineTo(fifteenthWidth, height);
        wavePath.lineTo(fifteenthWidth, height);
        wavePath.lineTo(quarterWidth + tempWidth, height);
        wavePath.lineTo(quarterWidth + tempWidth, height);
        // The return edge climbs from the bottom back up to the right canvas edge, where close()
        // joins it to the start.
        wavePath.lineTo(quarterWidth + tempWidth * 16, height - baseY + tempWidth * 20);
        wavePath.lineTo(quarterWidth + tempWidth * 15, height - baseY + tempWidth * 16 - tempWidth / 2f);
        wavePath.lineTo(quarterWidth + tempWidth * 14, height - baseY + tempWidth * 15);
        wavePath.lineTo(quarterWidth + tempWidth * 12, height - baseY + tempWidth * 14);
        wavePath.lineTo(quarterWidth + tempWidth, height - baseY + tempWidth * 13);
        wavePath.lineTo(quarterWidth + tempWidth, height - baseY + tempWidth * 12);
        wavePath.lineTo(tempWidth * 3 / 2f + quarterWidth, height - baseY + tempWidth * 11);
        wavePath.lineTo(thirdWidth, height - baseY + tempWidth * 9);
        wavePath.lineTo(halfWidth, height - baseY + tempWidth * 7);
        wavePath.lineTo(width - tenthWidth + tempWidth * 3, height - baseY + tempWidth * 9);
        wavePath.lineTo(width - tenthWidth, height - baseY + tempWidth * 11 / 4f);
        wavePath.lineTo(width, height - baseY + tempWidth * 9 / 2f);
        wavePath.lineTo(width, height - baseY + tempWidth * 9 / 2f);
        wavePath.close();

        canvas.drawPath(wavePath, fillPaint);
    }

    /**
     * Four small closed shapes: three thin triangles near x = 9 to 13 units, and one four-corner
     * shape near 20 to 24 units. All sit a few units above y, so with y = waveBaseY they lie just
     * above the wave baseline. They share one path and are filled by a single drawPath call.
     */
    public final void drawBanners(Canvas canvas, float y, int containerWidth) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);

        // Corners are rounded at containerWidth, which onDraw passes as microUnit.
        CornerPathEffect pathEffect = new CornerPathEffect(containerWidth);
        fillPaint.setPathEffect(pathEffect);
        wavePath.reset();

        // Each contour begins at a moveTo and ends with close(), making it a separate filled
        // region within the same path.
        wavePath.moveTo(unitX13, y - unitX5);

        wavePath.moveTo(unitX13, y - unitX5);
        wavePath.lineTo(unitX11, y - unitX4);
        wavePath.lineTo(unitX11, y - unitX4);
        wavePath.lineTo(unitX13, y - unitX5 - halfUnit);
        wavePath.lineTo(unitX13, y - unitX5 - halfUnit);
        wavePath.close();

        wavePath.moveTo(unitX12 + quarterUnit, y - unitX6);
        wavePath.moveTo(unitX12 + quarterUnit, y - unitX6);
        wavePath.lineTo(unitX9, y - unitX5 + halfUnit);
        wavePath.lineTo(unitX9, y - unitX5 + halfUnit);
        wavePath.lineTo(unitX12 + halfUnit, y - unitX6 - halfUnit);
        wavePath.lineTo(unitX12 + halfUnit, y - unitX6 - halfUnit);
        wavePath.close();

        wavePath.moveTo(unitX13, y - unitX3 + halfUnit);
        wavePath.moveTo(unitX13, y - unitX3 + halfUnit);
        wavePath.lineTo(unitX9, y - unitX2);
        wavePath.lineTo(unitX9, y - unitX2);
        wavePath.lineTo(unitX11 + halfUnit, y - unitX3);
        wavePath.lineTo(unitX11 + halfUnit, y - unitX3);
        wavePath.close();

        wavePath.moveTo(unitX24, y - unitX2 + halfUnit);
        wavePath.moveTo(unitX24, y - unitX2 + halfUnit);
        wavePath.lineTo(unitX20, y - unit);
        wavePath.lineTo(unitX20, y - unit);
        wavePath.lineTo(unitX21 + halfUnit, y - unitX2);
        wavePath.lineTo(unitX21 + halfUnit, y - unitX2);
        wavePath.lineTo(unitX22 + halfUnit, y - unitX2);
        wavePath.lineTo(unitX22 + halfUnit, y - unitX2);
        wavePath.close();

        // Black first gives the translucent tint an opaque base, so the banners come out the same
        // color wherever they land.
        fillPaint.setColor(Color.BLACK);
        canvas.drawPath(wavePath, fillPaint);
        fillPaint.setColor(Color.parseColor("#99" + palettes[1]));
        canvas.drawPath(wavePath, fillPaint);
    }

    /**
     * Repaints the whole scene in layers on every call, rebuilding each shape from the measures
     * computed in the constructor.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw black background
        canvas.drawColor(Color.BLACK);

        // Create vertical gradient
        int[] gradientColors = new int[]{Color.parseColor("#" + palettes[1]), Color.parseColor("#" + palettes[0])};
        // The gradient runs from entry 1 at the top to entry 0 at 70 percent of the height. CLAMP
        // holds entry 0 below that point, for example from y = 1400 to 2000 on a 2000-pixel
        // canvas.
        float[] positions = new float[]{0, 0.7f};
        LinearGradient gradient = new LinearGradient(centerX, 0, centerX, height, gradientColors, positions, Shader.TileMode.CLAMP);

        // A fresh Paint on each call; dithering softens banding in the long gradient.
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(gradient);
        gradientPaint.setStyle(Paint.Style.FILL);

        // Draw gradient rectangle
        canvas.drawRect(0, 0, width, height, gradientPaint);

        // Draw rainbow arcs
        drawRainbowArcs(canvas, tenthWidth, rowY8, thirdWidth);
        // Eight arc pairs at fixed anchors, all sized by thirdWidth, so each pair spans the same
        // width wherever it sits.
        drawRainbowArcs(canvas, fifteenthWidth, rowY20, thirdWidth);
        drawRainbowArcs(canvas, eighteenthWidth, rowY30, thirdWidth);
        drawRainbowArcs(canvas, thirdWidth, rowY40, thirdWidth);
        drawRainbowArcs(canvas, threeSeventhsWidth, rowY17, thirdWidth);
        drawRainbowArcs(canvas, threeSeventhsWidth, rowY34, thirdWidth);
        drawRainbowArcs(canvas, threeQuarterWidth, rowY12, thirdWidth);
        drawRainbowArcs(canvas, threeQuarterWidth, rowY25, thirdWidth);

        // Halo ring widths from six micro units down to one, added to circleRadius below.
        float radius1 = microUnitX6;
        float radius2 = microUnitX5;
        float radius3 = microUnitX4;
        float radius4 = microUnitX3;
        float radius5 = microUnitX2;
        float radius6 = microUnit;

        // The halo center sits eight units above the wave baseline and a quarter of the way
        // across: (270, 1060) for a 1080 by 2000 canvas.
        float containerYRadius1 = height - rowY35 - unitX8;
        float containerXRadius1 = centerX / 2f;

        // Draw transparent circles
        fillPaint.setColor(Color.parseColor("#0D" + palettes[0]));
        // No style is set here; fillPaint still carries FILL and the corner effect from the last
        // drawRainbowArcs call. Rings go largest first and each smaller one lands on top, so alpha
        // builds up toward the center as the prefixes rise from 0D to 80.
        canvas.drawCircle(containerXRadius1, containerYRadius1, circleRadius + radius1, fillPaint);
        fillPaint.setColor(Color.parseColor("#26" + palettes[0]));
        canvas.drawCircle(containerXRadius1, containerYRadius1, circleRadius + radius2, fillPaint);
        fillPaint.setColor(Color.parseColor("#40" + palettes[0]));
        canvas.drawCircle(containerXRadius1, containerYRadius1, circleRadius + radius3, fillPaint);
        fillPaint.setColor(Color.parseColor("#59" + palettes[0]));
        canvas.drawCircle(containerXRadius1, containerYRadius1, circleRadius + radius4, fillPaint);
        fillPaint.setColor(Color.parseColor("#73" + palettes[0]));
        canvas.drawCircle(containerXRadius1, containerYRadius1, circleRadius + radius5, fillPaint);
        fillPaint.setColor(Color.parseColor("#80" + palettes[0]));
        canvas.drawCircle(containerXRadius1, containerYRadius1, circleRadius + radius6, fillPaint);

        // Draw solid circle
        fillPaint.setColor(Color.parseColor("#" + palettes[2]));
        // The opaque disc covers the centers of all the halo rings.
        canvas.drawCircle(containerXRadius1, containerYRadius1, circleRadius, fillPaint);

        // Each wave outline starts at x = startX on its bottom edge, y = bottomY.
        float startX = centerX;
        float bottomY = floatHeight;
        float baseHeight = waveBaseY;

        // Back-row band, six to eight units above baseHeight across the whole width, with corners
        // rounded at half a micro unit.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setPathEffect(new CornerPathEffect(microUnit / 2f));

        float[] tempY = new float[21];
        tempY[0] = baseHeight - unitX7 + unitThreeTenths;
        tempY[1] = baseHeight - unitX6 + unitFourFifths;
        tempY[2] = baseHeight - unitX6 + unitSevenTenths;
        tempY[3] = baseHeight - unitX7 + unitFifth;
        tempY[4] = baseHeight - unitX6 + unitFourFifths;
        tempY[5] = baseHeight - unitX7 + unitHalf;
        tempY[6] = baseHeight - unitX8;
        tempY[7] = baseHeight - unitX8 + unitFifth;
        tempY[8] = baseHeight - unitX7 + unitThreeTenths;
        tempY[9] = baseHeight - unitX7 + unitThreeTenths;
        tempY[10] = baseHeight - unitX6 + unitFourFifths;
        tempY[11] = baseHeight - unitX6 + unitNineTenths;
        tempY[12] = baseHeight - unitX6 + unitSevenTenths;
        tempY[13] = baseHeight - unitX7 + unitFifth;
        tempY[14] = baseHeight - unitX7 + unitThreeTenths;
        tempY[15] = baseHeight - unitX7;
        tempY[16] = baseHeight - unitX6 + unitNineTenths;
        tempY[17] = baseHeight - unitX7;
        tempY[18] = baseHeight - unitX7 + unitTenth;
        tempY[19] = baseHeight - unitX6 + unitSevenTenths;
        tempY[20] = baseHeight - unitX7 + unitFifth;

        // Opaque entry 0 then entry 1 at alpha 4D, the same two-pass tint the helper waves use.
        fillPaint.setColor(Color.parseColor("#" + palettes[0]));
        drawWavePath(startX, bottomY, tempY, canvas, fillPaint);

        fillPaint.setColor(Color.parseColor("#4D" + palettes[1]));
        drawWavePath(startX, bottomY, tempY, canvas, fillPaint);

        startX = centerX;
        bottomY = floatHeight;
        baseHeight = waveBaseY;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        // This band gets a single translucent pass at alpha 33, so it tints whatever lies behind
        // it rather than hiding it.
        fillPaint.setColor(Color.parseColor("#33" + palettes[1]));
        fillPaint.setPathEffect(new CornerPathEffect(microUnit));

        // Rises from one unit above the baseline on the left to six units above at index 16, then
        // stays roughly three to five units above out to the right edge.
        float[] tempY1 = new float[31];
        tempY1[0] = baseHeight - unit;
        tempY1[1] = baseHeight - unit;
        tempY1[2] = baseHeight - unit;
        tempY1[3] = baseHeight - unit;
        tempY1[4] = baseHeight - unit;
        tempY1[5] = baseHeight - unit;
        tempY1[6] = baseHeight - unit;
        tempY1[7] = baseHeight - unitX2 + unitFifth;
        tempY1[8] = baseHeight - unitX3 + unitFifth;
        tempY1[9] = baseHeight - unitX3 + unitFourFifths;
        tempY1[10] = baseHeight - unitX4 + unitFifth;
        tempY1[11] = baseHeight - unitX4 + unitThreeFifths;
        tempY1[12] = baseHeight - unitX5;
        tempY1[13] = baseHeight - unitX5 + unitFifth;
        tempY1[14] = baseHeight - unitX5 + unitTwoFifths;
        tempY1[15] = baseHeight - unitX5 + unitFourFifths;
        tempY1[16] = baseHeight - unitX6;
        tempY1[17] = baseHeight - unitX5 + unitNineTenths;
        tempY1[18] = baseHeight - unitX5 + unitFourFifths;
        tempY1[19] = baseHeight - unitX5 + unitSevenTenths;
        tempY1[20] = baseHeight - unitX5 + unitThreeFifths;
        tempY1[21] = baseHeight - unitX5 + unitHalf;
        tempY1[22] = baseHeight - unitX5 + unitThreeTenths;
        tempY1[23] = baseHeight - unitX4 + unitNineTenths;
        tempY1[24] = baseHeight - unitX4 + unitThreeFifths;
        tempY1[25] = baseHeight - unitX5 + unitFifth;
        tempY1[26] = baseHeight - unitX4 + unitThreeFifths;
        tempY1[27] = baseHeight - unitX5 + unitTwoFifths;
        tempY1[28] = baseHeight - unitX4 + unitFourFifths;
        tempY1[29] = baseHeight - unitX5 + unitThreeTenths;
        tempY1[30] = baseHeight - unitX5;

        drawWavePath(startX, bottomY, tempY1, canvas, fillPaint);

        startX = centerX;
        bottomY = floatHeight;
        baseHeight = waveBaseY;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setPathEffect(new CornerPathEffect(microUnit / 2f));

        // Peaks at index 12, seven units above the baseline, then falls back to between one and
        // three units above on the right.
        float[] tempY2 = new float[31];
        tempY2[0] = baseHeight - unit;
        tempY2[1] = baseHeight - unit;
        tempY2[2] = baseHeight - unit;
        tempY2[3] = baseHeight - unitX2 + unitFifth;
        tempY2[4] = baseHeight - unitX3 + unitFifth;
        tempY2[5] = baseHeight - unitX3 + unitFourFifths;
        tempY2[6] = baseHeight - unitX4 + unitFifth;
        tempY2[7] = baseHeight - unitX4 + unitThreeFifths;
        tempY2[8] = baseHeight - unitX5;
        tempY2[9] = baseHeight - unitX5 + unitFifth;
        tempY2[10] = baseHeight - unitX5 + unitTwoFifths;
        tempY2[11] = baseHeight - unitX5 + unitFourFifths;
        tempY2[12] = baseHeight - unitX7;
        tempY2[13] = baseHeight - unitX6 + unitTwoFifths;
        tempY2[14] = baseHeight - unitX6 + unitFifth;
        tempY2[15] = baseHeight - unitX5 + unitFourFifths;
        tempY2[16] = baseHeight - unitX5 + unitTwoFifths;
        tempY2[17] = baseHeight - unitX5;
        tempY2[18] = baseHeight - unitX4 + unitFourFifths;
        tempY2[19] = baseHeight - unitX4 + unitTwoFifths;
        tempY2[20] = baseHeight - unitX4;
        tempY2[21] = baseHeight - unitX3 + unitThreeFifths;
        tempY2[22] = baseHeight - unitX3 + unitFifth;
        tempY2[23] = baseHeight - unitX2 + unitThreeFifths;
        tempY2[24] = baseHeight - unitX2 + unitTwoFifths;
        tempY2[25] = baseHeight - unitX2 + unitHalf;
        tempY2[26] = baseHeight - unitX2 + unitThreeFifths;
        tempY2[27] = baseHeight - unitX2 + unitFourFifths;
        tempY2[28] = baseHeight - unitX2 + unitNineTenths;
        tempY2[29] = baseHeight - unitX3;
        tempY2[30] = baseHeight - unitX3 + unitTenth;

        fillPaint.setColor(Color.parseColor("#" + palettes[0]));
        drawWavePath(startX, bottomY, tempY2, canvas, fillPaint);
        fillPaint.setColor(Color.parseColor("#80" + palettes[1]));
        drawWavePath(startX, bottomY, tempY2, canvas, fillPaint);

        startX = centerX;
        bottomY = floatHeight;
        baseHeight = waveBaseY;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setPathEffect(new CornerPathEffect(microUnit));

        // Crest of seven units at index 10, then a long descent to one or two units above the
        // baseline at the right.
        float[] tempY3 = new float[31];
        tempY3[0] = baseHeight - unitX4;
        tempY3[1] = baseHeight - unitX4;
        tempY3[2] = baseHeight - unitX4;
        tempY3[3] = baseHeight - unitX3;
        tempY3[4] = baseHeight - unitX4 + unitFifth;
        tempY3[5] = baseHeight - unitX4 + unitThreeFifths;
        tempY3[6] = baseHeight - unitX5;
        tempY3[7] = baseHeight - unitX5 + unitHalf;
        tempY3[8] = baseHeight - unitX5 + unitHalf;
        tempY3[9] = baseHeight - unitX6 + unitTwoFifths;
        tempY3[10] = baseHeight - unitX7;
        tempY3[11] = baseHeight - unitX6;
        tempY3[12] = baseHeight - unitX5 + unitTwoFifths;
        tempY3[13] = baseHeight - unitX4 + unitFourFifths;
        tempY3[14] = baseHeight - unitX4 + unitFifth;
        tempY3[15] = baseHeight - unitX3 + unitFourFifths;
        tempY3[16] = baseHeight - unitX3 + unitTwoFifths;
        tempY3[17] = baseHeight - unitX3;
        tempY3[18] = baseHeight - unitX2 + unitThreeFifths;
        tempY3[19] = baseHeight - unitX2 + unitFifth;
        tempY3[20] = baseHeight - unitX2 + unitThreeTenths;
        tempY3[21] = baseHeight - unit + unitNineTenths;
        tempY3[22] = baseHeight - unit + unitFourFifths;
        tempY3[23] = baseHeight - unit + unitSevenTenths;
        tempY3[24] = baseHeight - unit + unitFourFifths;
        tempY3[25] = baseHeight - unitX2 + unitTenth;
        tempY3[26] = baseHeight - unitX2;
        tempY3[27] = baseHeight - unit + unitNineTenths;
        tempY3[28] = baseHeight - unit + unitSevenTenths;
        tempY3[29] = baseHeight - unit + unitFourFifths;
        tempY3[30] = baseHeight - unitX2;

        // White underneath with entry 1 at alpha E6 over it: a nearly opaque tint slightly
        // lightened by the white base.
        fillPaint.setColor(Color.WHITE);
        drawWavePath(startX, bottomY, tempY3, canvas, fillPaint);
        fillPaint.setColor(Color.parseColor("#E6" + palettes[1]));
        drawWavePath(startX, bottomY, tempY3, canvas, fillPaint);

        startX = centerX;
        bottomY = floatHeight;
        baseHeight = waveBaseY;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setPathEffect(new CornerPathEffect(microUnit));

        // Same left half as tempY3, but from index 11 it keeps falling, crossing the baseline near
        // index 22 and ending 3.2 units below it at the right edge.
        float[] tempY5 = new float[31];
        tempY5[0] = baseHeight - unitX4;
        tempY5[1] = baseHeight - unitX4;
        tempY5[2] = baseHeight - unitX4;
        tempY5[3] = baseHeight - unitX3;
        tempY5[4] = baseHeight - unitX4 + unitFifth;
        tempY5[5] = baseHeight - unitX4 + unitThreeFifths;
        tempY5[6] = baseHeight - unitX5;
        tempY5[7] = baseHeight - unitX5 + unitHalf;
        tempY5[8] = baseHeight - unitX5 + unitHalf;
        tempY5[9] = baseHeight - unitX6 + unitTwoFifths;
        tempY5[10] = baseHeight - unitX7;
        tempY5[11] = baseHeight - unitX5;
        tempY5[12] = baseHeight - unitX4 + unitTwoFifths;
        tempY5[13] = baseHeight - unitX3 + unitFourFifths;
        tempY5[14] = baseHeight - unitX2 + unitFifth;
        tempY5[15] = baseHeight - unit + unitFourFifths;
        tempY5[16] = baseHeight - unit + unitTwoFifths;
        tempY5[17] = baseHeight - unit;
        tempY5[18] = baseHeight - unitFifth;
        tempY5[19] = baseHeight - unitTenth;
        tempY5[20] = baseHeight - unitHalf;
        tempY5[21] = baseHeight - unitTenth;
        tempY5[22] = baseHeight + unitHalf;
        tempY5[23] = baseHeight + unit + unitTenth;
        tempY5[24] = baseHeight + unit + unitFifth;
        tempY5[25] = baseHeight + unit + unitFifth;
        tempY5[26] = baseHeight + unit + unitFifth;
        tempY5[27] = baseHeight + unit + unitFifth;
        tempY5[28] = baseHeight + unit + unitFifth;
        tempY5[29] = baseHeight + unitX2 + unitFifth;
        tempY5[30] = baseHeight + unitX3 + unitFifth;

        fillPaint.setColor(Color.parseColor("#" + palettes[0]));
        drawWavePath(startX, bottomY, tempY5, canvas, fillPaint);
        fillPaint.setColor(Color.parseColor("#B3" + palettes[1]));
        drawWavePath(startX, bottomY, tempY5, canvas, fillPaint);

        startX = centerX;
        bottomY = floatHeight;
        baseHeight = waveBaseY;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setPathEffect(new CornerPathEffect(microUnitX2));

        // Same profile as drawPrimaryWave apart from indices 3 to 5, drawn over black with entry 1
        // at alpha 66.
        float[] tempY6 = new float[31];
        tempY6[0] = baseHeight - unitX5;
        tempY6[1] = baseHeight - unitX6;
        tempY6[2] = baseHeight - unitX5;
        tempY6[3] = baseHeight - unitX4;
        tempY6[4] = baseHeight - unitX3;
        tempY6[5] = baseHeight - unit;
        tempY6[6] = baseHeight - unitFifth;
        tempY6[7] = baseHeight + unitX2 + unitFifth;
        tempY6[8] = baseHeight + unitX3 + unitFifth;
        tempY6[9] = baseHeight + unitX4 + unitFifth;
        tempY6[10] = baseHeight + unitX5 + unitFifth;
        tempY6[11] = baseHeight + unitX6 + unitFifth;
        tempY6[12] = baseHeight + unitX7 + unitFifth;
        tempY6[13] = baseHeight + unitX8 + unitFifth;
        tempY6[14] = baseHeight + unitX9 + unitFifth;
        tempY6[15] = baseHeight + unitX10 + unitFifth;
        tempY6[16] = baseHeight + unitX11 + unitFifth;
        tempY6[17] = baseHeight + unitX12 + unitFifth;
        tempY6[18] = baseHeight + unitX13 + unitFifth;
        tempY6[19] = baseHeight + unitX14 + unitFifth;
        tempY6[20] = baseHeight + unitX15 + unitFifth;
        tempY6[21] = baseHeight + unitX16 + unitFifth;
        tempY6[22] = baseHeight + unitX17 + unitFifth;
        tempY6[23] = baseHeight + unitX18 + unitFifth;
        tempY6[24] = baseHeight + unitX19 + unitFifth;
        tempY6[25] = baseHeight + unitX20 + unitFifth;
        tempY6[26] = baseHeight + unitX21 + unitFifth;
        tempY6[27] = baseHeight + unitX22 + unitFifth;
        tempY6[28] = baseHeight + unitX23 + unitFifth;
        tempY6[29] = baseHeight + unitX24 + unitFifth;
        tempY6[30] = baseHeight + unitX25 + unitFifth;

        fillPaint.setColor(Color.BLACK);
        drawWavePath(startX, bottomY, tempY6, canvas, fillPaint);
        fillPaint.setColor(Color.parseColor("#66" + palettes[1]));
        drawWavePath(startX, bottomY, tempY6, canvas, fillPaint);

        // The helper waves use the same start x, bottom and baseline as the inline bands. Drawing
        // them in this order puts drawAccentWave's opaque strip on top of the others.
        drawRippleWave(canvas, centerX, floatHeight, microUnit, waveBaseY);
        drawPrimaryWave(canvas, centerX, floatHeight, microUnit, waveBaseY);
        drawSecondaryWave(canvas, centerX, floatHeight, microUnit, waveBaseY);
        drawAccentWave(canvas, centerX, floatHeight, microUnit, waveBaseY);

        // Leaf and banners come last, so they sit above every wave. height - rowY35 equals
        // waveBaseY, the same row the leaf hangs from.
        drawLeaf(canvas, microUnit, rowY35);
        drawBanners(canvas, height - rowY35, microUnit);
    }

    /**
     * Palettes in the index order used by the constructor's colorIndex; each call returns a new
     * list. All five share the same first entry, so only entries 1 and 2 change the look from one
     * palette to another.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"FFFFFF", "192f71", "df9142"});
        colorList.add(new String[]{"FFFFFF", "b21f1f", "fdbb2d"});
        colorList.add(new String[]{"FFFFFF", "203A43", "2C5364"});
        colorList.add(new String[]{"FFFFFF", "11998e", "38ef7d"});
        colorList.add(new String[]{"FFFFFF", "6b6b83", "f64f59"});
        return colorList;
    }
}
