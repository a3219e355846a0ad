/*
 * Draws a fixed line-art frame on black: a stepped band along the top and bottom, strips down both
 * sides, and four short lines, each with a circle on its end. All geometry is built once in the
 * constructor from width and height, and onDraw only draws the stored paths with the stored
 * paints. Palette index 0 feeds primaryPaint, which secondaryPaint copies before taking index 1;
 * index 2 goes to the accent, fill and dot paints. The coordinate fields keep the values onDraw
 * needs to put each dot on its line end.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import paint.AngleMath;

public final class ShapeIconView2 extends ThemedLayout {
    public String[] colors;

    public int indent, inset;
    public int thirdWidth, quarterWidth;
    public int twoThirdsWidth, threeQuartersWidth;
    public int midHeight, quarterHeight;

    public int spacing;

    public Paint primaryPaint, secondaryPaint, accentPaint;

    public Paint fillPaint;

    public Paint dotPaint;

    public Path outlinePath, linePath;

    public ShapeIconView2(final Context context, final int width, final int height, final int shapeType) {
        super(context);

        System.currentTimeMillis();

        // shapeType picks one of the twenty palettes; out-of-range values use palette 0.
        final List<String[]> colorList = this.getPossibleColorList();
        if (colorList != null && shapeType >= 0 && shapeType < colorList.size()) {
            this.colors = colorList.get(shapeType);
        } else {
            this.colors = colorList.get(0);
        }

        // common unit values
        final int u = width / 35, u2 = 2 * u, u3 = 3 * u, u4 = 4 * u, u5 = 5 * u, u6 = 6 * u, u7 = 7 * u, u9 = 9 * u, t = width / 3, ut = u / 3,
                  u32 = u3 / 2, hw = width / 2, q = width / 4, f = width / 5, te = width / 10, tf = 2 * width / 3, tq = 3 * width / 4;

        // insets
        this.spacing = u2;
        // With u = 30, spacing is 60, indent 150 and inset 180; both linePath and onDraw offset by
        // these, so changing one moves a line end and its dot together.
        this.indent = u5;
        this.inset = u6;

        // various coordinates
        this.thirdWidth = t;
        this.quarterWidth = q;
        this.twoThirdsWidth = tf;
        this.threeQuartersWidth = tq;

        // Vertical steps from the height, e.g. 1920 gives eigth 240, quarter 480, fifth 384, tenth
        // 192, th 1280 and fh 1536.
        final int eigth = height / 8, quarter = height / 4, fifth = height / 5, tenth = height / 10, th = 2 * height / 3, fh = 4 * height / 5;

        // midHeight holds height/8, and onDraw uses it with quarterHeight to rebuild the y of each
        // line end, so both must match the eigth and quarter used in linePath.
        this.midHeight = eigth;
        this.quarterHeight = quarter;

        // start paints
        this.primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.primaryPaint.setDither(true);
        // These palette entries already begin with '#', as Color.parseColor requires; eight-digit
        // entries give the alpha byte first.
        this.primaryPaint.setColor(Color.parseColor(this.colors[0]));
        this.primaryPaint.setStrokeWidth(4);

        this.secondaryPaint = GeometryHelper.setStyleAndCreatePaint(this.primaryPaint, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        // Paint.set copies every attribute of primaryPaint, including its stroke width of 4, so
        // only the color and width set next differ from it.
        this.secondaryPaint.set(this.primaryPaint);
        this.secondaryPaint.setColor(Color.parseColor(this.colors[1]));
        this.secondaryPaint.setStrokeWidth(3);

        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.accentPaint.setColor(Color.parseColor(this.colors[2]));

        // The accent, fill and dot paints all take palette index 2, so the outline, lines and dots
        // share one color and differ in how each paint is set up.
        this.fillPaint = GeometryHelper.setStyleAndCreatePaint(this.accentPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(Color.parseColor(this.colors[2]));

        this.dotPaint = GeometryHelper.setStyleAndCreatePaint(this.fillPaint, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setColor(Color.parseColor(this.colors[2]));

        // build outline path
        this.outlinePath = AngleMath.setStyleAndCreatePath(this.dotPaint, Paint.Style.FILL_AND_STROKE);

        // Top band: from the top-left corner it drops to y = eigth, climbs in steps across the
        // width, dips to y = quarter at the right edge and returns along y = 0; at 1080x1920 its
        // first steps are (108, 240), (108, 210) and (216, 120).
        this.outlinePath.moveTo(0, 0);
        this.outlinePath.lineTo(0, eigth);
        this.outlinePath.lineTo(te, eigth);
        this.outlinePath.lineTo(te, eigth - u);
        this.outlinePath.lineTo(f, eigth - eigth / 2);
        this.outlinePath.lineTo(f, WaveMath.mulDivAdd(eigth, 3, 2, u));
        this.outlinePath.lineTo(f + u, this.spacing);
        this.outlinePath.lineTo(width - hw, this.spacing);
        this.outlinePath.lineTo(width - hw + u, u);
        this.outlinePath.lineTo(width - this.quarterWidth, u);
        this.outlinePath.lineTo(width - this.quarterWidth + this.spacing, u3);
        this.outlinePath.lineTo(width - this.quarterWidth + this.spacing, eigth - u);
        this.outlinePath.lineTo(width - u, eigth - u);
        this.outlinePath.lineTo(width - u, quarter);
        this.outlinePath.lineTo(width, quarter);
        this.outlinePath.lineTo(width, u2);
        this.outlinePath.lineTo(width - u, 0);
        this.outlinePath.lineTo(0, 0);

        // Right strip: starts just above y = quarter on the right edge, angles in to x = width -
        // quarterWidth, runs down at width - u3 to height - tenth and returns up the edge; since
        // midHeight equals eigth, midHeight - eigth is 0 here.
        this.outlinePath.moveTo(width, quarter - u);
        this.outlinePath.lineTo(width - this.quarterWidth, this.midHeight - eigth);
        this.outlinePath.lineTo(width - this.quarterWidth, eigth);
        this.outlinePath.lineTo(width - u3, this.midHeight + eigth);
        this.outlinePath.lineTo(width - u3, height - tenth);
        this.outlinePath.lineTo(width, height - u);
        this.outlinePath.lineTo(width, this.midHeight + eigth - u3);
        this.outlinePath.lineTo(width - this.quarterWidth + u3, eigth - u3);
        this.outlinePath.lineTo(width - u, this.midHeight - eigth);
        this.outlinePath.lineTo(width, this.midHeight - eigth);
        this.outlinePath.lineTo(width, quarter - u);

        // Bottom band: a stepped edge that rises from height - u3 at the left to height - u9 near
        // the right and closes along the bottom; with u = 30 the steps sit 90, 150 and 270 above
        // the bottom.
        this.outlinePath.moveTo(0, height);
        this.outlinePath.lineTo(0, height - u3);
        this.outlinePath.lineTo(this.quarterWidth, height - u3);
        this.outlinePath.lineTo(this.quarterWidth + u, height - this.indent);
        this.outlinePath.lineTo(hw + u, height - this.indent);
        this.outlinePath.lineTo(hw + u4, height - u9);
        this.outlinePath.lineTo(width - u3, height - u9);
        this.outlinePath.lineTo(width, height - u7);
        this.outlinePath.lineTo(width, height);
        this.outlinePath.lineTo(0, height);

        // Left strip: a thin zig-zag, never more than u4 from the edge, running from y = fifth
        // down to the bottom and returning up the left edge to where it began.
        this.outlinePath.moveTo(0, fifth);
        this.outlinePath.lineTo(this.spacing, fifth + this.spacing);
        this.outlinePath.lineTo(this.spacing, quarter + u3);
        this.outlinePath.lineTo(u4, quarter + this.indent);
        this.outlinePath.lineTo(u4, eigth - u);
        this.outlinePath.lineTo(this.spacing, eigth + u);
        this.outlinePath.lineTo(this.spacing, th);
        this.outlinePath.lineTo(ut, th + u);
        this.outlinePath.lineTo(ut, fh);
        this.outlinePath.lineTo(u32, fh + u);
        this.outlinePath.lineTo(u32, height - this.indent);
        this.outlinePath.lineTo(ut, height - u4);
        this.outlinePath.lineTo(ut, height);
        this.outlinePath.lineTo(0, height);
        this.outlinePath.lineTo(0, eigth);
        this.outlinePath.lineTo(this.spacing, eigth - this.spacing);
        this.outlinePath.lineTo(this.spacing, quarter + this.inset);
        this.outlinePath.lineTo(0, quarter + u4);
        this.outlinePath.lineTo(0, fifth);

        // build line path
        this.linePath = new Path();

        // Four open polylines, each ending where onDraw places a dot; the first runs along y =
        // quarter and ends at (threeQuartersWidth, quarter - spacing), which is (810, 420) at
        // 1080x1920.
        this.linePath.moveTo(0, quarter);
        this.linePath.lineTo(this.quarterWidth, quarter);
        this.linePath.lineTo(this.quarterWidth + this.spacing, quarter - this.spacing);
        this.linePath.lineTo(this.threeQuartersWidth, quarter - this.spacing);

        this.linePath.moveTo(width, eigth + u3);
        this.linePath.lineTo(this.threeQuartersWidth, eigth + u3);
        this.linePath.lineTo(this.threeQuartersWidth - this.spacing, eigth + this.indent);
        this.linePath.lineTo(this.quarterWidth, eigth + this.indent);

        // The last two lie on y = eigth - inset (60 at height 1920 with u = 30), run in from each
        // side and stop spacing short of the thirds, at x 300 and 780.
        this.linePath.moveTo(0, eigth - this.inset);
        this.linePath.lineTo(t - this.spacing, eigth - this.inset);

        this.linePath.moveTo(width, eigth - this.inset);
        this.linePath.lineTo(tf + this.spacing, eigth - this.inset);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> result = new LinkedList<String[]>();

        // Each palette is a base color followed by the same six hex digits with an alpha byte
        // prepended, used as indices 0, 1 and 2.
        result.add(new String[]{"#0BD318", "#260BD318", "#1A0BD318"});
        result.add(new String[]{"#FFCD02", "#26FFCD02", "#1AFFCD02"});
        result.add(new String[]{"#FF0000", "#26FF0000", "#1AFF0000"});
        result.add(new String[]{"#87CEFA", "#2687CEFA", "#1A87CEFA"});
        result.add(new String[]{"#01FDD7", "#2601FDD7", "#1A01FDD7"});
        result.add(new String[]{"#b3ffb3", "#26b3ffb3", "#1Ab3ffb3"});
        result.add(new String[]{"#C86EDF", "#26C86EDF", "#1AC86EDF"});
        result.add(new String[]{"#808000", "#26808000", "#1A808000"});
        result.add(new String[]{"#F0A30A", "#26F0A30A", "#1AF0A30A"});
        result.add(new String[]{"#A04000", "#26A04000", "#1AA04000"});
        result.add(new String[]{"#CCCCCC", "#26CCCCCC", "#1ACCCCCC"});
        result.add(new String[]{"#76608A", "#2676608A", "#1A76608A"});
        result.add(new String[]{"#87794E", "#2687794E", "#1A87794E"});
        result.add(new String[]{"#D80073", "#26D80073", "#1AD80073"});
        result.add(new String[]{"#6D8764", "#266D8764", "#1A6D8764"});
        result.add(new String[]{"#825A2C", "#26825A2C", "#1A825A2C"});
        result.add(new String[]{"#4d79ff", "#264d79ff", "#1A4d79ff"});
        result.add(new String[]{"#ff6600", "#26ff6600", "#1Aff6600"});
        result.add(new String[]{"#6A00FF", "#266A00FF", "#1A6A00FF"});
        result.add(new String[]{"#1BA1E2", "#261BA1E2", "#1A1BA1E2"});

        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fills the canvas with black each frame, so drawing starts from black and not from
        // earlier content.
        canvas.drawColor(Color.BLACK);

        // Each path is drawn twice: first with the secondary paint, then with an index 2 paint on
        // top.
        canvas.drawPath(this.outlinePath, this.secondaryPaint);
        canvas.drawPath(this.outlinePath, this.accentPaint);
        canvas.drawPath(this.linePath, this.secondaryPaint);
        canvas.drawPath(this.linePath, this.fillPaint);

        // Dots have a fixed radius of 20 pixels that does not scale with the view, and their
        // centers repeat the four line ends of linePath.
        canvas.drawCircle(this.threeQuartersWidth, this.quarterHeight - this.spacing, 20, this.dotPaint);
        canvas.drawCircle(this.quarterWidth, this.midHeight + this.indent, 20, this.dotPaint);
        canvas.drawCircle(this.thirdWidth - this.spacing, this.midHeight - this.inset, 20, this.dotPaint);
        canvas.drawCircle(this.twoThirdsWidth + this.spacing, this.midHeight - this.inset, 20, this.dotPaint);
    }
}
