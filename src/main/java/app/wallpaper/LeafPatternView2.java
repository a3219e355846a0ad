/*
 * Paints a fixed vector scene of curved and rectangular shapes. Its size comes from a width and
 * height given at construction, and its colors from one of eight four-color palettes. The
 * constructor picks a palette by index, falling back to the first one when the index is out of
 * range. It then derives a scale unit from the width and prepares the paints. onDraw rebuilds one
 * shared Path for each shape and fills it with one of those paints, working from the width, height
 * and unit fields, while stroke widths and the gradient stay as the constructor built them.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;


/**
 * Drawing reads only the fields below, not the view's measured size, so the width and height
 * passed to the constructor decide where every shape lands.
 */
public final class LeafPatternView2 extends ThemedLayout {

    /**
     * Paints a vertical gradient from palette[0] at the top to palette[1] at 70% of the height;
     * below that stop the clamp tile mode holds palette[1].
     */
    public Paint shaderPaint;
    public Paint ringPaint;
    public Paint dotPaint;
    public Paint outlinePaint;
    public Paint leafPaint;
    public Paint branchPaint;
    public Paint fillPaint;
    public Paint accentPaint;
    /**
     * Scratch path shared by every shape in onDraw; each shape begins with a new Path or a reset,
     * so no segments carry over from the previous shape.
     */
    public Path path;
    /**
     * Four color strings in Color.parseColor format: index 0 is the gradient top, 1 the
     * background, gradient bottom and outline color, 2 the main shape color, and 3 colors
     * dotPaint. getPossibleColorList also writes this field while it builds its list.
     */
    public String[] palette;

    public int width;

    public int height;
    /**
     * One thirty-fifth of the width, truncated, and the base for every inset and offset in onDraw;
     * strokeWidth is twice it. For a width of 1080, unit is 30 and strokeWidth 60, while any width
     * under 35 makes both 0 and removes all unit-based insets.
     */
    public int unit;
    public int strokeWidth;

