/*
 * Paints a static layered dusk landscape onto a canvas: a gradient sky, a diagonal mist band,
 * random stars, two glowing slivers, a two-disc moon, three flocks of birds, five tinted hill
 * bands and two black foreground silhouettes. The constructor picks a three-colour palette,
 * derives layout values from the view size and builds every gradient once. onDraw then redraws the
 * whole scene back to front on each call, so each later shape covers the earlier ones where they
 * overlap. One Path, one RectF and the paint fillPaint are reused for every shape, so each step
 * resets or overwrites the state left by the step before it.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import paint.AngleMath;


/**
 * All coordinates are integer fractions of width and height, so the scene scales with the size
 * passed in and does not read the view's measured size.
 */
public final class LandscapeView9 extends ThemedLayout {
    public int width, height;
    public Paint skyPaint, fillPaint, basePaint, birdPaint;
    public LinearGradient skyShader, groundShader, farHillShader, midHillShader, ridgeShader, hillShader, mistShader;
    public RadialGradient glowShader;
    public Path path = new Path();
    /**
     * Set in the constructor to the glow centre and reassigned in onDraw; the gradients keep the
     * constructor values because they are built before the reassignment.
     */
    public int radius, centerX, centerY;
    /**
     * Three hex colour strings from one palette; index 0 to 2 feed the sky gradient, index 0 and 1
     * the glow, and index 2 the second moon disc.
     */
    public final String[] colors;
    /**
     * One fortieth of the width in whole pixels, used as the base step for stroke widths and small
     * offsets, e.g. 27 for a width of 1080.
     */
    public int unit;
    public RectF bounds;
    public CornerPathEffect cornerEffect;

