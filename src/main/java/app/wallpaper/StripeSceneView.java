package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws a fixed landscape of sky bands, ground layers, spires, clouds and stars, laid out from the
 * width and height given to the constructor. Every palette needs at least 22 entries, because
 * onDraw reads palette[0] through palette[21].
 */
public final class StripeSceneView extends ThemedLayout {
    // dimensions
    public int width;
    public int height;

    // canvas utilities
    public Paint arcPaint;
    public Paint accentPaint;
    public Paint fillPaint;
    public Paint gradientPaint;
    public RectF arcBounds;
    public Path path = new Path();

    // palettes
    public final String[] palette;

    // builds the scene for the given size and palette index
    public StripeSceneView(Context context, int width, int height, int colorPalette) {
        super(context);

        List<String[]> palettes = getPossibleColorList();
        // An index outside 0..size-1 falls back to the first palette.
        if (palettes != null && colorPalette >= 0 && colorPalette < palettes.size()) {
            palette = palettes.get(colorPalette);
        } else {
            palette = palettes.get(0);
        }

        // anti-aliased fill paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // set up the fill paint
        fillPaint.setStyle(Paint.Style.FILL);

        // paint for the cloud arcs
        arcPaint = ViewUtils.paintWithColor(
                fillPaint,
                Color.BLACK,
                Paint.ANTI_ALIAS_FLAG);
        // The style is forced to FILL whatever paintWithColor returned, so drawArc with useCenter
        // false fills the area between each arc and its chord.
        arcPaint.setStyle(Paint.Style.FILL);

        // paint for the stars
        accentPaint = ViewUtils.paintWithColor(
                arcPaint,
                Color.WHITE,
                Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);
        // This is set after paintWithColor, so palette[0] replaces the white passed there.
        // drawStar always paints with this color.
        accentPaint.setColor(Color.parseColor(palette[0]));

        // store the view size
        this.height = height;
        // onDraw lays out everything from these two values, not from the view's laid-out size, and
        // mostly with int division. For 1080x1920, height / 30 = 64 and width / 60 = 18.
        this.width = width;
        arcBounds = new RectF();
    }

    /**
     * Draws a spire starSize wide and 2 * starSize tall, hanging below (left, top). A unit is
     * starSize / 20. A trunk 4 units wide rises from the bottom edge to a triangle whose base
     * spans 20 units. For starSize 49 a unit is 2.45, so the triangle spans the full 49 px and its
     * apex sits 4.9 px below top.
     */
    public final void drawIcon(Canvas canvas, float left, float top, float starSize, Path path, Paint paint, String backdropColor) {
        float pHorizontal = starSize / 20;
        float pVertical = starSize / 20;

        // The caller's path is cleared here, so nothing built in it before the call survives.
        path.reset();
        path.moveTo(left, top);
        path.lineTo(left + starSize, top);
        path.lineTo(left + starSize, top + 2 * starSize);
        path.lineTo(left, top + 2 * starSize);
        path.lineTo(left, top);

        // This resets the caller's paint and drops any earlier color or shader. After each call,
        // onDraw sets fillPaint's color again before using it.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(backdropColor));

        path.reset();
        path.moveTo(left + starSize / 2 - 2 * pHorizontal, top + 2 * starSize);
        path.moveTo(left + starSize / 2 - 2 * pHorizontal, top + 2 * starSize);
        path.lineTo(left + starSize / 2 + 2 * pHorizontal, top + 2 * starSize);
        path.lineTo(left + starSize / 2 + 2 * pHorizontal, top + 3 * starSize / 2 + 3 * pVertical);
        path.lineTo(left + starSize / 2 + 10 * pHorizontal, top + 3 * starSize / 2 + 3 * pVertical);
        path.lineTo(left + starSize / 2, top + 2 * pVertical);
        path.lineTo(left + starSize / 2 - 10 * pHorizontal, top + 3 * starSize / 2 + 3 * pVertical);
        path.lineTo(left + starSize / 2 - 2 * pHorizontal, top + 3 * starSize / 2 + 3 * pVertical);
        path.lineTo(left + starSize / 2 - 2 * pHorizontal, top + 2 * starSize);

        canvas.drawPath(path, paint);

    }

