/*
 * Paints a wallpaper of horizontal colour bands stacked from the top, with one disc partly hidden
 * behind the lower bands. The constructor picks an eleven-colour palette by index and stores the
 * size. onDraw recolours one shared stripePaint and rebuilds one shared Path for each shape, and
 * it parses the colour strings again on every call. Band heights are fixed fractions of the
 * height. Each band's top uses the same integer expression as the previous band's bottom, so
 * neighbouring bands meet with no gap or overlap.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class StripedLandscapeView extends ThemedLayout {
    public Paint basePaint;
    public Paint stripePaint;
    public Paint highlightPaint;
    public Paint shadowPaint;

    /**
     * path is reset before each shape is built, so the order of the shapes in onDraw decides what
     * covers what.
     */
    public Path path;

    public String[] colors;
    /**
     * onDraw reads width and height for every coordinate it computes.
     */
    public int width, height, strokeUnit;

    /**
     * index selects one of the five palettes, and values outside 0 to 4 fall back to palette 0.
     */
    public StripedLandscapeView(Context context, int width, int height,
            int index) {
        super(context);

        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && index >= 0 && index < colorList.size()) {
            colors = colorList.get(index);
        } else {
            colors = colorList.get(0);
        }
        path = new Path();

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.FILL);

        // onDraw draws every shape with stripePaint, and it sets the colour before each shape, so
        // the black given here is replaced before the first shape is drawn.
        stripePaint = ViewUtils.paintWithColor(basePaint, Color.BLACK,
                Paint.ANTI_ALIAS_FLAG);
        stripePaint.setStyle(Paint.Style.FILL);

        highlightPaint = ViewUtils.paintWithColor(stripePaint, Color.WHITE,
                Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);

        // shadowPaint takes its sizes from the width parameter, because this.width is only
        // assigned further down. For a width of 1080, the stroke width is 18 and the corner radius
        // is 180.
        shadowPaint = AngleMath.paintWithParsedColor("#26ffffff",  highlightPaint,
                Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeWidth(width / 60);
        shadowPaint.setColor(Color.parseColor("#000000"));
        shadowPaint.setPathEffect(new CornerPathEffect(width / 6));

        // strokeUnit keeps the same width / 60 ratio as the stroke of shadowPaint.
        this.width = width;
        this.height = height;
        strokeUnit = width / 60;
        new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> results = new LinkedList<String[]>();
        results.add(new String[] { "#e24000", "#DC5322", "#df663b", "#dd7a55",
                "#dc8c6e", "#a67b68", "#e8cc07", "#034956", "#046072",
                "#028dac", "#07b9dd", });
        results.add(new String[] { "#e24000", "#DC5322", "#df663b", "#dd7a55",
                "#dc8c6e", "#a67b68", "#FDAA8E", "#7e388a", "#4a2251",
                "#330E42", "#270831", });
        results.add(new String[] { "#e24000", "#DC5322", "#df663b", "#dd7a55",
                "#dc8c6e", "#a67b68", "#FDAA8E", "#034956", "#046072",
                "#028dac", "#07b9dd", });
        results.add(new String[] { "#e24000", "#DC5322", "#df663b", "#dd7a55",
                "#dc8c6e", "#a67b68", "#e8cc07", "#7e388a", "#4a2251",
                "#330E42", "#270831", });
        results.add(new String[] { "#1ac7bc", "#22aca3", "#2e958e", "#3f817c",
                "#357d7b", "#3d6362", "#dd7a55", "#7e388a", "#4a2251",
                "#330E42", "#270831", });

        return results;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Band heights are height / 4, / 8, / 13, / 18, / 23 and / 27, then below the disc / 27, /
        // 15, / 10 and whatever is left, with each fraction truncated on its own. For a height of
        // 1920 the boundaries fall at 480, 720, 867, 973, 1056, 1127, 1198, 1326 and 1518.
        // Color.parseColor runs on every draw, so a palette string it cannot parse throws here and
        // not in the constructor.
        stripePaint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0); // right
        path.lineTo(width, height / 4); // bottom
        path.lineTo(0, height / 4); // left
        // Going back to the start point closes the outline. A fill would treat the path as closed
        // in any case.
        path.lineTo(0, 0); // close
        canvas.drawPath(path, stripePaint);

        stripePaint.setColor(Color.parseColor(colors[1]));
        path.reset();
        // Starting at the same expression as the previous band's bottom keeps the two bands flush.
        path.moveTo(0, height / 4); // left
        path.lineTo(width, height / 4); // right
        path.lineTo(width, height / 4 + height / 8);
        path.lineTo(0, height / 4 + height / 8);
        path.lineTo(0, height / 4); // close
        canvas.drawPath(path, stripePaint);

        stripePaint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(0, height / 4 + height / 8); // left
        path.lineTo(width, height / 4 + height / 8); // right
        path.lineTo(width, height / 4 + height / 8 + height / 13);
        path.lineTo(0, height / 4 + height / 8 + height / 13);
        path.lineTo(0, height / 4 + height / 8); // close
        canvas.drawPath(path, stripePaint);

        stripePaint.setColor(Color.parseColor(colors[3]));
        path.reset();
        path.moveTo(0, height / 4 + height / 8 + height / 13); // left
        path.lineTo(width, height / 4 + height / 8 + height / 13); // right
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18);
        path.lineTo(0, height / 4 + height / 8 + height / 13); // close
        canvas.drawPath(path, stripePaint);

        stripePaint.setColor(Color.parseColor(colors[4]));
        path.reset();
        path.moveTo(0, height / 4 + height / 8 + height / 13 + height / 18); // left
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18); // right
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18); // close
        canvas.drawPath(path, stripePaint);

        stripePaint.setColor(Color.parseColor(colors[5]));
        path.reset();
        path.moveTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23); // left
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23); // right
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23); // close
        canvas.drawPath(path, stripePaint);

        // The disc is drawn after the six upper bands so it covers them, and before the lower
        // bands so they hide its lower part.
        stripePaint.setColor(Color.parseColor(colors[6]));
        // The centre is at the top edge of the colors[5] band and the radius is width / 4. For
        // 1080 by 1920 the centre is (540, 1056) and the radius 270, so the disc spans 786 to 1326
        // vertically. The colors[7] band starts at 1127 and the lower bands paint over everything
        // below it, so the disc stays visible from 786 to 1127.
        canvas
                .drawCircle(
                        width / 2,
                        height / 4
                                + height
                                / 8
                                + height
                                / 13
                                + height
                                / 18
                                + height / 23,
                        width / 4, stripePaint);

        // This band repeats the height / 27 step, so it is as tall as the colors[5] band just
        // above the disc's cut-off line.
        stripePaint.setColor(Color.parseColor(colors[7]));
        path.reset();
        path.moveTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27);
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27);
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27);
        canvas.drawPath(path, stripePaint);

        // A height / 15 band: 128 pixels for a height of 1920, covering 1198 to 1326.
        stripePaint.setColor(Color.parseColor(colors[8]));
        path.reset();
        path.moveTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27);
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27);
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27 + height / 15);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27 + height / 15);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27);
        canvas.drawPath(path, stripePaint);

        // A height / 10 band: 192 pixels for a height of 1920, ending at 1518.
        stripePaint.setColor(Color.parseColor(colors[9]));
        path.reset();
        path.moveTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27 + height / 15);
        path.lineTo(width, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27 + height / 15);
        path
                .lineTo(
                        width,
                        height
                                / 4
                                + height
                                / 8
                                + height
                                / 13
                                + height
                                / 18
                                + height
                                / 23
                                + height
                                / 27
                                + height
                                / 27
                                + height
                                / 15
                                + height / 10);
        path
                .lineTo(
                        0,
                        height
                                / 4
                                + height
                                / 8
                                + height
                                / 13
                                + height
                                / 18
                                + height
                                / 23
                                + height
                                / 27
                                + height
                                / 27
                                + height
                                / 15
                                + height / 10);
        path.lineTo(0, height / 4 + height / 8 + height / 13 + height / 18
                + height / 23 + height / 27 + height / 27 + height / 15);
        canvas.drawPath(path, stripePaint);

        // The last band ends at the height itself and not at another fraction. Whatever the
        // truncated divisions leave over lands in this band, so the bands always reach the bottom
        // edge: 402 pixels for a height of 1920.
        stripePaint.setColor(Color.parseColor(colors[10]));
        path.reset();
        path
                .moveTo(
                        0,
                        height
                                / 4
                                + height
                                / 8
                                + height
                                / 13
                                + height
                                / 18
                                + height
                                / 23
                                + height
                                / 27
                                + height
                                / 27
                                + height
                                / 15
                                + height / 10);
        path
                .lineTo(
                        width,
                        height
                                / 4
                                + height
                                / 8
                                + height
                                / 13
                                + height
                                / 18
                                + height
                                / 23
                                + height
                                / 27
                                + height
                                / 27
                                + height
                                / 15
                                + height / 10);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path
                .lineTo(
                        0,
                        height
                                / 4
                                + height
                                / 8
                                + height
                                / 13
                                + height
                                / 18
                                + height
                                / 23
                                + height
                                / 27
                                + height
                                / 27
                                + height
                                / 15
                                + height / 10);
        canvas.drawPath(path, stripePaint);
        // Logs at debug level, with the tag "onDraw", after each completed draw.
        Log.d("onDraw", "Complete");

    }

}
