/*
 * Paints a fixed landscape scene (sky, sun, hills, mountains, their darker copies, two tree-lined
 * ground strips) straight onto a Canvas each time onDraw runs. The constructor fixes the width,
 * height, size unit, sun placement, palette and every gradient, so the scene never adapts to later
 * size changes. onDraw paints in back-to-front order, with each shape covering what came before.
 * It shares one Path, one fill Paint whose shader is swapped per shape, and one stroke Paint that
 * drawTreeLine and drawTree recolour and reset, so the order in which paint state is set matters.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import layout.LayoutHelper;

import java.util.LinkedList;
import java.util.List;
import paint.AngleMath;

/**
 * Geometry is written as percentages of width and height, mostly in integer arithmetic, so
 * coordinates are truncated toward zero before they reach the Path.
 */
public final class LandscapeView2 extends ThemedLayout {
    /**
     * All six gradients are built once in the constructor from the stored width and height and
     * from palette entries. Their start and end points are in canvas pixels, not relative to the
     * shape they fill.
     */
    public final LinearGradient skyGradient;
    public final LinearGradient groundGradient;
    public final LinearGradient sunGradient;
    public final LinearGradient mountainGradient;
    public final LinearGradient farHillGradient;
    public final LinearGradient nearHillGradient;
    /**
     * Every gradient-filled shape in onDraw uses this paint, and the shader is set again just
     * before each drawRect, drawCircle or drawPath.
     */
    public Paint fillPaint;
    /**
     * A single scratch path is shared by onDraw, drawTreeLine and drawTree. Each shape is reset,
     * built and drawn before the next one touches it, because drawTree rebuilds it from scratch.
     */
    public Path path;
    /**
     * Set up as a black stroke in the constructor, but every draw that uses it first switches it
     * to FILL. drawTree also calls reset() on it, which clears the stroke width set here.
     */
    public Paint strokePaint;
    public RectF bounds;
    /**
     * These are the dimensions given at construction. All drawing uses them rather than the view's
     * measured size.
     */
    public int width;
    public int height;

    /**
     * Width divided by 60 in integer math. For example, width 1080 gives 18; any width below 60
     * gives 0, which makes the stroke width and the small edge offsets zero.
     */
    public int unit;
    /**
     * The sun is centred a little left of the middle, at 70% of the height, with a radius of one
     * sixth of the width.
     */
    public int sunRadius;
    public int sunX;
    public int sunY;

    /**
     * Ten colour strings picked from getPossibleColorList. Entries 0–1 feed the sky, 2–3 the sun,
     * 6–7 the ground, 4 with 9 the mountains, 4 with 1 the hills, 5 the trees and tree strips, and
     * 8 the copies drawn under the ridges and the final strips.
     */
    public String[] palette;

    /**
     * Everything except the Paint and Path objects is derived from width, height and the chosen
     * palette, so building a view of a different size means constructing a new instance.
     */
    public LandscapeView2(final Context context, final int width, final int height, int colorType) {
        super(context);
        this.width = width;
        this.height = height;

        this.unit = width / 60;

        // A colorType below 0 or at least the list size falls back to the first palette. With the
        // five palettes listed below, valid indexes are 0 to 4.
        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && colorType >= 0 && colorType < colorList.size()) {
            palette = colorList.get(colorType);
        } else {
            palette = colorList.get(0);
        }

        path = new Path();
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // This width is lost once drawTree resets the paint, and every later use fills rather than
        // strokes.
        strokePaint.setStrokeWidth(unit);
        strokePaint.setColor(Color.BLACK);

