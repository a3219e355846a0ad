/*
 * Builds a fixed pattern of stroked line segments on black. The first series is 26 vertical lines
 * across the width; the second is 26 pairs of horizontal lines reaching inward from both edges. In
 * both series the segment sizes grow toward the middle index and shrink after it. All geometry
 * goes into one Path during construction, derived from the screen size and a single-colour palette
 * entry. onDraw only clears the canvas and strokes that path, so a size change after construction
 * is not reflected. WaveMath and ViewUtils2 helpers also append to the same path.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;


import java.util.LinkedList;
import java.util.List;

public final class DialWallpaper extends ThemedLayout {
    public int centerX;
    public int centerY;
    public Paint dialPaint;
    public Path dialPath;
    /**
     * Half the width minus tickSpacing. Every offset and step below is scaled from it, mostly as
     * one unit of dialRadius / 13.5.
     */
    public float dialRadius;
    public String[] colorSet;
    /**
     * screenWidth / 35 with integer division, e.g. 1080 gives 30, not 30.86.
     */
    public float tickSpacing;

    public DialWallpaper(Context context, int screenWidth, int screenHeight, int colorIndex) {
        super(context);
        List<String[]> possibleColorList = getPossibleColorList();
        // Any index outside the list falls back to the first palette.
        if (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size()) {
            this.colorSet = possibleColorList.get(0);
        } else {
            this.colorSet = possibleColorList.get(colorIndex);
        }
        // With 1080x1920: tickSpacing 30, centre (540, 960), dialRadius 510, so one unit is about
        // 37.78.
        float tickStep = (float) (screenWidth / 35);
        this.tickSpacing = tickStep;
        this.centerX = screenWidth / 2;
        this.centerY = screenHeight / 2;
        this.dialRadius = (screenWidth / 2.0f) - tickStep;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dialPaint = paint;
        this.dialPath = new Path();
        // STROKE style with round joins and caps, so the path's open segments render as 2.2px
        // lines.
        paint.setStrokeWidth(2.2f);
        this.dialPaint.setColor(Color.parseColor(this.colorSet[0]));
        this.dialPaint.setStyle(Paint.Style.STROKE);
        this.dialPaint.setDither(true);
        this.dialPaint.setStrokeJoin(Paint.Join.ROUND);
        this.dialPaint.setStrokeCap(Paint.Cap.ROUND);
        // radialTickOffset starts at one unit and sets how far above centerY + dialRadius each
        // upper segment ends. radialTickStep is the x of the current vertical line and also starts
        // at one unit.
        double dialRadiusDouble = (double) this.dialRadius;
        float radialTickOffset = (float) (dialRadiusDouble / 13.5d);
        float radialTickStep = (this.dialRadius / 13.5f);
        // Vertical tick lines spread across the width
        for (int tickIndex = 0; tickIndex <= 25; tickIndex++) {
            // The five conditions split 0 to 25 into disjoint groups that together cover every
            // index, and all five bodies are identical. Each iteration therefore appends exactly
            // one copy of the same segments at x = radialTickStep.
            if (tickIndex == 0 || tickIndex == 25 || tickIndex == 4 || tickIndex == 13 || tickIndex == 6 || tickIndex == 19) {
                Path radialTicks = this.dialPath;
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, radialTicks, radialTickStep);
                Path radialTicks2 = this.dialPath;
                ViewUtils2.lineToOffset(this.centerY, this.dialRadius, radialTickOffset, radialTicks2, radialTickStep);
                // Draws a segment from centerY + 5/4 of dialRadius up to centerY + dialRadius -
                // radialTickOffset. In the example at index 0, that runs from y 1597.5 up to about
                // 1432.2.
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (((float) this.centerY) + this.dialRadius) - radialTickOffset);
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, this.dialPath, radialTickStep);
                // lineTo continues from wherever the preceding WaveMath.moveToScaled call left the
                // path, up to y = 0.
                this.dialPath.lineTo(radialTickStep, 0.0f);
                // Draws a segment from centerY + 5/4 of dialRadius down to the bottom edge: 1597.5
                // to 1920 in the example.
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (float) screenHeight);
            }
            if (tickIndex == 7 || tickIndex == 18 || tickIndex == 9 || tickIndex == 16 || tickIndex == 3 || tickIndex == 22) {
                Path radialTicks3 = this.dialPath;
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, radialTicks3, radialTickStep);
                Path radialTicks4 = this.dialPath;
                ViewUtils2.lineToOffset(this.centerY, this.dialRadius, radialTickOffset, radialTicks4, radialTickStep);
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (((float) this.centerY) + this.dialRadius) - radialTickOffset);
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, this.dialPath, radialTickStep);
                this.dialPath.lineTo(radialTickStep, 0.0f);
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (float) screenHeight);
            }
            if (tickIndex == 1 || tickIndex == 24 || tickIndex == 5 || tickIndex == 20 || tickIndex == 11 || tickIndex == 14) {
                Path radialTicks5 = this.dialPath;
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, radialTicks5, radialTickStep);
                Path radialTicks6 = this.dialPath;
                ViewUtils2.lineToOffset(this.centerY, this.dialRadius, radialTickOffset, radialTicks6, radialTickStep);
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (((float) this.centerY) + this.dialRadius) - radialTickOffset);
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, this.dialPath, radialTickStep);
                this.dialPath.lineTo(radialTickStep, 0.0f);
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (float) screenHeight);
            }
            if (tickIndex == 2 || tickIndex == 23 || tickIndex == 8 || tickIndex == 17) {
                Path radialTicks7 = this.dialPath;
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, radialTicks7, radialTickStep);
                Path radialTicks8 = this.dialPath;
                ViewUtils2.lineToOffset(this.centerY, this.dialRadius, radialTickOffset, radialTicks8, radialTickStep);
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (((float) this.centerY) + this.dialRadius) - radialTickOffset);
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, this.dialPath, radialTickStep);
                this.dialPath.lineTo(radialTickStep, 0.0f);
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (float) screenHeight);
            }
            if (tickIndex == 12 || tickIndex == 21 || tickIndex == 10 || tickIndex == 15) {
                Path radialTicks9 = this.dialPath;
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, radialTicks9, radialTickStep);
                Path radialTicks10 = this.dialPath;
                ViewUtils2.lineToOffset(this.centerY, this.dialRadius, radialTickOffset, radialTicks10, radialTickStep);
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (((float) this.centerY) + this.dialRadius) - radialTickOffset);
                WaveMath.moveToScaled(this.dialRadius, 5.0f, 4.0f, (float) this.centerY, this.dialPath, radialTickStep);
                this.dialPath.lineTo(radialTickStep, 0.0f);
                this.dialPath.moveTo(radialTickStep, ((float) this.centerY) + ((this.dialRadius * 5.0f) / 4.0f));
                this.dialPath.lineTo(radialTickStep, (float) screenHeight);
            }
            // radialTickOffset grows by one unit through index 11, is held at index 12 and shrinks
            // from 13 on. The value used is therefore symmetric: about 37.8 at index 0, 491.1 at
            // indices 12 and 13, and 37.8 again at index 25.
            if (tickIndex <= 11) {
                double offsetValue = (double) radialTickOffset;
                double radiusValue = (double) this.dialRadius;
                radialTickOffset = (float) ((radiusValue / 13.5d) + offsetValue);
            } else if (tickIndex > 12) {
                double offsetValue = (double) radialTickOffset;
                double radiusValue = (double) this.dialRadius;
                radialTickOffset = (float) (offsetValue - (radiusValue / 13.5d));
            }
            // x advances by (screenWidth - 2 units) / 25. The 26 lines therefore run evenly from
            // one unit inside the left edge to one unit inside the right: about 37.8 to 1042.2 in
            // steps of about 40.18.
            double stepValue = (double) radialTickStep;
            double widthValue = (double) screenWidth;
            double radiusValue = (double) this.dialRadius;
            radialTickStep = (float) (((widthValue - ((radiusValue / 13.5d) * 2.0d)) / 25.0d) + stepValue);
        }
        // In the second series, perimeterTickOffset is the y offset below perimeterTopY.
        // perimeterTickStep is how far each segment reaches inward from its screen edge.
        float radius = this.dialRadius;
        float dialStrokeInset = this.tickSpacing;
        // In the example, the offset starts at 37.78 + 30/17 ≈ 39.54 and the step at 37.78.
        // perimeterRangeX is (540 - 30) * 5/4 = 637.5 and perimeterTopY is 960 - 510 = 450.
        float perimeterTickOffset = (radius / 13.5f) + (dialStrokeInset / 17.0f);
        float perimeterTickStep = radius / 13.5f;
        float halfWidth = (float) this.centerX;
        float perimeterRangeX = ((halfWidth - dialStrokeInset) * 5.0f) / 4.0f;
        float perimeterTopY = ((float) this.centerY) - radius;
        // Horizontal tick lines on both sides of the dial
        for (int tickIndex2 = 0; tickIndex2 <= 25; tickIndex2++) {
            // Uses the same partition of 0 to 25 as the first loop. Each pair starts at centerX ∓
            // perimeterRangeX (here x = -97.5 and 1177.5, beyond both edges). The left line runs
            // to x = perimeterTickStep and the right to 2*centerX - perimeterTickStep, both at y =
            // perimeterTopY + perimeterTickOffset.
            if (tickIndex2 == 0 || tickIndex2 == 25 || tickIndex2 == 4 || tickIndex2 == 13 || tickIndex2 == 6 || tickIndex2 == 19) {
                this.dialPath.moveTo(((float) this.centerX) - perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) - halfWidth) + perimeterTickStep, perimeterTopY + perimeterTickOffset);
                this.dialPath.moveTo(((float) this.centerX) + perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) + halfWidth) - perimeterTickStep, perimeterTopY + perimeterTickOffset);
            }
            if (tickIndex2 == 7 || tickIndex2 == 18 || tickIndex2 == 9 || tickIndex2 == 16 || tickIndex2 == 3 || tickIndex2 == 22) {
                this.dialPath.moveTo(((float) this.centerX) - perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) - halfWidth) + perimeterTickStep, perimeterTopY + perimeterTickOffset);
                this.dialPath.moveTo(((float) this.centerX) + perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) + halfWidth) - perimeterTickStep, perimeterTopY + perimeterTickOffset);
            }
            if (tickIndex2 == 1 || tickIndex2 == 24 || tickIndex2 == 5 || tickIndex2 == 20 || tickIndex2 == 11 || tickIndex2 == 14) {
                this.dialPath.moveTo(((float) this.centerX) - perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) - halfWidth) + perimeterTickStep, perimeterTopY + perimeterTickOffset);
                this.dialPath.moveTo(((float) this.centerX) + perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) + halfWidth) - perimeterTickStep, perimeterTopY + perimeterTickOffset);
            }
            if (tickIndex2 == 2 || tickIndex2 == 23 || tickIndex2 == 8 || tickIndex2 == 17) {
                this.dialPath.moveTo(((float) this.centerX) - perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) - halfWidth) + perimeterTickStep, perimeterTopY + perimeterTickOffset);
                this.dialPath.moveTo(((float) this.centerX) + perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) + halfWidth) - perimeterTickStep, perimeterTopY + perimeterTickOffset);
            }
            if (tickIndex2 == 12 || tickIndex2 == 21 || tickIndex2 == 10 || tickIndex2 == 15) {
                this.dialPath.moveTo(((float) this.centerX) - perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) - halfWidth) + perimeterTickStep, perimeterTopY + perimeterTickOffset);
                this.dialPath.moveTo(((float) this.centerX) + perimeterRangeX, perimeterTopY + perimeterTickOffset);
                this.dialPath.lineTo((((float) this.centerX) + halfWidth) - perimeterTickStep, perimeterTopY + perimeterTickOffset);
            }
            // The inward length grows by halfWidth / 13.5 (40 here) through index 11, holds at 12
            // and shrinks after. Indices 12 and 13 reach about 517.8 px from each edge, and
            // indices 0 and 25 about 37.8.
            if (tickIndex2 <= 11) {
                double stepValue = (double) perimeterTickStep;
                double halfWidthValue = (double) halfWidth;
                perimeterTickStep = (float) (stepValue + (halfWidthValue / 13.5d));
            } else if (tickIndex2 > 12) {
                double stepValue = (double) perimeterTickStep;
                double halfWidthValue = (double) halfWidth;
                perimeterTickStep = (float) (stepValue - (halfWidthValue / 13.5d));
            }
            // The y spacing comes from screenWidth, not the height, in three bands. It is (width -
            // 4 units) / 25 ≈ 37.16 after indices 0 to 7, (width - 2 units) / 26 ≈ 38.63 after 8
            // to 16, and (width - 2 units) / 27.2 ≈ 36.93 after 17 and up. The lines sit at about
            // y 489.5 for index 0, 786.8 for 8, 1134.5 for 17 and 1429.9 for 25.
            if (tickIndex2 < 8) {
                double offsetValue = (double) perimeterTickOffset;
                double widthValue = (double) screenWidth;
                double radiusValue = (double) this.dialRadius;
                perimeterTickOffset = (float) (offsetValue + ((widthValue - ((radiusValue / 13.5d) * 4.0d)) / 25.0d));
            }
            if (tickIndex2 >= 8 && tickIndex2 <= 16) {
                double offsetValue = (double) perimeterTickOffset;
                double widthValue = (double) screenWidth;
                double radiusValue = (double) this.dialRadius;
                perimeterTickOffset = (float) (offsetValue + ((widthValue - ((radiusValue / 13.5d) * 2.0d)) / 26.0d));
            }
            if (tickIndex2 > 16) {
                double offsetValue = (double) perimeterTickOffset;
                double widthValue = (double) screenWidth;
                double radiusValue = (double) this.dialRadius;
                perimeterTickOffset = (float) (offsetValue + ((widthValue - ((radiusValue / 13.5d) * 2.0d)) / 27.2d));
            }
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[]{"#26FF0000"});
        paletteList.add(new String[]{"#26FFCD02"});
        paletteList.add(new String[]{"#260BD318"});
        paletteList.add(new String[]{"#2687CEFA"});
        paletteList.add(new String[]{"#2601FDD7"});
        paletteList.add(new String[]{"#26FF2D55"});
        paletteList.add(new String[]{"#26C86EDF"});
        paletteList.add(new String[]{"#26808000"});
        paletteList.add(new String[]{"#26F0A30A"});
        paletteList.add(new String[]{"#26A04000"});
        paletteList.add(new String[]{"#26CCCCCC"});
        paletteList.add(new String[]{"#2676608A"});
        paletteList.add(new String[]{"#2687794E"});
        paletteList.add(new String[]{"#26D80073"});
        paletteList.add(new String[]{"#266D8764"});
        paletteList.add(new String[]{"#26825A2C"});
        paletteList.add(new String[]{"#264d79ff"});
        paletteList.add(new String[]{"#26ff6600"});
        paletteList.add(new String[]{"#266A00FF"});
        paletteList.add(new String[]{"#261BA1E2"});
        return paletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // The canvas is cleared to black on each frame before the prebuilt path is stroked.
        canvas.drawColor(Color.BLACK);
        canvas.drawPath(this.dialPath, this.dialPaint);
    }
}
