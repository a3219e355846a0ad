/*
 * Paints a fixed layered scene on each onDraw: a flat background, four jagged bands built by
 * drawWave and stacked back to front, two curved ground layers, three pins from drawPin and a
 * small cart drawn inline at the end. All sizes come from the constructor's width and height,
 * scaled mostly by unit (width/60) and width/35. Every shape reuses the one path and fillPaint, so
 * each step resets the path and sets the style, color and effect it needs. drawPin and the cart
 * code call paint.reset(), which also drops the corner effect set for the waves.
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

public final class DrinkStandView extends ThemedLayout {
    public Path path;
    public Paint fillPaint;
    public Paint outlinePaint;
    public int width;
    public int height;
    public int unit;
    public String[] palette;

    /**
     * An index that is negative or past the end of the list falls back to the first palette. Sizes
     * are ints, so unit is width/60 rounded down, for example 18 for width 1080.
     */
    public DrinkStandView(Context context, int width, int height, int paletteIdx) {
        super(context);

        List<String[]> colors = getPossibleColorList();
        if (colors != null && paletteIdx >= 0 && paletteIdx < colors.size()) {
            palette = colors.get(paletteIdx);
        } else {
            palette = colors.get(0);
        }
        path = new Path();
        new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setPathEffect(new CornerPathEffect(width / 20));

        this.width = width;
        this.height = height;
        unit = width / 60;
        new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#39bbf5", "#272826","#256C64","#17524E","#4DFFFFFF", "#3CAFA5", "#143E3C"});
        list.add(new String[]{"#BC8934", "#272826","#53742E","#554B53","#4DFFFFFF", "#894F28", "#3A2F38"});
        list.add(new String[]{"#DE6424", "#272826","#256C64","#17524E","#4DFFFFFF", "#3CAFA5", "#5A3C3C"});
        list.add(new String[]{"#BD3939", "#272826","#67955E","#554B53","#4DFFFFFF", "#3B6959", "#3A2F38"});
        list.add(new String[]{"#797474", "#272826","#67955E","#554B53","#4DFFFFFF", "#3B6959", "#3A2F38"});
        return list;
    }

    /**
     * Fills one band as a closed polygon: from (px, py) it runs left to width/5 beyond the left
     * edge, up to ys[0], across the view through evenly spaced heights, past the right edge by
     * width/5 and back down to py. Going past both edges keeps the outer turns, which the corner
     * effect rounds, off-screen. ys needs at least two heights: the first sits at x 0 and the last
     * at x width.
     */
    public void drawWave(float px, float py, float[] ys, Canvas canvas, Paint paint) {
        path.reset();
        path.moveTo(px, py);
        path.lineTo(-width / 5, py);
        path.lineTo(-width / 5, ys[0]);
        path.lineTo(0, ys[0]);

        // Width 1080 with five heights gives step 270, so the loop puts ys[1..3] at 270, 540 and
        // 810, and the last height is placed at the right edge below.
        float step = width / (float) (ys.length - 1);
        int idx = 1;
        // idx starts at 1 and advances once per interior step, so ys.length - 2 interior heights
        // are placed; the loop stops before x reaches width, so the last height is not placed
        // twice.
        for (float dx = step; dx < width; dx += step) {
            path.lineTo(dx, ys[idx++]);
        }

        path.lineTo(width, ys[ys.length - 1]);
        path.lineTo(width + width / 5, ys[ys.length - 1]);
        path.lineTo(width + width / 5, py);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws one pin: a stem anchorX/5 wide from the head centre down to py + 2*anchorX, then two
     * filled circles in baseColor, radius 0.4*anchorX at the head and 0.55*anchorX at py +
     * anchorX. With anchorX 60 the stem is 12 wide and runs from py+30 to py+120, with circle
     * radii 24 and 33.
     */
    public void drawPin(Canvas canvas, float px, float py, float anchorX, Path outPath, Paint paint, String baseColor) {
        paint.reset();
        paint.setAntiAlias(true);

        float dx = px + anchorX / 2;
        float dy = py + anchorX / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(anchorX / 20 * 4);
        paint.setColor(Color.parseColor("#7B5246"));
        canvas.drawLine(dx, dy, dx, py + anchorX * 2, paint);

        paint.setColor(Color.parseColor(baseColor));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(dx, dy, anchorX * 2 / 5, paint);
        canvas.drawCircle(dx, py + anchorX, anchorX * 55 / 100, paint);
    }

    /**
     * Draw order sets the layering: each later shape covers the earlier ones, so the band in
     * palette[4] is painted first and the cart last.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //render the background
        canvas.drawColor(Color.parseColor(palette[0]));

        path.reset();
        float cx = width / 2;
        float cy = height * 3 / 4;
        float scale = unit;

        //render waves
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setColor(Color.parseColor(palette[4]));
        fillPaint.setPathEffect(new CornerPathEffect(scale * 5));

        // For height 1920 the first band's base is 1440 - 213 * 3.5 = 694.5, since height/9 is
        // integer division. With stepY1 30 its heights are 604.5, 664.5, 634.5, 604.5 and 634.5;
        // smaller values sit higher on screen.
        cy -= (height / 9) * 3.5f;
        int stepY1 = (width / 35);
        float[] ys = new float[5];
        ys[0] = cy - stepY1 * 3;
        ys[1] = cy - stepY1 * 1;
        ys[2] = cy - stepY1 * 2;
        ys[3] = cy - stepY1 * 3;
        ys[4] = cy - stepY1 * 2;

        // The three back bands close at height*3/4, below the ground's top edge, so the ground
        // layers drawn later hide their lower parts.
        drawWave(cx, height * 3 / 4, ys, canvas, fillPaint);

        scale = unit;
        cy = height * 3 / 4;
        cy -= (height / 10) * 3.3f;
        int stepY2 = (width / 35);
        ys = new float[4];
        ys[0] = cy - stepY2 * 5.5f;
        ys[1] = cy - stepY2 * 2;
        ys[2] = cy - stepY2 * 10;
        ys[3] = cy - stepY2 * 4;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setColor(Color.parseColor(palette[5]));
        fillPaint.setPathEffect(new CornerPathEffect(scale * 5));
        drawWave(cx, height * 3 / 4, ys, canvas, fillPaint);
        scale = unit;

        cy = height * 3 / 4;
        cy -= (height / 10) * 3;

        int stepY3 = width / 35;
        ys = new float[5];
        ys[0] = cy - stepY3 * 3.5f;
        ys[1] = cy - stepY3 * 8;
        ys[2] = cy - stepY3 * 2;
        ys[3] = cy - stepY3 * 6.5f;
        ys[4] = cy - stepY3 * 4.5f;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setColor(Color.parseColor(palette[2]));
        fillPaint.setPathEffect(new CornerPathEffect(scale * 5));
        drawWave(cx, height * 3 / 4, ys, canvas, fillPaint);


        scale = unit;

        cy = (float) this.height;
        cy -= (height / 10) * 5;

        int stepY4 = width / 35;
        ys = new float[5];
        ys[0] = cy - stepY4 * 6;
        ys[1] = cy - stepY4 * 2;
        ys[2] = cy - stepY4 * 4;
        ys[3] = cy;
        ys[4] = cy - stepY4 * 2;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setColor(Color.parseColor(palette[3]));
        fillPaint.setPathEffect(new CornerPathEffect(scale * 5));
        drawWave(cx, this.height, ys, canvas, fillPaint);

        // The first ground layer starts at y = 3/5*height - height/30 at both sides and bows down
        // along a quadratic curve whose control point is height/20 lower, at three quarters of the
        // width. For 1080x1920 that gives y 1088 at the edges and control point (810, 1184).
        outlinePaint.setColor(Color.parseColor(palette[1]));
        path.reset();
        path.moveTo(0, this.height * 3 / 5 - this.height / 30);
        path.quadTo(this.width * 3 / 4, this.height * 3 / 5 + this.height / 20 - this.height / 30, this.width, this.height * 3 / 5 - this.height / 30);
        path.lineTo(this.width, this.height);
        path.lineTo(0, this.height);
        path.lineTo(0, this.height * 3 / 5 - this.height / 30);
        canvas.drawPath(path, outlinePaint);

        // Repeats the same outline height/80 lower (24 for height 1920) in palette[6], so only a
        // thin strip of palette[1] stays visible above it.
        outlinePaint.setColor(Color.parseColor(palette[6]));
        path.reset();
        path.moveTo(0, this.height * 3 / 5 - this.height / 30 + this.height / 80);
        path.quadTo(this.width * 3 / 4, this.height * 3 / 5 + this.height / 20 - this.height / 30 + this.height / 80, this.width, this.height * 3 / 5 - this.height / 30 + this.height / 80);
        path.lineTo(this.width, this.height);
        path.lineTo(0, this.height);
        path.lineTo(0, this.height * 3 / 5 - this.height / 30 + this.height / 80);
        canvas.drawPath(path, outlinePaint);

        // Each anchorX starts from width/18 in integer division, 60 for width 1080; the second and
        // third pins add unit, making them 78.
        float anchorX = width / 18;
        float px = width / 3;
        float py = height / 2 + height / 30;
        drawPin(canvas, px, py, anchorX, path, fillPaint, palette[2]);

        anchorX = width / 18;
        px = 5 * unit;
        py = height / 2 + height / 20;
        anchorX += unit;
        drawPin(canvas, px, py, anchorX, path, fillPaint, palette[2]);

        anchorX = width / 18;
        px = width - 10 * unit;
        py = height / 2 + height / 30;
        anchorX += unit;
        drawPin(canvas, px, py, anchorX, path, fillPaint, palette[2]);

        // The cart is drawn inline with anchorX 78 for width 1080, so r is 58.5 and its base line
        // centerY sits 58.5 below py.
        anchorX = width / 18;
        px = width * 3 / 5;
        py = height / 2 + height / 17;
        anchorX += unit;

        //半径
        float r = anchorX * 3 / 4;
        float centerX = px;
        float centerY = py + r;  // 进行偏移
        Paint paint = fillPaint;
        Path outPath = path;
        String baseColor = palette[2];

        // This local unit shadows the field and scales only the cart strokes: anchorX/20, which is
        // 3.9 for anchorX 78.
        float unit = anchorX / 20;
        paint.reset();
        paint.setAntiAlias(true);

        // 两个深色圆点
        float middleCenterY = centerY;
        float leftWheelX = centerX;
        float rightWheelX = centerX + anchorX;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit * 4);
        paint.setColor(Color.parseColor("#262825"));
        paint.setStyle(Paint.Style.FILL);
        // The wheels are painted before the body, whose trapezoid rests on centerY, so only their
        // lower halves stay visible. With anchorX 78 they have radius 19.5 and sit 78 apart.
        r = anchorX / 4;
        canvas.drawCircle(leftWheelX, middleCenterY, r, paint);
        canvas.drawCircle(rightWheelX, middleCenterY, r, paint);

        //绘制透明的身体部分
        paint.setColor(Color.parseColor(palette[0]));
        outPath.reset();
        // For anchorX 78 the body's bottom spans -39 to 117 relative to centerX, and its top,
        // inset by 3/4 anchorX on each side, spans 19.5 to 58.5 at 62.4 above the base.
        r = anchorX / 2;
        outPath.moveTo(centerX - r, centerY);
        outPath.lineTo(centerX + anchorX + r, centerY);
        outPath.lineTo(centerX + anchorX + r - 3 * anchorX / 4, centerY - anchorX * 80 / 100);
        outPath.lineTo(centerX - r + 3 * anchorX / 4, centerY - anchorX * 80 / 100);
        outPath.lineTo(centerX - r, centerY);
        canvas.drawPath(outPath, paint);
        //stroke
        paint.setColor(Color.parseColor("#E8504c"));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(outPath, paint);
        canvas.drawLine((centerX + anchorX + r - 3 * anchorX / 4), (centerY - anchorX * 80 / 100), (centerX + anchorX + r - 3 * anchorX / 4), centerY, paint);

        //绘制底部
        paint.setStyle(Paint.Style.FILL);
        outPath.reset();
        outPath.moveTo(centerX - r, centerY);
        outPath.lineTo(centerX + anchorX + r, centerY);
        outPath.lineTo(centerX + anchorX + r - anchorX / 4, centerY - r);
        outPath.lineTo(centerX - r + anchorX / 4, centerY - r);
        outPath.lineTo(centerX - r, centerY);
        canvas.drawPath(outPath, paint);
    }
}
