/*
 * Paints a wallpaper of paired circles, short accent strokes and a rounded frame. Every position
 * is an integer percentage of the width and height passed to the constructor. The constructor
 * picks one palette from getPossibleColorList by index, using the first palette when the index is
 * out of range. It also precomputes every coordinate once, and onDraw only reads those fields.
 * onDraw reuses one Paint and one Path, changing style, color, stroke width and path effect in a
 * fixed order, so each stage depends on the paint state the stage before it left behind.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class CirclePatternView extends ThemedLayout {
    public Path path = new Path();
    public Paint paint;
    public CornerPathEffect cornerEffect;
    public final String[] colors;
    public int width;
    public int height;
    public int strokeWidth;
    /**
     * Despite their letters, these x fields are mixed across groups: insetA places the A circles,
     * circleXC and insetC the B circles, circleXD and insetD the C circles, and circleXA with
     * circleXB the D circles.
     */
    public int circleXA;
    public int circleXB;
    public int insetA;
    public int circleXC;
    public int insetC;
    public int circleXD;
    public int insetD;
    public int centerX;
    public int pathInset;
    /**
     * Each start, end and gap triple drives one loop in onDraw, where the gap is end minus start
     * in percent. A loop therefore draws at the start row, then at start plus gap, which lands on
     * the end row or a pixel before it, and then steps past the end.
     */
    public int startB;
    public int endB;
    public int gapB;
    public int stepA;
    public int endA;
    public int gapA;
    public int startC;
    public int endC;
    public int gapC;
    public int startD;
    public int endD;
    public int pathMarginTop;
    public int pathMarginBottom;

    public CirclePatternView(Context context, int width, int height, int index) {
        super(context);
        final List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList == null || index < 0 || index >= possibleColorList.size()) {
            colors = possibleColorList.get(0);
        } else {
            colors = possibleColorList.get(index);
        }
        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Multiplying before dividing truncates only once: with width 1080, circleXA is 29 * 1080
        // / 100 = 313.
        circleXA = 29 * width / 100;
        circleXB = 30 * width / 100;
        insetA = 22 * width / 100;
        circleXC = 32 * width / 100;
        insetC = 33 * width / 100;
        circleXD = 24 * width / 100;
        insetD = 25 * width / 100;
        pathInset = 10 * width / 100;
        centerX = width / 2;
        stepA = 15 * height / 100;
        endA = 70 * height / 100;
        gapA = 55 * height / 100;
        startB = 23 * height / 100;
        endB = 62 * height / 100;
        gapB = 39 * height / 100;
        startC = 29 * height / 100;
        endC = 56 * height / 100;
        gapC = 27 * height / 100;
        startD = 35 * height / 100;
        endD = 50 * height / 100;
        pathMarginTop = 10 * height / 100;
        pathMarginBottom = 25 * height / 100;
        // The corner radius is 8% of width, so the frame's rounding keeps its proportion on any
        // screen; the float divisor avoids truncation.
        cornerEffect = new CornerPathEffect(8 * width / 100f);
        strokeWidth = width / 60;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[] {
                "#202448", "#4Dbf537c", "#bf537c", "#4Dbab86c", "#bab86c", "#4D0ee6a8",
                "#0ee6a8", "#4D427395", "#427395", "#302e39",
        });
        list.add(new String[] {
                "#FF420E", "#828282", "#F98866", "#89DA59", "#80BD9E", "#000000",
        });
        list.add(new String[] {
                "#336B87", "#828282", "#90AFC5", "#89DA59", "#763626", "#000000",
        });
        list.add(new String[] {
                "#BA5536", "#828282", "#A43820", "#693D3D", "#46211A", "#000000",
        });
        list.add(new String[] {
                "#8D230F", "#828282", "#C99E10", "#1E434C", "#9B4F0F", "#000000",
        });
        return list;
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        float x;
        float y;
        
        // Floods the background with the palette's first color; the frame stage later repaints the
        // border in this same color.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawRect(0, 0, width, height, paint);
        
        // 點A
        paint.setColor(Color.parseColor(colors[1]));
        // The first pass draws at the left x and the start row. The update then switches x to the
        // mirror position width - insetA, so the two A circles sit diagonally, upper-left and
        // lower-right. With height 2000 the rows are 300 and then 300 + 1100 = 1400, which equals
        // endA.
        for (x = insetA, y = stepA; y <= endA; y += gapA, x = width - insetA) {
            canvas.drawCircle(x, y, 19 * width / 100f, paint);
        }
        // The smaller circle is drawn over the larger one, leaving a ring 3% of width wide in
        // colors[1]. Each later group repeats this outer-then-inner order.
        paint.setColor(Color.parseColor(colors[2]));
        for (x = insetA, y = stepA; y <= endA; y += gapA, x = width - insetA) {
            canvas.drawCircle(x, y, 16 * width / 100f, paint);
        }
        
        // 點B
        paint.setColor(Color.parseColor(colors[3]));
        for (x = circleXC, y = startB; y <= endB; y += gapB, x = width - insetC) {
            canvas.drawCircle(x, y, 15 * width / 100f, paint);
        }
        paint.setColor(Color.parseColor(colors[4]));
        for (x = circleXC, y = startB; y <= endB; y += gapB, x = width - insetC) {
            canvas.drawCircle(x, y, 13 * width / 100f, paint);
        }
        
        // 點C
        paint.setColor(Color.parseColor(colors[5]));
        for (x = circleXD, y = startC; y <= endC; y += gapC, x = width - insetD) {
            canvas.drawCircle(x, y, 11 * width / 100f, paint);
        }
        // The modulo keeps indexes valid for the six-color palettes: with six colors, 6, 7, 8 and
        // 9 map to 0, 1, 2 and 3, while the ten-color first palette uses 6 to 9 directly.
        paint.setColor(Color.parseColor(colors[6 % colors.length]));
        for (x = circleXD, y = startC; y <= endC; y += gapC, x = width - insetD) {
            canvas.drawCircle(x, y, 9 * width / 100f, paint);
        }
        
        // 點D
        paint.setColor(Color.parseColor(colors[7 % colors.length]));
        // The D rows step by stepA, which is 15% of height and matches the span from 35% to 50%.
        for (x = circleXA, y = startD; y <= endD; y += stepA, x = width - circleXB) {
            canvas.drawCircle(x, y, 8 * width / 100f, paint);
        }
        paint.setColor(Color.parseColor(colors[8 % colors.length]));
        for (x = circleXA, y = startD; y <= endD; y += stepA, x = width - circleXB) {
            canvas.drawCircle(x, y, 6 * width / 100f, paint);
        }
        
        // 短線A
        paint.setStyle(Paint.Style.STROKE);
        // This is integer division, so a strokeWidth of 18 gives 9 and an odd strokeWidth loses
        // its half pixel.
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor(colors[2]));
        // Horizontal dashes 5% of width long sit on the D rows, at 24% of width and then at width
        // minus 30%.
        for (x = 24 * width / 100f, y = startD; y <= endD; y += stepA, x = width - 30 * width / 100f) {
            canvas.drawLine(x, y, 5 * width / 100f + x, y, paint);
        }

        // 短線B
        paint.setColor(Color.parseColor(colors[4]));
        // Vertical ticks 8% of width tall end at each C row; the loop bounds come from WaveMath
        // rather than from the plain end and gap fields.
        for (x = circleXD, y = startC; y <= WaveMath.mulDivAdd(width, 9, 100, endC); y += WaveMath.mulDivAdd(width, 9, 100, gapC), x = width - insetD ) {
            canvas.drawLine(x, y - 8 * width / 100, x, y, paint);
            
        }

        // 短線C
        paint.setColor(Color.parseColor(colors[8 % colors.length]));
        // Horizontal dashes 12% of width long are drawn on the B rows; after the first row, x
        // comes from WaveMath.subMulDiv.
        for (x = circleXC, y = startB; y <= endB; y += gapB, x = WaveMath.subMulDiv(width, 12, 100, width - insetC)) {
            canvas.drawLine(x, y, x + 12 * width / 100, y, paint);
        }
        
        // 短線D
        for (x = insetA, y = stepA; y <= WaveMath.mulDivAdd(width, 15, 100, endA); y += WaveMath.mulDivAdd(width, 15, 100, gapA), x = width - insetA) {
            // No color is set for this group, so these vertical ticks, 15% of width tall, reuse
            // colors[8 % colors.length] from the previous group.
            canvas.drawLine(x, y - 15 * width / 100, x, y, paint);
        }
        
        // 主體
        paint.setPathEffect(cornerEffect);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        path.reset();
        // The inner rectangle is traced one way, a spur at centerX reaches the top edge, and then
        // the canvas border is traced the opposite way. Under Path's default winding fill, the
        // inside of the inner rectangle nets to zero and stays unpainted. Only the frame around it
        // is painted, covering the circle parts that extend past it.
        path.moveTo(centerX, pathMarginTop);
        path.lineTo(width - pathInset, pathMarginTop);
        path.lineTo(width - pathInset, height - pathMarginBottom);
        path.lineTo(pathInset, height - pathMarginBottom);
        path.lineTo(pathInset, pathMarginTop);
        path.lineTo(centerX, pathMarginTop);
        path.lineTo(centerX, 0);
        path.lineTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);
        
        // The second pass outlines only the inner rectangle in colors[9 % colors.length], with a
        // stroke 3% of width wide, still rounded by cornerEffect.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[9 % colors.length]));
        paint.setStrokeWidth(3 * width / 100f);
        path.reset();
        path.moveTo(centerX, pathMarginTop);
        path.lineTo(width - pathInset, pathMarginTop);
        path.lineTo(width - pathInset, height - pathMarginBottom);
        path.lineTo(pathInset, height - pathMarginBottom);
        path.lineTo(pathInset, pathMarginTop);
        path.lineTo(centerX, pathMarginTop);
        canvas.drawPath(path, paint);
        
        // Clearing the effect leaves the shared Paint without corner rounding, so the next
        // onDraw's background rectangle keeps square corners.
        paint.setPathEffect(null);
    }
}
