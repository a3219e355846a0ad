/*
 * Paints a layered landscape banner onto a canvas, using the width and height given at
 * construction rather than the view's laid-out size. The constructor picks one five-colour palette
 * from getPossibleColorList. onDraw fills the background with colour 0, stacks four filled bands
 * in colours 1 to 4 through drawWave, draws a branched stem shape inline, and places four
 * tree-like glyphs through drawGlyph. The shared shapePath and fillPaint fields are reset and
 * restyled before each shape, so the drawing order decides which layer covers which.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;


import java.util.LinkedList;
import java.util.List;
import util.LayoutHelper;

public final class PatternBannerView extends ThemedLayout {
    /**
     * Five colours read by index: 0 for the background, 1 to 3 for the first three bands, and 4
     * for the last band, the stem and every glyph.
     */
    public String[] palette;

    /**
     * Reused for every shape in onDraw; drawWave resets it itself, and drawGlyph resets whatever
     * path it is handed, which here is this same field.
     */
    public Path shapePath;

    public Paint fillPaint;

    /**
     * Drawing bounds taken from the constructor; every coordinate in onDraw is derived from these
     * values.
     */
    public int width, height;

    public PatternBannerView(Context ctx, int width, int height, int idx) {
        super(ctx);
        final List<String[]> possibleColorList = getPossibleColorList();
        // An index outside the list falls back to the first palette, so with three palettes an idx
        // of 5 or -1 both give the first one.
        if (possibleColorList != null && idx >= 0 && idx < possibleColorList.size())
            this.palette = possibleColorList.get(idx);
        else this.palette = possibleColorList.get(0);

        shapePath = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.width = width;
        this.height = height;
    }

    // Fills the band between centerY and the given heights, sampled evenly across the width.
    public final void drawWave(float centerX, float centerY, float[] fillHeights, Canvas canvas, Paint fillPaint) {
        // The path starts at (centerX, centerY) and runs left along centerY to a fifth of the
        // width beyond the left edge. It climbs to the first height, traces the samples, mirrors
        // the detour past the right edge, and closes back along centerY. The turns at the
        // extension points therefore lie outside 0..width.
        shapePath.reset();
        shapePath.moveTo(centerX, centerY);


        // width / 5 is integer division, so with width 1080 this extension reaches x = -216.
        shapePath.lineTo(-width / 5, centerY);
        shapePath.lineTo(-width / 5, fillHeights[0]);


        shapePath.lineTo(0, fillHeights[0]);

        // fillHeights needs at least two entries. Width 1080 with 11 heights gives step 108, with
        // samples at x = 108..972 for indices 1..9.
        float step = width /
                (float) (fillHeights.length - 1);

        // x1 is a float counter cast to int to index fillHeights; x stops before width, so the
        // right-edge point comes from the line below rather than from the loop.
        for (float x1 = 1, x = step; x < width; x1++, x += step) {
            shapePath.lineTo(x, fillHeights[(int) x1]);
        }

        // This point is always added, so the last height lands on the right edge.
        shapePath.lineTo(width, fillHeights[fillHeights.length - 1]);

        // Mirrors the left extension; the closing edge then runs along centerY back to the start
        // point.
        shapePath.lineTo(width + width / 5, fillHeights[fillHeights.length - 1]);

        shapePath.lineTo(width + width / 5, centerY);
        shapePath.close();
        canvas.drawPath(shapePath, fillPaint);
    }

    /**
     * Builds a figure one size wide: a triangle whose apex is 2 units below y and whose base spans
     * 10 units either side of the centre, standing on a trunk 4 units wide that reaches down to y
     * + 2 * size. With size 60, unit is 3, the apex is at y + 6, the triangle base at y + 99 and
     * the trunk bottom at y + 120.
     */
    public final void drawGlyph(Canvas canvas, float x, float y, float size, Path shapePath, Paint fillPaint, String color) {
        float unit = size / 20;
        {
            shapePath.reset();

            shapePath.moveTo(x, y);

            shapePath.lineTo(x + size, y);
            shapePath.lineTo(x + size, y + 2 * size);
            shapePath.lineTo(x, y + 2 * size);
            shapePath.lineTo(x, y);

            // Resetting the paint drops any path effect left over from onDraw's bands, so the
            // glyph keeps sharp corners and is filled with the color argument.
            fillPaint.reset();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.parseColor(color));
        }

        {
            shapePath.reset();
            final float centerX = x + size / 2;
            shapePath.moveTo(centerX - 2 * unit, y + 2 * size);
            shapePath.moveTo(centerX - 2 * unit, y + 2 * size);
            shapePath.lineTo(centerX + 2 * unit, y + 2 * size);
            // tipY is the triangle's base line, 1.5 sizes plus 3 units below y; the trunk runs
            // from here down to y + 2 * size.
            final float tipY = y + 3 * size / 2 + 3 * unit;
            shapePath.lineTo(centerX + 2 * unit, tipY);

            shapePath.lineTo(centerX + 10 * unit, tipY);

            // The apex; the two flanks run from here to base corners at centerX ± 10 units, which
            // together span exactly size.
            shapePath.lineTo(centerX, y + 2 * unit);

            shapePath.lineTo(centerX - 10 * unit, tipY);
            shapePath.lineTo(centerX - 2 * unit, tipY);


            shapePath.lineTo(centerX - 2 * unit, y + 2 * size);
            canvas.drawPath(shapePath, fillPaint);
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> strings = new LinkedList<String[]>();
        strings.add(new String[]{"#80c3ba", "#e9bfb7", "#f09e77", "#433443", "#342934"});
        strings.add(new String[]{"#CC94DF", "#ffffff", "#B89F91", "#433443", "#0C0602"});
        strings.add(new String[]{"#8197DD", "#80D5E375", "#80A05426", "#433443", "#321B0D"});
        return strings;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // centerY is the bottom edge, so drawWave closes every band along the bottom of the
        // banner.
        int centerX = width / 2;
        int centerY = height;

        // With width 1080 this is 18, the scale for the corner radii, the stem position and the
        // glyph offsets.
        int unit = width / 60;

        {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(3f);
            fillPaint.setColor(Color.parseColor(palette[0]));
            // Fills the whole banner first, so the bands drawn after it cover it from the bottom
            // up.
            canvas.drawRect(0, 0, width, height, fillPaint);

            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(3f);
            fillPaint.setColor(Color.parseColor(palette[1]));
            fillPaint.setPathEffect(new CornerPathEffect(2 * unit));


            // height / 10 is integer division before the float multiply: height 1920 gives 1920 -
            // 192 * 3.5 = 1248. With width 1080, step is 30, so the first height below is 1248 -
            // 90 = 1158.
            float baseHeight = centerY - height / 10 * 3.5f;
            int step = width / 35;
            // Eleven heights, so drawWave spaces them width / 10 apart. Smaller values sit higher
            // on screen, so the larger multiples of step form the peaks.
            float[] fillHeights = {
                    baseHeight - step * 3,
                    baseHeight - step,
                    baseHeight - step * 2,

                    baseHeight - step * 4,
                    baseHeight - step * 5,
                    baseHeight - step * 3,

                    baseHeight - step * 5.5f,
                    baseHeight - step * 4,

                    baseHeight - step * 5,
                    baseHeight - step * 6,

                    baseHeight - step * 5
            };
            drawWave(centerX, centerY, fillHeights, canvas, fillPaint);

            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(3f);
            fillPaint.setColor(Color.parseColor(palette[2]));
            fillPaint.setPathEffect(new CornerPathEffect(3 * unit));

            // Same baseline as the first band. Because this band is drawn later, it covers the
            // first band below its own outline, and the first band stays visible only where it
            // rises higher.
            baseHeight = centerY - height / 10 * 3.5f;
            step = width / 35;

            fillHeights = new float[]{
                    baseHeight - step,
                    baseHeight - 1.5f * step,
                    baseHeight - step * 3,

                    baseHeight - 1.5f * step,
                    baseHeight - step * 2,
                    baseHeight - 3.5f * step,

                    baseHeight - 4.5f * step,
                    baseHeight - 2.5f * step,
                    baseHeight - step * 3,

                    baseHeight - 2.5f * step,
                    baseHeight - step * 5
            };
            drawWave(centerX, centerY, fillHeights, canvas, fillPaint);

            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(3f);
            fillPaint.setColor(Color.parseColor(palette[3]));
            fillPaint.setPathEffect(new CornerPathEffect(unit));


            // A lower baseline for the last two bands: height 1920 gives 1920 - 384 = 1536.
            baseHeight = centerY - height / 10 * 2;
            step = width / 35;
            fillHeights = new float[]{
                    baseHeight - step * 6,

                    baseHeight - 4 * step,
                    baseHeight - 4.2f * step,
                    baseHeight - 3.8f * step,

                    baseHeight - 3.2f * step,
                    baseHeight - 3 * step,
                    baseHeight - 2 * step,

                    baseHeight - step,
                    baseHeight - 1.2f * step,

                    baseHeight - 2 * step,
                    baseHeight - step * 3
            };
            drawWave(centerX, centerY, fillHeights, canvas, fillPaint);

            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(3f);
            fillPaint.setColor(Color.parseColor(palette[4]));
            LayoutHelper.applyCornerEffect(3 * unit, fillPaint);

            baseHeight = centerY - height / 10 * 2;
            step = width / 35;
            fillHeights = new float[]{
                    baseHeight + step,
                    baseHeight - step,
                    baseHeight - 2 * step,

                    baseHeight - 5 * step,
                    baseHeight - 5.2f * step,
                    baseHeight - 6 * step,

                    baseHeight - 8.2f * step,
                    baseHeight - 8.2f * step,
                    baseHeight - 9.2f * step,

                    baseHeight - 10 * step,
                    baseHeight - 12.5f * step
            };
            drawWave(centerX, centerY, fillHeights, canvas, fillPaint);
        }

        // stemUpperWidth sizes the glyphs further down; stemLeftStart puts the stem's left bound
        // just left of centre, at 504 for width 1080.
        final int stemUpperWidth = width / 18;
        final int stemLeftStart = width / 2 - 2 * unit;
        final float stemTop = GeometryHelper.subtractQuotient(height, 2, height, 3 * unit);

        // width / 4 is integer division before widening, giving 270 for width 1080. The stem spans
        // stemWidth across and 2 * stemWidth down from stemTop.
        final float stemWidth = width / 4;
        // Stem shape built from quadratic curves
        {
            final float stemUnit = stemWidth / 20;
            // Resetting clears the path effect left by the bands, so the joins between the stem's
            // curves and lines stay sharp.
            fillPaint.reset();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.parseColor(palette[4]));
            shapePath.reset();

            // For width 1080: stemUnit is 13.5 and stemCenterX is 639, and the trunk runs between
            // leftX 612 and rightX 666, four stemUnits wide.
            final float half = stemWidth / 2;
            final float stemCenterX = stemLeftStart + half;
            final float twoUnits = stemUnit * 2;
            final float leftX = stemCenterX - twoUnits;
            final float bottomY = stemWidth * 2 + stemTop;
            // The outline starts bottom-left and goes up the trunk's left side, out and up the
            // left branch, over its tip and back to the trunk. It then crosses the trunk top at
            // centerTipY, goes down and out to the right branch, over its tip, and back down to
            // bottomY.
            shapePath.moveTo(leftX, bottomY);
            final float midY = stemTop + stemWidth;
            shapePath.lineTo(leftX, midY + stemUnit);
            final float leftBranchX = stemLeftStart + stemUnit;
            final float branchJoinY = midY - twoUnits;
            shapePath.quadTo(stemWidth / 7 + stemLeftStart, midY + twoUnits, leftBranchX, branchJoinY);
            final float fourUnits = 4 * stemUnit;
            final float leftTipY = stemTop + fourUnits;
            shapePath.lineTo(leftBranchX, leftTipY);
            final float threeUnits = 3 * stemUnit;
            final float leftInnerX = stemLeftStart + threeUnits;
            shapePath.quadTo(stemLeftStart + twoUnits, stemTop + twoUnits, leftInnerX, leftTipY);
            shapePath.lineTo(leftInnerX, midY - threeUnits);
            final float fifth = stemWidth / 5;
            shapePath.quadTo(stemLeftStart + fifth + stemUnit, midY, leftX, branchJoinY);
            final float centerTipY = stemTop + threeUnits;
            shapePath.lineTo(leftX, centerTipY);
            final float rightX = stemCenterX + twoUnits;
            shapePath.quadTo(stemCenterX, stemTop + stemUnit, rightX, centerTipY);
            final float rightJoinY = bottomY - 10 * stemUnit;
            shapePath.lineTo(rightX, rightJoinY);
            final float threeWidths = 3 * stemWidth;
            final float stemRight = stemLeftStart + stemWidth;
            final float rightBranchX = stemRight - fifth;
            final float rightOuterX = rightBranchX + stemUnit;
            shapePath.quadTo(threeWidths / 5 + stemLeftStart + threeUnits, bottomY - 8 * stemUnit,
                    rightOuterX, bottomY - stemUnit * 11);
            final float rightTipY = stemTop + half;
            shapePath.lineTo(rightOuterX, rightTipY);
            final float rightInnerX = rightBranchX + threeUnits;
            shapePath.quadTo(rightBranchX + twoUnits, rightTipY - twoUnits, rightInnerX, rightTipY);
            shapePath.lineTo(rightInnerX, rightJoinY);
            final float curveY = threeWidths / 2 + stemTop;
            final float rightStemX = stemRight - half + twoUnits;
            shapePath.quadTo(stemRight - threeUnits, fourUnits + curveY, rightStemX, curveY + threeUnits);
            shapePath.lineTo(rightStemX, bottomY);
            shapePath.lineTo(leftX, bottomY);
            canvas.drawPath(shapePath, fillPaint);
        }


        {
            // Four glyphs sit at fixed offsets around the stem, all in palette[4]. For width 1080
            // and height 1920, this one has size 60, its left edge at 54 + 270 = 324 and its top
            // at 1280 + 72 = 1352.
            final float glyphSize = stemUpperWidth;
            final int startX = 3 * unit;
            final int startY = height - height / 3;
            drawGlyph(canvas, startX + width / 4, startY + 4 * unit, glyphSize, shapePath, fillPaint, palette[4]);

        }

        {
            // One unit larger than the first glyph, 78 for width 1080; its top comes from
            // GeometryHelper.subtractQuotient, as the stem's top does.
            final float glyphSize = stemUpperWidth + unit;
            final int startX = unit * 7;
            final float startY = GeometryHelper.subtractQuotient(height, 3, height, 2 * unit);
            drawGlyph(canvas, startX + width / 4, startY, glyphSize, shapePath, fillPaint, palette[4]);

        }

        {
            final float glyphSize = stemUpperWidth;
            // width / 2 + width / 8 is 675 for width 1080; with the added 6 or 10 units, these two
            // glyphs start at 783 and 855, right of the stem's bound at 774.
            final int startX = width / 2 + width / 8;
            final float startY = GeometryHelper.subtractQuotient(height, 3, height, 3 * unit);

            drawGlyph(canvas, startX + 6 * unit, startY, glyphSize, shapePath, fillPaint, palette[4]);
        }

        {
            final float glyphSize = stemUpperWidth + unit;
            final int startX = width / 2 + width / 8;
            final float startY = GeometryHelper.subtractQuotient(height, 3, height, 6 * unit);

            drawGlyph(canvas, startX + 10 * unit, startY, glyphSize, shapePath, fillPaint, palette[4]);
        }




    }
}