    // draw a star with the accent paint
    public final void drawStar(Canvas canvas, float left, float top, float starSize, Path path) {
        // determine the star's vertices
        float step = (starSize * 2) / 4;
        // The star is 2 * starSize wide and starSize tall, and step is half of starSize. For
        // cpSize 54 (width 1080 / 20) that is 108 by 54, with midY 40.5 below top.
        float lowY = top + starSize;
        float midY = starSize * 3 / 4 + top;
        // create the star path (the top vertex is added again at the end to close it)
        path.moveTo(left, top);
        path.lineTo(step + left, midY);
        path.lineTo(step + left, midY);
        float tipX = ViewUtils2.productQuotientPlus(starSize * 2, 3.0f, 10.0f, left);
        path.lineTo(tipX, lowY);
        path.lineTo(left + (starSize * 2 * 7 / 20), midY);
        path.lineTo(left + starSize * 2, top);
        path.lineTo(tipX, top + starSize / 2);
        path.lineTo(left, top);
        // draw the star
        canvas.drawPath(path, accentPaint);
        path.reset();
    }

    // draws a cloud at a given top-left
    public final void drawCloud(Canvas canvas, float left, float top, float cpSize) {
        // determine the cloud shape
        float thickness = cpSize / 30;
        // All four lobes sit on one baseline, y = top + radius. Angles run clockwise from the +x
        // axis, so 180 to 360 is the upper half. The first lobe's start of 170 and sweep of 200
        // dip 10 degrees below the baseline at each end.
        float radius = cpSize / 2;

        // all cloud arcs are placed relative to the top
        float x = left + cpSize / 5;
        float y = top + radius;
        // The left lobe is the largest, and its box sits one thickness higher than the others. For
        // cpSize 648 (width 1080 * 3 / 5), radius is 324, r is 129.6 and thickness is 21.6.
        float r = radius * 2 / 5;

        // translate the size to arc left, top, right, bottom
        arcBounds.set(x - r, y - r - thickness, x + r, y + r - thickness);
        canvas.drawArc(arcBounds, 170, 200, false, arcPaint);

        x = left + radius;
        // The other three lobes are centred near left + radius and shifted by -2, -5 and +5
        // thickness. Their radii are 1/5, 1/4 and 3/10 of radius.
        r = radius / 5;

        // translate the size to arc left, top, right, bottom
        arcBounds.set(x - r - 2 * thickness, y - r, x + r - 2 * thickness, y + r);
        canvas.drawArc(arcBounds, 180, 180, false, arcPaint);

        x = left + radius;
        r = radius / 4;

        // translate the size to arc left, top, right, bottom
        arcBounds.set(x - r - 5 * thickness, y - r, x + r - 5 * thickness, y + r);
        canvas.drawArc(arcBounds, 180, 180, false, arcPaint);

        x = left + radius;
        r = radius * 3 / 10;

        // translate to arc left, top, right, bottom
        arcBounds.set(x - r + 5 * thickness, y - r, x + r + 5 * thickness, y + r);
        canvas.drawArc(arcBounds, 180, 180, false, arcPaint);
    }

