/*
 * Draws a black screen scattered with circles in up to three palette colors, some drawn with
 * strokePaint and some with fillPaint, then logs how long the frame took. Every centre and radius
 * comes from width, height and unit fractions precomputed in the constructor. Several centres sit
 * on or beyond the left and right edges, so only part of those circles shows. Both paints are
 * shared, and their colors and widths carry over from one numbered circle to the next and across
 * frames, so the blocks depend on running in this order.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.wallpaper.ThemedLayout;

import java.util.LinkedList;
import java.util.List;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.GeometryHelper;

public final class DigitalTouchListener extends ThemedLayout {
    /**
     * The chosen palette; onDraw reads entries 0 to 2, so each palette needs at least three.
     */
    public String[] colors;

    public int width;
    public int height;
    /**
     * One sixtieth of the width, truncated: width 1080 gives 18.
     */
    public int unit;
    /**
     * Most width and height fractions are derived from the halves, so truncation compounds. Width
     * 1080 and height 1920 give halfWidth 540, eighthWidth 135, sixthWidth 180, twelfthWidth 90,
     * tenthWidth 108, twentiethWidth 54, sixthHeight 320, tenthHeight 192 and threeEighthsHeight
     * 720.
     */
    public int halfWidth, halfHeight, eighthHeight, quarterHeight, sixthHeight, eighthWidth, sixthWidth, twelfthWidth,
            tenthWidth, twentiethWidth, threeEighthsHeight, tenthHeight, twelfthHeight, fifthWidth, halfUnit, doubleUnit, quadrupleUnit, tripleUnit, quintupleUnit, quarterWidth;
    public Paint strokePaint, fillPaint;
    public String primaryColor = "", secondaryColor = "";
    /**
     * Radius of the latest circle whose call assigns it inline; circles with a literal radius
     * expression, such as 10, 11 and 16, leave it unchanged.
     */
    public int lastRadius;
    /**
     * Overwritten at the start of every onDraw, so the initializer only holds the construction
     * time until the first frame.
     */
    public long wallpaperTime = System.currentTimeMillis();

    public DigitalTouchListener(Context context, int width, int height, int mColorIndex) {

        super(context);
        final List<String[]> possibleColorList = getPossibleColorList();
        // Indices outside the list, negative or too large, fall back to palette 0.
        if (possibleColorList != null && mColorIndex >= 0 && mColorIndex < possibleColorList.size()) {
            colors = possibleColorList.get(mColorIndex);
        } else {
            colors = possibleColorList.get(0);
        }

        this.width = width;
        this.height = height;
        unit = width / 60;
        halfWidth = width / 2;
        halfHeight = height / 2;
        quarterWidth = halfWidth / 2;
        eighthWidth = halfWidth / 4;
        sixthWidth = halfWidth / 3;
        twelfthWidth = halfWidth / 6;
        tenthWidth = halfWidth / 5;
        twentiethWidth = halfWidth / 10;
        quarterHeight = halfHeight / 2;
        sixthHeight = halfHeight / 3;
        eighthHeight = halfHeight / 4;
        tenthHeight = halfHeight / 5;
        twelfthHeight = halfHeight / 6;
        // Multiplies before dividing: halfHeight 960 gives 2880 / 4 = 720.
        threeEighthsHeight = 3 * halfHeight / 4;
        halfUnit = unit / 2;
        doubleUnit = unit * 2;
        quadrupleUnit = unit * 4;
        tripleUnit = unit * 3;
        quintupleUnit = unit * 5;
        fifthWidth = width / 5;
        // Cached so onDraw can read them by name; colors[2] is still read directly.
        primaryColor = colors[0];
        secondaryColor = colors[1];
        strokePaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        // The returned paint is then set to FILL with stroke width 1, so circles drawn with it are
        // solid discs.
        fillPaint = GeometryHelper.setStyleAndCreatePaint(strokePaint, Paint.Style.STROKE, 1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        final RectF bounds = new RectF();
        bounds.set(halfWidth - lastRadius, halfHeight - lastRadius, halfWidth + lastRadius,
                halfHeight + lastRadius);
    }


    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> possibleColorList = new LinkedList<String[]>();
        possibleColorList.add(new String[]{"#3341B2A1","#33C850C1", "#33FFFFFF"});
        possibleColorList.add(new String[]{"#33e52165", "#330d1137","#3341B2A1"});
        possibleColorList.add(new String[]{"#33a2d5c6", "#33077b8a", "#335c3c92"});
        possibleColorList.add(new String[]{"#33e2d810", "#33d9138a", "#3312a4d9"});
        possibleColorList.add(new String[]{"#33e1dd72", "#33a8c66c", "#331b6535"});
        possibleColorList.add(new String[]{"#3326495c", "#33c4a35a", "#33c66b3d"});
        possibleColorList.add(new String[]{"#33d9a5b3", "#331868ae", "#33c6d7eb"});
        possibleColorList.add(new String[]{"#33408ec6", "#337a2048", "#331e2761"});
        possibleColorList.add(new String[]{"#331d3c45", "#33d2601a", "#33fff1e1"});
        possibleColorList.add(new String[]{"#33e3b448", "#33cbd18f", "#333a6b35"});

        return possibleColorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stamped before any drawing so the logged time covers the whole frame.
        wallpaperTime = System.currentTimeMillis();

        fillPaint.setColor(Color.BLACK);
        lastRadius = halfHeight + unit;
        // Clears the previous frame before the circles are drawn.
        canvas.drawColor(Color.BLACK);
        //13
        strokePaint.setColor(Color.parseColor(secondaryColor));
        // Circle 13 comes first and sets a stroke width of 2 that circles 1 and 3 inherit; without
        // it they would keep the half-unit width left at the end of the previous frame.
        strokePaint.setStrokeWidth(2);
        // Centred one fifth of the width past the right edge with radius 720 at height 1920, so
        // only its left part reaches the screen; the inline assignment passes the same value to
        // drawCircle.
        canvas.drawCircle(width + fifthWidth, threeEighthsHeight, lastRadius = threeEighthsHeight, strokePaint);

        //1
        strokePaint.setColor(Color.parseColor(primaryColor));
        canvas.drawCircle(width - fifthWidth, height - eighthHeight, lastRadius = quarterHeight, strokePaint);

        //2
        fillPaint.setColor(Color.parseColor(primaryColor));
        // The centre sits half a radius above the bottom edge, so the lowest part of the disc is
        // cut off.
        canvas.drawCircle(quarterWidth, height - sixthWidth / 2, lastRadius = sixthWidth, fillPaint);

        //3
        strokePaint.setColor(Color.parseColor(primaryColor));

        canvas.drawCircle(width - width / 3, height - sixthWidth, lastRadius = tenthWidth, strokePaint);

        //4
        strokePaint.setStrokeWidth(halfUnit);

        // Centred three radii above the bottom edge: at width 1080 that is height - 162 for a
        // radius of 54.
        canvas.drawCircle(width - twelfthWidth, height - twentiethWidth * 3, lastRadius = twentiethWidth, strokePaint);

        //5
        strokePaint.setColor(Color.parseColor(primaryColor));
        strokePaint.setStrokeWidth(1);
        // The vertical position comes from WaveMath.subMulDiv over sixthWidth, 7, 2 and height.
        canvas.drawCircle(width - twelfthWidth, WaveMath.subMulDiv(sixthWidth, 7, 2, height), lastRadius = sixthWidth, strokePaint);

        //6
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStrokeWidth(1);
        canvas.drawCircle(halfWidth + width / 10, height - quarterHeight, lastRadius = eighthWidth, strokePaint);

        //7
        strokePaint.setColor(Color.parseColor(secondaryColor));
        canvas.drawCircle(width - width / 8, height - eighthHeight - doubleUnit, lastRadius = twelfthWidth, strokePaint);

        //8
        fillPaint.setColor(Color.parseColor(secondaryColor));
        canvas.drawCircle(halfWidth + width / 15, height - eighthWidth, lastRadius = twentiethWidth, fillPaint);

        //9
        strokePaint.setColor(Color.parseColor(secondaryColor));
        strokePaint.setStrokeWidth(halfUnit);
        // halfWidth / 8 is a sixteenth of the width, half of eighthWidth: 67 at width 1080.
        canvas.drawCircle(width * 3 / 4 - doubleUnit, height - sixthHeight - doubleUnit, lastRadius = halfWidth / 8, strokePaint);

        //10
        strokePaint.setColor(Color.parseColor(primaryColor));
        // Fixed two-unit radius that leaves lastRadius untouched; the stroke keeps the half-unit
        // width set for circle 9.
        canvas.drawCircle(halfWidth + unit, height - quarterHeight + quadrupleUnit, doubleUnit, strokePaint);

        //11
        strokePaint.setColor(Color.parseColor(primaryColor));
        strokePaint.setStrokeWidth(1);
        canvas.drawCircle(halfWidth - doubleUnit, height - eighthHeight, doubleUnit, strokePaint);

        //12
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStrokeWidth(1);
        canvas.drawCircle(quarterWidth, height - eighthHeight, lastRadius = eighthWidth, strokePaint);

        //14
        strokePaint.setColor(Color.parseColor(secondaryColor));
        // Reuses the stroke width of 1 set for circle 12.
        canvas.drawCircle(doubleUnit, height - tenthHeight, lastRadius = eighthWidth, strokePaint);

        //15
        strokePaint.setColor(Color.parseColor(primaryColor));
        // Centred on the left edge, so only the right half is visible.
        canvas.drawCircle(0, height - quarterHeight - quadrupleUnit, lastRadius = twelfthWidth, strokePaint);

        //16
        fillPaint.setColor(Color.parseColor(secondaryColor));
        canvas.drawCircle(tripleUnit, height - sixthHeight - quadrupleUnit, unit, fillPaint);

        //17
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStrokeWidth(halfUnit);
        // This half-unit width and colors[2] are also used by circle 18, which changes neither.
        canvas.drawCircle(eighthWidth, height - sixthHeight - unit * 6, doubleUnit, strokePaint);

        //18
        canvas.drawCircle(quarterWidth, height - quarterHeight - doubleUnit, quadrupleUnit, strokePaint);

        //19
        fillPaint.setColor(Color.parseColor(primaryColor));
        canvas.drawCircle(tenthWidth, height - quarterHeight - eighthHeight, quadrupleUnit, fillPaint);

        //20
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStrokeWidth(1);
        // Radius quarterWidth + twentiethWidth, 324 at width 1080, centred on the left edge.
        canvas.drawCircle(0, halfHeight - twelfthHeight, lastRadius = quarterWidth + twentiethWidth, strokePaint);

        //21
        strokePaint.setColor(Color.parseColor(secondaryColor));
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawCircle(twelfthWidth, halfHeight - doubleUnit, quadrupleUnit, strokePaint);

        //22
        fillPaint.setColor(Color.parseColor(colors[2]));
        // A filled dot at the same centre as circle 20.
        canvas.drawCircle(0, halfHeight - twelfthHeight, doubleUnit, fillPaint);

        //23
        canvas.drawCircle(0, eighthHeight, eighthWidth, fillPaint);

        //24
        fillPaint.setColor(Color.parseColor(secondaryColor));
        // The y coordinate is a width fraction plus two units, so with radius twelfthWidth the top
        // of the disc sits doubleUnit below the screen's top.
        canvas.drawCircle(halfWidth - eighthWidth, twelfthWidth + doubleUnit, twelfthWidth, fillPaint);

        //25
        strokePaint.setColor(Color.parseColor(primaryColor));
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawCircle(quarterWidth - quadrupleUnit, quintupleUnit, unit, strokePaint);

        //26
        strokePaint.setColor(Color.parseColor(colors[2]));
        // The one-and-a-half-unit radius uses integer division: unit 18 gives 27 and unit 19 gives
        // 28.
        canvas.drawCircle(quarterWidth, eighthHeight + quadrupleUnit, unit * 3 / 2, strokePaint);

        //27
        strokePaint.setColor(Color.parseColor(secondaryColor));
        strokePaint.setStrokeWidth(1);
        // Sets a stroke width of 1 that circles 28 and 29 keep.
        canvas.drawCircle(quarterWidth + twentiethWidth, threeEighthsHeight - tripleUnit, sixthWidth, strokePaint);


        //28
        strokePaint.setColor(Color.parseColor(primaryColor));

        // Radius quarterWidth - unit, 252 at width 1080.
        canvas.drawCircle(halfWidth + twelfthWidth, threeEighthsHeight + 8 * unit, quarterWidth - unit, strokePaint);

        //29
        canvas.drawCircle(width - width / 10, threeEighthsHeight + 8 * unit, tripleUnit, strokePaint);

        //30
        fillPaint.setColor(Color.parseColor(colors[2]));
        // Centred on the right edge, so only the left half shows.
        canvas.drawCircle(width, halfHeight + quadrupleUnit, quadrupleUnit, fillPaint);

        //31
        canvas.drawCircle(quarterWidth + eighthWidth, halfHeight + sixthHeight, doubleUnit, fillPaint);

        //32
        fillPaint.setColor(Color.parseColor(secondaryColor));
        canvas.drawCircle(width - fifthWidth, halfHeight + tenthHeight, unit, fillPaint);

        //33
        canvas.drawCircle(quarterWidth, halfHeight + quadrupleUnit, unit, fillPaint);

        //34
        strokePaint.setColor(Color.parseColor(secondaryColor));
        strokePaint.setStrokeWidth(halfUnit);
        // This half-unit width stays in force for every later strokePaint circle up to 41 and into
        // the start of the next frame.
        canvas.drawCircle(halfWidth - twelfthWidth, halfHeight + eighthHeight - quadrupleUnit, unit, strokePaint);

        //35
        canvas.drawCircle(halfWidth + eighthWidth, halfHeight - tenthHeight, tripleUnit, strokePaint);

        //36
        strokePaint.setColor(Color.parseColor(colors[2]));
        canvas.drawCircle(width - sixthWidth + unit, quarterHeight + doubleUnit, sixthWidth, strokePaint);

        //37
        canvas.drawCircle(halfWidth + sixthWidth, halfHeight / 8, sixthWidth, strokePaint);

        //38
        strokePaint.setColor(Color.parseColor(primaryColor));
        canvas.drawCircle(halfWidth - sixthWidth, quarterHeight + halfHeight / 12, eighthWidth, strokePaint);

        //39
        canvas.drawCircle(halfWidth + tenthWidth, quarterHeight + doubleUnit, unit, strokePaint);

        //40
        strokePaint.setColor(Color.parseColor(secondaryColor));
        canvas.drawCircle(width, eighthHeight, unit, strokePaint);

        //41
        canvas.drawCircle(width + tenthWidth, halfHeight + sixthHeight, sixthWidth, strokePaint);

        //42
        fillPaint.setColor(Color.parseColor(primaryColor));
        canvas.drawCircle(width - sixthWidth, eighthHeight, quintupleUnit, fillPaint);

        //43
        fillPaint.setColor(Color.parseColor(secondaryColor));
        canvas.drawCircle(width - sixthWidth, quarterHeight - tripleUnit, unit, fillPaint);


        // The class literal and builder go to ViewHelper.appendClassNameAndTime; its result,
        // wallpaperTime and the builder then go to ViewUtils.logElapsed under the label
        // wallpaperTime.
        Class<DigitalTouchListener> tClass = DigitalTouchListener.class;
        StringBuilder wallpaperTimeBuilder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(tClass, wallpaperTimeBuilder, "-"), wallpaperTime, wallpaperTimeBuilder, "wallpaperTime");
    }

}
