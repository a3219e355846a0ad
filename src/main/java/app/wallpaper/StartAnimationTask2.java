/*
 * Draws an animated night scene. Each onDraw clears to black and calls setWallPaper19, which
 * scatters fresh random dots, steps five twinkling stars by one pixel of radius, paints them with
 * drawGlow, then draws stepped polylines rising from the bottom edge, each topped with a glowing
 * dot. Star and dot sizes and the line offsets scale with the width. Colours are built from the
 * chosen palette's single hex entry with different alpha prefixes. Star radii, direction flags,
 * positions and the Random live in fields, so the animation advances only as often as onDraw runs.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;


public final class StartAnimationTask2 extends ThemedLayout {
    public int width;
    public int height;
    /**
     * Holds one six-digit hex colour with no leading '#'. Each use prefixes '#', or '#' plus two
     * alpha digits, before the colour is parsed.
     */
    public String[] palette;
    public Paint  strokePaint;
    public Paint  fillPaint;
    public Path buildingPath;
    /**
     * The radii start at staggered values so the five stars do not grow and shrink in step. Their
     * positions start at 0, so until a star first finishes shrinking it is drawn at the top-left
     * corner.
     */
    public int starRadius1 = 0;
    public int starRadius2 = -4, starX1, starY1;
    public int starRadius3 = -2, starX2, starY2;
    public int starRadius4 = -6, starX3, starY3;
    public int starRadius5 = -8, starX4, starY4;
    public int starX5, starY5;

    public Random random;

    // true while the matching star is shrinking back, false while it grows
    public Boolean shrinking1 = false, shrinking2 = false, shrinking3 = false, shrinking4 = false, shrinking5 = false;

    /**
     * viewWidth and viewHeight must be positive because they are used as Random bounds. colorIndex indexes
     * getPossibleColorList(), and an out-of-range index falls back to the first palette.
     */
    public StartAnimationTask2(Context context, int viewWidth, int viewHeight, int colorIndex) {
        super(context);
        List<String[]> list = getPossibleColorList();
        if (list != null && colorIndex >= 0 && colorIndex < list.size()) {
            palette = list.get(colorIndex);
        } else {
            palette = list.get(0);
        }
        width = viewWidth;
        height = viewHeight;
        buildingPath = new Path();
        Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint glowPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint glowPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint glowPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint glowPaint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint glowPaint6 = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This is integer division, so viewWidth = 1080 gives 7. Any width below 150 gives 0, which
        // Android strokes as a one-pixel hairline.
        strokePaint.setStrokeWidth(viewWidth / 150);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), palette[0], strokePaint);
        fillPaint = GeometryHelper.setStyleAndCreatePaint(strokePaint, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(viewWidth / 100);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), palette[0], fillPaint);
        // Switching to FILL makes this paint fill the circles drawn at the top of each polyline.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
        fillPaint.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        // A SOLID blur keeps the shape opaque and adds an 8-pixel blurred rim outside it, which
        // gives each top dot its glow.
        fillPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID));
        random = new Random();


        // Worked example for viewWidth = 1080: unit 27, sun2 13, sun3 6, sun4 9.
        int unit = viewWidth / 40;
        int sun2 = unit / 2;
        int sun3 = unit / 4;
        int sun4 = unit / 3;
        glowPaint2.setStrokeWidth(3);
        ViewHelper.setColorFromBuilder(new StringBuilder().append("#26"), palette[0], glowPaint2);
        glowPaint2.setStyle(Paint.Style.STROKE);
        glowPaint2.setPathEffect(new CornerPathEffect(30));
        configureGlowPaint(glowPaint, sun2, ViewHelper.newBuilder("#").append(palette[0]).toString());
        configureGlowPaint(glowPaint3, sun3, ViewHelper.newBuilder("#").append(palette[0]).toString());
        configureGlowPaint(glowPaint4, sun4, ViewHelper.newBuilder("#").append(palette[0]).toString());
        configureGlowPaint(glowPaint5, sun4, "#" + palette[0]);
        configureGlowPaint(glowPaint6, sun3, "#" + palette[0]);
    }


    /**
     * Renders one frame: dots, stars, then polylines. glowPaint2 is created fresh on each call, so
     * only the fields carry state from one frame to the next.
     */
    private void setWallPaper19(Canvas canvas) {
        final int unit = width / 40;
        int sun2 = unit / 2;
        int sun4 = unit / 3;
        Paint glowPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint2.setStyle(Paint.Style.FILL);
        glowPaint2.setDither(true);
        glowPaint2.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
        glowPaint2.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        glowPaint2.setStrokeWidth(3);
        ViewHelper.setColorFromBuilder(new StringBuilder().append("#73"), palette[0], glowPaint2);
        // Draws width / 3 dots of radius width / 200 at new random spots every frame, so the field
        // flickers instead of moving. For width 1080 that is 360 dots of radius 5.
        int sx = width / 200;
        for (int i = 0; i < width / 3; i++) {
            canvas.drawCircle(random.nextInt(width), random.nextInt(height), sx, glowPaint2);
        }

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), palette[0], glowPaint2);
        glowPaint2.setStrokeWidth(unit / 2.0f);

        // Each star grows its radius by one per frame up to sun2, then shrinks to its own floor,
        // where it takes a new random position and starts growing again. For width 1080, sun2 is
        // 13, so star 1 takes 13 frames up and 13 down, a 26-frame cycle.
        if (shrinking1 == false) {
            starRadius1++;
            if (starRadius1 >= sun2)
                shrinking1 = true;
        } else {
            starRadius1--;
            if (starRadius1 <= 0) {
                shrinking1 = false;
                starX1 = random.nextInt(width);
                starY1 = random.nextInt(height);
            }
        }

        // Floors below zero lengthen a star's cycle. With sun2 = 13, star 2 spans -2 to 13 for a
        // 30-frame cycle, star 3 takes 36 frames, star 4 38 and star 5 42, so the stars drift out
        // of step.
        if (shrinking2 == false) {
            starRadius2++;
            if (starRadius2 >= sun2)
                shrinking2 = true;
        } else {
            starRadius2--;
            if (starRadius2 <= -2) {
                shrinking2 = false;
                starX2 = random.nextInt(width);
                starY2 = random.nextInt(height);
            }
        }

        if (shrinking3 == false) {
            starRadius3++;
            if (starRadius3 >= sun2)
                shrinking3 = true;
        } else {
            starRadius3--;
            if (starRadius3 <= -5) {
                shrinking3 = false;
                starX3 = random.nextInt(width);
                starY3 = random.nextInt(height);
            }
        }

        if (shrinking4 == false) {
            starRadius4++;
            if (starRadius4 >= sun2)
                shrinking4 = true;
        } else {
            starRadius4--;
            if (starRadius4 <= -6) {
                shrinking4 = false;
                starX4 = random.nextInt(width);
                starY4 = random.nextInt(height);
            }
        }

        if (shrinking5 == false) {
            starRadius5++;
            if (starRadius5 >= sun2)
                shrinking5 = true;
        } else {
            starRadius5--;
            if (starRadius5 <= -8) {
                shrinking5 = false;
                starX5 = random.nextInt(width);
                starY5 = random.nextInt(height);
            }
        }


        // All five stars share one paint. drawGlow leaves it with a blur filter and a new stroke
        // width, but each call clears the filter and sets the colour again before drawing its own
        // core.
        drawGlow(canvas, glowPaint2, starX1, starY1, starRadius1, unit);
        drawGlow(canvas, glowPaint2, starX2, starY2, starRadius2, unit);
        drawGlow(canvas, glowPaint2, starX3, starY3, starRadius3, unit);
        drawGlow(canvas, glowPaint2, starX4, starY4, starRadius4, unit);
        drawGlow(canvas, glowPaint2, starX5, starY5, starRadius5, unit);
        buildingPath.reset();
        // Each block below traces an open polyline from the bottom edge upward in steps and tops
        // it with a filled circle at its last point. For 1080 by 1920 this one runs from (810,
        // 1920) up to 1600, left to 702, up to 1280, back to 810 and up to 960, where a circle of
        // radius 13 is drawn.
        buildingPath.moveTo(width * 3 / 4, height);
        buildingPath.lineTo(width * 3 / 4, height - height / 6);
        buildingPath.lineTo(width * 65 / 100, height - height / 6);
        buildingPath.lineTo(width * 65 / 100, height - height / 3);
        buildingPath.lineTo(width * 3 / 4, height - height / 3);
        buildingPath.lineTo(width * 3 / 4, height / 2);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width * 3 / 4, height / 2, sun2, fillPaint);

        buildingPath.reset();

        // Offsets in multiples of unit keep the spacing proportional to the width. For width 1080,
        // unit * 4 is 108, so this polyline's top sits at (648, 1152).
        buildingPath.moveTo(width * 3 / 4 + unit * 4, height);
        buildingPath.lineTo(WaveMath.mulDivAdd(width, 3, 4, unit * 4), height - height / 7);
        buildingPath.lineTo(width / 2 + unit * 4, height - height / 7);
        buildingPath.lineTo(width / 2 + unit * 4, height * 3 / 5);
        buildingPath.lineTo(width / 2 + unit * 4, height * 3 / 5);

        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width / 2 + unit * 4, height * 3 / 5, sun2, fillPaint);


        buildingPath.reset();

        buildingPath.moveTo(width * 3 / 4 + unit * 2, height);
        buildingPath.lineTo(WaveMath.mulDivAdd(width, 3, 4, unit * 2), height - height / 9);
        buildingPath.lineTo(width / 2 + unit * 2, height - height / 9);
        buildingPath.lineTo(width / 2 + unit * 2, height * 57 / 100);
        buildingPath.lineTo(width / 2 + unit * 2, height * 57 / 100);


        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width / 2 + unit * 2, height * 57 / 100, sun2, fillPaint);

        buildingPath.reset();

        buildingPath.moveTo(WaveMath.mulDivAdd(width, 3, 4, -unit * 4), height);
        buildingPath.lineTo(WaveMath.mulDivAdd(width, 3, 4, -unit * 4), height - height / 8);
        buildingPath.lineTo(width * 3 / 4 + unit * 3, height - height / 8);
        buildingPath.lineTo(WaveMath.mulDivAdd(width, 3, 4, unit * 3), height * 55 / 100);
        buildingPath.lineTo(WaveMath.mulDivAdd(width, 3, 4, unit * 3), height * 55 / 100);


        canvas.drawPath(buildingPath, strokePaint);
        // This dot uses sun4 (unit / 3, which is 9 for width 1080) instead of sun2, so it and the
        // next dot are smaller than the rest.
        canvas.drawCircle(WaveMath.mulDivAdd(width, 3, 4, unit * 3), height * 55 / 100, sun4, fillPaint);


        buildingPath.reset();

        buildingPath.moveTo(width / 2 - unit, height);
        buildingPath.lineTo(width / 2 - unit, height - height / 4);
        buildingPath.lineTo(width * 3 / 4 + unit * 3 / 2, height - height / 4);
        buildingPath.lineTo(WaveMath.mulDivAdd(width, 3, 4, unit * 3 / 2), height * 52 / 100);
        buildingPath.lineTo(WaveMath.mulDivAdd(width, 3, 4, unit * 3 / 2), height * 52 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(WaveMath.mulDivAdd(width, 3, 4, unit * 3 / 2), height * 52 / 100, sun4, fillPaint);


        buildingPath.reset();
        buildingPath.moveTo(width / 2 - unit * 2, height);
        buildingPath.lineTo(width / 2 - unit * 2, height - height / 5);
        buildingPath.lineTo(width / 2 - unit * 5, height - height / 5);
        buildingPath.lineTo(width / 2 - unit * 5, height - height / 3);
        buildingPath.lineTo(width / 2 - unit * 3, height - height / 3);
        buildingPath.lineTo(width / 2 - unit * 3, height * 48 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width / 2 - unit * 3, height * 48 / 100, sun2, fillPaint);

        buildingPath.reset();
        buildingPath.moveTo(width / 2 - unit * 2, height);
        buildingPath.lineTo(width / 2 - unit * 2, height - height / 5);
        buildingPath.lineTo(width / 2 - unit * 5, height - height / 5);
        buildingPath.lineTo(width / 2 - unit * 5, height - height / 3);
        buildingPath.lineTo(width / 2 - unit * 3, height - height / 3);
        buildingPath.lineTo(width / 2 - unit * 3, height * 48 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width / 2 - unit * 3, height * 48 / 100, sun2, fillPaint);


        buildingPath.reset();
        buildingPath.moveTo(width / 2 + unit * 2, height);
        buildingPath.lineTo(width / 2 + unit * 2, height - height / 10);
        // For width 1080 the horizontal step runs from x = 594 left to x = 225, carrying this
        // polyline from right of centre into the left third.
        buildingPath.lineTo(width / 3 - unit * 5, height - height / 10);
        buildingPath.lineTo(width / 3 - unit * 5, height - height / 3);
        buildingPath.lineTo(width / 3 - unit * 3, height - height / 3);
        buildingPath.lineTo(width / 3 - unit * 3, height * 58 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width / 3 - unit * 3, height * 58 / 100, sun2, fillPaint);


        buildingPath.reset();
        buildingPath.moveTo(width - unit, height);
        buildingPath.lineTo(width - unit, height - height / 10);
        buildingPath.lineTo(width - unit * 5, height - height / 10);
        buildingPath.lineTo(width - unit * 5, height - height / 3);
        buildingPath.lineTo(width - unit * 3, height - height / 3);
        buildingPath.lineTo(width - unit * 3, height * 58 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width - unit * 3, height * 58 / 100, sun2, fillPaint);


        // buildingPath is not reset here, so it still holds the previous polyline. The drawPath
        // below draws that contour again together with this new one.
        buildingPath.moveTo(width - unit * 3, height);
        buildingPath.lineTo(width - unit * 3, height - height / 4);
        buildingPath.lineTo(width - unit, height - height / 4);
        buildingPath.lineTo(width - unit, height * 54 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width - unit, height * 54 / 100, sun2, fillPaint);


        buildingPath.reset();


        buildingPath.moveTo(width / 2 - unit, height);
        buildingPath.lineTo(width / 2 - unit, height - height / 6);
        // width / 3 - unit * 10 is 90 for width 1080, so this step reaches close to the left edge.
        buildingPath.lineTo(width / 3 - unit * 10, height - height / 6);
        buildingPath.lineTo(width / 3 - unit * 10, height - height / 3);
        buildingPath.lineTo(width / 3 - unit * 7, height - height / 3);
        buildingPath.lineTo(width / 3 - unit * 7, height * 50 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width / 3 - unit * 7, height * 50 / 100, sun2, fillPaint);

        buildingPath.reset();
        buildingPath.moveTo(width / 3 - unit, height);
        buildingPath.lineTo(width / 3 - unit, height * 65 / 100);
        buildingPath.lineTo(width / 3 + unit, height * 65 / 100);
        buildingPath.lineTo(width / 3 + unit, height * 52 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width / 3 + unit, height * 52 / 100, sun2, fillPaint);

        buildingPath.reset();
        buildingPath.moveTo(width / 5, height);
        buildingPath.lineTo(width / 5, height * 65 / 100);
        buildingPath.lineTo(width / 3 - unit, height * 65 / 100);
        buildingPath.lineTo(width / 3 - unit, height * 55 / 100);
        canvas.drawPath(buildingPath, strokePaint);
        canvas.drawCircle(width / 3 - unit, height * 55 / 100, sun2, fillPaint);


    }


    /**
     * Draws one star on the shared paint. First comes a sharp core circle in the full palette
     * colour with any mask filter cleared. Then two crossing lines in the translucent '#26' colour
     * under a 30-pixel NORMAL blur spread into a soft cross-shaped halo. For radius 13 the halo
     * size is 15, so each line is 30 pixels long and 120 wide. The paint is left with the blur
     * filter and a stroke width of unit / 3.
     */
    public final void drawGlow(Canvas canvas, Paint paint, int x, int y, int radius, int unit) {
        int haloSize = radius + 2;
        paint.setMaskFilter(null);
        ViewHelper.setColorFromBuilder(new StringBuilder().append("#"), palette[0], paint);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(Color.parseColor("#26" + palette[0]));
        paint.setStrokeWidth(haloSize * 8);
        paint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));

        canvas.drawLine(x - haloSize, y, x + haloSize, y, paint);

        canvas.drawLine(x, y - haloSize, x, y + haloSize, paint);
        paint.setStrokeWidth(unit / 3f);
    }

    public final void configureGlowPaint(Paint paint, int radius, String color) {
        // Integer arithmetic gives 1.5 times the radius rounded down; radius 13 gives 13 + 6 = 19.
        // The colour string must be a full '#RRGGBB' form, or Color.parseColor throws
        // IllegalArgumentException.
        paint.setStrokeWidth(radius + radius / 2);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Twenty single-entry palettes, so valid colorIndex values run from 0 to 19. Each entry is
        // bare hex without '#'.
        List<String[]> l =new LinkedList<String[]>();
        l.add(new String[]{ "87CEFA"});
        l.add(new String[]{ "FFCD02"});
        l.add(new String[]{ "0BD318"});
        l.add(new String[]{"FF0000"});
        l.add(new String[]{"01FDD7"});
        l.add(new String[]{"FF2D55"});
        l.add(new String[]{"C86EDF"});
        l.add(new String[]{"808000"});
        l.add(new String[]{"F0A30A"});
        l.add(new String[]{"A04000"});
        l.add(new String[]{"CCCCCC"});
        l.add(new String[]{"76608A"});
        l.add(new String[]{"87794E"});
        l.add(new String[]{"D80073"});
        l.add(new String[]{"6D8764"});
        l.add(new String[]{"825A2C"});
        l.add(new String[]{"4d79ff"});
        l.add(new String[]{"ff6600"});
        l.add(new String[]{"6A00FF"});
        l.add(new String[]{"1BA1E2"});
        return l;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // Clearing to black each frame wipes the previous frame's dots and stars before
        // setWallPaper19 draws new ones.
        canvas.drawColor(Color.BLACK);
        setWallPaper19(canvas);

    }
}