    public LandscapeView9(Context context, int width, int height, int palette) {
        super(context);

        List<String[]> palettes = getPossibleColorList();
        // An index below zero or past the end of the list falls back to the first palette instead
        // of throwing.
        colors = (palettes != null && palette >= 0 && palette < palettes.size())
                ? palettes.get(palette)
                : palettes.get(0);

        this.width = width;
        this.height = height;
        // Integer division truncates, so widths under 40 give a unit of 0 and every unit-based
        // offset and stroke width collapses to zero.
        unit = width / 40;
        centerX = width / 2;
        // For a 1080 x 1920 view this gives centerX 540, centerY 1536 and radius 1890.
        centerY = height * 80 / 100;
        radius = width * 7 / 4;

        // The sky runs top to bottom: colors[0] at y 0, colors[1] at 20% of height and colors[2]
        // from 38% down, held there by CLAMP; at height 1920 the last stop is near y 730.
        skyShader = new LinearGradient(centerX, 0, centerX, height, new int[]{
                Color.parseColor(colors[0]),
                Color.parseColor(colors[1]),
                Color.parseColor(colors[2])
        }, new float[]{0f, .2f, .38f}, Shader.TileMode.CLAMP);

        // With MIRROR the two-colour band repeats back and forth beyond the radius, instead of
        // holding the last colour.
        glowShader = new RadialGradient(centerX, centerY, radius, new int[]{
                Color.parseColor(colors[0]),
                Color.parseColor(colors[1])
        }, new float[]{.15f, .5f}, Shader.TileMode.MIRROR);

        // Each hill gradient spans the same vertical band as the shape that uses it in onDraw, so
        // the colour change falls on the visible part of that shape.
        farHillShader = new LinearGradient(centerX, height * 60 / 100, centerX, height * 74 / 100, new int[]{
                Color.parseColor("#D19EB3"), Color.parseColor("#D871C1")
        }, new float[]{0, .25f}, Shader.TileMode.CLAMP);

        midHillShader = new LinearGradient(centerX, height * 65 / 100, centerX, height * 78 / 100, new int[]{
                Color.parseColor("#7681B9"), Color.parseColor("#996A9F")
        }, new float[]{0, .4f}, Shader.TileMode.CLAMP);

        ridgeShader = new LinearGradient(centerX, height * 68 / 100, centerX, height * 80 / 100, new int[]{
                Color.parseColor("#2057B6"), Color.parseColor("#C85D73")
        }, new float[]{0, .7f}, Shader.TileMode.CLAMP);

        // Shifted down by height/15 (128 px at height 1920) to match the hill outline, which
        // carries the same offset.
        hillShader = new LinearGradient(centerX, height * 68 / 100 + height / 15, centerX, height * 80 / 100 + height / 15, new int[]{
                Color.parseColor("#5B5ABA"), Color.parseColor("#D67587")
        }, new float[]{0, .7f}, Shader.TileMode.CLAMP);

        groundShader = new LinearGradient(centerX, height * 78 / 100, centerX, height * 85 / 100, new int[]{
                Color.parseColor("#412C7C"), Color.parseColor("#9E283B")
        }, new float[]{0, .7f}, Shader.TileMode.CLAMP);

        // Runs diagonally from the top-left to the right edge; the colours carry alpha 0x80, so
        // the mist is about half transparent over the sky.
        mistShader = new LinearGradient(0, height * 30 / 100, width, height * 60 / 100, new int[]{
                Color.parseColor("#80DA7290"), Color.parseColor("#80FCAE87")
        }, new float[]{0, .6f}, Shader.TileMode.CLAMP);

        bounds = new RectF(0, 0, width, height);
        // A radius of 10 rounds the sharp joins of the glow slivers while this effect is set on
        // fillPaint.
        cornerEffect = new CornerPathEffect(10);

        skyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.FILL);
        birdPaint = AngleMath.paintWithParsedColor("#BFFFFFFF", basePaint, Paint.ANTI_ALIAS_FLAG);
        birdPaint.setStyle(Paint.Style.FILL);
        // Overrides the colour set by the line above with white at alpha 0x26, about 15% opacity,
        // so the birds show as faint marks.
        birdPaint.setColor(Color.parseColor("#26FFFFFF"));
    }


    // Draws a group of four arcs (birds) scaled to birdWidth at the given position.
    public final void drawBird(Canvas canvas, float birdX, float birdY, float birdWidth) {
        // Every size comes from birdWidth: with birdWidth 360, unit is 12, radiusDiv2 is 180 and
        // the first oval is centred 72 px right of birdX.
        float unit = (birdWidth / 30);
        float centerY = (birdWidth / 2) + birdY;
        float radiusDiv2 = birdWidth / 2;
        float leftCenterX = radiusDiv2 / 2.5f + birdX;
        // The first oval has half-size 2/5 of radiusDiv2 (72 px at width 360) and sits unit pixels
        // higher than the other three.
        bounds.set(
                leftCenterX - (radiusDiv2 * 2 / 5),
                centerY - unit - (radiusDiv2 * 2 / 5),
                leftCenterX + (radiusDiv2 * 2 / 5),
                centerY - unit + (radiusDiv2 * 2 / 5));
        // Starts at 170 degrees and sweeps 200, so this arc runs 10 degrees past each side of the
        // upper half; with FILL and useCenter false the area between the arc and its chord is
        // filled.
        canvas.drawArc(bounds, 170, 200, false, birdPaint);
        float center = (birdWidth / 2) + birdX;
        float leftEdgeX = center - 2 * unit;
        // The next three ovals share the same centre line and have half-sizes of 1/5, 1/4 and 3/10
        // of radiusDiv2, placed 2 and 5 units left and 5 units right of the midpoint.
        bounds.set(
                leftEdgeX - radiusDiv2 / 5,
                centerY - radiusDiv2 / 5,
                leftEdgeX + radiusDiv2 / 5,
                centerY + radiusDiv2 / 5);
        // 180 to 360 degrees on Android's clockwise angles is the upper half, so each shape is a
        // half disc with its flat side down.
        canvas.drawArc(bounds, 180, 180, false, birdPaint);
        float middleEdgeX = center - 5 * unit;
        bounds.set(
                middleEdgeX - radiusDiv2 / 4,
                centerY - radiusDiv2 / 4,
                middleEdgeX + radiusDiv2 / 4,
                centerY + radiusDiv2 / 4);
        canvas.drawArc(bounds, 180, 180, false, birdPaint);
        float rightEdgeX = center + 5 * unit;
        bounds.set(
                rightEdgeX - (radiusDiv2 * 3 / 10),
                centerY - (radiusDiv2 * 3 / 10),
                rightEdgeX + (radiusDiv2 * 3 / 10),
                centerY + (radiusDiv2 * 3 / 10));
        canvas.drawArc(bounds, 180, 180, false, birdPaint);
    }


    public final int randomX(int min, int max) {
        // The result lies between 0 inclusive and max exclusive; Random.nextInt throws
        // IllegalArgumentException when max is zero or negative.
        return 0 + new Random().nextInt(max);
    }

    public final int randomY(int min, int max) {
        return 0 + new Random().nextInt(max);
    }

    /**
     * Builds a fresh list with four palettes on every call, so changes to the returned list do not
     * reach later calls.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#0C0959", "#0C0959", "#F3778C"});
        list.add(new String[]{"#1f636e", "#2f8f9e", "#ffd194"});
        list.add(new String[]{"#aa4b6b", "#6b6b83", "#3b8d99"});
        list.add(new String[]{"#0F2027", "#203A43", "#2C5364"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // The full-size sky rectangle drawn next covers this black fill.
        canvas.drawColor(Color.BLACK);
        bounds.set(0, 0, width, height);
        skyPaint.setShader(skyShader);
        canvas.drawRect(bounds, skyPaint);

        // These values are reassigned on every frame but none of the shapes below read them.
        centerX = width / 2;
        centerY = height * 50 / 100;
        radius = width * 7 / 4;

        fillPaint.setShader(mistShader);
        // The mist is a wedge from 70% across at 62% height to the left edge, with its top curving
        // through a control point at 20% width, 36% height.
        path.reset();
        path.moveTo(width * 70 / 100, height * 62 / 100);
        path.lineTo(0, height * 62 / 100);
        path.lineTo(0, height * 40 / 100);
        path.quadTo(width * 20 / 100, height * 36 / 100, width * 70 / 100, height * 62 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // Clearing the shader is required; while a shader is set, the solid colour set on the next
        // line is not used for filling.
        fillPaint.setShader(null);
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        // Fifty 1 px stars and then fifty 2 px stars, all in the upper 60% of the height; the
        // positions are new random values on each redraw, so the stars move every time the view is
        // drawn again.
        for (int j = 0; j < 50; j++) {
            float rx = randomX(0, width);
            float ry = randomY(0, height * 60 / 100);
            canvas.drawCircle(rx, ry, 1, fillPaint);
        }
        for (int j = 0; j < 50; j++) {
            float rx = randomX(0, width);
            float ry = randomY(0, height * 60 / 100);
            canvas.drawCircle(rx, ry, 2, fillPaint);
        }
        fillPaint.setShader(glowShader);
        // unit/8 is integer division, so unit 27 gives a 3 px stroke and any unit under 8 gives a
        // hairline.
        fillPaint.setStrokeWidth(unit / 8);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setPathEffect(cornerEffect);
        path.reset();
        path.moveTo(width * 20 / 100, height * 30 / 100);
        path.lineTo(width * 35 / 100, height * 38 / 100);
        // Each sliver is a thin triangle whose far end is unit/4 wide and unit/8 tall (6 and 3 px
        // at unit 27), filled with the radial glow.
        path.lineTo(width * 35 / 100 - unit / 4, height * 38 / 100 + unit / 8);
        path.lineTo(width * 20 / 100, height * 30 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(width * 60 / 100, height * 30 / 100);
        path.lineTo(width * 80 / 100, height * 36 / 100);
        path.lineTo(width * 80 / 100 - unit / 4, height * 36 / 100 + unit / 8);
        path.lineTo(width * 60 / 100, height * 30 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // The corner effect is cleared here so the hills and silhouettes below keep their sharp
        // corners.
        fillPaint.setPathEffect(null);

        fillPaint.setShader(null);
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        // A white disc of radius width/10 centred at 47% width and half height; the
        // palette-coloured disc of the same radius drawn next is shifted right by 3*unit/2 (40 px
        // at unit 27) and covers part of it.
        canvas.drawCircle(47 * width / 100, 50 * height / 100, width / 10, fillPaint);
        fillPaint.setColor(Color.parseColor(colors[2]));
        canvas.drawCircle(47 * width / 100 + 3 * unit / 2, ViewUtils2.productQuotientPlus(height, 50, 100, 3 * unit / 2), width / 10, fillPaint);

        // Three flocks, each a third of the width wide; the first starts width/15 left of the edge
        // so it is partly clipped.
        drawBird(canvas, -width / 15, height * 45 / 100, width / 3);

        drawBird(canvas, 0, height * 50 / 100, width / 3);

        drawBird(canvas, width * 2 / 3, height * 45 / 100, width / 3);

        // The stroke width of unit/3 (9 px at unit 27) and FILL_AND_STROKE stay set for every hill
        // and silhouette below, widening each outline by half the stroke.
        fillPaint.setStrokeWidth(unit / 3);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setShader(farHillShader);
        path.reset();
        path.moveTo(0, height * 60 / 100);
        path.lineTo(width * 8 / 100, height * 60 / 100);
        path.lineTo(width * 10 / 100, height * 61 / 100);
        path.lineTo(width * 12 / 100, height * 58 / 100);
        path.lineTo(width * 15 / 100, height * 59 / 100);
        path.lineTo(width * 25 / 100, height * 61 / 100);
        path.lineTo(width * 30 / 100, height * 60 / 100);
        path.lineTo(width * 40 / 100, height * 58 / 100);
        path.lineTo(width * 43 / 100, height * 57 / 100);
        path.lineTo(width * 46 / 100, height * 58 / 100);
        path.lineTo(width * 54 / 100, height * 59 / 100);
        path.lineTo(width * 65 / 100, height * 61 / 100);
        path.lineTo(width * 78 / 100, height * 60 / 100);
        path.lineTo(width * 90 / 100, height * 59 / 100);
        path.lineTo(width * 100 / 100, height * 56 / 100);

        // The outline is closed down to 74% of height, the lower end of farHillShader, so the band
        // fills from its ragged top edge to there.
        path.lineTo(width * 100 / 100, height * 74 / 100);
        path.lineTo(0, height * 74 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // The mid hill starts at 20% of the width, so the far hill stays visible to its left.
        fillPaint.setShader(midHillShader);
        path.reset();
        path.moveTo(width * 20 / 100, height * 65 / 100);
        path.lineTo(width * 28 / 100, height * 65 / 100);
        path.lineTo(width * 30 / 100, height * 66 / 100);
        path.lineTo(width * 32 / 100, height * 63 / 100);
        path.lineTo(width * 35 / 100, height * 64 / 100);
        path.lineTo(width * 45 / 100, height * 66 / 100);
        path.lineTo(width * 50 / 100, height * 65 / 100);
        path.lineTo(width * 60 / 100, height * 63 / 100);
        path.lineTo(width * 63 / 100, height * 62 / 100);
        path.lineTo(width * 66 / 100, height * 63 / 100);
        path.lineTo(width * 74 / 100, height * 65 / 100);
        path.lineTo(width * 80 / 100, height * 66 / 100);
        path.lineTo(width * 85 / 100, height * 65 / 100);
        path.lineTo(width * 94 / 100, height * 64 / 100);
        path.lineTo(width * 100 / 100, height * 61 / 100);
        path.lineTo(width * 100 / 100, height * 78 / 100);
        path.lineTo(width * 20 / 100, height * 78 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // The ridge falls from the left to a point at 64% width, 85% height and closes along the
        // bottom at 85%, which makes a slope coming down from the upper left.
        fillPaint.setShader(ridgeShader);
        path.reset();
        path.moveTo(0, height * 68 / 100);
        path.lineTo(width * 8 / 100, height * 67 / 100);
        path.lineTo(width * 10 / 100, height * 67 / 100 - unit / 2);
        path.lineTo(width * 12 / 100, height * 67 / 100);
        path.lineTo(width * 14 / 100, height * 66 / 100);
        path.lineTo(width * 16 / 100, height * 67 / 100);
        path.lineTo(width * 18 / 100, height * 64 / 100);
        path.lineTo(width * 30 / 100, height * 72 / 100);
        path.lineTo(width * 35 / 100, height * 69 / 100);
        path.lineTo(width * 38 / 100, height * 69 / 100);
        path.lineTo(width * 45 / 100, height * 72 / 100);
        path.lineTo(width * 47 / 100, height * 74 / 100);
        path.lineTo(width * 50 / 100, height * 74 / 100);
        path.lineTo(width * 52 / 100, height * 75 / 100);
        path.lineTo(width * 58 / 100, height * 76 / 100);
        path.lineTo(width * 60 / 100, height * 78 / 100);
        path.lineTo(width * 62 / 100, height * 78 / 100);
        path.lineTo(width * 64 / 100, height * 85 / 100);

        path.lineTo(0, height * 85 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        //hill
        fillPaint.setShader(hillShader);
        // Mirrors the ridge's outline: its x values are 100 minus the ridge's percentages, moved
        // left by width/15 and down by height/15.
        path.reset();
        path.moveTo(width - width / 15, height * 68 / 100 + height / 15);
        path.lineTo(92 * width / 100 - width / 15, height * 67 / 100 + height / 15);
        path.lineTo(90 * width / 100 - width / 15, height * 67 / 100 - unit / 2 + height / 15);
        path.lineTo(88 * width / 100 - width / 15, height * 67 / 100 + height / 15);
        path.lineTo(86 * width / 100 - width / 15, height * 66 / 100 + height / 15);
        path.lineTo(84 * width / 100 - width / 15, height * 67 / 100 + height / 15);
        path.lineTo(82 * width / 100 - width / 15, height * 64 / 100 + height / 15);
        path.lineTo(70 * width / 100 - width / 15, height * 72 / 100 + height / 15);
        path.lineTo(65 * width / 100 - width / 15, height * 69 / 100 + height / 15);
        path.lineTo(62 * width / 100 - width / 15, height * 69 / 100 + height / 15);
        path.lineTo(55 * width / 100 - width / 15, height * 72 / 100 + height / 15);
        path.lineTo(53 * width / 100 - width / 15, height * 74 / 100 + height / 15);
        path.lineTo(50 * width / 100 - width / 15, height * 74 / 100 + height / 15);
        path.lineTo(48 * width / 100 - width / 15, height * 76 / 100 + height / 15);
        path.lineTo(46 * width / 100 - width / 15, height * 78 / 100 + height / 15);
        path.lineTo(45 * width / 100 - width / 15, height * 80 / 100 + height / 15);

        // Closing from the right edge at 80% height fills the area under the outline on the right
        // side.
        path.lineTo(width, height * 80 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // The ground band reuses the far hill's outline 18% lower and fills down to 90% of height,
        // covering the lower edges of the hills above it.
        fillPaint.setShader(groundShader);
        path.reset();
        path.moveTo(0, height * 78 / 100);
        path.lineTo(width * 8 / 100, height * 78 / 100);
        path.lineTo(width * 10 / 100, height * 79 / 100);
        path.lineTo(width * 12 / 100, height * 76 / 100);
        path.lineTo(width * 15 / 100, height * 77 / 100);
        path.lineTo(width * 25 / 100, height * 79 / 100);
        path.lineTo(width * 30 / 100, height * 78 / 100);
        path.lineTo(width * 40 / 100, height * 76 / 100);
        path.lineTo(width * 43 / 100, height * 75 / 100);
        path.lineTo(width * 46 / 100, height * 76 / 100);
        path.lineTo(width * 54 / 100, height * 77 / 100);
        path.lineTo(width * 65 / 100, height * 79 / 100);
        path.lineTo(width * 78 / 100, height * 78 / 100);
        path.lineTo(width * 90 / 100, height * 77 / 100);
        path.lineTo(width * 100 / 100, height * 74 / 100);
        path.lineTo(width * 100 / 100, height * 90 / 100);
        path.lineTo(0, height * 90 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // Solid black with the same stroke as the hills; the two silhouettes below are the nearest
        // layer, drawn last.
        fillPaint.setShader(null);
        fillPaint.setStrokeWidth(unit / 3);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.parseColor("#000000"));

        // The left silhouette starts at the bottom-right corner, runs to the bottom-left and
        // traces a jagged top from left to the middle at 52% width, 80% height.
        path.reset();
        path.moveTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height * 85 / 100);
        path.lineTo(width * 5 / 100, height * 86 / 100);
        path.lineTo(width * 6 / 100, height * 84 / 100);
        path.lineTo(width * 7 / 100, height * 86 / 100);
        path.lineTo(width * 8 / 100, height * 86 / 100 + unit);
        path.lineTo(width * 9 / 100, height * 85 / 100);
        // Several points of the jagged edge take their y from WaveMath calls on unit and 86% or
        // 85% of height.
        path.lineTo(width * 10 / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(width * 12 / 100, height * 84 / 100);
        path.lineTo(width * 14 / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(width * 15 / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(width * 17 / 100, height * 82 / 100);
        path.lineTo(width * 19 / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(width * 19 / 100 + unit / 2, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(width * 21 / 100, height * 82 / 100);
        path.lineTo(width * 23 / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(width * 25 / 100, height * 86 / 100);
        path.lineTo(width * 27 / 100, height * 85 / 100);
        path.lineTo(width * 28 / 100, height * 85 / 100 + unit / 2);
        path.lineTo(width * 32 / 100, WaveMath.subMulDiv(unit, 3, 2, height * 85 / 100));
        path.lineTo(width * 35 / 100, height * 83 / 100 + unit / 2);
        path.lineTo(width * 36 / 100, height * 84 / 100);
        path.lineTo(width * 39 / 100, height * 83 / 100);
        path.lineTo(width * 42 / 100, height * 82 / 100);
        path.lineTo(width * 46 / 100, height * 81 / 100);
        path.lineTo(width * 48 / 100, height * 80 / 100);
        path.lineTo(width * 52 / 100, height * 80 / 100);
        path.lineTo(width * 52 / 100, height * 80 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // The right silhouette mirrors the left one around the vertical centre: each x percentage
        // p becomes 100 minus p, and the path runs from bottom-left to bottom-right before tracing
        // its edge back to 52%.
        path.reset();
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, height * 85 / 100);
        path.lineTo(95 * width / 100, height * 86 / 100);
        path.lineTo(94 * width / 100, height * 84 / 100);
        path.lineTo(93 * width / 100, height * 86 / 100);
        path.lineTo(92 * width / 100, height * 86 / 100 + unit);
        path.lineTo(91 * width / 100, height * 85 / 100);
        path.lineTo(90 * width / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(88 * width / 100, height * 84 / 100);
        path.lineTo(86 * width / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(85 * width / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(83 * width / 100, height * 82 / 100);
        path.lineTo(81 * width / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(81 * width / 100 + unit / 2, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(79 * width / 100, height * 82 / 100);
        path.lineTo(77 * width / 100, WaveMath.mulDivAdd(unit, 3, 2, height * 86 / 100));
        path.lineTo(75 * width / 100, height * 86 / 100);
        path.lineTo(73 * width / 100, height * 85 / 100);
        path.lineTo(72 * width / 100, height * 85 / 100 + unit / 2);
        path.lineTo(68 * width / 100, WaveMath.subMulDiv(unit, 3, 2, height * 85 / 100));
        path.lineTo(65 * width / 100, height * 83 / 100 + unit / 2);
        path.lineTo(64 * width / 100, height * 84 / 100);
        path.lineTo(61 * width / 100, height * 83 / 100);
        path.lineTo(58 * width / 100, height * 82 / 100);
        path.lineTo(56 * width / 100, height * 81 / 100);
        // Unlike the left silhouette, this side adds a vertical step at 56% width before running
        // level to 52% at 80% height, where both silhouettes meet.
        path.lineTo(56 * width / 100, height * 80 / 100);
        path.lineTo(52 * width / 100, height * 80 / 100);
        path.lineTo(52 * width / 100, height * 80 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);
    }


}