        // Worked example for width 1080 and height 1920: unit is 18, so sunX = 540 − 72 = 468,
        // sunY = 1344 and sunRadius = 180.
        sunX = width / 2 - 4 * unit;
        sunY = height * 70 / 100;
        sunRadius = width / 6;
        // The sky gradient runs from −height/10 down to height. With height 1920 it spans 2112 px,
        // so the 0.6 stop lands near y = 1075, and everything below that is flat palette[1]
        // because of CLAMP.
        skyGradient = new LinearGradient(width / 2, -height / 10, width / 2, height, new int[]{Color.parseColor(palette[0]), Color.parseColor(palette[1])}, new float[]{0, 0.6f}, Shader.TileMode.CLAMP);
        // The ground gradient runs from half height to the bottom. Its 0.65 stop sits at 960 + 624
        // = 1584 for height 1920, so the ground band from 1440 to 1584 is solid palette[6].
        groundGradient = new LinearGradient(width / 2, height / 2, width / 2, height, new int[]{Color.parseColor(palette[6]), Color.parseColor(palette[7])}, new float[]{0.65f, 1f}, Shader.TileMode.CLAMP);
        // For height 1920 the stops fall at 1200 and about 1517. The sun disc spans 1164 to 1524,
        // so its top is solid palette[2] and it shades to palette[3] near its lower edge.
        sunGradient = new LinearGradient(width / 2, height / 2, width / 2, height, new int[]{Color.parseColor(palette[2]), Color.parseColor(palette[3])}, new float[]{0.25f, 0.58f}, Shader.TileMode.CLAMP);
        mountainGradient = new LinearGradient(width / 2, height * 3 / 4, width / 2, height, new int[]{Color.parseColor(palette[4]), Color.parseColor(palette[9])}, new float[]{0.18f, 0.8f}, Shader.TileMode.CLAMP);
        farHillGradient = new LinearGradient(0, height * 30 / 100, width * 3 / 4, height, new int[]{Color.parseColor(palette[4]), Color.parseColor(palette[1])}, new float[]{0.5f, 1f}, Shader.TileMode.CLAMP);
        nearHillGradient = new LinearGradient(width / 2, height * 30 / 100, width / 2, height, new int[]{Color.parseColor(palette[4]), Color.parseColor(palette[1])}, new float[]{0.45f, 0.8f}, Shader.TileMode.CLAMP);

