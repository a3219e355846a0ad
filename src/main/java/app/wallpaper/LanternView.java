/*
 * Paints a flat poster: a solid background, a black disc ringed in palette[1], a black base with
 * rounded corners, seven thin white threads from the top edge down onto the base with a dot at
 * each end, and one short slanted white stroke. The constructor turns width and height into fixed
 * offsets built from unit (width/120). onDraw only combines those stored values with the shared
 * fillPaint, outlinePaint and path, resetting the path between shapes.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class LanternView extends ThemedLayout{
    public int width;
    public int height;
    public String[] palette;
    public int centerX;
    public int centerY;
    public int headOffset;
    public int bodyOffset;
    public int baseInset;
    public int tailEnd;
    public int sideX;
    public int spacing;
    public int spacingWide;
    public int spacingWider;
    public int flameSpread;
    public int circleRadius;
    public int unit;
    public int thinStroke;
    public int dotRadius;

    public Paint fillPaint;
    public Paint outlinePaint;
    public Path path;

    public LanternView(Context context, int width, int height, int paletteIdx) {
        super(context);
        System.currentTimeMillis();

        List<String[]> colors = getPossibleColorList();
        // An index outside the list falls back to the first palette.
        if (colors != null && paletteIdx >= 0 && paletteIdx < colors.size()) {
            palette = colors.get(paletteIdx);
        } else {
            palette = colors.get(0);
        }

        // Sizes, paints and the path are set up only when a size is given. onDraw uses fillPaint
        // and path directly, so it relies on the view having been built with a nonzero width or
        // height.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // For width 1080, unit is 9, so thinStroke is 2, bodyOffset 90, spacing 18,
            // spacingWide 36, spacingWider 54, flameSpread 72, headOffset 27, tailEnd 45 and
            // dotRadius 6; circleRadius is 135.
            unit = width / 120;
            thinStroke = unit / 4;

            bodyOffset = unit * 10;
            spacing = unit * 2;
            headOffset = unit * 3;
            tailEnd = unit * 5;
            spacingWide = unit * 4;
            spacingWider = unit * 6;
            flameSpread = unit * 8;
            dotRadius = headOffset / 4;

            centerX = width / 2;
            sideX = width / 4;
            baseInset = height / 5;
            centerY = height / 2;
            circleRadius = width / 8;

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setStyle(Paint.Style.FILL);
            outlinePaint.setColor(Color.BLACK);
            outlinePaint.setStrokeWidth(unit);
            outlinePaint.setPathEffect(new CornerPathEffect(50));
            path = new Path();
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#EB791F", "#80000000"}); // 橙色
        list.add(new String[]{"#9c1064", "#80000000"}); // 紫色
        list.add(new String[]{"#5c2004", "#80000000"}); // 深褐色
        list.add(new String[]{"#e0be34", "#80000000"}); // 明黄色
        list.add(new String[]{"#97cf57", "#80000000"}); // 绿黄色
        list.add(new String[]{"#1b7a1b", "#80000000"}); // 军绿色
        list.add(new String[]{"#2bcf7d", "#80000000"}); // 薄荷绿色
        list.add(new String[]{"#287994", "#80000000"}); // 热蓝色
        list.add(new String[]{"#2d2363", "#80000000"}); // 深蓝色
        list.add(new String[]{"#742996", "#80000000"}); // 紫色
        return list;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // 背景色
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(palette[0]));
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, fillPaint);

        // 黑色圆面
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY + headOffset, circleRadius, fillPaint);

        // 外圈
        fillPaint.setColor(Color.parseColor(palette[1]));
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit);
        // The ring's radius is unit*3 larger than the disc's, 162 against 135 for width 1080. With
        // a stroke of 9, a band of background shows between the two.
        canvas.drawCircle(centerX, centerY + headOffset, unit * 3 + circleRadius, fillPaint);

        // 底座
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        path.reset();
        // Drawn with outlinePaint, whose corner effect of radius 50 rounds the turns. The base is
        // a band from sideX to width - sideX, bodyOffset tall, with a narrower tab headOffset deep
        // below it. For 1080x1920 the band spans y 1536 to 1626, and the tab narrows from x
        // 306..774 to 360..720 at y 1653.
        path.moveTo(sideX, height - baseInset);
        path.lineTo(sideX, height - baseInset);
        path.lineTo(width - sideX, height - baseInset);
        path.lineTo(width - sideX, height - baseInset);
        path.lineTo(width - sideX, height - baseInset + bodyOffset);
        path.lineTo(width - sideX, height - baseInset + bodyOffset);
        path.lineTo(width - sideX - spacingWide, height - baseInset + bodyOffset);
        path.lineTo(width - sideX - bodyOffset, height - baseInset + bodyOffset + headOffset);
        path.lineTo(sideX + bodyOffset, height - baseInset + bodyOffset + headOffset);
        path.lineTo(sideX + spacingWide, height - baseInset + bodyOffset);
        path.lineTo(sideX, height - baseInset + bodyOffset);
        path.lineTo(sideX, height - baseInset + bodyOffset);
        path.lineTo(sideX, height - baseInset);
        canvas.drawPath(path, outlinePaint);

        // 白色细线
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(thinStroke);
        path.reset();
        // All seven threads go into one path, with moveTo starting each segment, so a single
        // drawPath strokes them all. They run from y 0 to the base's lower edge at offsets 0,
        // ±spacing, ±spacingWide and ±spacingWider from centerX, which is x 486 to 594 in steps of
        // 18 for width 1080.
        path.moveTo(centerX, 0);
        path.lineTo(centerX, height - baseInset + bodyOffset);
        path.moveTo(centerX + spacing, 0);
        path.lineTo(centerX + spacing, height - baseInset + bodyOffset);
        path.moveTo(centerX + spacingWide, 0);
        path.lineTo(centerX + spacingWide, height - baseInset + bodyOffset);
        path.moveTo(centerX + spacingWider, 0);
        path.lineTo(centerX + spacingWider, height - baseInset + bodyOffset);
        path.moveTo(centerX - spacing, 0);
        path.lineTo(centerX - spacing, height - baseInset + bodyOffset);
        path.moveTo(centerX - spacingWide, 0);
        path.lineTo(centerX - spacingWide, height - baseInset + bodyOffset);
        path.moveTo(centerX - spacingWider, 0);
        path.lineTo(centerX - spacingWider, height - baseInset + bodyOffset);
        canvas.drawPath(path, fillPaint);

        // 线端点
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(thinStroke);
        // The dots sit on that same lower edge, y 1626 for height 1920, so every thread ends in a
        // dot of radius dotRadius.
        canvas.drawCircle(centerX, height - baseInset + bodyOffset, dotRadius, fillPaint);
        canvas.drawCircle(centerX - spacing, height - baseInset + bodyOffset, dotRadius, fillPaint);
        canvas.drawCircle(centerX - spacingWide, height - baseInset + bodyOffset, dotRadius, fillPaint);
        canvas.drawCircle(centerX - spacingWider, height - baseInset + bodyOffset, dotRadius, fillPaint);
        canvas.drawCircle(centerX + spacing, height - baseInset + bodyOffset, dotRadius, fillPaint);
        canvas.drawCircle(centerX + spacingWide, height - baseInset + bodyOffset, dotRadius, fillPaint);
        canvas.drawCircle(centerX + spacingWider, height - baseInset + bodyOffset, dotRadius, fillPaint);

        // 白色斜线
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit);
        path.reset();
        // The stroke runs from flameSpread left of centre to flameSpread right of it, going down
        // from headOffset to tailEnd below the base top: (468, 1563) to (612, 1581) for 1080x1920.
        path.moveTo(centerX - flameSpread, height - baseInset + headOffset);
        path.lineTo(centerX + flameSpread, height - baseInset + tailEnd);
        canvas.drawPath(path, fillPaint);
    }
}
