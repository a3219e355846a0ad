/*
 * Paints a still landscape of sky, a band of waves, and two wooded hills, each with a lower front
 * hill, onto a canvas. Every coordinate comes from the width and height passed to the constructor.
 * The constructor picks one palette from getPossibleColorList and pads it to four colours. onDraw
 * uses colors[0] and colors[1] for the sky, colors[2] for the waves and colors[3] for hills and
 * trees. Shapes are drawn back to front, and the single wavePath is reset and rebuilt for each
 * shape, including inside drawBadge, so each shape must be drawn before the next is started.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import geometry.LayoutHelper;
import paint.AngleMath;

import java.util.LinkedList;
import java.util.List;

public final class WaveView extends ThemedLayout {

    /**
     * Shared scratch path for the wave, every hill and every tree; each user resets it first, so
     * its contents never carry over between shapes.
     */
    public Path wavePath;
    /**
     * Replaced by a new Paint twice in each onDraw, first for the sky and then for the waves, so
     * it only ever holds the paint of the last wave draw.
     */
    public Paint gradientPaint;
    public Paint fillPaint;
    public String[] colors;
    /**
     * Canvas size fixed at construction; onDraw uses these fields rather than any measured view
     * size.
     */
    public int width;
    public int height;
    /**
     * Horizontal spacing unit for the first left-hill trees, for example 25 when width is 1000;
     * the int division drops any remainder.
     */
    public int step;

    /**
     * Picks the palette at colorIndex, or entry 0 when the index is negative or past the end. With
     * the five entries of getPossibleColorList, an index of 5 gives entry 0.
     */
    public WaveView(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> colorsList = getPossibleColorList();
        if (colorsList != null && colorIndex >= 0 && colorIndex < colorsList.size()) {
            colors = colorsList.get(colorIndex);
        } else {
            colors = colorsList.get(0);
        }
        // The trees take colors[3]; a three-colour entry gives them colors[2], as entry 0 does.
        if (colors.length < 4) colors = new String[]{colors[0], colors[1], colors[2], colors[2]};
        wavePath = new Path();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        // Computed once here, so the tree spacing does not follow any later change to width.
        step = width / 40;
    }

    // Draws a small tree: a trunk topped by a triangular crown.
    public final void drawBadge(Canvas canvas, float x, float y, float size, Path path, Paint paint, String color) {
        // Local unit of one thirtieth of the tree size, separate from the field of the same name.
        // With size 30 it is 1: the trunk runs from x+13 to x+17 with its foot at y+60, the crown
        // base sits at y+48 spanning x+5 to x+25, and the tip is at y+2.
        float step = size / 30f;

        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + size, y);
        path.lineTo(x + size, y + size * 2);
        path.lineTo(x, y + size * 2);
        path.lineTo(x, y);

        // Resetting drops everything the caller had set on this paint, such as a shader or path
        // effect, before it is given anti-aliasing, fill style and the requested colour.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));

        // The outline runs along the trunk foot, up the right side of the trunk, out along the
        // right half of the crown base, to the tip, and back along the left half. The figure fits
        // inside x to x+size and reaches down to y+2*size.
        path.reset();
        path.moveTo(x + size / 2f - 2 * step, y + size * 2);
        path.moveTo(x + size / 2f - 2 * step, y + size * 2);
        path.lineTo(x + size / 2f + 2 * step, y + size * 2);
        path.lineTo(x + size / 2f + 2 * step, y + size * 3 / 2f + 3 * step);
        path.lineTo(x + size / 2f + 10 * step, y + size * 3 / 2f + 3 * step);
        path.lineTo(x + size / 2f, y + 2 * step);
        path.lineTo(x + size / 2f - 10 * step, y + size * 3 / 2f + 3 * step);
        path.lineTo(x + size / 2f - 1 * step * 2, y + size * 3 / 2f + 3 * step);
        path.lineTo(x + size / 2f - 1 * step * 2, y + size);
        // The contour is left open; a fill draws it as if a straight edge joined the last point to
        // the first.
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> result = new LinkedList<String[]>();
        result.add(new String[]{"#826046", "#99918b", "#665141", "#665141"});
        result.add(new String[]{"#FF3CA55C", "#FFB5AC49", "#000000"});
        result.add(new String[]{"#FF81CDC2", "#FFCF95D5", "#000000"});
        result.add(new String[]{"#FFFFFF", "#22160A", "#000000"});
        result.add(new String[]{"#ad1a53", "#a29499", "#000000"});
        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.currentTimeMillis();

        // width / 2 is int division, so for width 1081 the centre is 540.
        float centerX = width / 2;
        float bottom = height;
        // Used only as the corner-rounding unit for the wave outline.
        int cornerStep = width / 60;

        // sky
        canvas.drawColor(Color.BLACK);

        // Vertical gradient. Colour 0 fills the top 15% of the height, colour 1 fills everything
        // below 95%, and CLAMP holds those end colours outside the stops.
        LinearGradient gradientSky = new LinearGradient(
                width / 2,
                0,
                width / 2,
                height,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])},
                new float[]{0.15f, 0.95f},
                Shader.TileMode.CLAMP
        );
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(gradientSky);
        gradientPaint.setStyle(Paint.Style.FILL);
        // This rect covers the whole canvas, so the black fill above only shows where a sky colour
        // is translucent.
        canvas.drawRect(0, 0, width, height, gradientPaint);
        // waves

        float horizon = bottom - height / 10 * 2;

        // Int division before widening: width 1000 gives 28, not 28.57.
        float waveStepWidth = width / 35;
        // Wave heights at the left edge, the middle and the right edge. With height 1000 and width
        // 1000 the horizon is 1000 - 100*2 = 800, giving 968, 800 and 912.
        float[] wavesLevel = new float[]{horizon + waveStepWidth * 6, horizon, horizon + waveStepWidth * 4};

        // Both stops share colors[2], so the waves take one flat colour.
        LinearGradient gradientWaves = new LinearGradient(
                width / 2,
                horizon - waveStepWidth * 3,
                width / 2,
                height,
                new int[]{Color.parseColor(colors[2]), Color.parseColor(colors[2])},
                new float[]{0f, 0.2f},
                Shader.TileMode.CLAMP
        );
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(gradientWaves);
        gradientPaint.setStyle(Paint.Style.FILL);
        // Rounds the wave corners with a radius of five cornerStep units.
        gradientPaint.setPathEffect(new CornerPathEffect(5 * cornerStep));

        Paint paint = gradientPaint;

        {
            wavePath.reset();
            wavePath.moveTo(centerX, bottom);
            // The outline reaches width/5 past each side edge, so the rounded corners at its ends
            // fall outside the visible area.
            wavePath.lineTo(-width / 5, bottom);
            wavePath.lineTo(-width / 5, wavesLevel[0]);
            wavePath.lineTo(0f, wavesLevel[0]);
            float halfWidth = width / 2;
            int level = 1;
            // For an even width this runs once, at the middle with level 1. For an odd width, such
            // as 1081, halfWidth is 540, so a second pass at x = 1080 uses level 2; level never
            // passes 2, so the array bounds hold.
            for (float x = halfWidth; x < width; x += halfWidth) {
                wavePath.lineTo(x, wavesLevel[level]);
                level++;
            }
            wavePath.lineTo(width, wavesLevel[2]);
            wavePath.lineTo(width / 5 + width, wavesLevel[2]);
            wavePath.lineTo(width / 5 + width, bottom);
            wavePath.close();
            canvas.drawPath(wavePath, paint);
        }


        // The back hills, their trees and both front hills all use this one paint in colors[3].
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(colors[3]));

        // Int arithmetic: height 1000 gives a base line of 850 for the back-left hill.
        int leftLevel = height * 85 / 100;
        float leftY = leftLevel;

        wavePath.reset();
        wavePath.moveTo(0, height * 1.8f / 100f + leftY);
        WaveMath.addPointDown(height, 1.8f, 100f, leftY, wavePath, width * 50 / 100);
        // Outline returns from the middle toward the left edge through points 1 to 3 percent of
        // the height below the base line.
        wavePath.lineTo(width / 3, WaveMath.mulDivAdd(height, 2, 100, leftLevel));
        wavePath.lineTo(width / 4, WaveMath.mulDivAdd(height, 1, 100, leftLevel));
        wavePath.lineTo(width / 6, WaveMath.mulDivAdd(height, 3, 100, leftLevel));

        wavePath.lineTo(0, WaveMath.mulDivAdd(height, 3, 100, leftLevel));

        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);


        // With width 1000: size 40, narrowSize 36, smallSize 30, and the larger tree at the
        // eleventh call 50. All are truncated by int division.
        int treeSize = width / 25;
        float size = treeSize;
        float narrowSize = treeSize * 90 / 100;
        float smallSize = treeSize * 3 / 4;
        // -step * 3 / 4 is int arithmetic; with step 25 it is -75 / 4 = -18, so this tree starts
        // partly off the left edge.
        drawBadge(canvas, -step * 3 / 4, WaveMath.subMulDiv(height, 5.5f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, 0, WaveMath.mulDivAdd(height, 6, 100, leftLevel), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, step, WaveMath.mulDivAdd(height, 6, 100, leftLevel), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, step * 2, WaveMath.subMulDiv(height, 5.4f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, step * 3, WaveMath.mulDivAdd(height, 5, 100, leftLevel), size, wavePath, fillPaint, colors[3]);
        // From here, tree x positions are percentages of the width, stepping about 1.5% at a time
        // across the left hill toward 38%.
        drawBadge(canvas, width * 7 / 100, WaveMath.subMulDiv(height, 5.5f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 8.5f / 100, WaveMath.subMulDiv(height, 5.4f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 10f / 100, WaveMath.subMulDiv(height, 5.4f, 100f, leftY), treeSize * 5 / 4, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 12f / 100, WaveMath.subMulDiv(height, 5.6f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 14f / 100, WaveMath.subMulDiv(height, 5.4f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 16 / 100, WaveMath.subMulDiv(height, 5.0f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 17.5f / 100, WaveMath.subMulDiv(height, 4.4f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 19f / 100, WaveMath.subMulDiv(height, 4.0f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 21f / 100, WaveMath.subMulDiv(height, 3.2f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 22.5f / 100, WaveMath.subMulDiv(height, 3.2f, 100f, leftY), narrowSize, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 24f / 100, WaveMath.subMulDiv(height, 3.2f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 25.5f / 100, WaveMath.subMulDiv(height, 4.0f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 28f / 100, WaveMath.subMulDiv(height, 4.0f, 100f, leftY), smallSize, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 29.5f / 100, WaveMath.subMulDiv(height, 4.6f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 31.5f / 100, WaveMath.subMulDiv(height, 4.2f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 33f / 100, WaveMath.subMulDiv(height, 3.8f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 34.6f / 100, WaveMath.subMulDiv(height, 3.3f, 100f, leftY), size, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 36f / 100, WaveMath.subMulDiv(height, 2.9f, 100f, leftY), narrowSize, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 38f / 100, WaveMath.subMulDiv(height, 2.0f, 100f, leftY), smallSize, wavePath, fillPaint, colors[3]);


        // Same 85% base line as the left hill, for the back-right hill.
        int rightLevel = height * 85 / 100;
        float rightY = rightLevel;

        wavePath.reset();
        // Outline starts at the right edge, runs left to the middle, drops in steps toward the
        // right, and closes back to the start at the right edge.
        wavePath.moveTo(width, rightY);
        wavePath.lineTo(width * 50 / 100, rightY);
        WaveMath.addPointDown(height, 0.7f, 100f, rightY, wavePath, width * 55 / 100);
        WaveMath.addPointDown(height, 1.0f, 100f, rightY, wavePath, width * 62 / 100);
        WaveMath.addPointDown(height, 1.5f, 100f, rightY, wavePath, width * 68 / 100);
        wavePath.lineTo(width * 72 / 100, WaveMath.mulDivAdd(height, 3, 100, rightLevel));
        wavePath.lineTo(width * 74 / 100, WaveMath.mulDivAdd(height, 3, 100, rightLevel));
        wavePath.lineTo(width * 78 / 100, WaveMath.mulDivAdd(height, 2, 100, rightLevel));
        wavePath.lineTo(width * 82 / 100, WaveMath.mulDivAdd(height, 3, 100, rightLevel));
        wavePath.lineTo(width, WaveMath.mulDivAdd(height, 3, 100, rightLevel));

        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);

        // With width 1000 this is 33, so the first tree below gets 33 * 2 / 3 = 22 and the third
        // gets 33 * 92 / 100 = 30.
        int smallTreeSize = width / 30;
        float smallTree = smallTreeSize;
        drawBadge(canvas, width * 64 / 100, WaveMath.mulDivAdd(height, 3, 100, rightLevel), smallTreeSize * 2 / 3, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 65.3f / 100, WaveMath.subMulDiv(height, 3.2f, 100f, rightY), AngleMath.scaledPercent(smallTreeSize, 90, 100, 3, 4), wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 66f / 100, WaveMath.subMulDiv(height, 3.8f, 100f, rightY), smallTreeSize * 92 / 100, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 67.5f / 100, WaveMath.subMulDiv(height, 4.4f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 69.2f / 100, WaveMath.subMulDiv(height, 4.8f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 70.5f / 100, WaveMath.subMulDiv(height, 5.2f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 72f / 100, WaveMath.subMulDiv(height, 5.5f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 73.5f / 100, WaveMath.subMulDiv(height, 5.2f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 75f / 100, WaveMath.subMulDiv(height, 4.8f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 76.5f / 100, WaveMath.subMulDiv(height, 4.3f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 78f / 100, WaveMath.subMulDiv(height, 4.8f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 79.5f / 100, WaveMath.subMulDiv(height, 5.2f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 81f / 100, WaveMath.subMulDiv(height, 5.6f, 100f, rightY), smallTree, wavePath, fillPaint, colors[3]);
        // With width 1000 this is 40, and the 5/4 tree below is 50.
        int bigTreeSize = width / 25;
        float bigTree = bigTreeSize;
        drawBadge(canvas, width * 82.5f / 100, WaveMath.subMulDiv(height, 6.0f, 100f, rightY), bigTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 84f / 100, WaveMath.subMulDiv(height, 6.0f, 100f, rightY), bigTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 86f / 100, WaveMath.subMulDiv(height, 6.5f, 100f, rightY), bigTreeSize * 5 / 4, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 88f / 100, WaveMath.subMulDiv(height, 6.0f, 100f, rightY), bigTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 90f / 100, WaveMath.subMulDiv(height, 5.0f, 100f, rightY), bigTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 92f / 100, WaveMath.subMulDiv(height, 5.4f, 100f, rightY), bigTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 93.5f / 100, WaveMath.subMulDiv(height, 5.8f, 100f, rightY), bigTree, wavePath, fillPaint, colors[3]);
        float scaledTree = AngleMath.scaledPercent(bigTreeSize, 90, 100, 5, 4);
        drawBadge(canvas, width * 94.8f / 100, WaveMath.subMulDiv(height, 5.8f, 100f, rightY), scaledTree, wavePath, fillPaint, colors[3]);
        drawBadge(canvas, width * 96f / 100, WaveMath.subMulDiv(height, 5.5f, 100f, rightY), scaledTree, wavePath, fillPaint, colors[3]);


        // drawBadge already leaves fillPaint anti-aliased, filled and in colors[3]; setting these
        // again here keeps the front hills from relying on that.
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(colors[3]));

        // The front-left hill uses the same x positions and percentage offsets as the back-left
        // hill, moved down to 88.5% of the height. It is drawn after the trees, so it covers them
        // where they overlap.
        float frontLeftY = height * 88.5f / 100f;

        wavePath.reset();
        WaveMath.moveToScaled(height, 1.8f, 100f, frontLeftY, wavePath, 0f);
        WaveMath.addPointDown(height, 1.8f, 100f, frontLeftY, wavePath, width * 50 / 100);
        // height * 2 / 100 is int division: height 1000 gives 20, and height 1049 gives 20 as
        // well.
        wavePath.lineTo(width / 3, height * 2 / 100 + frontLeftY);
        wavePath.lineTo(width / 4, height * 1 / 100 + frontLeftY);
        wavePath.lineTo(width / 6, height * 3 / 100 + frontLeftY);

        wavePath.lineTo(0, frontLeftY + height * 3 / 100);

        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);

        // Int arithmetic before widening: height 1000 gives 920. The front-right hill sits lower
        // than the front-left one, at 88.5%.
        float frontRightY = height * 92 / 100;

        wavePath.reset();
        // Repeats the back-right outline's x positions and offsets from the new base line; it is
        // drawn last, so it covers the lower part of the right-hill trees where they meet.
        wavePath.moveTo(width, frontRightY);
        wavePath.lineTo(width * 50 / 100, frontRightY);
        WaveMath.addPointDown(height, 0.7f, 100f, frontRightY, wavePath, width * 55 / 100);
        WaveMath.addPointDown(height, 1.0f, 100f, frontRightY, wavePath, width * 62 / 100);
        WaveMath.addPointDown(height, 1.5f, 100f, frontRightY, wavePath, width * 68 / 100);
        wavePath.lineTo(width * 72 / 100, height * 3 / 100 + frontRightY);
        wavePath.lineTo(width * 74 / 100, height * 3 / 100 + frontRightY);
        wavePath.lineTo(width * 78 / 100, height * 2 / 100 + frontRightY);
        wavePath.lineTo(width * 82 / 100, height * 3 / 100 + frontRightY);
        wavePath.lineTo(width, frontRightY + height * 3 / 100);

        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);

    }
}
