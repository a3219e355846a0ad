/*
 * Paints a static, layered scene from one chosen palette: a background fill, two bands of
 * overlapping ovals over bottom rectangles, a row of small chevrons, a crossed mark with a plus
 * sign, and two small outlined circles. The constructor fixes every coordinate once from the
 * screen size, mostly as truncated integer percentages, so onDraw only reads fields and reuses one
 * Paint, RectF and Path. That Paint's style, stroke width and text size carry over between
 * sections and between frames, so each section sets the ones it relies on before drawing.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class AvatarIconView extends ThemedLayout {
    public String[] colors;
    public Paint paint;
    public RectF rect;
    public Path path;
    public int
            unit,
            width,
            height,
            ringRadius,
            strokeWidth,
            eyeTop,
            eyeHeight,
            eyeHalfWidth,
            leftX,
            rightX,
            lowerTop,
            bottomY,
            topY,
            secondRowTop,
            plusLeftX,
            plusTop,
            plusCenterX,
            plusBottom,
            midLeftX;

    public AvatarIconView(Context context, int screenWidth, int screenHeight, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        // An index outside the list falls back to the first palette, so any int index is accepted.
        if (null == colorList || colorIndex < 0 || colorIndex >= colorList.size())
            colors = colorList.get(0);
        else
            colors = colorList.get(colorIndex);
        width = screenWidth;
        height = screenHeight;
        // With a 1080-pixel width, unit is 18, ringRadius 14 and strokeWidth 6; the percentage
        // fields truncate the same way, e.g. eyeHalfWidth 345 and eyeHeight 691.
        unit = screenWidth / 60;
        ringRadius = unit * 4 / 5;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        rect = new RectF();
        eyeHalfWidth = screenWidth * 32 / 100;
        eyeHeight = screenWidth * 64 / 100;
        leftX = screenWidth * 15 / 100;
        rightX = screenWidth * 85 / 100;
        midLeftX = screenWidth * 56 / 100;
        plusCenterX = screenWidth * 65 / 100;
        plusLeftX = screenWidth * 63 / 100;
        eyeTop = screenHeight * 40 / 100;
        secondRowTop = screenHeight * 50 / 100;
        lowerTop = screenHeight * 65 / 100;
        bottomY = screenHeight * 90 / 100;
        topY = screenHeight * 10 / 100;
        plusTop = screenHeight * 26 / 100;
        plusBottom = screenHeight * 27 / 100;
        strokeWidth = unit / 3;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#282e3c", "#1e81d6", "#2db4e2", "#ffffff"});
        list.add(new String[]{"#1DFFFFFF", "#50c9c3"});
        list.add(new String[]{"#52591F", "#A3765D"});
        list.add(new String[]{"#C2185B", "#26A69A"});
        list.add(new String[]{"#276652", "#83ccb4"});
        list.add(new String[]{"#85527a", "#ebabdd"});
        list.add(new String[]{"#E53B00", "#009FBC"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        // The fill overhangs each edge by one unit so it covers the whole view right up to its
        // borders.
        canvas.drawRect(-unit, -unit, width + unit, height + unit, paint);
        paint.setColor(Color.parseColor(colors[1]));
        // A full 360-degree arc with useCenter true fills the whole oval; its bounds run from
        // -eyeHalfWidth to eyeHalfWidth, so it is centred on the left edge with half off-screen,
        // and the next oval mirrors it on the right edge.
        rect.set(-eyeHalfWidth, eyeTop, eyeHalfWidth, eyeTop + eyeHeight);
        canvas.drawArc(rect, 0, 360, true, paint);
        rect.set(width - eyeHalfWidth, eyeTop, width + eyeHalfWidth, eyeTop + eyeHeight);
        canvas.drawArc(rect, 0, 360, true, paint);
        rect.set(leftX, height * 53 / 100f, rightX, height);
        canvas.drawArc(rect, 0, 360, true, paint);
        // This rectangle from 60% of the height downward merges with the ovals into one solid
        // lower band.
        canvas.drawRect(-unit, height * 60 / 100f, width + unit, height + unit, paint);

        // Only the first palette has four entries; for the two-entry palettes 2 % 2 picks
        // colors[0], so this second layer takes the background colour, and 3 % 2 later picks
        // colors[1] for the circles.
        paint.setColor(Color.parseColor(colors[2 % colors.length]));
        rect.set(-eyeHalfWidth, secondRowTop, eyeHalfWidth, secondRowTop + eyeHeight);
        canvas.drawArc(rect, 0, 360, true, paint);
        rect.set(width - eyeHalfWidth, secondRowTop, width + eyeHalfWidth, secondRowTop + eyeHeight);
        canvas.drawArc(rect, 0, 360, true, paint);
        rect.set(leftX, lowerTop, midLeftX, bottomY);
        canvas.drawArc(rect, 0, 360, true, paint);
        rect.set(width * 44 / 100f, lowerTop, rightX, bottomY);
        canvas.drawArc(rect, 0, 360, true, paint);
        canvas.drawRect(-unit, height * 70 / 100f, width + unit, height + unit, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[1]));
        paint.setStrokeWidth(unit / 2f);
        // Each pass draws one chevron from 8% down to 10% of the height, its point 2% of the width
        // to the right of i; the loop runs while the start x stays within 83% of the width.
        for (int i = width * 75 / 100; i <= width * 83 / 100; i = WaveMath.mulDivAdd(width, 2, 100, i)) {
            path.reset();
            path.moveTo(i, height * 8 / 100f);
            path.lineTo(i + width * 2 / 100f, height * 9 / 100f);
            path.lineTo(i, topY);
            canvas.drawPath(path, paint);
        }
        paint.setStrokeWidth(strokeWidth);
        // The two diagonals cross inside the box from plusLeftX to plusCenterX and plusTop to
        // plusBottom, forming a small X.
        canvas.drawLine(plusLeftX, plusTop, plusCenterX, plusBottom, paint);
        canvas.drawLine(plusCenterX, plusTop, plusLeftX, plusBottom, paint);
        // Text needs FILL style; the plus is three units in size, starting at plusCenterX with its
        // baseline at 37% of the height.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(unit * 3);
        canvas.drawText("+", plusCenterX, height * 37 / 100f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor(colors[3 % colors.length]));
        // The first circle's x is eyeHeight, 64% of the width, with topY as y; both circles use
        // strokeWidth, a third of a unit.
        canvas.drawCircle(eyeHeight, topY, ringRadius, paint);
        canvas.drawCircle(width * 71 / 100f, height * 30 / 100f, ringRadius, paint);
    }
}