    // possible color list
    @Override
    public List<String[]> getPossibleColorList() {
        // create the possible palettes
        List<String[]> tmpPaletteList = new LinkedList<String[]>();
        tmpPaletteList.add(new String[]{
                // star color
                "#26ffffff",

                // gradient layer
                "#FF80d0c7", "#80000000",

                // sky bands and front ground
                "#9a9dfa", "#9ea2fc", "#A2A5FB", "#AAADFC", "#ADB1FD",
                "#B0B5FC", "#B5B9FA", "#ADB0FC", "#B0B4FC", "#B5B9FB",
                "#B8BCFB", "#B5B9FB",
                "#6b7cee",

                // spires and ground layers
                "#181b24",
                "#5c8ca0",
                "#7cfc00",
                "#39425c",
                "#2c344b",

                // fill color set before the clouds
                "#FFFF0000"
        });

        tmpPaletteList.add(new String[]{
                // star color
                "#80000000",

                // gradient layer
                "#FF80d0c7", "#80000000",

                // sky bands and front ground
                "#DAD657", "#E5E4A9", "#C8C7A4", "#B3B292", "#D0CFA4",
                "#E5E4A9", "#C8C7A4", "#B3B292", "#D0CFA4", "#B3B292",
                "#C8C7A4", "#D0CFA4", "#279839",

                // spires and ground layers
                "#755637",
                "#7BCDC5",
                "#434E8B",
                "#739788",
                "#5C977F",

                // fill color set before the clouds
                "#DAD657"
        });
        tmpPaletteList.add(new String[]{
                // star color
                "#80000000",

                // gradient layer
                "#FF80d0c7", "#80000000",

                // sky bands and front ground
                "#DAD657", "#CBDADD", "#B9CACD", "#ADBDC0", "#9BAAAD",
                "#CBDADD", "#B9CACD", "#ADBDC0", "#9BAAAD", "#ADBDC0",
                "#ADBDC0", "#A9C8CE", "#EEB275",

                // spires and ground layers
                "#755637",
                "#7BCDC5",
                "#434E8B",
                "#739788",
                "#5C977F",

                // fill color set before the clouds
                "#DAD657"
        });

        return tmpPaletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Layers are painted back to front, so each later shape covers earlier ones where they
        // overlap. Moving a block changes what stays visible.
        super.onDraw(canvas);
        // 0. background layer
        canvas.drawColor(Color.BLACK);


        // 1. gradient layer
        // define heights for gradient(s)
        Shader gradient = new LinearGradient(
               width/2,
                0,
                width/2,
                height,
                new int[]{Color.parseColor(palette[1]),Color.parseColor(palette[2])},
                new float[]{0.0f,1.0f},
                Shader.TileMode.CLAMP
                );

        // define the gradient layer
        gradientPaint = new Paint();
        // The gradient runs vertically from palette[1] at y = 0 to palette[2] at y = height, and
        // CLAMP keeps the end colors beyond that. Each call builds a new shader and paint.
        gradientPaint.setDither(true);
        gradientPaint.setShader(gradient);
        gradientPaint.setStyle(Paint.Style.FILL);

        // 2. sky bands
        // spacing unit used to place the spires
        int sparkleDistance = width / 60;

        // set the color of the first row
        fillPaint.setColor(Color.parseColor(palette[3]));
        // Each sky band's bottom edge reuses the exact expression of the next band's top, so the
        // bands meet with no gap. For height 1920, rows 1 to 4 end at 64, 128, 192 and 256. With
        // int division, height / 10 + height / 30 can differ from 2 * height / 15. For height 1915
        // it gives 191 + 63 = 254, not 255.
        fillPaint.setStyle(Paint.Style.FILL);

        // row 1
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height / 30);
        path.lineTo(0, height / 30);
        path.lineTo(0, 0);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // set the color of the second row
        fillPaint.setColor(Color.parseColor(palette[4]));

        // row 2
        path.moveTo(0, height / 30);
        path.lineTo(width, height / 30);
        path.lineTo(width, height / 15);
        path.lineTo(0, height / 15);
        path.lineTo(0, height / 30);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // set the color of the third row
        fillPaint.setColor(Color.parseColor(palette[5]));

        // row 3
        path.moveTo(0, height / 15);
        path.lineTo(width, height / 15);
        path.lineTo(width, height / 10);
        path.lineTo(0, height / 10);
        path.lineTo(0, height / 15);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // set the color of the fourth row
        fillPaint.setColor(Color.parseColor(palette[6]));

        // draw a 4th row in a separate color
        path.moveTo(0, height / 10);
        path.lineTo(width, height / 10);
        path.lineTo(width, height / 10 + height / 30);
        path.lineTo(0, height / 10 + height / 30);
        path.lineTo(0, height / 10);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw a 5th row in a separate color
        fillPaint.setColor(Color.parseColor(palette[7]));

