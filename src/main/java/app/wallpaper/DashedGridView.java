/*
 * Draws a static wallpaper: a black fill, then vertical lines hanging from the top edge, then
 * hexagon outlines on top. Each vertical line is drawn twice, first with a thin dashed paint and
 * then with a wide solid paint over the same coordinates. The constructor picks a color pair by
 * theme code and precomputes every coordinate as an integer fraction of the given width and
 * height, so onDraw only reads those fields. Positions therefore follow the size passed to the
 * constructor, not the view's measured size.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import app.text.HexagonPath;
import layout.LayoutHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * 立体高级灰虚线图
 */
public  final class DashedGridView extends ThemedLayout {

    public Paint linePaint; //虚线画笔
    public Paint solidPaint; //直线画笔
    public Paint curvePaint; //曲线画笔

    /**
     * Pair chosen from getPossibleColorList: index 0 colors both straight-line paints and index 1
     * colors the hexagon outlines.
     */
    public String[] colors;
    public int width;
    public int height;
    /**
     * Base spacing is width/35 with integer division; e.g. width 1080 gives 30, so doubleUnit is
     * 60, tripleUnit 90 and halfUnit 15. Below width 35 it is 0, and every multiple collapses to
     * 0.
     */
    public int unit;
    public int doubleUnit;
    public int tripleUnit;
    public int halfUnit;
    public int centerX;
    public int thirdWidth;
    public int quarterWidth;
    public int  fifthWidth;
    public int seventhWidth;
    public int tenthWidth;
    public int centerY;
    public int thirdHeight;
    public int quarterHeight;
    public int fifthHeight;
    public int seventhHeight;
    public int tenthHeight;
    /**
     * The inner* fields are hexagon sizes, taken as fractions of the edgeWidth computed in the
     * constructor.
     */
    public int innerQuarter;
    public int innerFifth;
    public int innerSeventh;
    public int innerEighth;
    public int innerTenth;

    public DashedGridView(Context context, int width, int height, int themeCode) {
        super(context);
        System.currentTimeMillis();
        List<String[]> colorList = getPossibleColorList();
        // A negative or too-large theme code falls back to theme 0 instead of indexing out of
        // range.
        if (colorList == null || themeCode < 0 || themeCode >= colorList.size()) {
            themeCode = 0;
        }
        colors = colorList.get(themeCode);
        this.width = width;
        this.height = height;

        unit = width/35;
        doubleUnit = unit*2;
        tripleUnit = unit * 3;
        halfUnit = unit / 2;
        centerX = width / 2;
        thirdWidth = width / 3;
        quarterWidth = width / 4;
        fifthWidth = width / 5;
        seventhWidth = width/7;
        tenthWidth = width/10;
        centerY = height / 2;
        thirdHeight = height / 3;
        quarterHeight = height / 4;
        fifthHeight = height / 5;
        seventhHeight = height/7;
        tenthHeight = height/10;
        // Half the width minus one and a half units; for width 1080 this is 540 - 30 - 15 = 495,
        // giving innerQuarter 123, innerFifth 99, innerSeventh 70, innerEighth 61 and innerTenth
        // 49 after truncation.
        int edgeWidth = centerX - unit - unit/2;

        innerQuarter = edgeWidth / 4;
        innerFifth = edgeWidth / 5;
        innerSeventh = edgeWidth / 7;
        innerEighth = edgeWidth / 8;
        innerTenth = edgeWidth / 10;

        // 虚线
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 3 px drawn and 5 px skipped; the phase of 10 shifts where the 8 px cycle
        // starts along each line.
        float[] arr = {3,5};
        linePaint.setPathEffect(new DashPathEffect(arr,10));
        // Stroke scales with the width (15 px at width 1080); a width of 0, reached when unit is
        // below 2, draws a one-pixel hairline.
        linePaint.setStrokeWidth(halfUnit);

        // 透明直线
        solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        solidPaint.setPathEffect(null);
        solidPaint.setColor(Color.parseColor(colors[0]));
        // Fixed at 30 px and not scaled by unit. Canvas.drawLine ignores the paint style, so the
        // default FILL style still draws a bar of this width.
        solidPaint.setStrokeWidth(30);

        // 曲线
        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setStyle(Paint.Style.STROKE);
        // Integer division: a unit below 10 gives 0, which strokes a hairline; width 1080 gives 3.
        curvePaint.setStrokeWidth(unit/10);
        curvePaint.setColor(Color.parseColor(colors[1]));
        util.LayoutHelper.applyCornerEffect(0.0F, curvePaint);

    }

