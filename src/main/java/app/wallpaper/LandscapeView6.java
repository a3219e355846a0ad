/*
 * Draws a fixed layered scene from one of seven four-colour palettes, with every size taken from
 * the width and height given to the constructor. The constructor picks the palette by index and
 * builds the paints. onDraw fills the background with palette[0], paints two horizontal bands up
 * from the bottom edge in palette[3] and palette[2], and draws every later shape in palette[1].
 * All fills share one shadowPaint and one path, which onDraw recolours or resets before each
 * shape, so later shapes cover earlier ones. Coordinates use integer division, so every fraction
 * of width or height is truncated.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import paint.AngleMath;

public final class LandscapeView6 extends ThemedLayout {
    public Paint fillPaint;
    public Path path;
    public Paint shadowPaint;
    public Paint highlightPaint;
    public Paint outlinePaint;
    public int width;
    public int height;
    /**
     * Four colour strings from getPossibleColorList, read by onDraw only through indices 0 to 3.
     */
    public String[] palette;
    /**
     * width / 60, used in onDraw as a small offset for one circle and for the control points of
     * both lenses; at width 1080 it is 18.
     */
    public int strokeWidth;

    public LandscapeView6(Context context, int width, int height, int index) {
        super(context);

        final List<String[]> paletteList = getPossibleColorList();
        // Any index outside the list falls back to the first palette, so with seven palettes both
        // 7 and -1 give palette 0.
        if (paletteList != null && index >= 0 && index < paletteList.size()) {
            palette = paletteList.get(index);
        } else {
            palette = paletteList.get(0);
        }
        path = new Path();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // The paints are built as a chain, each from the one before through ViewUtils or
        // AngleMath, and each is then set to FILL.
        shadowPaint = ViewUtils.paintWithColor(fillPaint, Color.BLACK, Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);

        highlightPaint = ViewUtils.paintWithColor(shadowPaint, Color.WHITE, Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);

        outlinePaint = AngleMath.paintWithParsedColor("#26ffffff", highlightPaint, Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.FILL);
        // At width 1080 this stroke width is 18 and the corner radius below is 180; integer
        // division makes them 0 for widths under 60 and under 6.
        outlinePaint.setStrokeWidth(width / 60);
        outlinePaint.setColor(Color.parseColor("#000000"));
        outlinePaint.setPathEffect(new CornerPathEffect(width / 6));

        this.width = width;
        this.height = height;
        this.strokeWidth = width / 60;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> colorList = new LinkedList<>();
        // Slot 0 is the background, slot 1 the colour of all shapes, slot 2 the upper band and
        // slot 3 the bottom band.
        final String[] blue = {"#1b273f", "#ffffff", "#19233c", "#1c1d39"};
        colorList.add(blue);
        final String[] blue2 = {"#1b273f", "#54CD9B", "#19233c", "#1c1d39"};
        colorList.add(blue2);
        final String[] blue3 = {"#1b273f", "#8ABC7D", "#19233c", "#1c1d39"};
        colorList.add(blue3);
        final String[] blue4 = {"#1b273f", "#A1C4DD", "#19233c", "#1c1d39"};
        colorList.add(blue4);

        final String[] red = {"#790e09", "#ffffff", "#7e110c", "#9e0c05"};
        colorList.add(red);
        final String[] red2 = {"#790e09", "#54CD9B", "#7e110c", "#9e0c05"};
        colorList.add(red2);

        final String[] red3 = {"#790e09", "#8ABC7D", "#7e110c", "#9e0c05"};
        colorList.add(red3);

        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        canvas.drawColor(Color.parseColor(palette[0]));

        // Bottom band: a rectangle from the bottom edge up by height / 6, e.g. y 1920 to 1600 at
        // height 1920; a FILL draw closes the path on its own.
        shadowPaint.setColor(Color.parseColor(palette[3]));
        shadowPaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, height - (height / 6));
        path.lineTo(0, height - (height / 6));
        path.lineTo(0, height);
        canvas.drawPath(path, shadowPaint);

        // Second band sits directly on the first, from height - height/6 up to height -
        // 2*(height/6), e.g. y 1600 to 1280.
        shadowPaint.setColor(Color.parseColor(palette[2]));
        shadowPaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(0, height - (height / 6));
        path.lineTo(width, height - (height / 6));
        path.lineTo(width, height - (height / 6) - (height / 6));
        path.lineTo(0, height - (height / 6) - (height / 6));
        path.lineTo(0, height - (height / 6));
        canvas.drawPath(path, shadowPaint);

        // From here on every shape uses palette[1]; the paint is not recoloured again in this
        // method.
        shadowPaint.setColor(Color.parseColor(palette[1]));
        shadowPaint.setStyle(Paint.Style.FILL);
        path.reset();

        // Overlapping circles clustered around (width/4, height/4); at 1080x1920 the first four
        // share y 480 and radius 108, with centres stepping left through x 270, 162, 90 and 18.
        canvas.drawCircle(width / 4, height / 4, width / 10, shadowPaint);

        canvas.drawCircle((width / 4) - width / 10, height / 4, width / 10, shadowPaint);

        canvas.drawCircle((width / 4) - width / 10 - width / 15, height / 4, width / 10, shadowPaint);

        canvas.drawCircle((width / 4) - width / 10 - width / 15 - width / 15, height / 4, width / 10, shadowPaint);

        canvas.drawCircle((width / 4) - width / 30, (height / 4) - height / 20, width / 15, shadowPaint);

        canvas.drawCircle((width / 4) - width / 8, (height / 4) - height / 15, width / 15, shadowPaint);

        // Centred on the left edge at x 0, so half of this circle falls outside the canvas.
        canvas.drawCircle(0, (height / 4) - height / 13, width / 10, shadowPaint);

        canvas.drawCircle((width / 4) - width / 30, (height / 4) + height / 35, width / 15, shadowPaint);

        canvas.drawCircle((width / 4) - width / 10, (height / 4) + height / 15, width / 15, shadowPaint);

        canvas.drawCircle(0 + width / 20, (height / 4) + height / 13, width / 10, shadowPaint);

        // Triangle in the lower right from the bottom midpoint up to the right edge at height -
        // height/3; at 1080x1920 its corners are (540,1920), (1080,1280) and (1080,1920).
        path.reset();
        path.moveTo(width / 2, height);
        path.lineTo(width, height - height / 3);
        path.lineTo(width, height);
        path.lineTo(width / 2, height);

        canvas.drawPath(path, shadowPaint);

        // Circles along the triangle's slanted edge; this first one is centred on its top corner.
        canvas.drawCircle(width, ((height) - height / 3), width / 10, shadowPaint);

        canvas.drawCircle(width - width / 10, ((height) - height / 3) + width / 20, width / 9, shadowPaint);

        // The x value comes from WaveMath.subMulDiv with width, 3, 10 and width; the next circle
        // moves left of it by strokeWidth and down by width / 8.
        canvas.drawCircle(WaveMath.subMulDiv(width, 3, 10, width),
                ((height) - height / 3) + height / 10, width / 10, shadowPaint);

        canvas.drawCircle(WaveMath.subMulDiv(width, 3, 10, width) - strokeWidth,
                ((height) - height / 3) + height / 10 + (width / 8), width / 10,
                shadowPaint);

        canvas.drawCircle((width) - width / 6,
                ((height) - height / 3) + height / 12, (width) / 10, shadowPaint);

        canvas.drawCircle((width) - width / 6,
                ((height) - height / 3) + height / 9, (width) / 10, shadowPaint);

        // Circles along the bottom edge from the horizontal midpoint rightward; those centred at y
        // = height are half below the canvas.
        canvas.drawCircle((width) / 2,
                height, width / 13, shadowPaint);

        canvas.drawCircle(((width) / 2) + width / 10,
                height - height / 30, width / 13, shadowPaint);

        canvas.drawCircle(((width) / 2) + width / 10 + width / 20,
                height - height / 15, width / 13, shadowPaint);

        canvas.drawCircle(((width) / 2) + width / 10 + width / 8,
                height - height / 10, width / 10, shadowPaint);


        canvas.drawCircle((((width) / 2) + width / 10) + width / 8,
                height, width / 10, shadowPaint);

        canvas.drawCircle((((width) / 2) + width / 5) + width / 8,
                height, width / 10, shadowPaint);

        // Narrow vertical lens at the centre: two quadratic curves join (width/2, height/2 -
        // height/15) to (width/2, height/2 + height/15) with controls 2*strokeWidth to either
        // side. At 1080x1920 it spans y 832 to 1088 and, since a quadratic bulges half as far as
        // its control point, is about 36 px wide.
        path.reset();
        path.moveTo((width) / 2,
                ((height) / 2 - height / 15));
        path.quadTo(((width) / 2 - strokeWidth * 2),
                ((height) / 2), ((width) / 2),
                (height) / 2 + height / 15);
        path.quadTo(((width) / 2 + strokeWidth * 2),
                ((height) / 2), ((width) / 2),
                (height) / 2 - height / 15);
        canvas.drawPath(path, shadowPaint);

        // Horizontal strip across the lens above centre, width/2 ± width/8 wide (405 to 675 at
        // width 1080). It is height/90 thick at its ends and height/70 over the middle span
        // width/2 ± width/15, which gives it a stepped lower edge.
        path.reset();
        path.moveTo(((width) / 2 - width / 8),
                (height) / 2 - height / 30);
        path.lineTo(((width) / 2 + width / 8),
                (height) / 2 - height / 30);
        path.lineTo(((width) / 2 + width / 8),
                (height) / 2 - height / 30 + height / 90);
        path.lineTo(((width) / 2 + width / 15),
                (height) / 2 - height / 30 + height / 70);
        path.lineTo(((width) / 2 - width / 15),
                (height) / 2 - height / 30 + height / 70);
        path.lineTo(((width) / 2 - width / 8),
                (height) / 2 - height / 30 + height / 90);
        path.lineTo(((width) / 2 - width / 8),
                (height) / 2 - height / 30);
        canvas.drawPath(path, shadowPaint);

        // Shorter strip of the same form below centre, width/2 ± width/15 across, with its thicker
        // middle over width/2 ± width/20.
        path.reset();
        path.moveTo(((width) / 2 - width / 15),
                (height) / 2 + height / 30);
        path.lineTo(((width) / 2 + width / 15),
                (height) / 2 + height / 30);
        path.lineTo(((width) / 2 + width / 15),
                ((height) / 2) + height / 30 + height / 90);
        path.lineTo(((width) / 2 + width / 20),
                ((height) / 2) + height / 30 + height / 70);
        path.lineTo(((width) / 2 - width / 20),
                ((height) / 2) + height / 30 + height / 70);
        path.lineTo(((width) / 2 - width / 15),
                ((height) / 2) + height / 30 + height / 90);
        path.lineTo(((width) / 2 - width / 15),
                ((height) / 2) + height / 30);

        canvas.drawPath(path, shadowPaint);

        // Thin horizontal lens at the top of the vertical one, width/2 ± width/15 across, with
        // controls strokeWidth/2 above and below. By the same half-bulge rule it is about
        // strokeWidth/2 thick in all, 9 px at width 1080.
        path.reset();
        path.moveTo(((width) / 2) - width / 15,
                (height) / 2 - height / 15);
        path.quadTo((width) / 2,
                ((height) / 2 - height / 15 - strokeWidth / 2), ((width) / 2 + width / 15),
                (height) / 2 - height / 15);
        path.quadTo(((width) / 2),
                ((height) / 2 - height / 15 + strokeWidth / 2), ((width) / 2 - width / 15),
                (height) / 2 - height / 15);
        canvas.drawPath(path, shadowPaint);

        // Logs each time a frame finishes drawing.
        Log.d("onDraw", "Complete");
    }
}