        path.moveTo(0, height / 10 + height / 30);
        path.lineTo(width, height / 10 + height / 30);
        // Rows 5 to 12 take their edges from scaledOffset(height, 30, n, height / 10), with n
        // rising by one per row. Row 12 ends at 3 * height / 5, which is 1152 for 1920.
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 2, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 2, height / 10));
        path.lineTo(0, height / 10 + height / 30);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw a 6th row in a separate color
        fillPaint.setColor(Color.parseColor(palette[8]));

        path.moveTo(0, GeometryHelper.scaledOffset(height, 30, 2, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 2, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 3, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 3, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 2, height / 10));
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw a 7th row in a separate color
        fillPaint.setColor(Color.parseColor(palette[9]));

        path.moveTo(0, GeometryHelper.scaledOffset(height, 30, 3, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 3, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 4, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 4, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 3, height / 10));
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw a 8th row in a separate color
        fillPaint.setColor(Color.parseColor(palette[10]));

        path.moveTo(0, GeometryHelper.scaledOffset(height, 30, 4, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 4, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 5, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 5, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 4, height / 10));
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw a 9th row in a separate color
        fillPaint.setColor(Color.parseColor(palette[11]));

        path.moveTo(0, GeometryHelper.scaledOffset(height, 30, 5, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 5, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 6, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 6, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 5, height / 10));
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw 10th row in a separate color
        fillPaint.setColor(Color.parseColor(palette[12]));

        path.moveTo(0, GeometryHelper.scaledOffset(height, 30, 6, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 6, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 7, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 7, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 6, height / 10));
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw 11th row in a separate color
        fillPaint.setColor(Color.parseColor(palette[13]));

        path.moveTo(0, GeometryHelper.scaledOffset(height, 30, 7, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 7, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 8, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 8, height / 10));
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 7, height / 10));
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw 12th row in a separate color
        fillPaint.setColor(Color.parseColor(palette[14]));

        path.moveTo(0, GeometryHelper.scaledOffset(height, 30, 8, height / 10));
        path.lineTo(width, GeometryHelper.scaledOffset(height, 30, 8, height / 10));
        path.lineTo(width, 3 * height / 5);
        path.lineTo(0, 3 * height / 5);
        path.lineTo(0, GeometryHelper.scaledOffset(height, 30, 8, height / 10));
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // draw the front ground
        fillPaint.setColor(Color.parseColor(palette[15]));

        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, WaveMath.subMulDiv(height, 3, 5, height));
        path.lineTo(0, WaveMath.subMulDiv(height, 3, 5, height));
        path.lineTo(0, height);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // Draw the spires
        int unitDivisions = 22;
        // width / unitDivisions is int division before widening, so 1080 / 22 gives 49, not 49.09.
        float pHorizontal = width / unitDivisions;
        // For 1080x1920, left = 108 * 8 + 54 = 918 and top = 960 - 48 - 72 = 840. Because width /
        // 10 * 8 divides first, it can land a few pixels left of 4 * width / 5.
        float left = width  / 10 * 8 + 3 * sparkleDistance;
        float top = height / 2 - height / 40 - 4 * sparkleDistance;
        float starSize = pHorizontal;
        // These two spires are drawn before the palette[17] ground layer, which then covers any
        // part of them below its edge.
        drawIcon(canvas, left, top, starSize, path, fillPaint, palette[16]);

        left = width  / 10 * 8 + 7 * sparkleDistance;
        top = GeometryHelper.subtractQuotient(height, 40, height / 2,  7 * sparkleDistance);
        // The second spire is one sparkleDistance wider (67 px for width 1080), so it is 36 px
        // taller.
        starSize = pHorizontal + sparkleDistance;
        drawIcon(canvas, left, top, starSize, path, fillPaint, palette[16]);


        // select the color of the next ground layer
        fillPaint.setColor(Color.parseColor(palette[17]));
        path.reset();

        // add a ground layer
        path.moveTo(0, height);
        path.lineTo(width, height);
        // The right edge is at height / 2 - height / 20, which is 864 for 1920. The left edge
        // comes from WaveMath.subMulDiv, so the layer's top can slope.
        path.lineTo(width, height / 2 - height / 20);
        path.lineTo(0, WaveMath.subMulDiv(height, 2, 5, height));
        path.lineTo(0, height);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();




        // This pair is drawn after the palette[17] layer and before the palette[18] layer, so it
        // stands on the first and the second can cover its lower part.
        left = GeometryHelper.scaledOffset(width, 10, 6, 3 * sparkleDistance);
        top = height / 2 + height/30;
        starSize = pHorizontal;
        drawIcon(canvas, left, top+2*sparkleDistance, starSize, path, fillPaint, palette[16]);

        left = GeometryHelper.scaledOffset(width, 10, 6, 7 * sparkleDistance);
        top = height / 2 + height/30;
        starSize = pHorizontal + sparkleDistance;
        drawIcon(canvas, left, top-2*sparkleDistance, starSize, path, fillPaint, palette[16]);

        // select the color of the next ground layer
        fillPaint.setColor(Color.parseColor(palette[18]));
        path.reset();

        // add a ground layer
        path.moveTo(0, height);
        path.lineTo(width, height);
        // For 1920 the right edge is at 960 + 96 = 1056.
        path.lineTo(width, height / 2 + height / 20);
        path.lineTo(0, WaveMath.subMulDiv(height, 2, 5, height));
        path.lineTo(0, height);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();



        // select the color of the next ground layer
        fillPaint.setColor(Color.parseColor(palette[19]));

        // add a ground layer
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, WaveMath.subMulDiv(height, 2, 5, height));
        // height - height / 2 keeps the odd pixel. For 1921 that gives 961 + 96 = 1057, one below
        // height / 2 + height / 20.
        path.lineTo(0, height - height / 2 + height / 20);
        path.lineTo(0, height);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();



        // select the color of the last ground layer
        fillPaint.setColor(Color.parseColor(palette[20]));

        // add the last ground layer
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, WaveMath.subMulDiv(height, 3, 10, height));
        path.lineTo(0, WaveMath.subMulDiv(height, 2, 5, height));
        path.lineTo(0, height);
        canvas.drawPath(path, fillPaint);

        // clear the path
        path.reset();

        // clouds
        fillPaint.setColor(Color.parseColor(palette[21]));

        // relative coords for 3 clouds
        float x = -width / 10;
        // The big cloud starts width / 10 left of the view, so part of it falls outside. y mixes
        // height and width: for 1080x1920 it is 768 - 360 + 32 = 440, with cpSize 648.
        float y = height * 2 / 5 - width / 3 + height / 60;
        float cpSize = width * 3 / 5;
        // draw a big cloud
        drawCloud(canvas, x, y, cpSize);

        x = width * 2 / 5;
        y = height / 5 + height / 60;
        cpSize = width / 3;
        // draw a medium cloud
        drawCloud(canvas, x, y, cpSize);

        // For 1080x1920 the small cloud is 216 px wide, at (216, 240).
        x = width / 5;
        y = height / 10 + height / 40;
        cpSize = width / 5;
        // draw a small cloud high in the sky
        drawCloud(canvas, x, y, cpSize);

        // draw the stars
        x = width - width / 5;
        // Stars are twice cpSize wide (108 for width 1080), so one starting at x = 864 ends at
        // 972. The third star is shifted left by height / 15 (128 for 1920), not by a width
        // fraction.
        y = height * 2 / 5 - width / 3;
        cpSize = width / 20;
        drawStar(canvas, x, y + height/60, cpSize, path);
        x = width - width / 5 + width/15;
        y = height / 5;
        cpSize = width / 20;
        drawStar(canvas, x, y + height/50, cpSize, path);
        x = width - width / 5;
        y = height / 7;
        cpSize = width / 20;
        drawStar(canvas, x-height/15, y + height/50, cpSize, path);
        x = width - width / 5;
        y = height / 7;
        cpSize = width / 20;
        drawStar(canvas, x, y + height/40, cpSize, path);
        x = width - width / 5;
        y = height / 10;
        cpSize = width / 20;
        drawStar(canvas, x, y + height/50, cpSize, path);
        x = width - width / 5 + width/15;
        y = height / 10;
        cpSize = width / 20;
        drawStar(canvas, x, y + height/40, cpSize, path);




    }
}