    // 绘制空心六边形
    public final void drawCurve(float x, float y, int edge, Canvas canvas) {
        // A fresh path is built for each call, so hexagons are independent; x, y and edge go to
        // buildHexagon, and the result is stroked with curvePaint.
        HexagonPath path = new HexagonPath();
        path.buildHexagon(x, y, edge);
        canvas.drawPath(path.path, curvePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#2687CEFA", "#4087CEFA"});
        list.add(new String[]{"#26FFCD02", "#40FFCD02"});
        list.add(new String[]{"#260BD318", "#400BD318"});
        list.add(new String[]{"#26FF0000", "#40FF0000"});
        list.add(new String[]{"#2601FDD7", "#4001FDD7"});
        list.add(new String[]{"#26FF2D55", "#40FF2D55"});
        list.add(new String[]{"#26C86EDF", "#40C86EDF"});
        list.add(new String[]{"#26808000", "#40808000"});
        list.add(new String[]{"#26F0A30A", "#40F0A30A"});
        list.add(new String[]{"#26A04000", "#40A04000"});
        list.add(new String[]{"#26CCCCCC", "#40CCCCCC"});
        list.add(new String[]{"#2676608A", "#4076608A"});
        list.add(new String[]{"#2687794E", "#4087794E"});
        list.add(new String[]{"#26D80073", "#40D80073"});
        list.add(new String[]{"#266D8764", "#406D8764"});
        list.add(new String[]{"#26825A2C", "#40825A2C"});
        list.add(new String[]{"#264d79ff", "#404d79ff"});
        list.add(new String[]{"#26ff6600", "#40ff6600"});
        list.add(new String[]{"#266A00FF", "#406A00FF"});
        list.add(new String[]{"#261BA1E2", "#401BA1E2"});
        return list;
    }

    @Override
    public  final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Black background first; every later draw paints over it in call order.
        canvas.drawColor(Color.BLACK);

        //由左到右 ，上到下
        canvas.drawLine(tenthWidth, 0, tenthWidth, centerY, linePaint);
        canvas.drawLine(fifthWidth, 0, fifthWidth, height - seventhHeight, linePaint);
        canvas.drawLine(thirdWidth - unit, 0, thirdWidth - unit, seventhHeight, linePaint);
        canvas.drawLine(thirdWidth + tripleUnit, 0, thirdWidth + tripleUnit, quarterHeight, linePaint);
        canvas.drawLine(centerX + unit, 0, centerX + unit, thirdHeight, linePaint);
        canvas.drawLine(width - thirdWidth - unit, 0, width - thirdWidth - unit, centerY + tripleUnit, linePaint);
        canvas.drawLine(width - quarterWidth, 0, width - quarterWidth, height - quarterHeight, linePaint);
        canvas.drawLine(width - seventhWidth, 0, width - seventhWidth, centerY - tripleUnit, linePaint);
        // Unlike the other lines, its start x comes from WaveMath.subMulDiv and is computed
        // separately from its end x, so it need not be vertical.
        canvas.drawLine(WaveMath.subMulDiv(unit, 3, 2, width), 0, width - unit - halfUnit, fifthHeight, linePaint);

        //由左到右 ，上到下
        canvas.drawLine(tenthWidth, 0, tenthWidth, centerY, solidPaint);
        canvas.drawLine(fifthWidth, 0, fifthWidth, height - seventhHeight, solidPaint);
        canvas.drawLine(thirdWidth - unit, 0, thirdWidth - unit, seventhHeight, solidPaint);
        canvas.drawLine(thirdWidth + tripleUnit, 0, thirdWidth + tripleUnit, quarterHeight, solidPaint);
        canvas.drawLine(centerX + unit, 0, centerX + unit, thirdHeight, solidPaint);
        canvas.drawLine(width - thirdWidth - unit, 0, width - thirdWidth - unit, centerY + tripleUnit, solidPaint);
        canvas.drawLine(width - quarterWidth, 0, width - quarterWidth, height - quarterHeight, solidPaint);
        canvas.drawLine(width - seventhWidth, 0, width - seventhWidth, centerY - tripleUnit, solidPaint);
        // Here x is width - unit - halfUnit at both ends.
        canvas.drawLine(width - unit - halfUnit, 0, width - unit - halfUnit, fifthHeight, solidPaint);

        //由左到右 ，上到下
        drawCurve(width - tripleUnit, centerY, innerEighth, canvas);
        drawCurve(width - seventhWidth - unit, height - thirdHeight, innerEighth, canvas);
        drawCurve(width - quarterWidth - unit, quarterHeight, innerEighth, canvas);
        drawCurve(tripleUnit, centerY + doubleUnit, innerEighth, canvas);
        drawCurve(fifthWidth, centerY - unit, innerEighth, canvas);
        drawCurve(fifthWidth, centerY + tenthHeight - halfUnit, innerEighth, canvas);
        drawCurve(thirdWidth, centerY + fifthHeight, innerQuarter, canvas);
        drawCurve(centerX + doubleUnit, centerY + seventhHeight, innerSeventh, canvas);
        // The centered hexagon is one of the two largest, sized by innerQuarter; for width 1080
        // and height 1920 it sits at (540, 960) with size 123.
        drawCurve(centerX, centerY, innerQuarter, canvas);
        drawCurve(centerX, tenthHeight, innerTenth, canvas);

        drawCurve(quarterWidth, fifthHeight, innerFifth, canvas);
        drawCurve(width - fifthWidth, tenthHeight, innerFifth, canvas);
        drawCurve(centerX - doubleUnit, thirdHeight, innerEighth, canvas);
    }

}
