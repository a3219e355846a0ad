/*
 * Paints a fixed, left-right mirrored pattern of solid triangles and small dots in one translucent
 * colour over black. The constructor picks a single-colour palette from getPossibleColorList by
 * index and turns the layout size into coordinate steps once. onDraw reuses those fields: it
 * copies fillPaint's settings into strokePaint, rebuilds leftPath and rightPath from scratch, and
 * draws both paths and twelve circles with strokePaint.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class CircuitWallpaperView extends ThemedLayout {

    /**
     * Both are rebuilt on every draw. leftPath holds six closed triangles and rightPath four, and
     * each rightPath triangle is the mirror of a leftPath one, with x replaced by width minus x.
     */
    public Path leftPath;
    public Path rightPath;

    public float width;
    public float height;
    /**
     * inset, step4 and step6 are 2, 4 and 6 times width / 35, taken with integer division, so all
     * three are zero for widths under 35.
     */
    public float inset;
    /**
     * dotRadius halves that same integer quotient as a float, so an odd quotient keeps its half.
     */
    public float step4, step6, dotRadius;

    public float halfWidth, heightTwelfth, halfHeight, quarterHeight,
            heightSeventh, heightEighth, heightTenth, thirdWidth;

    /**
     * fillPaint acts only as a template: onDraw configures it and copies it into strokePaint,
     * which does all the drawing.
     */
    public Paint fillPaint;
    public Paint strokePaint;

    /**
     * Holds one palette from getPossibleColorList; only colors[0] is read.
     */
    public String[] colors;

    public CircuitWallpaperView(Context context, int mainLayoutWidth,
                       int mainLayoutHeight, int mColorPos) {
        super(context);

        System.currentTimeMillis();
        List<String[]> paletteList = getPossibleColorList();
        // A colour index outside the list's range falls back to the first palette.
        if (paletteList == null || mColorPos < 0 || mColorPos >= paletteList.size()) {
            colors = paletteList.get(0);
        } else {
            colors = paletteList.get(mColorPos);
        }
        width = mainLayoutWidth;
        height = mainLayoutHeight;
        // Each division here is integer before widening to float. At 1080 by 1920 this gives inset
        // 60, step4 120, step6 180, dotRadius 15, halfWidth 540, thirdWidth 360, halfHeight 960,
        // quarterHeight 480, heightSeventh 274, heightEighth 240, heightTenth 192 and
        // heightTwelfth 160.
        inset = mainLayoutWidth / 35 * 2;
        step4 = mainLayoutWidth / 35 * 4;
        step6 = mainLayoutWidth / 35 * 6;
        dotRadius = mainLayoutWidth / 35 / 2f;

        halfWidth = mainLayoutWidth / 2;
        thirdWidth = mainLayoutWidth / 3;
        halfHeight = mainLayoutHeight / 2;

        quarterHeight = mainLayoutHeight / 4;
        heightSeventh = mainLayoutHeight / 7;
        heightEighth = mainLayoutHeight / 8;
        heightTenth = mainLayoutHeight / 10;
        heightTwelfth = mainLayoutHeight / 12;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPath = new Path();
        rightPath = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Twenty single-colour palettes, each in #AARRGGBB form with the same alpha byte 26 (38 of
        // 255), so every hue is drawn at low opacity over the black background.
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{
                "#26FFCD02",
        });
        colors.add(new String[]{
                "#26FF0000",
        });
        colors.add(new String[]{
                "#260BD318",
        });
        colors.add(new String[]{
                "#2687CEFA",
        });
        colors.add(new String[]{
                "#2601FDD7",
        });
        colors.add(new String[]{
                "#26FF2D55",
        });
        colors.add(new String[]{
                "#26C86EDF",
        });
        colors.add(new String[]{
                "#26808000",
        });
        colors.add(new String[]{
                "#26F0A30A",
        });
        colors.add(new String[]{
                "#26A04000",
        });
        colors.add(new String[]{
                "#26CCCCCC",
        });
        colors.add(new String[]{
                "#2676608A",
        });
        colors.add(new String[]{
                "#2687794E",
        });
        colors.add(new String[]{
                "#26D80073",
        });
        colors.add(new String[]{
                "#266D8764",
        });
        colors.add(new String[]{
                "#26825A2C",
        });
        colors.add(new String[]{
                "#264d79ff",
        });
        colors.add(new String[]{
                "#26ff6600",
        });
        colors.add(new String[]{
                "#266A00FF",
        });
        colors.add(new String[]{
                "#261BA1E2",
        });
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Solid black goes down first so the translucent shapes always blend over the same
        // backdrop.
        canvas.drawColor(Color.BLACK);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.parseColor(colors[0]));
        fillPaint.setStrokeWidth(2);
        fillPaint.setStyle(Paint.Style.STROKE);
        // set copies fillPaint's dither, colour and flags into strokePaint; the next lines
        // override colour, width and style. FILL style makes the triangles and circles solid
        // rather than outlined.
        strokePaint.set(fillPaint);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(10);
        strokePaint.setStyle(Paint.Style.FILL);
        // The reset is needed because the Path persists across draws; without it each frame would
        // append another copy of every triangle. Each moveTo plus three lineTo calls traces one
        // triangle back to its start. At 1080 by 1920 this first one runs (60,60), (480,720),
        // (420,720).
        leftPath.reset();
        leftPath.moveTo(inset, inset);
        leftPath.lineTo(halfWidth - inset, halfHeight - heightEighth);
        leftPath.lineTo(halfWidth - step4, halfHeight - heightEighth);
        leftPath.lineTo(inset, inset);
        leftPath.moveTo(thirdWidth, inset);
        leftPath.lineTo(width, halfHeight + inset);
        leftPath.lineTo(width, halfHeight + step6);
        leftPath.lineTo(thirdWidth, inset);
        // This triangle and the next one are already mirror images of each other, so rightPath
        // does not repeat them.
        leftPath.moveTo(inset, height - quarterHeight);
        leftPath.lineTo(thirdWidth, halfHeight + heightTenth);
        leftPath.lineTo(thirdWidth - inset, halfHeight + heightTenth - step4);
        leftPath.lineTo(inset, height - quarterHeight);
        leftPath.moveTo(width - inset, height - quarterHeight);
        leftPath.lineTo(width - thirdWidth, halfHeight + heightTenth);
        leftPath.lineTo(width - thirdWidth + inset, halfHeight + heightTenth - step4);
        leftPath.lineTo(width - inset, height - quarterHeight);
        leftPath.moveTo(thirdWidth, height - inset);
        leftPath.lineTo(width, heightSeventh);
        leftPath.lineTo(width, heightSeventh + step4);
        leftPath.lineTo(thirdWidth, height - inset);
        leftPath.moveTo(inset, height - inset);
        leftPath.lineTo(width, halfHeight + heightTwelfth);
        leftPath.lineTo(width, halfHeight + heightTwelfth + step4);
        leftPath.lineTo(inset, height - inset);

        canvas.drawPath(leftPath, strokePaint);
        rightPath.reset();
        // Mirrors leftPath's second triangle: x = thirdWidth becomes width - thirdWidth and x =
        // width becomes 0.
        rightPath.moveTo(width - thirdWidth, inset);
        rightPath.lineTo(0, halfHeight + inset);
        rightPath.lineTo(0, halfHeight + step6);
        rightPath.lineTo(width - thirdWidth, inset);
        rightPath.moveTo(width - inset, inset);
        rightPath.lineTo(halfWidth + inset, halfHeight - heightEighth);
        rightPath.lineTo(halfWidth + step4, halfHeight - heightEighth);
        rightPath.lineTo(width - inset, inset);
        rightPath.moveTo(width - thirdWidth, height - inset);
        rightPath.lineTo(0, heightSeventh);
        rightPath.lineTo(0, heightSeventh + step4);
        rightPath.lineTo(width - thirdWidth, height - inset);
        rightPath.moveTo(width - inset, height - inset);
        rightPath.lineTo(0, halfHeight + heightTwelfth);
        rightPath.lineTo(0, halfHeight + heightTwelfth + step4);
        rightPath.lineTo(width - inset, height - inset);
        canvas.drawPath(rightPath, strokePaint);
        // Twelve dots in six mirrored pairs; ten sit on triangle start corners, while the pair at
        // quarterHeight marks no corner.
        canvas.drawCircle(inset, inset, dotRadius, strokePaint);
        canvas.drawCircle(thirdWidth, inset, dotRadius, strokePaint);
        canvas.drawCircle(width - thirdWidth, inset, dotRadius, strokePaint);
        canvas.drawCircle(width - inset, inset, dotRadius, strokePaint);
        canvas.drawCircle(inset, quarterHeight, dotRadius, strokePaint);
        canvas.drawCircle(width - inset, quarterHeight, dotRadius, strokePaint);
        canvas.drawCircle(inset, height - quarterHeight, dotRadius, strokePaint);
        canvas.drawCircle(thirdWidth, height - inset, dotRadius, strokePaint);
        canvas.drawCircle(width - thirdWidth, height - inset, dotRadius, strokePaint);
        canvas.drawCircle(width - inset, height - quarterHeight, dotRadius, strokePaint);
        canvas.drawCircle(inset, height - inset, dotRadius, strokePaint);
        canvas.drawCircle(width - inset, height - inset, dotRadius, strokePaint);
    }
}
