/*
 * Paints a still wallpaper of translucent filled circles, set in four layers of rings on a dark
 * background. The constructor picks a palette and derives every ring distance and dot size from
 * the view width, storing them in fields. onDraw then sets a color and a start angle for each
 * layer and calls drawDots, which places dots a quarter turn apart using the shared angle field.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws layered rings of translucent dots placed around the view.
 */
public final class OrbitWallpaper extends ThemedLayout {
    /**
     * Shared by onDraw and drawDots: onDraw sets a start angle in radians, drawDots adds a quarter
     * turn per dot and leaves the advanced value behind, so each drawDots call needs a fresh
     * assignment first.
     */
    public double angle;
    public float  dotX;
    public String[] palette;
    public int    width;
    public int    unit;
    public int    unitTriple;
    public int    unitDouble;
    public int    centerY;
    public int    radius;
    public int    radiusHalf;
    public int    ringRadius;
    public int    ringOffset;
    public int    outerRadius;
    public int    smallStep;
    public int    dotStep;
    public Paint  paint;

    public OrbitWallpaper(Context context, int width, int height, int paletteIndex) {
        super(context);
        List<String[]> possibleColorList = getPossibleColorList();
        // A negative or out-of-range paletteIndex falls back to the first palette. Each palette
        // has five colors: index 0 is the initial paint color and indices 1 to 4 color the four
        // layers in onDraw.
        if (possibleColorList != null && paletteIndex >= 0 && paletteIndex < possibleColorList.size()) {
            palette = possibleColorList.get(paletteIndex);
        } else {
            palette = possibleColorList.get(0);
        }
        this.width = width;
        // Sizes and the paint are set only when both dimensions are non-zero; otherwise every size
        // field stays 0 and paint stays null.
        if (width != 0 && height != 0) {
            this.width = width;
            // Every size scales from the width. For width 1080: unit 18, unitTriple 54, unitDouble
            // 36, radius 270, radiusHalf 135, ringRadius 675, ringOffset 472, outerRadius 405,
            // smallStep 202 and dotStep 337, each truncated by integer division.
            this.unit = width / 60;
            this.unitTriple = 3 * unit;
            this.unitDouble = 2 * unit;
            this.centerY = height / 2;
            this.radius = width / 4;
            this.radiusHalf = radius / 2;
            this.ringRadius = (radius * 5) / 2;
            this.ringOffset = (radius * 7) / 4;
            this.outerRadius = (radius * 3) / 2;
            this.smallStep = outerRadius / 2;
            this.dotStep = ringRadius / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(palette[0]));
        }
    }

    /**
     * Draws count dots at the given distance, advancing the angle by a quarter turn after each.
     */
    public final void drawDots(Canvas canvas, int count, int distance, int dotRadius) {
        for (int i = 0; i < count; i++) {
            double widthD = width;
            double distanceD = distance;
            // x comes from GeometryHelper.sinOffset given the angle, distance and width, and y
            // from WaveMath.cosScaleOffset given the angle, distance and centerY, after the int
            // fields are widened to double.
            dotX = (float) GeometryHelper.sinOffset(angle, distanceD, distanceD, distanceD, widthD, widthD, widthD);
            double centerYD = centerY;
            canvas.drawCircle(dotX, (float) WaveMath.cosScaleOffset(angle, distanceD, distanceD, distanceD, centerYD, centerYD, centerYD), dotRadius, paint);
            angle += 1.5707963267948966d;
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#FFFF00", "#0DFFFF00", "#1AFFFF00", "#26FFFF00", "#40FFFF00"});
        colorList.add(new String[]{"#50c9c3", "#0D50c9c3", "#1A50c9c3", "#2650c9c3", "#4050c9c3"});
        colorList.add(new String[]{"#ffc3a0", "#0Dffc3a0", "#1Affc3a0", "#26ffc3a0", "#40ffc3a0"});
        colorList.add(new String[]{"#753a88", "#0D753a88", "#1A753a88", "#26753a88", "#40753a88"});
        colorList.add(new String[]{"#de6262", "#0Dde6262", "#1Ade6262", "#26de6262", "#40de6262"});
        colorList.add(new String[]{"#eb3349", "#0Deb3349", "#1Aeb3349", "#26eb3349", "#40eb3349"});
        colorList.add(new String[]{"#dd5e89", "#0Ddd5e89", "#1Add5e89", "#26dd5e89", "#40dd5e89"});
        colorList.add(new String[]{"#ffc371", "#0Dffc371", "#1Affc371", "#26ffc371", "#40ffc371"});
        colorList.add(new String[]{"#ed4264", "#0Ded4264", "#1Aed4264", "#26ed4264", "#40ed4264"});
        colorList.add(new String[]{"#FF000F", "#0DFF000F", "#1AFF000F", "#26FF000F", "#40FF000F"});

        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.parseColor("#1b191f"));
        paint.setColor(Color.parseColor(palette[1]));
        // Each layer is two calls at one distance, one starting at π and one at π plus an eighth
        // turn. With the quarter-turn step their dots interleave at π, 5π/4, 3π/2, 7π/4, 2π and
        // 9π/4.
        angle = 3.141592653589793d;
        drawDots(canvas, 3, ringRadius, radius * 2);
        angle = 3.9269908169872414d;
        drawDots(canvas, 3, ringRadius, radius * 2);
        paint.setColor(Color.parseColor(palette[2]));
        angle = 3.141592653589793d;
        // With width 1080 the layers, outermost first, are: distance 675 with dot radius 540, 526
        // with 369, 337 with 235, and 234 with 135.
        drawDots(canvas, 3, ringOffset + unitTriple, outerRadius - (2 * unit));
        angle = 3.9269908169872414d;
        drawDots(canvas, 3, ringOffset + unitTriple, outerRadius - unitDouble);
        paint.setColor(Color.parseColor(palette[3]));
        angle = 3.9269908169872414d;
        // This layer draws two dots from 5π/4 and three from π, so it fills five positions instead
        // of six.
        drawDots(canvas, 2, dotStep, radius / 8 + smallStep);
        paint.setColor(Color.parseColor(palette[3]));
        angle = 3.141592653589793d;
        drawDots(canvas, 3, dotStep, radius / 8 + smallStep);
        paint.setColor(Color.parseColor(palette[4]));
        angle = 3.141592653589793d;
        drawDots(canvas, 3, radius - unitDouble, radiusHalf);
        angle = 3.9269908169872414d;
        drawDots(canvas, 2, radius - unitDouble, radiusHalf);
    }
}