    public LeafPatternView2(Context context, int width, int height, int colorIndex) {
        super(context);
        // getPossibleColorList overwrites palette with each entry it builds, so palette must be
        // assigned after this call, as both branches below do.
        List<String[]> palettes = getPossibleColorList();
        // An index outside 0..size-1 falls back to the first palette; for example colorIndex 8 or
        // -1 with the eight palettes shown selects index 0.
        if (palettes != null && colorIndex >= 0 && colorIndex < palettes.size()) {
            palette = palettes.get(colorIndex);
        } else {
            palette = palettes.get(0);
        }

        this.width = width;
        this.height = height;
        this.unit = width / 35;
        this.strokeWidth = 2 * this.unit;

        // The gradient runs down the vertical center line from y 0 to the full height, with color
        // stops at 0 and 0.7.
        Shader gradient =
                new LinearGradient(
                        (float) (width / 2),
                        0.0f,
                        (float) (width / 2),
                        (float) height,
                        new int[]{
                                Color.parseColor(this.palette[0]),
                                Color.parseColor(this.palette[1])
                        },
                        new float[]{0.0f, 0.7f},
                        Shader.TileMode.CLAMP);
        this.shaderPaint = new Paint();
        this.shaderPaint.setDither(true);
        this.shaderPaint.setStyle(Paint.Style.FILL);
        this.shaderPaint.setShader(gradient);
        // ringPaint strokes at the unit-based width, e.g. 60 px at width 1080, while the later
        // paints use a fixed 4 px.
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setColor(Color.parseColor(this.palette[2]));
        this.ringPaint.setStrokeWidth((float) this.strokeWidth);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setColor(Color.parseColor(this.palette[3]));
        this.dotPaint.setStrokeWidth((float) this.strokeWidth);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setDither(true);
        this.outlinePaint.setColor(Color.parseColor(this.palette[1]));
        this.outlinePaint.setStrokeWidth(4.0f);
        // leafPaint, branchPaint and fillPaint each start from the previous paint through
        // GeometryHelper; the dither, color and stroke width set right after are the values in
        // effect, since they are applied after the helper returns.
        this.leafPaint = GeometryHelper.setStyleAndCreatePaint(this.outlinePaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        this.leafPaint.setDither(true);
        this.leafPaint.setColor(Color.parseColor(this.palette[2]));
        this.leafPaint.setStrokeWidth(4.0f);
        this.branchPaint = GeometryHelper.setStyleAndCreatePaint(this.leafPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        this.branchPaint.setDither(true);
        this.branchPaint.setColor(Color.parseColor(this.palette[2]));
        this.branchPaint.setStrokeWidth(4.0f);
        this.fillPaint = GeometryHelper.setStyleAndCreatePaint(this.branchPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setDither(true);
        this.fillPaint.setColor(Color.parseColor(this.palette[1]));
        this.fillPaint.setStrokeWidth(4.0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // CornerPathEffect rounds each corner of shapes drawn with fillPaint to a 15 px radius;
        // accentPaint gets the same radius so outer and inset rectangles have matching corners.
        this.fillPaint.setPathEffect(new CornerPathEffect(15.0f));
        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.accentPaint.setDither(true);
        this.accentPaint.setColor(Color.parseColor(this.palette[2]));
        this.accentPaint.setStrokeWidth(4.0f);
        this.accentPaint.setStyle(Paint.Style.FILL);
        this.accentPaint.setPathEffect(new CornerPathEffect(15.0f));
        this.path = new Path();
        new Path();
    }

    /**
     * Builds the eight palettes in a fixed order, so colorIndex is a position in this list. In
     * every entry index 0 and index 1 are the same color, which makes the shaderPaint gradient a
     * single color, and index 2 is the same string in all eight.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> stringList = new LinkedList<>();

        palette = new String[] {"#000000" , "#000000", "#80ffffff","#0E59E8"};
        stringList.add(palette);

        palette = new String[] {"#011A27" , "#011A27", "#80ffffff","#063852"};
        stringList.add(palette);

        palette = new String[] {"#363237" , "#363237", "#80ffffff","#063852"};
        stringList.add(palette);

        palette = new String[] {"#4d135d" , "#4d135d", "#80ffffff","#063852"};
        stringList.add(palette);

        palette = new String[] {"#107156" , "#107156", "#80ffffff","#063852"};
        stringList.add(palette);

        palette = new String[] {"#7b3056" , "#7b3056", "#80ffffff","#063852"};
        stringList.add(palette);

        palette = new String[] {"#3a6124" , "#3a6124", "#80ffffff","#063852"};
        stringList.add(palette);

        palette = new String[] {"#3e1414" , "#3e1414", "#80ffffff","#063852"};
        stringList.add(palette);
        // A new list is built on each call, and the palette field is left referring to the last
        // entry.
        return stringList;
    }

    // All coordinates are computed with integer division before being handed to the path.
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas with palette[1] first, so nothing from an earlier frame remains
        // under the shapes.
        canvas.drawColor(Color.parseColor(this.palette[1]));
        // First shape, in branchPaint: from the center a curve runs to a left point, another arcs
        // over a high control point to a right point, and a third returns to the center. With
        // width 1080 and height 1920 (unit 30) the points are (540,960), (300,640) and (720,640),
        // with the top control at (513,213).
        this.path = new Path();
        this.path.moveTo(this.width / 2, this.height / 2);
        Path path = this.path;
        // The float only receives an int result, so 1080*34/100 gives 367, not 367.2.
        float f6 = this.width * 34 / 100;
        path.quadTo(f6, this.height * 42 / 100, this.width / 4 + this.unit, this.height / 3);
        Path path2 = this.path;
        float halfWidth = (float) (this.width / 2);
        float f7 = (float) (this.width / 40);
        path2.quadTo(
                halfWidth - f7, this.height / 9, (this.width - (this.width / 4)) - (this.unit * 3), this.height / 3);
        Path path3 = this.path;
        float stemControlX = WaveMath.subMulDiv(this.width, 34, 100, this.width);
        int i = this.height;
        path3.quadTo(stemControlX, i * 40 / 100, (float) (this.width / 2), i / 2);
        canvas.drawPath(this.path, this.branchPaint);
        // Second shape, in outlinePaint: the same three-curve loop, started height/40 higher and
        // drawn narrower and shallower. In the example it starts at (540,912), reaches (330,640)
        // and (690,640), and arcs over a top control at (513,480).
        this.path = new Path();
        this.path.moveTo((float) (this.width / 2), (float) ((this.height / 2) - (this.height / 40)));
        Path path4 = this.path;
        float rimControlX = (float) (this.width * 37 / 100);
        path4.quadTo(
                rimControlX,
                this.height * 42 / 100,
                (float) ((this.width / 4) + (this.unit * 2)),
                this.height / 3);
        Path path5 = this.path;
        float rimHalfWidth = (float) (this.width / 2);
        float f8 = (float) (this.width / 40);
        path5.quadTo(
                rimHalfWidth - f8,
                this.height / 4,
                (this.width - (this.width / 4)) - (this.unit * 4),
                this.height / 3);
        Path path6 = this.path;
        path6.quadTo(
                WaveMath.subMulDiv(this.width, 34, 100, this.width) - this.unit,
                this.height * 40 / 100,
                (float) (this.width / 2),
                (this.height / 2) - (this.height / 40));
        canvas.drawPath(this.path, this.outlinePaint);
        // Third shape, in branchPaint: a straight edge at height/2 - height/6 (640 in the example)
        // to x = width*3/5 (648), then a curve dipping toward the control (540,864) and back to
        // the start.
        this.path = new Path();
        this.path.moveTo(
                WaveMath.subMulDiv(this.unit, 3, 2, (this.width * 2) / 5),
                (this.height / 2) - (this.height / 6));
        this.path.lineTo(
                (float) ((this.width * 3) / 5),
                (this.height / 2) - (this.height / 6));
        Path path7 = this.path;
        float f9 = (float) (this.width / 2);
        float f10 = (this.height / 2) - (this.height / 20);
        path7.quadTo(f9, f10, WaveMath.subMulDiv(this.unit, 3, 2, this.width * 2 / 5), (this.height / 2) - (this.height / 6));
        canvas.drawPath(this.path, this.branchPaint);
        // reset clears the segments but keeps the same Path object, unlike the new Path calls
        // above; either way the next shape starts empty.
        this.path.reset();
        // Left curved shape in leafPaint. It sweeps from just left of center out to 28% width,
        // then down through a control near the left edge to (unit, 67% height), and straight back
        // to the center line. Example points: (510,960), (302,729), (30,1286) and (540,1286).
        this.path.moveTo(((float) ((this.width / 2) - this.unit)), (float) (this.height / 2));
        Path path8 = this.path;
        float leftControlX = ((float) ((this.width * 36) / 100)) - ((float) this.unit);
        path8.quadTo(
                leftControlX,
                this.height * 45 / 100,
                (float) ((this.width * 28) / 100),
                this.height * 38 / 100);
        Path path9 = this.path;
        float f11 = (float) (((this.width * 5) / 100) - this.unit);
        int i4 = this.height;
        path9.quadTo(
                f11, i4 * 50 / 100, (float) this.unit, i4 * 67 / 100);
        this.path.lineTo((float) (this.width / 2), this.height * 67 / 100);
        canvas.drawPath(this.path, this.leafPaint);
        this.path.reset();
        // Right-hand counterpart, starting half a unit right of center. It uses width - width/2,
        // which differs from width/2 by one pixel when the width is odd. Its tip reaches (width -
        // unit, 67% height), i.e. (1050,1286) in the example.
        this.path.moveTo(
                (this.unit / 2) + (this.width - (this.width / 2)),
                (float) (this.height / 2));
        Path path10 = this.path;
        float rightControlX = (this.unit / 2) + WaveMath.subMulDiv(this.width, 36, 100, this.width);
        float rightControlY = this.height * 45 / 100;
        int i5 = this.width;
        path10.quadTo(
                rightControlX,
                rightControlY,
                (float) WaveMath.subMulDiv(i5, 32, 100, i5),
                this.height * 38 / 100);
        Path path11 = this.path;
        float rightTipControlX = (this.unit / 2) + WaveMath.subMulDiv(this.width, 5, 100, this.width);
        int i6 = this.height;
        path11.quadTo(
                rightTipControlX, i6 * 50 / 100, ((float) (this.width - this.unit)), i6 * 67 / 100);
        this.path.lineTo((float) (this.width - (this.width / 2)), this.height * 67 / 100);
        canvas.drawPath(this.path, this.leafPaint);
        this.path.reset();
        // Closed rectangle in fillPaint from width/5 to width - width/5 and from height/2 -
        // height/20 down to 65% of the height; in the example x 216..864 and y 864..1248.
        this.path.moveTo(this.width / 5, (this.height / 2) - (this.height / 20));
        this.path.lineTo(
                this.width - (this.width / 5),
                (this.height / 2) - (this.height / 20));
        this.path.lineTo(
                this.width - (this.width / 5), this.height * 65 / 100);
        this.path.lineTo(this.width / 5, this.height * 65 / 100);
        this.path.lineTo(
                this.width / 5, (this.height / 2) - (this.height / 20));
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.path.reset();
        // Copy drawn over it with accentPaint, pulled in by one unit on the left and right; its
        // top and bottom y values come from WaveMath helpers.
        this.path.moveTo(
                ((float) ((this.width / 5) + this.unit)),
                WaveMath.divSubAdd(this.height, 20, this.height / 2, this.unit));
        this.path.lineTo(
                (float) ((this.width - (this.width / 5)) - this.unit),
                WaveMath.divSubAdd(this.height, 20, this.height / 2, this.unit));
        this.path.lineTo(
                (float) ((this.width - (this.width / 5)) - this.unit), WaveMath.mulDivAdd(this.height, 65, 100, -this.unit));
        this.path.lineTo(
                ((float) ((this.width / 5) + this.unit)), WaveMath.mulDivAdd(this.height, 65, 100, -this.unit));
        Path path12 = this.path;
        float f12 = (float) ((this.width / 5) + this.unit);
        int i7 = this.height;
        path12.lineTo(f12, WaveMath.divSubAdd(i7, 20, i7 / 2, this.unit));
        this.path.close();
        canvas.drawPath(this.path, this.accentPaint);
        this.path.reset();
        // Wider band in fillPaint: x from width/6 to width - width/6, y from 65% to 70% of the
        // height, both raised by height/50. Example: x 180..900, y 1210..1306.
        this.path.moveTo(
                ((float) (this.width / 6)),
                this.height * 65 / 100 - this.height / 50);
        this.path.lineTo(
                this.width - (this.width / 6),
                this.height * 65 / 100 - this.height / 50);
        this.path.lineTo(
                this.width - (this.width / 6),
                this.height * 70 / 100 - this.height / 50);
        this.path.lineTo(
                this.width / 6,
                this.height * 70 / 100 - this.height / 50);
        this.path.lineTo(
                this.width / 6,
                this.height * 65 / 100 - this.height / 50);
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.path.reset();
        // Accent band over it, one unit in from each side, with its y values taken from ViewUtils2
        // and WaveMath helpers.
        this.path.moveTo(
                ((float) ((this.width / 6) + this.unit)),
                ViewUtils2.productQuotientPlus(this.height, 65, 100, this.unit) - this.height / 50);
        this.path.lineTo(
                (float) ((this.width - (this.width / 6)) - this.unit),
                ViewUtils2.productQuotientPlus(this.height, 65, 100, this.unit) - this.height / 50);
        Path path13 = this.path;
        float f13 = (float) ((this.width - (this.width / 6)) - this.unit);
        int i8 = this.height;
        path13.lineTo(f13, WaveMath.mulDivAdd(i8, 70, 100, -this.unit) - i8 / 50);
        this.path.lineTo(
                ((float) ((this.width / 6) + this.unit)),
                WaveMath.mulDivAdd(this.height, 70, 100, -this.unit) - this.height / 50);
        Path path14 = this.path;
        float f14 = (float) ((this.width / 6) + this.unit);
        int i9 = this.height;
        path14.lineTo(
                f14, WaveMath.mulDivAdd(i9, 65, 100, this.unit) - i9 / 50);
        this.path.close();
        canvas.drawPath(this.path, this.accentPaint);
        this.path.reset();
        // Left small rectangle in fillPaint, six units wide starting at width/4, from height/50
        // below three fifths of the height down to 65%. Example: x 270..450, y 1190..1248.
        this.path.moveTo(
                ((float) (this.width / 4)), this.height / 50 + (this.height * 3) / 5);
        this.path.lineTo(
                this.unit * 6 + this.width / 4,
                this.height / 50 + (this.height * 3) / 5);
        this.path.lineTo(
                this.unit * 6 + this.width / 4, this.height * 65 / 100);
        this.path.lineTo(
                (float) (this.width / 4), this.height * 65 / 100);
        this.path.lineTo(
                ((float) (this.width / 4)), this.height / 50 + (this.height * 3) / 5);
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.path.reset();
        // Accent copy inset by half a unit on every side: the right edge uses unit*5 plus unit/2,
        // so it lands half a unit inside the outer unit*6 edge. Example: x 285..435, y 1205..1233.
        this.path.moveTo(
                this.unit / 2 + this.width / 4,
                this.unit / 2 + (this.height / 50 + (this.height * 3) / 5));
        this.path.lineTo(
                this.unit / 2 + (this.unit * 5 + this.width / 4),
                this.unit / 2 + (this.height / 50 + (this.height * 3) / 5));
        this.path.lineTo(
                this.unit / 2 + (this.unit * 5 + this.width / 4),
                this.height * 65 / 100 - this.unit / 2);
        this.path.lineTo(
                this.unit / 2 + this.width / 4,
                this.height * 65 / 100 - this.unit / 2);
        this.path.lineTo(
                this.unit / 2 + this.width / 4,
                this.unit / 2 + (this.height / 50 + (this.height * 3) / 5));
        this.path.close();
        canvas.drawPath(this.path, this.accentPaint);
        this.path.reset();
        // Mirrored rectangle on the right, measured leftward from width - width/4. Example: x
        // 630..810, y 1190..1248.
        this.path.moveTo(
                ((float) (this.width - (this.width / 4))),
                this.height / 50 + (this.height * 3) / 5);
        this.path.lineTo(
                this.width - (this.width / 4) - this.unit * 6,
                this.height / 50 + (this.height * 3) / 5);
        this.path.lineTo(
                this.width - (this.width / 4) - this.unit * 6,
                this.height * 65 / 100);
        this.path.lineTo(
                (float) (this.width - (this.width / 4)), this.height * 65 / 100);
        this.path.lineTo(
                ((float) (this.width - (this.width / 4))),
                this.height / 50 + (this.height * 3) / 5);
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.path.reset();
        // Its accent copy, also inset by half a unit on every side. Example: x 645..795, y
        // 1205..1233.
        this.path.moveTo(
                (this.width - (this.width / 4)) - this.unit / 2,
                this.unit / 2 + (this.height / 50 + (this.height * 3) / 5));
        this.path.lineTo(
                this.unit / 2 + ((this.width - (this.width / 4)) - this.unit * 6),
                this.unit / 2 + (this.height / 50 + (this.height * 3) / 5));
        this.path.lineTo(
                this.unit / 2 + ((this.width - (this.width / 4)) - this.unit * 6),
                this.height * 65 / 100 - this.unit / 2);
        this.path.lineTo(
                (float) ((this.width - (this.width / 4)) - (this.unit / 2)),
                this.height * 65 / 100 - this.unit / 2);
        this.path.lineTo(
                (this.width - (this.width / 4)) - this.unit / 2,
                this.unit / 2 + (this.height / 50 + (this.height * 3) / 5));
        this.path.close();
        canvas.drawPath(this.path, this.accentPaint);
    }
}
