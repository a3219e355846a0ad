/*
 * Paints a static landscape onto the view's canvas. The layers are a full-view background, a sun
 * disk, three stacked hill bands, two rows of triangular grass tufts, a ground rectangle, and
 * short horizontal grass strokes with offset shadow strokes. The constructor picks one
 * eight-colour palette from getPossibleColorList and stores the view size, from which unit is
 * derived. onDraw reads palette slots 0 to 7 and recomputes every coordinate from width, height
 * and unit on each call. One Path and one shapePaint are shared by all shapes, so each shape
 * resets the path and sets the colour first, and layers are painted back to front so later ones
 * cover earlier ones.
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
import paint.AngleMath;

public final class SceneView3 extends ThemedLayout {
    public Paint basePaint;
    public Paint shapePaint;
    public Paint highlightPaint;
    public Paint strokePaint;
    /**
     * Shared by every polygon in onDraw; it has to be reset before each new shape, or earlier
     * contours would be filled again in the new colour.
     */
    public Path path;
    /**
     * Eight colour strings read by onDraw at indices 0 to 7, one slot per layer; slots 2 and 4 are
     * each used for two layers.
     */
    public String[] palette;
    /**
     * Horizontal grid step used for the tuft rows and several hill offsets, set to one sixtieth of
     * the view width.
     */
    public int unit;
    /**
     * Rewritten on every onDraw; the greenest hill's outline and its bottom edge are computed from
     * these values.
     */
    public float sunX, sunY, sunRadius;
    /**
     * These are ints, so expressions such as width / 3 and height * 2 / 5 truncate before being
     * widened to float.
     */
    public int width, height;
    /**
     * Scratch values written by onDraw; the third hill band reads the point left behind by the
     * darker hill instead of computing its own.
     */
    public float pointX, pointY;
    public double angle;

    /**
     * Chooses the palette, builds the paints and records the view size; a negative paletteIndex or
     * one past the fifth palette falls back to palette 0.
     */
    public SceneView3(Context context, int viewWidth, int viewHeight, int paletteIndex) {
        super(context);

        // A virtual call made while the object is still being constructed; the override below
        // builds a new list without reading any instance field, so calling it here works.
        List<String[]> paletteList = getPossibleColorList();
        if (paletteList == null || paletteIndex < 0 || paletteIndex >= paletteList.size()) {
            paletteIndex = 0;
        }
        palette = paletteList.get(paletteIndex);

        path = new Path();
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.FILL);
        // onDraw sets shapePaint's colour before every layer, so the black given here never
        // reaches the screen through onDraw.
        shapePaint = ViewUtils.paintWithColor(basePaint, Color.BLACK, Paint.ANTI_ALIAS_FLAG);
        shapePaint.setStyle(Paint.Style.FILL);
        highlightPaint = ViewUtils.paintWithColor(shapePaint, Color.WHITE, Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        strokePaint = AngleMath.paintWithParsedColor("#26ffffff", highlightPaint, Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(unit);
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setPathEffect(new CornerPathEffect(viewWidth / 6));

        width = viewWidth;
        height = viewHeight;
        // Integer division: a width of 1080 gives 18, but 1000 gives 16, and then unit * 60 is
        // 960, short of the width.
        unit = viewWidth / 60;
        new RectF();
    }

    /**
     * Returns a new list of five palettes on each call. All five share slots 2 to 7 and differ
     * only in the background colour (slot 0) and the sun colour (slot 1). Slot 6 has eight hex
     * digits, which Color.parseColor reads as alpha followed by RGB, so the second tuft row is
     * drawn translucent.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();

        colorList.add(new String[]{"#4A6075", "#f7c892", "#b9c7b8", "#89A99E", "#5F8685", "#414D63", "#8041574B", "#4a6277"});
        colorList.add(new String[]{"#962424", "#f7c892", "#b9c7b8", "#89A99E", "#5F8685", "#414D63", "#8041574B", "#4a6277"});
        colorList.add(new String[]{"#4A6075", "#FFFFFF", "#b9c7b8", "#89A99E", "#5F8685", "#414D63", "#8041574B", "#4a6277"});
        colorList.add(new String[]{"#4A6075", "#6c1b22", "#b9c7b8", "#89A99E", "#5F8685", "#414D63", "#8041574B", "#4a6277"});
        colorList.add(new String[]{"#962424", "#FFFFFF", "#b9c7b8", "#89A99E", "#5F8685", "#414D63", "#8041574B", "#4a6277"});

        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Whatever super.onDraw paints is covered by the background rectangle that follows, which
        // is opaque because every slot 0 colour has six hex digits.
        super.onDraw(canvas);


        //plain background color.
        shapePaint.setColor(Color.parseColor(palette[0]));
        // Clears the contours left by the last shape of the previous frame before the background
        // rectangle is built.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, shapePaint);

        //sun disk.
        shapePaint.setColor(Color.parseColor(palette[1]));
        // Worked example for a 1080 by 1920 view with unit 18: sunX = 360 + 90 = 450, sunY = 3840
        // / 5 = 768, sunRadius = 3240 / 10 = 324.
        sunX = width / 3 + unit * 5;
        sunY = height * 2 / 5;
        sunRadius = width * 3 / 10;
        canvas.drawCircle(sunX, sunY, sunRadius, shapePaint);

        //greenest hill.
        shapePaint.setColor(Color.parseColor(palette[2]));
        path.reset();

        angle = 2.007128639793479; // 115 degrees, in radians.
        // The start point comes from the angle, the sun radius and the sun centre through the two
        // helpers, so the outline's start follows the sun's size and position.
        pointX = (float) ViewUtils2.shiftedCosine(angle, sunRadius, sunRadius, sunX, sunX);
        pointY = (float) WaveMath.sinScaleOffsetRad(angle, sunRadius, sunRadius, sunY, sunY);
        path.moveTo(pointX, pointY);

        // From the start, the outline steps right and down to the right edge, then drops to its
        // bottom edge.
        path.lineTo(pointX + width / 7, pointY + height / 20);
        path.lineTo(width - unit * 4, sunY + width / 6);
        path.lineTo(width, sunY + width / 5);
        // Because sunRadius is width * 3 / 10, this bottom edge sits at the sun's lowest point:
        // 768 + 324 = 1092 in the example.
        path.lineTo(width, sunY + width * 3 / 10);
        path.lineTo(0, sunY + width * 3 / 10);
        // Climbs back toward the start in three steps at x = 306, 450 and 630 for width 1080 and
        // unit 18, rising 96, 192 and 256 pixels above the bottom edge when height is 1920.
        path.lineTo(width * 1 / 4 + unit * 2, sunY + width * 3 / 10 - height / 20);
        path.lineTo(width * 1 / 4 + unit * 5 * 2, sunY + width * 3 / 10 - height / 10);
        path.lineTo(width * 1 / 4 + unit * 5 * 4, sunY + width * 3 / 10 - height / 10 - height / 30);
        // Returns to the start; a FILL paint would close the contour anyway, so this mainly keeps
        // the outline explicit.
        path.lineTo(pointX, pointY);

        canvas.drawPath(path, shapePaint);

        //darker hill.
        shapePaint.setColor(Color.parseColor(palette[3]));
        path.reset();

        // Overwrites pointX and pointY; the band after this one reads these new values, so the two
        // blocks must stay in this order.
        angle = -1.3089969389957472; // -75 degrees, in radians.
        pointX = (float) ViewUtils2.shiftedCosine(angle, sunRadius, sunRadius, sunX, sunX);
        pointY = (float) WaveMath.sinScaleOffsetRad(angle, sunRadius, sunRadius, sunY, sunY);
        // Starts height / 20 below the point at the left edge, rises to the point, then runs a
        // ridge across the width before dropping to pointY + height / 4 and returning along the
        // left edge.
        path.moveTo(0, pointY + height / 20);
        path.lineTo(pointX, pointY);
        path.lineTo(pointX + unit * 8, pointY + height / 10);
        path.lineTo(pointX + unit * 15, pointY + height / 10 - height / 60);
        path.lineTo(pointX + unit * 22, pointY + height / 10 - height / 20);
        // These ridge vertices use fixed fractions of the width, while the earlier ones are
        // offsets from pointX. The highest peak is here at 67 percent, only height / 60 below
        // pointY, which is 32 pixels when height is 1920.
        path.lineTo(width * 67 / 100, pointY + height / 10 - height / 12);
        path.lineTo(width * 75 / 100, pointY + height / 10 - height / 20);
        path.lineTo(width * 88 / 100, pointY + height / 10 - height / 60);
        path.lineTo(width, pointY + height / 10);
        path.lineTo(width, pointY + height / 4);
        path.lineTo(0, pointY + height / 4);
        path.lineTo(0, pointY + height / 20);

        canvas.drawPath(path, shapePaint);

        // A third band between pointY + height / 10 and pointY + height / 3. It overlaps the lower
        // part of the darker hill and reaches below it, reusing the point the darker hill left.
        shapePaint.setColor(Color.parseColor(palette[4]));
        path.reset();
        path.moveTo(0, pointY + height / 10);
        path.lineTo(pointX, pointY + height / 8);
        path.lineTo(pointX + unit * 5, pointY + height / 5);
        path.lineTo(width / 3 + unit * 3, pointY + height / 7);
        path.lineTo(width / 2, pointY + height / 9);
        path.lineTo(width / 2 + unit * 5, pointY + height / 9 + height / 60);
        path.lineTo(width * 80 / 100, pointY + height / 5);
        path.lineTo(width * 90 / 100, pointY + height / 6);
        path.lineTo(width, pointY + height / 7);
        path.lineTo(width, pointY + height / 3);
        path.lineTo(0, pointY + height / 3);
        path.lineTo(0, pointY + height / 10);

        canvas.drawPath(path, shapePaint);

        //grass triangle pattern.
        shapePaint.setColor(Color.parseColor(palette[5]));
        path.reset();
        // Each tuft is an open three-point path; drawing it with a FILL paint closes it
        // implicitly, so the base edge is filled.
        path.moveTo(0, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 4, WaveMath.subMulDiv(height, 3, 10, height) - height / 10);
        path.lineTo(unit * 8, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 8, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 12, WaveMath.subMulDiv(height, 3, 10, height) - height / 12);
        path.lineTo(unit * 16, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 16, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 20, WaveMath.subMulDiv(height, 3, 10, height) - height / 10);
        path.lineTo(unit * 24, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 24, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 28, WaveMath.subMulDiv(height, 3, 10, height) - height / 10);
        path.lineTo(unit * 32, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 32, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 36, WaveMath.subMulDiv(height, 3, 10, height) - height / 13);
        path.lineTo(unit * 40, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 40, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 44, WaveMath.subMulDiv(height, 3, 10, height) - height / 10);
        path.lineTo(unit * 48, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 48, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 52, WaveMath.subMulDiv(height, 3, 10, height) - height / 15);
        path.lineTo(unit * 56, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 56, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 60, WaveMath.subMulDiv(height, 3, 10, height) - height / 10);
        path.lineTo(unit * 64, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 64, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 68, WaveMath.subMulDiv(height, 3, 10, height) - height / 11);
        path.lineTo(unit * 72, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 72, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 76, WaveMath.subMulDiv(height, 3, 10, height) - height / 13);
        path.lineTo(unit * 80, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 80, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 84, WaveMath.subMulDiv(height, 3, 10, height) - height / 10);
        path.lineTo(unit * 88, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);


        //grass area.
        shapePaint.setColor(Color.parseColor(palette[6]));
        path.reset();
        path.moveTo(-unit * 4, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(0, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 4, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 4, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 8, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 12, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 12, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 16, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 20, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 20, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 24, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 28, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 28, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 32, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 36, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 36, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 40, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 44, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 44, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 48, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 52, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 52, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 56, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 60, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 60, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 64, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 68, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 68, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 72, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 76, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(unit * 76, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(unit * 80, WaveMath.subMulDiv(height, 3, 10, height) - height / 20);
        path.lineTo(unit * 84, WaveMath.subMulDiv(height, 3, 10, height));
        canvas.drawPath(path, shapePaint);


        //grass area.
        shapePaint.setColor(Color.parseColor(palette[7]));
        // Ground from the baseline to the bottom edge. All tufts lie above the baseline, so this
        // rectangle, drawn after them, leaves them whole while covering the hill bands below it.
        path.reset();
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(0, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(0, height);
        canvas.drawPath(path, shapePaint);


        //grass on hill
        shapePaint.setColor(Color.parseColor(palette[4]));

        // Short stroke near the left edge from 2 to 6 units, just under the baseline; its shadow
        // is the first stroke in the next group.
        canvas.drawLine(
            unit * 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 100,
            unit * 6, WaveMath.subMulDiv(height, 3, 10, height) + height / 100, shapePaint);
        canvas.drawLine(
            width * 3 / 5, WaveMath.subMulDiv(height, 3, 10, height) + height / 100,
            width * 3 / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 100, shapePaint);
        canvas.drawLine(
            width * 4 / 5, WaveMath.subMulDiv(height, 3, 10, height) + height / 80,
            width, WaveMath.subMulDiv(height, 3, 10, height) + height / 80, shapePaint);
        canvas.drawLine(
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 30,
            width * 3 / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 30, shapePaint);
        canvas.drawLine(
            width * 3 / 5, WaveMath.subMulDiv(height, 3, 10, height) + height / 10,
            width * 3 / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 10, shapePaint);
        canvas.drawLine(
            0, WaveMath.subMulDiv(height, 3, 10, height) + height / 15,
            unit * 10, WaveMath.subMulDiv(height, 3, 10, height) + height / 15, shapePaint);
        canvas.drawLine(
            width / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 10,
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 10, shapePaint);
        canvas.drawLine(
            width * 3 / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 10,
            width, WaveMath.subMulDiv(height, 3, 10, height) + height / 10, shapePaint);
        canvas.drawLine(
            width / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 9,
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 9, shapePaint);
        canvas.drawLine(
            unit * 5, WaveMath.subMulDiv(height, 3, 10, height) + height / 6,
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 6, shapePaint);
        canvas.drawLine(
            width - width / 3, WaveMath.subMulDiv(height, 3, 10, height) + height / 5,
            width, WaveMath.subMulDiv(height, 3, 10, height) + height / 5, shapePaint);
        canvas.drawLine(
            unit * 1, WaveMath.subMulDiv(height, 3, 10, height) + height / 9,
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 9, shapePaint);


        //shadow..
        shapePaint.setColor(Color.parseColor(palette[2]));

        // For height 1920, this shadow sits 19 + 19 = 38 pixels below the baseline, just under its
        // stroke at 19.
        canvas.drawLine(
            unit * 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 100 + height / 100,
            unit * 6, WaveMath.subMulDiv(height, 3, 10, height) + height / 100 + height / 100, shapePaint);
        canvas.drawLine(
            width * 3 / 5, WaveMath.subMulDiv(height, 3, 10, height) + height / 100 + height / 100,
            width * 3 / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 100 + height / 100, shapePaint);
        canvas.drawLine(
            width * 4 / 5, WaveMath.subMulDiv(height, 3, 10, height) + height / 80 + height / 100,
            width, WaveMath.subMulDiv(height, 3, 10, height) + height / 80 + height / 100, shapePaint);
        canvas.drawLine(
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 30 + height / 100,
            width * 3 / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 30 + height / 100, shapePaint);
        canvas.drawLine(
            width * 3 / 5, WaveMath.subMulDiv(height, 3, 10, height) + height / 10 + height / 100,
            width * 3 / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 10 + height / 100, shapePaint);
        canvas.drawLine(
            0, WaveMath.subMulDiv(height, 3, 10, height) + height / 15 + height / 100,
            unit * 10, WaveMath.subMulDiv(height, 3, 10, height) + height / 15 + height / 100, shapePaint);
        canvas.drawLine(
            width / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 10 + height / 100,
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 10 + height / 100, shapePaint);
        // From this stroke on, the shadow offset grows to height / 60, so these shadows separate
        // more clearly from their strokes.
        canvas.drawLine(
            width * 3 / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 10 + height / 60,
            width, WaveMath.subMulDiv(height, 3, 10, height) + height / 10 + height / 60, shapePaint);
        canvas.drawLine(
            width / 4, WaveMath.subMulDiv(height, 3, 10, height) + height / 9 + height / 60,
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 9 + height / 60, shapePaint);
        canvas.drawLine(
            unit * 5, WaveMath.subMulDiv(height, 3, 10, height) + height / 6 + height / 60,
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 6 + height / 60, shapePaint);
        canvas.drawLine(
            width - width / 3, WaveMath.subMulDiv(height, 3, 10, height) + height / 5 + height / 60,
            width, WaveMath.subMulDiv(height, 3, 10, height) + height / 5 + height / 60, shapePaint);
        // Pairs with the last grass stroke, which spans from 1 unit to half the width; this is the
        // final layer drawn.
        canvas.drawLine(
            unit * 1, WaveMath.subMulDiv(height, 3, 10, height) + height / 9 + height / 60,
            width / 2, WaveMath.subMulDiv(height, 3, 10, height) + height / 9 + height / 60, shapePaint);
    }
}