        // Dither smooths banding in the gradients. The sky shader set here is replaced before each
        // shape in onDraw anyway.
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(skyGradient);
    }

    // Fills a tree silhouette whose tip is near (x + h / 2, y) and whose trunk ends at y + 2 * h.
    public final void drawTree(Canvas canvas, float x, float y, float h, Path path, Paint paint, String color) {
        // Local scale of one thirtieth of the tree size, so tree proportions follow h and not the
        // view's unit field.
        float unit = h / 30;

        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + h, y);
        path.lineTo(x + h, y + h * 2);
        path.lineTo(x, y + h * 2);
        path.lineTo(x, y);

        // reset() clears every earlier setting on the passed paint. When strokePaint is passed, it
        // leaves drawTree as an anti-aliased FILL paint in the given colour, and callers depend on
        // that state afterwards.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));

        // The outline is a trunk 4 local units wide rising from y + 2h, then a triangle whose base
        // reaches 10 units either side of centre and whose apex sits 2 units below y. For h = 30
        // (unit 1) the trunk spans x+13 to x+17, the shoulders sit at y+48, the branches reach x+5
        // and x+25, and the apex is at (x+15, y+2).
        path.reset();
        path.moveTo(x + h / 2 - unit * 2, y + h * 2);
        path.moveTo(x + h / 2 - unit * 2, y + h * 2);
        path.lineTo(x + h / 2 + unit * 2, y + h * 2);
        path.lineTo(x + h / 2 + unit * 2, y + h * 3f / 2 + unit * 3);
        path.lineTo(x + h / 2 + unit * 10, y + h * 3f / 2 + unit * 3);
        path.lineTo(x + h / 2, y + unit * 2);
        path.lineTo(x + h / 2 - unit * 10, y + h * 3f / 2 + unit * 3);
        path.lineTo(x + h / 2 - unit * 2, y + h * 3f / 2 + unit * 3);
        path.lineTo(x + h / 2 - unit * 2, y + h);

        // The path is left open, and filling closes it back to the first point at the trunk base.
        canvas.drawPath(path, paint);
    }

    /**
     * Fills two ground strips in palette[5] and plants a row of trees along each, drawing every
     * strip before its trees because drawTree reuses the shared path.
     */
    public final void drawTreeLine(Canvas canvas) {
        // Base line of the left strip, at 85% of the height, in integer math.
        int y1 = 85 * height / 100;
        // strokePaint may still be in the constructor's STROKE style on the first frame, so the
        // style is forced to FILL here.
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(palette[5]));
        path.reset();
        path.moveTo(0, height * 1.8f / 100f + y1);
        WaveMath.addPointDown(height, 1.8f, 100, y1, path, 50 * width / 100);
        path.lineTo(width / 3, WaveMath.subMulDiv(height, 2, 100, y1));
        path.lineTo(width / 4, WaveMath.subMulDiv(height, 1, 100, y1));
        path.lineTo(width / 6, WaveMath.subMulDiv(height, 3, 100, y1));
        path.lineTo(0, WaveMath.subMulDiv(height, 3, 100, y1));
        // The strip is closed and drawn before any drawTree call overwrites the shared path.
        path.close();
        canvas.drawPath(path, strokePaint);

        // For width 1080 this gives 43. A tree then stands about 86 px tall (2h) and about 29 px
        // wide (20 of its 30 local units).
        int treeHeight = width / 25;
        // The first tree starts three quarters of a unit left of the edge, so its left branch is
        // cut off by the canvas.
        drawTree(canvas, -unit * 3 / 4, WaveMath.subMulDiv(height, 5.5f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, 0, WaveMath.subMulDiv(height, 6, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, unit, WaveMath.subMulDiv(height, 6, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, unit * 2, WaveMath.subMulDiv(height, 5.4f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, unit * 3, WaveMath.subMulDiv(height, 5, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 7 / 100, WaveMath.subMulDiv(height, 5.5f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 8.5f / 100, WaveMath.subMulDiv(height, 5.4f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 10f / 100, WaveMath.subMulDiv(height, 5.4f, 100, y1), treeHeight * 5 / 4, path, strokePaint, palette[5]);
        drawTree(canvas, width * 12f / 100, WaveMath.subMulDiv(height, 5.6f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 14f / 100, WaveMath.subMulDiv(height, 5.4f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 16 / 100, WaveMath.subMulDiv(height, 5, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 17.5f / 100, WaveMath.subMulDiv(height, 4.4f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 19f / 100, WaveMath.subMulDiv(height, 4.0f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 21f / 100, WaveMath.subMulDiv(height, 3.2f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 22.5f / 100, WaveMath.subMulDiv(height, 3.2f, 100, y1), treeHeight * 90 / 100, path, strokePaint, palette[5]);
        drawTree(canvas, width * 24f / 100, WaveMath.subMulDiv(height, 3.2f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 25.5f / 100, WaveMath.subMulDiv(height, 4.0f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 28f / 100, WaveMath.subMulDiv(height, 4.0f, 100, y1), treeHeight * 3 / 4, path, strokePaint, palette[5]);
        drawTree(canvas, width * 29.5f / 100, WaveMath.subMulDiv(height, 4.6f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 31.5f / 100, WaveMath.subMulDiv(height, 4.2f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 33f / 100, WaveMath.subMulDiv(height, 3.8f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 34.6f / 100, WaveMath.subMulDiv(height, 3.3f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 36f / 100, WaveMath.subMulDiv(height, 2.9f, 100, y1), treeHeight * 90 / 100, path, strokePaint, palette[5]);
        drawTree(canvas, width * 38f / 100, WaveMath.subMulDiv(height, 2.0f, 100, y1), treeHeight * 3 / 4, path, strokePaint, palette[5]);

        // Second strip, on the right side with base at 92% of the height, built from right to left
        // starting at the right edge.
        y1 = 92 * height / 100;
        path.reset();
        path.moveTo(width, y1);
        path.lineTo(50 * width / 100, y1);
        WaveMath.lineToScaledY(height, 0.7f, 100, y1, path, 55 * width / 100);
        WaveMath.lineToScaledY(height, 1, 100, y1, path, 62 * width / 100);
        WaveMath.lineToScaledY(height, 1.5f, 100, y1, path, 68 * width / 100);
        path.lineTo(72 * width / 100, WaveMath.subMulDiv(height, 3, 100, y1));
        path.lineTo(74 * width / 100, WaveMath.subMulDiv(height, 3, 100, y1));
        path.lineTo(78 * width / 100, WaveMath.subMulDiv(height, 2, 100, y1));
        path.lineTo(82 * width / 100, WaveMath.subMulDiv(height, 3, 100, y1));
        path.lineTo(width, WaveMath.subMulDiv(height, 3, 100, y1));
        path.close();
        // No paint setup is done here: the previous drawTree call left strokePaint as an
        // anti-aliased fill in palette[5], which is the colour wanted.
        canvas.drawPath(path, strokePaint);

        // Trees on the right strip start smaller (width/30, so 36 for width 1080), and several are
        // scaled down further by fractions of this value.
        treeHeight = width / 30;
        drawTree(canvas, 64 * width / 100, WaveMath.subMulDiv(height, 3, 100, y1), treeHeight * 2 / 3, path, strokePaint, palette[5]);
        drawTree(canvas, width * 65.3f / 100, WaveMath.subMulDiv(height, 3.2f, 100, y1), AngleMath.scaledPercent(treeHeight, 90, 100, 3, 4), path, strokePaint, palette[5]);
        drawTree(canvas, width * 66f / 100, WaveMath.subMulDiv(height, 3.8f, 100, y1), treeHeight * 92 / 100, path, strokePaint, palette[5]);
        drawTree(canvas, width * 67.5f / 100, WaveMath.subMulDiv(height, 4.4f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 69.2f / 100, WaveMath.subMulDiv(height, 4.8f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 70.5f / 100, WaveMath.subMulDiv(height, 5.2f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 72f / 100, WaveMath.subMulDiv(height, 5.5f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 73.5f / 100, WaveMath.subMulDiv(height, 5.2f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 75f / 100, WaveMath.subMulDiv(height, 4.8f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 76.5f / 100, WaveMath.subMulDiv(height, 4.3f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 78f / 100, WaveMath.subMulDiv(height, 4.8f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 79.5f / 100, WaveMath.subMulDiv(height, 5.2f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 81f / 100, WaveMath.subMulDiv(height, 5.6f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        // The last trees on the right use the larger width/25 size again.
        treeHeight = width / 25;
        drawTree(canvas, width * 82.5f / 100, WaveMath.subMulDiv(height, 6, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 84f / 100, WaveMath.subMulDiv(height, 6, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 86f / 100, WaveMath.subMulDiv(height, 6.5f, 100, y1), treeHeight * 5 / 4, path, strokePaint, palette[5]);
        drawTree(canvas, width * 88f / 100, WaveMath.subMulDiv(height, 6, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 90f / 100, WaveMath.subMulDiv(height, 5, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 92f / 100, WaveMath.subMulDiv(height, 5.4f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 93.5f / 100, WaveMath.subMulDiv(height, 5.8f, 100, y1), treeHeight, path, strokePaint, palette[5]);
        drawTree(canvas, width * 94.8f / 100, WaveMath.subMulDiv(height, 5.8f, 100, y1), AngleMath.scaledPercent(treeHeight, 90, 100, 5, 4), path, strokePaint, palette[5]);
        drawTree(canvas, width * 96f / 100, WaveMath.subMulDiv(height, 5.5f, 100, y1), AngleMath.scaledPercent(treeHeight, 90, 100, 5, 4), path, strokePaint, palette[5]);

    }


    /**
     * Builds a new list on every call, so callers may change it without affecting later calls.
     * Each array must hold at least ten parseable colour strings, since the constructor reads
     * indexes 0 through 9 and Color.parseColor throws on a malformed string.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        String[] alternative = {
                "#333399",
                "#ff00cc",
                "#ffffff",
                "#00a3999f",
                "#30082a",
                "#000000", // tree
                "#16b89f",
                "#00509c",
                "#0D000000",
                "#e663e1",
        };
        // The order in which arrays are added defines the colorType index the constructor accepts.
        list.add(alternative);


        String[] alternative2 = {
                "#DF8132",
                "#C94874",
                "#ffffff",
                "#00a3999f",
                "#30082a",
                "#375D3C", // tree
                "#0016b89f",
                "#83D8C3",
                "#0D000000",
                "#e663e1",
        };
        list.add(alternative2);

        String[] alternative3 = {
                "#333399",
                "#C94874",
                "#ffffff",
                "#00a3999f",
                "#30082a",
                "#000000", // tree
                "#0016b89f",
                "#00509c",
                "#0D000000",
                "#e663e1",
        };
        list.add(alternative3);

        String[] alternative4 = {
                "#489CC5",
                "#EF1F1F",
                "#ffffff",
                "#00a3999f",
                "#30082a",
                "#654865", // tree
                "#64C3B1",
                "#83D8C3",
                "#0D000000",
                "#e663e1",
        };
        list.add(alternative4);

        String[] alternative5 = {
                "#FFFFFF",
                "#BC8125",
                "#ffffff",
                "#00a3999f",
                "#30082a",
                "#305030", // tree
                "#AE373D",
                "#83D8C3",
                "#0D000000",
                "#e663e1",
        };
        list.add(alternative5);

        return list;
    }


    /**
     * Paints back to front: sky, ground, sun, two hills, left mountain, right ridge, a palette[8]
     * copy under each of those two ranges, the tree strips, then two palette[8] strips over them.
     * Anything drawn later covers earlier shapes where they overlap.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The sky fills the top three quarters. For height 1920 the ground rectangle below starts
        // at 1440.
        bounds.set(0, 0, width, height * 3 / 4);
        fillPaint.setShader(skyGradient);
        canvas.drawRect(bounds, fillPaint);
        bounds.set(0, height * 3 / 4, width, height);
        fillPaint.setShader(groundGradient);
        canvas.drawRect(bounds, fillPaint);

        // Drawn after the ground, so the lower part of the disc (down to 1524 in the example)
        // covers the ground band and is then partly covered by the hills and mountains drawn next.
        fillPaint.setShader(sunGradient);
        canvas.drawCircle(sunX, sunY, sunRadius, fillPaint);

        // This hill spans 45% to 70% of the width around 74% of the height. It is drawn before the
        // next hill, which covers it where they overlap.
        fillPaint.setShader(nearHillGradient);

        int y1 = 74 * height / 100;
        path.reset();
        path.moveTo(width * 45 / 100, y1);
        path.quadTo(48 * width / 100, y1, 52 * width / 100, height * 0.5f / 100 + y1);
        path.quadTo(54 * width / 100, WaveMath.subMulDiv(height, 0.5f, 100, y1), 57 * width / 100, height * 0.8f / 100 + y1);
        path.quadTo(60 * width / 100, WaveMath.subMulDiv(height, 1f, 100, y1), 65 * width / 100, y1 - height * 1.5f / 100);
        path.quadTo(65 * width / 100, WaveMath.subMulDiv(height, 0.5f, 100, y1), 70 * width / 100, y1);
        // The sides drop to a flat base below the curve's start line, and close() joins the base
        // back to the start.
        path.lineTo(70 * width / 100, WaveMath.mulDivAdd(height, 5, 100, y1));
        path.lineTo(45 * width / 100, WaveMath.mulDivAdd(height, 5, 100, y1));
        path.close();
        canvas.drawPath(path, fillPaint);

        // The second hill runs from 30% to 68% of the width with its base line at 75% of the
        // height. It is painted over the previous one.
        fillPaint.setShader(farHillGradient);
        y1 = 75 * height / 100;
        path.reset();
        path.moveTo(30 * width / 100, y1);
        path.quadTo(35 * width / 100, WaveMath.subMulDiv(height, 2, 100, y1), 37 * width / 100, WaveMath.subMulDiv(height, 3, 100, y1));
        path.quadTo(45 * width / 100, WaveMath.subMulDiv(height, 3, 100, y1), 46 * width / 100, y1);
        path.quadTo(48 * width / 100, WaveMath.mulDivAdd(height, 1, 100, y1), 55 * width / 100, WaveMath.mulDivAdd(height, 2, 100, y1));
        path.quadTo(58 * width / 100, WaveMath.mulDivAdd(height, 4, 100, y1), 68 * width / 100, WaveMath.mulDivAdd(height, 6, 100, y1));
        path.lineTo(30 * width / 100, WaveMath.mulDivAdd(height, 6, 100, y1));
        path.close();
        canvas.drawPath(path, fillPaint);

        // Left mountain range, anchored on a line at 81% of the height.
        fillPaint.setShader(mountainGradient);
        y1 = 81 * height / 100;
        path.reset();
        path.moveTo(60 * width / 100, WaveMath.mulDivAdd(height, 2, 100, y1));
        // Starting four units left of the canvas hides the range's left edge. With unit 0 the edge
        // would sit exactly at x = 0.
        path.lineTo(-unit * 4, WaveMath.mulDivAdd(height, 2, 100, y1));
        path.lineTo(-unit * 4, WaveMath.subMulDiv(height, 5, 100, y1));
        path.quadTo(unit, WaveMath.subMulDiv(height, 7, 100, y1), width / 16, WaveMath.subMulDiv(height, 8, 100, y1));
        path.quadTo(14 * width / 100, y1 - height / 8, 17 * width / 100, y1 - height / 8);
        path.quadTo(20 * width / 100, WaveMath.subMulDiv(height, 12, 100, y1), 28 * width / 100, WaveMath.subMulDiv(height, 9, 100, y1));
        path.quadTo(30 * width / 100, WaveMath.subMulDiv(height, 7, 100, y1), 32 * width / 100, WaveMath.subMulDiv(height, 8, 100, y1));

        path.quadTo(39 * width / 100, WaveMath.subMulDiv(height, 4, 100, y1), 42 * width / 100, WaveMath.subMulDiv(height, 4, 100, y1));
        path.quadTo(47 * width / 100, WaveMath.subMulDiv(height, 4, 100, y1), 52 * width / 100, WaveMath.subMulDiv(height, 1, 100, y1));
        path.quadTo(60 * width / 100, WaveMath.subMulDiv(height, 0.2f, 100, y1), 63 * width / 100, WaveMath.mulDivAdd(height, 2, 100, y1));

        // The path is not closed explicitly. Filling joins the last point at 63% width back to the
        // start at 60% width.
        canvas.drawPath(path, fillPaint);

        // the right-hand ridge reaches a little past the right edge
        int extendedWidth = width + width / 12;
        // Positions on this ridge are percentages of extendedWidth rather than width. For width
        // 1080, extendedWidth is 1170, so the start at 49% lands at x 573 and the final point at x
        // 1170, past the visible edge.
        y1 = 80 * height / 100;
        path.reset();
        path.moveTo(extendedWidth, WaveMath.mulDivAdd(height, 2, 100, y1));
        path.lineTo(49 * extendedWidth / 100, WaveMath.mulDivAdd(height, 2, 100, y1));
        path.quadTo(54 * extendedWidth / 100, WaveMath.subMulDiv(height, 4, 100, y1), 57 * extendedWidth / 100, WaveMath.subMulDiv(height, 4, 100, y1));

        path.quadTo(62 * extendedWidth / 100, WaveMath.subMulDiv(height, 5, 100, y1), 66 * extendedWidth / 100, WaveMath.subMulDiv(height, 8, 100, y1));
        path.quadTo(66 * extendedWidth / 100, WaveMath.subMulDiv(height, 8, 100, y1), 73 * extendedWidth / 100, WaveMath.subMulDiv(height, 9, 100, y1));
        path.lineTo(75 * extendedWidth / 100, WaveMath.subMulDiv(height, 11, 100, y1));
        path.quadTo(77 * extendedWidth / 100, WaveMath.subMulDiv(height, 11, 100, y1), 79 * extendedWidth / 100, y1 - height * 11.5f / 100);
        path.quadTo(82 * extendedWidth / 100, WaveMath.subMulDiv(height, 13, 100, y1), 85 * extendedWidth / 100, WaveMath.subMulDiv(height, 10, 100, y1));
        path.quadTo(87 * extendedWidth / 100, WaveMath.subMulDiv(height, 9, 100, y1), 92 * extendedWidth / 100, WaveMath.subMulDiv(height, 8, 100, y1));
        path.quadTo(94 * extendedWidth / 100, WaveMath.subMulDiv(height, 6, 100, y1), 100 * extendedWidth / 100, WaveMath.subMulDiv(height, 5, 100, y1));


        canvas.drawPath(path, fillPaint);

        // Whether this is the first frame (STROKE style) or a later one (reset by drawTree with a
        // tree colour), strokePaint is set to fill in palette[8] before the two copies are drawn.
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(palette[8]));
        y1 = 74 * height / 100;
        // This copy reuses the left range's x coordinates, with every vertical offset passed to
        // mulDivAdd where the range passed it to subMulDiv, and height/8 added instead of
        // subtracted. It is built about 85% of the height instead of 81%.
        int shadowBase = 85 * height / 100;
        path.reset();
        path.moveTo(width * 60 / 100, WaveMath.subMulDiv(height, 2, 100, shadowBase));
        path.lineTo(-unit * 4, WaveMath.subMulDiv(height, 2, 100, shadowBase));
        path.lineTo(-unit * 4, WaveMath.mulDivAdd(height, 5, 100, shadowBase));
        path.quadTo(unit, WaveMath.mulDivAdd(height, 7, 100, shadowBase), width / 16, WaveMath.mulDivAdd(height, 8, 100, shadowBase));
        path.quadTo(14 * width / 100, height / 8 + shadowBase, 17 * width / 100, height / 8 + shadowBase);
        path.quadTo(20 * width / 100, WaveMath.mulDivAdd(height, 12, 100, shadowBase), 28 * width / 100, WaveMath.mulDivAdd(height, 9, 100, shadowBase));
        path.quadTo(30 * width / 100, WaveMath.mulDivAdd(height, 7, 100, shadowBase), 32 * width / 100, WaveMath.mulDivAdd(height, 8, 100, shadowBase));
        path.quadTo(39 * width / 100, WaveMath.mulDivAdd(height, 4, 100, shadowBase), 42 * width / 100, WaveMath.mulDivAdd(height, 4, 100, shadowBase));
        path.quadTo(47 * width / 100, WaveMath.mulDivAdd(height, 4, 100, shadowBase), 52 * width / 100, WaveMath.mulDivAdd(height, 1, 100, shadowBase));
        path.quadTo(60 * width / 100, ViewUtils2.productQuotientPlus(height, 0.2f, 100, shadowBase), 63 * width / 100, WaveMath.subMulDiv(height, 2, 100, shadowBase));
        canvas.drawPath(path, strokePaint);

        // Same construction for the right ridge: the shared x coordinates on extendedWidth, the
        // offsets switched between subMulDiv and mulDivAdd, the literal 11.5% term added rather
        // than subtracted, and a base at 84% instead of 80%.
        extendedWidth = width + width / 12;
        shadowBase = 84 * height / 100;
        path.reset();
        path.moveTo(extendedWidth, WaveMath.subMulDiv(height, 2, 100, shadowBase));
        path.lineTo(49 * extendedWidth / 100, WaveMath.subMulDiv(height, 2, 100, shadowBase));
        path.quadTo(54 * extendedWidth / 100, WaveMath.mulDivAdd(height, 4, 100, shadowBase), 57 * extendedWidth / 100, WaveMath.mulDivAdd(height, 4, 100, shadowBase));
        path.quadTo(62 * extendedWidth / 100, WaveMath.mulDivAdd(height, 5, 100, shadowBase), 66 * extendedWidth / 100, WaveMath.mulDivAdd(height, 8, 100, shadowBase));
        path.quadTo(66 * extendedWidth / 100, WaveMath.mulDivAdd(height, 8, 100, shadowBase), 73 * extendedWidth / 100, WaveMath.mulDivAdd(height, 9, 100, shadowBase));
        path.lineTo(75 * extendedWidth / 100, WaveMath.mulDivAdd(height, 11, 100, shadowBase));
        path.quadTo(77 * extendedWidth / 100, WaveMath.mulDivAdd(height, 11, 100, shadowBase), 79 * extendedWidth / 100, height * 11.5f / 100 + shadowBase);
        path.quadTo(82 * extendedWidth / 100, WaveMath.mulDivAdd(height, 13, 100, shadowBase), 85 * extendedWidth / 100, WaveMath.mulDivAdd(height, 10, 100, shadowBase));
        path.quadTo(87 * extendedWidth / 100, WaveMath.mulDivAdd(height, 9, 100, shadowBase), 92 * extendedWidth / 100, WaveMath.mulDivAdd(height, 8, 100, shadowBase));
        path.quadTo(94 * extendedWidth / 100, WaveMath.mulDivAdd(height, 6, 100, shadowBase), 100 * extendedWidth / 100, WaveMath.mulDivAdd(height, 5, 100, shadowBase));
        canvas.drawPath(path, strokePaint);

        // drawTreeLine leaves strokePaint coloured palette[5], so the fill and palette[8] colour
        // are restored before the two closing strips.
        drawTreeLine(canvas);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(palette[8]));
        // This strip has the same outline as the left tree strip, but its base is 88.5% of the
        // height instead of 85%. The added offsets are integer products, e.g. 1920 × 2 / 100 = 38.
        float baseLine = height * 88.5f / 100;
        path.reset();
        WaveMath.moveToInsetY(height, 1.8f, 100, baseLine, path, 0);
        WaveMath.lineToScaledY(height, 1.8f, 100, baseLine, path, 50 * width / 100);
        path.lineTo(width / 3, height * 2 / 100 + baseLine);
        path.lineTo(width / 4, height * 1 / 100 + baseLine);
        path.lineTo(width / 6, height * 3 / 100 + baseLine);
        path.lineTo(0, baseLine + height * 3 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

        int treeHeight = width / 25;

        // Right strip drawn over the right tree row, starting at the right edge at 92% of the
        // height, the same base line the trees were planted on.
        float groundLine = height * 92 / 100;
        path.reset();
        path.moveTo(width, groundLine);
        path.lineTo(50 * width / 100, groundLine);
        WaveMath.addPointDown(height, 0.7f, 100, groundLine, path, 55 * width / 100);
        WaveMath.addPointDown(height, 1, 100, groundLine, path, 62 * width / 100);
        WaveMath.addPointDown(height, 1.5f, 100, groundLine, path, 68 * width / 100);
        path.lineTo(72 * width / 100, height * 3 / 100 + groundLine);
        path.lineTo(74 * width / 100, height * 3 / 100 + groundLine);
        path.lineTo(78 * width / 100, height * 2 / 100 + groundLine);
        path.lineTo(82 * width / 100, height * 3 / 100 + groundLine);
        path.lineTo(width, groundLine + height * 3 / 100);
        path.close();
        canvas.drawPath(path, strokePaint);

    }
}
