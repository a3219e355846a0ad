/*
 * Draws concentric translucent octagon outlines centered in the view on black. The constructor
 * picks a palette, stores the height and the center as floats, and sets up a thin stroke paint and
 * one reusable path. For each ring, onDraw rebuilds that path from eight vertices around the
 * center at the ring radius, then strokes it before moving on to the next, larger ring.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

/**
 * Draws concentric octagons growing outward from the view center.
 */
public final class RippleWallpaper extends ThemedLayout {
    /**
     * Every palette holds one color; only index 0 is read. A negative or out-of-range paletteIndex
     * falls back to the first one.
     */
    public String[] palette;
    public float  height;
    public float  centerX;
    public float  centerY;
    public Paint  strokePaint;
    public Path   path;

    public RippleWallpaper(Context context, int width, int height, int paletteIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && paletteIndex >= 0 && paletteIndex < colorList.size()) {
            palette = colorList.get(paletteIndex);
        } else {
            palette = colorList.get(0);
        }
        this.height = height;
        // Float division keeps the half pixel: a width of 1081 gives centerX 540.5.
        this.centerX = width / 2.0f;
        this.centerY = height / 2.0f;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.parseColor(palette[0]));
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        path = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#2687CEFA"});
        colorList.add(new String[]{"#26FFCD02"});
        colorList.add(new String[]{"#260BD318"});
        colorList.add(new String[]{"#26FF0000"});
        colorList.add(new String[]{"#2601FDD7"});
        colorList.add(new String[]{"#26FF2D55"});
        colorList.add(new String[]{"#26C86EDF"});
        colorList.add(new String[]{"#26808000"});
        colorList.add(new String[]{"#26F0A30A"});
        colorList.add(new String[]{"#26A04000"});
        colorList.add(new String[]{"#26CCCCCC"});
        colorList.add(new String[]{"#2676608A"});
        colorList.add(new String[]{"#2687794E"});
        colorList.add(new String[]{"#26D80073"});
        colorList.add(new String[]{"#266D8764"});
        colorList.add(new String[]{"#26825A2C"});
        colorList.add(new String[]{"#264d79ff"});
        colorList.add(new String[]{"#26ff6600"});
        colorList.add(new String[]{"#266A00FF"});
        colorList.add(new String[]{"#261BA1E2"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Each ring is 9% larger than the previous one until it passes 1.2x the height
        for (float rad = 1.0f; rad < height * 1.2d; rad += rad * 0.09f) {
            // With height 1920 the loop stops once rad reaches 2304, after about 90 rings, since
            // 1.09 to the 90th power is about 2334.
            float cx = this.centerX;
            float cy = this.centerY;
            double vertexCount = 8;
            // Eight vertices give a gap of π/4 radians between neighbors.
            double angleGap = 6.283185307179586d / vertexCount;
            // The path field is reused for every ring; without the reset each drawPath would also
            // restroke all the smaller rings already added.
            path.reset();
            // The first vertex is the angle 0 case: x from WaveMath.cosScaleOffset around cx, y
            // from GeometryHelper.sinOffset around cy.
            path.moveTo((float) WaveMath.cosScaleOffset(0.0d, (double) rad, (double) rad, (double) rad, cx, cx, cx), (float) GeometryHelper.sinOffset(0.0d, (double) rad, (double) rad, (double) rad, cy, cy, cy));
            // Only vertices 1 to 7 are added here; close() below joins vertex 7 back to vertex 0.
            for (int i = 1; i < 8; i++) {
                double iD = i;
                // Each vertex angle comes from AngleMath.stepToRadians with the vertex index and
                // angleGap.
                double angle = AngleMath.stepToRadians(iD, iD, iD, angleGap);
                Path path2 = path;
                double radD = rad;
                float sin = (float) WaveMath.cosScaleOffset(angle, radD, radD, radD, cx, cx, cx);
                float cos = (float) GeometryHelper.sinOffset(angle, radD, radD, radD, cy, cy, cy);
                // The point pairs the cosScaleOffset result as x with the sinOffset result as y,
                // the same pairing as the moveTo.
                path2.lineTo(sin, cos);
            }
            path.close();
            canvas.drawPath(path, strokePaint);
        }
    }
}
