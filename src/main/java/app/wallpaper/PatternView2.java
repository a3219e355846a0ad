/*
 * Draws a fixed geometric wallpaper pattern in one of twenty color themes. The constructor picks a
 * three-string color theme and turns the given size into grid units and a center point. onDraw
 * then reuses one Paint and one RectF to draw, in order, nested outlined frames in the first
 * color, a black filled core, a dashed ring in the second color and small offset squares in the
 * third color. Later steps change the paint that earlier steps set up, so the order of steps in
 * onDraw matters.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * Every shape is placed from the fields set in the constructor, so a view built for one size draws
 * its pattern for that size only.
 */
public final class PatternView2 extends ThemedLayout {
    /**
     * paint is reconfigured several times within each onDraw, while detailPaint is only used for
     * the final squares.
     */
    public Paint detailPaint, paint;
    public RectF rect;
    public DashPathEffect dashEffect;
    /**
     * unitX and unitY are one fortieth of the width and height, floored by integer division; for
     * example, 1080 by 1920 gives units of 27 and 48, and a width under 40 gives a unitX of 0.
     */
    public int viewWidth, viewHeight, unitX, unitY, centerX, centerY;
    public String[] colors;

    public PatternView2(Context context, int width, int height, int colorIndex) {
        super(context);
        System.currentTimeMillis();
        // An index outside the list falls back to the first theme instead of throwing.
        List possibleColorList = getPossibleColorList();
        if (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size()) {
            colors = (String[]) possibleColorList.get(0);
        } else {
            colors = (String[]) possibleColorList.get(colorIndex);
        }
        viewWidth = width;
        viewHeight = height;
        unitX = width / 40;
        unitY = height / 40;
        centerX = width / 2;
        centerY = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        detailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        new RectF();
        dashEffect = new DashPathEffect(new float[]{3.0f, 65.0f}, 1.0f);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List linkedList = new LinkedList();
        linkedList.add(new String[]{"#26FFCD02", "#33FFCD02", "#1AFFCD02"});
        linkedList.add(new String[]{"#26FF0000", "#33FF0000", "#1AFF0000"});
        linkedList.add(new String[]{"#260BD318", "#330BD318", "#1A0BD318"});
        linkedList.add(new String[]{"#2687CEFA", "#3387CEFA", "#1A87CEFA"});
        linkedList.add(new String[]{"#2601FDD7", "#3301FDD7", "#1A01FDD7"});
        linkedList.add(new String[]{"#26FF2D55", "#33FF2D55", "#1AFF2D55"});
        linkedList.add(new String[]{"#26C86EDF", "#33C86EDF", "#1AC86EDF"});
        linkedList.add(new String[]{"#26808000", "#33808000", "#1A808000"});
        linkedList.add(new String[]{"#26F0A30A", "#33F0A30A", "#1AF0A30A"});
        linkedList.add(new String[]{"#26A04000", "#33A04000", "#1AA04000"});
        linkedList.add(new String[]{"#26CCCCCC", "#33CCCCCC", "#1ACCCCCC"});
        linkedList.add(new String[]{"#2676608A", "#3376608A", "#1A76608A"});
        linkedList.add(new String[]{"#2687794E", "#3387794E", "#1A87794E"});
        linkedList.add(new String[]{"#26D80073", "#33D80073", "#1AD80073"});
        linkedList.add(new String[]{"#266D8764", "#336D8764", "#1A6D8764"});
        linkedList.add(new String[]{"#26825A2C", "#33825A2C", "#1A825A2C"});
        linkedList.add(new String[]{"#264d79ff", "#334d79ff", "#1A4d79ff"});
        linkedList.add(new String[]{"#26ff6600", "#33ff6600", "#1Aff6600"});
        linkedList.add(new String[]{"#266A00FF", "#336A00FF", "#1A6A00FF"});
        linkedList.add(new String[]{"#261BA1E2", "#331BA1E2", "#1A1BA1E2"});
        return linkedList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(-16777216);
        paint.setColor(Color.parseColor(colors[0]));
        // The dash effect is cleared here because the ring step below leaves it set on this shared
        // paint from the previous frame.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a quarter unit, floored; a unitX of 27 gives 6.
        paint.setStrokeWidth((float) (unitX / 4));
        // Each frame is inset by the same number of units on every side, so larger multiples give
        // smaller, inner rectangles.
        rect.set((float) (unitX * 2), (float) (unitY * 2), (float) (viewWidth - (unitX * 2)), (float) (viewHeight - (unitY * 2)));
        canvas.drawRect(rect, paint);
        rect.set((float) (unitX * 6), (float) (unitY * 6), (float) (viewWidth - (unitX * 6)), (float) (viewHeight - (unitY * 6)));
        canvas.drawRect(rect, paint);
        rect.set((float) (unitX * 9), (float) (unitY * 9), (float) (viewWidth - (unitX * 9)), (float) (viewHeight - (unitY * 9)));
        canvas.drawRect(rect, paint);
        rect.set((float) (unitX * 11), (float) (unitY * 11), (float) (viewWidth - (unitX * 11)), (float) (viewHeight - (unitY * 11)));
        canvas.drawRect(rect, paint);
        // The fractional insets go through integer division first; with a unitX of 27, 27 * 51 / 4
        // is 344.
        rect.set((float) (unitX * 51 / 4), (float) (unitY * 51 / 4), WaveMath.subMulDiv(unitX, 51, 4, viewWidth), WaveMath.subMulDiv(unitY, 51, 4, viewHeight));
        canvas.drawRect(rect, paint);
        rect.set((float) (unitX * 57 / 4), (float) (unitY * 57 / 4), WaveMath.subMulDiv(unitX, 57, 4, viewWidth), WaveMath.subMulDiv(unitY, 57, 4, viewHeight));
        canvas.drawRect(rect, paint);
        rect.set((float) (unitX * 31 / 2), (float) (unitY * 31 / 2), WaveMath.subMulDiv(unitX, 31, 2, viewWidth), WaveMath.subMulDiv(unitY, 31, 2, viewHeight));
        canvas.drawRect(rect, paint);
        rect.set((float) (unitX * 33 / 2), (float) (unitY * 33 / 2), WaveMath.subMulDiv(unitX, 33, 2, viewWidth), WaveMath.subMulDiv(unitY, 33, 2, viewHeight));
        canvas.drawRect(rect, paint);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth((float) (unitX / 5));
        // This filled rectangle, inset 16 units, is drawn after all the frames and covers the
        // middle of the screen in black.
        rect.set((float) (unitX * 16), (float) (unitY * 16), (float) (viewWidth - (unitX * 16)), (float) (viewHeight - (unitY * 16)));
        canvas.drawRect(rect, paint);
        paint.setColor(Color.parseColor(colors[1]));
        paint.setPathEffect(dashEffect);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is wider than the circle's radius, which is a third of the height. With a
        // height of 1920, the stroke is 960 + 274 = 1234 and the radius is 640, so the dashes
        // extend far inward and outward from the circle.
        paint.setStrokeWidth((float) ((viewHeight / 2) + (viewHeight / 7)));
        // The bounds are a square built only from viewHeight, so the ring stays round whatever the
        // width.
        rect.set((float) (centerX - (viewHeight / 3)), (float) (centerY - (viewHeight / 3)), (float) (centerX + (viewHeight / 3)), (float) (centerY + (viewHeight / 3)));
        // A full sweep from 0 to 360 degrees with the dash effect breaks the wide stroke into
        // short strokes spaced along the circle.
        canvas.drawArc(rect, 0.0f, 360.0f, false, paint);
        detailPaint.setStyle(Paint.Style.STROKE);
        detailPaint.setStrokeWidth((float) (unitX / 5));
        detailPaint.setColor(Color.parseColor(colors[2]));
        // All the squares are sized from unitX in both directions, so they stay square even when
        // unitY differs.
        rect.set((float) centerX, (float) centerY, (float) (centerX + (unitX / 2)), (float) (centerY + (unitX / 2)));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) centerX, (float) centerY, (float) (centerX + (unitX / 2)), (float) (centerY + (unitX / 2)));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) (centerX - (unitX * 2)), (float) (centerY - (unitX * 2)), (float) (centerX - unitX), (float) (centerY - unitX));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) (centerX + unitX), (float) (centerY - (unitX * 2)), WaveMath.mulDivAdd(unitX, 3, 2, centerX), WaveMath.subMulDiv(unitX, 3, 2, centerY));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) (centerX + unitX), (float) (centerY + (unitX * 2)), (float) ((unitX * 2) + centerX), (float) ((unitX * 3) + centerY));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) (centerX - (unitX * 8)), (float) ((unitX * 8) + centerY), (float) (centerX - (unitX * 2)), (float) ((unitX * 2) + centerY));
        canvas.drawRect(rect, detailPaint);
        // This copy is shifted right by a third of a unit and up by one full unit from the
        // previous rectangle.
        rect.set((float) ((unitX / 3) + (centerX - (unitX * 8))), (float) ((unitX * 7) + centerY), (float) ((unitX / 3) + (centerX - (unitX * 2))), (float) (centerY + unitX));
        canvas.drawRect(rect, detailPaint);
        // From here on, each rectangle is followed by a copy shifted right by a third of a unit
        // and up by half a unit, which gives a doubled outline.
        rect.set((float) (centerX - unitX), (float) ((unitX * 11) + centerY), (float) ((unitX * 3) + centerX), (float) ((unitX * 15) + centerY));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) ((unitX / 3) + (centerX - unitX)), (float) (((unitX * 11) + centerY) - (unitX / 2)), (float) ((unitX / 3) + ((unitX * 3) + centerX)), (float) (((unitX * 15) + centerY) - (unitX / 2)));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) ((unitX * 3) + centerX), (float) (centerY - unitX), (float) ((unitX * 8) + centerX), (float) ((unitX * 4) + centerY));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) (((unitX / 3) + (unitX * 3)) + centerX), (float) ((centerY - unitX) - (unitX / 2)), (float) (((unitX / 3) + (unitX * 8)) + centerX), (float) (((unitX * 4) + centerY) - (unitX / 2)));
        canvas.drawRect(rect, detailPaint);
        // This rectangle is ten units wide and ten units tall and sits above the center.
        rect.set((float) (centerX - (unitX * 2)), (float) (centerY - (unitX * 15)), (float) ((unitX * 8) + centerX), (float) (centerY - (unitX * 5)));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) ((unitX / 3) + (centerX - (unitX * 2))), (float) ((centerY - (unitX * 15)) - (unitX / 2)), (float) (((unitX / 3) + (unitX * 8)) + centerX), (float) ((centerY - (unitX * 5)) - (unitX / 2)));
        canvas.drawRect(rect, detailPaint);
        // This rectangle is six units square and sits up and to the left of the center.
        rect.set((float) (centerX - (unitX * 15)), (float) (centerY - (unitX * 11)), (float) (centerX - (unitX * 9)), (float) (centerY - (unitX * 5)));
        canvas.drawRect(rect, detailPaint);
        rect.set((float) ((unitX / 3) + (centerX - (unitX * 15))), (float) ((centerY - (unitX * 11)) - (unitX / 2)), (float) ((unitX / 3) + (centerX - (unitX * 9))), (float) ((centerY - (unitX * 5)) - (unitX / 2)));
        canvas.drawRect(rect, detailPaint);
    }
}
