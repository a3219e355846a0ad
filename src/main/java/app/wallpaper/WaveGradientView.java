/*
 * Renders a static scene over a black canvas: a vertical three-stop gradient, two translucent wave
 * bands, a ground slab and a figure built from filled polygons, quadratic curves, dashed stripes
 * and dot grids, colored from one palette plus fixed colors. The constructor picks a palette from
 * getPossibleColorList and precomputes the gradient, paints and path effects. onDraw then reuses
 * one Path and one stroke Paint for every shape, so most steps reset the path and re-set style,
 * color, width and effect before drawing. The draw order decides what covers what. Coordinates are
 * derived from width and height, so the scene scales with the constructor's size.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class WaveGradientView extends ThemedLayout {

    /**
     * These are the sizes passed to the constructor. onDraw uses them, not the view's laid-out
     * size.
     */
    public final int height;
    public final int width;
    public final LinearGradient gradient;
    /**
     * Computed as width / 60 in integer math, so 1080 gives 18. It is only read as a stroke width
     * of stepSize / 4.
     */
    public final int stepSize;
    public final RectF bounds;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Path path;
    /**
     * This field is not final because onDraw replaces it twice per frame: first with radius width
     * / 8 for the wave bands, then with two small steps for the figure.
     */
    public CornerPathEffect cornerEffect;
    /**
     * Dashes are 20 on and 10 off with no phase offset. The figure's stripe rows use this effect.
     */
    public final DashPathEffect dashEffect;
    /**
     * Holds hex color strings. onDraw reads indices 0 to 4, so any palette chosen here needs at
     * least five entries.
     */
    public final String[] colorPalette;

    public WaveGradientView(Context context, int width, int height, int paletteIndex) {
        super(context);

        // An index outside 0 to size - 1 falls back to palette 0, so paletteIndex 7 or -1 both
        // draw with the first palette.
        List<String[]> colorLists = getPossibleColorList();
        if (colorLists != null && paletteIndex >= 0 && paletteIndex < colorLists.size()) {
            colorPalette = colorLists.get(paletteIndex);
        } else {
            colorPalette = colorLists.get(0);
        }

        this.path = new Path();
        this.width = width;
        this.height = height;
        stepSize = width / 60;

        // The gradient runs down the center line: palette color 0 at the top, color 1 at 25% of
        // the height and color 2 at 60%. CLAMP keeps color 2 for everything below that.
        gradient = new LinearGradient(
                width / 2,
                0,
                width / 2,
                height,
                new int[]{
                        Color.parseColor(colorPalette[0]),
                        Color.parseColor(colorPalette[1]),
                        Color.parseColor(colorPalette[2])
                },
                new float[]{0.0f, 0.25f, 0.6f},
                Shader.TileMode.CLAMP
        );

        bounds = new RectF(0, 0, width, height);
        cornerEffect = new CornerPathEffect(width / 8);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashEffect = new DashPathEffect(new float[]{20, 10}, 0);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Builds six palettes in a fresh list on every call. List order defines the paletteIndex
        // values, so inserting an entry shifts every later index.
        LinkedList<String[]> lists = new LinkedList<>();

        String[] usedList2 = {"#3AB6F1", "#70CDF8", "#b8e8ff", "#0a0a0a", "#3576de", "#FFFFFF"};
        lists.add(usedList2);

        String[] usedList1 = {"#FF0080", "#FF8C00", "#40E0D0", "#11998e", "#4DFFFFFF"};
        lists.add(usedList1);

        String[] usedList3 = {"#D39D38", "#4DA0B0", "#92FE9D", "#00bf8f", "#4DFFFFFF"};
        lists.add(usedList3);

        String[] usedList4 = {"#360033", "#0b8793", "#C779D0", "#1488CC", "#4DFFFFFF"};
        lists.add(usedList4);

        String[] usedList5 = {"#0F2027", "#203A43", "#2C5364", "#200c2e", "#4DFFFFFF"};
        lists.add(usedList5);

        String[] usedList6 = {"#00416A", "#83ccb4", "#799F0C", "#FEAC5E", "#4DFFFFFF"};
        lists.add(usedList6);

        return lists;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -16777216 is 0xFF000000, opaque black. The gradient rectangle then covers the same area.
        canvas.drawColor(-16777216);

        bounds.set(0, 0, width, height);
        fillPaint.setShader(gradient);
        canvas.drawRect(bounds, fillPaint);

        // The ground line sits at 55% of the height in integer math, so height 1920 gives 1056.
        // The wave bands' baseY comes from WaveMath.subMulDiv applied to this line with 7 and 100.
        int y1 = (55 * height) / 100;
        float baseY = WaveMath.subMulDiv(height, 7, 100, y1);

        path.reset();
        strokePaint.setStyle(Paint.Style.FILL);
        // Under FILL the stroke width has no effect, so this value does not change the two bands.
        strokePaint.setStrokeWidth(width / 80);

        float baseY3 = baseY;
        strokePaint.setColor(Color.parseColor("#4Dffffff"));
        // Sets the band corner radius to width / 8 again, replacing the smaller radius left in the
        // field by the previous frame.
        strokePaint.setPathEffect(this.cornerEffect = new CornerPathEffect(width / 8));

        path.moveTo(0.0f, baseY3);
        path.lineTo(0.0f, baseY3);
        // The top edge rises, dips and rises again across the width and runs to 105% of it, so its
        // right end is off-screen. The bottom edge sits 8% of the height below baseY.
        path.lineTo(width / 10, baseY3 - ((8 * height) / 100));
        path.quadTo(width / 4, baseY3 - ((20 * height) / 100), width / 2, baseY3 - ((3 * height) / 100));
        path.quadTo((65 * width) / 100, baseY3 + ((6 * height) / 100), (3 * width) / 4, baseY3);
        path.quadTo((90 * width) / 100, baseY3 - ((10 * height) / 100), (105 * width) / 100, baseY3);
        path.lineTo((105 * width) / 100, baseY3 + ((8 * height) / 100));
        path.lineTo((105 * width) / 100, baseY3 + ((8 * height) / 100));
        path.lineTo(0.0f, baseY3 + ((8 * height) / 100));
        path.lineTo(0.0f, baseY3 + ((8 * height) / 100));
        path.close();
        canvas.drawPath(path, strokePaint);

        // The second band starts 5% of the height above the first, in fainter white. Its contour
        // is never closed explicitly, but filling a Path closes each contour implicitly.
        float baseY2 = baseY - ((5 * height) / 100);
        strokePaint.setColor(Color.parseColor("#33ffffff"));
        path.reset();
        path.moveTo(0.0f, baseY2);
        path.lineTo(0.0f, baseY2);
        path.lineTo(width / 10, baseY2 + ((4 * height) / 100));
        path.quadTo(width / 4, baseY2 + ((8 * height) / 100), width / 2, baseY2 - ((2 * height) / 100));
        path.quadTo((65 * width) / 100, baseY2 - ((6 * height) / 100), (3 * width) / 4, baseY2);
        path.quadTo((90 * width) / 100, baseY2 + ((7 * height) / 100), (105 * width) / 100, baseY2 - ((3 * height) / 100));
        path.lineTo((105 * width) / 100, baseY2 - ((3 * height) / 100));
        path.lineTo((105 * width) / 100, baseY2 + ((14 * height) / 100));
        path.lineTo(0.0f, baseY2 + ((14 * height) / 100));
        path.lineTo(0.0f, baseY2 + ((14 * height) / 100));
        canvas.drawPath(path, strokePaint);

        strokePaint.setPathEffect(null);
        strokePaint.setColor(Color.parseColor("#BF863A"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(null);
        // Switches to plain strokes width / 45 wide for two lines that fan out from the point on
        // the ground line at 85% of the width.
        strokePaint.setStrokeWidth(width / 45);

        // everything below is drawn relative to the ground line at 55% of the height
        float groundY = y1;
        path.reset();
        path.moveTo((85 * width) / 100, groundY);
        path.lineTo((80 * width) / 100, WaveMath.subMulDiv(this.height, 16, 100, y1));
        path.moveTo((85 * width) / 100, groundY);
        path.lineTo((93 * width) / 100, WaveMath.subMulDiv(this.height, 13, 100, y1));
        canvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#98573E"));
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Circles of radius width / 160 cap the two line ends. FILL_AND_STROKE adds half the
        // stroke width around each circle.
        canvas.drawCircle((80 * width) / 100, WaveMath.subMulDiv(this.height, 16, 100, y1), (float) (width / 160), strokePaint);
        canvas.drawCircle((93 * width) / 100, WaveMath.subMulDiv(this.height, 13, 100, y1), (float) (width / 160), strokePaint);
        // This thinner width applies to the ground slab below, which is still drawn with
        // FILL_AND_STROKE.
        strokePaint.setStrokeWidth(width / 180);

        strokePaint.setColor(Color.parseColor("#126C5F"));
        path.reset();
        path.moveTo(0.0f, groundY);
        path.lineTo(width, groundY);
        path.lineTo(width, height);
        path.lineTo(0.0f, height);
        path.close();
        strokePaint.setColor(Color.parseColor(colorPalette[3]));
        // Ground slab from the ground line to the bottom edge, filled in palette color 3.
        canvas.drawPath(path, strokePaint);

        // The figure scales from width: at 1080, smallStepX is 360, squareUnit is 270 and the
        // small step is 270 / 20 = 13. Each value is integer-divided before it is widened to
        // float.
        float smallStepX = width / 3;
        int squareUnit = width / 4;
        Path journeyCapsPath = this.path;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(stepSize / 4);
        strokePaint.setColor(Color.parseColor("#000000"));
        int journeyCapsSmallStep = squareUnit / 20;

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(colorPalette[3]));
        strokePaint.setPathEffect(null);
        journeyCapsPath.reset();

        // The first leg is a six-point outline three small steps wide with an inset column. At
        // width 1080, x runs from 333 to 372 and the top is 90 above the ground.
        float frontLegX = smallStepX - squareUnit / 10;
        journeyCapsPath.moveTo(frontLegX, groundY);
        float step = journeyCapsSmallStep;
        float frontLegInnerX = frontLegX + step;
        float ankleY = groundY - step;
        journeyCapsPath.lineTo(frontLegInnerX, ankleY);
        float frontLegTopY = groundY - squareUnit / 3;
        journeyCapsPath.lineTo(frontLegInnerX, frontLegTopY);
        float doubleStep = journeyCapsSmallStep * 2;
        float frontLegOuterX = frontLegX + doubleStep;
        journeyCapsPath.lineTo(frontLegOuterX, frontLegTopY);
        journeyCapsPath.lineTo(frontLegOuterX, ankleY);
        int tripleStep = journeyCapsSmallStep * 3;
        float tripleOffset = tripleStep;
        float frontLegEndX = frontLegX + tripleOffset;
        journeyCapsPath.lineTo(frontLegEndX, groundY);
        journeyCapsPath.close();
        canvas.drawPath(journeyCapsPath, strokePaint);

        journeyCapsPath.reset();
        int doubleUnit = squareUnit * 2;
        // The second leg starts at smallStepX plus two-thirds of squareUnit, which is 540 at width
        // 1080, and leans; its top is half a unit above the ground.
        float backLegX = doubleUnit / 3 + smallStepX;
        journeyCapsPath.moveTo(backLegX, groundY);
        float backLegInnerX = backLegX + step;
        journeyCapsPath.lineTo(backLegInnerX, ankleY);
        float backLegTopY = groundY - squareUnit / 2;
        journeyCapsPath.lineTo(backLegX - step, backLegTopY);
        journeyCapsPath.lineTo(backLegX, backLegTopY);
        journeyCapsPath.lineTo(backLegX + doubleStep, ankleY);
        journeyCapsPath.lineTo(backLegX + tripleOffset, groundY);
        journeyCapsPath.close();
        canvas.drawPath(journeyCapsPath, strokePaint);

        // Reassigns the shared field, so from here on the corner radius is two small steps (26 at
        // width 1080) instead of width / 8.
        cornerEffect = new CornerPathEffect(doubleStep);

        strokePaint.setPathEffect(cornerEffect);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(colorPalette[1]));
        journeyCapsPath.reset();
        // The palette color 1 outline curves from a point 98% of a unit above the ground, through
        // upper and lower control points, to a tip left of smallStepX, then closes back along the
        // top.
        float headOffset = squareUnit * 120 / 100;
        float headX = smallStepX + headOffset;
        float headY = groundY - squareUnit * 98 / 100;
        journeyCapsPath.moveTo(headX, headY);
        float neckOffset = squareUnit * 85 / 100;
        float neckX = smallStepX + neckOffset;
        float unit = squareUnit;
        float backY = groundY - unit;
        float chestX = squareUnit * 3 / 4 + smallStepX;
        float chestInnerX = chestX + step;
        float chestY = groundY - neckOffset;
        journeyCapsPath.quadTo(neckX, backY, chestInnerX, chestY);
        journeyCapsPath.lineTo(chestInnerX, chestY);
        float bellyControlX = squareUnit * 78 / 100 + smallStepX;
        float bellyY = groundY - squareUnit * 15 / 100;
        float bellyControlY = bellyY + step;
        float tailX = smallStepX - squareUnit * 20 / 100;
        float tailOffset = squareUnit * 40 / 100;
        float tailY = groundY - tailOffset;
        journeyCapsPath.quadTo(bellyControlX, bellyControlY, tailX, tailY);
        float tailTipX = smallStepX - squareUnit * 25 / 100;
        journeyCapsPath.lineTo(tailTipX, tailY);
        journeyCapsPath.lineTo(smallStepX, backY);
        journeyCapsPath.close();
        canvas.drawPath(journeyCapsPath, strokePaint);
        strokePaint.setPathEffect(null);

        // Two small unrounded caps reuse the leg coordinates computed above, so moving a leg also
        // moves its cap.
        journeyCapsPath.reset();
        float quarterStep = journeyCapsSmallStep / 4;
        float halfStep = journeyCapsSmallStep / 2;
        float jointTopY = frontLegTopY - halfStep;
        journeyCapsPath.moveTo(backLegX - quarterStep, jointTopY);
        journeyCapsPath.lineTo(backLegInnerX, jointTopY);
        float oneAndHalfStep = tripleStep / 2;
        journeyCapsPath.lineTo(backLegX + oneAndHalfStep, backLegTopY - step);
        int fiveSteps = journeyCapsSmallStep * 5;
        journeyCapsPath.lineTo(backLegX - fiveSteps / 2, backLegTopY + step);
        journeyCapsPath.close();
        canvas.drawPath(journeyCapsPath, strokePaint);

        journeyCapsPath.reset();
        float quarterUnit = squareUnit / 4;
        float kneeY = groundY - quarterUnit - halfStep;
        journeyCapsPath.moveTo(frontLegInnerX, kneeY);
        journeyCapsPath.lineTo(frontLegOuterX, kneeY);
        float frontLegCapY = frontLegTopY - doubleStep;
        journeyCapsPath.lineTo(frontLegEndX, frontLegCapY);
        journeyCapsPath.lineTo(frontLegX, frontLegCapY);
        journeyCapsPath.close();
        canvas.drawPath(journeyCapsPath, strokePaint);

        // A large palette color 4 shape with rounded corners. It reaches a quarter unit below the
        // ground line and left to rearX, which is smallStepX minus 5/4 of a unit (23 at width
        // 1080).
        strokePaint.setPathEffect(cornerEffect);
        strokePaint.setColor(Color.parseColor(colorPalette[4]));
        journeyCapsPath.reset();
        float lowerY = quarterUnit + groundY;
        journeyCapsPath.moveTo(smallStepX - neckOffset, lowerY);
        float rearX = smallStepX - squareUnit * 5 / 4;
        journeyCapsPath.lineTo(rearX, lowerY);
        journeyCapsPath.lineTo(chestX, groundY - squareUnit * 7 / 4);
        float unitX = smallStepX + unit;
        float upperX = unitX + doubleStep;
        journeyCapsPath.lineTo(upperX, groundY - squareUnit * 140 / 100);
        float upperY = groundY - headOffset;
        journeyCapsPath.lineTo(upperX, upperY);
        journeyCapsPath.lineTo(upperX, upperY);
        journeyCapsPath.lineTo(chestX, headY);
        float chestControlX = chestX - step;
        float collarOffset = squareUnit * 90 / 100;
        float collarY = groundY - collarOffset;
        float throatY = groundY - squareUnit * 75 / 100;
        journeyCapsPath.quadTo(chestControlX, collarY, chestX, throatY);
        journeyCapsPath.quadTo(squareUnit * 50 / 100 + smallStepX, bellyY, tailX, tailY);
        journeyCapsPath.lineTo(tailTipX, tailY);
        journeyCapsPath.lineTo(smallStepX - squareUnit * 70 / 100, lowerY);
        journeyCapsPath.close();
        canvas.drawPath(journeyCapsPath, strokePaint);

        // This palette color 3 overlay shares upperX, upperY and the chestControlX to collarY
        // curve with the shape before it, so the two edges meet exactly.
        strokePaint.setColor(Color.parseColor(colorPalette[3]));
        journeyCapsPath.reset();
        journeyCapsPath.moveTo(upperX, upperY);
        float headOuterX = headX + doubleStep;
        journeyCapsPath.lineTo(headOuterX, headY);
        journeyCapsPath.lineTo(headOuterX, headY);
        journeyCapsPath.lineTo(chestX, headY);
        journeyCapsPath.lineTo(chestX, headY);
        journeyCapsPath.quadTo(chestControlX, collarY, chestX, throatY);
        float threeQuarterStep = tripleStep / 4;
        journeyCapsPath.quadTo(chestX - doubleStep, collarY, chestX - threeQuarterStep, headY);
        float crestX = chestX - halfStep;
        float crestY = groundY - squareUnit * 160 / 100;
        journeyCapsPath.lineTo(crestX, crestY);
        journeyCapsPath.lineTo(crestX, crestY);
        journeyCapsPath.lineTo(upperX, upperY);
        journeyCapsPath.close();
        canvas.drawPath(journeyCapsPath, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.WHITE);
        // Draws a white disc of radius squareUnit / 8, placed three steps left of and above the
        // one-unit mark. The white shape after it keeps the rounded corner effect.
        canvas.drawCircle(unitX - tripleOffset + halfStep, backY - tripleOffset, squareUnit / 8, strokePaint);
        strokePaint.setPathEffect(cornerEffect);
        journeyCapsPath.reset();
        journeyCapsPath.moveTo(squareUnit * 80 / 100 + smallStepX, groundY - squareUnit * 125 / 100);
        float faceX = squareUnit * 76 / 100 + smallStepX;
        journeyCapsPath.lineTo(faceX, upperY);
        journeyCapsPath.lineTo(faceX, backY + doubleStep);
        journeyCapsPath.quadTo(chestControlX, collarY, chestX, throatY);
        float collarX = smallStepX + collarOffset;
        float faceControlY = groundY - squareUnit * 105 / 100;
        float eyeEdgeX = unitX - halfStep;
        journeyCapsPath.quadTo(collarX, faceControlY, eyeEdgeX, headY - doubleStep);
        journeyCapsPath.lineTo(eyeEdgeX, upperY);
        journeyCapsPath.close();
        canvas.drawPath(journeyCapsPath, strokePaint);

        strokePaint.setColor(Color.parseColor(colorPalette[3]));
        float eyeX = unitX - oneAndHalfStep;
        float fiveStepsOffset = fiveSteps;
        float eyeY = backY - fiveStepsOffset;
        // Two concentric discs: radius squareUnit / 15 in palette color 3, then white at
        // squareUnit / 35. At width 1080 these are 18 and 7 after integer division.
        canvas.drawCircle(eyeX, eyeY, squareUnit / 15, strokePaint);
        strokePaint.setColor(Color.WHITE);
        canvas.drawCircle(eyeX, eyeY, squareUnit / 35, strokePaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colorPalette[3]));
        // Dashed rows use stroke width tripleStep / 4 (9 at width 1080). Each row sits two small
        // steps above the one before it, measured from lowerY, and starts and ends further right
        // as it rises.
        strokePaint.setStrokeWidth(threeQuarterStep);
        strokePaint.setPathEffect(dashEffect);
        journeyCapsPath.reset();
        float stripeY1 = lowerY - doubleStep;
        journeyCapsPath.moveTo(rearX, stripeY1);
        float stripeEndX = smallStepX - squareUnit * 65 / 100;
        journeyCapsPath.lineTo(stripeEndX, stripeY1);
        float fourSteps = journeyCapsSmallStep * 4;
        float stripeY2 = lowerY - fourSteps;
        journeyCapsPath.moveTo(rearX + doubleStep, stripeY2);
        journeyCapsPath.lineTo(stripeEndX + step, stripeY2);
        float sixSteps = journeyCapsSmallStep * 6;
        float stripeY3 = lowerY - sixSteps;
        journeyCapsPath.moveTo(rearX + sixSteps + quarterStep, stripeY3);
        journeyCapsPath.lineTo(stripeEndX + tripleOffset, stripeY3);
        float eightSteps = journeyCapsSmallStep * 8;
        float stripeY4 = lowerY - eightSteps;
        journeyCapsPath.moveTo(journeyCapsSmallStep * 9 + rearX + quarterStep, stripeY4);
        journeyCapsPath.lineTo(stripeEndX + fourSteps, stripeY4);
        float elevenSteps = journeyCapsSmallStep * 11;
        float tenSteps = journeyCapsSmallStep * 10;
        float stripeY5 = lowerY - tenSteps;
        journeyCapsPath.moveTo(rearX + elevenSteps, stripeY5);
        float thirdStep = journeyCapsSmallStep / 3;
        journeyCapsPath.lineTo(stripeEndX + sixSteps - thirdStep, stripeY5);
        float thirteenSteps = journeyCapsSmallStep * 13;
        float twelveSteps = journeyCapsSmallStep * 12;
        float stripeY6 = lowerY - twelveSteps;
        journeyCapsPath.moveTo(rearX + thirteenSteps, stripeY6);
        float sevenSteps = journeyCapsSmallStep * 7;
        journeyCapsPath.lineTo(stripeEndX + sevenSteps, stripeY6);
        float fourteenSteps = journeyCapsSmallStep * 14;
        float stripeY7 = lowerY - fourteenSteps;
        journeyCapsPath.moveTo(rearX + fourteenSteps + halfStep, stripeY7);
        journeyCapsPath.lineTo(stripeEndX + journeyCapsSmallStep * 15, stripeY7);
        canvas.drawPath(journeyCapsPath, strokePaint);

        // Two solid bars drawn at stroke width quarterStep, which is 13 / 4 = 3 at width 1080
        // because the division is done on ints.
        strokePaint.setStrokeWidth(quarterStep);
        strokePaint.setPathEffect(null);
        journeyCapsPath.reset();
        float barStartX = doubleUnit / 100 + smallStepX;
        journeyCapsPath.moveTo(barStartX, backLegTopY + tripleOffset);
        float barEndX = smallStepX + tailOffset;
        float barY = backY + fiveStepsOffset;
        journeyCapsPath.lineTo(barEndX, barY);
        journeyCapsPath.moveTo(tailX, barY);
        journeyCapsPath.lineTo(squareUnit * 74 / 100 + smallStepX, barY);
        canvas.drawPath(journeyCapsPath, strokePaint);

        // Three more dashed rows continue the spacing at 16, 18 and 20 steps above lowerY. Their
        // ends are measured from 18% of a unit right of smallStepX.
        strokePaint.setStrokeWidth(threeQuarterStep);
        strokePaint.setPathEffect(dashEffect);
        journeyCapsPath.reset();
        float sixteenSteps = journeyCapsSmallStep * 16;
        float stripeY8 = lowerY - sixteenSteps;
        journeyCapsPath.moveTo(rearX + sixteenSteps + quarterStep, stripeY8);
        float shortStripeEndX = squareUnit * 18 / 100 + smallStepX;
        journeyCapsPath.lineTo(shortStripeEndX, stripeY8);
        float eighteenSteps = journeyCapsSmallStep * 18;
        float stripeY9 = lowerY - eighteenSteps;
        journeyCapsPath.moveTo(rearX + eighteenSteps + quarterStep, stripeY9);
        journeyCapsPath.lineTo(shortStripeEndX + doubleStep, stripeY9);
        float twentySteps = journeyCapsSmallStep * 20;
        float stripeY10 = lowerY - twentySteps;
        journeyCapsPath.moveTo(rearX + twentySteps + quarterStep, stripeY10);
        journeyCapsPath.lineTo(shortStripeEndX + fourSteps, stripeY10);
        canvas.drawPath(journeyCapsPath, strokePaint);

        // the path is extended here without a reset, so the previous stripes are drawn again
        strokePaint.setStrokeWidth(halfStep);
        // Each line runs from hatchTopY down to barY. Starts shift left by 1, 3, 5, 7, 10 and 12
        // steps and ends by one step more, so the six lines stay parallel.
        float hatchTopY = backLegTopY + doubleStep;
        journeyCapsPath.moveTo(barStartX - step, hatchTopY);
        journeyCapsPath.lineTo(barEndX - doubleStep, barY);
        journeyCapsPath.moveTo(barStartX - tripleOffset, hatchTopY);
        journeyCapsPath.lineTo(barEndX - fourSteps, barY);
        journeyCapsPath.moveTo(barStartX - fiveStepsOffset, hatchTopY);
        journeyCapsPath.lineTo(barEndX - sixSteps, barY);
        journeyCapsPath.moveTo(barStartX - sevenSteps, hatchTopY);
        journeyCapsPath.lineTo(barEndX - eightSteps, barY);
        journeyCapsPath.moveTo(barStartX - tenSteps, hatchTopY);
        journeyCapsPath.lineTo(barEndX - elevenSteps, barY);
        journeyCapsPath.moveTo(barStartX - twelveSteps, hatchTopY);
        journeyCapsPath.lineTo(barEndX - thirteenSteps, barY);
        canvas.drawPath(journeyCapsPath, strokePaint);

        strokePaint.setStrokeWidth(thirdStep);
        strokePaint.setPathEffect(null);
        // Triangular dot lattice: for row i, j runs from 0 to i - 2 and row 9 is skipped, giving 1
        // + 2 + ... + 7 = 28 dots. Each dot sits (i - j) steps right and j steps down.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < i - 1; j++) {
                if (i != 9 && j != 8) {
                    canvas.drawCircle(
                            smallStepX + squareUnit * 32 / 100 + (i - j) * journeyCapsSmallStep,
                            backY + sixSteps - halfStep + journeyCapsSmallStep * j,
                            halfStep,
                            strokePaint
                    );
                }
            }
        }

        strokePaint.setColor(Color.parseColor("#80ffffff"));
        // 49 translucent white dots: k counts 7 down to 1 and l runs 0 to 6. The x offset of (k -
        // l) steps makes each k a diagonal of seven dots running down and to the left.
        int k = 7;
        while (k > 0) {
            for (int l = 0; l < 7; l++) {
                canvas.drawCircle(
                        smallStepX + squareUnit * 34 / 100 - (l - k) * journeyCapsSmallStep,
                        backY + sevenSteps + journeyCapsSmallStep * l,
                        halfStep,
                        strokePaint
                );
            }
            k--;
        }

        // Strokes the start-to-chest curve of the body outline again in palette color 1 with
        // rounded corners, so the stroke sits on that edge.
        strokePaint.setPathEffect(cornerEffect);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(threeQuarterStep);
        strokePaint.setColor(Color.parseColor(colorPalette[1]));
        journeyCapsPath.reset();
        journeyCapsPath.moveTo(collarX, headY);
        journeyCapsPath.quadTo(neckX, backY, chestInnerX, chestY);
        journeyCapsPath.lineTo(chestInnerX, chestY);
        journeyCapsPath.quadTo(smallStepX + squareUnit * 57 / 100, bellyControlY, tailX, tailY);
        canvas.drawPath(journeyCapsPath, strokePaint);

        // Leaves the shared paint without a path effect; the next onDraw sets its own effect
        // before use.
        strokePaint.setPathEffect(null);
    }
}
